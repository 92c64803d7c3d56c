// Stand-in for Minecraft's Explosion: hurts living entities in range by distance and, unless KEEP, clears breakable blocks in the radius.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
public class Explosion {
 public enum BlockInteraction { KEEP, DESTROY, DESTROY_WITH_DECAY }
 private final Level level; private final Entity source; private final double x, y, z; private final float radius; private final boolean fire; private final BlockInteraction interaction;
 public final List<BlockPos> blocks = new ArrayList<>();
 public Explosion(Level l, Entity src, double x, double y, double z, float r, boolean fire, BlockInteraction i) { level = l; source = src; this.x = x; this.y = y; this.z = z; radius = r; this.fire = fire; interaction = i; }
 public Entity m_253049_() { return source; }
 public LivingEntity m_252906_() { return source instanceof LivingEntity e ? e : null; }
 public void m_46061_() {
  int r = (int) Math.ceil(radius);
  for (int i = -r; i <= r; i++) for (int j = -r; j <= r; j++) for (int k = -r; k <= r; k++) if (i * i + j * j + k * k <= radius * radius) {
   BlockPos p = BlockPos.m_274561_(x + i, y + j, z + k);
   // Takes every breakable non-air block in the sphere; Minecraft's rays weaken through blast
   // resistance.
   if (!level.m_8055_(p).m_60795_() && level.m_8055_(p).m_60800_(level, p) >= 0) blocks.add(p);
  }
  double d = radius * 2;
  for (LivingEntity e : level.m_6443_(LivingEntity.class, new AABB(x - d, y - d, z - d, x + d, y + d, z + d), e -> e != source)) {
   double dist = Math.sqrt(e.m_20275_(x, y, z)) / d;
   // Without Minecraft's exposure factor or knockback.
   if (dist <= 1) { double f = 1 - dist; e.m_6469_(level.m_269111_().m_269093_(this), (float) ((f * f + f) / 2 * 7 * d + 1)); }
  }
 }
 /**
  * Drops and fire are skipped, unlike Minecraft.
  */
 public void m_46075_(boolean particles) { if (interaction != BlockInteraction.KEEP && !level.f_46443_) for (BlockPos p : blocks) level.m_46961_(p, false); }
}
