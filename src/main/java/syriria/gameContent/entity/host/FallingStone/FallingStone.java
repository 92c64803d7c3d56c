/*
 * Defines a projectile that is pushed sharply downward each tick. When it hits something on the
 * server, it first handles the block or entity hit. It then passes its living owner, or null, to
 * EntityEvolve, and last primes TNT at the impact point.
 */
package syriria.gameContent.entity.host.FallingStone;

import syriria.unit.methodUnit.EntityEvolve;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class FallingStone extends Projectile {
    // 构造函数，接收实体类型和世界级别
    public FallingStone(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
        // Turns gravity on, so the downward push in the tick method applies.
        this.m_20242_(false);
    }
    protected void m_8097_() {}
    // 实体tick方法，处理每tick的逻辑
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_20068_()) {
            Vec3 vec3 = this.m_20184_();
            // Takes 10 from vertical speed every tick: from rest, y speed is -10 after one tick
            // and -20 after two, unless super.m_8119_ changes it.
            this.m_20334_(vec3.f_82479_, vec3.f_82480_ - 10, vec3.f_82481_);
        }

        // Runs on the client only, on about one tick in five.
        if (this.m_9236_().m_5776_() && this.f_19796_.m_188501_() < 0.2F) {
            this.m_20076_();
        }
    }

    // 处理投掷物与目标碰撞的方法
    protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);
        // 检查是否在服务器端
        if (!this.m_9236_().m_5776_()) {
            // 根据碰撞类型分别处理方块和实体
            if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
                this.m_8060_((BlockHitResult) hitResult);
            }
            else if (hitResult.m_6662_() == HitResult.Type.ENTITY){
                this.m_5790_((EntityHitResult) hitResult);
            }
            // 尝试转化实体
            EntityEvolve.tryEvolveEntity(this.m_19749_() instanceof LivingEntity owner ? owner : null);
            // 在碰撞位置引爆TNT
            TntBlock.m_57433_(this.m_9236_(), BlockPos.m_274446_(hitResult.m_82450_()));
        }
    }

    // 处理投掷物击中方块的方法
    protected void m_8060_(BlockHitResult blockHitResult) {
        super.m_8060_(blockHitResult);
        // 获取命中方块的位置
        blockHitResult.m_82425_();

    }

    // 处理投掷物击中实体的方法
    protected void m_5790_(EntityHitResult entityHitResult) {
        super.m_5790_(entityHitResult);
        // 获取被击中的实体
        Entity entity = entityHitResult.m_82443_();
        // Only living entities take the fixed 5 damage; the damage source names this stone and its
        // owner.
        if (entity instanceof LivingEntity) {
            // 计算伤害
            float damage = 5.0F;
            // 在服务器端对生物造成伤害
                ((LivingEntity) entity).m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), damage);
        }
    }
}
