/*
 * Defines a melee monster on Matured that caps each hit it takes and strikes through the base
 * class's doHurtGoal hook. Its per-tick override adds two timed lunges. Each tick reads the
 * current target and checks its distance against a pair of cooldown counters. When a check passes,
 * the tick applies an area hit through AuraDamageUnit and hands a vector aimed at the target to
 * m_20256_. doHurtGoal and the jump lunge start clips by controller and animation name, and those
 * names must match the controllers registered for GeckoLib at the bottom.
 */
package syriria.gameContent.entity.host.TuXiShou;

import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.gameContent.entity.baseEntity.Matured;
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

public class TuXiShouEntity extends Matured {

    public TuXiShouEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.setDieTime(10);
        this.setDoHurtCooldown(16);
        this.setDoHurtDistance(6);
        this.setDieRandome(0);
        this.setMinHitsToKill(4);
        this.setInvulnerableDuration(10);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Zombie's attribute builder and overrides its entries. The attack value is
        // read back in doHurtGoal, so changing it shifts both the direct hit and the aura amount
        // there.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 85.0)    //生命值
                .m_22268_(Attributes.f_22281_, 30.0)     //攻击力
                .m_22268_(Attributes.f_22279_, 0.3)     //速度
                .m_22268_(Attributes.f_22277_, 100.0)   //追击范围
                .m_22268_(Attributes.f_22284_, 10.0)    //护甲
                .m_22268_(Attributes.f_22278_, 2.0)    //击退抗性
                .m_22268_(Attributes.f_22282_, -0.7)  //攻击击退
                .m_22268_(Attributes.f_22288_, 2.0)
                ;
    }


    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The anonymous subclass adds a target check to the parent's m_8045_, so it returns false
        // whenever f_25540_ has no target.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });

        // Registered at the same priority 1 as the melee goal above.
        this.f_21345_.m_25352_(1, new FoundTarget(this, 60.0, 1, false,true));
        BlockBreaker.onEntityTick(this,60,1,1.0f);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float damage) {
        // Clamps any amount above 25 to exactly 25, so a 40-point hit reaches the parent as 25;
        // smaller amounts pass unchanged.
        if (damage > 25.0f) {
            return super.m_6469_(damageSource, 25.0f);
        }
        return super.m_6469_(damageSource, damage);
    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        // Deals the raw attack attribute value, 30 with the default attributes, after the parent
        // hook has run.
        target.m_6469_(target.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
        // The aura amount is attack minus 18, which gives 12 with the default 30.
        AuraDamageUnit.dohurthealthup(this,6.0f, new Vec3(-1,-1,-1),
                (float) (this.m_21133_(Attributes.f_22281_)-18),18f,true,false,true,12.0f);
        // Conversion is attempted only when m_6084_ reports false for the target after both hits
        // above.
        if (!target.m_6084_()){
            EntityExchange.tryConvertEntity(target);
        }
        // Controller name first, animation name second; both must match the triggerable registered
        // on the "attack" controller.
        triggerAnim("attack","attack");
    }


    /**
     * Starts at the ready value of 200, so a jump can fire on the first tick a distant target
     * exists. After a jump it resets to 0 and climbs by one per tick, giving 200 ticks between
     * jumps.
     */
    private int jumpCooldown = 200;//冷却
    /**
     * Set to 120 on a jump and lowered by one each tick until it reaches zero.
     */
    private int inJumpTime = 0;

    /**
     * Starts at 200 while the crush check needs 300, so the first crush waits 100 ticks. After
     * each crush it resets to 0 and needs the full 300.
     */
    private int crushCooldown = 200;//冷却
    private int inCrushTime = 0;

    // 跳跃：目标较远且冷却完毕时跳向目标；碾压：目标在范围内且冷却完毕时冲向目标
    @Override
    public void m_8119_() {
        super.m_8119_();
        // A jump needs a target distance above 20. With a distance between 20 and 30, both the
        // jump and crush checks can pass in one tick, and then the crush's m_20256_ call runs
        // last.
        if (this.m_5448_() != null && this.jumpCooldown >= 200 && this.m_20270_(this.m_5448_()) > 20) {
            if (m_5448_() != null) {
                this.triggerAnim("jumping","jumping");

                this.inJumpTime=120;

                // Aims 6 past the target on x and 10 above it rather than straight at it. For
                // example, a target 30 east on level ground gives (36, 10, 0).
                Vec3 direction = new Vec3(
                        this.m_5448_().m_20185_() + 6 - this.m_20185_(),
                        this.m_5448_().m_20186_() + 10 - this.m_20186_(),
                        this.m_5448_().m_20189_() - this.m_20189_()
                );

                // Fires at launch time, before the motion below is handed over.
                AuraDamageUnit.doHurtOnce(this,5.0f,
                        Vec3.f_82478_,
                        20.0f,15f,
                        true,true,true,20);

                direction= direction.m_82541_();
                double speed = 4.0;
                Vec3 velocity = new Vec3(
                        direction.f_82479_ * speed,
                        direction.f_82480_ * speed,
                        1.0
                );

                // Speed 4.0 scales the processed direction given to m_20256_. The cooldown reset
                // that follows makes the next jump wait the full 200 ticks.
                this.m_20256_(direction.m_82490_(speed));
                this.jumpCooldown=0;

            }
        }
        if (inJumpTime > 0) {
            inJumpTime--;
            if (this.m_5448_() != null && this.m_5448_().m_21223_() <= 0){
            }
        }
        // Counts up only until the ready value of 200 and then stays there while idle.
        if (this.jumpCooldown<200){
            jumpCooldown++;
        }
        //crush
        if (this.m_5448_() != null && this.crushCooldown >= 300 && this.m_20270_(this.m_5448_()) <= 30) {
            if (this.m_5448_() != null) {

                this.inCrushTime=60;

                // Unlike the jump, this aims straight at the target with no offset.
                Vec3 direction = new Vec3(
                        this.m_5448_().m_20185_() - this.m_20185_(),
                        this.m_5448_().m_20186_() - this.m_20186_(),
                        this.m_5448_().m_20189_() - this.m_20189_()
                );

                // The area hit runs at the start of the crush, before the lunge vector is set.
                AuraDamageUnit.doHurt(this,7.0f,
                        Vec3.f_82478_, 10f,
                        25f,true,true,true);

                direction= direction.m_82541_();
                double speed = 4.0;
                Vec3 velocity = new Vec3(
                        direction.f_82480_ * speed,
                        direction.f_82479_ * speed,
                        6.0
                );

                this.m_20256_(direction.m_82490_(speed));
                this.crushCooldown=0;

            }
        }
        if (inCrushTime > 0) {
            inCrushTime--;
            if (this.m_5448_() != null && this.m_5448_().m_21223_() <= 0){
            }

        }
        // Caps at 300, so the check above stays satisfied until the next crush resets the counter.
        if (this.crushCooldown<300){
            this.crushCooldown++;
        }
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false; //Never despawns when far from players.
    }
    @Override
    public boolean m_6094_() {
        return false;
    }

    /**
     * A source whose m_19385_ is exactly "fall" is rejected before the parent runs; every other
     * source passes through unchanged.
     */
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // 防止摔落伤害
        if (source.m_19385_().equals("fall")) {
            return false;
        }
        return super.m_142535_(distance, damageMultiplier, source);
    }


    /**
     * Owned by this entity and returned from getAnimatableInstanceCache, where GeckoLib keeps
     * per-instance animation state.
     */
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    /**
     * The play-once clips are started by triggerAnim calls, not chosen by a predicate.
     */
    private final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
    private final RawAnimation JUMPING = RawAnimation.begin().thenPlay("jumping");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // There are three controllers: "controller" loops movement clips with a 10-tick blend,
        // while "attack" and "jumping" hold triggerable clips with 0-tick and 3-tick blends.
        controllers.add(new AnimationController[]{
                (new AnimationController<>(this, "controller", 10, this::predicate))
        });
        // The dohurt predicate always returns STOP, so this controller plays only what triggerAnim
        // starts.
        controllers.add(new AnimationController[]{
                (new AnimationController<>(this, "attack", 0, this::dohurt))
                        .triggerableAnim("attack", ATTACK)
        });
        controllers.add(new AnimationController[]{
                (new AnimationController<>(this, "jumping", 3, this::rip))
                        .triggerableAnim("jumping", JUMPING)
        });
    }

    private <E extends TuXiShouEntity> PlayState predicate(AnimationState<E> event) {
        // Picks RUN when GeckoLib reports movement and REST otherwise; both clips loop and the
        // predicate always returns CONTINUE.
        if (event.isMoving()) {
            event.getController().setAnimation(RUN);
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(REST);
        return PlayState.CONTINUE;
    }

    private <E extends TuXiShouEntity & GeoAnimatable> PlayState dohurt(AnimationState<E> event) {
        return PlayState.STOP;
    }
    /**
     * Like dohurt, this always returns STOP, leaving the jump clip to the trigger in the tick
     * override.
     */
    private <E extends TuXiShouEntity & GeoAnimatable> PlayState rip(AnimationState<E> event) {
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }

    /**
     * Always refuses, whatever stack is offered.
     */
    public boolean m_7243_(ItemStack itemStack) {
        return false;
    }

}
