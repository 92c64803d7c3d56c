/*
 * Defines a hostile, GeckoLib-animated creature on the POLLUTIONER team that spreads a POLLUTION
 * effect through its melee hits. Two synched values drive it. CHARGING picks the combat animation
 * and scales m_7023_ movement. TWOHEALTH is a counter seeded from the world's reign phase and
 * lowered by removeTwoHealth. m_8099_ wires a ChargeGoal, melee, targeting and wander goals, and
 * m_7327_ layers effects and extra hurt onto each living hit. m_7380_ and m_7378_ write the team
 * and the counter into a CompoundTag and read them back.
 */
package syriria.Custom.ModCreature.RipperEntity;

import syriria.Custom.CreatureAI.Goal.ChargeGoal;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.CreatureAI.Type.PoType;
import syriria.Custom.CreatureAI.Type.getType;
import syriria.Custom.method.RandmoMethod;
import syriria.Custom.skill.impl.CreatureSkill.AddEffect;
import syriria.Custom.skill.impl.CreatureSkill.CustomMeleeAttackGoal;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;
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

public class RipperEntity extends Monster implements GeoEntity, ITeamEntity, getType {
    // 多重属性
    public PoType type = PoType.KUANG_JI_TI;

    @Override
    public PoType getPoType() {
        return type;
    }

    /**
     * Integer synched counter: the constructor seeds it, removeTwoHealth lowers it, and the tag
     * hooks carry it under the "TwoHealth" key.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH = SynchedEntityData.m_135353_(RipperEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Synched flag read by both animationPredicate and m_7023_, so one setCharging call changes
     * the animation choice and the movement scale together.
     */
    private static final EntityDataAccessor<Boolean> CHARGING = SynchedEntityData.m_135353_(RipperEntity.class, EntityDataSerializers.f_135035_);

    public static EntityType<RipperEntity> TYPE;

    /**
     * Acts only when the level's f_46443_ flag is false. The cast to int truncates toward zero, so
     * 4.9 removes 4 and 0.7 removes nothing. The result is not clamped, so a value of 3 reduced by
     * 5 stores -2.
     */
    public void removeTwoHealth(float amount) {
        if (this.m_9236_().f_46443_) return;

        int healthToRemove = (int) amount;

        // 先扣二阶盾
        int current = this.f_19804_.m_135370_(TWOHEALTH);
        this.f_19804_.m_135381_(TWOHEALTH, current - healthToRemove);
    }



    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // TODO:动画
        boolean hurt = super.m_6469_(source, amount);

        return hurt;
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // TODO:动画
        super.m_6667_(damageSource);
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    // region Team 实体分队系统
    // 实体的阵营（枚举类型，例如类型 'A' 和类型 'B'）
    // 深渊孕化体阵营
    public Team EntityTeam = Team.POLLUTIONER;

    // getEntityTeam() 方法
    public Team getEntityTeam() {
        return this.EntityTeam;
    }

    // setEntityTeam(Team teamType) 方法，用于修改实体的分队类型
    public void setEntityTeam(Team teamType) {
        this.EntityTeam = teamType;
    }

    //返回是否与传入的实体阵营不同
    public boolean shouldAttack(ITeamEntity entityTeam){
        // Compares enum identity, so it is true exactly when the two teams differ; the argument
        // must be non-null because its getEntityTeam is called directly.
        return this.getEntityTeam() != entityTeam.getEntityTeam();
    }

    // endregion

