/*
 * Defines a tough melee mob that breaks blocks while it has a target. Every 300 ticks it leaps at
 * a target within 60 blocks and deals area damage for 50 ticks after the leap. Incoming damage
 * passes two stages: m_6469_ caps each hit at 30, and m_21153_ drops hits during invulnerable
 * frames or below a weak-damage floor, divides by damageResistance and caps at max health /
 * minHitsToKill. A melee hit that leaves its target dead hands the target to EntityExchange.
 */
package syriria.gameContent.entity.host.HeavyGuard;

import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.gameContent.entity.baseEntity.Matured;
import syriria.unit.methodUnit.AuraDamageUnit;
import syriria.Custom.method.BlockBreaker;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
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

public class HeavyGuardEntity extends Matured {

    public HeavyGuardEntity(EntityType<? extends Monster> entityType, Level world) {
        super(entityType, world);
        this.setDieTime(20);
        this.setDoHurtCooldown(12);
        this.setDoHurtDistance(6.0F);
        this.setDieRandome(0);
        this.setMinHitsToKill(20);
        this.setInvulnerableDuration(12);
        // Marks the mob persistent; since m_6785_ also returns false, it is not removed for being
        // far from players.
        this.m_21530_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from zombie attributes and sets 365 max health, 85 attack damage and 0.27
        // movement speed.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 365.0D)
                .m_22268_(Attributes.f_22281_, 85.0D)
                .m_22268_(Attributes.f_22279_, 0.27D)
                .m_22268_(Attributes.f_22277_, 100.0D)
                .m_22268_(Attributes.f_22284_, 30.0D)
                .m_22268_(Attributes.f_22278_, 100.0D)
                .m_22268_(Attributes.f_22282_, 0.1D)
                .m_22268_(Attributes.f_22288_, 2.0D);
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
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        // 添加寻找目标目标
        this.f_21345_.m_25352_(1, new FoundTarget(this, 60, 1, false, true));
        // 执行一次方块破坏
        BlockBreaker.onEntityTick(this, 60, 0.0, 25.0F);
    }

