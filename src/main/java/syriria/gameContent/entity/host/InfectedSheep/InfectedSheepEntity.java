/*
 * Defines a hostile sheep host with the same goal set and conversion-on-kill hit as the pig, but
 * different timing, stats and FoundTarget value. The constructor tunes the WanderingHostileEntity
 * setters, createAttributes builds the attribute set, and doHurtGoal deals the sheep's own
 * f_22281_ value before converting a target that no longer reports m_6084_.
 */
package syriria.gameContent.entity.host.InfectedSheep;

import syriria.gameContent.config.PhaseEnhanceConfig;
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

public class InfectedSheepEntity extends WanderingHostileEntity {
    /**
     * Read once per instance when the field is initialised; a config change made later does not
     * reach a sheep that already exists.
     */
    private double minHurt = PhaseEnhanceConfig.getNormalDamageEnhanceFactor();
    public InfectedSheepEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Die time 32 and die random 50, against 20 and 0 for the pig and villager.
        this.setDieTime(32);
        this.setDoHurtCooldown(12);
        this.setDoHurtDistance(2f);
        this.setDieRandome(50);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Only five overrides; attributes left out, such as the f_22278_ and f_22282_ the pig
        // sets, keep the Zombie.m_34328_ base values.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 15d)
                .m_22268_(Attributes.f_22281_, 4d)
                .m_22268_(Attributes.f_22279_, 0.23d)
                .m_22268_(Attributes.f_22277_, 100d)
                .m_22268_(Attributes.f_22284_, 5d);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0,new FloatGoal(this));
        this.f_21345_.m_25352_( 1,new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        // Passes 40 where the pig and villager pass 60.
        this.f_21345_.m_25352_(1,new FoundTarget(this, 40, 1, false, true));
    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        target.m_6469_(target.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
        // As with the pig, this check follows the damage, so it fires for a target the hit itself
        // finished.
        if (!target.m_6084_()) {
            EntityExchange.tryConvertEntity(target);
        }
    }
}
