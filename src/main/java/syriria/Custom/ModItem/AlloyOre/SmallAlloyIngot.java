/*
 * Plain Item subclass whose constructor hands properties to the base class.
 */
package syriria.Custom.ModItem.AlloyOre;

import net.minecraft.world.item.Item;

public class SmallAlloyIngot extends Item {
    public SmallAlloyIngot(Properties properties) {
        super(properties);
    }
}
