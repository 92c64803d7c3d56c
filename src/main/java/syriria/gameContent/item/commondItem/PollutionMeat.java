/*
 * Item subclass with no extra behaviour; it forwards its Properties to Item.
 */
package syriria.gameContent.item.commondItem;

import net.minecraft.world.item.Item;

public class PollutionMeat extends Item {
    public PollutionMeat(Properties properties) { super(properties); }
}
