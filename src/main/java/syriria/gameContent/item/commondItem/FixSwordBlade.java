/*
 * Item subclass with no added behaviour; Properties pass straight through to Item.
 */
package syriria.gameContent.item.commondItem;

import net.minecraft.world.item.Item;

public class FixSwordBlade extends Item {
    public FixSwordBlade(Properties properties) { super(properties); }

}
