/*
 * Defines a slow, heavily armoured hostile mob on WanderingHostileEntity. It caps each hit it
 * takes at 25, ignores fall damage and animates through GeckoLib. doHurtGoal plays skill1 and
 * deals direct plus area damage. Separately, m_8119_ runs a delayed skill: once attackcool reaches
 * 200 and a target is within 5, it triggers skill3 and schedules two cone hits 12 ticks later
 * through dohurtam. The main controller loops run or rest based on movement, while the skill
 * controllers play only what triggerAnim starts.
 */
package syriria.gameContent.entity.host.InfectedIronGolem;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.unit.methodUnit.AuraDamageUnit;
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

public class InfectedIronGolemEntity extends WanderingHostileEntity {
    public InfectedIronGolemEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);

        setDieTime(20);
        setDoHurtCooldown(40);
        setDoHurtDistance(4f);
        setDieRandome(0); // 固定死亡动画
    }

    // 设置实体属性
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the zombie attribute set. The area and cone hits use f_22281_ minus 6, which
        // is 12 with the 18 set here.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 120d) //设置血量
                .m_22268_(Attributes.f_22281_, 18f) //设置攻击力
                .m_22268_(Attributes.f_22279_, 0.17d) //设置移速
                .m_22268_(Attributes.f_22277_, 64d) //设置追踪距离
                .m_22268_(Attributes.f_22284_, 20d) //设置护甲
                .m_22268_(Attributes.f_22278_, 20f)//击退抗性
                .m_22268_(Attributes.f_22282_, 0.1);//攻击击退
    }

    /**
     * Clamps the incoming amount before the superclass sees it. For example, 40 is passed on as
     * 25, while 10 stays 10.
     */
    @Override
    public boolean m_6469_(DamageSource damageSource, float hurtDamage) {
        if (hurtDamage > 25) {
            return super.m_6469_(damageSource,25);
        }
        return super.m_6469_(damageSource, hurtDamage);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                // 添加条件判断
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        // Unlike the enderman, this adds FoundTarget whether or not a target is already set.
        this.f_21345_.m_25352_(1, new FoundTarget(this, 60, 1, false, true));
    }

    /**
     * Counts ticks since the last skill3, capped at 200. skill3 can start only when this is full.
     */
    private int attackcool = 0;
    /**
     * Ticks left until the delayed cone hits; 0 means none are pending.
     */
    private int dohurtam = 0;
    private int onattack = 0;

    @Override
    public void m_8119_() {
        super.m_8119_();

        // 冷却计时器
        if (this.attackcool < 200) {
            this.attackcool++;
        }

        // Trace: skill3 sets this to 12 on tick t, after this block has already run. It then reads
        // 11 on t+1 and reaches 0 on t+12, which is when both cones fire exactly once.
        if (this.dohurtam>0){
            this.dohurtam--;
            if (this.dohurtam == 0){
                // The two cones differ only in the offset's middle component (-0.2 and 0.1), and
                // each deals f_22281_ minus 6.
                AuraDamageUnit.doHurtInFrontCone(this,4,
                        new Vec3(0.4,-0.2,0.1), (float)this.m_21133_(Attributes.f_22281_) - 6
                        , 5, true, false, true,1);
                AuraDamageUnit.doHurtInFrontCone(this,4,
                        new Vec3(0.4,0.1,0.1), (float)this.m_21133_(Attributes.f_22281_) - 6
                        , 5, true, false, true,1);
            }
        }

        // skill3 needs a full attackcool, onattack at 0 and a target closer than 5. Resetting
        // attackcool keeps skill3 from starting again for 200 ticks.
        if(this.attackcool >= 200 && onattack == 0) {
            if (this.m_5448_() != null) {
                if(this.m_5448_().m_20270_(this) < 5){
                    this.triggerAnim("skill3","skill3");
                    dohurtam = 12;
                    attackcool = 0;
                }
            }
        }
    }

    /**
     * The distanceToClosestPlayer argument is ignored, and the result is false at any distance.
     */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        // Starts the triggerable skill1 animation on the controller of the same name.
        this.triggerAnim("skill1","skill1");
        onattack = 1;
        // A fixed 4-point hit, followed by area damage from the attack attribute minus 6.
        target.m_6469_(target.m_269291_().m_269333_(this),4);
        AuraDamageUnit.doHurt(this,4, new Vec3(0.1,0.6,0.1), (float)this.m_21133_(Attributes.f_22281_) - 6
                ,5, true, false, true);
        onattack = 0;
        // Conversion is attempted only when the target is no longer alive after these hits.
        if (!target.m_6084_()) {
            EntityExchange.tryConvertEntity(target);
        }
    }

    /**
     * Only a source whose m_19385_ is "fall" is refused; every other source goes to the
     * superclass.
     */
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        if (source.m_19385_().equals("fall")) {
            return false;
        }
        return super.m_142535_(distance, damageMultiplier, source);
    }

    //Animation
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation SKILL1 = RawAnimation.begin().thenPlay("skill1");
    private final RawAnimation SKILL2 = RawAnimation.begin().thenPlay("skill2");
    private final RawAnimation SKILL3 = RawAnimation.begin().thenPlay("skill3");
    private final RawAnimation JUMPING = RawAnimation.begin().thenPlay("jumping");

    /**
     * There are five controllers. "controller" blends over 10 ticks between the loops chosen by
     * predicate. "skill1", "jumping" and "skill3" each register one triggerable animation under
     * the name triggerAnim uses.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController<>(this, "controller", 10, this::predicate));
        data.add(new AnimationController<>(this, "skill1", 0, this::dohurt).triggerableAnim("skill1",SKILL1));
        data.add(new AnimationController<>(this, "jumping", 3, this::rip).triggerableAnim("jumping",JUMPING));
        data.add(new AnimationController<>(this, "skill2", 0, this::dohurt));
        data.add(new AnimationController<>(this, "skill3", 3, this::dohurt).triggerableAnim("skill3",SKILL3));
    }

    /**
     * Chooses RUN while state reports movement and REST otherwise, returning CONTINUE in both
     * cases so the base loop never stops.
     */
    private <E extends InfectedIronGolemEntity> PlayState predicate(AnimationState<E> state) {
        // 获取移动状态
        boolean isMoving = state.isMoving();

        if (isMoving) {
            state.getController().setAnimation(RUN);
            return PlayState.CONTINUE;
        }

        state.getController().setAnimation(REST);
        return PlayState.CONTINUE;
    }

    /**
     * Returning STOP leaves these controllers idle except for an animation started through
     * triggerAnim.
     */
    private <E extends InfectedIronGolemEntity & GeoAnimatable> PlayState dohurt(AnimationState<E> state) {
        return PlayState.STOP;
    }

    private <E extends InfectedIronGolemEntity & GeoAnimatable> PlayState rip(AnimationState<E> state) {
        return PlayState.STOP;
    }

    /**
     * Returns the cache that GeckoLibUtil created once for this instance when its fields were
     * initialised.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return factory;
    }
}
