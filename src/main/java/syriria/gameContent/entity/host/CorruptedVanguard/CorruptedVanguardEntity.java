/*
 * Defines a Matured hostile mob that picks its attack from the m_20280_ value to its target. Above
 * 16.0 it shoots a SmallFireball through performRangedAttack; otherwise it hits for a fixed 8.0,
 * pulses an aura, and hands a target whose m_6084_ is false to EntityExchange. Every shot goes
 * through performRangedAttack and so shares one attackCooldown, which m_8119_ counts down together
 * with modeSwitchCooldown. Ranged mode, in which m_8119_ fires at mid range on its own, is entered
 * at random after a shot or by the priority-3 goal, and it ends when its timer runs out. Incoming
 * damage is cut to a fifth and answered with an aura.
 */
package syriria.gameContent.entity.host.CorruptedVanguard;

import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.gameContent.entity.baseEntity.Matured;
import syriria.unit.methodUnit.AuraDamageUnit;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/** 腐化尖兵实体。 */
public class CorruptedVanguardEntity extends Matured {

    /**
     * Squared to 400 for the fire check in m_8119_, and used as the default radius of
     * RangedAttackGoal.
     */
    private static final double RANGED_ATTACK_RANGE = 20.0;        // 远程攻击范围
    /**
     * Squared to 16 for the lower bound of the m_8119_ fire check; canAttack also reads it.
     */
    private static final double RANGED_ATTACK_MIN_RANGE = 4.0;      // 远程攻击最小范围
    private static final int RANGED_ATTACK_INTERVAL = 20;           // 远程攻击间隔（ticks）
    /**
     * Read only as a ratio to 50, so 50 gives a velocity factor of 20 in performRangedAttack and
     * 100 would give 40.
     */
    private static final float RANGED_ATTACK_SPEED = 50.0f;          // 火球飞行速度
    private static final float RANGED_ATTACK_DAMAGE = 15.0f;         // 火球造成的直接伤害

    /**
     * Set by switchToRangedMode and cleared by switchToMeleeMode; while it is true, each m_8119_
     * call tries a shot.
     */
    private boolean isRangedMode = false;
    /**
     * Calls left before performRangedAttack may fire again. Every caller goes through that method,
     * so this single counter limits shots from doHurtGoal, m_8119_ and the goals alike.
     */
    private int attackCooldown = 0;
    /**
     * Calls left in ranged mode. m_8119_ switches back to melee on the call that takes it from 1
     * to 0; a value of 0 means no timer is running.
     */
    private int modeSwitchCooldown = 0;

    public CorruptedVanguardEntity(final EntityType<? extends Monster> type, final Level level) {
        super(type, level);
        this.setDieTime(40);
        this.setDoHurtCooldown(10);
        this.setDoHurtDistance(5.0F);
        this.setDieRandome(0);
        this.setMinHitsToKill(9);              // 至少被攻击9下才会死亡
        this.setInvulnerableDuration(20);      // 死亡后无敌20tick防止连续死亡

        // A random starting delay, so instances created together do not all fire on the same call.
        this.attackCooldown = this.f_19796_.m_188503_(RANGED_ATTACK_INTERVAL);
    }

