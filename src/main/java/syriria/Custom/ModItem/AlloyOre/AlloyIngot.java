/*
 * Item subclass that only forwards its properties to the Item constructor.
 */
package syriria.Custom.ModItem.AlloyOre;

import net.minecraft.world.item.Item;

public class AlloyIngot extends Item {
    public AlloyIngot(Properties properties) {
        super(properties);
    }
}
