/*
 * Food item whose use time depends on the off-hand. A main-hand use records 200 ticks for the used
 * stack when the off-hand holds a water potion, or 20 otherwise, and m_8105_ reads that value
 * back. The record lives in a weak, synchronized map keyed by ItemStack, so m_7203_ must run
 * before the duration is read for a given stack. When eating finishes, m_5922_ runs the base
 * consumption and, on the server, adds a 100-tick effect only if the off-hand still holds water at
 * that moment.
 */
package syriria.Custom.ModItem.FOODitem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class FangBianMian extends Item {

    public FangBianMian(Properties properties) {
        super(properties
                .m_41489_(new FoodProperties.Builder()
                        .m_38760_(2)  // 饥饿值
                        .m_38758_(0.5F)//饱和度
                        .m_38765_()//饱食时也可食用
                        .m_38767_()));
    }


    /**
     * Off-hand uses never write the map, so a stack that is only ever used from the off-hand reads
     * 20 each time.
     */
    @Override
    public int m_8105_(ItemStack pStack) {
        // Returns the value set for this stack by a main-hand right click in m_7203_. It is 20
        // until such a click.
        Integer duration = useDurations.get(pStack);
        return duration != null ? duration : 20; // 使用时间由右键时副手物品决定
    }



    /**
     * The base consumption runs first on both sides, and its result is returned unchanged whether
     * or not the effect is added. The water check is repeated here, so swapping the off-hand
     * during eating changes the outcome. The effect lasts 100 ticks at amplifier 0.
     */
    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        // 调用父类的原始消耗逻辑
        ItemStack result = super.m_5922_(pStack, pLevel, pEntityLiving);

        // 在客户端直接返回
        if (pLevel.m_5776_()) {
            return result;
        }

        // 获取副手物品
        ItemStack offhandStack = pEntityLiving.m_21206_();

        // 检查副手是否为水瓶（必须是药水瓶且药水为水）
        boolean hasWaterBottle = (offhandStack.m_41720_() == Items.f_42589_)
                && offhandStack.m_41782_()
                && offhandStack.m_41783_().m_128461_("Potion").equals("minecraft:water");

        // 仅在有水瓶时添加效果
        if (hasWaterBottle) {
            // 添加饱和效果
            pEntityLiving.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 100, 0));
        }

        return result;
    }
    /**
     * Per-stack use time, written by m_7203_ and read by m_8105_. Weak keys let stacks that are no
     * longer referenced leave the map, and the synchronized wrapper serialises each get and put.
     */
    private final Map<ItemStack, Integer> useDurations = Collections.synchronizedMap(new WeakHashMap<>());
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {

        ItemStack usedStack = pPlayer.m_21120_(pUsedHand);


        // Only a main-hand use sets the duration of the used stack. An off-hand use keeps its value.
        if (pUsedHand == InteractionHand.MAIN_HAND) {

            // 检查副手是否为水瓶
            ItemStack offhandStack = pPlayer.m_21206_();
            // The stack must be the potion item, carry a tag, and have a Potion string equal to
            // minecraft:water. m_41782_ is tested before m_41783_, so the tag is only read when
            // one is present.
            boolean hasWaterBottle = (offhandStack.m_41720_() == Items.f_42589_)
                    && offhandStack.m_41782_()
                    && offhandStack.m_41783_().m_128461_("Potion").equals("minecraft:water");

            // 如果副手有水瓶，则使用时间设为200ticks（10秒），否则设为20ticks（1秒）
            if (hasWaterBottle) {
                // Example: with a water potion in the off-hand, the used stack maps to 200 and
                // m_8105_ later returns 200. Each main-hand click overwrites the entry, so the
                // latest off-hand state wins.
                useDurations.put(usedStack, 200);
            } else {
                useDurations.put(usedStack, 20);
            }
        }

        // The map is written before this call, so the value is already in place when the base use
        // logic runs; the base result is returned in every case.
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }
}
