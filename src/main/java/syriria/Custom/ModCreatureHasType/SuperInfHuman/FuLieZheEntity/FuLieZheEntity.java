/*
 * A hostile monster that belongs to a Team, fights with a delayed area strike and a periodic leap,
 * and can soak up losses from a synced TWOHEALTH pool. The strike is armed by m_7327_ or by
 * closeness in m_8119_, which then counts doHurtCooldown down, triggers skill2 on controller "two"
 * and calls AuraDamage. m_6469_ and m_6667_ draw on TWOHEALTH through removeTwoHealth. m_8119_
 * also writes animationSpeed, which predicate reads when the looping rest or run animation plays.
 * EntityTeam is written to and read from NBT and compared in shouldAttack.
 */
package syriria.Custom.ModCreatureHasType.SuperInfHuman.FuLieZheEntity;

import syriria.Api.ITrueHealthEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.CreatureAI.Type.PoType;
import syriria.Custom.CreatureAI.Type.getType;
import syriria.Custom.skill.impl.CreatureSkill.AuraDamage;
import syriria.Custom.skill.impl.CreatureSkill.CustomMeleeAttackGoal;
import syriria.CustomMethod.Effect.DeadEffect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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

public class FuLieZheEntity extends Monster implements GeoEntity, ITeamEntity,getType, ITrueHealthEntity {
    public PoType type = PoType.JI_HUMAN;
    @Override
    public PoType getPoType() {
        return type;
    }

