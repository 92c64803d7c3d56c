// Stand-in for Minecraft's Inventory: 36 main slots, 4 armor, 1 offhand, a selected hotbar slot.
package net.minecraft.world.entity.player;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
public class Inventory {
 public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_), f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_), f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
 private final List<NonNullList<ItemStack>> all = List.of(f_35974_, f_35975_, f_35976_);
 public final Player f_35978_;
 public int f_35977_;
 public Inventory(Player p) { f_35978_ = p; }
 public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }
 public int m_6643_() { return 41; }
 private NonNullList<ItemStack> list(int[] i) { for (NonNullList<ItemStack> l : all) { if (i[0] < l.size()) return l; i[0] -= l.size(); } return null; }
 public ItemStack m_8020_(int slot) { int[] i = { slot }; NonNullList<ItemStack> l = list(i); return l == null ? ItemStack.f_41583_ : l.get(i[0]); }
 public void m_6836_(int slot, ItemStack s) { int[] i = { slot }; NonNullList<ItemStack> l = list(i); if (l != null) l.set(i[0], s); }
 public boolean m_36054_(ItemStack s) {
  if (s.m_41619_()) return false;
  // Merges into main slots in index order only; Minecraft tries the selected hotbar slot and the
  // offhand first.
  for (int i = 0; i < f_35974_.size() && !s.m_41619_(); i++) {
   ItemStack h = f_35974_.get(i);
   if (!h.m_41619_() && ItemStack.m_150942_(h, s) && h.m_41613_() < h.m_41741_()) { int n = Math.min(s.m_41613_(), h.m_41741_() - h.m_41613_()); h.m_41769_(n); s.m_41774_(n); }
  }
  for (int i = 0; i < f_35974_.size() && !s.m_41619_(); i++) if (f_35974_.get(i).m_41619_()) { f_35974_.set(i, s.m_41777_()); s.m_41764_(0); }
  return s.m_41619_();
 }
 public boolean m_36063_(ItemStack s) { for (NonNullList<ItemStack> l : all) for (ItemStack h : l) if (!h.m_41619_() && ItemStack.m_150942_(h, s)) return true; return false; }
 public void m_6211_() { for (NonNullList<ItemStack> l : all) for (int i = 0; i < l.size(); i++) l.set(i, ItemStack.f_41583_); }
}
