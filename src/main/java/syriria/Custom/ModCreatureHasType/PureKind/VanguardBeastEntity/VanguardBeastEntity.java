/*
 * Defines a hostile creature that keeps a team for choosing whom to attack, attacks through timed
 * AuraDamage calls made from its tick, and drives GeckoLib animations. Each tick with a target,
 * runHurt counts down two close-range attack timers and a skill timer. The perform methods trigger
 * named animations on the controllers from registerControllers, and the skill then repeats an aura
 * every tick in m_8119_. The team is saved in a compound tag under EntityTeam, and the effect
 * f_19596_ sets the RUN speed read by predicate.
 */
package syriria.Custom.ModCreatureHasType.PureKind.VanguardBeastEntity;

import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.skill.impl.CreatureSkill.AuraDamage;
import syriria.Custom.skill.impl.CreatureSkill.CustomMeleeAttackGoal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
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

public class VanguardBeastEntity extends Monster implements GeoEntity, ITeamEntity {
    /**
     * Set to POLLUTIONER by the constructor and compared in shouldAttack; it is public and can
     * also be replaced through setEntityTeam.
     */
    public Team EntityTeam;

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {

        return super.m_6469_(damageSource, amount);
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        super.m_6667_(damageSource);
    }

    // ===== 实现 ITeamEntity 接口 =====
    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        this.EntityTeam = team;
    }

    @Override
    public boolean shouldAttack(ITeamEntity other) {
        // Team constants are compared by reference, so two creatures on the same constant never
        // attack each other, while any difference, including null on one side, allows it.
        return this.getEntityTeam() != other.getEntityTeam();
    }


    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    public VanguardBeastEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.EntityTeam = Team.POLLUTIONER;
    }

    @Override
    protected void m_8099_() {
        // The integers order the goals in f_21345_: two goals share 1 and two share 2. The
        // hurt-by-target goal goes into the separate field f_21346_.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                // 目标死亡时停止攻击
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0, 100, 10.0));
        this.f_21345_.m_25352_(1, new FoundTarget(this, 60.0, 1, false, true));
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.23, false, 2));
    }


    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("EntityTeam", this.EntityTeam.name());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        String teamName = tag.m_128461_("EntityTeam");
        // A stored string that matches no Team constant makes valueOf throw
        // IllegalArgumentException, so the load falls back to POLLUTIONER instead of failing.
        try {
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER;
        }
    }

    // 定义实体属性
    public static AttributeSupplier.Builder createAttributes() {

        return Zombie.m_34328_()
                // 基础属性
                .m_22268_(Attributes.f_22276_, 80)      // 最大生命值
                .m_22268_(Attributes.f_22281_, 8.0f)    // 攻击力
                .m_22268_(Attributes.f_22279_, 0.23)    // 移动速度
                .m_22268_(Attributes.f_22277_, 20.0f)   // 跟随范围
                .m_22268_(Attributes.f_22284_, 20.0f)   // 护甲值
                .m_22268_(Attributes.f_22283_, 4.0f)    // 攻速
                .m_22268_(Attributes.f_22278_, 1.0f)    // 击退抗性
                ;
    }


    private final AnimatableInstanceCache animatableInstanceCache =
            GeckoLibUtil.createInstanceCache(this);

    // 动画名称
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation DO_HURT_BASE_ONE = RawAnimation.begin().thenPlay("do_hurt_base_one");
    private final RawAnimation DO_HURT_BASE = RawAnimation.begin().thenPlay("do_hurt_base");
    private final RawAnimation CRUSHING_BLOW = RawAnimation.begin().thenPlay("crushing_blow");

    /**
     * The controller and animation names here must match the strings that performAttack1,
     * performAttack2 and performSkill pass to triggerAnim. The integer is the transition length in
     * ticks. The three trigger controllers also run predicate, so between triggers they loop REST
     * or RUN.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 通过原有动画
        controllers.add(new AnimationController(this, "controller", 10, this::predicate));

        // 自定义动画,由triggerableAnim控制
        controllers.add(new AnimationController(this, "hurt_one", 4, this::predicate)
                .triggerableAnim("do_hurt_base_one", DO_HURT_BASE_ONE));

        controllers.add(new AnimationController(this, "hurt_two", 4, this::predicate)
                .triggerableAnim("do_hurt_base", DO_HURT_BASE));

        controllers.add(new AnimationController(this, "crush", 10, this::predicate)
                .triggerableAnim("crushing_blow", CRUSHING_BLOW));
    }

    /**
     * RUN plays at the animationSpeed computed in m_8119_. Resetting the speed to 1.0 for REST
     * keeps a faster RUN rate from carrying over.
     */
    private <E extends VanguardBeastEntity> PlayState predicate(AnimationState<E> animationState) {
        if (animationState.isMoving()) {
            animationState.getController().setAnimationSpeed(animationSpeed);
            return animationState.setAndContinue(RUN);
        } else {
            animationState.getController().setAnimationSpeed(1.0);
            return animationState.setAndContinue(REST);
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }


    /**
     * knockback is used by performAttack1, knockback2 by performAttack2 and knockback3 by the
     * skill aura repeated in m_8119_.
     */
    Vec3 knockback = new Vec3(1, 0, 1);
    Vec3 knockback2 = new Vec3(-1, 0.2, -1);
    Vec3 knockback3 = new Vec3(-6, 0, -6);

    private boolean isHurt = false;
    private float animationSpeed = 1.0f;  // 动画播放速度


    /**
     * Attack timers move only on ticks where the target is closer than 3, and the skill timer
     * moves on any targeted tick while no skill runs. With these starting values, attack one fires
     * on the 26th in-range tick and then every 26, attack two every 21, and the skill on the 201st
     * targeted tick.
     */
    private int hurtCooldown1 = 25;
    private int hurtCooldown2 = 20;
    private int skillCooldown = 200;
    private boolean isSkillActive = false;
    private int skillRemainingTicks = 0;
    private int skillDuration = 80;

    @Override
    public boolean m_7327_(Entity target) {

        // Only raises isHurt and returns false, so this method deals no damage itself.
        if (!isHurt) isHurt = true;
        return false;
    }

    @Override
    public boolean m_6094_() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // performSkill is called from runHurt after this block, so the first of the skillDuration
        // aura ticks lands on the tick after the trigger.
        if (isSkillActive && skillRemainingTicks > 0) {
            AuraDamage.doHurt(this, 5, this.knockback3, 5, 2, true, false, true);
            skillRemainingTicks--;
            if (skillRemainingTicks <= 0) {
                isSkillActive = false;
            }
        }

        if (m_5448_() != null) {
            runHurt();
        }
        // 检测速度状态
        MobEffectInstance speedEffect = m_21124_(MobEffects.f_19596_);
        // Amplifier 0 gives 2.0 + 1 × 0.5 = 2.5 and amplifier 1 gives 3.0, so any level plays RUN
        // at least 2.5 times faster.
        if (speedEffect != null) {
            // 获取速度效果等级（0-based）
            int amplifier = speedEffect.m_19564_();
            // 计算动画速度倍率（基础速度2.0 + (等级+1)*0.5）
            animationSpeed = 2.0f + (amplifier + 1) * 0.5f;
        } else {
            animationSpeed = 1.0f;
        }
    }
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // 取消掉落伤害
        if (source.m_19385_().equals("fall")) {
            return false; // 取消伤害并不记录
        }
        return super.m_142535_(distance, damageMultiplier, source);
    }

    @Override
    public boolean m_7243_(ItemStack stack) {
        return false; // 所有物品均视为不可拾取
    }
    private void runHurt(){
        if (m_5448_() != null) {

            if (m_20270_(m_5448_()) < 3) {
                // While a skill runs, this condition is false and the else branch still executes.
                // Both attack timers therefore keep counting below zero, and each attack fires on
                // the first in-range tick after the skill ends.
                if (!isSkillActive && hurtCooldown1 <= 0) {
                    performAttack1();
                    hurtCooldown1 = 25; // 重置一段攻击冷却
                } else {
                    hurtCooldown1--;
                }
                if (!isSkillActive && hurtCooldown2 <= 0) {
                    performAttack2();
                    hurtCooldown2 = 20; // 重置二段攻击冷却
                } else {
                    hurtCooldown2--;
                }
            }
        }

        // The skill timer is held while the aura runs, so the next 200-tick countdown starts only
        // after the 80 aura ticks end.
        if (!isSkillActive) {
            if (skillCooldown <= 0) {
                performSkill();
                skillCooldown = 200;
            } else {
                skillCooldown--;
            }
        }
    }

    private void performAttack1() {
        // Each attack passes Vec3.f_82478_ to m_20256_ and applies f_19597_ for 10 ticks at
        // amplifier 244 with both flags false. Only then does it trigger its animation and make
        // its two AuraDamage calls.
        this.m_20256_(Vec3.f_82478_);
        this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 244, false, false));
        triggerAnim("hurt_one", "do_hurt_base_one");
        AuraDamage.doHurtInDirection(this, 3, knockback, 10, 3, true, false, true, 1);
        AuraDamage.doHurt(this, 1, knockback, 5, 1, true, false, true);
    }

    private void performAttack2() {
        this.m_20256_(Vec3.f_82478_);
        this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 244, false, false));
        triggerAnim("hurt_two", "do_hurt_base");
        AuraDamage.doHurtInDirection(this, 3, knockback2, 10, 5, true, false, true, 1);
        AuraDamage.doHurt(this, 1, knockback2, 5, 1, true, false, true);
    }

    private void performSkill() {
        this.m_20256_(Vec3.f_82478_);
        // The effect length and skillRemainingTicks both come from skillDuration, so the effect
        // spans roughly the same 80 ticks as the aura.
        this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, skillDuration, 254, false, false));
        triggerAnim("crush", "crushing_blow");
        isSkillActive = true;
        skillRemainingTicks = skillDuration;
    }
}
