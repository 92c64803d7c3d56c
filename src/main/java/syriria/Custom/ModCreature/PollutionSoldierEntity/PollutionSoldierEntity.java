/*
 * Defines a GeckoLib-animated monster that belongs to a team, fights in melee up close and fires
 * bullets at targets farther away, and keeps an extra integer pool that is synced to clients. The
 * constructor sets the team and seeds the pool from the world's reign phase. Goals registered in
 * m_8099_ drive movement and targeting, while m_8119_ runs the ranged attack each tick. Melee
 * hits, gaining a first target and ranged shots each fire a named trigger on one of the animation
 * controllers. Those controllers share a predicate that otherwise loops run or rest. The team and
 * the pool survive saves through the NBT write/read pair.
 */
package syriria.Custom.ModCreature.PollutionSoldierEntity;

import syriria.Custom.CreatureAI.Goal.CollectiveMindGoal;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.CreatureAI.Type.PoType;
import syriria.Custom.CreatureAI.Type.getType;
import syriria.Custom.ModProjectile.BulletProjectile;
import syriria.Custom.method.RandmoMethod;
import syriria.Custom.skill.impl.CreatureSkill.AddEffect;
import syriria.Custom.skill.impl.CreatureSkill.CustomMeleeAttackGoal;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;
import syriria.CustomMethod.Effect.DeadEffect;
import syriria.Date.ReignProgressData;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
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

public class PollutionSoldierEntity extends Monster implements GeoEntity, ITeamEntity, getType {
    public PoType type =PoType.JI_HUMAN;
    @Override
    public PoType getPoType() {
        return type;
    }
    /**
     * Client-synced boolean, defined as false when the entity is constructed.
     */
    private static final EntityDataAccessor<Boolean> onCollective =
            SynchedEntityData.m_135353_(PollutionSoldierEntity.class, EntityDataSerializers.f_135035_);


