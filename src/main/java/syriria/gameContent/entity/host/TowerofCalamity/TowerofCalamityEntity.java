/*
 * Defines a mature mob that hits a target for its f_22281_ attribute plus an AuraDamageUnit area
 * hit, then converts the target through EntityExchange if the target is no longer alive. It runs a
 * summon cycle in m_8119_: a cooldown counts up to 600, then startSummoning triggers the "summon"
 * animation, plays a sound and draws a particle ring. After a 20-call timer, performSummon places
 * two or three MEATSMALL entities 2 to 5 blocks away, with heights chosen by findSafeSpawnY.
 * Incoming damage is capped at 15 per hit, and fall damage plus two specific sources are refused.
 * GeckoLib controllers play looping rest/run animations and triggerable attack/summon animations.
 */
package syriria.gameContent.entity.host.TowerofCalamity;

import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.gameContent.entity.baseEntity.Matured;
import syriria.Init.CreatureRegister;
import syriria.unit.methodUnit.AuraDamageUnit;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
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
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TowerofCalamityEntity extends Matured {


    public TowerofCalamityEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.setDieTime(20);
        this.setDieRandome(0);
        this.setDoHurtDistance(3.0f);
        this.setDoHurtCooldown(15);
        this.setMinHitsToKill(8);
        this.setInvulnerableDuration(20);
        this.m_21530_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 120.0)
                .m_22268_(Attributes.f_22281_, 10.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22277_, 120.0)
                .m_22268_(Attributes.f_22284_, 15.0)
                .m_22268_(Attributes.f_22278_, 1000.0)
                .m_22268_(Attributes.f_22282_, 0.10);
    }


    /**
     * Climbs to 600 and stays there; it is reset to 0 only when a summon finishes.
     */
    private int summonCoolDown = 0;
    /**
     * Counts down from 20 while a summon is in progress.
     */
    private int summonEffectTimer = 0;
    /**
     * Blocks a second summon from starting while one is running.
     */
    private boolean isSummoning = false;



    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // Matches on the "fall" message id; returning false skips the superclass handling.
        if(source.m_19385_().equals("fall")){
            return false;
        }
        return super.m_142535_(distance, damageMultiplier, source);
    }

    /**
     * Returns true only for the two Fluids constants it compares against.
     */
    public boolean m_203441_(FluidState fluid) {
        return fluid.m_76152_() == Fluids.f_76195_ || fluid.m_76152_() == Fluids.f_76194_;
    }

    public boolean m_5825_() {
        return true;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Keeps the melee goal running only while the superclass agrees and the mob's m_5448_ is
        // non-null.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });

        // Registered at the same priority 1 as the melee goal, after it.
        this.f_21345_.m_25352_(1, new FoundTarget(this, 120.0, 1, false, true));
    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);

        // Deals the live f_22281_ value, 10.0 by default, using a damage source built from this
        // mob.
        target.m_6469_(target.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));

        // The last float argument scales with the target's m_21233_: for a value of 20, it is 5 +
        // 20 × 0.10 = 7.
        AuraDamageUnit.doHurt(this, 8.0f, Vec3.f_82478_, 5.0f,
                (float) (5.0 + target.m_21233_() * 0.10), true, false, true);
        // Checked after both damage calls, so the area hit can also decide between the effects and
        // conversion.
        if (target.m_6084_()){
            playAttackEffects(target);
        }else {
            EntityExchange.tryConvertEntity(target);
        }

    }


    private void playAttackEffects(LivingEntity target) {
        // On the client, spawns 15 particles around the target: X and Z offsets in [-0.5, 0.5) and
        // Y offsets in [0, 1) above the target's position. On the server, it plays a sound
        // instead.
        if (this.m_9236_().f_46443_) {
            for (int i = 0; i < 15; i++) {
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * 1.0;
                double offsetY = this.f_19796_.m_188500_() * 1.0;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 1.0;


                this.m_9236_().m_7106_(
                        ParticleTypes.f_123744_,
                        target.m_20185_() + offsetX,
                        target.m_20186_() + offsetY,
                        target.m_20189_() + offsetZ,
                        0.0, 0.1, 0.0
                );
            }
        } else {

            // Pitch falls in [0.8, 1.2), since the random float is in [0, 1).
            this.m_9236_().m_6263_(
                    null,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11705_,
                    SoundSource.HOSTILE,
                    0.5F,
                    0.8F + this.f_19796_.m_188501_() * 0.4F
            );
        }
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float damage) {
        // Damage of this type breaks blocks in a sphere around the mob with arguments 4 and 50,
        // and then the damage itself is refused.
        if (damageSource.m_276093_(DamageTypes.f_268612_)) {
            AuraDamageUnit.breakBlocksInSphere(this, 4f,50f , false);
            return false;
        }

        // Damage equal to this particular source from the level's damage sources is refused.
        if (damageSource.equals(m_9236_().m_269111_().m_269233_())) {
            return false;
        }


        // Caps each hit: a 40-damage hit reaches the superclass as 15, while 12 passes through
        // unchanged.
        if (damage > 15.0f) {
            return super.m_6469_(damageSource, 15.0f);
        }


        return super.m_6469_(damageSource, damage);
    }

    /**
     * Always returns false.
     */
    public boolean m_6094_() {

        return false;
    }


    /**
     * Always returns false, whatever the distance.
     */
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }



    @Override
    public void m_8119_() {
        super.m_8119_();
        // Stops at 600, so the counter holds that value for the whole time a summon is running.
        if (this.summonCoolDown < 600) {
            this.summonCoolDown++;
        }

        // 处理召唤效果
        if (this.isSummoning) {
            // Runs before the start check, so a summon started in this call is first counted down
            // on the next call.
            handleSummoningEffects();
        }

        // A summon starts only when the cooldown is full, m_6084_ is true and no summon is already
        // running.
        if (this.summonCoolDown >= 600 && this.m_6084_() && !this.isSummoning) {
            startSummoning();
        }
    }


    private void startSummoning() {
        // The first argument names the controller and the second names the triggerable animation
        // registered on it in registerControllers.
        this.triggerAnim("summon", "summon");
        this.isSummoning = true;
        // performSummon fires on the 20th handleSummoningEffects call after this, when the timer
        // reaches 0.
        this.summonEffectTimer = 20;
        playSummonSound();
        // startSummoning runs on both sides, but the sound only plays on the server and the aura
        // only draws on the client.
        createSummonAura();
    }


    private void handleSummoningEffects() {
        // A timer of 0 with isSummoning still true would do nothing; the reset below is what
        // clears the flag.
        if (this.summonEffectTimer > 0) {
            this.summonEffectTimer--;


            // Charge particles are drawn on the client only.
            if (this.m_9236_().f_46443_) {
                spawnChargeParticles();
            }


            // Resetting the cooldown here gives a full cycle of 600 calls to refill plus 20 for
            // the summon.
            if (this.summonEffectTimer == 0) {
                performSummon();
                this.isSummoning = false;
                this.summonCoolDown = 0;
            }
        }
    }


    private void performSummon() {

        // The random draw is 0 or 1, so each summon makes two or three entities.
        int meatCount = 2 + this.f_19796_.m_188503_(2);

        for (int i = 0; i < meatCount; i++) {
            spawnRandomMeatEntity();
        }

        // Spawning runs on whichever side reaches it, while this finishing sound plays only on the
        // server.
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_6263_(
                    null,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11862_,
                    SoundSource.HOSTILE,
                    1.0F,
                    0.8F + this.f_19796_.m_188501_() * 0.4F
            );
        }
    }


    private void spawnRandomMeatEntity() {

        // The spawn point is picked in polar form: radius in [2, 5) and angle around the full
        // circle. For example, radius 3 at angle 0 gives an offset of (3, 0).
        double radius = 2.0 + this.f_19796_.m_188500_() * 3.0;
        double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
        double offsetX = Math.cos(angle) * radius;
        double offsetZ = Math.sin(angle) * radius;

        double spawnX = this.m_20185_() + offsetX;
        double spawnZ = this.m_20189_() + offsetZ;


        // The height is searched starting from the mob's own Y, not from the ground at the spawn
        // point.
        double spawnY = findSafeSpawnY(spawnX, spawnZ);


        Entity entityToSpawn = CreatureRegister.MEATSMALL.get().m_20615_(m_9236_());

        if (entityToSpawn != null) {

            // Yaw is anywhere in [0, 360) and pitch in [-10, 10).
            float yRot = this.f_19796_.m_188501_() * 360.0F;
            float xRot = this.f_19796_.m_188501_() * 20.0F - 10.0F;


            entityToSpawn.m_7678_(spawnX, spawnY, spawnZ, yRot, xRot);




            this.m_9236_().m_7967_(entityToSpawn);


            // Draws the appearance particles at the same coordinates the entity was placed at.
            spawnAppearParticles(spawnX, spawnY, spawnZ);
        }
    }


    private double findSafeSpawnY(double x, double z) {
        // Flooring picks the containing block, so x = -2.7 becomes -3.
        BlockPos pos = new BlockPos((int) Math.floor(x), (int) Math.floor(this.m_20186_()), (int) Math.floor(z));
        Level level = this.m_9236_();


        // Offset 0 checks only the starting height; each offset k from 1 to 4 then checks k above
        // before k below. A position is accepted when both it and the block over it pass m_60795_,
        // and the result is its Y + 0.1.
        for (int yOffset = 0; yOffset <= 4; yOffset++) {
            BlockPos upPos = pos.m_6630_(yOffset);
            BlockPos upPos2 = upPos.m_7494_();


            if (level.m_8055_(upPos).m_60795_() && level.m_8055_(upPos2).m_60795_()) {
                return (double) upPos.m_123342_() + 0.1;
            }


            if (yOffset > 0) {
                BlockPos downPos = pos.m_6625_(yOffset);
                BlockPos downPos2 = downPos.m_7494_();

                if (level.m_8055_(downPos).m_60795_() && level.m_8055_(downPos2).m_60795_()) {
                    return (double) downPos.m_123342_() + 0.1;
                }
            }
        }


        // Used when none of the nine checked positions qualify.
        return this.m_20186_() + 1.0;
    }


    private void playSummonSound() {
        // Plays only on the server; a null player argument means no one is left out of hearing it.
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_6263_(
                    null,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11868_,
                    SoundSource.HOSTILE,
                    1.5F,
                    0.7F + this.f_19796_.m_188501_() * 0.6F
            );
        }
    }


    private void createSummonAura() {
        // Returns early unless on the client, because the ring is made of client-side particles.
        if (!this.m_9236_().f_46443_) return;

        double centerX = this.m_20185_();
        double centerY = this.m_20186_() + 0.5;
        double centerZ = this.m_20189_();

        for (int i = 0; i < 20; i++) {
            // Places 20 points 18 degrees apart on a circle of radius 3 that pulses by ±0.5 with
            // f_19797_. Each point's height wobbles by ±0.5, shifted by its index.
            double angle = 2.0 * Math.PI * i / 20.0;
            double radius = 3.0 + Math.sin(f_19797_ * 0.1) * 0.5;
            double x = centerX + Math.cos(angle) * radius;
            double z = centerZ + Math.sin(angle) * radius;
            double y = centerY + Math.cos(f_19797_ * 0.2 + i * 0.5) * 0.5;

            this.m_9236_().m_7106_(
                    ParticleTypes.f_123745_,
                    x, y, z,
                    0.0, 0.02, 0.0
            );
        }
    }


    private void spawnChargeParticles() {
        double centerX = this.m_20185_();
        double centerY = this.m_20186_() + 1.0;
        double centerZ = this.m_20189_();

        for (int i = 0; i < 10; i++) {
            // Each particle starts at a random point on a radius-3 circle, within ±1 of centerY.
            // Its velocity is 10% of the vector pointing to the center, so the particles drift
            // inward.
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
            double radius = 3.0;
            double startX = centerX + Math.cos(angle) * radius;
            double startZ = centerZ + Math.sin(angle) * radius;
            double startY = centerY + (this.f_19796_.m_188500_() - 0.5) * 2.0;


            double dx = (centerX - startX) * 0.1;
            double dy = (centerY - startY) * 0.1;
            double dz = (centerZ - startZ) * 0.1;

            this.m_9236_().m_7106_(
                    ParticleTypes.f_123744_,
                    startX, startY, startZ,
                    dx, dy, dz
            );
        }
    }


    private void spawnAppearParticles(double x, double y, double z) {
        // Only a ServerLevel can broadcast these particles, so on any other level the method does
        // nothing.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        for (int i = 0; i < 15; i++) {
            double offsetX = (this.f_19796_.m_188500_() - 0.5) * 1.0;
            double offsetY = this.f_19796_.m_188500_() * 1.5;
            double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 1.0;

            serverLevel.m_8767_(
                    ParticleTypes.f_123796_,
                    x + offsetX, y + offsetY, z + offsetZ,
                    0, 0.0, 0.05, 0.0, 1.0
            );

            // Only the first 5 of the 15 iterations add a second particle, placed at half the
            // offset.
            if (i < 5) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123744_,
                        x + offsetX * 0.5, y + offsetY * 0.5, z + offsetZ * 0.5,
                        0, 0.0, 0.1, 0.0, 1.0
                );
            }
        }

    }

    //动画层
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);
    /**
     * These animation names have to match the keys in the animation resource that the model
     * supplies.
     */
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
    private final RawAnimation SUMMON = RawAnimation.begin().thenPlay("summon");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The looping controller uses a 10-tick transition, while the triggerable controllers use
        // 0 and 3.
        controllers.add(new AnimationController(this, "controller", 10, this::predicate));
        // This handler always returns STOP, so the attack animation plays only when it is
        // triggered by name.
        controllers.add(new AnimationController(this, "attack", 0, this::dohurt).triggerableAnim("attack", this.ATTACK));
        controllers.add(new AnimationController(this, "summon", 3, this::rip).triggerableAnim("summon", this.SUMMON));

    }

    /**
     * Chooses RUN while the mob is moving and REST otherwise, and keeps playing in both cases.
     */
    private <E extends TowerofCalamityEntity> PlayState predicate(AnimationState<E> state) {
        if (state.isMoving()) {
            state.getController().setAnimation(RUN);
            return PlayState.CONTINUE;
        } else {
            state.getController().setAnimation(REST);
            return PlayState.CONTINUE;
        }
    }

    private <E extends TowerofCalamityEntity & GeoAnimatable> PlayState dohurt(AnimationState<E> state) {
        return PlayState.STOP;
    }

    /**
     * This handler always returns STOP, so the summon animation plays only through triggerAnim in
     * startSummoning.
     */
    private <E extends TowerofCalamityEntity & GeoAnimatable> PlayState rip(AnimationState<E> state) {
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the cache created with this mob when the field was initialised.
        return this.factory;
    }
    /**
     * Always returns false, whatever item stack is offered.
     */
    public boolean m_7243_(ItemStack stack) {
        return false;
    }


}
