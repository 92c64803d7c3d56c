/*
 * Item subclass that only forwards properties to Item.
 */
package syriria.Custom.ModItem.TECHitem;

import net.minecraft.world.item.Item;

public class BodBoody extends Item {
    public BodBoody(Properties properties) {
        super(properties);
    }
}
