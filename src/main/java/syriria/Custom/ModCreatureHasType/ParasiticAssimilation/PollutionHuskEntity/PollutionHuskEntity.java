/*
 * Defines a hostile melee mob that belongs to a Team, plays GeckoLib animations and replaces
 * itself with a syriria:meat entity once its tick counter reaches 3000. The constructor sets the
 * team to POLLUTIONER and seeds the synchronized TWOHEALTH counter from the world's
 * ReignProgressData phase. The team is written to and read from NBT, but the tick counter is not.
 * m_7327_ always returns false, and hits are dealt through CdoHurtTarget instead: it may apply an
 * effect, deals the given damage plus a 0.1 extra hit, and on a kill calls onKillTarget.
 * onKillTarget grants regeneration and adds 2 to world progress.
 */
package syriria.Custom.ModCreatureHasType.ParasiticAssimilation.PollutionHuskEntity;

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
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;
import syriria.CustomMethod.Effect.DeadEffect;
import syriria.Date.ReignProgressData;
import syriria.Init.ItemRegister;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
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
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/*
 * 寄生同化·污染躯壳
 * 核心定位：污染链近战单位，攻击附带污染效果
 * AI逻辑：触发CollectiveMind集群
 * 寿命机制：存活3000 ticks后化为肉块并移除自身
 * 击杀机制：每次击杀给+2点污染进度（ReignProgressData.addToWorldProgress(level,2））
 */
public class PollutionHuskEntity extends Monster implements GeoEntity, ITeamEntity, getType, ICustomAttack {
    /**
     * Returns the public field type, which stays JI_BIAN_TI unless other code reassigns it.
     */
    @Override
    public PoType getPoType() {
        return type;
    }

    /* ===================== 宿主类别 ===================== */
    public PoType type = PoType.JI_BIAN_TI;

    /* ===================== 数据同步 ===================== */
    private static final EntityDataAccessor<Boolean> onCollective =
            SynchedEntityData.m_135353_(PollutionHuskEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synchronized counter that the constructor seeds and removeTwoHealth lowers.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH =
            SynchedEntityData.m_135353_(PollutionHuskEntity.class, EntityDataSerializers.f_135028_);


    /* ===================== 阵营系统 ===================== */
    public Team EntityTeam;
    /**
     * Subtracts diff after truncating it to int, so a diff of 2.9 lowers the value by 2 and a diff
     * below 1 changes nothing.
     */
    public void removeTwoHealth(float diff) {
        // The write is skipped when m_9236_().f_46443_ is set, so only the side where it is false
        // changes the synchronized value.
        if (m_9236_().f_46443_) return;
        f_19804_.m_135381_(TWOHEALTH, f_19804_.m_135370_(TWOHEALTH) - (int)diff);
    }

    /* ===================== 生命逻辑 ===================== */
    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        return super.m_6469_(damageSource, amount);
    }

