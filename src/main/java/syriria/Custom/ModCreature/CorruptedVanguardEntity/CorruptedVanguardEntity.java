/*
 * Defines a hostile, GeckoLib-animated monster on the POLLUTIONER team. It fights in melee up
 * close and fires bullets from its tick at targets more than five blocks away. A synced health
 * reserve, seeded from the world's reign phase, refills health to full when the entity is hit
 * while wounded. The same reserve cancels its death while it is still positive. Melee kills add to
 * that reserve and to world progress. Team and reserve are written to and read from the save tag,
 * so a reloaded entity keeps both.
 */
package syriria.Custom.ModCreature.CorruptedVanguardEntity;

import syriria.Custom.CreatureAI.Goal.CollectiveMindGoal;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.CreatureAI.Type.PoType;
import syriria.Custom.CreatureAI.Type.getType;
import syriria.Custom.CustomInterface.canBeSetHealth;
import syriria.Custom.ModProjectile.BulletProjectile;
import syriria.Custom.method.RandmoMethod;
import syriria.Custom.skill.impl.CreatureSkill.AddEffect;
import syriria.Custom.skill.impl.CreatureSkill.CustomMeleeAttackGoal;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;
import syriria.Date.ReignProgressData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CorruptedVanguardEntity extends Monster implements GeoEntity, ITeamEntity, getType, canBeSetHealth {
    
    /**
     * Returned by canBeSetHealth. The hurt override sets it false when a hit is rejected and back
     * to true when a hit goes through.
     */
    private boolean canSetHealth = true;

    @Override
    public boolean canBeSetHealth() {
        return canSetHealth;
    }
    public PoType type = PoType.GONG_SHENG_TI;

    @Override
    public PoType getPoType() {
        return type;
    }

    /**
     * Synced entity data. TWOHEALTH is the reserve drawn on to refill health. It is written to
     * the save tag as "TwoHealth", so a reload keeps the remaining reserve.
     */
    private static final EntityDataAccessor<Boolean> onCollective = SynchedEntityData.m_135353_(CorruptedVanguardEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Starts at 2 + phase × 5, so phase 3 gives 17. It drops by the amount of health restored and
     * grows by half the max health of each target killed in melee.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH =
        SynchedEntityData.m_135353_(CorruptedVanguardEntity.class, EntityDataSerializers.f_135028_);


    // 队伍系统支持
    public Team EntityTeam;

    /**
     * Subtracts the truncated difference from the reserve on the server only. No floor is applied:
     * a reserve of 12 minus 50 becomes -38, and every refill check in this class then fails
     * because they all require a value above zero.
     */
    public void removeTwoHealth(float diffHealth) {
            // 客户端不处理
    if (this.m_9236_().f_46443_) return;

    // 从神权值扣除差值并存回数据系统
    this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) - (int)diffHealth);
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Every incoming hit, rejected or not, zeroes motion and applies a 10-tick slowness at
        // amplifier 244, which holds the entity nearly still. It also triggers the "Pro" animation
        // on the "pro" controller.
        this.m_20256_(Vec3.f_82478_);
        this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 244, false, false));
        this.triggerAnim("pro", "Pro");
        // When RandmoMethod(80) returns true, the hit is refused: a sound plays and false is
        // returned before any health change or call to super.
        if(RandmoMethod.RandmoMethod(80)){
            this.m_9236_().m_6263_(null,this.m_20185_(),this.m_20186_(),this.m_20189_() ,SoundEvents.f_12347_, SoundSource.HOSTILE, 1, 1);
            canSetHealth = false;
            return false;
        }
        // The gap is measured before this hit lands. With max 1800 and health 1750.4 the gap is
        // 49.6, which is rounded up to 50 and taken from the reserve after health is set back to
        // full.
        float diffHealth = this.m_21233_() - this.m_21223_();
            float nowHealth = this.m_21223_();
            if(nowHealth < this.m_21233_()&& this.f_19804_.m_135370_(TWOHEALTH) > 0){
                this.m_21153_(this.m_21233_());
                removeTwoHealth((float)Math.ceil(diffHealth));
            }
            canSetHealth = true;
        // Super runs after the refill, so the current damage always lands on full health when the
        // reserve was positive.
        return super.m_6469_(pSource, pAmount);
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        // A positive reserve cancels death by restoring full health and charging the whole max
        // health. With a reserve of 17 that leaves 17 - 1800 = -1783, so only one death is skipped
        // before super runs on the next one.
        if(this.f_19804_.m_135370_(TWOHEALTH) > 0){
            this.m_21153_(this.m_21233_());
            removeTwoHealth(this.m_21233_());
            return;
        }
        super.m_6667_(pDamageSource);
    }

    @Override
    public Team getEntityTeam() {
        return this.EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        this.EntityTeam = team;
    }

    /**
     * Teams are compared by reference, so two entities with no team (both null) count as the same
     * team and do not attack each other.
     */
    @Override
    public boolean shouldAttack(ITeamEntity other) {
        // 默认实现：不同队伍互相攻击
        return this.getEntityTeam() != other.getEntityTeam();
    }
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CorruptedVanguardEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.EntityTeam = Team.POLLUTIONER;

        // These values are defined in the constructor. A save-tag load that finds "TwoHealth"
        // overwrites the phase-based start value.
        this.f_19804_.m_135372_(TWOHEALTH, 2 + ReignProgressData.getPhase(level) * 5);
        this.f_19804_.m_135372_(onCollective, false);

    }

    @Override
    protected void m_8099_(){

        // A lower number means higher priority. FloatGoal at 0 outranks the rest; the collective,
        // melee and target-finding goals all share priority 1.
        this.f_21345_.m_25352_(1, new CollectiveMindGoal(this));
        
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // The melee goal continues only while super allows it and a target is still set, so it
        // drops out as soon as the target is cleared.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false){
            @Override
            public boolean m_8045_() {
                // 只有在有目标时才激活（默认行为）
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });

        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0D, 100, 10.0));

        this.f_21345_.m_25352_(1, new FoundTarget(this, 20.0D, 1, false, true));
        // This is the only goal added to the target selector; all the others drive movement or
        // actions.
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));

        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.23D, false, 2.0D));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The team is stored by enum name, so renaming a Team constant breaks loading of older
        // saves.
        tag.m_128359_("EntityTeam", this.EntityTeam.name());
        tag.m_128405_("TwoHealth", this.f_19804_.m_135370_(TWOHEALTH));
    }
    
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without the key, the reserve keeps the phase-based value set in the constructor.
        if (tag.m_128441_("TwoHealth")) {
            this.f_19804_.m_135381_(TWOHEALTH, tag.m_128451_("TwoHealth"));
        }
        // 恢复队伍信息
        String teamName = tag.m_128461_("EntityTeam");
        // Any team name that is not a Team constant falls back to POLLUTIONER instead of failing
        // the load.
        try {
            this.EntityTeam = syriria.Custom.CreatureAI.Team.Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            // 如果读取失败，使用默认队伍
            this.EntityTeam = syriria.Custom.CreatureAI.Team.Team.POLLUTIONER;
        }
        
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the vanilla zombie attribute set and overrides six values, including 1800
        // max health.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 1800.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 5.0D)
                .m_22268_(Attributes.f_22283_, 4.0D);
    }

    /**
     * This is the cache handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation SKILL2 = RawAnimation.begin().thenPlay("Skill2");
    private final RawAnimation SKILL1 = RawAnimation.begin().thenPlay("Skill1");
    private final RawAnimation SKILL3 = RawAnimation.begin().thenPlay("Skill3");
    private final RawAnimation JUMP = RawAnimation.begin().thenPlay("Jump");
    private final RawAnimation LIANJIE1 = RawAnimation.begin().thenPlay("Lianjie1");
    private final RawAnimation PRO = RawAnimation.begin().thenPlay("Pro");
    private final RawAnimation DIE = RawAnimation.begin().thenPlay("Die");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // All seven controllers share the 5-tick transition and the same predicate, and each owns
        // one triggerable animation. Callers must pass the matching controller and animation
        // names, as the hurt override does with "pro" and "Pro".
        controllers.add(new AnimationController<>(this, "skill2", 5, this::predicate).triggerableAnim("Skill2", SKILL2));
        controllers.add(new AnimationController<>(this, "skill1", 5, this::predicate).triggerableAnim("Skill1", SKILL1));
        controllers.add(new AnimationController<>(this, "skill3", 5, this::predicate).triggerableAnim("Skill3", SKILL3));
        controllers.add(new AnimationController<>(this, "jump", 5, this::predicate).triggerableAnim("Jump", JUMP));
        controllers.add(new AnimationController<>(this, "lianjie1", 5, this::predicate).triggerableAnim("Lianjie1", LIANJIE1));
        controllers.add(new AnimationController<>(this, "pro", 5, this::predicate).triggerableAnim("Pro", PRO));
        controllers.add(new AnimationController<>(this, "die", 5, this::predicate).triggerableAnim("Die", DIE));
    }


    /**
     * Each controller loops "run" while the entity moves and "rest" otherwise, and stops as soon
     * as isAttacking is true.
     */
    private <E extends CorruptedVanguardEntity> PlayState predicate(AnimationState<E> state) {
        if (isAttacking) {
            return PlayState.STOP;
        }

        if (state.isMoving()) {
            return state.setAndContinue(RUN);
        }

        return state.setAndContinue(REST);
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }

    private <E extends CorruptedVanguardEntity> PlayState predicateSkill2(AnimationState<E> state) {
        if (this.f_20911_) {
            state.getController().stop();
            return state.setAndContinue(SKILL2);
        }
        return PlayState.STOP;
    }

    /**
     * When true, it stops the looping idle and run animations in every controller through the
     * predicate.
     */
    private boolean isAttacking = false;
    private int attackAnimationCooldown = 0;

    @Override
    public boolean m_7327_(Entity entity) {
        if (!(entity instanceof LivingEntity target)) {
            return false;
        }
        // As in the hurt override, each swing roots the entity with zero motion plus a 10-tick
        // slowness, and triggers the "Skill2" animation.
        this.m_20256_(Vec3.f_82478_);
        this.triggerAnim("skill2", "Skill2");
        this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 244, false, false));
        target.m_20270_(this);

        // The return value reports only the normal attack from super; the extra damage below does
        // not change it.
        boolean damaged = super.m_7327_(entity);
        if(RandmoMethod.RandmoMethod(30)){
            AddEffect.giveTargeEffects(target, "POLLUTION", 60, 1);
        }
        // Clearing the target's invulnerability ticks lets the follow-up hit land in the same tick
        // as the main attack instead of being absorbed.
        target.f_19802_ = 0;
        // The extra damage is phase × 2, so phase 3 adds 6.
        entity.m_6469_(entity.m_269291_().m_269264_(), ReignProgressData.getPhase(this.m_9236_()) * 2);
        // Passes 0.5 + phase / 10 to TrueHurt, so phase 3 gives 0.8.
        TreaHurtTarge.TrueHurt(target, 0.5F + ReignProgressData.getPhase(this.m_9236_()) / 10.0F);
        // On a kill of a target with 20 max health, world progress rises by 4, regeneration is
        // applied, and the reserve grows by 10. The max health is cast to int before the division,
        // so the fraction is dropped.
        if(target.m_21224_()) {
            ReignProgressData.addToWorldProgress(this.m_9236_(), (int)(target.m_21233_() / 5));
            AddEffect.applyRegenerationByDifficulty(this, "REGENERATION");
            this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) + ((int)target.m_21233_()/ 2));
        }
        return damaged;
    }
    /**
     * Counts down only while a target is beyond range. It fires when the value is at or below
     * zero, then resets to 20.
     */
    private int longRangeAttackCooldown = 0;

    @Override
    public void m_8119_(){
        super.m_8119_();

        if (!this.isAttacking && this.attackAnimationCooldown > 0) {
            this.attackAnimationCooldown--;
            if (this.attackAnimationCooldown <= 0) {
                this.isAttacking = true;
            }
        }

                // Because the counter is post-decremented, it passes through 20 down to 1 before
                // firing again, so the shots come 21 ticks apart while the target stays more than
                // five blocks away (squared distance above 25).
                LivingEntity target = this.m_5448_();
        if (target != null) {
            // 目标距离超过5格时按冷却发射子弹
            double distance = this.m_20280_(target);
            if (distance > 25.0) {
                if (longRangeAttackCooldown-- <= 0) {
                    longRangeAttackCooldown = 20; // 每秒发射一次
                this.triggerAnim("skill1", "Skill1");

                // Stopping navigation, zeroing motion and applying a 20-tick slowness keeps the
                // entity planted for the shot.
                this.m_21573_().m_26573_();
                this.m_20256_(Vec3.f_82478_);
                this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 244, false, false));

                // The bullet is spawned only on the server, while the animation trigger above runs
                // on both sides.
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    BulletProjectile bulletProjectile = new BulletProjectile(this.m_9236_(), this);
                    bulletProjectile.m_6034_(this.m_20185_(), this.m_20186_() + this.m_20192_(), this.m_20189_());
                    // The bullet starts at the entity's eye height and travels along the
                    // normalized eye-to-eye vector at speed 1.5 with spread 1.0.
                    Vec3 direction = target.m_146892_().m_82546_(this.m_146892_()).m_82541_();
                    bulletProjectile.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, 1.5F, 1.0F);
                    serverLevel.m_7967_(bulletProjectile);
                }
            }
            }
        }
    }
}
