// Stand-in for Minecraft's Brain: a memory map with no behaviours.
package net.minecraft.world.entity.ai;
import java.util.*;
import net.minecraft.world.entity.LivingEntity;
public class Brain<E extends LivingEntity> {
 public final Map<Object, Object> memories = new HashMap<>();
 public void m_276084_() { memories.clear(); }
 public void m_21936_(Object schedule) {}
}
