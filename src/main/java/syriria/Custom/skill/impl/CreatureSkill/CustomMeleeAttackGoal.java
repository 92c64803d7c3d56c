/*
 * A MeleeAttackGoal subclass whose m_6639_ returns the square of a constructor-supplied
 * attackRange. It also holds a static LivingTickEvent handler on the Forge event bus, which runs
 * for every living entity independently of any goal instance and triggers CdoHurtTarget on
 * ICustomAttack mobs.
 */
package syriria.Custom.skill.impl.CreatureSkill;

import syriria.Api.ICustomAttack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "syriria", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CustomMeleeAttackGoal extends MeleeAttackGoal {
   private final double attackRange;

   public CustomMeleeAttackGoal(final PathfinderMob mob, final double speedModifier, final boolean followingTargetEvenIfNotSeen, final double attackRange) {
      super(mob, speedModifier, followingTargetEvenIfNotSeen);
      this.attackRange = attackRange;
   }

    /**
     * attackRange is squared here: 3.0 returns 9.0.
     */
    protected double m_6639_(LivingEntity target) {
     return this.attackRange * this.attackRange;
  }

    /**
     * The hit of an ICustomAttack mob, whichever melee goal brings it to its target: in reach
     * (getCustomAttackDistance) it calls CdoHurtTarget once every getCustomAttackInterval seconds.
     */
    @SubscribeEvent
    public static void customAttack(LivingEvent.LivingTickEvent event) {
        // The interval is converted to ticks and rounded, with a floor of 1. An interval of 1.5
        // seconds fires when f_19797_ is a multiple of 30, while 0.01 rounds to 0 and so runs
        // every tick instead of taking a modulo by zero.
        if (event.getEntity() instanceof Mob mob && mob instanceof ICustomAttack attack && attack.shouldUseCustomAttack()
                && !mob.m_9236_().f_46443_ && mob.m_5448_() != null && mob.m_5448_().m_6084_()
                && mob.m_20270_(mob.m_5448_()) <= attack.getCustomAttackDistance()
                && mob.f_19797_ % Math.max(1, Math.round(attack.getCustomAttackInterval() * 20)) == 0) {
            attack.CdoHurtTarget(mob.m_5448_(), attack.getCustomAttackDamage(), attack.getCustomAttackDistance(), attack.getCustomAttackInterval());
        }
    }
}
