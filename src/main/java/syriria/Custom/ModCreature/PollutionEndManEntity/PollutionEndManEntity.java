/*
 * Defines an EnderMan subclass that is animated through GeckoLib, belongs to a Team, reports
 * PoType JI_BIAN_TI and supplies its own melee attack values. The constructor fixes the team,
 * builds a TeleportAbility and seeds the synced TWOHEALTH counter from the world's
 * ReignProgressData phase. The save and read methods carry both the team name and TWOHEALTH
 * through a CompoundTag. Each tick drives the ability's cooldown and a separate countdown that
 * moves the entity onto its target. CdoHurtTarget adds a chance of a POLLUTION effect and a small
 * extra hit to the main hit, and a kill calls onKillTarget, which heals this entity and raises
 * world progress.
 */
package syriria.Custom.ModCreature.PollutionEndManEntity;

import syriria.Api.ICustomAttack;
import syriria.Custom.CreatureAI.Goal.CollectiveMindGoal;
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
import syriria.Custom.skill.impl.CreatureSkill.TeleportAbility;
import syriria.Custom.skill.impl.CreatureSkill.TeleportHelperSkill;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;
import syriria.CustomMethod.Effect.DeadEffect;
import syriria.Date.ReignProgressData;
import syriria.Init.ItemRegister;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PollutionEndManEntity extends EnderMan implements GeoEntity, ITeamEntity, getType, ICustomAttack  {

    //在实体内部添加获取方法
    public PoType type = PoType.JI_BIAN_TI;
    @Override
    public PoType getPoType() {
        return type;
    }

    //二段血量
    private static final EntityDataAccessor<Integer> TWOHEALTH =
            SynchedEntityData.m_135353_(PollutionEndManEntity.class, EntityDataSerializers.f_135028_);

    //团队
    public Team EntityTeam;

    //skill
    //瞬移
    private final TeleportAbility teleportAbility;
    //添加扣血方法
    public void removeTwoHealth(float diff) {
        // Does nothing when the level's f_46443_ flag is set; otherwise lowers TWOHEALTH by diff
        // cast to int, which truncates toward zero, so 3.9 removes 3 and 0.5 removes nothing; no
        // floor is applied, so the value can go below zero.
        if (this.m_9236_().f_46443_) return;
        this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) - (int)diff);
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        // Plays the DeadEffect burst first, then hands the same damage source to the superclass
        // death handling.
        DeadEffect.BurstUpward(this.m_9236_(), this, 35, 0.8f, 1.2f, 1.5f);
        super.m_6667_(pDamageSource);
    }


    //计时器
    private int telToTargeCooldown = 300; // 初始冷却时间
    //触发器
    @Override
    public void m_8119_() {
        // The superclass step runs first, then the ability cooldown, then the countdown below; the
        // countdown starts at 300 and is not saved, so the first move comes on the 301st tick
        // after construction: 300 ticks bring it to zero and the next tick acts.
        super.m_8119_();
        // 激活瞬移技能的冷却
        teleportAbility.tick();

        if(telToTargeCooldown>0){
            telToTargeCooldown--;
        }else if(telToTargeCooldown==0) {
            // With no target the timer still resets to 300, so a target gained mid-cycle waits for
            // the next zero; the move copies the target's coordinates directly and does not go
            // through teleportAbility or its cooldown.
            if(this.m_5448_()!=null){
                //每300 tick瞬移到目标位置一次
                this.m_6034_(this.m_5448_().m_20185_(),this.m_5448_().m_20186_(),this.m_5448_().m_20189_());
            }
            //重置计时器
            telToTargeCooldown=300;
        }
    }


    //注册团队
    @Override
    public Team getEntityTeam(){
        return this.EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team){
        this.EntityTeam=team;
    }

    @Override
    public boolean shouldAttack(ITeamEntity other){
        // Compares Team references, so entities holding the same constant never attack each other,
        // and two entities whose teams are both null also count as the same team.
        return this.getEntityTeam()!=other.getEntityTeam();
    }

    /**
     * Created during field initialisation, which runs after the EnderMan constructor returns but
     * before the body of this constructor.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    //构造
    public PollutionEndManEntity(EntityType<? extends EnderMan> type, Level world) {
        super(type,  world);
        // This default team is also the fallback used when a saved team name cannot be turned back
        // into a Team.
        this.EntityTeam=Team.POLLUTIONER;
        // 初始化技能, 100 tick 冷却, 8 格范围
        teleportAbility= new TeleportAbility(this, 100, 8.0f);

        // TWOHEALTH starts at 2 plus 5 per phase of the world passed in, so phase 0 gives 2 and
        // phase 3 gives 17; saved data read later replaces it when it has a TwoHealth entry.
        this.f_19804_.m_135372_(TWOHEALTH, 2+ReignProgressData.getPhase(world)*5);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // Register animation controllers
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Registers one controller named controller with a 10-tick transition; predicate picks its
        // clip.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }

    protected <E extends PollutionEndManEntity> PlayState predicate(AnimationState<E> event) {
        // Moving selects the run clip and anything else selects rest, and both branches return
        // CONTINUE, so the controller never stops; both names must exist in the animation file
        // that PollutionEndManModel points at.
        if (event.isMoving()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("run"));
            return PlayState.CONTINUE;
        }

        // Set a default idle animation when not moving
        event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }


    //AI
    @Override
    protected void m_8099_() {
        // When goals compete for the same control flags, the lower number wins;
        // CollectiveMindGoal, the melee goal and FoundTarget all share priority 1, and
        // SmartWanderGoal and CustomMeleeAttackGoal share 2.
        this.f_21345_.m_25352_(1, new CollectiveMindGoal(this));//合作行为
        this.f_21345_.m_25352_(0, new FloatGoal(this)); // 漂浮（特别是在水上）
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            // Continuing also requires a non-null m_5448_ result, so the chase ends as soon as the
            // target is cleared, even if the superclass check would still pass.
            @Override
            public boolean m_8045_() {//检测是否应该继续目前正在进行的行为（继续追击）
                // 检测是否还能继续攻击
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });// 近战攻击玩家
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F)); // 看向玩家
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this)); // 随机环顾四周
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0D, 100, 10.0D));//队友分散寻路

        //寻路行为
        this.f_21345_.m_25352_(1, new FoundTarget(this, 80D, 1 , false, true));//寻路目标
        //目标选择器，只在一定条件下选择目标，条件模版为检测队友是否被攻击
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));

        //注册技能
        //技能 1：注册自定义攻击行为
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.23D, false,
                3.0D));//近战攻击
    }

    @Override //存
    public void m_7380_(CompoundTag compound) {
        // Stores the team by enum name and TWOHEALTH as an int, under the same keys the read
        // method looks up.
        super.m_7380_(compound);
        // 保存阵营信息
        compound.m_128359_("EntityTeam", this.EntityTeam.name());
        // 保存二段血量
        compound.m_128405_("TwoHealth", this.f_19804_.m_135370_(TWOHEALTH));
    }

    @Override // 读
    public void m_7378_(CompoundTag compound) {
        // TWOHEALTH is replaced only when the key exists, so data without it keeps the
        // constructor's phase-based value; a team name that matches no Team constant falls back to
        // POLLUTIONER.
        super.m_7378_(compound);
        // 读取阵营信息
        String teamName = compound.m_128461_("EntityTeam");
        // 读取二段血量
        if (compound.m_128441_("TwoHealth")) {
            this.f_19804_.m_135381_(TWOHEALTH, compound.m_128451_("TwoHealth"));
        }
        try {
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            // 如果读取失败, 设置默认阵营
            this.EntityTeam = Team.POLLUTIONER;
        }
    }

    /**
     * Answers false for every entity.
     */
    public boolean m_7327_(Entity entity) {
        return false;//攻击目标
    }

    /**
     * The teleport attempt runs before the immunity check, so even a hit of the rejected
     * DamageTypes kind can trigger tryTeleportAttacker; that kind returns false without reaching
     * the superclass, and every other source goes through the normal damage handling.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // 激活瞬移技能
        TeleportHelperSkill.tryTeleportAttacker(this, amount, 1.0);
        // 免疫此类伤害
        if (source.m_276093_(DamageTypes.f_268722_)) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_7243_(ItemStack pStack) {
        return false;//不能拾取物品
    }

    @Override
    public boolean m_21532_() {
        return true;//防止实体消失
    }

    public static AttributeSupplier.Builder m_32541_() {
        // Starts from the zombie attribute set, so any attribute not overridden here keeps its
        // zombie value.
        return Zombie.m_34328_() // 使用僵尸的默认属性作为基础
                .m_22268_(Attributes.f_22276_, 25.0D) // 设置最大生命值
                .m_22268_(Attributes.f_22281_, 10.0D) // 设置攻击力
                .m_22268_(Attributes.f_22279_, 0.5D) // 设置移动速度
                .m_22268_(Attributes.f_22277_, 100D)//跟踪距离
                .m_22268_(Attributes.f_22284_, 5.0D);
    }

    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHitIn) {
        // The superclass drops come first; the two rolls are independent, so a death can yield the
        // claw, the pair, both or neither, and the second roll always drops HUO_XING_JI_ROU and
        // CRAZY_BRAIN together.
        super.m_7472_(pSource, pLooting, pRecentlyHitIn);
        if (RandmoMethod.RandmoMethod(25)) {
            this.m_19983_(new ItemStack(ItemRegister.CRAZY_CLAW.get()));
        }
        if (RandmoMethod.RandmoMethod(50)) {
            this.m_19983_(new ItemStack(ItemRegister.HUO_XING_JI_ROU.get()));
            this.m_19983_(new ItemStack(ItemRegister.CRAZY_BRAIN.get()));
        }
    }


    // 可在实例或静态字段中设置默认值
    private final float attackDistance = 2.5f;
    /**
     * Each of these is returned unchanged by its getter below; CdoHurtTarget takes its damage from
     * its own parameter, not from attackDamage.
     */
    private final float attackDamage = 6f;
    private final float attackInterval = 0.7f;

    @Override
    public boolean CdoHurtTarget(Entity target, float damage, float attackDistance, float attackInterval) {
        // A target that is not living takes no damage and the method returns false. For a living
        // target the order is fixed: the optional POLLUTION effect, the main hit, the 0.1 extra
        // hit, then the kill check, so the extra hit can finish a target the main hit left at low
        // health.
        if (target instanceof LivingEntity livingTarget) {
            // 几率成功
            if(RandmoMethod.RandmoMethod(80))
            {
                AddEffect.giveTargeEffects(livingTarget,"POLLUTION", 60, 1);
            }
            // 1. 普通近战伤害
            boolean success = livingTarget.m_6469_(this.m_269291_().m_269333_(this), damage);
            // 2. 附加“真实伤害”
            // 对玩家用虚空伤害，对其他生物用TrueHurt
            if (target instanceof Player) {
                // Players take the 0.1 extra from the level's m_269341_ source and other entities
                // take it through TrueHurt; both paths run even when the main hit returned false.
                DamageSource voidDamage = target.m_9236_().m_269111_().m_269341_();
                target.m_6469_(voidDamage, 0.1f);
            } else {
                TreaHurtTarge.TrueHurt(livingTarget, 0.1f);
            }
            // 3. 死亡后触发击杀奖励
            if (livingTarget.m_21223_() <= 0) {
                // Health is read after both hits, so a kill by either one triggers the reward; the
                // return value reports only whether the main hit succeeded.
                this.onKillTarget(livingTarget);
            }
            return success;
        }
        return false;
    }

    @Override
    public void onKillTarget(Entity target) {
        // Only a living target earns the reward: regeneration for this entity and 2 added to the
        // world's ReignProgressData progress.
        if (target instanceof LivingEntity) {
            // 击杀后获得再生并增加世界进度
            AddEffect.applyRegenerationByDifficulty(this, "REGENERATION");
            ReignProgressData.addToWorldProgress(this.m_9236_(),2);
        }
    }
    @Override//自定义攻击距离
    public float getCustomAttackDistance() {
        return this.attackDistance;
    }
    @Override//自定义攻击伤害
    public float getCustomAttackDamage() {
        return this.attackDamage;
    }
    @Override//自定义攻击间隔
    public float getCustomAttackInterval() {
        return this.attackInterval;
    }

    @Override//启用自定义攻击
    public boolean shouldUseCustomAttack() {
        return true;
    }
}
