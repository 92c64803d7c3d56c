/*
 * Extends Pollution with a synced kill counter, a saved kind string, a chance-based fake death and
 * a separate die animation. When m_6667_ is called, RandmoMethod decides with dieRandom between
 * the normal path and dieAnim. dieAnim freezes the entity at 2 health and starts fakeDeathTimer,
 * which m_8119_ counts down before removing it. Each m_8119_ also runs checkDoHurtTime, which
 * calls doHurtGoal on a cooldown within doHurtDistance of the m_5448_ target and counts kills.
 */
package syriria.gameContent.entity.baseEntity;

import syriria.Custom.method.RandmoMethod;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TerrestrialHost extends Pollution {
    /**
     * Kill count held in synced entity data; the constructor gives it 0, and it is saved under
     * Kill_count.
     */
    private static final EntityDataAccessor<Integer> kill_count = SynchedEntityData.m_135353_(TerrestrialHost.class, EntityDataSerializers.f_135028_);
    public String kind = "unkonw";

    /**
     * dieRandom is passed to RandmoMethod.RandmoMethod in m_6667_. dieTime is copied into
     * fakeDeathTimer when a fake death starts, so the initial 30 is replaced then.
     */
    private int dieRandom = 50;
    private int doHurtTime = 0;
    private int doHurtCooldown = 0;
    private double doHurtDistance = 0.0;
    private int dieTime = 0;
    public boolean isDie = false;
    private int fakeDeathTimer = 30;

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Kill_count", this.m_20088_().m_135370_(kill_count));
        tag.m_128359_("parasites_kind", kind);
    }

    /**
     * Each key is restored only when present, so a tag without them keeps 0 kills and the current
     * kind.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Kill_count")) {
            int savedSize = tag.m_128451_("Kill_count");
            this.m_20088_().m_135381_(kill_count, savedSize);
        }
        if (tag.m_128441_("parasites_kind")) {
            String savedKind = tag.m_128461_("parasites_kind");
            this.kind = savedKind;
        }
    }

    public TerrestrialHost(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_19804_.m_135372_(kill_count, 0);
    }

    /**
     * This class's own cache, returned by its getAnimatableInstanceCache override in place of
     * Pollution's.
     */
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);

    private final RawAnimation REST = RawAnimation.begin().thenLoop("rest");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private final RawAnimation DIE = RawAnimation.begin().thenLoop("die");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 10, this::predicate));
        // A second controller, named die, holds a triggerable die animation that dieAnim starts by
        // name. diePredicate keeps it playing while isDie and stops it otherwise.
        controllers.add(new AnimationController<>(this, "die", 3, this::diePredicate)
                .triggerableAnim("die", DIE));
    }

    private <E extends Pollution> PlayState predicate(AnimationState<E> animationState) {
        if (animationState.isMoving()) {
            animationState.getController().setAnimation(RUN);
            return PlayState.CONTINUE;
        }
        animationState.getController().setAnimation(REST);
        return PlayState.CONTINUE;
    }

    private <E extends Pollution> PlayState diePredicate(AnimationState<E> animationState) {
        if (isDie) {
            animationState.getController().setAnimation(DIE);
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return factory;
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // When RandmoMethod.RandmoMethod(dieRandom) is true, the normal death is replaced by a
        // fake death, and super.m_6667_ is not called.
        if (RandmoMethod.RandmoMethod(dieRandom)) {
            dieAnim();
        } else {
            super.m_6667_(damageSource);
        }
    }

    /**
     * Zeroes motion, sets isDie, arms the timer from dieTime and leaves the entity at 2 health
     * while m_8119_ counts down.
     */
    private void dieAnim() {
        this.m_20256_(Vec3.f_82478_);
        this.isDie = true;
        this.fakeDeathTimer = dieTime;
        this.triggerAnim("die", "die");
        m_21153_(2.0f);
    }

    public void onDieAnimEnd() {
    };

    public void onEntityDie() {
    };

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        onEntityDie();
        super.m_142687_(reason);
    }

    public void setDieTime(int time) {
        this.dieTime = time;
    }

    public void setDieRandome(int randome) {
        this.dieRandom = randome;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getKind() {
        return this.kind;
    }

    public int getKillCount() {
        return this.f_19804_.m_135370_(kill_count);
    }

    /**
     * Sets doHurtTime, the reload value that checkDoHurtTime copies into doHurtCooldown after each
     * strike; it does not change the running counter.
     */
    public void setDoHurtCooldown(int cooldown) {
        this.doHurtTime = cooldown;
    }

    public void setDoHurtDistance(float distance) {
        this.doHurtDistance = distance;
    }

    public void doHurtGoal(LivingEntity target) {
        if (isDie)
            return;
    }

    /**
     * Always returns false without calling the superclass.
     */
    @Override
    public boolean m_7327_(Entity target) {
        return false;
    }

    /**
     * Needs a target from m_5448_. While doHurtCooldown is above 0 it only counts down; at 0, and
     * within doHurtDistance by m_20270_, it calls doHurtGoal and reloads. Example: doHurtTime 20
     * gives a strike, then 20 countdown calls, then the next strike if the target is still in
     * range.
     */
    private void checkDoHurtTime() {
        if (m_5448_() == null) {
            return;
        }
        if (doHurtCooldown > 0) {
            doHurtCooldown--;
        } else {
            if (this.m_20270_(m_5448_()) <= doHurtDistance) {
                doHurtGoal(m_5448_());
                doHurtCooldown = doHurtTime;
                // The kill count rises when the target's health is at or below 0 right after
                // doHurtGoal.
                if (m_5448_().m_21223_() <= 0.0f && this.f_19804_.m_135370_(kill_count) != null) {
                    this.f_19804_.m_135381_(kill_count, this.f_19804_.m_135370_(kill_count) + 1);
                }
            }
        }
    }

    /**
     * During a fake death, each call sets m_146922_ and m_146926_ to 0.0 and calls m_26573_ on the
     * navigation. With dieTime 40 this lasts 40 calls, and the 41st removes the entity as KILLED,
     * which runs onEntityDie through m_142687_, then onDieAnimEnd.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        checkDoHurtTime();
        if (isDie) {
            if (fakeDeathTimer > 0) {
                fakeDeathTimer--;
                this.m_146922_(0.0f);
                this.m_146926_(0.0f);
                this.m_21573_().m_26573_();
            } else {
                this.m_142687_(Entity.RemovalReason.KILLED);
                onDieAnimEnd();
                onEntityDie();
            }
        }
    }
}
