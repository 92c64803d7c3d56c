/*
 * Defines a team-aware GeckoLib monster whose m_8119_ drives a teleport ability and a counter that
 * eventually swaps the entity for a syriria:meat entity. Its m_7327_ adds true damage and random
 * POLLUTION effects to its hits. Against a target with more than half its own m_21223_, it also
 * fires an area burst and passes 0 to its own m_21153_; m_6667_ repeats the burst, particles and
 * sound before super's handling. The team, set in the constructor and restored from NBT, feeds
 * shouldAttack. A synced integer under TWOHEALTH is seeded from the reign phase and changed only
 * by removeTwoHealth.
 */
package syriria.Custom.ModCreatureHasType.ParasiticAssimilation.PollutionCreeperEntity;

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
import syriria.Custom.skill.impl.CreatureSkill.TreaHurtTarge;
import syriria.Custom.skill.impl.WeaponSkill.TrueDamageAreaAttack;
import syriria.Date.ReignProgressData;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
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
 * Team-aware GeckoLib monster. It adds true damage to its hits, detonates on strong targets, and
 * becomes syriria:meat after enough ticks while isKillOther stays false.
 */
public class PollutionCreeperEntity extends Monster implements GeoEntity, ITeamEntity, getType {
    /**
     * Public and mutable, so getPoType reports whatever was last assigned; it starts as JI_BIAN_TI
     * and isn't written to NBT.
     */
    public PoType type=PoType.JI_BIAN_TI;
    @Override
    public PoType getPoType() {
        return type;
    }
    /**
     * Synced Integer slot registered against this class; the constructor gives its starting value
     * and removeTwoHealth is the only shown code that changes it.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH =
            SynchedEntityData.m_135353_(PollutionCreeperEntity.class, EntityDataSerializers.f_135028_);
    public Team EntityTeam;
    private final TeleportAbility teleportAbility;
   /**
    * Lowers the synced value by diff cast to int, which truncates toward zero, so 2.9 removes 2
    * and 0.5 removes nothing; there is no lower bound, so 12 minus 15 stores -3.
    */
   public void removeTwoHealth(float diff) {
        if (m_9236_().f_46443_) { // 判断是否为客户端世界
            return; // 客户端不处理
        }
       f_19804_.m_135381_(
               TWOHEALTH,
               ((Integer)f_19804_.m_135370_(TWOHEALTH)) - (int)diff
       );
    }
    /**
     * Passes both arguments to super unchanged and returns its result, adding nothing of its own.
     */
    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        // 调用父类方法处理原有伤害逻辑（包括护甲、抗性等计算）
        boolean result = super.m_6469_(damageSource, amount);

