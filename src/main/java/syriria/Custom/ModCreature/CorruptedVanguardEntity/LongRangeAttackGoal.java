/*
 * Makes the entity stand still and fire bullets at its target while the target is more than 15
 * blocks away. It claims MOVE and LOOK so that other goals using those controls cannot run
 * alongside it. Start resets the shot counter, and each tick fires once the counter allows. Stop
 * zeroes motion when the goal ends.
 */
package syriria.Custom.ModCreature.CorruptedVanguardEntity;

import syriria.Custom.ModProjectile.BulletProjectile;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class LongRangeAttackGoal extends Goal {
    private final CorruptedVanguardEntity entity;
    private int attackCooldown;

    public LongRangeAttackGoal(CorruptedVanguardEntity entity) {
        this.entity = entity;
        this.attackCooldown = 0;
        // 占用"移动"和"视线"控制
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.entity.m_5448_();
        if (target == null) {
            return false;
        }

        // 只有当目标在远距离时才使用远程攻击
        double distance = this.entity.m_20280_(target);
        // This compares squared distance, so the value means more than 15 blocks.
        return distance > 225.0; // 15 * 15 = 225
    }

    @Override
    public void m_8056_() {
        // Resetting to 0 means the first bullet comes on the second tick after the goal starts.
        this.attackCooldown = 0;
    }

    @Override
    public void m_8041_() {
        this.entity.m_20256_(Vec3.f_82478_);
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.entity.m_5448_();
        if (target == null) {
            return;
        }

        // 每2 tick发射一次子弹
        if (this.attackCooldown++ >= 1) {
            this.attackCooldown = 0;

            // 发射子弹
            if (this.entity.m_9236_() instanceof ServerLevel serverLevel) {
                BulletProjectile bulletProjectile = new BulletProjectile(this.entity.m_9236_(), this.entity);
                bulletProjectile.m_6034_(this.entity.m_20185_(), this.entity.m_20186_() + this.entity.m_20192_(), this.entity.m_20189_());

                // 使用 shoot 方法指向目标
                Vec3 direction = target.m_146892_().m_82546_(this.entity.m_146892_()).m_82541_();
                bulletProjectile.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, 1.5F, 1.0F);

                serverLevel.m_7967_(bulletProjectile);
            }
            this.entity.triggerAnim("one", "skill1"); // 触发攻击动画
        }

        // 保持静止
        this.entity.m_20256_(Vec3.f_82478_);
    }
}
