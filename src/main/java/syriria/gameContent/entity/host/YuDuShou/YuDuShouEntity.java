/*
 * Defines a melee monster on WanderingHostileEntity that caps each hit it takes at 20. Through the
 * doHurtGoal hook it deals direct damage, an area hit, a conditional bonus area hit and two timed
 * effects. Its goals copy TuXiShou's melee and targeting setup and add two looking goals. Two
 * effects are refused in m_7301_.
 */
package syriria.gameContent.entity.host.YuDuShou;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Init.EffectRegister;
import syriria.unit.methodUnit.AuraDamageUnit;
import syriria.Custom.method.BlockBreaker;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.world.damagesource.DamageSource;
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
import net.minecraft.world.phys.Vec3;

public class YuDuShouEntity extends WanderingHostileEntity {

    public YuDuShouEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.setDieTime(10);
        this.setDoHurtCooldown(16);
        this.setDoHurtDistance(3f);
        this.setDieRandome(0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Zombie's base builder with overrides; the attack value here feeds both the direct hit
        // and the aura formula in doHurtGoal.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 65.0)    //生命值
                .m_22268_(Attributes.f_22281_, 20.0)     //攻击力
                .m_22268_(Attributes.f_22279_, 0.3)     //速度
                .m_22268_(Attributes.f_22277_, 100.0)   //追击范围
                .m_22268_(Attributes.f_22284_, 10.0)    //护甲
                .m_22268_(Attributes.f_22278_, 2.0)    //击退抗性
                .m_22268_(Attributes.f_22282_, 0.7)  //攻击击退
                .m_22268_(Attributes.f_22288_, 1.0)
                ;
    }


    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        // The looking goals sit at priorities 3 and 4, behind the float, melee and targeting goals
        // at 0 and 1.
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(1, new FoundTarget(this, 60.0, 1, false,true));
        BlockBreaker.onEntityTick(this,60,1,1.0f);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float damage) {
        // Any amount above 20 reaches the parent as 20, so 35 becomes 20; smaller amounts pass
        // unchanged.
        if (damage > 20.0f) {
            return super.m_6469_(damageSource, 20.0f);
        }
        return super.m_6469_(damageSource, damage);
    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        target.m_6469_(target.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
        // The aura amount is attack minus 8, which gives 12 with the default 20.
        AuraDamageUnit.dohurthealthup(this,3.0f, Vec3.f_82478_,
                (float) (this.m_21133_(Attributes.f_22281_)-8),
                8f,true,false,true,3.0f
                );
        // Checked before the same effect is applied below, so the bonus needs that effect to be on
        // the target already from an earlier hit. The amount is 10% of m_21233_, for example 2.0
        // for a value of 20.
        if (target.m_21023_(MobEffects.f_19614_)){
            AuraDamageUnit.doHurt(this,2.0f,Vec3.f_82478_,
                    (float) (target.m_21233_()*0.1),5f,
                    true,false,true);
        }
        // Both effects last 40 ticks; the second uses amplifier 5 and is the effect the bonus
        // check above looks for.
        target.m_7292_(new MobEffectInstance(EffectRegister.POLLUTION.get(),40,2,false,true));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19614_,40,5,false,true));
        // Conversion follows the effects and is tried only when m_6084_ reports false.
        if (!target.m_6084_()){
            EntityExchange.tryConvertEntity(target);
        }
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        // Only these two effects are refused; every other effect is passed to the parent.
        if (effect.m_19544_() == MobEffects.f_19614_ ||
                effect.m_19544_() == MobEffects.f_19615_) {
            return false; // 免疫中毒和凋零效果
        }
        return super.m_7301_(effect);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false; //Never despawns when far from players.
    }
}
