/*
 * Plain item type; its constructor just forwards properties to Item.
 */
package syriria.Custom.ModItem;

import net.minecraft.world.item.Item;

public class CrazyHeart extends Item {
    public CrazyHeart(Properties pProperties) {
        super(pProperties);
    }

}
