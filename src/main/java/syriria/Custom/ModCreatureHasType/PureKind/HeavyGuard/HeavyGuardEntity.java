/*
 * Defines a hostile melee mob that fights by team, turns slowly toward its target and dashes at it
 * from time to time. Each tick runs BlockBreaker, then the base tick, then turns yaw and pitch
 * toward the current target, may start a dash, and applies AuraDamage on every tick while a dash
 * lasts. The fields jumpCooldown and inJumpTime are shared by those steps, so their order within
 * the tick decides when the next dash can start. Hits through CdoHurtTarget and kills during a
 * dash both end in onKillTarget, which heals the mob and adds world progress. The team is saved
 * and restored by its enum name.
 */
package syriria.Custom.ModCreatureHasType.PureKind.HeavyGuard;

import syriria.Api.ICustomAttack;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.CreatureAI.Type.PoType;
import syriria.Custom.CreatureAI.Type.getType;
import syriria.Custom.method.BlockBreaker;
import syriria.Custom.method.RandmoMethod;
import syriria.Custom.skill.impl.CreatureSkill.AddEffect;
import syriria.Custom.skill.impl.CreatureSkill.AuraDamage;
import syriria.Custom.skill.impl.CreatureSkill.CustomMeleeAttackGoal;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;
import syriria.CustomMethod.Effect.DeadEffect;
import syriria.Date.ReignProgressData;
import syriria.Init.ItemRegister;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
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

public class HeavyGuardEntity extends Monster implements GeoEntity, ITeamEntity, getType, ICustomAttack {
    /**
     * Returned by getPoType; it is public and not final, so other code can replace it for a single
     * instance.
     */
    public PoType type = PoType.JI_BIAN_TI;

    @Override
    public PoType getPoType() {
        return type;
    }

