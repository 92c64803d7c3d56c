/*
 * Defines a hostile GeckoLib mob on team POLLUTIONER that carries a second synced pool, TWOHEALTH,
 * sized by ReignProgressData's phase. While the pool is positive, m_6469_ and m_6667_ pass
 * m_21233_() to m_21153_ and charge the pool instead of letting the superclass paths run alone.
 * m_7327_ pairs each melee attack with the skill1 animation, an AuraDamage burst and a chance of
 * the POLLUTION effect, and a kill adds world progress and refills the pool. m_8119_ launches the
 * mob toward m_5448_() on a 100-tick cooldown, and the team and pool are saved through NBT.
 */
package syriria.Custom.ModCreature.TuXiShouEntity;

import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.CreatureAI.Type.PoType;
import syriria.Custom.CreatureAI.Type.getType;
import syriria.Custom.method.RandmoMethod;
import syriria.Custom.skill.impl.CreatureSkill.AddEffect;
import syriria.Custom.skill.impl.CreatureSkill.AuraDamage;
import syriria.Custom.skill.impl.CreatureSkill.CustomMeleeAttackGoal;
import syriria.Date.ReignProgressData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
import net.minecraft.world.item.ItemStack;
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

public class TuXiShouEntity extends Monster implements GeoEntity, ITeamEntity, getType  {
        public PoType type = PoType.GOU_ZAO_TI;

        @Override
        public PoType getPoType() {
            return type;
        }
    private static final EntityDataAccessor<Boolean> onCollective = SynchedEntityData.m_135353_(TuXiShouEntity.class, EntityDataSerializers.f_135035_);
    /**
     * The pool can go negative, since nothing clamps it; the > 0 checks then send every call to
     * the superclass.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH = SynchedEntityData.m_135353_(TuXiShouEntity.class, EntityDataSerializers.f_135028_);
    public Team EntityTeam;
    public void removeTwoHealth(float diff) {
        // Does nothing when m_9236_().f_46443_ is true; the int cast truncates diff.
        if (this.m_9236_().f_46443_) return;
        this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) - (int) diff);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        // diff is measured before super.m_6469_, so it is the gap left by earlier damage, not by
        // this hit. Example: m_21233_() 80 and m_21223_() 62.5 give 17.5, Math.ceil makes 18, and
        // a pool of 30 drops to 12.
        float diff = m_21233_() - m_21223_();
        float nowHealth = m_21223_();
        if (nowHealth < m_21233_() && this.f_19804_.m_135370_(TWOHEALTH) > 0) {

            m_21153_(m_21233_()); removeTwoHealth((float)Math.ceil(diff));
        }

        return super.m_6469_(damageSource, amount);
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // Charges the full m_21233_() even when less is stored: a pool of 30 and a value of 80
        // leave −50, so this branch runs once and the next call reaches super.
        if (this.f_19804_.m_135370_(TWOHEALTH) > 0) {
            m_21153_(m_21233_()); removeTwoHealth(m_21233_());
        } else { super.m_6667_(damageSource); }
    }
    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        this.EntityTeam  = team;
    }
    @Override
    public boolean shouldAttack(ITeamEntity other) {
        // Team is an enum (name() and valueOf are used on it), so != compares constants; entities
        // on the same team, or both with a null team, get false.
        return this.getEntityTeam() != other.getEntityTeam();}
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public TuXiShouEntity(EntityType<? extends Monster> type, Level level) {
                super(type, level);
                EntityTeam = Team.POLLUTIONER;
                // The pool is 10 plus 10 per phase, so phase 0 gives 10 and phase 2 gives 30;
                // m_7378_ replaces it when saved data holds TwoHealth.
                this.f_19804_.m_135372_(TWOHEALTH, 10 + ReignProgressData.getPhase(level) * 10);
                this.f_19804_.m_135372_(onCollective, false);
            }
        @Override
        protected void m_8099_() {

            // AI 部分
            this.f_21345_.m_25352_(0, new FloatGoal(this));
            // Two goals share priority 1 and two share priority 2 in f_21345_; this goal adds to
            // its own m_8045_ check that f_25540_.m_5448_() is non-null.
            this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
                @Override
                public boolean m_8045_() {
                    return super.m_8045_() && this.f_25540_.m_5448_() != null;
                }
            });
            this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
            this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
            this.f_21345_.m_25352_(2, new SmartWanderGoal(this,1,100,10));
            this.f_21345_.m_25352_(1, new FoundTarget(this,60,1,false,true)); // 自定义索敌
            this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
            this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this,0.23,false,2.0));

        }
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // EntityTeam must be non-null here because name() is called on it; m_7378_ parses this
        // name back.
        tag.m_128359_("EntityTeam", this.EntityTeam.name()); // 保存队伍信息
        tag.m_128405_("TwoHealth", this.f_19804_.m_135370_(TWOHEALTH));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        String teamName = tag.m_128461_("EntityTeam");
        // Data without the key keeps the phase-based value set in the constructor.
        if (tag.m_128441_("TwoHealth")) {
            this.f_19804_.m_135381_(TWOHEALTH, tag.m_128451_("TwoHealth"));
        }
        try {
            // Any stored name that Team.valueOf rejects falls back to POLLUTIONER instead of
            // failing the load.
            this.EntityTeam = Team.valueOf(teamName); // 读取队伍信息
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER; // 默认队伍
        }
    }
        public static AttributeSupplier.Builder createAttributes() {
                return Zombie.m_34328_()
                        .m_22268_(Attributes.f_22276_, 80)
                        .m_22268_(Attributes.f_22281_, 8.0D) // 攻击力
                        .m_22268_(Attributes.f_22279_, (double)0.25f) // 移动速度
                        .m_22268_(Attributes.f_22277_, (double)20.0f)
                        .m_22268_(Attributes.f_22284_, (double)20.0f)
                        .m_22268_(Attributes.f_22283_, 4.0D)
                        .m_22268_(Attributes.f_22278_,1.0D); // 击退抗性
            }

            /**
             * This is the cache getAnimatableInstanceCache returns.
             */
            private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

