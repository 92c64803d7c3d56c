/*
 * Plain Item subclass forwarding properties to its base class.
 */
package syriria.Custom.ModItem.POLLUTIONitem;

import net.minecraft.world.item.Item;

public class GuCi extends Item {
    public GuCi(Properties properties) {
        super(properties);
    }
}
