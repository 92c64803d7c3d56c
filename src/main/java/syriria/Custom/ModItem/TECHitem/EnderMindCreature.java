/*
 * Plain Item subclass whose constructor just calls super.
 */
package syriria.Custom.ModItem.TECHitem;

import net.minecraft.world.item.Item;

public class EnderMindCreature extends Item {
    public EnderMindCreature(Properties properties) {
        super(properties);
    }
}
