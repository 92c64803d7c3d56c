/*
 * Plain item type with no overrides, only the forwarding constructor.
 */
package syriria.Custom.ModItem;

import net.minecraft.world.item.Item;

public class HuoXingJiRou extends Item {
    public HuoXingJiRou(Properties pProperties) {
        super(pProperties);
    }

}
