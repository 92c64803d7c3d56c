/*
 * Defines a POLLUTIONER-team creature whose m_7327_ does nothing; its hits go through the
 * ICustomAttack hook CdoHurtTarget instead, and the other ICustomAttack getters report its fixed
 * range, damage and interval. Each hit on a living target can add POLLUTION and always adds a
 * small extra hurt. A kill triggers onKillTarget, which heals the cow and adds 2 to the world's
 * reign progress. A counter advanced in m_8119_ ends the cow after 3000 calls by spawning a
 * syriria:meat entity and discarding itself. m_6667_ plays an upward burst effect before the
 * parent runs.
 */
package syriria.Custom.ModCreature.TONGHUA.PollutionCow;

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

public class PollutionCowEntity extends Monster implements GeoEntity, ITeamEntity, getType, ICustomAttack {
    public PoType type = PoType.JI_BIAN_TI;

    @Override
    public PoType getPoType() {
        return type;
    }

    /**
     * Starts at 2 in the constructor and is lowered by removeTwoHealth.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH = SynchedEntityData.m_135353_(MeatEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Has no side check. The float is truncated to int, so 1.9 removes 1, and nothing clamps the
     * result: 2 reduced by 3 stores -1.
     */
    public void removeTwoHealth(float amount) {
        int current = this.f_19804_.m_135370_(TWOHEALTH);
        this.f_19804_.m_135381_(TWOHEALTH, current - (int) amount);
    }

    // region Team 实体分队系统
    // 实体的阵营（枚举类型，例如类型 'A' 和类型 'B'）
    public Team EntityTeam;

    // getEntityTeam() 方法
    public Team getEntityTeam() {
        return this.EntityTeam;
    }

    // setEntityTeam(Team teamType) 方法，用于修改实体的分队类型
    public void setEntityTeam(Team teamType) {
        this.EntityTeam = teamType;
    }

    //返回是否与传入的实体阵营不同
    public boolean shouldAttack(ITeamEntity entityTeam) {
        return this.getEntityTeam() != entityTeam.getEntityTeam();
    }

    // endregion
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PollutionCowEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // EntityTeam has no initializer, so this assignment is what gives a fresh cow POLLUTIONER
        // before any tag is read; m_7378_ may replace it.
        this.EntityTeam = Team.POLLUTIONER;
        this.f_19804_.m_135372_(TWOHEALTH, 2);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller, named controller, with a 3-tick transition: run while moving, rest
        // otherwise, always CONTINUE.
        controllers.add(new AnimationController<>(this, "controller", 3, this::predicate));
    }

    protected <E extends PollutionCowEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("run"));
            return PlayState.CONTINUE;
        } else {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        }
        return PlayState.CONTINUE;
    }

    @Override
    protected void m_8099_() {
        // There is no parent call here, so the goals this method registers are exactly the ones
        // listed. CollectiveMindGoal, the melee goal and FoundTarget share priority 1.
        this.f_21345_.m_25352_(1, new CollectiveMindGoal(this));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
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
        this.f_21345_.m_25352_(1, new FoundTarget(this, 20.0, 1, false, true));
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.23D, false, 2));
    }

    //实现实体生成后阵营不变
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the team is written, as its enum name, for Team.valueOf to read back.
        tag.m_128359_("EntityTeam", EntityTeam.name());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        String teamName = tag.m_128461_("EntityTeam");
        // Any stored name that matches no Team constant falls back to POLLUTIONER.
        try {
            EntityTeam = Team.valueOf(teamName);
        }
        catch (IllegalArgumentException e) {
            // 如果读取失败，使用默认值
            EntityTeam = Team.POLLUTIONER;
        }
    }


    //不会攻击目标
        @Override
        public boolean m_7327_(Entity target) {
            // Never calls the parent, so this path deals no damage; the hit logic lives in
            // CdoHurtTarget.
            return false;
    }

        @Override
        protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
            super.m_7472_(source, looting, recentlyHit);

            // 25%概率掉落自定义物品
            if (this.f_19796_.m_188501_() < 0.25F) {
                this.m_19983_(new ItemStack(ItemRegister.HUO_XING_JI_ROU.get()));
                this.m_19983_(new ItemStack(ItemRegister.CRAZY_HEART.get()));
            }
        }
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 12.0D) // 血量
                .m_22268_(Attributes.f_22281_, 4.0D)  // 攻击力
                .m_22268_(Attributes.f_22279_, 0.23D)// 移动速度
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 5.0D)
                .m_22268_(Attributes.f_22283_, 4.0D);
    }
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // TODO:动画
        boolean hurt = super.m_6469_(source, amount);

        return hurt;
    }

    @Override
    public void m_6667_(DamageSource damageSource) {

        // 效果执行， 参数分别为 (World, Entity, 数量, 最小高度, 最大高度, 消失延迟)
        DeadEffect.BurstUpward(this.m_9236_(), this, 20, 0.8f, 1.2f, 0.7f);
        // TODO:动画
        super.m_6667_(damageSource);
    }

    /**
     * Set to true by CdoHurtTarget and onKillTarget after a kill; nothing in this class resets it.
     */
    private boolean isKillOther = false;
    /**
     * Counts m_8119_ calls since construction. m_7380_ doesn't write it, so a reloaded cow counts
     * from 0 again.
     */
    private int cooldown = 0;

    @Override
    public void m_8119_() {
        super.m_8119_();

        cooldown++;
        // The check uses >= rather than ==, so any call at or past 3000 triggers the swap. The
        // meat is set up from this cow through m_20359_ and m_5616_(m_6080_()) before m_7967_ adds
        // it, and the cow is discarded only after that.
        if (cooldown >= 3000) {
            // 计时结束后在当前位置生成肉块实体并移除自身
            EntityType<?> meatType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("syriria:meat"));
            // Fails if "syriria:meat" is not in the entity registry.
            Entity meat = meatType.m_20615_(this.m_9236_());

            meat.m_20359_(this);

            meat.m_5616_(m_6080_());

            this.m_9236_().m_7967_(meat);
            this.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }


