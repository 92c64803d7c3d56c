/*
 * Item subclass that adds nothing beyond the Properties passed to Item.
 */
package syriria.gameContent.item.commondItem;

import net.minecraft.world.item.Item;

public class BrokenSwordBlade extends Item {
    public BrokenSwordBlade(Properties properties) { super(properties); }
}
