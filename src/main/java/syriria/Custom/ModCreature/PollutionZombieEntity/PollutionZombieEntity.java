/*
 * A hostile mob animated through GeckoLib that carries a Team, POLLUTIONER unless it is set or
 * loaded otherwise. Through shouldAttack it reports that it should attack only entities on a
 * different team. The inherited hook m_7327_ deals nothing; CdoHurtTarget does the hitting.
 * CdoHurtTarget may add an effect, deals the given damage plus a 0.1 extra hit, and on a kill
 * calls onKillTarget to heal and add 2 to world progress. A synced integer starts from the world
 * phase and is lowered by removeTwoHealth. After 3000 ticks the mob is replaced by a syriria:meat
 * entity.
 */
package syriria.Custom.ModCreature.PollutionZombieEntity;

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

public class PollutionZombieEntity extends Monster implements GeoEntity, ITeamEntity, getType, ICustomAttack {
    /**
     * Public and mutable; getPoType returns whatever it holds at the time of the call.
     */
    public PoType type = PoType.JI_BIAN_TI;

    @Override
    public PoType getPoType() {
        return type;
    }

    /**
     * A synced boolean that the constructor defines as false; no other line in this class writes
     * it.
     */
    private static final EntityDataAccessor<Boolean> onCollective =
            SynchedEntityData.m_135353_(PollutionZombieEntity.class, EntityDataSerializers.f_135035_);
    /**
     * A synced integer that the constructor sets to 2 + 5 × phase; for example, phase 2 gives 12.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH =
            SynchedEntityData.m_135353_(PollutionZombieEntity.class, EntityDataSerializers.f_135028_);


    /**
     * Compared by reference in shouldAttack and saved by enum name in m_7380_.
     */
    public Team EntityTeam ;

    // 扣除双倍血值
    public void removeTwoHealth(float amount) {
        // Returns early when the level's f_46443_ flag is set, so the synced value is written from
        // one side only.
        if (m_9236_().f_46443_) return;

        int currentTwoHealth = this.f_19804_.m_135370_(TWOHEALTH);
        // The cast drops the fraction, so 3.7 removes 3 and 12 becomes 9. Nothing stops the value
        // from going below zero.
        this.f_19804_.m_135381_(TWOHEALTH, currentTwoHealth - (int)amount);

    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {

        return super.m_6469_(pSource, pAmount);
    }

    @Override
    public void m_6667_(DamageSource cause) {
        // Runs the burst with the arguments 30, 0.8, 1.2 and 1 before the inherited death
        // handling.
        DeadEffect.BurstUpward(m_9236_(),this,30, 0.8f, 1.2f,1);
        super.m_6667_(cause); // 保留原始死亡逻辑
    }
    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }


    @Override
    public void setEntityTeam(Team team) {
        this.EntityTeam = team;
    }

