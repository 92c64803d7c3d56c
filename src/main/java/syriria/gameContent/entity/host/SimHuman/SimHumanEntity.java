/*
 * A hostile mob that counts its kills and, after the third, starts a timer that leads to an
 * evolution attempt. doHurtGoal deals attribute damage, converts a victim that fails m_6084_
 * through EntityExchange, and increments killpoint. Each m_8119_ call then advances uptime and,
 * once it reaches 600, calls EntityEvolve.tryEvolveEntity. Unlike the other host mobs here, it
 * also adds look-at-player and random-look goals at priorities 3 and 4.
 */
package syriria.gameContent.entity.host.SimHuman;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.unit.methodUnit.EntityEvolve;
import syriria.unit.methodUnit.EntityExchange;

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

public class SimHumanEntity extends WanderingHostileEntity {

    /**
     * Counts kills credited in doHurtGoal. Nothing here resets it, so once it reaches 3 the timer
     * and evolve branches stay armed.
     */
    private int killpoint = 0;
    /**
     * Counts calls made since the third kill.
     */
    private int uptime = 0;
    public SimHumanEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.setDieTime(20);
        this.setDoHurtCooldown(12);
        this.setDoHurtDistance(3);
        this.setDieRandome(80);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 22.0D)
                .m_22268_(Attributes.f_22281_, (double) 5f)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22277_, 100.0D)
                .m_22268_(Attributes.f_22284_, 5.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false) {
            @Override
            public boolean m_8045_() {
                return super.m_8045_() && this.f_25540_.m_5448_() != null;
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        this.f_21345_.m_25352_(1, new FoundTarget(this, 40.0, 1, false, true));
    }

    @Override
    public void doHurtGoal(LivingEntity livingEntity) {
        super.doHurtGoal(livingEntity);
        livingEntity.m_6469_(livingEntity.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));

        if (!livingEntity.m_6084_()) {
            EntityExchange.tryConvertEntity(livingEntity);
            killpoint++;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Counts only after three kills. The <= 600 bound lets uptime step from 600 to 601 and
        // then stop, so it never grows further.
        if(killpoint >=3 && uptime <= 600){
            uptime ++;
        }

        // First true on the call where uptime reaches 600, which is 600 calls after the third
        // kill. Since uptime then stays at 600 or above, tryEvolveEntity is called again on every
        // later call.
        if(killpoint >=3 && uptime >= 600){

            EntityEvolve.tryEvolveEntity(this);

        }
    }

}
