/*
 * Consumable item: using it applies applyBuff's two effects and a sound, takes one from the stack
 * and hands back an empty INOCULATOR carrying the used stack's tag, if any. All of this happens
 * only when world.f_46443_ is false; the other side just calls m_6674_ for the hand.
 */
package syriria.Custom.ModItem;

import syriria.Init.EffectRegister;
import syriria.Init.ItemRegister;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class InoculatorPollutedBlood extends Item {

    public InoculatorPollutedBlood(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!world.f_46443_) {
            applyBuff(player);

            // 消耗物品并返还空接种器
            ItemStack emptyInoculator = new ItemStack(ItemRegister.INOCULATOR.get());
            // Built before the shrink so the tag is read while the stack is still intact.
            if (stack.m_41782_()) {
                emptyInoculator.m_41751_(stack.m_41783_().m_6426_());
            }

            // 消耗物品
            stack.m_41774_(1);

            // 如果堆叠被完全消耗，用空接种器替换
            if (stack.m_41619_()) {
                // A stack of one hits zero, so the empty inoculator replaces it in the hand. A
                // stack of three leaves two, and the inoculator goes to the inventory, or is
                // dropped via m_36176_ when m_36054_ returns false.
                return InteractionResultHolder.m_19090_(emptyInoculator);
            }
            // 否则将空接种器添加到物品栏
            else if (!player.m_150109_().m_36054_(emptyInoculator)) {
                player.m_36176_(emptyInoculator, false);
            }

            return InteractionResultHolder.m_19090_(stack);
        }

        player.m_6674_(hand);
        return InteractionResultHolder.m_19098_(stack);
    }

    /**
     * Sound pitch is the random value times 0.1 plus 0.9, so it falls between 0.9 and 1.0 for a
     * value in [0,1).
     */
    private void applyBuff(Player player) {
        // 1. 快速交换效果 (10秒, 2级)
        player.m_7292_(new MobEffectInstance(
                EffectRegister.QUICKLY_EXCHANGE.get(),
                200, // 10秒 * 20tick
                1     // 2级
        ));

        // 2. 反胃效果 (5秒, 1级)
        player.m_7292_(new MobEffectInstance(
                MobEffects.f_19604_,
                100, // 5秒 * 20tick
                0     // 1级
        ));

        // 播放音效效果
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11911_,
                SoundSource.PLAYERS,
                0.5F,
                player.m_9236_().f_46441_.m_188501_() * 0.1F + 0.9F
        );
    }

}
