/*
 * Item with two interactions. Used on an entity whose ITeamEntity team is POLLUTIONER, one is
 * swapped for an INOCULATORPOLLUTEDBLOOD stack. Right-clicked in the main hand with BOD_SUAN in
 * the off hand, one of each is consumed and a fresh INOCULATOR is given.
 */
package syriria.Custom.ModItem;

import syriria.Custom.CreatureAI.ITeamEntity;
import syriria.Custom.CreatureAI.Team.Team;
import syriria.Init.ItemRegister;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Inoculator extends Item {
    public Inoculator(Properties pProperties) {
        super(pProperties);
    }

    /**
     * newStack is built and given the tag before pStack shrinks, so the tag is read while the
     * stack still holds it. Targets without ITeamEntity, targets of another team, or uses on the
     * m_5776_ side get PASS.
     */
    @Override
    public InteractionResult m_6880_(ItemStack pStack, Player pPlayer, LivingEntity pTarget, InteractionHand pUsedHand) {
        if (!pPlayer.m_9236_().m_5776_()&&pTarget instanceof ITeamEntity&&((ITeamEntity) pTarget).getEntityTeam()== Team.POLLUTIONER) {
            ItemStack newStack = new ItemStack(ItemRegister.INOCULATORPOLLUTEDBLOOD.get());
            if (pStack.m_41782_()) {
                newStack.m_41751_(pStack.m_41783_().m_6426_());
            }
            pStack.m_41774_(1);
            pPlayer.m_150109_().m_36054_(newStack);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Off-hand uses and the f_46443_ side fall through to super. On the other side, without
        // BOD_SUAN, the main stack is returned unchanged.
        if (pUsedHand==InteractionHand.MAIN_HAND){
            ItemStack mainHandItem=pPlayer.m_21120_(pUsedHand);
            ItemStack offHandItem=pPlayer.m_21120_(InteractionHand.OFF_HAND);
            if(!pLevel.f_46443_){
                if (offHandItem.m_41720_()==ItemRegister.BOD_SUAN.get()){
                    mainHandItem.m_41774_(1);
                    offHandItem.m_41774_(1);
                    pPlayer.m_36356_(new ItemStack(ItemRegister.INOCULATOR.get()));
                    return super.m_7203_(pLevel, pPlayer, pUsedHand);
                }
                else {
                    return InteractionResultHolder.m_19090_(mainHandItem);
                }
            }
        }
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }
}
