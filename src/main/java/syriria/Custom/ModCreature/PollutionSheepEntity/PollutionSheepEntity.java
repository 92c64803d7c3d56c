/*
 * Defines a hostile GeckoLib-animated mob that picks targets through team-aware goals and hurts
 * them only through CdoHurtTarget. CdoHurtTarget may add a POLLUTION effect, adds a fixed 0.1
 * extra hit and calls onKillTarget when the target's health reaches zero. The team starts as
 * POLLUTIONER, is written by m_7380_ and read back by m_7378_, and shouldAttack compares it to
 * decide hostility. A counter raised on each m_8119_ call swaps the mob for a "syriria:meat"
 * entity at 3000. The predicate picks the "run" or "rest" animation from whether the mob is
 * moving.
 */
package syriria.Custom.ModCreature.PollutionSheepEntity;

import syriria.Api.ICustomAttack;
import syriria.Custom.CreatureAI.Goal.CollectiveMindGoal;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.CreatureAI.Type.PoType;
import syriria.Custom.CreatureAI.Type.getType;
import syriria.Custom.ModCreature.MeatEntity.MeatEntity;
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

/**
 * Hostile mob on the POLLUTIONER team by default. Its melee damage comes only from CdoHurtTarget,
 * and it turns into a "syriria:meat" entity after 3000 ticks alive.
 */
