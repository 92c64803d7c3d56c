/*
 * A heavier melee host mob that charges at its target. Each m_8119_ call counts crushCooldown up
 * to 300. Once it is full and a target is within 20 blocks, the mob is launched at the target and
 * a 60-call crush window opens, firing AuraDamageUnit.doHurt on every second call. Incoming
 * m_6469_ damage is capped at 25, and m_142535_ refuses fall-sourced calls. Each doHurtGoal hit
 * adds an aura pass and, on a kill, an effect applied to the Ripper itself.
 */
package syriria.gameContent.entity.host.Ripper;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.unit.methodUnit.AuraDamageUnit;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class RipperEntity extends WanderingHostileEntity {

    public RipperEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.setDieTime(10);
        this.setDoHurtCooldown(16);
        this.setDoHurtDistance(4);
        this.setDieRandome(0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 65.0D)
                .m_22268_(Attributes.f_22281_, (double) 10f)
                .m_22268_(Attributes.f_22279_, 0.34D)
                .m_22268_(Attributes.f_22277_, 100.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22278_, 2D)
                .m_22268_(Attributes.f_22282_, 0.7D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });

        this.f_21345_.m_25352_(1, new FoundTarget(this, 60.0, 1, false, true));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Caps any single hit at 25: a 40-point hit is passed on as 25, while 25 or less passes
        // through unchanged.
        if (amount > 25.0f) {
            return super.m_6469_(source, 25.0f);
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void doHurtGoal(LivingEntity livingEntity) {
        super.doHurtGoal(livingEntity);
        // Uses a fixed 10 instead of reading f_22281_, so changing that attribute in
        // createAttributes does not change this hit.
        livingEntity.m_6469_(livingEntity.m_269291_().m_269333_(this), (float) 10f);

        AuraDamageUnit.dohurthealthup(this, 4, Vec3.f_82478_, 4, 6, true, false, true, 1F);

        if (!livingEntity.m_6084_()) {
            EntityExchange.tryConvertEntity(livingEntity);
            // Applied to the Ripper itself, not the victim: 200 ticks at amplifier 2, once per
            // kill.
            this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 2, true,true));
        }
    }

    /**
     * Starts at 200 rather than 0, so the first charge can happen on the 101st update instead of
     * the 301st.
     */
    private int crushCooldown = 200;
    /**
     * Counts the calls left in the current crush window; 0 means no window is active.
     */
    private int inCrushTime = 0;

    @Override
    public void m_8119_() {
        super.m_8119_();

        LivingEntity currentTarget = this.m_5448_();

        // Charge at a target within 20 blocks once the cooldown has filled up
        if (currentTarget != null && crushCooldown >= 300) {
            double distanceSq = this.m_20280_(currentTarget);
            if (distanceSq <= 400) {
                inCrushTime = 60;

                double dx = currentTarget.m_20185_() - this.m_20185_();
                double dy = currentTarget.m_20186_() - this.m_20186_();
                double dz = currentTarget.m_20189_() - this.m_20189_();

                // Normalizes the offset to a speed of 4, with 0.2 added upward. For example, a
                // target 10 blocks along +x gives dx = 10 and distance = 10, so the velocity is
                // (4, 0.2, 0).
                double distance = Math.sqrt(distanceSq);

                // Skips the division when the mob and target nearly overlap. The crush window and
                // cooldown reset still happen in that case.
                if (distance > 0.001) {
                    double speed = 4.0;
                    this.m_20334_(dx / distance * speed, dy / distance * speed + 0.2, dz / distance * speed);
                }
                crushCooldown = 0;
            }
        }

        if (inCrushTime > 0) {
            inCrushTime--;

            // The decrement runs first, so a window of 60 fires on 58, 56, …, 0, which is 30 aura
            // passes.
            if (inCrushTime % 2 == 0) {
                AuraDamageUnit.doHurt(this, 3, Vec3.f_82478_, 1, 2, true, true, true);
            }

            if (inCrushTime % 10 == 0 && currentTarget != null) {
                if (!currentTarget.m_6084_()) {}
            }
        }

        // After a charge this runs in the same call, so the cooldown ends that call at 1 and the
        // next charge comes 300 calls later. Because of the cap at 300, a target out of range is
        // charged as soon as it comes within 20 blocks.
        if (crushCooldown < 300) {
            crushCooldown++;
        }
    }

    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // Matches on the source's message id. Any other source falls through to the parent
        // behaviour.
        if (source.m_19385_().equals("fall")) {
            return false;
        }
        return super.m_142535_(distance, damageMultiplier, source);
    }
    @Override
    public boolean m_7243_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

}
