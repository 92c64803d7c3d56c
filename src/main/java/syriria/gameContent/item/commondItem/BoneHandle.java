/*
 * Item subclass that adds no behaviour; its Properties go straight to Item.
 */
package syriria.gameContent.item.commondItem;

import net.minecraft.world.item.Item;

public class BoneHandle extends Item {
    public BoneHandle(Properties properties) { super(properties); }
   }
