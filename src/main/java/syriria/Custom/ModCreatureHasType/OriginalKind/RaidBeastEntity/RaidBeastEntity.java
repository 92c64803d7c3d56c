/*
 * Defines a hostile mob that fights for a team, tracks a second synced health pool, and changes
 * when struck by lightning. Lightning damage is cancelled and sent to EntityEvolve instead. Each
 * melee hit freezes the mob, plays a triggered "skill" animation, adds aura damage and sometimes
 * pollution. A kill raises world progress, heals the mob and adds to the second pool. The pool's
 * starting size depends on the world's reign phase, and the pool and the team are saved to and
 * read back from NBT.
 */
package syriria.Custom.ModCreatureHasType.OriginalKind.RaidBeastEntity;

import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.SmartWanderGoal;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.CreatureAI.Type.PoType;
import syriria.Custom.CreatureAI.Type.getType;
import syriria.Custom.method.EntityEvolve;
import syriria.Custom.method.RandmoMethod;
import syriria.Custom.skill.impl.CreatureSkill.AddEffect;
import syriria.Custom.skill.impl.CreatureSkill.AuraDamage;
import syriria.Custom.skill.impl.CreatureSkill.CustomMeleeAttackGoal;
import syriria.Date.ReignProgressData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RaidBeastEntity extends Monster implements GeoEntity, ITeamEntity, getType {
    public PoType type = PoType.GOU_ZAO_TI;
    public PoType getPoType(){
        return type;
    }
    /**
     * Synced flag, set to false in the constructor; nothing else in this class reads or writes it.
     */
    private static final EntityDataAccessor<Boolean> onCollective =
            SynchedEntityData.m_135353_(RaidBeastEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Second health pool, synced from server to client. It starts at 10 plus 10 per reign phase,
     * so phase 2 gives 30.
     */
    private static final EntityDataAccessor<Integer> TWOHEALTH =
            SynchedEntityData.m_135353_(RaidBeastEntity.class, EntityDataSerializers.f_135028_);
    public Team EntityTeam;
    /**
     * Server-only subtraction. The fraction is cut off, so a diff of 2.7 removes 2, and no lower
     * bound is applied, so the pool can go below zero.
     */
    public void removeTwoHealth(float diff) {
        if (this.m_9236_().f_46443_) return;
        this.f_19804_.m_135381_(TWOHEALTH, this.f_19804_.m_135370_(TWOHEALTH) - (int) diff);
    }
    /**
     * Lightning damage is never applied: on the server it triggers the evolve attempt, and on both
     * sides the hit reports failure. Every other source goes through the normal damage path.
     */
    @Override
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        if (source.m_276093_(DamageTypes.f_268450_)) {
            if (!this.m_9236_().f_46443_) {
                onLightningStrike();
            }
            return false;
        }
        return super.m_6469_(source, amount);
    }
    protected void onLightningStrike() {
        EntityEvolve.tryEvolveEntity(this);
    }
    @Override
    public void m_6667_(net.minecraft.world.damagesource.DamageSource damageSource) {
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
    /**
     * Team is an enum, so == compares members directly; any target on the same team, including two
     * with a null team, is not attacked.
     */
    @Override
    public boolean shouldAttack(ITeamEntity target) {
        return this.getEntityTeam() != target.getEntityTeam();
    }
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Every new beast starts on the POLLUTIONER team; loaded NBT can replace both the team and the
     * pool value afterwards.
     */
    public RaidBeastEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.EntityTeam = Team.POLLUTIONER;
        this.f_19804_.m_135372_(TWOHEALTH,10+ReignProgressData.getPhase(level)*10);
        this.f_19804_.m_135372_(onCollective,false);
    }

    /**
     * Lower priority numbers win when goals compete. Two goals share priority 1 and two share
     * priority 2, so they can run together only if their control flags differ.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Keeps the vanilla melee goal running only while the mob still has a target.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false){
            @Override
            public boolean m_8045_() {
                return super.m_8045_()&&this.f_25540_.m_5448_()!=null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this,1f,100,10.0));
        this.f_21345_.m_25352_(1, new FoundTarget(this,60,1,false,true));

        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.23, false,2));
    }
    /**
     * Stores the team by its enum name so the read method can turn it back with valueOf.
     */
    @Override
    public void m_7380_(CompoundTag compoundtag) {
        super.m_7380_(compoundtag);
        compoundtag.m_128359_("EntityTeam", this.EntityTeam.name());
        compoundtag.m_128405_("TwoHealth", this.f_19804_.m_135370_(TWOHEALTH));
    }

    /**
     * An older save without "TwoHealth" keeps the phase-based value set in the constructor.
     */
    @Override
    public void m_7378_(CompoundTag compoundtag) {
        super.m_7378_(compoundtag);
        if (compoundtag.m_128441_("TwoHealth")) {
            this.f_19804_.m_135381_(TWOHEALTH, compoundtag.m_128451_("TwoHealth"));
        }
        // A missing or unknown team name makes valueOf throw, and the team falls back to
        // POLLUTIONER.
        String teamStr = compoundtag.m_128461_("EntityTeam");
        try {
            this.EntityTeam = Team.valueOf(teamStr);
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER;
        }
    }

    /**
     * Starts from the zombie attribute set and overrides health, damage, speed, follow range,
     * armor, attack knockback and knockback resistance.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22284_, 20.0f)
                .m_22268_(Attributes.f_22283_, 4.0f)
                .m_22268_(Attributes.f_22278_, 0.5F);
    }
    private final AnimatableInstanceCache instanceCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation SKILL = RawAnimation.begin().thenPlay("skill");
    /**
     * Both controllers switch between run and rest with a 10-tick blend. Only "one" also holds the
     * one-shot "skill" animation that the attack triggers.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
        controllers.add(new AnimationController<>(this, "one", 10, this::predicate).triggerableAnim("skill", SKILL));
    }
    /**
     * Loops RUN while the entity is moving and REST otherwise.
     */
    private <E extends RaidBeastEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()) {
            return event.setAndContinue(RUN);
        }else return event.setAndContinue(REST);
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return instanceCache;
    }
    Vec3 knockback = new Vec3(-1,0.5,-1);
    /**
     * The extra effects run even when the vanilla attack misses. The method still returns the
     * vanilla result, and a target that is not a LivingEntity gets no attack at all.
     */
    @Override
    public boolean m_7327_(Entity entity) {
        if (entity instanceof LivingEntity target) {
            // Stopping all motion, then adding a 10-tick slowness at a very high level with no
            // particles, holds the beast still while the skill animation plays.
            this.m_20256_(Vec3.f_82478_);
            this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 244, false, false));
            this.triggerAnim("one","skill");
            target.m_20270_(this);
            boolean attacked = super.m_7327_(entity);
            // Pollution is given only when this random check passes: 60 ticks at level 1.
            if (RandmoMethod.RandmoMethod(30)){
                AddEffect.giveTargeEffects(target,"POLLUTION",60,1);
            }
            // Area hit around the beast using the knockback vector (-1, 0.5, -1), in addition to
            // the direct hit.
            AuraDamage.doHurt(this,3f,knockback,5,1,true,false,true);
            // A kill advances world progress, heals, and grows the second health pool
            if (target.m_21224_()){
                // Progress gained is the victim's max health divided by 5 and cut off: a 20-health
                // victim adds 4.
                ReignProgressData.addToWorldProgress(this.m_9236_(), (int) (target.m_21233_()/5));
                AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");
                // The int cast binds to max health before the division, so a 25-health victim adds
                // 25/2 = 12 to the pool.
                this.f_19804_.m_135381_(TWOHEALTH,this.f_19804_.m_135370_(TWOHEALTH)+(int)target.m_21233_()/2);
            }
            // A null player means every nearby player hears the sound, played at the beast's
            // position.
            this.m_9236_().m_6263_(null,this.m_20185_(),this.m_20186_(),this.m_20189_(),
                    SoundEvents.f_12473_,SoundSource.PLAYERS,1.0f,1.0f);
            return attacked;
        }else return false;
    }
    /**
     * Other entities cannot push the beast.
     */
    @Override
    public boolean m_6094_() {
        return false;
    }
    @Override
    public void m_8119_() {
        super.m_8119_();
    }
    /**
     * Any source whose id is "fall" causes no damage; other sources keep the vanilla fall
     * handling.
     */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        if (source.m_19385_().equals("fall")){
            return false;
        }else return super.m_142535_(fallDistance,multiplier, source);
    }
    /**
     * The beast never picks up items.
     */
    @Override
    public boolean m_7243_(ItemStack stack){
        return false;
    }
}
