package syriria.Custom.skill.impl.CreatureSkill;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class CustomMeleeAttackGoal extends MeleeAttackGoal {
   private final double attackRange;

   public CustomMeleeAttackGoal(final PathfinderMob mob, final double speedModifier, final boolean followingTargetEvenIfNotSeen, final double attackRange) {
      super(mob, speedModifier, followingTargetEvenIfNotSeen);
      this.attackRange = attackRange;
   }

    /**
     * Returns the squared reach, which is compared against squared distance: attackRange 3 gives
     * 9. The target's size is not used.
     */
    protected double m_6639_(LivingEntity target) {
     return this.attackRange * this.attackRange;
  }
}
