/*
 * Plain item type that only forwards its properties to Item.
 */
package syriria.Custom.ModItem;

import net.minecraft.world.item.Item;

public class LuYinDai extends Item {

    public LuYinDai(Properties pProperties) {
        super(pProperties);
    }

}