    /**
     * Client-synced integer pool: it starts at 2 plus five per reign phase, grows when a melee hit
     * kills, shrinks through removeTwoHealth, and is saved under "TwoHealth".
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH =
            SynchedEntityData.m_135353_(PollutionSoldierEntity.class, EntityDataSerializers.f_135028_);



    /**
     * Subtracts diff from the pool on the server only; the float is truncated first, so 2.9
     * removes 2 and 0.5 removes nothing, and no lower bound stops the pool going negative.
     */
    public void removeTwoHealth(float diff) {
        if (this.m_9236_().f_46443_) {
            // 客户端不处理
            return;
        }


        this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) - (int) diff);
    }
    @Override
    public boolean m_6469_(DamageSource damageSource, float amount ) {

        // Damage is handled entirely by the base class; the pool is not consulted here.
        return super.m_6469_(damageSource, amount);
    }
    /**
     * Set on the first death call; while true, m_8119_ skips all attack logic after the base tick.
     */
    private boolean isDying = false;
    private DamageSource deathDamageSource;
    private int deathAnimationTimer = 0;


    @Override
    public void m_6667_(DamageSource damageSource) {

        DeadEffect.BurstUpward(
                this.m_9236_(),
                this,
                30,    // count
                0.8f,  // radius
                1.2f,  // maxHeight
                1.0f   // particleSpeed
        );
        super.m_6667_(damageSource);

        // The guard keeps the first damage source if death is reported again. The freeze stops
        // pathing, clears the target (through the override below, which plays nothing for a null
        // target) and zeroes velocity so the body stays put.
        if (!isDying) {
            isDying = true;
            deathDamageSource = damageSource;

            // 持续停止移动
            this.m_21573_().m_26573_();

            // 清除目标
            this.m_6710_(null);

            // 速度清零
            m_20256_(Vec3.f_82478_);
        }


    }
    /**
     * Team compared in shouldAttack and saved by enum name; the constructor sets POLLUTIONER.
     */
    public Team EntityTeam;
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        this.EntityTeam = team;
    }

    /**
     * Teams are compared by identity, so two entities on the same team, or two with no team at
     * all, never count as enemies.
     */
    @Override
    public boolean shouldAttack(ITeamEntity e) {
        // 不同阵营攻击
        return this.getEntityTeam() != e.getEntityTeam();
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The pool starts at 2 + 5 × phase, so phase 0 gives 2 and phase 3 gives 17; a loaded save
     * then overwrites the team and the pool through m_7378_.
     */
    public PollutionSoldierEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);// 直接在这里初始化
        this.EntityTeam =Team.POLLUTIONER; // 直接在构造方法中设置默认值

        this.f_19804_.m_135372_(TWOHEALTH, 2+ (ReignProgressData.getPhase(level)*5));
        this.f_19804_.m_135372_(onCollective, false);
    }


    @Override
    protected void m_8099_() {

        // Lower priority numbers take precedence and equal numbers do not preempt each other;
        // three goals share priority 1 and two share priority 2.
        this.f_21345_.m_25352_(1, new CollectiveMindGoal(this));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false){
            @Override
            public boolean m_8045_() {
                // 当没有目标时停止攻击
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0, 100,10.0));
        this.f_21345_.m_25352_(1, new FoundTarget(this,20,1,false,true));
        // The target selector holds only the retaliation goal; FoundTarget is registered with the
        // movement goals instead.
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this,0.23,false,2));


    }


    /**
     * Writes the same two keys that m_7378_ reads back: the team as its enum name and the pool as
     * an int.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("EntityTeam", this.EntityTeam.name());
        tag.m_128405_("TwoHealth", this.f_19804_.m_135370_(TWOHEALTH));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The pool is only replaced when the key exists, so a tag without it keeps the phase-based
        // value from the constructor.
        if (tag.m_128441_("TwoHealth")) {
            this.f_19804_.m_135381_(TWOHEALTH, tag.m_128451_("TwoHealth"));
        }
        String teamName = tag.m_128461_("EntityTeam");
        // A name that is not a Team constant makes valueOf throw IllegalArgumentException, which
        // falls back to POLLUTIONER.
        try {

            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            // 如果名字不存在，使用默认值
            this.EntityTeam = Team.POLLUTIONER;
        }
    }


    /**
     * Starts from the zombie attribute set and overrides max health 18, attack damage 4, movement
     * speed 0.2, follow range 20, armor 5 and attack speed 4.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 18.0D)

                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 5.0D)
                .m_22268_(Attributes.f_22283_, 4.0D);
    }



    /**
     * Cache returned by getAnimatableInstanceCache, where GeckoLib keeps this entity's animation
     * state.
     */
    private final AnimatableInstanceCache animatableCache  = GeckoLibUtil.createInstanceCache(this);

    /**
     * REST, RUN and SKILL1 loop while active; SKILL2, FIND and the two death clips play once per
     * trigger.
     */
    private final RawAnimation REST =
            RawAnimation.begin().thenLoop("rest");


    private final RawAnimation RUN =
            RawAnimation.begin().thenLoop("run");


    private final RawAnimation SKILL1 =
            RawAnimation.begin().thenLoop("skill1");


    private final RawAnimation SKILL2 =
            RawAnimation.begin().thenPlay("skill2");


    private final RawAnimation FIND =
            RawAnimation.begin().thenPlay("find");
    private final RawAnimation DIE1 =
            RawAnimation.begin().thenPlay("die1");
    private final RawAnimation DIE2 =
            RawAnimation.begin().thenPlay("die2");
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Every controller runs the same idle/run predicate and differs only in its transition
        // length (3 ticks for the skills, 10 for the rest) and the single clip it can trigger.
        // triggerAnim must name both the controller and that clip, as in ("two", "skill2") from a
        // melee hit.
        controllers.add(
                new AnimationController<>(this, "one", 3, this::predicate)
                        .triggerableAnim("skill1", this.SKILL1));

        controllers.add(
                new AnimationController<>(this, "two", 3, this::predicate)
                        .triggerableAnim("skill2", this.SKILL2));
        controllers.add(
                new AnimationController<>(this, "find", 10, this::predicate)
                        .triggerableAnim("find", this.FIND));
        controllers.add(
                new AnimationController<>(this, "die1", 10, this::predicate)
                        .triggerableAnim("die1", this.DIE1));
        controllers.add(
                new AnimationController<>(this, "die2", 10, this::predicate)
                        .triggerableAnim("die2", this.DIE2));


    }

    // 主动画判断（idle + run）
    private <E extends PollutionSoldierEntity> PlayState predicate(AnimationState<E> event) {
        // While isAttacking is true, every controller sharing this predicate stops its looping
        // clip; otherwise a moving entity loops RUN and a still one loops REST.
        if (this.isAttacking) {

            return PlayState.STOP;
        }
        if (event.isMoving()) {
            return event.setAndContinue(this.RUN);
        }
        return event.setAndContinue(this.REST);
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableCache;
    }
    private <E extends PollutionSoldierEntity> PlayState predicateSkill2(AnimationState<E> event) {
        if (this.f_20911_ ) {


            event.getController().stop(); // 停止该控制器当前动画
            return event.setAndContinue(this.SKILL2);
        }

        return PlayState.STOP;
    }

    private boolean isAttacking = false;
    private int attackAnimationCooldown = 0;

    @Override
    public boolean m_7327_(Entity target) {
        // Only living targets are handled; any other entity returns false without the base attack,
        // so it takes no melee damage.
        if (target instanceof LivingEntity living) {

            // Triggered before the base attack reports its result, so the swing clip plays even
            // when the hit fails.
            this.triggerAnim("two", "skill2"); // 触发一次

            living.m_20270_(this);

            boolean hurt = super.m_7327_(target);
            // The bonus effects below apply whatever the base attack returned.
            if (RandmoMethod.RandmoMethod(30)){
                AddEffect.giveTargeEffects(living,"POLLUTION",60,1);
            }
            TreaHurtTarge.TrueHurt(living,0.5f);
            // On a kill, this entity gets regeneration and the pool gains half the victim's max
            // health. The cast applies before the integer division, so 20.0 adds 10 and 21.5 adds
            // 21 / 2 = 10.
            if (living.m_21224_()){
                AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");
                this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) +(int)living.m_21233_()/2);
            }

            return hurt;
        }
        return false;
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        LivingEntity oldTarget = this.m_5448_();
        super.m_6710_(target);

        // Plays the find clip only when going from no target to a target, and only while alive.
        // Switching between targets or clearing the target never replays it.
        if (oldTarget == null && target != null) {
            if (m_6084_()){this.triggerAnim("find", "find");}

        }
    }





    private int longRangeAttackCooldown = 0;
    @Override
    public void m_8119_(  ) {
        super.m_8119_();
        // While dying, the base tick above still runs and the early return skips the cooldown and
        // ranged-attack logic.
        if (isDying) {
            deathAnimationTimer--;

            if (deathAnimationTimer <= 0) {
                // 动画完成后执行实际死亡逻辑
                super.m_6667_(deathDamageSource);
            }
            return; // 死亡动画期间不执行其他逻辑
        }
        // Once attackAnimationCooldown counts down to zero while not attacking, isAttacking is
        // set, which halts the predicate-driven loops.
        if (!this.isAttacking && this.attackAnimationCooldown > 0) {
            this.attackAnimationCooldown--;

            // 冷却结束后标记为攻击中
            if (this.attackAnimationCooldown <= 0 ) {
                this.isAttacking = true;

            }
        }


        LivingEntity target = this.m_5448_();

        // Squared distance above 25 means farther than 5 blocks. The post-decrement runs only when
        // both earlier checks pass, so only those ticks count. From 0 the first qualifying tick
        // fires; after the reset to 20 the checks see 20 down to 1, and 0 fires again, giving one
        // shot per 21 qualifying ticks.
        if (target != null && this.m_20280_(target) > 25 && longRangeAttackCooldown-- <= 0) {// 5 格 = 25
            longRangeAttackCooldown = 20; // 约每 20 tick 攻击一次
            this.triggerAnim("one", "skill1");
            // Holds the entity still for the shot: pathing stops, velocity is zeroed, and a hidden
            // slowness at amplifier 244 lasts 20 ticks.
            this.m_21573_().m_26573_();
            m_20256_(Vec3.f_82478_);
            this.m_7292_(new MobEffectInstance(MobEffects.f_19597_,  20, 244, false, false));

            // 创建并发射子弹
            if (!(m_9236_() instanceof ServerLevel serverLevel)) return;
            // Reached only on a server level; the trigger and the freeze above run on both sides.
            BulletProjectile bulletProjectile = new BulletProjectile(m_9236_(), this);
            bulletProjectile.m_6034_(m_20185_(), m_20186_() + this.m_20192_(), m_20189_());
            // Aims from this entity's eye to the target's eye. Normalizing makes the shoot speed
            // of 1.5 alone set the velocity, and the bullet starts at eye height above the feet
            // position.
            Vec3 direction = target.m_146892_().m_82546_(m_146892_()).m_82541_();
            bulletProjectile.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_,
                    1.5f, 1.0f); // 速度1.5，扩散1.0
            serverLevel.m_7967_(bulletProjectile);

        }


    }



}