public class PollutionSheepEntity extends Monster implements GeoEntity, ITeamEntity, getType, ICustomAttack {
    /**
     * Public and mutable; getPoType hands back whatever is stored here, JI_BIAN_TI unless another
     * class reassigns it.
     */
    public PoType  type  =PoType.JI_BIAN_TI ;
    @Override    public PoType getPoType() {
        return type;
    }
    // 定义数据键
    private static final EntityDataAccessor<Integer> TWOHEALTH =
            SynchedEntityData.m_135353_(MeatEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set to POLLUTIONER by the constructor, replaced by m_7378_ when a saved name matches a Team
     * constant, and compared by reference in shouldAttack.
     */
    public Team EntityTeam;
    /**
     * The float is truncated toward zero before subtracting, so a diff of 1.7 removes 1. There is
     * no lower bound: removing 3 from the starting 2 leaves -1.
     */
    public void removeTwoHealth(float diff) {
        this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) - (int) diff);
    }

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
        // Enum constants are unique, so this is plain equality. Same-team entities never attack
        // each other, and two entities that both hold null also count as the same team.
        return this.getEntityTeam() != other.getEntityTeam();
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public PollutionSheepEntity(EntityType<? extends  Monster> type, Level level) {
        super(type, level);
        this.EntityTeam = Team.POLLUTIONER;
        // Starts the synced counter that removeTwoHealth lowers at 2.
        this.f_19804_.m_135372_(TWOHEALTH, 2);
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The third argument is GeckoLib's transition time, so switching between "run" and "rest"
        // blends over 3 ticks.
        controllers.add(new AnimationController(this, "controller", 3, this::predicate));
    }

    /**
     * Always returns CONTINUE, so the controller never stops. It plays "run" while moving and
     * falls back to "rest" otherwise; both names must exist in the animation file that
     * PollutionSheepModel points to.
     */
    protected <E extends PollutionSheepEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()){
            event.getController().setAnimation(RawAnimation.begin().thenPlay("run"));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }

    /**
     * Several goals share priority 1 (CollectiveMindGoal, the melee goal and FoundTarget), and
     * SmartWanderGoal and CustomMeleeAttackGoal share 2. FloatGoal alone sits at 0, and only
     * TeamAwareHurtByTargetGoal goes into f_21346_ rather than f_21345_.
     */
    @Override  protected void m_8099_( ) {
        this.f_21345_.m_25352_(1,new CollectiveMindGoal(this));
        this.f_21345_.m_25352_(0,new FloatGoal(this));
        // Anonymous subclass whose m_8045_ also requires m_5448_() to be non-null, so this goal
        // cannot carry on once the mob has no target.
        this.f_21345_.m_25352_(1,new MeleeAttackGoal(this,1.4D,false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3,new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4,new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2,new SmartWanderGoal(this, 1.0D, 100,10.0D));
        this.f_21345_.m_25352_(1,new FoundTarget(
                this,
                20.0,
                1,
                false,
                true
        ));
        //仇恨目标获取
        this.f_21346_.m_25352_(3,new TeamAwareHurtByTargetGoal(this));
        this.f_21345_.m_25352_(2,new CustomMeleeAttackGoal(this,0.23D,false,2.0D));
    }
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The team is stored by enum constant name under "EntityTeam". Renaming a Team constant
        // therefore breaks matching for entities saved earlier.
        tag.m_128359_("EntityTeam", EntityTeam.name());
    }
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
            // Any string that is not exactly a Team constant name makes valueOf throw
            // IllegalArgumentException, which is caught below and resets the team to POLLUTIONER.
            String teamName = tag.m_128461_("EntityTeam");
        try {
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER ;
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // 取消原版伤害，完全使用自定义伤害
        return false;
    }

    //设置掉落物品
    @Override protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
        // One draw decides both items together: below 0.25 both drop on top of whatever the super
        // call dropped, otherwise neither does. The looting argument only reaches the super call.
        if (this.f_19796_.m_188501_() < 0.25f) {
            this.m_19983_(new ItemStack(ItemRegister.HUO_XING_JI_ROU.get()));
            this.m_19983_(new ItemStack(ItemRegister.CRAZY_HEART.get()));
        }
    }
    //初始化属性值
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the attribute set of Zombie.m_34328_ and overrides six of its entries with
        // this mob's values.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 12.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 5.0D)
                .m_22268_(Attributes.f_22283_, 4.0D);
    }

    @Override public boolean m_6469_(DamageSource damageSource, float amount) {return super.m_6469_(damageSource,amount);}
    @Override public void m_6667_(DamageSource damageSource) {
        DeadEffect.BurstUpward(
                this.m_9236_(),
                this,
                20,
                0.8f,
                1.2f,
                0.7f
        );
        super.m_6667_(damageSource);
    }

    private boolean isKillOther = false;
    /**
     * Counts m_8119_ calls since this object was built. m_7380_ does not save it, so a reloaded
     * sheep starts again from 0 toward 3000.
     */
    private int cooldown=0;
    @Override   public void m_8119_() {
        super.m_8119_();
        // 增加冷却计数
        cooldown++;
        // 达到3000 ticks后转化为肉块实体
        if (cooldown >= 3000) {
            // Requires an entity type registered as "syriria:meat".
            Entity meatEntity =
                    ForgeRegistries.ENTITY_TYPES
                            .getValue(new ResourceLocation("syriria:meat"))
                            .m_20615_(this.m_9236_());
            // The replacement copies this entity through m_20359_ and takes its m_6080_ value. It
            // is added to the level before this sheep is discarded, so the swap happens while the
            // original is still present.
            meatEntity.m_20359_(this);
            meatEntity.m_5616_(this.m_6080_());
            this.m_9236_().m_7967_(meatEntity);
            this.m_142687_(Entity.RemovalReason.DISCARDED);
        }

    }
    //实现的接口
    // 自定义攻击距离
    private final float attackDistance = 2.5F;
    //自定义攻击伤害
    private final float attackDamage = 3.0f;
    //自定义攻击间隔
    private final float attackInterval = 0.7f;

    /**
     * Non-living targets get nothing and return false. For living ones, the main hit uses the
     * damage argument and an m_269333_ source naming this mob, then a further 0.1 is applied
     * whether or not the main hit landed: players take it from the level's m_269341_ source, and
     * everyone else takes it through TreaHurtTarge.TrueHurt. The kill check runs after both hits,
     * so the 0.1 can finish a target. The return value reflects only the main hit.
     */
    @Override
    public boolean CdoHurtTarget(Entity target, float damage, float attackDistance, float attackInterval) {
        // 1. 基础攻击
        if (target instanceof LivingEntity) {
            LivingEntity livingTarget = (LivingEntity) target;
            // 2. 应用腐化效果
            if (
                    RandmoMethod.RandmoMethod(80)
            ) {
                // Only runs when RandmoMethod(80) returns true, applying "POLLUTION" with the
                // arguments 60 and 1.
                AddEffect.giveTargeEffects(
                        livingTarget,
                        "POLLUTION",
                        60,
                        1
                );
            }
            // 3. 执行标准伤害计算
            boolean success = livingTarget.m_6469_(
                    this.m_269291_().m_269333_(this),
                    damage
            );
            // 4. 真实伤害处理
            if (target instanceof Player) {
                // 玩家使用虚空伤害
                DamageSource voidDamage = target.m_9236_()
                        .m_269111_()
                        .m_269341_();
                target.m_6469_(voidDamage, 0.1f);
            } else {
                // 非玩家使用TrueHurt
                TreaHurtTarge.TrueHurt(livingTarget, 0.1f);
            }
            // 5. 击杀检测
            if (livingTarget.m_21223_() <= 0) {
                this.isKillOther = true;
                // Reached whenever health is at or below zero after the hits, so a target that was
                // already dead when struck also triggers the reward.
                this.onKillTarget(livingTarget);
            }
            return success;
        }
        return false;
    }


    //击败怪物时的自定义逻辑
    @Override   public void onKillTarget(Entity target) {
        // Ignores non-living targets. Each living kill applies the difficulty-based "REGENERATION"
        // effect to this mob and adds 2 to the world's ReignProgressData, so two kills add 4.
        if (target instanceof LivingEntity) {
            this.isKillOther = true;
            AddEffect.applyRegenerationByDifficulty(
                    this,
                    "REGENERATION"
            );
            ReignProgressData.addToWorldProgress(this.m_9236_(),2);
        }
    }


    @Override
    public float getCustomAttackDistance() {
        // The getters return fixed values (distance 2.5, damage 3.0, interval 0.7). CdoHurtTarget
        // does not read these fields; it takes damage, distance and interval as parameters.
        return attackDistance;
    }

    @Override
    public float getCustomAttackDamage() {
        return attackDamage;
    }

    @Override
    public float getCustomAttackInterval() {
        return attackInterval;
    }

    @Override
    public boolean shouldUseCustomAttack() {
        // Always true, so callers checking this flag always route this mob through CdoHurtTarget.
        return true; // 使用自定义攻击逻辑
    }



}
