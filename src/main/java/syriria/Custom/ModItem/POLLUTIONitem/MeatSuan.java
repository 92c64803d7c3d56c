/*
 * Item whose constructor attaches a FoodProperties, built with 2, 0.5F and two further builder
 * calls, to the given properties before calling super.
 */
package syriria.Custom.ModItem.POLLUTIONitem;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class MeatSuan extends Item {

    public MeatSuan(Properties properties) {
        super(properties
                .m_41489_(new FoodProperties.Builder()
                        .m_38760_(2)  // 饥饿值
                        .m_38758_(0.5F)//饱和度
                        .m_38765_()//饱食时也可食用
                        .m_38767_()));
    }
}
