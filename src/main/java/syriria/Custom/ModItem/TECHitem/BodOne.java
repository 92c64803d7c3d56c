/*
 * Plain Item subclass forwarding properties to the base class.
 */
package syriria.Custom.ModItem.TECHitem;

import net.minecraft.world.item.Item;

public class BodOne extends Item {
    public BodOne(Properties properties) {
        super(properties);
    }
}
