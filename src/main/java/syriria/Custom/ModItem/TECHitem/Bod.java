/*
 * Tool item that, when used from the main hand on the server, calls m_41774_(1) on both hand
 * stacks and hands out results chosen by the off-hand item. MeatSuan gives BOD_SUAN and MEAT_A
 * gives BOD_CHUANGKE. GAN_ZHANG_B gives GAN_ZHANG_A plus BOD_BOODY or BOD_CHUANGKE, as chosen by
 * RandmoMethod(50). INOCULATORPOLLUTEDBLOOD gives BOD_BOODY and INOCULATOR. Any other off-hand
 * item, an off-hand use, or the client side falls through to the base use.
 */
package syriria.Custom.ModItem.TECHitem;

import syriria.Custom.method.RandmoMethod;
import syriria.Init.ItemRegister;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Bod extends Item {
    public Bod(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        //主手右键时根据副手物品进行转换
        if (pUsedHand==InteractionHand.MAIN_HAND) {
            ItemStack I1 = pPlayer.m_21120_(pUsedHand);
            ItemStack I2 = pPlayer.m_21120_(InteractionHand.OFF_HAND);
            // Only the server changes the stacks; on the client this branch is skipped and control
            // reaches the base use at the end.
            if (!pLevel.f_46443_) {
                if (I2.m_41720_() == ItemRegister.MeatSuan.get()) {
                    // In every matched branch, both stacks lose one before any result stack is
                    // passed to m_36356_.
                    I1.m_41774_(1);
                    I2.m_41774_(1);
                    pPlayer.m_36356_(new ItemStack(ItemRegister.BOD_SUAN.get()));
                } else if (I2.m_41720_() == ItemRegister.MEAT_A.get()) {
                    I1.m_41774_(1);
                    I2.m_41774_(1);
                    pPlayer.m_36356_(new ItemStack(ItemRegister.BOD_CHUANGKE.get()));
                } else if (I2.m_41720_()==ItemRegister.GAN_ZHANG_B.get()){
                    I1.m_41774_(1);
                    I2.m_41774_(1);
                    // Both outcomes also give GAN_ZHANG_A, so only the second item depends on
                    // RandmoMethod.
                    if (RandmoMethod.RandmoMethod(50)){
                        pPlayer.m_36356_(new ItemStack(ItemRegister.BOD_BOODY.get()));
                        pPlayer.m_36356_(new ItemStack(ItemRegister.GAN_ZHANG_A.get()));
                    } else {
                        pPlayer.m_36356_(new ItemStack(ItemRegister.BOD_CHUANGKE.get()));
                        pPlayer.m_36356_(new ItemStack(ItemRegister.GAN_ZHANG_A.get()));
                    }
                } else if (I2.m_41720_()==ItemRegister.INOCULATORPOLLUTEDBLOOD.get()) {
                    I1.m_41774_(1);
                    I2.m_41774_(1);
                    pPlayer.m_36356_(new ItemStack(ItemRegister.BOD_BOODY.get()));
                    pPlayer.m_36356_(new ItemStack(ItemRegister.INOCULATOR.get()));

                } else {
                    // Unmatched off-hand item: no stack is changed and the base result is
                    // returned.
                    return super.m_7203_(pLevel, pPlayer, pUsedHand);
                }
                // Matched branches return m_19090_ with the main-hand stack, which by now holds
                // one fewer.
                return InteractionResultHolder.m_19090_(I1);
            }
        }
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }
}