    /**
     * DeadEffect.BurstUpward runs on this entity's level before the superclass handling.
     */
    @Override
    public void m_6667_(DamageSource damageSource) {
        DeadEffect.BurstUpward(m_9236_(), this, 30, 0.8F, 1.2F, 1.0F);
        super.m_6667_(damageSource);
    }

    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        this.EntityTeam = team;
    }

    /** 实现 ITeamEntity 接口 */
    @Override
    public boolean shouldAttack(ITeamEntity other) {
        // 基本的阵营检查：不同阵营则攻击
        // 污染躯壳只攻击与自身不同阵营的实体
        return this.getEntityTeam() != other.getEntityTeam();
    }

    /* ===================== 动画 ===================== */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /* ===================== 构造 ===================== */
    public PollutionHuskEntity(EntityType<? extends Monster> type, Level level) {
        // The team is assigned before the synchronized values are defined; with a
        // ReignProgressData phase of 3 at construction, TWOHEALTH starts at 2 + 3 * 5 = 17.
        super(type, level);
        this.EntityTeam = Team.POLLUTIONER; // 设置为污染阵营
        // 初始值随污染阶段增长
        this.f_19804_.m_135372_(TWOHEALTH, 2 + ReignProgressData.getPhase(level) * 5);
        // 默认不加入附近同伴的集群仇恨
        this.f_19804_.m_135372_(onCollective, false);
    }

    /* ===================== 动画资源 ===================== */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 10 is GeckoLib's transition time in ticks between clips; predicate chooses the clip
        // on every animation update.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }

    /**
     * Plays "run" while moving and "rest" otherwise; both branches return CONTINUE, so the
     * controller never stops.
     */
    protected <E extends PollutionHuskEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("run"));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }

    /* ===================== 行为注册 ===================== */
    @Override
    protected void m_8099_() {
        // CollectiveMindGoal, the anonymous MeleeAttackGoal and FoundTarget all share priority 1,
        // and SmartWanderGoal and CustomMeleeAttackGoal share priority 2.
        this.f_21345_.m_25352_(1, new CollectiveMindGoal(this));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // On top of the superclass condition, this goal only keeps running while m_5448_() is
        // non-null.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        // 智能游荡
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0D, 100, 10.0D));

        // 追击目标
        this.f_21345_.m_25352_(1, new FoundTarget(this, 20.0D, 1, false, true));
        // 阵营感知的目标选择器
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));

        // 近战攻击
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.23D, false, 1.0));
    }

    /* ===================== 持久化 ===================== */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the team is written; cooldown is not saved, so a reloaded husk starts its 3000-tick
        // count again.
        tag.m_128359_("EntityTeam", this.EntityTeam.name());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);

        // Any stored name that is not a Team constant throws IllegalArgumentException and falls
        // back to POLLUTIONER.
        String teamName = tag.m_128461_("EntityTeam");
        try {
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER;
        }
    }


    /* ===================== 攻击 ===================== */
    @Override
    public boolean m_7327_(Entity target) {
        // Returns false unconditionally; damage reaches targets only through CdoHurtTarget.
        return false;// 禁用原版攻击
    }



    /* ===================== 掉落 ===================== */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
        // One roll decides both items, so they drop together or not at all, about one time in
        // four.
        if (this.f_19796_.m_188501_() < 0.25f) {
            this.m_19983_(new ItemStack(ItemRegister.HUO_XING_JI_ROU.get()));
            this.m_19983_(new ItemStack(ItemRegister.CRAZY_HEART.get()));
        }
    }

    /* ===================== 属性 ===================== */
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Zombie.m_34328_(), so every attribute not overridden by the six m_22268_
        // calls keeps that builder's value.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 15D)
                .m_22268_(Attributes.f_22281_, 4D)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22277_, 20D)
                .m_22268_(Attributes.f_22284_, 5.D)
                .m_22268_(Attributes.f_22283_, 4.D);
    }

    /* ===================== 自裂 & 自我吞噬 ===================== */
    private boolean isKillOther       = false;  // 是否曾击杀过其他实体
    /**
     * Increments once per m_8119_ call from zero after construction or loading.
     */
    private int cooldown = 0;
    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldown++;
        // 3000 ticks is 150 seconds at the standard 20 ticks per second.
        if (cooldown >= 3000) {                    // 存活满 3000 ticks 后化为肉块
            // The meat entity is created in this level, passed to m_20359_ with this husk and
            // given m_6080_() through m_5616_ before it is added to the level.
            Entity meatEntity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("syriria:meat")).m_20615_(this.m_9236_());
            meatEntity.m_20359_(this);
            meatEntity.m_5616_(this.m_6080_());
            m_9236_().m_7967_(meatEntity);
            // The husk is discarded only after the meat has been added.
            this.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    /* ===================== 自定义攻击参数 ===================== */
    private final float attackDistance = 2.5F;
    private final float attackDamage = 4.0F;
    private final float attackInterval = 0.7F;

    /**
     * These getters return literals, so editing the attackDistance, attackDamage or attackInterval
     * fields does not change what they return.
     */
    @Override
    public float getCustomAttackDistance() {
        return 2.5f;  // 2.5格距离
    }

    @Override
    public float getCustomAttackDamage() {
        return 4.0f;  // 4点伤害
    }

    @Override
    public float getCustomAttackInterval() {
        return 0.7f;  // 0.7秒间隔
    }

    @Override
    public boolean shouldUseCustomAttack() {
        return true;  // 启用自定义攻击
    }

    /**
     * Only LivingEntity targets are handled; any other entity gets false with no effect applied.
     */
    @Override
    public boolean CdoHurtTarget(Entity target, float damage, float attackDistance, float attackInterval) {
        if (target instanceof LivingEntity le) {
            // 施加效果
            if (RandmoMethod.RandmoMethod(80)) {
                AddEffect.giveTargeEffects(le, "POLLUTION", 60, 1);
            }

            // 造成普通伤害
            boolean success = le.m_6469_(this.m_269291_().m_269333_(this), damage);

            // 额外伤害：玩家受虚空伤害，其他目标受真实伤害
            if (target instanceof Player) {
                // Each hit therefore lands twice: with damage 4 the target takes 4 and then 0.1
                // more.
                DamageSource damageSource = target.m_9236_().m_269111_().m_269341_();
                target.m_6469_(damageSource, 0.1F);
            } else {
                TreaHurtTarge.TrueHurt(le, 0.1F);
            }

            // Health is checked after both hits, so a target finished by the 0.1 extra hit still
            // counts as a kill.
            if(le.m_21223_() <= 0){
                isKillOther= true;
                onKillTarget(le);
            }
            // The return value reflects only the first, normal hit, not the extra one.
            return success;
        }
        return false;
    }

    /**
     * Each call adds 2 to world progress, so two kills add 4.
     */
    @Override
    public void onKillTarget(Entity target) {
        if (target instanceof LivingEntity) {
            isKillOther=true;
            AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");
            ReignProgressData.addToWorldProgress(m_9236_(), 2);
        }
    }
}