        return result;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs on every call ahead of the meat counter, so the teleport ability keeps ticking up
        // to the call that discards the entity.
        teleportAbility.tick();
        // While isKillOther stays false, cooldown grows by one per tick. At 3000 ticks (150
        // seconds at 20 ticks per second) a syriria:meat entity is spawned, placed from this one,
        // and this entity is discarded.
        if(isKillOther==false) {
            cooldown++;
            if (cooldown >= 3000 && (isKillOther==false)) {
                Entity entity=ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("syriria:meat")).m_20615_(m_9236_());
                entity.m_20359_(this);
                entity.m_5616_(m_6080_());
                // The new entity is added to the level before this one is discarded.
                m_9236_().m_7967_(entity);
                m_142687_(Entity.RemovalReason.DISCARDED);
            }
        }
    }
    private boolean isKillOther = false;
    /**
     * m_7380_ doesn't write this, so a reloaded entity counts from 0 again and needs another full
     * 3000 calls.
     */
    private int cooldown = 0;
    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        this.EntityTeam=team;
    }

    @Override
    public boolean shouldAttack(ITeamEntity other) {
        // Compares by reference, so two entities holding the same Team value, or both holding
        // null, return false.
        return getEntityTeam() != other.getEntityTeam();
    }
    public PollutionCreeperEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Field initializers such as cache, isKillOther and cooldown have already run once
        // super(type, level) returns; every new entity starts on POLLUTIONER and m_7378_ may
        // replace it when loading.
        EntityTeam=Team.POLLUTIONER;
        teleportAbility = new TeleportAbility(this, 100, 8);
        // Starting value grows by 5 per reign phase: phase 0 stores 2, phase 2 stores 12.
        this.f_19804_.m_135372_(
                TWOHEALTH,
                2+ReignProgressData.getPhase(level)*5
        );

    }
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return cache;
    }
    @Override
    protected void m_8099_() {
        // Lower numbers take precedence; CollectiveMindGoal, the MeleeAttackGoal and FoundTarget
        // share priority 1, and only FloatGoal at 0 outranks them.
        this.f_21345_.m_25352_(1, new CollectiveMindGoal(this));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            public boolean m_8045_() {
                // 只有当拥有目标时才允许攻击
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0, 100,10));
        this.f_21345_.m_25352_(1, new FoundTarget(this, 20.0, 1, false, true));
        // The only goal placed on f_21346_; all the others go on f_21345_.
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.23D, false,2));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the team is written, so cooldown, type and the TWOHEALTH value restart from their
        // initial values on reload.
        tag.m_128359_("EntityTeam", EntityTeam.name()); // 保存队伍
    }
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        String teamName = tag.m_128461_("EntityTeam");
        try {
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            // 反序列化失败时使用默认队伍
            this.EntityTeam = Team.POLLUTIONER;
        }
    }
    @Override
    public boolean m_7327_(Entity target) {
        if(target instanceof LivingEntity){
            LivingEntity livingEntity=(LivingEntity)target;
            // Only a LivingEntity whose m_20270_ result against this entity is under 10 is
            // handled; anything else returns false without calling super.
            float distan=livingEntity.m_20270_(this);
            if(distan<10) {
                // The true damage and effect rolls below run even when isSuccess is false, and the
                // method returns only super's result.
                boolean isSuccess =super.m_7327_(target);
                TreaHurtTarge.TrueHurt(livingEntity,0.5F);
                if(RandmoMethod.RandmoMethod(30)) {
                    AddEffect.giveTargeEffects(livingEntity, "POLLUTION", 60, 1);
                }

                // Uses the target's value after the damage above against half of this entity's
                // own: with 15 of its own, a target still above 7.5 takes this branch.
                if(livingEntity.m_21223_()>(m_21223_()/2)){
                    // Taken before the area attack, so particles appear at the target while the
                    // sound below uses this entity's coordinates.
                    Vec3 explosionPos = livingEntity.m_20182_();
                    // A second, independent roll, so a target in this branch can be given
                    // POLLUTION twice in one hit.
                    if(RandmoMethod.RandmoMethod(30)) {
                        AddEffect.giveTargeEffects(livingEntity, "POLLUTION", 60, 1);
                    }
                    // Passes target, whereas the call in m_6667_ passes this entity.
                    TrueDamageAreaAttack.execute(
                            target,
                            5, 5, 0.5f,
                            true, true, true, false, false
                    );
                    playExplosionAnimation(m_9236_(), explosionPos);
                    this.m_21153_(0);
                    m_9236_().m_6263_(
                            null,
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            SoundEvents.f_11913_,
                            SoundSource.HOSTILE,
                            1.0F, 1.0F
                    );

                }
                // Checked on the target after every damage step above, so any of them can satisfy
                // it and hand SPEED and REGENERATION to this entity.
                if(livingEntity.m_21224_()){
                    AddEffect.applyRegenerationByDifficulty(this,"SPEED");
                    AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");
                }

                return isSuccess;
            }
        }

      return  false;
    }
    public boolean m_21532_() {
        return true;
    }
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * 注册动画控制器
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 10 is the transition length in ticks, so switching between "run" and "rest" blends
        // over 10 ticks.
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
    }

    /**
     * 根据是否移动选择播放的动画
     */
    protected <E extends PollutionCreeperEntity> PlayState predicate(AnimationState<E> event) {
        boolean isMove = event.isMoving();

        if (isMove) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("run"));
        } else {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        }
        return PlayState.CONTINUE;
    }

    // 散发粒子爆炸动画
    private void playExplosionAnimation(Level level, Vec3 pos) {
        // Only a ServerLevel sends particles; on a client level this method does nothing.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123813_,
                    pos.m_7096_(), pos.m_7098_() + 0.5, pos.m_7094_(), // 爆炸中心位置
                    15, // 粒子数量
                    0.4, 0.4, 0.4, // 扩散范围
                    0.3 // 速度
            );
        }
    }
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Zombie's attribute set, so any attribute not overridden here keeps the
        // Zombie value.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 15)//血量
                .m_22268_(Attributes.f_22281_, 3.0D)//攻击力
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 50.0D)
                .m_22268_(Attributes.f_22284_, 5.0D);
    }
    @Override
    public void m_6667_(DamageSource damageSource) {
        // The area attack is given this entity, and the particles and sound use this entity's
        // position. All of it runs before the death handling in super.
        TrueDamageAreaAttack.execute(
                this,
                5,
                5,
                0.5f,
                true,
                true,
                true,
                false,
                false
        );
        playExplosionAnimation(m_9236_(), this.m_20182_());
        m_9236_().m_6263_(
                null,
                this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11913_,
                SoundSource.HOSTILE,
                1.0F, 1.0F
        );
        super.m_6667_(damageSource);
    }
}