    private static final EntityDataAccessor<Boolean> onCollective =
            SynchedEntityData.m_135353_(FuLieZheEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced integer pool, set to 0 in the constructor and lowered only by removeTwoHealth; while
     * it is above 0, m_6469_ and m_6667_ reset the value to m_21233_ instead of letting the loss
     * stand.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH =
            SynchedEntityData.m_135353_(FuLieZheEntity.class, EntityDataSerializers.f_135028_);
    public Team EntityTeam;
    /**
     * The int cast truncates, so 7.9 would remove 7; both callers pass whole values. The pool can
     * go below zero (pool 3, diff 8 gives -5), and after that the refill checks fail.
     */
    public void removeTwoHealth(float diff) {
        if(this.m_9236_().f_46443_) {
            return;
        }
        this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) - (int) diff);
    }
    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        // diff is read before super runs, so the refill covers loss from earlier hits, not this
        // amount: with m_21233_ 30 and m_21223_ 22.5, diff 7.5 rounds up to 8, the pool drops by
        // 8, and then super applies amount to the refilled value.
        float diff = this.m_21233_() - this.m_21223_();
        float nowHealth = this.m_21223_();
        if(nowHealth < this.m_21233_() && this.f_19804_.m_135370_(TWOHEALTH) > 0) {
            this.m_21153_(this.m_21233_());
            removeTwoHealth((float)Math.ceil(diff));
        }
        return super.m_6469_(damageSource, amount);
    }
    @Override
    public void m_6667_(DamageSource damageSource) {
        // While the pool is above 0, super is never called, so this call does not finish the
        // death: the value goes back to m_21233_ and that whole amount (30 if m_21233_ is 30)
        // comes off the pool. Only an empty pool lets the burst and super run.
        if(this.f_19804_.m_135370_(TWOHEALTH) > 0) {
            this.m_21153_(this.m_21233_());
            removeTwoHealth(this.m_21233_());
        }else {
            DeadEffect.BurstUpward(this.m_9236_(), this, 50, 1.0f, 1.2f, 1.0f);
            super.m_6667_(damageSource);
        }
    }
    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        EntityTeam = team;
    }
    // True health tracked by TreaHurtTarge; the mode stays on until the next tick turns it off.
    private boolean trueHealthMode;
    private float trueHealth;
    @Override
    public boolean getTrueHealthMode() { return trueHealthMode; }
    @Override
    public void setTrueHealthMode(boolean enabled) { trueHealthMode = enabled; }
    @Override
    public float getTrueHealth() { return trueHealth; }
    @Override
    public boolean hasTrueHealth() { return trueHealthMode; }
    @Override
    public void setTrueHealth(float health) { trueHealth = health; }


    @Override
    public boolean shouldAttack(ITeamEntity other) {
        // Teams are compared by reference, so two entities that both have a null team count as
        // allies.
        return this.getEntityTeam() != other.getEntityTeam();
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public FuLieZheEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        EntityTeam = Team.POLLUTIONER; // 默认为污染者
        this.f_19804_.m_135372_(TWOHEALTH, 0);
        this.f_19804_.m_135372_(onCollective, false);
    }

    @Override
    protected void m_8099_() {
        // Two goals share priority 1 and two share priority 2. TeamAwareHurtByTargetGoal goes into
        // f_21346_, and every other goal goes into f_21345_.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                // The added check keeps this goal from continuing once m_5448_ is null, even when
                // super would allow it.
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0D, 100,10.0d));
        this.f_21345_.m_25352_(1, new FoundTarget(this, 60.0, 1, false, true));
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this,0.23d,false, 2.0d));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The team is stored by its enum name, so renaming a Team constant breaks the load of
        // saved entities.
        tag.m_128359_("EntityTeam", EntityTeam.name());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        String teamName = tag.m_128461_("EntityTeam");
        try {
            // Any name that valueOf rejects falls back to POLLUTIONER, so after a load the team is
            // never left unset.
            EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            EntityTeam = Team.POLLUTIONER; // 默认值
        }
    }
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 20.0D)
                .m_22268_(Attributes.f_22283_, 4.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    private final AnimatableInstanceCache instanceCache = GeckoLibUtil.createInstanceCache(this);

    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation SKILL1 = RawAnimation.begin().thenPlay("skill1");
    private final RawAnimation SKILL2 = RawAnimation.begin().thenPlay("skill2");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controller "one" (transition 10) carries skill1 and "two" (transition 2) carries skill2,
        // and both use predicate for rest and run. m_8119_ triggers skill2 through the name "two",
        // so a rename has to change both places.
        controllers.add(new AnimationController<>(this, "one", 10,
                this::predicate)
                .triggerableAnim("skill1", SKILL1));
        controllers.add(new AnimationController<>(this, "two", 2,
                this::predicate)
                .triggerableAnim("skill2",SKILL2));
    }

    private<E extends FuLieZheEntity> PlayState predicate(AnimationState<E> state) {
        // RUN plays at the animationSpeed last set by m_8119_. REST resets the speed to 1.0 so
        // that a fast rate does not carry over once movement stops.
        if(state.isMoving()){
            state.getController().setAnimationSpeed(this.animationSpeed);
            return state.setAndContinue(RUN);
        }
        state.getController().setAnimationSpeed(1.0d);
        return state.setAndContinue(REST);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.instanceCache;
    }

    Vec3 knockback = new Vec3(1.0d, 0.0d, 1.0d);
    private boolean isHurt = false;
    @Override
    public boolean m_7327_(Entity target) {
        // No damage is dealt here, and the method returns false; it only arms the delayed strike
        // in m_8119_. A strike that is already counting down is not restarted.
        if (!this.isHurt){
            this.isHurt = true;
        }
        return false;
    }

    @Override
    public boolean m_6094_(){
        return true;
    }
    private int jumpCooldown = 300;
    private int doHurtCooldown = 16;
    private float animationSpeed = 1.0f;
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_5448_() != null) {
            // Arming here happens before the countdown below in the same call, so the first
            // decrement comes right away.
            if (this.m_20270_(this.m_5448_()) < 3.5 && !this.isHurt) {
                this.isHurt = true;
            }
        }
        if (this.isHurt) {
            // Trace from 16: the counter reaches 8 on the eighth call and triggers skill2, then
            // reaches 0 on the sixteenth. Both AuraDamage calls then fire with knockback, and the
            // counter resets to 16.
            doHurtCooldown--;
            if (doHurtCooldown == 8) {
                triggerAnim("two", "skill2");
            }
            if (doHurtCooldown<=0){
                this.isHurt = false;
                doHurtCooldown = 16;
                AuraDamage.doHurtInDirection(this, 3.0f, knockback, 18.0f, 3.0f, true, false, true, 1);
                AuraDamage.doHurt(this, 1.0f, knockback, 5.0f, 1.0f, true, false, true);
            }
        }
        if (this.m_5448_() != null) {
            // jumpCooldown starts at 300, so the first leap is available at once; a leap also
            // needs the distance to be strictly between 4.5 and 7.5.
            if (jumpCooldown >= 300 && this.m_20270_(this.m_5448_()) < 7.5 && this.m_20270_(this.m_5448_()) > 4.5) {
            // 向目标跃起
            if (this.m_5448_() != null) {
                // The middle component is raised by 2 so the leap aims above the target, and
                // normalizing to length 1 makes speed the full magnitude. The counter is set to 0
                // here and the increment below raises it to 1 in the same call, so the next leap
                // comes 300 calls later.
                Vec3 direction = new Vec3(
                        this.m_5448_().m_20185_() - this.m_20185_(),
                        this.m_5448_().m_20186_() + 2 - this.m_20186_(),
                        this.m_5448_().m_20189_() - this.m_20189_()
                ).m_82541_();
                double speed = 1.0d;
                this.m_20256_(direction.m_82490_(speed));
                jumpCooldown = 0;
            }
            }
        }
        if (jumpCooldown < 300) {
            jumpCooldown++;
        }
        ITrueHealthEntity trueHealthTarget = (ITrueHealthEntity) this;
        if (trueHealthTarget.hasTrueHealth()) {
            trueHealthTarget.setTrueHealthMode(false);
        }
        MobEffectInstance speedEffect = this.m_21124_(MobEffects.f_19596_);
        if (speedEffect != null) {
            // amplifier 0 gives 2.5 and amplifier 1 gives 3.0. The value returns to 1.0 once the
            // effect ends.
            int amplifier = speedEffect.m_19564_();
            // 每级速度增加0.5的动画速度
            this.animationSpeed = 2.0f + (amplifier + 1) * 0.5f;
        } else {
            this.animationSpeed = 1.0f;
        }
    }

    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // Any source whose m_19385_ is "fall" returns false without reaching super.
        if (source.m_19385_().equals("fall")){
            return false;
        }
        return super.m_142535_(distance, damageMultiplier, source);
    }

    @Override
    public boolean m_7243_(ItemStack stack) {
        // Every stack is rejected.
        return false;
    }
}
