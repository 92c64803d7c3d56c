/*
 * Item subclass with no extra logic; its constructor only hands Properties to Item.
 */
package syriria.gameContent.item.commondItem;

import net.minecraft.world.item.Item;

public class Carapace extends Item {
    public Carapace(Properties properties) { super(properties); }
}
