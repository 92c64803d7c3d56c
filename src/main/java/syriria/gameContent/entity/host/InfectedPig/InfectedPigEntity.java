/*
 * Defines a hostile pig host that chases a target, hits it in melee and hands what it kills to
 * EntityExchange. The constructor passes timing and reach values to WanderingHostileEntity,
 * createAttributes builds the attribute set, and m_8099_ adds three goals to f_21345_. doHurtGoal
 * deals damage equal to the pig's own f_22281_ value and converts a target that no longer reports
 * m_6084_.
 */
package syriria.gameContent.entity.host.InfectedPig;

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

public class InfectedPigEntity extends WanderingHostileEntity {
    public InfectedPigEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Pig tuning is die time 20, hurt cooldown 12, hurt distance 2 and die random 0; the sheep
        // and villager pass their own values to the same setters.
        this.setDieTime(20);
        this.setDoHurtCooldown(12);
        this.setDoHurtDistance(2f);
        this.setDieRandome(0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Zombie.m_34328_ builder and overrides seven attributes; any attribute
        // not named here keeps the value that base builder gives.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 16d)
                .m_22268_(Attributes.f_22281_, 3d)
                .m_22268_(Attributes.f_22279_, 0.21d)
                .m_22268_(Attributes.f_22277_, 64d)
                .m_22268_(Attributes.f_22284_, 0d)
                .m_22268_(Attributes.f_22278_, 0.2d)
                .m_22268_(Attributes.f_22282_, 0.1d);
    }
    /**
     * 启用AI
     */
    @Override
    protected void m_8099_() {
        // Priority 0 puts FloatGoal ahead of both priority-1 goals.
        this.f_21345_.m_25352_(0,new FloatGoal(this));
        this.f_21345_.m_25352_( 1,new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                // Besides the inherited m_8045_ check, the mob (f_25540_) must still have a
                // non-null m_5448_, so this returns false once that is null even if the inherited
                // check passes.
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        // FoundTarget shares priority 1 with the melee goal; the pig passes 60 where the sheep
        // passes 40.
        this.f_21345_.m_25352_(1,new FoundTarget(this, 60, 1, false, true));
    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        // super runs first, then the hit lands; the amount is read from the live f_22281_
        // attribute, so with the 3 set above a hit deals 3 unless that attribute is changed.
        super.doHurtGoal(target);
        target.m_6469_(target.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
        // Checked after the damage, so the hit that finishes the target is the one that triggers
        // tryConvertEntity.
        if (!target.m_6084_()) {
            EntityExchange.tryConvertEntity(target);
        }
    }
}
