/*
 * Defines a GeckoLib-animated hostile mob that uses float, melee and FoundTarget goals. On each
 * m_8119_ pass it can launch itself at its m_5448_ target in two ways, each gated by its own
 * counter: a jump when the target is more than 20 away and a crush when it is within 30. The
 * counters and timers are instance fields used only by m_8119_. doHurtGoal deals a direct hit plus
 * an AuraDamageUnit call, converts a target that then fails m_6084_, and fires the one-shot
 * "attack" animation. The "jumping" animation is fired from the jump branch.
 */
package syriria.gameContent.entity.host.SmallTuXiShou;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.unit.methodUnit.AuraDamageUnit;
import syriria.Custom.method.BlockBreaker;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SmallTuXiShouEntity extends WanderingHostileEntity {
    /**
     * Replaces four inherited settings before any tick runs: 10, 16, 6.0f and 0 here, against 20,
     * 10, 2.0f and 80 in SourceBugEntity.
     */
    public SmallTuXiShouEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.setDieTime(10);
        this.setDoHurtCooldown(16);
        this.setDoHurtDistance(6.0f);
        this.setDieRandome(0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Zombie base builder and sets eight attributes on it. f_22281_ at 15.0 is
        // the value doHurtGoal reads back for both its direct hit and its area call.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 45.0)
                .m_22268_(Attributes.f_22281_, 15.0)
                .m_22268_(Attributes.f_22279_, 0.2)
                .m_22268_(Attributes.f_22277_, 100.0)
                .m_22268_(Attributes.f_22284_, 5.0)
                .m_22268_(Attributes.f_22278_, 2.0)
                .m_22268_(Attributes.f_22282_, -0.7)
                .m_22268_(Attributes.f_22288_, 1.5);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Both this goal and FoundTarget sit at priority 1, after FloatGoal at 0.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                // Adds a non-null m_5448_ requirement to the inherited m_8045_ result, so the goal
                // reports false as soon as the mob has no target.
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });

        this.f_21345_.m_25352_(1, new FoundTarget(this, 60, 1, false, true));
        // Called from goal setup with 60, 1.0 and 1.0f, not from m_8119_, so it runs when m_8099_
        // runs rather than on each pass.
        BlockBreaker.onEntityTick(this, 60, 1.0, 1.0f);
    }


    @Override
    public boolean m_6469_(DamageSource damageSource, float damage) {
        // Passes straight through to super; the result is returned unchanged.
        boolean result = super.m_6469_(damageSource, damage);
        return result;
    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        // Damage equals the live f_22281_ value, which is 15.0 unless something has changed the
        // attribute.
        target.m_6469_(target.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
        // The fourth argument is that same value less 7, so 8 with the base 15.0.
        AuraDamageUnit.dohurthealthup(this, 4.0F, new Vec3(-1,-1,-1), (float) this.m_21133_(Attributes.f_22281_)-7, 8.0F, true, false, true, 12);
        // This is checked after both the hit and the area call, so conversion happens only when
        // the target fails m_6084_ after both of them.
        if (!target.m_6084_()) {
            EntityExchange.tryConvertEntity(target);
        }
        // Both names must match the "attack" controller and its triggerable key in
        // registerControllers.
        this.triggerAnim("attack", "attack");
    }

    /**
     * Starting at the 200 threshold lets the first jump fire on the first pass that meets the
     * range test.
     */
    private int jumpCooldown = 200;
    private int inJumpTime = 0;
    /**
     * Starts at 200 while the crush threshold is 300, so the first crush waits 100 passes.
     */
    private int crushCooldown = 200;
    private int inCrushTime = 0;
    @Override
    public void m_8119_() {
        // The base tick runs first, then the jump block, then the crush block. When the target is
        // between 20 and 30 away both can fire on one pass, and the crush's m_20256_ call comes
        // second.
        super.m_8119_();
        // cooldown
        if (this.m_5448_() != null && jumpCooldown >= 200 && this.m_20270_(this.m_5448_()) > 20.0F) {
            if (this.m_5448_() != null) {
                this.triggerAnim("jumping", "jumping");
                inJumpTime = 120;
                // Aims at a point 6 past the target on x and 10 above it. With the mob at the
                // origin and the target at (0, 0, 25), the vector is (6, 10, 25) before m_82541_
                // and m_82490_(4.0).
                Vec3 direction = new Vec3(this.m_5448_().m_20185_() + 6 - this.m_20185_(), this.m_5448_().m_20186_()+10 - this.m_20186_(), this.m_5448_().m_20189_() - this.m_20189_());
                // This sits inside the cooldown branch, so it runs once per jump, not on each
                // pass.
                AuraDamageUnit.doHurtOnce(this, 4.0F, Vec3.f_82478_, 7.0F, 8.0F, true, true, true, 20);
                direction = direction.m_82541_();
                double speed = 4.0;
                new Vec3(direction.f_82479_ * speed, direction.f_82480_ * speed, 1.0);
                this.m_20256_(direction.m_82490_(speed));
                // Reset to 0, then raised to 1 by the increment below in the same pass, so the
                // next jump becomes possible 199 passes later.
                jumpCooldown = 0;
            }
        }
        // Counts down one per pass from the 120 set at launch.
        if (inJumpTime > 0) {
            inJumpTime--;
            if (this.m_5448_() != null) {
                if (this.m_5448_().m_21223_() <= 0.0F) {
                }
            }
        }
        // Stops at 200, so a ready jump stays ready until the range test passes.
        if (jumpCooldown < 200) {
            jumpCooldown++;
        }

        // Unlike the jump, this fires at close range, and it resets only its own counter.
        if (this.m_5448_() != null && crushCooldown >= 300 && this.m_20270_(this.m_5448_()) <= 30.0F) {
            if (this.m_5448_() != null) {
                inCrushTime = 60;
                // Points straight at the target with no offset.
                Vec3 direction = new Vec3(this.m_5448_().m_20185_() - this.m_20185_(), this.m_5448_().m_20186_() - this.m_20186_(), this.m_5448_().m_20189_() - this.m_20189_());
                AuraDamageUnit.doHurt(this, 3.0F, Vec3.f_82478_, 5.0F, 7.0F, true, true, true);
                direction = direction.m_82541_();
                double speed = 4.0;
                new Vec3(direction.f_82480_ * speed, direction.f_82479_ * speed, 6.0);
                this.m_20256_(direction.m_82490_(speed));
                // As with the jump, the increment below makes this 1 before the pass ends, leaving
                // 299 more passes before the next crush.
                crushCooldown = 0;
            }
        }
        // Counts down from 60, one per pass.
        if (inCrushTime > 0) {
            inCrushTime--;
            if (this.m_5448_() != null) {
                if (this.m_5448_().m_21223_() <= 0.0F) {
                }
            }
        }
        if (crushCooldown < 300) {
            crushCooldown++;
        }
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Returns false for any distance.
        return false;
    }

    /***
     * no fall damage
     */
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // This is an exact string match. Only a source whose m_19385_ is "fall" returns false
        // without calling super; every other source takes the inherited path.
        if (source.m_19385_().equals("fall")) {
            return false;
        } else {
            return super.m_142535_(distance, damageMultiplier, source);
        }
    }

    /**
     * Built once in the initializer from this instance and returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);

    /**
     * REST and RUN loop while selected, and ATTACK and JUMPING play once. Each name must exist in
     * small_tu.animation.json.
     */
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
    private final RawAnimation JUMPING = RawAnimation.begin().thenPlay("jumping");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The base controller picks RUN while moving and REST otherwise, blending over 10 ticks.
        controllers.add(new AnimationController(this, "controller", 10, this::predicate));
        // The attack and jumping predicates always return STOP, so these play only when
        // triggerAnim names them: from doHurtGoal and from the jump branch in m_8119_.
        controllers.add(new AnimationController(this, "attack", 0, this::dohurt).triggerableAnim("attack", ATTACK));
        controllers.add(new AnimationController(this, "jumping", 3, this::rip).triggerableAnim("jumping", JUMPING));
    }

    private <E extends SmallTuXiShouEntity> PlayState predicate(AnimationState<E> state) {
        if (state.isMoving()) {
            state.getController().setAnimation(RUN);
            return PlayState.CONTINUE;
        }
        state.getController().setAnimation(REST);
        return PlayState.CONTINUE;
    }

    private <E extends SmallTuXiShouEntity & GeoAnimatable> PlayState dohurt(AnimationState<E> tAnimationState) {
        return PlayState.STOP;
    }

    private <E extends SmallTuXiShouEntity & GeoAnimatable> PlayState rip(AnimationState<E> tAnimationState) {
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }

    /***
     * 无拾取功能
     *
     * @param stack the stack
     * @return false
     */
    @Override
    public boolean m_7243_(ItemStack stack) {
        // Returns false for every stack, empty ones included.
        return false;
    }
}
