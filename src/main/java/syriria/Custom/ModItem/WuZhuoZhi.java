/*
 * Plain item type whose constructor just hands properties to Item.
 */
package syriria.Custom.ModItem;

import net.minecraft.world.item.Item;

public class WuZhuoZhi extends Item {
    public WuZhuoZhi(Properties pProperties) {
        super(pProperties);
    }

}
