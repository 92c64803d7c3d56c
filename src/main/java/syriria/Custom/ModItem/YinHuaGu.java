/*
 * Plain item type adding no behaviour beyond the Item base.
 */
package syriria.Custom.ModItem;

import net.minecraft.world.item.Item;

public class YinHuaGu extends Item {
    public YinHuaGu(Properties pProperties) {
        super(pProperties);
    }

}
