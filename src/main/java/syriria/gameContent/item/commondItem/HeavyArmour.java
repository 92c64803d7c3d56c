/*
 * Item subclass that adds no logic beyond forwarding Properties to Item.
 */
package syriria.gameContent.item.commondItem;

import net.minecraft.world.item.Item;

public class HeavyArmour extends Item {
    public HeavyArmour(Properties properties) { super(properties); }
}