    public RipperEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Starts the counter at 5 plus 5 per reign phase, so phase 0 gives 5 and phase 2 gives 15;
        // m_7378_ may later overwrite it from a tag.
        this.f_19804_.m_135372_(TWOHEALTH, 5 + ReignProgressData.getPhase(level) * 5);
        this.f_19804_.m_135372_(CHARGING, false);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller, main_controller, with a 5-tick transition, asking animationPredicate
        // which animation to play.
        controllers.add(new AnimationController<>(this, "main_controller", 5, this::animationPredicate));

    }

    /**
     * Picks in priority order: combat while charging, otherwise run while moving, otherwise rest;
     * every branch returns CONTINUE, so the controller never stops.
     */
    private <E extends RipperEntity> PlayState animationPredicate(AnimationState<E> event) {
        // 冲锋动画：优先级最高
        if (isCharging()) {
            event.getController().setAnimation(
                    RawAnimation.begin().thenPlay("combat"));
            return PlayState.CONTINUE;
        }

        // 移动动画：次优先级
        if (event.isMoving()) {
            event.getController().setAnimation(
                    RawAnimation.begin().thenPlay("run"));
        }
        // 默认站立动画
        else {
            event.getController().setAnimation(
                    RawAnimation.begin().thenPlay("rest"));
        }

        return PlayState.CONTINUE;
    }

    @Override
    protected void m_8099_() {
        // The parent's goals are kept, and these are added on top; the first m_25352_ argument is
        // the priority, and several goals share priorities 1, 2 and 3.
        super.m_8099_();

        this.f_21345_.m_25352_(3, new ChargeGoal(this));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The anonymous subclass tightens m_8045_: besides the parent check, the mob's m_5448_()
        // must be non-null.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            //TODO:攻击时添加动画？
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0, 100, 10));
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        this.f_21345_.m_25352_(1, new FoundTarget(this, 40.0, 1, false, true));
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.23D, false, 2));
    }

    //实现实体生成后阵营不变
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("EntityTeam", EntityTeam.name());
        tag.m_128405_("TwoHealth", this.f_19804_.m_135370_(TWOHEALTH));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        String teamName = tag.m_128461_("EntityTeam");
        // A stored name that matches no Team constant throws IllegalArgumentException and falls
        // back to POLLUTIONER.
        try {
            EntityTeam = Team.valueOf(teamName);
        }
        catch (IllegalArgumentException e) {
            // 如果读取失败，使用默认值
            EntityTeam = Team.POLLUTIONER;
        }
        // Overwrites the counter only when the key exists, so a tag without it keeps the
        // constructor's phase-based value.
        if (tag.m_128441_("TwoHealth")) {
            this.f_19804_.m_135381_(TWOHEALTH, tag.m_128451_("TwoHealth"));
        }
    }


        //击中目标时，有概率给目标添加羁绊场
        @Override
        public boolean m_7327_(Entity target) {
            // Non-living targets return false without reaching the parent attack. For a living
            // target the parent attack runs first, then the RandmoMethod(30) roll for POLLUTION
            // (60, 1), then TrueHurt for 0.5, whether or not the parent attack succeeded. If the
            // target's m_21224_() is then true, this creature receives difficulty-based
            // REGENERATION. Only the parent's result is returned.
            if (target instanceof LivingEntity livingTarget) {
                boolean attacked = super.m_7327_(target);

                // 概率施加效果
                if (RandmoMethod.RandmoMethod(30)) {
                    AddEffect.giveTargeEffects(livingTarget, "POLLUTION", 60, 1);
                }

                TreaHurtTarge.TrueHurt(livingTarget, 0.5f);
                // 治疗效果
                if (livingTarget.m_21224_()){
                    AddEffect.applyRegenerationByDifficulty(this, "REGENERATION");
                }

                return attacked;
            }
            return false;
        }
        @Override
        protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
            super.m_7472_(source, looting, recentlyHit);

            // 25%概率掉落自定义物品
            if (this.f_19796_.m_188501_() < 0.25F) {
                this.m_19983_(new ItemStack(ItemRegister.CRAZY_BRAIN.get()));
                this.m_19983_(new ItemStack(ItemRegister.YIN_HUA_GU.get()));
            }
        }

    public static AttributeSupplier.Builder createAttributes() {
        // Takes Zombie's attribute set and sets seven values on top of it.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 45.0D) // 血量
                .m_22268_(Attributes.f_22281_, 8.0D)  // 攻击力
                .m_22268_(Attributes.f_22279_, 0.23D)// 移动速度
                .m_22268_(Attributes.f_22277_, 80.0D)
                .m_22268_(Attributes.f_22284_, 5.0D)
                .m_22268_(Attributes.f_22283_, 4.0D)
                .m_22268_(Attributes.f_22278_,0.5f);
    }

    public void setCharging(boolean charging) {
        this.f_19804_.m_135381_(CHARGING, charging);
    }

    public boolean isCharging() {
        return this.f_19804_.m_135370_(CHARGING);
    }

    //冲锋状态移动加速
    @Override
    public void m_7023_(Vec3 travelVector) {
        // 如果正在冲锋状态，增加移动倍率为 1.2
        if (this.isCharging()) {
            // 使用 m_82490_ 乘以 1.2 倍移动速度向量
            super.m_7023_(travelVector.m_82490_(1.2D));
        } else {
            // 否则执行原版正常的移动逻辑
            super.m_7023_(travelVector);
        }
    }
    @Override
    public boolean m_21532_() {
        return true;
    }




    }
