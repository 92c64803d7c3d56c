// Stand-in for Minecraft's CreativeModeTab: title, icon and a display-items generator; displayItems() runs it into a list.
package net.minecraft.world.item;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
public class CreativeModeTab {
 private final Component title; private final Supplier<ItemStack> icon; private final DisplayItemsGenerator gen;
 CreativeModeTab(Builder b) { title = b.title; icon = b.icon; gen = b.gen; }
 public static Builder builder() { return new Builder(); }
 public ItemStack m_40787_() { return icon.get(); }
 public List<ItemStack> displayItems() { List<ItemStack> l = new ArrayList<>(); gen.m_257865_(new ItemDisplayParameters(true), l::add); return l; }
 public interface DisplayItemsGenerator { void m_257865_(ItemDisplayParameters p, Output o); }
 /**
  * Keeps only the permissions flag, always true from displayItems; Minecraft's record also holds
  * enabled features and a registry lookup.
  */
 public record ItemDisplayParameters(boolean f_268709_) {}
 public interface Output {
  void m_246342_(ItemStack s);
  default void m_246326_(ItemLike i) { m_246342_(new ItemStack(i)); }
 }
 public static class Builder {
  Component title = Component.m_237119_(); Supplier<ItemStack> icon = () -> ItemStack.f_41583_; DisplayItemsGenerator gen = (p, o) -> {};
  public Builder m_257941_(Component c) { title = c; return this; }
  public Builder m_257737_(Supplier<ItemStack> s) { icon = s; return this; }
  public Builder m_257501_(DisplayItemsGenerator g) { gen = g; return this; }
  public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
 }
}
