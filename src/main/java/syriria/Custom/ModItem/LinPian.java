/*
 * Plain item type; all behaviour comes from the base Item.
 */
package syriria.Custom.ModItem;

import net.minecraft.world.item.Item;

public class LinPian extends Item {
    public LinPian(Properties pProperties) {
        super(pProperties);
    }

}
