/*
 * Defines a hostile, team-aware mob that fights through vanilla and custom goals, animates with
 * GeckoLib and keeps a second, synced health counter beside its normal health. The constructor
 * puts it on the POLLUTIONER team and seeds that counter from the world's reign phase. The save
 * and load methods carry both the team and the counter across reloads. Each melee swing at a
 * living target may add a pollution effect to the target and always calls
 * applyRegenerationByDifficulty on the attacker. On death it can drop a blood drop on top of its
 * normal loot.
 */
package syriria.Custom.ModCreature.PiJinShouEntity;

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
import syriria.Date.ReignProgressData;
import syriria.Init.ItemRegister;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PiJinShouEntity extends Monster implements GeoEntity, ITeamEntity, getType {
    /**
     * Public and mutable; getPoType returns whatever is stored here, which is JI_SHI_TI unless
     * something changes it.
     */
    public PoType type = PoType.JI_SHI_TI;
    @Override
    public PoType getPoType(){
        return type;
    }

    //被聚集的团队属性
    private static final EntityDataAccessor<Boolean> onCollective = SynchedEntityData.m_135353_(PiJinShouEntity.class, EntityDataSerializers.f_135035_);
    //双层血条——第一层
    private static final EntityDataAccessor<Integer> TWOHEALTH = SynchedEntityData.m_135353_(PiJinShouEntity.class, EntityDataSerializers.f_135028_);

    /**
     * shouldAttack compares this by reference, and the save data stores it by enum name.
     */
    public Team EntityTeam ;
    /**
     * Only the server changes the synced counter, which then reaches clients. The amount is
     * truncated toward zero, so 3.9 removes 3, and the counter is not clamped, so it can go below
     * zero.
     */
    public void removeTwoHealth(float amount) {
        if (this.m_9236_().f_46443_) return;
        // 移除第一层血量
        int currentTwoHealth = this.f_19804_.m_135370_(TWOHEALTH);
        this.f_19804_.m_135381_(TWOHEALTH, currentTwoHealth - (int)amount);

    }

    @Override
    public void m_6667_(DamageSource cause) {
        super.m_6667_(cause);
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
     * Entities on the same team never attack each other, and that includes two entities whose team
     * is null. A null target throws.
     */
    @Override
    public boolean shouldAttack(ITeamEntity target) {
        // 确保不攻击同队成员
        return this.getEntityTeam() != target.getEntityTeam();
    }
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PiJinShouEntity(EntityType<? extends Monster> type, Level world) {
        super(type, world);
        this.EntityTeam = Team.POLLUTIONER;
        // The counter starts at 2 plus 5 per reign phase, so phase 2 gives 2 + 10 = 12. The
        // collective flag starts false.
        this.f_19804_.m_135372_(TWOHEALTH, 2+ReignProgressData.getPhase(world)*5);
        this.f_19804_.m_135372_(onCollective, false);
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {return this.cache;}

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Sets up one controller with a 10-tick blend between animations. Its predicate is
        // consulted each frame.
        data.add(new AnimationController(this, "controller", 10, this::predicate));
    }

    /**
     * Never stops the controller: it plays run while moving and rest otherwise. Both names must
     * exist in the animation file.
     */
    protected <E extends PiJinShouEntity> PlayState predicate(final AnimationState<E> event) {
        if (event.isMoving()) {event.getController().setAnimation(RawAnimation.begin().thenPlay("run"));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence in a goal selector. Here three goals share priority 1 and
        // two share priority 2.
        this.f_21345_.m_25352_(1, new CollectiveMindGoal(this));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The anonymous subclass adds a condition: the vanilla melee goal keeps running only while
        // the mob still has a target.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new SmartWanderGoal(this, 1.0, 100, 10.0));

        this.f_21345_.m_25352_(1, new FoundTarget(this, 20, 1, false, true));
        // This is the only goal added to the target selector; every other goal goes to the goal
        // selector.
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.23d, false, 1));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Writes the team by enum name and the second-layer counter so m_7378_ can restore both.
        super.m_7380_(tag);
        tag.m_128359_("EntityTeam", this.EntityTeam.name());
        tag.m_128405_("TwoHealth", this.f_19804_.m_135370_(TWOHEALTH));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        String teamName = tag.m_128461_("EntityTeam");
        // A missing or unknown team name makes valueOf throw IllegalArgumentException, and the
        // catch falls back to POLLUTIONER.
        try {
            this.EntityTeam = Team.valueOf(teamName);
        } catch (IllegalArgumentException e) {
            this.EntityTeam = Team.POLLUTIONER; // 默认值
        }
        // When the key is absent, the counter keeps the phase-based value the constructor set.
        if (tag.m_128441_("TwoHealth")) {
            this.f_19804_.m_135381_(TWOHEALTH, tag.m_128451_("TwoHealth"));
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // A non-living target is not attacked at all, and the method returns false.
        if(target instanceof LivingEntity potentialTarget) {
            potentialTarget.m_20270_(this);
            boolean attacked = super.m_7327_(target);
            if (RandmoMethod.RandmoMethod(80)){
                AddEffect.giveTargeEffects(potentialTarget, "POLLUTION", 60, 1);
            }
            // Runs on every swing at a living target, whether or not super reported a hit.
            AddEffect.applyRegenerationByDifficulty(this,"REGENERATION");
            return attacked;
        }
        return false;
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHitIn) {
        super.m_7472_(damageSource, looting, recentlyHitIn);
        // Rolled separately from looting and from the drops super produced. A float in [0, 1)
        // below 0.25 is a one-in-four chance.
        if (this.f_19796_.m_188501_() < 0.25f) {

            this.m_19983_(new ItemStack((ItemLike) ItemRegister.BLOOD_DROP.get()));
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the zombie's attribute set and overrides six entries with this mob's own
        // values.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 8)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22277_, 20D)
                .m_22268_(Attributes.f_22284_, 5D)
                .m_22268_(Attributes.f_22283_, 4D);
    }

    /**
     * 判断实体是否能装备物品，此实体一律不能装备
     *
     * @param stack 想要装备的物品
     * @return 始终为false
     */
    public boolean m_7243_(ItemStack stack) {
        return false;
    }}
