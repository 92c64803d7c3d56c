// Stand-in for Minecraft's PlayerEnderChestContainer: 27 slots.
package net.minecraft.world.inventory;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
/**
 * Unlike Minecraft's, this is no SimpleContainer.
 */
public class PlayerEnderChestContainer {
 public final NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);
 public void m_6211_() { for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.f_41583_); }
}
