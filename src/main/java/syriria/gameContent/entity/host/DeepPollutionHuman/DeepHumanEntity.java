/*
 * A hostile melee mob that counts kills and, after three, waits out a timer before trying to
 * evolve. doHurtGoal deals direct damage and, when the target's m_6084_() turns false, attempts
 * conversion and increments killpoint. m_8119_ then counts uptime and, once it reaches 1200, calls
 * EntityEvolve.tryEvolveEntity.
 */
package syriria.gameContent.entity.host.DeepPollutionHuman;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.unit.methodUnit.EntityEvolve;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.level.Level;

//潜渊人类
public class DeepHumanEntity extends WanderingHostileEntity {
    /**
     * Raised by one per doHurtGoal call that leaves the target with m_6084_() false; three or more
     * start the evolution timer.
     */
    private int killpoint = 0;
    /**
     * Counts m_8119_ calls after the third kill; stops at 1201 because the increment needs uptime
     * <= 1200.
     */
    private int uptime = 0;


    public DeepHumanEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.setDieTime(20);
        this.setDoHurtCooldown(10);
        this.setDoHurtDistance(4.0F);
        this.setDieRandome(30);
    }
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 45.0)
                .m_22268_(Attributes.f_22281_, 12.0)
                .m_22268_(Attributes.f_22279_, 0.31)
                .m_22268_(Attributes.f_22277_, 100.0)
                .m_22268_(Attributes.f_22284_, 8.0);
    }
    protected void m_8099_() {
        //AI
        {
            this.f_21345_.m_25352_(0, new FloatGoal(this));//悬浮
            // Same priority as FoundTarget below; the override ends the melee goal as soon as the
            // mob's m_5448_() is null.
            this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
                public boolean m_8045_() {
                    return super.m_8045_() && this.f_25540_.m_5448_() != null;
                }
            });//攻击
            this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
            this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
            this.f_21345_.m_25352_(1, new FoundTarget(this, 60.0, 1, false, true));
        }
    }
    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        // Damage is the current f_22281_ value, 12.0 at base.
        target.m_6469_(target.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
        //击杀目标  增加狩猎点
        if (!target.m_6084_()) {
            //尝试转化实体
            EntityExchange.tryConvertEntity(target);
            this.killpoint++;
            //获得生命恢复
            this.m_7292_(new MobEffectInstance(MobEffects.f_19605_,200,2,true,true));
        }
    }

    public void m_8119_() {
        super.m_8119_();
        // 准备进化
        if (this.killpoint >= 3 && this.uptime <= 1200) {
            this.uptime++;
        }
        // The 1200th counted call both raises uptime to 1200 and makes the first attempt; the
        // check stays true afterwards, so tryEvolveEntity is retried on every later m_8119_ call.
        if (killpoint >= 3 && this.uptime >= 1200) {
            EntityEvolve.tryEvolveEntity(this);
        }
    }

}
