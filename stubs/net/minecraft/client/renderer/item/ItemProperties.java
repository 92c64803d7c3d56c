// Stand-in for Minecraft's ItemProperties: a real table (item, property name) -> function.
package net.minecraft.client.renderer.item;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
public class ItemProperties {
 public static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();
 public static ClampedItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction fn) { PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(name, fn); return fn; }
 /**
  * Skips Minecraft's built-in generic properties, such as damage, which it checks before the
  * per-item table.
  */
 public static ClampedItemPropertyFunction getProperty(Item item, ResourceLocation name) { Map<ResourceLocation, ClampedItemPropertyFunction> m = PROPERTIES.get(item); return m == null ? null : m.get(name); }
}