    /**
     * Two entities with the same team value never attack each other, and two with a null team also
     * count as the same.
     */
    @Override
    public boolean shouldAttack(ITeamEntity other) {
        // 只有在不同团队时才攻击
        return this.getEntityTeam() != other.getEntityTeam();
    }
    /**
     * Built during field initialisation, before the constructor body runs, and handed out
     * unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PollutionZombieEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.EntityTeam=Team.POLLUTIONER;

        // The start value is read from the level's phase at creation and does not follow later
        // phase changes.
        this.f_19804_.m_135372_(TWOHEALTH,2+ ReignProgressData.getPhase(level)*5);
        this.f_19804_.m_135372_(onCollective,false);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named controller, with a transition length of 10 ticks between
        // animations, driven by predicate.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }

    protected <E extends PollutionZombieEntity> PlayState predicate(AnimationState<E> event) {
        // A moving mob plays run and any other mob plays rest. Both branches return CONTINUE, so
        // the controller never stops.
        if (event.isMoving()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("run"));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }

    /**
     * 注册目标和AI
     */
    @Override
    protected void m_8099_() {
        // Lower numbers win. CollectiveMindGoal, the melee goal below and FoundTarget all share
        // priority 1 in the same selector.
        this.f_21345_.m_25352_(1, new CollectiveMindGoal(this));

        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // 攻击开始判定（实际攻击逻辑在CdoHurtTarget(...)）
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                // Keeps going only while the parent check passes and m_5448_ still returns a
                // target.
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });

        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));


        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0D, 100, 10.0D));
        // 团队感知目标选择器
        this.f_21345_.m_25352_(1, new FoundTarget(this, 20.0D, 1, false, true));

        // 团队感知攻击目标选择器
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        // Registered at priority 2 with the arguments 0.23, false and 1.0. The value 0.23 equals
        // the f_22279_ value set in createAttributes.
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(
                this,
                0.23,
                false,
                1.0
        ));


    }


    @Override
    public void m_7380_(CompoundTag nbt) {

        super.m_7380_(nbt);
        // Stores the enum name, which m_7378_ turns back into a Team with Team.valueOf.
        nbt.m_128359_("EntityTeam", this.EntityTeam.name());
    }

    @Override
    public void m_7378_(CompoundTag nbt) {

        super.m_7378_(nbt);
        String teamName = nbt.m_128461_("EntityTeam");
        try {
            // A stored name that matches no Team constant makes valueOf throw
            // IllegalArgumentException, and the catch then falls back to POLLUTIONER.
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER; // 默认值
        }
    }

    /**
     * Returns false without dealing damage, so any caller of this hook sees a miss.
     */
    @Override
    public boolean m_7327_(Entity pEntity) {
        // 攻击由ICustomAttack的CdoHurtTarget处理
        return false;
    }


    @Override
    protected void m_7472_(DamageSource cause, int looting, boolean recentlyHitIn) {
        super.m_7472_(cause, looting, recentlyHitIn);


        // One roll per death: when m_188501_ is below 0.25 both items drop together, otherwise
        // neither does. The looting value plays no part in this roll.
        if (this.f_19796_.m_188501_() < 0.25f) { // 25%概率掉落
            // 实际掉落物（仅在真正死亡时触发）
            this.m_19983_(new ItemStack((ItemLike) ItemRegister.HUO_XING_JI_ROU.get()));
            this.m_19983_(new ItemStack((ItemLike) ItemRegister.CRAZY_HEART.get()));

        }
    }




    /**
     * Starts from the builder of Zombie.m_34328_ and overrides six attribute values on top of it.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 15.0)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 5.0)
                .m_22268_(Attributes.f_22283_, 4.0D);
    }

    /**
     * Set to true by a kill in both CdoHurtTarget and onKillTarget; nothing in this class sets it
     * back.
     */
    private boolean isKillOther = false;
    private int cooldown = 0;

    @Override
    public void m_8119_() {
        // The inherited tick runs first, so the swap below happens after this tick's normal
        // update.
        super.m_8119_();
        // Counts every call and never resets. It is not saved, so a reload restarts the 3000-call
        // wait before the switch to syriria:meat.
        cooldown++;
        // 存活足够久后变为肉块实体
        if (cooldown >= 3000 && !this.m_9236_().f_46443_) {
            // Looks up the entity type by id and creates the new entity in this level. The new
            // entity takes this mob's position and head rotation and is added to the level before
            // this mob is discarded, so the swap completes within one tick.
            Entity meat = ((EntityType) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("syriria:meat"))).m_20615_(this.m_9236_());
            meat.m_20359_(this);
            meat.m_5616_(this.m_6080_());
            this.m_9236_().m_7967_(meat);
            this.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    // 配置参数
    private final float attackDistance = 2.5F;  // 攻击距离（2.5格）
    /**
     * getCustomAttackDamage returns this value, but CdoHurtTarget deals its damage parameter
     * instead.
     */
    private final float attackDamage = 4.0F;    // 基础伤害
    private final float attackInterval = 0.7F;  // 攻击间隔

    @Override
    public boolean CdoHurtTarget(Entity target, float damage, float attackDistance, float attackInterval) {

        // A target that is not a LivingEntity gets no effect and no damage, and the method returns
        // false.
        if (target instanceof LivingEntity livingTarget) {
            // The effect roll happens before the damage, so the effect can be applied even when
            // the hit itself is refused.
            if (RandmoMethod.RandmoMethod(80)){
                AddEffect.giveTargeEffects(livingTarget,
                        "POLLUTION",        // 效果名称
                        60,                // 持续时间
                        1                  // 效果等级
                );
            }


            // 造成基础伤害
            boolean hurt = livingTarget.m_6469_(this.m_269291_().m_269333_(this), damage);
            // The 0.1 extra hit runs whether or not the first hit landed. Players take it from the
            // level's m_269341_ damage source; other living targets take it through
            // TreaHurtTarge.TrueHurt.
            if (target instanceof Player) {
                // 对玩家应用虚无伤害
                DamageSource voidDamage = target.m_9236_().m_269111_().m_269341_();
                target.m_6469_(voidDamage, 0.1f);
            } else {
                TreaHurtTarge.TrueHurt(livingTarget, 0.1f);
            }
            // Health is checked after both hits, so a kill made by the 0.1 extra still counts.
            if (livingTarget.m_21223_()<=0){
                this.isKillOther = true;
                // 触发击杀效果
                onKillTarget(livingTarget);
            }
            // Reports only the result of the first hit, not of the extra 0.1.
            return hurt;
        }
        return false;
    }

    @Override
    public void onKillTarget(Entity target) {
        // A non-living target brings no heal and no progress.
        if (target instanceof LivingEntity) {
            this.isKillOther = true;


            AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");

            // Each kill adds 2 to the world progress kept by ReignProgressData.
            ReignProgressData.addToWorldProgress(this.m_9236_(),2);

        }
    }



    /**
     * The three getters return the fixed config values 2.5, 4.0 and 0.7.
     */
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
        return true; // 启用自定义攻击
    }


}
