/*
 * Defines a wandering hostile mob that finds targets with FoundTarget goals and fights with a
 * melee goal. Each hit goes first to the parent's doHurtGoal and then to m_7327_. Each m_8119_
 * call advances two counters: one puts the POLLUTION effect back on the entity itself on a fixed
 * cycle. The other climbs to 9000, and from then on every call made with no target asks
 * EntityEvolve to try an evolution.
 */
package syriria.gameContent.entity.host.BoolyMeat;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Init.EffectRegister;
import syriria.unit.methodUnit.EntityEvolve;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/** 血肉块实体，长时间没有目标时尝试进化。 */
public class BoolyMeatEntity extends WanderingHostileEntity {

    public BoolyMeatEntity(final EntityType<? extends Monster> type, final Level level) {
        super(type, level);
        this.setDieTime(40);
        this.setDoHurtCooldown(0);
        this.setDoHurtDistance(5.0f);
        this.setDieRandome(0);
        this.m_21530_();
        // This adds another priority-1 FoundTarget (64.0, 3) beside the goals that m_8099_
        // registers at the same priority.
        this.f_21345_.m_25352_(1, new FoundTarget(this,64.0, 3,false,true));
    }

    public static AttributeSupplier.Builder createAttributes(){
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22281_, 0.0D)
                .m_22268_(Attributes.f_22279_, 0.19D)
                .m_22268_(Attributes.f_22277_, 100.0F)
                .m_22268_(Attributes.f_22284_, 5.0D);
    }

    @Override
    public boolean m_6785_(final double distanceToClosestPlayer) {
        // Returns false whatever distance is passed in.
        return false;
    }

    @Override
    public void doHurtGoal(final LivingEntity target) {
        super.doHurtGoal(target);
        super.m_7327_(target);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            // The continue check also needs a target from m_5448_, so the goal stops as soon as
            // the target is gone.
            public boolean m_8045_() {
                return super.m_8045_() && f_25540_.m_5448_() != null;
            }
        });
        // The m_5634_(5.0F) call and the FoundTarget (60.0, 1) happen only if m_5448_ is null at
        // the moment m_8099_ runs.
        if (this.m_5448_() == null) {
            this.m_5634_(5.0F);
            this.f_21345_.m_25352_(1, new FoundTarget(this, 60.0, 1, false, true));
        }
    }
    /**
     * Each instance advances its own counter and gets the effect when its call finds it above
     * 100. From 0 that takes 101 increments, so the effect comes every 102 calls per entity.
     */
    private int EffectCoolDown = 3; // 定义一个整型变量 EffectCoolDown，用于指示效果的冷却时间。
    private int upCoolDown = 0; // 定义一个整型变量 upCoolDown，用于表示升级的冷却时间。
    @Override
    public void m_8119_() {
        super.m_8119_(); // 调用父类的 m_8119_() 方法。
        // EffectCoolDown starts at 3, so the first effect comes on the 99th call, after 98
        // increments raise it to 101.
        if(EffectCoolDown>100) { // 如果 EffectCoolDown 大于 100，则执行以下代码块。
            this.m_7292_(new MobEffectInstance((MobEffect) EffectRegister.POLLUTION.get(), 200, 3, false, true)); // 向实体添加污染效果。
            EffectCoolDown = 0; // 将 EffectCoolDown 重置为 0。
        }
        else {
            EffectCoolDown++; // 否则，将 EffectCoolDown 加 1。
        }
        if(upCoolDown<9000) {upCoolDown++;} // 如果 upCoolDown 小于 9000，则将 upCoolDown 加 1。
        // upCoolDown is capped at 9000 and never reset here, so once it is reached every call
        // without a target makes a new evolve attempt.
        if (upCoolDown>= 9000 && m_5448_() == null){
            EntityEvolve.tryEvolveEntity(this); // 尝试进化实体。
        }
    }

}
