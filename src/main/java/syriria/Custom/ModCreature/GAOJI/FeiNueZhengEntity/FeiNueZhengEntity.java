/*
 * A GeckoLib mob built on PollutionerEntity that reports its PoType as GOU_ZAO_TI. Each m_8119_
 * call first applies AuraDamage around the mob with fixed arguments. It then runs the parent tick
 * and sets m_20242_(true) again. On top of the parent's goals it adds FlyCGoal for vertical
 * chasing, FoundTarget with range 80.0, a custom melee goal and a team-aware retaliation target
 * goal.
 */
package syriria.Custom.ModCreature.GAOJI.FeiNueZhengEntity;

import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Custom.CreatureAI.TeamAwareHurtByTargetGoal;
import syriria.Custom.CreatureAI.Type.PoType;
import syriria.Custom.CreatureAI.Type.getType;
import syriria.Custom.ModCreature.EXTENDS.PollutionerEntity;
import syriria.Custom.skill.impl.CreatureSkill.AuraDamage;
import syriria.Custom.skill.impl.CreatureSkill.CustomMeleeAttackGoal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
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

public class FeiNueZhengEntity extends PollutionerEntity implements GeoEntity, getType {
    @Override
    public PoType getPoType(){
        return this.type;
    }
    /**
     * Public and mutable, so other code can change what getPoType reports for a single instance.
     */
    public PoType type=PoType.GOU_ZAO_TI;
    public FeiNueZhengEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Set here and set again after every parent tick in m_8119_, so any reset made by that
        // tick is undone straight away.
        this.m_20242_(true);
    }
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Zombie attribute set; the trailing comments name each attribute that is
        // overridden.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 80.0D) // MAX_HEALTH
                .m_22268_(Attributes.f_22281_, 4.0D) // ATTACK_DAMAGE
                .m_22268_(Attributes.f_22279_, 0.23D) // MOVEMENT_SPEED
                .m_22268_(Attributes.f_22277_, 20.0D) // FOLLOW_RANGE
                .m_22268_(Attributes.f_22284_, 20.0D) // ARMOR
                .m_22268_(Attributes.f_22283_, 4.0D); // ATTACK_SPEED
    }
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this,
                "controller", 0, this::predicate));
    }
    protected <E extends FeiNueZhengEntity> PlayState predicate(AnimationState<E> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(RawAnimation.begin().thenPlay("rest"));
        return PlayState.CONTINUE;
    }
    /**
     * Knockback vector passed to AuraDamage on every tick: 1 on both horizontal axes and 0.5
     * upward.
     */
    Vec3 knockback=new Vec3(1D,0.5D,1D);
    @Override
    public void m_8119_() {
        // Runs before super.m_8119_() on every call, with no side check or cooldown, using fixed
        // damage and range arguments.
        AuraDamage.doHurt(
                this,
                99999.0F,
                knockback,
                1.0E20F,
                1.0E26F,
                false,
                false,
                true
        );
        super.m_8119_();
        this.m_20242_(true);
    }
    @Override
    protected void m_8099_() {
        super.m_8099_();
        // FlyCGoal and CustomMeleeAttackGoal share priority 2, and FlyCGoal claims the MOVE flag.
        // FoundTarget at priority 1 ranks ahead of both.
        this.f_21345_.m_25352_(2, new FlyCGoal(this, 1.0F));
        this.f_21345_.m_25352_(1, new FoundTarget(this, 80.0, 1, false, true));
        // Added to the target selector rather than the goal selector, so it chooses whom to strike
        // back at instead of moving the mob.
        this.f_21346_.m_25352_(3, new TeamAwareHurtByTargetGoal(this));
        this.f_21345_.m_25352_(2, new CustomMeleeAttackGoal(this, 0.23, false, 1.0));
    }
}
