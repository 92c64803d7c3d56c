/*
 * A hostile melee mob with an area hit and a periodic buff skill, animated through GeckoLib. Each
 * m_8119_ call advances effectCoolDown, and doHurtGoal reads it to decide whether skill1 fires,
 * resetting it to 0 when it does. DamageCount carries state between hits: doHurtInDirection uses
 * the value left by the previous hit, and the same call then recomputes it from the
 * MobEffects.f_19600_ amplifier. Skill animations play only when doHurtGoal calls triggerAnim on
 * the controller registered under the matching name.
 */
package syriria.gameContent.entity.host.Decayer;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.unit.methodUnit.AuraDamageUnit;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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

public class DecayerEntity extends WanderingHostileEntity {
    /**
     * Starts at 7 and is recomputed on each hit, returning to base attack once MobEffects.f_19600_
     * ends.
     */
    private float DamageCount = 7;
    /**
     * Counts m_8119_ calls since skill1 last fired; skill1 needs at least 140.
     */
    private int effectCoolDown = 0;

    public DecayerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.setDieTime(20);
        this.setDoHurtCooldown(20);
        this.setDoHurtDistance(5.0F);
        this.setDieRandome(0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Zombie.m_34328_() and overrides six attributes; the f_22281_ base of 10.0 is
        // what the DamageCount formula in doHurtGoal reads when nothing modifies it.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 60.0)
                .m_22268_(Attributes.f_22281_, 10.0)
                .m_22268_(Attributes.f_22279_, 0.26)
                .m_22268_(Attributes.f_22277_, 100.0)
                .m_22268_(Attributes.f_22284_, 5.0)
                .m_22268_(Attributes.f_22278_,3.0);
    }
    protected void m_8099_() {
        //AI
        {
            this.f_21345_.m_25352_(0, new FloatGoal(this));//悬浮
            // Shares priority 1 with FoundTarget; the override keeps the goal running only
            // while f_25540_.m_5448_() is non-null.
            this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
                @Override
                public boolean m_8045_() {
                    return super.m_8045_() && this.f_25540_.m_5448_() != null;
                }
            });//攻击
            this.f_21345_.m_25352_(1, new FoundTarget(this, 60.0, 1, false, true));

        }
    }

    public void m_8119_() {
        super.m_8119_();
        // The cap keeps the counter bounded at 240; anything from 140 up already passes the skill
        // check, so waiting longer changes nothing.
        if (effectCoolDown < 240) {
            effectCoolDown++;
        }
    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        // Damage here is the current f_22281_ value, independent of DamageCount, which only feeds
        // the aura call below.
        target.m_6469_(target.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
        triggerAnim("skill2", "skill2");
        // Uses DamageCount as left by the previous hit (7 on the first), because the recompute
        // further down runs after this call.
        AuraDamageUnit.doHurtInDirection(this, 4, Vec3.f_82478_, DamageCount, 5, true, false, true, 1);
        // The reset below restarts the wait, so even with a target always present skill1 fires at
        // most once per 140 m_8119_ calls.
        if (effectCoolDown >= 140 && this.m_5448_() != null) {
            triggerAnim("skill1", "skill1");
            AuraDamageUnit.dohurthealthup(
                    this,
                    2,
                    Vec3.f_82478_,
                    5,
                    5,
                    true,
                    false,
                    true,
                    10.0F
            );
            //力量
            this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 4, false, true));
            this.effectCoolDown = 0;
        }
        if (this.m_6084_()) {
            if (this.m_21023_(MobEffects.f_19600_)) {
                // 获取力量效果的实例
                MobEffectInstance effect = this.m_21124_(MobEffects.f_19600_);
                // With the effect applied above (amplifier 4) and f_22281_ at 10.0, DamageCount
                // becomes 4 * 3 + 10 = 22, and m_21153_ receives m_21223_() plus 4.
                int amplifier = effect.m_19564_();
                //设置攻击伤害  每级加3
                DamageCount = (float) (amplifier * 3 + this.m_21133_(Attributes.f_22281_));
                //恢复血量
                this.m_21153_(this.m_21223_() + amplifier);
            } else {
                // Without the effect DamageCount falls back to the plain f_22281_ value, 10.0 at
                // base, not the initial 7.
                DamageCount = (float) this.m_21133_(Attributes.f_22281_);
            }
        }
        // Checked after every hit above, so a target whose m_6084_() turns false from any of them
        // triggers the conversion attempt and the 200-tick f_19605_ effect.
        if (!target.m_6084_()) {
            //尝试转化实体
            EntityExchange.tryConvertEntity(target);
            //获得生命恢复
            this.m_7292_(new MobEffectInstance(
                    MobEffects.f_19605_, 200, 1, true, true));
        }
    }

    /*动画*/
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);
    //=====================================RawAnimation======================//
    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation SKILL1 = RawAnimation.begin().thenPlay("skill1");
    private final RawAnimation JUMPING = RawAnimation.begin().thenPlay("jumping");
    private final RawAnimation SKILL2 = RawAnimation.begin().thenPlay("skill2");
//================================================================================//
//===========================================方法======================================//

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The main controller blends over 10 ticks between RUN and REST; skill1 and skill2 use no
        // transition and jumping uses 3, and these three have predicates returning STOP.
        controllers.add(new AnimationController[]{new AnimationController(this, "controller", 10, this::predicate)});
        controllers.add(new AnimationController[]{new AnimationController(this, "skill2", 0, this::dohurt).triggerableAnim("skill2", SKILL2)});
        controllers.add(new AnimationController[]{new AnimationController(this, "jumping", 3, this::rip).triggerableAnim("jumping", JUMPING)});
        controllers.add(new AnimationController[]{new AnimationController(this, "skill1", 0, this::dohurt).triggerableAnim("skill1", SKILL1)});
    }

    /**
     * Both branches return CONTINUE, so this controller never stops and only swaps between the RUN
     * and REST loops as isMoving changes.
     */
    private <E extends DecayerEntity> PlayState predicate(AnimationState<E> state) {
        if (state.isMoving()) {
            state.getController().setAnimation(RUN);
            return PlayState.CONTINUE;
        } else {
            state.getController().setAnimation(REST);
            return PlayState.CONTINUE;
        }
    }

    /**
     * Shared by the skill1 and skill2 controllers.
     */
    private <E extends DecayerEntity & GeoAnimatable> PlayState dohurt(AnimationState<E> state) {//技能动画只由触发播放
        return PlayState.STOP;
    }

    private <E extends DecayerEntity & GeoAnimatable> PlayState rip(AnimationState<E> state) {//跳跃动画只由触发播放
        return PlayState.STOP;
    }

    /**
     * Returns the one cache built from this entity at field initialisation, where GeckoLib keeps
     * its per-instance animation state.
     */
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.factory;
    }

    @Override
    public boolean m_7243_(ItemStack wantedItem) {
        // False for every item stack.
        return false;
    }
    public boolean m_6785_(double distanceToClosestPlayer) {
        // False for any distance.
        return false;
    }
}