// 常量配置
    private final float attackDistance = 2.5F;    // 攻击范围
    /**
     * These fixed values are returned unchanged by the three ICustomAttack getters below;
     * attackDamage equals the 4.0 set on f_22281_ in createAttributes.
     */
    private final float attackDamage = 4.0F;      // 攻击伤害
    private final  float attackInterval = 0.7F;    // 攻击间隔

    //击中目标时尝试给目标添加羁绊场
        @Override
        public boolean CdoHurtTarget(Entity target, float baseDamage, float attackDistanceSqr, float cooldownTicks) {
            // For a living target, the order is: the RandmoMethod(80) roll for POLLUTION (60, 1);
            // the main hit for baseDamage through m_6469_ with this cow's mob damage source; then
            // an extra 0.1. Players get the extra from m_269341_, and other entities get it from
            // TrueHurt. The return value reflects only the main hit.
            if (!(target instanceof LivingEntity livingTarget)) {
                return false;
            }

            if (RandmoMethod.RandmoMethod(80)) {
                AddEffect.giveTargeEffects(livingTarget, "POLLUTION", 60, 1);
            }

            // 使用目标的 m_6469_ 方法造成生物攻击伤害
            boolean damageResult = livingTarget.m_6469_(this.m_269291_().m_269333_(this), baseDamage);

            if (target instanceof Player) {
                // 对玩家额外造成虚空伤害
                DamageSource voidDamage = target.m_9236_().m_269111_().m_269341_();
                target.m_6469_(voidDamage, 0.1F);
            } else {
                TreaHurtTarge.TrueHurt(livingTarget, 0.1f);
            }
            // 添加击杀效果
            if (livingTarget.m_21223_() <= 0) {
                isKillOther = true;
                this.onKillTarget(livingTarget);
            }

            return damageResult;
        }
        @Override
        public void onKillTarget(Entity target) {
            // Also reachable through the interface, so it checks LivingEntity itself; when called
            // from CdoHurtTarget the check always passes. Each kill adds 2 to world progress, so
            // five kills add 10.
            if (target instanceof LivingEntity) {
                isKillOther = true;
                AddEffect.applyRegenerationByDifficulty(this, "REGENERATION");
                ReignProgressData.addToWorldProgress(this.m_9236_(), 2);
            }
        }


    @Override
    public float getCustomAttackDistance() {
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
        // 使用自定义攻击
        return true;
    }
   }
