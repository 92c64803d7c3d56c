// Stand-in for Minecraft's Enchantment: an id and the items it fits.
package net.minecraft.world.item.enchantment;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
public class Enchantment {
 public final ResourceLocation id; private final int maxLevel; private final Predicate<Item> fits;
 public Enchantment(String id, int maxLevel, Predicate<Item> fits) { this.id = new ResourceLocation("minecraft", id); this.maxLevel = maxLevel; this.fits = fits; }
 public boolean m_6081_(ItemStack s) { return fits.test(s.m_41720_()); }
 public String toString() { return id.toString(); }
}