        // 动画定义
        private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
        private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation SKILL1 = RawAnimation.begin().thenPlay("skill1");
    private final RawAnimation SKILL2 = RawAnimation.begin().thenPlay("skill2");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
         // Both controllers run predicate; "one" blends over 10 ticks and "two" over 2. The pairs
         // "one"/"skill1" and "two"/"skill2" must match the triggerAnim calls in m_7327_ and
         // m_8119_.
         controllers.add(new AnimationController<>(this, "one", 10, this::predicate)  .triggerableAnim("skill1", SKILL1)
        );
        controllers.add(new AnimationController<>(this, "two", 2, this::predicate)  .triggerableAnim("skill2", SKILL2)
        );
    }
            private <E extends TuXiShouEntity> PlayState predicate(AnimationState<E> state) {
                if (state.isMoving()) {
                    return state.setAndContinue(RUN);
                } else {
                    return state.setAndContinue(REST);
                }
            }

    @Override
    public software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }
    /**
     * One fixed vector shared by every attack and handed to AuraDamage.doHurt; it does not depend
     * on where the target stands.
     */
    Vec3 knockback = new Vec3(-1, 0.5, -1); // 横向击飞 + 向上抬起

    @Override
    public boolean m_7327_(Entity target) {
        // A target that is not a LivingEntity returns false before any animation, effect or sound.
        if (!(target instanceof LivingEntity livingTarget)) return false;
        // 清除当前速度
        this.m_20256_(Vec3.f_82478_); // (0,0,0)
        // Applied to this mob itself, not to the target: effect f_19597_ for 10 ticks at amplifier
        // 244.
        this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 244, false, false));
        triggerAnim("one", "skill1");
        livingTarget.m_20270_(this);
        // The superclass result is returned at the end, but the effect chance, AuraDamage and
        // sound below run whether it was true or false.
        boolean us =  super.m_7327_(target);
        if (RandmoMethod.RandmoMethod(30)) {
        AddEffect.giveTargeEffects(livingTarget,"POLLUTION",60,1);} // 添加污染效果
            AuraDamage.doHurt(this,5,knockback,15,5,true,false,true);
            if (livingTarget.m_21224_()) {
                // Kill rewards use the target's m_21233_(): 20 adds 4 to world progress. Below,
                // the int cast applies before the division, so 25.5 gives 25 / 2 = 12 added to
                // TWOHEALTH.
                ReignProgressData.addToWorldProgress(this.m_9236_(), (int)(livingTarget.m_21233_() / 5));
            AddEffect.applyRegenerationByDifficulty(this,"REGENERATION"); this.f_19804_.m_135381_(TWOHEALTH,
                    this.f_19804_.m_135370_(TWOHEALTH) + (int) livingTarget.m_21233_() / 2);
        }
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12473_, SoundSource.PLAYERS, 1.0F, 1.0F);
            return us;
    }

    public boolean m_6094_() { return false; }

    /**
     * Starting at 100 already meets the >= 100 check, so the first leap needs no wait.
     */
    private int jumpCooldown = 100; // 初始冷却 5 秒

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_5448_() != null && jumpCooldown >= 100 && this.m_20270_(this.m_5448_()) > 15 && this.m_5448_() != null) {
            // 冲刺方向
            triggerAnim("two", "skill2");
            // Aims 15 above m_5448_(): differences of 20, 0 and 0 give (20, 15, 0), length 25,
            // which m_82541_ turns into (0.8, 0.6, 0) and speed 5 into (4, 3, 0).
            Vec3 direction = new Vec3(
                    this.m_5448_().m_20185_()- this.m_20185_(),
                    (this.m_5448_().m_20186_()+15) - this.m_20186_(),
                    this.m_5448_().m_20189_() - this.m_20189_()
            );
            direction = direction.m_82541_(); // 单位化

            double speed = 5; // 可根据你的需求调整跳跃速度
            this.m_20256_(direction.m_82490_(speed)); // 改变速度

            jumpCooldown = 0; // 重置冷却
        }
        // Counting after the check means a leap on tick T sets 0 and then 1, the counter reaches
        // 100 at T + 99, and the next leap comes no sooner than T + 100.
        if (jumpCooldown < 100) {
            jumpCooldown++;
        }
    }





    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
                // A source whose m_19385_() equals "fall" makes this return false without calling
                // super; other sources go to super.
                if (source.m_19385_().equals("fall")) {return false;}
               return super.m_142535_(distance, damageMultiplier, source);
    }
    public boolean m_7243_(ItemStack stack) { return false; }
}
