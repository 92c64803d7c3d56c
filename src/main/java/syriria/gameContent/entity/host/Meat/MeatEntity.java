/*
 * Defines a slow, weak host that evolves after a fixed time rather than converting kills. It adds
 * only FloatGoal and the melee goal, its hits carry zero damage, and m_8119_ advances uptime by 1
 * + point each tick until, from 600 on, EntityEvolve.tryEvolveEntity is called.
 */
package syriria.gameContent.entity.host.Meat;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.unit.methodUnit.EntityEvolve;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class MeatEntity extends WanderingHostileEntity {
    /**
     * Added to every uptime step; nothing in this class changes it from 0, so here uptime grows by
     * 1 per tick.
     */
    private int point = 0;
    public MeatEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.setDieTime(20);
        this.setDoHurtCooldown(12);
        this.setDoHurtDistance(1f);
        this.setDieRandome(0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The f_22281_ value of 0.1 does not feed doHurtGoal, which passes a fixed 0.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 30d)
                .m_22268_(Attributes.f_22281_, 0.1d)
                .m_22268_(Attributes.f_22279_, 0.15d)
                .m_22268_(Attributes.f_22277_, 64d)
                .m_22268_(Attributes.f_22284_,0d)
                .m_22268_(Attributes.f_22278_, 0d)
                .m_22268_(Attributes.f_22282_, 0d);
    }
    /**
     * 启用AI
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0,new FloatGoal(this));
        // No FoundTarget goal is added, unlike the other hosts, so this class itself never picks a
        // target for the melee goal.
        this.f_21345_.m_25352_( 1,new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        // The hit still goes through m_6469_ with a source from this entity, but the amount is 0
        // and no conversion check follows.
        target.m_6469_(target.m_269291_().m_269333_(this), 0);
    }

    private int uptime = 0;
    @Override
    public void m_8119_() {
        super.m_8119_();
        // With point 0, uptime reaches 600 on the 600th tick; a larger point steps faster, e.g.
        // point 4 adds 5 and gets there in 120 ticks.
        if (uptime <= 600) {
            uptime += 1 + point;
        }
        // Once uptime passes 600 it stops growing, so tryEvolveEntity is called on every later
        // tick.
        if (uptime >= 600) {
            EntityEvolve.tryEvolveEntity(this);
        }
    }
}