    public void doHurtGoal(LivingEntity livingEntity) {
        super.doHurtGoal(livingEntity);
        // Deals this mob's attack damage (85 by default), then an area hit whose two amounts grow
        // with the target's max health: a target with 20 max health gives 72 and 27.
        livingEntity.m_6469_(livingEntity.m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
        AuraDamageUnit.doHurt(this, 8
                ,Vec3.f_82478_
                ,(float)(70 + 0.1 * livingEntity.m_21233_())
                ,(float)(25 + 0.1 * livingEntity.m_21233_())
                , true, false, true);
        if (!livingEntity.m_6084_()) {
            EntityExchange.tryConvertEntity(livingEntity); // 尝试转换生物
        }
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // 伤害最大为30
        if (pSource.m_276093_(DamageTypes.f_268612_)){
            // One damage type is never taken: it calls breakBlocksInSphere with 5 and 50 instead
            // and reports no hurt.
            AuraDamageUnit.breakBlocksInSphere(this, 5, 50, false);
            return false;
        }else if (pAmount > 30){
            // An 85-point hit arrives here as 30, and m_21153_ may cut it further.
            return super.m_6469_(pSource, 30);
        }else {
            return super.m_6469_(pSource, pAmount);
        }
    }

    public boolean m_6094_() {
        return false;
    }

    private int jumpCooldown = 300;
    private int inJumpTime = 0;
    private int breakCooldown = 0;
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (breakCooldown == 0){
            breakCooldown++;
        }
        if (this.m_5448_() != null) {
            BlockBreaker.onEntityTick(this, 60, 0.0, 25.0F);
        }

        // Leaps when a target is under 60 blocks away and the cooldown has reached 300; the
        // cooldown starts at 300, so the first leap can happen at once.
        if (this.m_5448_() != null && jumpCooldown >= 300 && this.m_20270_(this.m_5448_()) < 60
                && this.m_5448_() != null) {
            inJumpTime = 50;
            Vec3 dir = new Vec3(this.m_5448_().m_20185_() - this.m_20185_(),
                    this.m_5448_().m_20186_() + 1 - this.m_20186_(),
                    this.m_5448_().m_20189_() - this.m_20189_());
            // The direction is normalised and then scaled by 3: a target 30 blocks east at the
            // same height gives about (3.0, 0.1, 0).
            dir = dir.m_82541_();
            double jumpPower = 3.0;
            this.m_20256_(dir.m_82490_(jumpPower));
            jumpCooldown = 0;
        }
        // For 50 ticks after a leap, breaks blocks around the mob and deals area damage of 10% of
        // attack damage (8.5 from 85), with 5% of max health (18.25 from 365) as the last value.
        if (inJumpTime > 0) {
            inJumpTime--;
            AuraDamageUnit.breakBlocksInSphere(this, 1, 35, false);
            AuraDamageUnit.dohurthealthup(
                    this,
                    10.0F,
                    Vec3.f_82478_,
                    (float)(m_21133_(Attributes.f_22281_) * 0.1),
                    (float)(m_21133_(Attributes.f_22281_) * 0.1),
                    true,
                    true,
                    true,
                    (float)(m_21233_() * 0.05)
            );
            if (this.m_5448_() != null && m_5448_().m_21223_() <= 0) {
            }
        }
        // Counted after the leap check, so a leap sets 0, this step makes it 1, and the next leap
        // waits 300 ticks.
        if (jumpCooldown < 300) {
            jumpCooldown++;
        }
    }

    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        // Skips fall damage only for a source whose id string is "fall".
        if (pSource.m_19385_().equals("fall")) {
            return false;
        }
        return super.m_142535_(pFallDistance, pMultiplier, pSource);
    }

    @Override
    public boolean m_7301_(MobEffectInstance pEffectInstance) {
        MobEffect effect = pEffectInstance.m_19544_();
        // Refuses these five effects; every other effect goes to the normal check.
        if (effect == MobEffects.f_19614_
                || effect == MobEffects.f_19615_
                || effect == MobEffects.f_19597_
                || effect == MobEffects.f_216964_
                || effect == MobEffects.f_19610_) {
            return false;
        }
        return super.m_7301_(pEffectInstance);
    }

    @Override
    public void m_21153_(float newHealth) {
        float currentHealth = this.m_21223_();
        if (newHealth > currentHealth) {
            super.m_21153_(newHealth);
            return;
        }
        float attemptedDamage = currentHealth - newHealth;
        if (this.invulnerableFrames > 0 && attemptedDamage > 0) {
            return;
        }
        float weakDamageLimit = this.m_21233_() * weakDamageLimitPercent;
        // A loss below weakDamageLimitPercent of max health is dropped whole, not reduced.
        if (attemptedDamage < weakDamageLimit && attemptedDamage > 0) {
            return;
        }
        float resistedDamage = attemptedDamage / damageResistance;
        // With max health 365 and minHitsToKill 20, one hit removes at most 18.25, so a kill from
        // full health takes at least 20 hits.
        float damageCap = this.m_21233_() / minHitsToKill;
        float cappedDamage = Math.min(resistedDamage, damageCap);
        float finalDamage = Math.max(cappedDamage, 0);
        float finalHealth = currentHealth - finalDamage;
        finalHealth = Math.max(finalHealth, 0);
        super.m_21153_(finalHealth);
        // A zero result, such as setting health to its current value, starts no invulnerable
        // frames.
        if (finalDamage > 0) {
            this.onCustomDamageTaken(finalDamage);
        }
    }

    protected void onCustomDamageTaken(float damage) {
        // Restarts the invulnerable window at invulnerableDuration, which the constructor sets
        // through setInvulnerableDuration(12).
        this.invulnerableFrames = this.invulnerableDuration;
    }

    public boolean m_7243_(ItemStack pStack) {
        return false;
    }

    public boolean m_6785_(double pDistanceToClosestPlayer) {
        return false;
    }
}
