// Stand-in for Minecraft's AxeItem.
package net.minecraft.world.item;
public class AxeItem extends DiggerItem {
 public AxeItem(Tier t, float dmg, float speed, Properties p) { super(dmg, speed, t, p); }
}
