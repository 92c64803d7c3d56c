/*
 * An Item adding nothing: its constructor only passes properties to Item.
 */
package syriria.Custom.ModItem;

import net.minecraft.world.item.Item;

public class PollutionEye extends Item {
    public PollutionEye(Properties pProperties) {
        super(pProperties);
    }
}
