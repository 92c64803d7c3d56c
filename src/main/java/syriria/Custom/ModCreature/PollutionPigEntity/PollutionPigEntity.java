/*
 * A hostile GeckoLib mob that fights by team, hurts targets through its own CdoHurtTarget, and
 * turns into a separate syriria:meat entity after living long enough. Its team starts as
 * POLLUTIONER, is saved and restored by name, and drives shouldAttack. A hit that leaves the
 * target at zero health calls onKillTarget, which heals the pig by difficulty and adds 2 to the
 * world progress in ReignProgressData.
 */
package syriria.Custom.ModCreature.PollutionPigEntity;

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

public class PollutionPigEntity extends Monster implements GeoEntity , ITeamEntity , getType, ICustomAttack {

    public PoType type = PoType.JI_BIAN_TI;

    @Override
    public PoType getPoType() {
        return type;
    }
    public Team EntityTeam;
    @Override
    public Team getEntityTeam() {
        return EntityTeam;
    }

    @Override
    public void setEntityTeam(Team team) {
        EntityTeam = team;
    }

    /**
     * Compares team references, so two entities on the same Team constant never attack each other,
     * and two with null teams also count as the same team.
     */
    @Override
    public boolean shouldAttack(ITeamEntity other) {
        return this.getEntityTeam() != other.getEntityTeam();
    }

    private final AnimatableInstanceCache cache=GeckoLibUtil.createInstanceCache(this);
    public PollutionPigEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
      EntityTeam=Team.POLLUTIONER;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
      controllers.add(new AnimationController<>(this,"controller",3,this::predicate));
    }
    /**
     * Chooses "run" while the pig moves and "rest" otherwise, and always returns CONTINUE so the
     * controller keeps playing; both names must exist in the animation file that PollutionPigModel
     * points to.
     */
    protected <E extends PollutionPigEntity>PlayState predicate(AnimationState<E> event){
        if (event.isMoving()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("run"));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }
    @Override
    protected void m_8099_() {
      // Lower numbers take priority: FloatGoal sits at 0; this goal, the melee goal and
      // FoundTarget at 1; SmartWanderGoal and CustomMeleeAttackGoal at 2.
      this.f_21345_.m_25352_(1,new CollectiveMindGoal(this));
      this.f_21345_.m_25352_(0,new FloatGoal(this));
      this.f_21345_.m_25352_(1,new MeleeAttackGoal(this,1.4,false){
          @Override
          public boolean m_8045_() {
              return super.m_8045_()&&this.f_25540_.m_5448_()!=null;
          }
      });
     this.f_21345_.m_25352_(3,new LookAtPlayerGoal(this,Player.class,8.0F));
     this.f_21345_.m_25352_(4,new RandomLookAroundGoal(this));
     this.f_21345_.m_25352_(2,new SmartWanderGoal(this,1.0,100,10.0));
     this.f_21345_.m_25352_(1,new FoundTarget(this,20.0D,1,false,true));
     this.f_21346_.m_25352_(3,new TeamAwareHurtByTargetGoal(this));
     this.f_21345_.m_25352_(2,new CustomMeleeAttackGoal(this,0.23,false,2));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("EntityTeam", this.EntityTeam.name());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        String teamName = tag.m_128461_("EntityTeam");
        // A name that matches no Team constant makes valueOf throw IllegalArgumentException, and
        // the pig falls back to POLLUTIONER instead of failing the load.
        try {
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {

            this.EntityTeam = Team.POLLUTIONER;
        }
    }

    /**
     * Returns false for every target without hurting it; this class does its damage in
     * CdoHurtTarget.
     */
    @Override
    public boolean m_7327_(Entity target) {

        return false;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
        super.m_7472_(source, looting, recentlyHitIn);
        // After the parent drops, one HUO_XING_JI_ROU item drops when the random float falls below
        // 0.5, so in about half of the deaths.
        if (this.f_19796_.m_188501_()<0.5f){
            this.m_19983_(new ItemStack(ItemRegister.HUO_XING_JI_ROU.get()));
        }
    }
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 12)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22277_, 20)
                .m_22268_(Attributes.f_22284_, 5)
                .m_22268_(Attributes.f_22283_, 4.0);
    }
    private boolean isKillOther=false;
        /**
         * Counts ticks lived; m_7380_ does not save it, so a pig loaded from saved data starts
         * counting again from 0.
         */
        private  int cooldown=0;
    @Override
    public void m_8119_() {
        super.m_8119_();
            cooldown++;
        // After enough ticks the pig turns into a meat entity
        if (cooldown>=3000){
            // 3000 ticks is 150 seconds at 20 ticks per second. The new entity takes this pig's
            // placement and angle before joining the level, and the pig is discarded right after,
            // so each pig yields one meat entity.
            Entity meatEntity= ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("syriria:meat"))
                    .m_20615_(this.m_9236_());
                meatEntity.m_20359_(this);
                meatEntity.m_5616_(this.m_6080_());
                this.m_9236_().m_7967_(meatEntity);
                this.m_142687_(RemovalReason.DISCARDED);
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        DeadEffect.BurstUpward(this.m_9236_(),this,20,0.8f,1.2f,0.7f);
        super.m_6667_(source);
    }
    /**
     * Returned by the getters below; CdoHurtTarget itself uses only its parameters, not these
     * fields.
     */
    private final float attackDistance = 2.5f;
    private final float attackDamage = 3f;
    private final float attackInterval = 0.7f;

    @Override
    public boolean CdoHurtTarget(Entity target, float attackDamage, float attackDistance, float attackSpeed) {
        // Anything that is not a LivingEntity gets no effect or damage, and the method returns
        // false.
        if (target instanceof LivingEntity) {
            LivingEntity livingTarget = (LivingEntity) target;
            // When RandmoMethod.RandmoMethod(80) returns true, the target first receives POLLUTION
            // with the arguments 60 and 1.
            if (RandmoMethod.RandmoMethod(80)) {
                AddEffect.giveTargeEffects(livingTarget,"POLLUTION",60,1);
            }
            // The main hit uses a damage source from this mob and the attackDamage argument; only
            // its result is returned.
            boolean success = livingTarget.m_6469_(this.m_269291_().m_269333_(this), attackDamage);
            // A further 0.1 damage follows whether or not the main hit landed: players take it
            // from a damage source of their level, other living targets through
            // TreaHurtTarge.TrueHurt. With attackDamage 3 a target takes 3, then 0.1.
            if (target instanceof Player) {
                DamageSource voidDamage = target.m_9236_().m_269111_().m_269341_();
                target.m_6469_(voidDamage, 0.1f);
            } else {
                TreaHurtTarge.TrueHurt(livingTarget, 0.1f);
            }
            // Checked after both hits, so the extra 0.1 can be what brings health to zero and
            // triggers onKillTarget.
            if (livingTarget.m_21223_() <= 0.0f) {
                isKillOther = true;
                this.onKillTarget(livingTarget);
            }
            return success;
        } else {
            return false;
        }
    }
    @Override
    public void onKillTarget(Entity target) {
        // Only living targets count; each kill heals by difficulty and adds 2 to the world's
        // progress, so three kills add 6.
        if (target instanceof LivingEntity) {
            isKillOther = true;
             AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");
            ReignProgressData.addToWorldProgress(m_9236_(), 2);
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
        return true;
    }
}