    /**
     * Synced boolean registered for this class; the constructor sets it to false and nothing else
     * in this class writes it.
     */
    private static final EntityDataAccessor<Boolean> onCollective = SynchedEntityData.m_135353_(HeavyGuardEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced counter whose starting value comes from the world phase at construction: 2 + phase *
     * 5, so phase 0 gives 2 and phase 2 gives 12.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH = SynchedEntityData.m_135353_(HeavyGuardEntity.class, EntityDataSerializers.f_135028_);
    public Team EntityTeam;
    public void removeTwoHealth(float diff) {
        // Only the server changes synced data and clients receive the new value, so a call on the
        // client returns without effect.
        if (m_9236_().f_46443_) return;
        // The float is cast to int before subtracting, which truncates toward zero (2.9 removes
        // 2), and the result is not clamped, so the counter can go below zero.
        f_19804_.m_135381_(TWOHEALTH, (f_19804_.m_135370_(TWOHEALTH) - (int)diff));
    }
    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        return super.m_6469_(damageSource, amount);
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // Spawns the upward burst first, then lets the base class run its death handling.
        DeadEffect.BurstUpward(m_9236_(), this, 30, 0.8f, 1.2f, 1f);
        super.m_6667_(damageSource);
    }
    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }
    @Override
    public void setEntityTeam(Team team) {
        EntityTeam = team;
    }
    @Override
    public boolean shouldAttack(ITeamEntity other) {
        // Teams are compared by reference, so two entities with the same Team value, including
        // both null, never attack each other, and any other pair counts as enemies.
        return getEntityTeam() != other.getEntityTeam();
    }
    private final AnimatableInstanceCache cache =
            GeckoLibUtil.createInstanceCache(this);
    public HeavyGuardEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Every new guard starts on POLLUTIONER; a team read from saved data in m_7378_ replaces
        // it.
        EntityTeam = Team.POLLUTIONER;
        // The phase is read only once, here, so a guard keeps its starting counter even if the
        // world phase changes later.
        f_19804_.m_135372_(TWOHEALTH, 2 + ReignProgressData.getPhase(level) * 5);
        f_19804_.m_135372_(onCollective, false);
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with a 10-tick blend between animations; predicate is asked each time
        // which animation should play.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }
    protected <E extends HeavyGuardEntity> PlayState predicate(AnimationState<E> event) {
        // Movement picks run and anything else picks rest; both branches return CONTINUE, so the
        // controller always has an animation playing.
        if (event.isMoving()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("run"));
            return PlayState.CONTINUE;
        }

        event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }
    @Override
    protected void m_8099_() {
        // Lower numbers win when goals want the same controls; two goals share priority 1 and two
        // share priority 2.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                // Keeps the vanilla melee goal running only while the mob still has a target, in
                // addition to the base checks.
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0, 100, 10.0));
        //敌意并锁定生物
        this.f_21345_.m_25352_(1, new FoundTarget(
                this,
                80.0,      // 检测距离
                1,           // 视觉检测
                false,       // 不需要视线
                true        // 嗅觉检测
        ));//搜索范围，目标，是否需要视线(若有射线则无论黑暗还是什么都能锁定)，气味
        // This is the only goal added to the target selector; FoundTarget above is added to the
        // goal selector alongside the movement goals.
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        // A second melee goal at priority 2, using the same 0.23 that createAttributes sets.
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this,0.23,false,1.0));
    }
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Stores the team by enum name, and m_7378_ turns it back with valueOf, so renaming a Team
        // constant makes existing saves load the fallback team.
        tag.m_128359_("EntityTeam", this.EntityTeam.name());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        String teamName = tag.m_128461_("EntityTeam");
        try {
            // A missing or unknown name makes valueOf throw, and the guard falls back to
            // POLLUTIONER instead of failing to load.
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER;
        }
    }
    @Override
    public boolean m_7327_(Entity entity) {
        // Returns false without dealing any damage, so the base melee hit does nothing for this
        // mob.
        return false;
    }
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
        // A single roll below 0.25 gives a 25% chance; both items drop together or neither does,
        // on top of the base drops.
        if (this.f_19796_.m_188501_() < 0.25F) {
            this.m_19983_(new ItemStack((ItemLike) ItemRegister.HUO_XING_JI_ROU.get()));
            this.m_19983_(new ItemStack((ItemLike) ItemRegister.CRAZY_HEART.get()));
        }
    }
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the zombie attribute set and overrides seven values; each m_22268_ call
        // replaces the zombie's default for that attribute.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 350)
                .m_22268_(Attributes.f_22281_, 4.)
                .m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22277_, 20.0)
                .m_22268_(Attributes.f_22284_, 15.5)
                .m_22268_(Attributes.f_22283_, 4.)
                .m_22268_(Attributes.f_22278_, 1);
    }
    private boolean isKillOther = false;
    private int cooldown = 0;
    /**
     * These three constants are only passed to BlockBreaker.onEntityTick, which decides what they
     * mean.
     */
    private static final int COOLDOWN_TICKS = 10;
    private static final double SPEED_THRESHOLD = 0.0;
    private static final float MAX_BLOCK_HARDNESS = 50.0f; // 最大方块硬度

    @Override
    public void m_8119_() {
        // 处理自定义逻辑
        BlockBreaker.onEntityTick(this , COOLDOWN_TICKS, SPEED_THRESHOLD, MAX_BLOCK_HARDNESS);
        // BlockBreaker runs before the base tick, so it works on the state left by the previous
        // tick.
        super.m_8119_();

        // 确保周围有目标，并调整yaw使其面向目标

        if (this.m_5448_() != null) {  // 确保有一个攻击目标
            // 当前实体的yaw
            float currentYaw = this.m_146908_();
            float currentPitch = this.m_146909_();

            // 目标的yaw
            double dx = this.m_5448_().m_20185_() - this.m_20185_();
            double dy = this.m_5448_().m_20186_() - this.m_20186_();
            double dz = this.m_5448_().m_20189_() - this.m_20189_();
            // atan2(dz, dx) is measured from the +x axis, and subtracting 90 converts it to yaw; a
            // target straight along +z (dx 0, dz 1) gives 90 - 90 = 0.
            float targetYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
            // Points towards the target. lerpRotation then moves yaw and pitch at most 1 degree per
            // tick towards it.
            float targetPitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));

            // 设置最大转向速度
            float maxTurnSpeed = 1.0f;

            // 计算目标yaw与当前yaw的差值，并限制转向速率
            float newYaw = lerpRotation(currentYaw, targetYaw, maxTurnSpeed);
            // Pitch is negative when the target is higher: dy 1 over a flat distance of 1 gives
            // -45.
            float newPitch = lerpRotation(currentPitch, targetPitch, maxTurnSpeed);

            // 设置新的yaw和pitch
            this.m_146922_(newYaw);
            // Both angles are set after the base tick, so this turn replaces any rotation the base
            // AI chose during this tick.
            this.m_146926_(newPitch);
        }


        // 生成方向向量，并朝指定目标冲刺
        if (this.m_5448_() != null && jumpCooldown >= 200 && m_20270_(this.m_5448_()) < 60) {
            if (this.m_5448_() != null) {
                // A dash gives 40 ticks of AuraDamage calls, counted down further below.
                inJumpTime = 40;  // 设置冲刺持续时间
                Vec3 direction = new Vec3(
                        this.m_5448_().m_20185_() - this.m_20185_(),
                        this.m_5448_().m_20186_() + 1 - this.m_20186_(),
                        this.m_5448_().m_20189_() - this.m_20189_()
                );
                // The aim point is one block above the target's feet; normalizing and then scaling
                // by 3 gives a velocity of length 3 whatever the distance, so targets 10 and 50
                // blocks away get the same push.
                direction = direction.m_82541_();

                // 控制冲刺速度
                double speed = 3.0;
                this.m_20256_(direction.m_82490_(speed));

                // 重置冲刺冷却时间
                jumpCooldown = 0;
            }
        }

        // 冲刺处理
        if (inJumpTime > 0) {
            inJumpTime--;
            // Runs on each remaining dash tick, so one dash makes 40 calls; the motion passed here
            // is the zero vector the field is created with.
            AuraDamage.doHurt(this, 10f, motion, 12f, 5f, true, false, true);

            // 目标已死亡则触发击杀效果
            if (this.m_5448_() != null && this.m_5448_().m_21223_() <= 0.0F) {
                // Checked on each dash tick: if the target's health is already at or below zero,
                // the kill reward is granted.
                onKillTarget(this.m_5448_());
            }
        }

        // 冲刺冷却
        if (jumpCooldown < 200) {
            // jumpCooldown starts at 200, so a dash is allowed on the first tick that has a target
            // within 60 blocks; after a dash it climbs from 0 by one per tick and stops at 200,
            // which gives 200 ticks between dashes.
            jumpCooldown++;
        }
    }

    private Vec3 motion = new Vec3(0,0,0);
    private float lerpRotation(float current, float target, float maxTurnSpeed) {
        // Java's % keeps the sign of the left operand, so the difference lies in (-360, 360) and
        // is then wrapped into [-180, 180] to turn the short way round; current 350 and target 10
        // give -340, wrapped to 20, clamped to 1, result 351.
        float angleDifference = (target - current) % 360.0F;
        if (angleDifference > 180.0F) {
            angleDifference -= 360.0F;
        } else if (angleDifference < -180.0F) {
            angleDifference += 360.0F;
        }

        float clampedDifference = Math.min(Math.max(angleDifference, -maxTurnSpeed), maxTurnSpeed);
        return current + clampedDifference;
    }
    private int jumpCooldown = 200; // 冲刺冷却计时
    private int inJumpTime = 0;  // 冲刺剩余时间
    public boolean m_6094_() {
        return false;
    }
    /**
     * Read back through the custom-attack getters at the end of the class: range 10, damage 100,
     * interval 0.7.
     */
    private final float attackDistance = 10f;
    private final float attackDamage = 100f;
    private final float attackInterval = 0.7f;
    @Override
    public boolean CdoHurtTarget(Entity target, float damage, float attackDistance, float attackInterval) {
        // 尝试让受害实体产生瘴气
        if (target instanceof LivingEntity livingTarget) {
            // The effect roll happens before the damage, so the target can gain POLLUTION even
            // when the hit below fails.
            if (RandmoMethod.RandmoMethod(80)) {
                AddEffect.giveTargeEffects(livingTarget, "POLLUTION", 60, 1);
            }
            // The return value reflects only this first hit; the extra damage that follows does
            // not change it.
            boolean success = livingTarget.m_6469_(this.m_269291_().m_269333_(this), damage);
            // 如果目标是玩家，造成额外的伤害
            if (target instanceof Player) {
                // Players take an extra 0.1 from a second source taken from the level's damage
                // sources, while every other living target gets TreaHurtTarge.TrueHurt with 5
                // instead.
                DamageSource voidDamage = target.m_9236_().m_269111_().m_269341_();
                target.m_6469_(voidDamage, 0.1F);
            } else  TreaHurtTarge.TrueHurt(livingTarget, 5);
            // 检查目标是否死亡，触发胜利效果
            if (livingTarget.m_21223_() <= 0.0F) {
                // A kill here sets the flag and then calls onKillTarget, which sets it again; a
                // target that is not living returns false with no effect.
                isKillOther = true; // 触发胜利效果
                onKillTarget(livingTarget); // 调用 onKillTarget 方法
            }
            return success;
        }
        return false;
    }
    @Override
    public void onKillTarget(Entity target) {
        if (target instanceof LivingEntity) {
            // Adds 10 to current health, applies regeneration and adds 2 to world progress; an
            // entity that is not living gets none of these.
            this.m_21153_(this.m_21223_() + 10.0F);
            this.isKillOther = true;
            AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");
            ReignProgressData.addToWorldProgress(m_9236_(),2);
        }
    }
    //自定义AI攻击部分
    @Override
    public float getCustomAttackDistance() {return attackDistance;}
    @Override
    public float getCustomAttackDamage() {return attackDamage;}
    @Override
    public float getCustomAttackInterval() {return attackInterval;}
    /**
     * Always true, so the values above are always the ones offered to ICustomAttack callers.
     */
    @Override
    public boolean shouldUseCustomAttack() {return true;}
}
