// Stand-in for Minecraft's Bat: a plain ambient Mob.
package net.minecraft.world.entity.ambient;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
public class Bat extends Mob {
 public Bat(EntityType<? extends Bat> type, Level level) { super(type, level); }
}
