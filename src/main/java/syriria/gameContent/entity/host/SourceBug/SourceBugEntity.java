/*
 * Defines a small hostile mob whose melee hit also applies POLLUTION and can convert a downed
 * target through EntityExchange. doHurtGoal counts such conversions in killpoint and heals the mob
 * to full on a kill. m_8119_ then runs uptime up after the first kill and, once uptime reaches
 * 200, calls EntityEvolve.tryEvolveEntity on every pass. The two counters are shared only between
 * these two methods.
 */
package syriria.gameContent.entity.host.SourceBug;

import syriria.gameContent.entity.AI.WanderingHostileEntity;
import syriria.Custom.CreatureAI.Goal.FoundTarget;
import syriria.Init.EffectRegister;
import syriria.unit.methodUnit.EntityEvolve;
import syriria.unit.methodUnit.EntityExchange;

import net.minecraft.world.effect.MobEffectInstance;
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

public class SourceBugEntity extends WanderingHostileEntity {
    /**
     * Raised at most once per doHurtGoal call and only tested against 1, so any count above 1 acts
     * the same.
     */
    private int killpoint = 0;
    /**
     * Starts counting only after the first kill and stops at 201.
     */
    private int uptime = 0;
    public SourceBugEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.setDieTime(20);
        this.setDoHurtCooldown(10);
        this.setDoHurtDistance(2.0f);
        this.setDieRandome(80);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Zombie base builder with five attributes set. f_22281_ at 3.0 is the direct-hit damage
        // read back in doHurtGoal.
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 8.0)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22279_, 0.43)
                .m_22268_(Attributes.f_22277_, 100.0)
                .m_22268_(Attributes.f_22284_, 5.0);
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
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        // Shares priority 1 with the melee goal; the look goals at 3 and 4 come after both.
        this.f_21345_.m_25352_(1, new FoundTarget(this, 60, 1, false, true));
    }

    @Override
    public void doHurtGoal(LivingEntity target) {
        super.doHurtGoal(target);
        target.m_6469_(target.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
        // The first check comes before the effect and the second after it. A target failing
        // m_6084_ at both checks is converted once and adds 1 to killpoint.
        boolean killed = !target.m_6084_();
        if (killed) {
            EntityExchange.tryConvertEntity(target);
            this.killpoint ++;
        }
        // Lasts 40 ticks at amplifier 2 and is applied whether or not the hit already downed the
        // target.
        target.m_7292_(new MobEffectInstance(EffectRegister.POLLUTION.get(), 40, 2, false, true));
        if (!target.m_6084_()) {
            if (!killed) {
                EntityExchange.tryConvertEntity(target);
                this.killpoint ++;
            }
            // Heals to m_21233_ whenever the second check fails, whether or not the first one did.
            this.m_21153_(this.m_21233_());
        }
    }


    @Override
    public void m_8119_() {
        super.m_8119_();
        // uptime rises only while it is at most 200. After the first kill it reaches 200 on the
        // 200th pass, and the check below already calls tryEvolveEntity on that pass; one more
        // pass takes it to 201, where it stays.
        if (this.killpoint >= 1 && this.uptime <= 200) {
            this.uptime++;
        }
        if (this.killpoint >= 1 && this.uptime >= 200) {
            // Called on every pass from then on, since uptime stays at 201 and killpoint is never
            // lowered.
            EntityEvolve.tryEvolveEntity(this);
        }
    }
}
