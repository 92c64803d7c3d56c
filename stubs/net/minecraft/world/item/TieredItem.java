// Stand-in for Minecraft's TieredItem: an item made of a Tier, its durability from the tier.
package net.minecraft.world.item;
public class TieredItem extends Item {
 private final Tier tier;
 public TieredItem(Tier t, Properties p) { super(p.m_41499_(t.m_6609_())); tier = t; }
 public int m_6473_() { return tier.m_6601_(); }
}
