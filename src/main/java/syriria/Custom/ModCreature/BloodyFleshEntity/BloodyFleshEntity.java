/*
 * Defines a hostile, GeckoLib-animated creature that belongs to a team, which defaults to the
 * polluter team, and reports the JI_YUAN_TI type. It keeps a synced integer, TWOHEALTH, sized from
 * the world phase in ReignProgressData, which removeTwoHealth lowers on the server. On death it
 * runs a true-damage area attack and an upward burst effect before the normal death handling.
 * After 3600 update calls it replaces itself with a FlyBloodyMeatEntity at its position. Only the
 * team is written to and read back from save data.
 */
package syriria.Custom.ModCreature.BloodyFleshEntity;

import syriria.Custom.CreatureAI.Goal.SpreadGoal;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.CreatureAI.Type.PoType;
import syriria.Custom.CreatureAI.Type.getType;
import syriria.Custom.ModCreature.FlyBloodyMeatEntity.FlyBloodyMeatEntity;
import syriria.Custom.skill.impl.CreatureSkill.CustomMeleeAttackGoal;
import syriria.Custom.skill.impl.WeaponSkill.TrueDamageAreaAttack;
import syriria.CustomMethod.Effect.DeadEffect;
import syriria.Date.ReignProgressData;
import syriria.Init.CreatureRegister;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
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

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BloodyFleshEntity extends Monster implements GeoEntity, ITeamEntity, getType {
    /**
     * Counts update calls toward the 3600 threshold in m_8119_; it is not saved, so a reloaded
     * entity starts again from 0.
     */
    private int spreadNumber = 0;
    @Override
    public PoType getPoType() {
        return this.type;
    }


    /**
     * One accessor shared by every instance, registered against this class so the value is synced
     * to clients.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH = SynchedEntityData.m_135353_(BloodyFleshEntity.class, EntityDataSerializers.f_135028_);
    public Team EntityTeam;//默认污染者
    public PoType type;


    public void removeTwoHealth(float amount) {
        if (m_9236_().f_46443_) return;
        int currentTwoHealth = this.f_19804_.m_135370_(TWOHEALTH);
        // The float is truncated toward zero before subtracting, so 2.9 removes 2; nothing here
        // keeps the value from going below zero.
        int reducedTwoHealth = currentTwoHealth - (int)amount;
        this.f_19804_.m_135381_(TWOHEALTH, reducedTwoHealth);
    }


    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Both effects run before super, while the entity is still in place, so they use its
        // current position and level.
        TrueDamageAreaAttack.execute(this ,2f, 8.0f, 0.5f, false, true, true, false, false);
        DeadEffect.BurstUpward(this.m_9236_(), this, 30, 0.8f, 1.2f,1.0f);
        super.m_6667_(source);
    }

    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team entityTeam) {
        this.EntityTeam = entityTeam;
    }

    @Override
    public boolean shouldAttack(ITeamEntity other) {
        // Any two entities on different teams are enemies; equal teams, including both null, never
        // attack each other.
        return this.getEntityTeam() != other.getEntityTeam();
    }


    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BloodyFleshEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.EntityTeam = Team.POLLUTIONER;
        this.type = PoType.JI_YUAN_TI;//当ai触发，选择自身属性
        // Phase 0 gives 2, and phase 3 gives 2 + 15 = 17; the phase is read once, when the entity
        // is constructed.
        this.f_19804_.m_135372_(TWOHEALTH, 2 + (ReignProgressData.getPhase(level))*5);//恢复血量
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The transition length of 5 is in ticks and blends between the run and rest loops.
        controllers.add(
                new AnimationController<>(this, "controller", 5, this::predicate)
        );
    }

    protected <E extends BloodyFleshEntity> PlayState predicate(AnimationState<E> event) {
        // Both branches return CONTINUE, so the controller always plays either run or rest.
        if (event.isMoving()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("run"));
            return PlayState.CONTINUE;
        } else {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
            return PlayState.CONTINUE;
        }
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // Priority 1 outranks the wanderer and the custom melee goal at 2; the override adds the
        // requirement that m_5448_ on the goal's mob is non-null before the goal may keep running.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });



        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0D, 100, 10.0D));

        // Retaliation targeting is added to the separate selector f_21346_, not alongside the
        // movement goals above.
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));


        this.f_21345_.m_25352_(3, new SpreadGoal(this, 1.0D, 60));

        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this,0.23D,false,2D));

    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);

        // Only the team is stored; the type and TWOHEALTH are set again by the constructor when
        // the entity is loaded.
        compound.m_128359_("EntityTeam", EntityTeam.name());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);

        String teamName = compound.m_128461_("EntityTeam");

        try {
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER;
        };

    }


    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the zombie attribute set and overrides six of its values.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 20D)
                .m_22268_(Attributes.f_22281_, 4d)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22277_, 20D)
                .m_22268_(Attributes.f_22284_, 5.0D)
                .m_22268_(Attributes.f_22283_, 4.0D);
    }


    @Override
    public boolean m_21532_() {
        return true;//判断该生物的阳光燃烧时间
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if(spreadNumber<3600)spreadNumber++;
        // The counter stops at 3600, so this branch fires on the call that reaches it; the
        // replacement is spawned at this entity's coordinates before this entity is discarded.
        if(spreadNumber>=3600){
            FlyBloodyMeatEntity flyBloodyMeatEntity = CreatureRegister.FLY_BLOODY_MEAT.get().m_20615_(this.m_9236_());
            flyBloodyMeatEntity.m_6027_(this.m_20185_(),this.m_20186_(),this.m_20189_());
            this.m_9236_().m_7967_(flyBloodyMeatEntity);
            this.m_142687_(Entity.RemovalReason.DISCARDED); // 标记实体为移除状态
        }
    }
}
