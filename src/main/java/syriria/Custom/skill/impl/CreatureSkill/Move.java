/*
 * Has an empty static SmallJump; IFcombot returns true exactly when the mob's m_20270_ distance to
 * m_5448_() is 8 or less.
 */
package syriria.Custom.skill.impl.CreatureSkill;

import net.minecraft.world.entity.Mob;

public class Move {
   public static void SmallJump(float speed) {
   }

   public Boolean IFcombot(Mob mob) {
      float distance = mob.m_20270_(mob.m_5448_());
      boolean result = false;

      if (distance <= 8.0F) {
         result = true;
      } else if (distance > 8.0F) {
         result = false;
      } else {
         result = false;
      }
      return result;
   }
}
