/*
 * Item subclass with no logic beyond the Item constructor.
 */
package syriria.Custom.ModItem.POLLUTIONitem;

import net.minecraft.world.item.Item;

public class GanZhangB extends Item {
    public GanZhangB(Properties properties) {
        super(properties);
    }
}