    /**
     * Starts from Zombie.m_34328_ and overrides five attributes; the f_22279_ value 0.19D is the
     * one switchToMeleeMode restores.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 55.0D)
                .m_22268_(Attributes.f_22281_, 12.0D)
                .m_22268_(Attributes.f_22279_, 0.19D)
                .m_22268_(Attributes.f_22277_, 100.0F)
                .m_22268_(Attributes.f_22284_, 15.0D);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float damage) {
        // For positive damage the entity takes a fifth and the aura gets the full amount plus 8. A
        // 10.0 hit passes 2.0 to super and 18.0 to AuraDamageUnit.doHurt. Zero or negative damage
        // goes to super unchanged, with no aura and no animation.
        float maxcd = (float) (damage*0.2);
        if (damage > 0) {
            float damageToUse = damage + 8.0F;
            // 受伤时对周围造成反击伤害，自身只承受两成伤害
            AuraDamageUnit.doHurt(this, 3.0f, Vec3.f_82478_, damageToUse,  (float)this.m_21133_(Attributes.f_22284_) + 10.0f,true,false,true);
            // The "pro" controller and trigger names must match the ones registered in
            // registerControllers.
            this.triggerAnim("pro", "pro");
            return super.m_6469_(damageSource, maxcd);
        }
        return super.m_6469_(damageSource, damage);
    }

    @Override
    public boolean m_6785_(final double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public void doHurtGoal(final LivingEntity target) {
        // The parent's handling runs first; the ranged branch below may do nothing while
        // attackCooldown is still running.
        super.doHurtGoal(target);

        double distance = this.m_20280_(target);

        // 如果距离大于16格，使用远程攻击
        if (distance > 16.0) {
            this.performRangedAttack(target);
        } else {
            // 近战攻击
            this.performMeleeAttack(target);
        }
    }

    private void performMeleeAttack(LivingEntity target) {
        // Fixed 8.0 damage, independent of the f_22281_ value, which feeds the aura call below
        // instead.
        target.m_6469_(target.m_269291_().m_269333_(this), 8.0f);
        this.triggerAnim("skill2", "skill2");

        AuraDamageUnit.dohurthealthup(this, 4.0f, Vec3.f_82478_,
                (float) this.m_21133_(Attributes.f_22281_), 6.0f,
                true, false, true, 1.0f);

        // Checked after both the hit and the aura, so a target they leave with m_6084_ false is
        // handed to EntityExchange.
        if (!target.m_6084_()) {
            EntityExchange.tryConvertEntity(target);
        }
    }

    private void performRangedAttack(LivingEntity target) {
        // Every shot, from any caller, stops here while attackCooldown is above zero.
        if (this.attackCooldown > 0) {
            return;
        }

        // 播放发射音效
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11705_, SoundSource.HOSTILE,
                1.0F, 1.0F + this.f_19796_.m_188501_() * 0.4F);

        // 向目标方向发射火球
        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20227_(0.5D) - this.m_20227_(0.5D);
        double dz = target.m_20189_() - this.m_20189_();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Guards the normalising divisions below against a length near zero.
        if (distance < 0.0001) {
            // 与目标重合时随机取一个水平方向
            dx = this.f_19796_.m_188583_();
            dy = 0.0;
            dz = this.f_19796_.m_188583_();
            distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        }

        // Unit direction: a target 10 away along X gives (1, 0, 0).
        double unitX = dx / distance;
        double unitY = dy / distance;
        double unitZ = dz / distance;

        // With RANGED_ATTACK_SPEED at 50 this is 20, so that example yields powers of about (20,
        // 0, 0) before the noise.
        double speed = 20 * (RANGED_ATTACK_SPEED / 50.0); // 假设基准速度为20
        double perturb = 0.1; // 精准度扰动

        // Each axis gets its own random noise scaled by 0.1, so shots do not all follow the same
        // line.
        double powerX = unitX * speed + this.f_19796_.m_188583_() * perturb;
        double powerY = unitY * speed + this.f_19796_.m_188583_() * perturb;
        double powerZ = unitZ * speed + this.f_19796_.m_188583_() * perturb;

        this.triggerAnim("skill1", "skill1");
        SmallFireball fireball = new SmallFireball(this.m_9236_(), this, powerX, powerY, powerZ);
        fireball.m_6034_(this.m_20185_(), this.m_20227_(0.5D) + 0.4D, this.m_20189_());
        // After the spawn, attackCooldown is reset to at least 20 calls plus a random extra.
        this.m_9236_().m_7967_(fireball);

        // 重置攻击冷却
        this.attackCooldown = RANGED_ATTACK_INTERVAL + this.f_19796_.m_188503_(RANGED_ATTACK_INTERVAL);

        // 随机切换模式
        if (this.f_19796_.m_188503_(3) == 0) {
            // This also runs for shots fired while already in ranged mode, so a later shot can
            // replace modeSwitchCooldown and lengthen the mode.
            this.switchToRangedMode(60 + this.f_19796_.m_188503_(40));
        }
    }

    private void switchToRangedMode(int duration) {
        this.isRangedMode = true;
        this.modeSwitchCooldown = duration;
        // Changes the f_22279_ base value for as long as ranged mode lasts; switchToMeleeMode sets
        // it back.
        this.m_21051_(Attributes.f_22279_).m_22100_(0.22D);
    }

    private void switchToMeleeMode() {
        this.isRangedMode = false;
        // 0.19D equals the createAttributes value, so leaving ranged mode returns f_22279_ to its
        // spawn value.
        this.m_21051_(Attributes.f_22279_).m_22100_(0.19D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Timers count down before the fire check, so a cooldown of 1 still allows a shot on this
        // same call.
        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }

        if (this.modeSwitchCooldown > 0) {
            this.modeSwitchCooldown--;
            // The mode ends before the check below, so the call that drains the timer fires no
            // shot.
            if (this.modeSwitchCooldown == 0) {
                this.switchToMeleeMode();
            }
        }

        if (this.isRangedMode) {
            LivingEntity target = this.m_5448_();
            if (target != null) {
                double distance = this.m_20280_(target);
                // m_20280_ is compared here with the squared bounds 400 and 16, so ranged mode
                // fires only between them.
                if (distance <= RANGED_ATTACK_RANGE * RANGED_ATTACK_RANGE &&
                        distance >= RANGED_ATTACK_MIN_RANGE * RANGED_ATTACK_MIN_RANGE) {
                    this.performRangedAttack(target);
                }
            }
        }
    }

    /**
     * Goals in f_21345_ split the work by distance. The priority-1 goal runs whenever there is a
     * target and either moves toward it or shoots. The priority-2 melee goal takes only the near
     * case, and the priority-3 goal may switch to ranged mode.
     */
    @Override
    protected void m_8099_() {
        // 0. 浮空行为
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // 1. 高优先级：远程攻击（距离足够时）
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this) {
            // This goal replaces the start, continue and per-call logic of RangedAttackGoal, so
            // its radius and sight settings go unused here. This field hides the inherited
            // attackTime: only m_8037_ below reads it, while the inherited m_8056_ and m_8041_
            // reset the other field.
            private int attackTime = -1;
            @Override
            public boolean m_8036_() {
                // 只要有目标就执行此Goal，以便能看向目标
                return this.mob.m_5448_() != null;
            }

            @Override
            public boolean m_8045_() {
                // 只要还有目标就继续执行，便于进入else分支并寻路
                return this.m_8036_();
            }

            @Override
            public void m_8037_() {
                LivingEntity target = this.mob.m_5448_();
                if (target == null) {
                    return;
                }

                double distance = this.mob.m_20280_(target);
                boolean canSee = this.mob.m_21574_().m_148306_(target);

                // 仅在16格以外且能看见目标时执行远程型AI
                if (distance > 16.0 && canSee) {
                    // 像父类一样，先看向目标
                    this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
                    // The pre-decrement takes -1 to -2, so the first call that qualifies fires at
                    // once. After that the wait is 20 plus a random extra, and attackCooldown may
                    // still block the shot.
                    if (--this.attackTime <= 0) {
                        // 发起远程攻击
                        CorruptedVanguardEntity.this.performRangedAttack(target);
                        this.attackTime = 20 + this.mob.f_19796_.m_188503_(20);
                    }
                } else {
                    // 不满足远程攻击条件，则移动
                    this.mob.m_21573_().m_5624_(target, 1.0D);
                    // Back to -1, so the next time the conditions hold the goal fires on its first
                    // call.
                    this.attackTime = -1;
                }
            }
        });

        // 2. 中优先级：近战攻击（距离太近时）
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8036_() {
                // The start test is replaced entirely: only a target whose m_20280_ is at most
                // 16.0 qualifies.
                LivingEntity target = this.f_25540_.m_5448_();
                if (target == null) return false;

                double distance = this.f_25540_.m_20280_(target);
                return distance <= 16.0; // 仅16格以内用近战，否则交给远程Goal
            }
            @Override
                    public boolean m_8045_() {
                // Keeps running only while super agrees and a target is still present.
                return super.m_8045_() && f_25540_.m_5448_() != null;
                    }

                @Override
            public void m_8037_() {
                LivingEntity target = this.f_25540_.m_5448_();
                if (target == null) return;

                double distance = this.f_25540_.m_20280_(target);
                // Beyond 64.0 the goal calls its own m_8041_ and skips super's per-call work.
                if (distance > 64.0) {
                    this.m_8041_();
                    return;
                }
                super.m_8037_();
            }
        });

        // 3. 定期检查距离，决定是否进入远程模式
        CorruptedVanguardEntity outer = this;
        // Counts its own m_8037_ calls and checks on every 20th. checkTime is not reset when the
        // goal starts again, so a partial count carries over.
        this.f_21345_.m_25352_(3, new Goal() {
            private int checkTime = 0;
            @Override
            public boolean m_8036_() {
                return outer.m_5448_() != null;
            }
            @Override
            public void m_8037_() {
                this.checkTime++;
                if (this.checkTime >= 20) {
                    this.checkTime = 0;
                    LivingEntity target = outer.m_5448_(); // 使用外层变量
                    if (target == null) return;

                    double distance = outer.m_20280_(target);
                    // Switches only from melee mode, only beyond 64.0, and only on a random
                    // chance; ranged mode then lasts 100 calls plus a random extra.
                    if (!outer.isRangedMode && distance > 64.0 && outer.f_19796_.m_188503_(5) == 0) {
                        outer.switchToRangedMode(100 + outer.f_19796_.m_188503_(80));
                    }
                }
            }
        });

        // 4. 目标选择
        if (this.m_5448_() == null) {
            // Added only if m_5448_ is null at the time m_8099_ runs.
            this.f_21345_.m_25352_(4, new FoundTarget(this, 60.0, 1, false, true));
        }

        // f_21346_ holds this NearestAttackableTargetGoal for Player, separate from the goals in
        // f_21345_.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    // 静态内部类，仿照原版 RangedAttackGoal 的实现
    private static class RangedAttackGoal extends Goal {
        /**
         * Approaches until the target is within attackRadiusSqr and in sight, then stands still
         * and counts attackTime up to attackIntervalMin before each shot.
         */
        protected final CorruptedVanguardEntity mob;
        protected final double speedModifier;
        protected final float attackRadiusSqr;
        protected final int attackIntervalMin;
        protected final int attackIntervalMax;
        protected int attackTime = -1;
        protected int seeTime;
        protected final boolean requiresLineOfSight;

        public RangedAttackGoal(CorruptedVanguardEntity mob) {
            // Defaults: speed 1.0, interval 40, radius RANGED_ATTACK_RANGE squared to 400, sight
            // required.
            this(mob, 1.0D, 40, (float)RANGED_ATTACK_RANGE, true);
        }

        public RangedAttackGoal(CorruptedVanguardEntity mob, double speedModifier, int attackInterval, float attackRadius, boolean requiresLineOfSight) {
            this.mob = mob;
            this.speedModifier = speedModifier;
            this.attackIntervalMin = attackInterval;
            // With the default 40 this gives 60, so the random wait set after a shot is bounded by
            // 21.
            this.attackIntervalMax = attackInterval + 20;
            this.attackRadiusSqr = attackRadius * attackRadius;
            this.requiresLineOfSight = requiresLineOfSight;
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.mob.m_5448_();
            if (target == null || !target.m_6084_()) {
                return false;
            }
            return this.canAttack(target);
        }

        protected boolean canAttack(LivingEntity target) {
            double distance = this.mob.m_20280_(target);
            boolean canSee = !this.requiresLineOfSight || this.mob.m_21574_().m_148306_(target);
            // All three must hold: within the squared radius, at least RANGED_ATTACK_MIN_RANGE,
            // and in sight when sight is required.
            return distance <= this.attackRadiusSqr && distance >= RANGED_ATTACK_MIN_RANGE && canSee;
        }

        @Override
        public boolean m_8045_() {
            // Also keeps running after the target stops qualifying, for as long as
            // m_21573_().m_26571_() is false.
            return this.m_8036_() || !this.mob.m_21573_().m_26571_();
        }

        @Override
        public void m_8056_() {
            this.attackTime = 0;
            this.seeTime = 0;
        }

        public void m_8041_() {
            this.seeTime = 0;
            this.attackTime = -1;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.mob.m_5448_();
            if (target == null) return;

            double distance = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
            boolean canSee = this.mob.m_21574_().m_148306_(target);
            if (canSee) {
                ++this.seeTime;
            } else {
                this.seeTime = 0;
            }

            this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

            // Out of range or out of sight: move toward the target at speedModifier and restart
            // the count from 0.
            if (distance > this.attackRadiusSqr || !canSee) {
                this.mob.m_21573_().m_5624_(target, this.speedModifier);
                this.attackTime = 0;
            } else {
                this.mob.m_21573_().m_26573_();
                ++this.attackTime;
            }

            // A shot fires only when attackTime equals attackIntervalMin exactly. While it is
            // negative and in range, it rises by 2 per call. Set to -5 after a shot, it goes -3,
            // -1, 0, then 1 up to 40, so the next shot comes 43 calls later.
            if (this.attackTime > 0 && this.attackTime == this.attackIntervalMin) {
                if (canSee && distance <= this.attackRadiusSqr) {
                    // 调用发射方法
                    this.mob.performRangedAttack(target);
                }
                // A negative wait bounded by attackIntervalMax - attackIntervalMin + 1; leaving
                // range resets attackTime to 0 and drops the wait.
                this.attackTime = -this.mob.f_19796_.m_188503_(this.attackIntervalMax - this.attackIntervalMin + 1);
            } else if (this.attackTime < 0) {
                ++this.attackTime;
            }
        }
    }


    /**
     * 0 shoots a small fireball, 1 a large one, and any other value does nothing; neither path
     * checks attackCooldown or plays an animation.
     */
    public void shootSpecialFireball(LivingEntity target, int fireballType) {
        switch (fireballType) {
            case 0:
                this.shootSmallFireball(target);
                break;
            case 1:
                this.shootLargeFireball(target);
                break;
            default:
                break;
        }
    }

    private void shootSmallFireball(LivingEntity target) {
        // Uses the raw offset to the target as its power, with no normalising or noise, unlike
        // performRangedAttack.
        SmallFireball fireball = new SmallFireball(this.m_9236_(), this,
                target.m_20185_() - this.m_20185_(),
                target.m_20227_(0.5D) - this.m_20227_(0.5D),
                target.m_20189_() - this.m_20189_());
        fireball.m_6034_(this.m_20185_(), this.m_20227_(0.5D) + 0.5D, this.m_20189_());
        this.m_9236_().m_7967_(fireball);
    }

    private void shootLargeFireball(LivingEntity target) {
        // Same aim as the small fireball, spawned 0.5 above m_20227_(0.5D); the final 1 is passed
        // straight to LargeFireball.
        LargeFireball fireball = new LargeFireball(this.m_9236_(), this,
                target.m_20185_() - this.m_20185_(),
                target.m_20227_(0.5D) - this.m_20227_(0.5D),
                target.m_20189_() - this.m_20189_(), 1);
        fireball.m_6034_(this.m_20185_(), this.m_20227_(0.5D) + 0.5D, this.m_20189_());
        this.m_9236_().m_7967_(fireball);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 基础行走动画控制器
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
        // Controller and trigger names must match the triggerAnim calls: skill2 in
        // performMeleeAttack, skill1 in performRangedAttack, and pro in m_6469_.
        controllers.add(new AnimationController<>(this, "skill2", 0, this::dohurt).triggerableAnim("skill2", SKILL2));
        controllers.add(new AnimationController<>(this, "jumping", 3, this::rip).triggerableAnim("jumping", JUMPING));
        controllers.add(new AnimationController<>(this, "skill1", 0, this::dohurt).triggerableAnim("skill1", SKILL1));
        controllers.add(new AnimationController<>(this, "pro", 0, this::dohurt).triggerableAnim("pro", PRO));
    }

    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation SKILL1 = RawAnimation.begin().thenPlay("skill1");
    private final RawAnimation JUMPING = RawAnimation.begin().thenPlay("jumping");
    private final RawAnimation SKILL2 = RawAnimation.begin().thenPlay("skill2");
    private final RawAnimation PRO = RawAnimation.begin().thenPlay("pro");

    private <E extends CorruptedVanguardEntity> PlayState predicate(AnimationState<E> event) {
        // Picks the looping RUN clip while event.isMoving() is true and REST otherwise; both keep
        // the controller playing.
        if (event.isMoving()) {
            event.getController().setAnimation(RUN);
            return PlayState.CONTINUE;
        } else {
            event.getController().setAnimation(REST);
            return PlayState.CONTINUE;
        }
    }

    /**
     * Returning STOP keeps these controllers idle except for animations started with triggerAnim.
     */
    private <E extends CorruptedVanguardEntity & GeoAnimatable> PlayState dohurt(final AnimationState<E> event) {
        return PlayState.STOP;
    }

    private <E extends CorruptedVanguardEntity & GeoAnimatable> PlayState rip(final AnimationState<E> event) {
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }

    public boolean m_7243_(final ItemStack stack) {
        return false;
    }
}
