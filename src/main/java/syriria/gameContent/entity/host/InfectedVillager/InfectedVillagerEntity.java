/*
 * Defines a hostile villager host that fights like the pig and sheep but can evolve after enough
 * kills. doHurtGoal damages the target by its own f_22281_ value, converts a target that no longer
 * reports m_6084_, and counts that kill in killpoint. Each m_8119_ tick reads killpoint: once it
 * reaches 3, uptime starts counting, and from 600 on EntityEvolve.tryEvolveEntity is called.
 */
package syriria.gameContent.entity.host.InfectedVillager;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.unit.methodUnit.EntityEvolve;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class InfectedVillagerEntity extends WanderingHostileEntity {
    public InfectedVillagerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.setDieTime(20);
        this.setDoHurtCooldown(12);
        // Hurt distance 3, larger than the 2 the pig and sheep use.
        this.setDoHurtDistance(3f);
        this.setDieRandome(0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 22d)
                .m_22268_(Attributes.f_22281_, 5d)
                .m_22268_(Attributes.f_22279_, 0.21d)
                .m_22268_(Attributes.f_22277_, 64d)
                .m_22268_(Attributes.f_22284_, 3d)
                .m_22268_(Attributes.f_22278_, 0.2d)
                .m_22268_(Attributes.f_22282_, 0.1d);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0,new FloatGoal(this));
        this.f_21345_.m_25352_( 1,new MeleeAttackGoal(this, 1.4, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(1,new FoundTarget(this, 60, 1, false, true));
    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        target.m_6469_(target.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
        if (!target.m_6084_()) {
            EntityExchange.tryConvertEntity(target);
            // Only a hit after which the target fails m_6084_ adds one, so killpoint counts
            // finishing hits.
            killpoint++;
        }
    }

    /**
     * Both counters start at zero for each instance and change only in doHurtGoal and m_8119_.
     */
    private int killpoint = 0;
    private int uptime = 0;
    @Override
    public void m_8119_() {
        super.m_8119_();

        // Trace: after the third kill uptime counts 0, 1, …; on the tick it moves from 599 to 600
        // the next check also passes, so evolution is first tried on that same tick.
        if(killpoint >= 3 && uptime<=600){
            uptime+=1;
        }
        // uptime stops at 601, so this check stays true and tryEvolveEntity runs on every later
        // tick while the entity keeps ticking.
        if(killpoint >= 3 && uptime >= 600){
            EntityEvolve.tryEvolveEntity(this);
        }
    }
}
