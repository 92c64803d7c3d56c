/*
 * Defines a weak hostile mob with 12 max health and 4 attack damage that picks targets through
 * FoundTarget goals and attacks in melee. On each melee hit it deals its attack damage, and a
 * target left dead is sent to EntityExchange for conversion.
 */
package syriria.gameContent.entity.host.InfectedCow;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/**
 * Two FoundTarget instances exist at priority 1: one added here with 64 and 3, one in m_8099_
 * with 40 and 1.
 */
public class InfectedCowEntity extends WanderingHostileEntity {
    public InfectedCowEntity(EntityType<? extends Monster> entityType, Level world) {
        super(entityType, world);
        this.setDieTime(40);
        this.setDoHurtCooldown(12);
        this.setDoHurtDistance(2.0F);
        this.setDieRandome(0);
        // 添加寻找目标目标
        this.f_21345_.m_25352_(1, new FoundTarget(this, 64, 3, false, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 12.0D)   // 设置最大生命值
                .m_22268_(Attributes.f_22281_, 4.0D)    // 设置攻击伤害
                .m_22268_(Attributes.f_22279_, 0.23D)   // 设置移动速度
                .m_22268_(Attributes.f_22277_, 100.0D)
                .m_22268_(Attributes.f_22284_, 5.0D);
    }

    @Override
    protected void m_8099_() {
        // 添加飘浮目标目标
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // 添加近战攻击目标
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false){
            @Override
            public boolean m_8045_() {
                // Keeps the attack going only while a target is still set.
                return super.m_8045_() 
                        && this.f_25540_.m_5448_() != null;
            }
        });
        // 添加寻找目标目标
        this.f_21345_.m_25352_(1, new FoundTarget(this, 40, 1, false, true));
    }

    public void doHurtGoal(LivingEntity livingEntity) {
        super.doHurtGoal(livingEntity);
        // Uses the attack damage attribute, 4 unless changed, with a mob-attack source from this
        // cow.
        livingEntity.m_6469_(livingEntity.m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
        // Tries conversion only when the target is no longer alive after this hit.
        if (!livingEntity.m_6084_()) {
            EntityExchange.tryConvertEntity(livingEntity); // 尝试转换生物
        }
    }
}
