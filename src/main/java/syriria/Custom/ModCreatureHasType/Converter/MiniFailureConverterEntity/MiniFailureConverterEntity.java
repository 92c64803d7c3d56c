/*
 * A hostile, GeckoLib-animated creature that carries a Team, starts on Team.POLLUTIONER and stores
 * that team in NBT by enum name so it survives saving and loading. Targeting comes from
 * FoundTarget and TeamAwareHurtByTargetGoal, and shouldAttack treats any entity on the same Team
 * as a friend. m_7327_ always returns false. CdoHurtTarget carries the attack instead: an optional
 * POLLUTION effect, the main hit, a small extra damage, then rewards through onKillTarget when the
 * target dies. One damage type is cancelled and passed to EntityEvolve.
 */
package syriria.Custom.ModCreatureHasType.Converter.MiniFailureConverterEntity;

import syriria.Api.ICustomAttack;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.method.EntityEvolve;
import syriria.Custom.method.RandmoMethod;
import syriria.Custom.skill.impl.CreatureSkill.AddEffect;
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;
import syriria.CustomMethod.Effect.DeadEffect;
import syriria.Date.ReignProgressData;
import syriria.Init.ItemRegister;

import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.entity.monster.Monster;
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

public class MiniFailureConverterEntity extends Monster implements GeoEntity, ITeamEntity,ICustomAttack {
    /**
     * Set to POLLUTIONER by the constructor and replaced by setEntityTeam or on load; m_7380_
     * calls name() on it, so it must be non-null whenever the entity is saved.
     */
    public Team EntityTeam;
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // This damage type never hurts the entity: the method returns false on both sides, and
        // onLightningStrike runs only when the level's f_46443_ flag is false.
        if (source.m_276093_(DamageTypes.f_268450_)) {
            if (!this.m_9236_().f_46443_) {
                this.onLightningStrike();
            }
            return false; // 阻止雷电伤害
        }
        return super.m_6469_(source, amount);
    }
    protected void onLightningStrike() {
        EntityEvolve.tryEvolveEntity(this);
    }
    @Override
    public void m_6667_(DamageSource damageSource) {
        // The burst is spawned before super, so it runs ahead of the base death handling. The
        // fixed arguments 30, 0.8, 1.2 and 1.0 go straight to DeadEffect.BurstUpward.
        DeadEffect.BurstUpward(this.m_9236_(),this,30,0.8f,1.2f,1.0f);
        super.m_6667_(damageSource);
    }
    @Override
    public Team getEntityTeam() {
        return this.EntityTeam;
    }
    @Override
    public void setEntityTeam(Team team) {
        this.EntityTeam = team;
    }
    /**
     * Enum constants compare by identity, so two entities on the same Team never qualify, and a
     * null team counts as different from any set team.
     */
    @Override
    public boolean shouldAttack(ITeamEntity entity) {
        // 只攻击不同队伍的实体
        return getEntityTeam() != entity.getEntityTeam();
    }
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    //构造
    public MiniFailureConverterEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.EntityTeam = Team.POLLUTIONER;
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController <>(this,"controller",10,this::predicate));    }

    /**
     * "run" while moving and "rest" otherwise. Both branches return CONTINUE, so the controller
     * never stops and both names must exist in the animation file.
     */
    protected <E extends MiniFailureConverterEntity> PlayState predicate(final AnimationState <E> event){
        if(event.isMoving()){
            event.getController().setAnimation(RawAnimation.begin().thenPlay("run"));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }
    @Override
    protected void m_8099_() {
        // Lower numbers win in the goal selector whatever the insertion order, so the melee goal
        // and FoundTarget share priority 1 and SmartWanderGoal at 2 outranks the look goals at 3
        // and 4.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The override adds one condition to the base check: the mob must currently have a target
        // (m_5448_ non-null).
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0D, 100,10.0D));

        this.f_21345_.m_25352_(1, new FoundTarget(this, 20.0D, 1, false, true));
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));

    }
    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);  // 保存父类NBT数据
        compoundTag.m_128359_("EntityTeam", this.EntityTeam.name());  // 保存队伍为字符串
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);  // 读取父类NBT数据
        String teamName = compoundTag.m_128461_("EntityTeam");  // 读取队伍字符串
        // Team.valueOf is case-sensitive, so the stored string must match a constant exactly as
        // name() wrote it.
        try {
            this.EntityTeam = Team.valueOf(teamName);  // 字符串转回枚举
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER;  // 处理无效或缺失值
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
        // 25%概率同时掉落三种物品
        if (this.f_19796_.m_188501_() < 0.25f) {
            this.m_19983_(new ItemStack(ItemRegister.HUO_XING_JI_ROU.get()));
            this.m_19983_(new ItemStack(ItemRegister.CRAZY_HEART.get()));
            this.m_19983_(new ItemStack(ItemRegister.JI_XING_ZHUA.get()));
        }
    }
    //属性
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.18D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 5.0D)
                .m_22268_(Attributes.f_22283_, 4.0D)
                .m_22268_(Attributes.f_22278_, 0.5D);
    }
    @Override
    public void m_8119_() {
        super.m_8119_();
    }
    /**
     * These three fields are read only by the ICustomAttack getters; CdoHurtTarget uses its own
     * damage, distance and interval parameters, so editing them changes only what the getters
     * report.
     */
    private final float attackDistance = 2.5F; // 攻击距离（格）
    private final float attackDamage = 4.0F;   // 基础伤害 / 每次攻击的伤害
    private final float attackInterval = 0.7f; // 每次攻击之间的间隔（秒）
    private final int devTime = 2400;
    /**
     * Always reports no hit; the damage this class deals comes from CdoHurtTarget.
     */
    @Override
    public boolean m_7327_(Entity target) {
        //禁用
        return false;
    }
    @Override
    public boolean CdoHurtTarget(Entity target, float damage, float attackDistance, float attackInterval) {
        if (!(target instanceof LivingEntity livingTarget)) return false;

        //扩散基普
        if (RandmoMethod.RandmoMethod(80)) AddEffect.giveTargeEffects(livingTarget, "POLLUTION", 60, 1);

        // The POLLUTION roll above runs first, so the effect can land even if this hit is blocked.
        // The hit uses the damage parameter with a source built from this entity, and its result
        // alone becomes the return value.
        boolean attacked = livingTarget.m_6469_(m_269291_().m_269333_(this), damage);
        // Players take an extra 0.1 from the level's damage sources, and other living targets take
        // 0.1 through TreaHurtTarge.TrueHurt; neither result affects the return value.
        if(target instanceof Player){
            // 玩家额外受到少量虚空伤害
            DamageSource voidDamage = target.m_9236_().m_269111_().m_269341_();
            target.m_6469_(voidDamage, 0.1f);
        }else{
            TreaHurtTarge.TrueHurt(livingTarget,0.1f);

        }
        // 判断目标是否已经被击杀
        if (livingTarget.m_21223_() <= 0) {
            // Health is checked after both hits, so a kill by either one reaches here. A target
            // that was already at zero before the call also reaches here.
            onKillTarget(livingTarget);
        }
        return attacked;
    }

    // 当目标被击杀时触发
    @Override
    public void onKillTarget(Entity target) {
        // Repeats the LivingEntity check so direct callers are filtered too. Each call grants
        // regeneration through AddEffect and adds 2 to the world's ReignProgressData.
        if (!(target instanceof LivingEntity)) return;
        //寻找是有获得重生效果
        AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");
        //增加世界进度
        ReignProgressData.addToWorldProgress(this.m_9236_(),2);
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
    public float getCustomAttackInterval() { return attackInterval;}

    @Override
    public boolean shouldUseCustomAttack() {
        return true;
    }

}
