/*
 * Defines a POLLUTIONER-team mob that deals damage through CdoHurtTarget rather than vanilla
 * melee, and exposes its attack distance, damage and interval through the ICustomAttack getters. A
 * hit may apply POLLUTION, then deals mob-attack damage plus a small extra hit. A kill hands off
 * to onKillTarget, which grants regeneration and world progress. A tick counter replaces the mob
 * with a syriria:meat entity after 3000 ticks; death plays a burst effect and may drop three
 * items. Only the team survives a save and reload.
 */
package syriria.Custom.ModCreature.PollutionVillagerEntity;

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

public class PollutionVillagerEntity extends Monster implements GeoEntity, ITeamEntity,  getType, ICustomAttack {
    /**
     * Kind reported by getPoType, JI_BIAN_TI for every new instance.
     */
    public PoType type = PoType.JI_BIAN_TI;

    @Override
    public PoType getPoType() {
        return type;
    }
    private static final EntityDataAccessor<Boolean> onCollective =
            SynchedEntityData.m_135353_(PollutionVillagerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced integer reserve, set to 0 in the constructor and never written to NBT, so it is 0
     * again after every reload.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH =
            SynchedEntityData.m_135353_(PollutionVillagerEntity.class, EntityDataSerializers.f_135028_);

    public Team EntityTeam;
    //等同于再获得血量
    public  void removeTwoHealth(float diff){
        // Only the server changes the synced value; a client-side call returns without effect. As
        // in the spider, the amount is truncated, so 2.9 removes 2.
        if (m_9236_().f_46443_) return;
        this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) - (int)diff);
    }
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return super.m_6469_(source, amount);
    }
    //死亡效果
    @Override
    public void m_6667_(DamageSource source) {
        // The burst runs on every death, whatever the source, before vanilla death handling.
        DeadEffect.BurstUpward(this.m_9236_(),this,30,0.8F,1.2F,1.0F);
        super.m_6667_(source);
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
            // A different team means hostile; equal teams, including both null, are left alone.
            return this.getEntityTeam() != other.getEntityTeam();

    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PollutionVillagerEntity(EntityType<? extends Monster> type, Level level) {
        super(type,level);
        this.EntityTeam = Team.POLLUTIONER;
        // Both synced values get their starting values here: no reserve, and onCollective false.
        this.f_19804_.m_135372_(TWOHEALTH,0);
        this.f_19804_.m_135372_(onCollective, false);

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;

    }
//动画加载
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A 10-tick blend between the run and rest clips, so switching does not snap.
        controllers.add(new AnimationController(this,"controller",10,
                this::predicate));
    }
    protected <E extends PollutionVillagerEntity> PlayState predicate(AnimationState<E> event) {

        //运动时播放奔跑动画，否则播放静止动画
        if(event.isMoving() ){
            event.getController().setAnimation(RawAnimation.begin().thenPlay("run"));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }
    @Override
    protected void m_8099_() {
        // 添加近战攻击AI（优先级为1，数字越小优先级越高）
        this.f_21345_.m_25352_(1, new CollectiveMindGoal(this));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                // Keeps chasing only while a target is still set.
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        // 添加智能游荡AI（优先级为2，低于攻击）
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0D, 100, 10.0D));
        // Registered on the goal selector; the target selector holds only
        // TeamAwareHurtByTargetGoal.
        this.f_21345_.m_25352_(1,new FoundTarget(this, 20,1,false,true));

        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        // Runs beside the vanilla MeleeAttackGoal at priority 1. m_7327_ deals no damage, so any
        // vanilla swing that lands does nothing.
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.23, false, 1.0));



    }
    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        // Saves only the team. TWOHEALTH, the lifetime counter and the kill flag start over on
        // load.
        nbt.m_128359_("EntityTeam", EntityTeam.name());

    }
    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        String teamName = nbt.m_128461_("EntityTeam");
        try {
            // Unknown or absent names end in the catch below.
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            // 如果队伍名称无效，设置为默认值
            EntityTeam = Team.POLLUTIONER;
        }

    }


    @Override
    public boolean m_7327_(Entity target) {
        // 原版近战攻击不生效，攻击由CdoHurtTarget处理
        return false;



    }


    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);

        // One roll per death: if nextFloat is below 0.25, all three items drop together, otherwise
        // none. This roll ignores the looting level.
        if ((double)this.f_19796_.m_188501_() < 0.25D) {
            this.m_19983_(new ItemStack(ItemRegister.HUO_XING_JI_ROU.get()));
            this.m_19983_(new ItemStack(ItemRegister.CRAZY_HEART.get()));
            this.m_19983_(new ItemStack(ItemRegister.JI_XING_ZHUA.get()));


        }

    }

    //设置生物属性
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 15D) //设置生命
                .m_22268_(Attributes.f_22281_, 4D) //攻击力
                .m_22268_(Attributes.f_22279_,0.23D) //移动速度
                .m_22268_(Attributes.f_22277_, 20D) //跟随距离
                .m_22268_(Attributes.f_22284_, 5D) //护甲
                .m_22268_(Attributes.f_22283_, 4D); //攻击速度
    }

    /**
     * Set to true on a kill and never cleared afterwards.
     */
    private boolean isKillOther = false;
    //自然死亡计时器
    private int cooldown = 0;
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Not saved, so a reload restarts the 3000-tick lifetime (150 seconds at 20 ticks per
        // second).
        this.cooldown++;


        // 生命周期计时（3000 tick）
        if (this.cooldown >= 3000) {
            // 在同一位置生成肉块实体
            Entity meatEntity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("syriria:meat")).m_20615_(m_9236_());
            meatEntity.m_20359_(this); // 使用copyPosition替代传送
            meatEntity.m_5616_(this.m_6080_()); // 保持当前朝向
            // The meat entity spawns at this spot with this head yaw. Discarding then removes the
            // mob without a death, so m_6667_'s burst and m_7472_'s drops do not run.
            m_9236_().m_7967_(meatEntity);
            this.m_142687_(RemovalReason.DISCARDED); // 注销当前实体
        }

    }
    // 触发者攻击距离
    private final float attackDistance = 2.5f;
    // 触发者攻击伤害
    private final float attackDamage = 4.0f;
    // 触发者攻击间隔
    private final float attackInterval = 0.7f;


    @Override
    public boolean CdoHurtTarget(Entity target, float attackDamage, float attackDistance, float attackInterval) {
        if (target instanceof LivingEntity livingTarget) {
            // RandmoMethod(80) decides whether this hit applies POLLUTION for 60 ticks at
            // amplifier 1, one level above the spider's.
            if(RandmoMethod.RandmoMethod(80)){
                AddEffect.giveTargeEffects(livingTarget,"POLLUTION",60,1);
            }


            // The main hit uses a mob-attack source from this entity and the caller's
            // attackDamage, not the getter's 4.0. Its result is what the method returns.
            boolean success = livingTarget.m_6469_(this.m_269291_().m_269333_(this), attackDamage);
            if(target instanceof Player){
                // Players take a further 0.1 through voidDamage, other living targets 0.1 through
                // TrueHurt. Both apply whether or not the main hit succeeded.
                DamageSource voidDamage =target.m_9236_().m_269111_().m_269341_();
                target.m_6469_(voidDamage,0.1f);
            }else {
                TreaHurtTarge.TrueHurt(livingTarget,0.1f);
            }
            //已杀死目标
            if(livingTarget.m_21223_() <= 0){
                // Health at or below zero after all the damage steps counts as a kill, so the
                // extra 0.1 can finish a target the main hit left alive.
                this.isKillOther = true;
                onKillTarget(livingTarget);
            }
            return success;
        }
        return false; // 非LivingEntity目标不攻击
    }

    @Override
    public void onKillTarget(Entity target) {
        if (target instanceof LivingEntity) {
            // 添加再生效果并增加进度
            this.isKillOther = true;

                // Each kill gives regeneration and a flat 2 progress whatever the target's size,
                // unlike the spider's reward based on max health.
                AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");
                ReignProgressData.addToWorldProgress(m_9236_(),2);


        }
    }

    @Override
    public float getCustomAttackDistance() {
        // Getters return literals that match the private fields above: distance 2.5, damage 4.0,
        // interval 0.7.
        return 2.5f;
    }

    @Override
    public float getCustomAttackDamage() {
        return 4.0f;
    }

    @Override
    public float getCustomAttackInterval() {
        return 0.7f;
    }

    @Override
    public boolean shouldUseCustomAttack() {
        // Always opts in to the custom attack path.
        return true;
    }


}
