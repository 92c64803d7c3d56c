/*
 * Defines a melee hostile mob built on WanderingHostileEntity. The constructor sets its die time,
 * hurt cooldown, hurt distance and die-random value, and createAttributes supplies its base stats.
 * The goal method adds a float goal, a target-gated melee goal and a FoundTarget goal. Each
 * doHurtGoal hit deals attribute-based damage and applies POLLUTION. A victim that fails m_6084_
 * after the hit is passed to EntityExchange for conversion.
 */
package syriria.gameContent.entity.host.Mini;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Init.EffectRegister;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class MiniEntity extends WanderingHostileEntity {


    public MiniEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.setDieTime(20);
        this.setDoHurtCooldown(12);
        this.setDoHurtDistance(3);
        this.setDieRandome(0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Zombie attribute builder and overrides seven attributes. The f_22281_
        // value set here (6) is the amount doHurtGoal later reads back as its damage.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22281_, (double) 6f)
                .m_22268_(Attributes.f_22279_, 0.21D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22284_, 5.0D)
                .m_22268_(Attributes.f_22278_, 0.2D)
                .m_22268_(Attributes.f_22282_, 0.1D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Shares priority 1 with FoundTarget. The anonymous subclass makes m_8045_ also require a
        // non-null m_5448_ target on the goal's mob.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });

        this.f_21345_.m_25352_(1, new FoundTarget(this, 60.0, 1, false, true));
    }

    @Override
    public void doHurtGoal(LivingEntity livingEntity) {
        super.doHurtGoal(livingEntity);
        // The damage source is built with this mob as the attacker. The amount is read from the
        // live attribute, so any modifier on f_22281_ changes the hit.
        livingEntity.m_6469_(livingEntity.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
        // Lasts 40 ticks at amplifier 2. It is applied before the m_6084_ check, so a victim that
        // gets converted still had the effect applied first.
        livingEntity.m_7292_(new MobEffectInstance(EffectRegister.POLLUTION.get(), 40, 2, false, true));
        if (!livingEntity.m_6084_()) {
            EntityExchange.tryConvertEntity(livingEntity);
        }
    }

}
