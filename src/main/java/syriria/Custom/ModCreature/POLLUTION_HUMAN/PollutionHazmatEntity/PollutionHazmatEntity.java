/*
 * A team-aware GeckoLib monster, POLLUTIONER by default and of PoType JI_HUMAN, that carries a
 * second integer health pool in the synced TWOHEALTH value. The pool starts from the level's
 * ReignProgressData phase, shrinks through removeTwoHealth on the server, and grows by half the
 * victim's maximum health when the kill check after a hit passes. It is saved and loaded with the
 * team. A melee hit on a living target halts the entity, plays "skill", deals the parent's damage
 * plus TreaHurtTarge.TrueHurt, and may add POLLUTION.
 */
package syriria.Custom.ModCreature.POLLUTION_HUMAN.PollutionHazmatEntity;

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
import syriria.CustomMethod.Effect.DeadEffect;
import syriria.Date.ReignProgressData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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

public class PollutionHazmatEntity extends Monster implements GeoEntity, ITeamEntity , getType {
    /**
     * The same for every instance and returned by getPoType; nothing in this class changes it.
     */
    public PoType type = PoType.JI_HUMAN;
    @Override
    public PoType getPoType() {return this.type;}

    private static final EntityDataAccessor<Boolean> onCollective = SynchedEntityData.m_135353_(PollutionHazmatEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Kept as an int, so fractional amounts are truncated wherever it changes.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH = SynchedEntityData.m_135353_(PollutionHazmatEntity.class, EntityDataSerializers.f_135028_);
    public Team EntityTeam;

    /**
     * Runs only on the server and subtracts the truncated amount: a value of 3.7 removes 3.
     */
    public void removeTwoHealth(float acturHealth) {
        if (m_9236_().f_46443_) return; // 客户端直接返回
        this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) - (int) acturHealth);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return super.m_6469_(source, amount);
    }

    /**
     * The DeadEffect burst at the entity and the isdieCooldown flag are both set before the
     * parent's death handling runs.
     */
    @Override
    public void m_6667_(DamageSource pCause) {
        DeadEffect.BurstUpward(this.m_9236_(), this, 30, 0.8f, 1.2f,1f);
        isdieCooldown = true;
        super.m_6667_(pCause);
    }


    @Override
    public Team getEntityTeam() {return this.EntityTeam;}

    @Override
    public void setEntityTeam(Team ET) {this.EntityTeam = ET;}

    @Override
    public boolean shouldAttack(ITeamEntity otherEntity) { return this.getEntityTeam() != otherEntity.getEntityTeam();}

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PollutionHazmatEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.EntityTeam = Team.POLLUTIONER;
        // 10 plus 10 per phase: phase 0 gives 10 and phase 3 gives 40. A saved TwoHealth replaces
        // this value on load.
        this.f_19804_.m_135372_(TWOHEALTH, 10+ReignProgressData.getPhase(level)*10); // 按当前阶段赋予第二血量
        this.f_19804_.m_135372_(onCollective, false);
    }

    /**
     * Uses MeatEntity's priority layout without RongHeGoal; here FoundTarget is given 60.0 and
     * CustomMeleeAttackGoal 0.23.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // As in MeatEntity, this goal's m_8045_ also requires the owning mob's m_5448_ to be
        // non-null.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0, 100, 10.0));
        this.f_21345_.m_25352_(1, new FoundTarget(this, 60.0, 1, false, true));
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.23, false, 2.0));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);  // 保留父类的存档逻辑（血量、位置等）
        tag.m_128359_("EntityTeam", this.EntityTeam.name());  // 自定义队伍数据存档
        tag.m_128405_("TwoHealth", this.f_19804_.m_135370_(TWOHEALTH));
    }
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);  // 调用父类方法，恢复原版属性（必须保留）
        // 1. 从存档中读取队伍名称并还原
        String teamName = tag.m_128461_("EntityTeam");
        try {this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {this.EntityTeam = Team.POLLUTIONER;}
        // Only replaced when the key exists, so older saves keep the phase-based value from the
        // constructor.
        if (tag.m_128441_("TwoHealth")) this.f_19804_.m_135381_(TWOHEALTH, tag.m_128451_("TwoHealth"));
    }


    /**
     * Starts from the builder returned by Zombie.m_34328_ and sets seven attributes on it.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 18.0D)  // 血量
                .m_22268_(Attributes.f_22281_, 8.0D)  // 攻击力
                .m_22268_(Attributes.f_22279_, 0.25D) // 移动速度
                .m_22268_(Attributes.f_22277_, 20.0D) //跟随范围
                .m_22268_(Attributes.f_22284_, 5.0D) // 护甲值
                .m_22268_(Attributes.f_22283_, 4.0D) // 护甲韧性
                .m_22268_(Attributes.f_22278_,0.5D); // 击退抗性

    }

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Built per instance; REST and RUN loop, while SKILL and DIE play once.
     */
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation SKILL = RawAnimation.begin().thenPlay("skill");
    private final RawAnimation DIE = RawAnimation.begin().thenPlay("die");
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The "one" controller blends over 3 ticks and holds the triggerable "skill" that m_7327_
        // fires by name. Both controllers share predicate, so each shows RUN or REST otherwise.
        controllers.add(new AnimationController<>(this, "one", 3, this::predicate)
                .triggerableAnim("skill", SKILL));
        controllers.add(new AnimationController<>(this,"die", 10,this::predicate)
                .triggerableAnim("die",DIE));
    }
    /**
     * Chooses by movement alone: RUN while moving, REST otherwise.
     */
    private <E extends PollutionHazmatEntity> PlayState predicate(AnimationState<E> state) {
        if (state.isMoving()) return state.setAndContinue(RUN);
        return state.setAndContinue(REST);
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }

    @Override
    public boolean m_7327_(Entity targetEntity) {
        if (targetEntity instanceof LivingEntity livingTarget) {
            // The attacker zeroes its own velocity, then gives itself a 10-tick effect at
            // amplifier 244 with ambient and particles off.
            m_20256_(Vec3.f_82478_); // 将实体的运动速度向量设置为零向量，即速度为 0
            this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 244, false, false)); // 短暂禁锢效果
            this.triggerAnim("one","skill");
            livingTarget.m_20270_(this);
            boolean attacked = super.m_7327_(targetEntity);  // 先执行原版伤害逻辑
            // RandmoMethod.RandmoMethod(30) gates the POLLUTION effect, given here with 60 and 1.
            if (RandmoMethod.RandmoMethod(30)) AddEffect.giveTargeEffects(livingTarget,"POLLUTION", 60,1);
            // Applied on every living hit, whether or not the parent attack reported a hit.
            TreaHurtTarge.TrueHurt((LivingEntity) targetEntity,0.5F);

            if (livingTarget.m_21224_()) { //判定击杀
                AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");
                // The cast binds before the division, so maximum health is truncated and then
                // halved in integer math: 20.0 adds 10, and 15.5 adds 7.
                this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) + (int) livingTarget.m_21233_()/2);
            }
            return attacked;
        }
        return false;
    }



    private int dieCooldown =20;
    private boolean isdieCooldown = false;
    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    Vec3 knockback =new Vec3(-1,0.5,-1);
    /**
     * Returns false for every stack, whatever it holds.
     */
    @Override
    public boolean m_7243_(ItemStack stack) {
        return false;
    }
}
