/*
 * Spawns one CreatureRegister.CORRUPTED_SPRITE creature three blocks above a position derived from
 * the block the player's HitResult strikes, only while the level's f_46443_ flag is false, and
 * appends a gray 机械改造体 tooltip line after the base Item lines.
 */
package syriria.Custom.ModSpawnEggs;

import syriria.Init.CreatureRegister;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * 污染妖灵生成物品类
 */
public class CorruptedSpriteEgg extends Item {

    public CorruptedSpriteEgg(Properties properties) {
        super(properties);
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
    {
        // Fetched before any check because both returns hand back this same stack without changing
        // its count.
        ItemStack itemStack = player.m_21120_(hand);
        if(!world.f_46443_)
        {
            HitResult rayTrace = player.m_19907_(5.0D, 1.0F, false);
            if(rayTrace.m_6662_() == HitResult.Type.BLOCK)
            {
                HitResult blockraytraceresult = rayTrace;
                BlockPos spawnPos = ((BlockHitResult) blockraytraceresult).m_82425_().m_7494_();
                Entity entityToSpawn = CreatureRegister.CORRUPTED_SPRITE.get().m_20615_(world);
                // Unlike the eggs here with no y offset, y gets 3 on top of the 0.5 centring on x
                // and z, so spawnPos (10, 64, -3) gives (10.5, 67, -2.5).
                entityToSpawn.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_()+3, spawnPos.m_123343_() + 0.5D, player.m_146908_(), 0F);
                world.m_7967_(entityToSpawn);
                return InteractionResultHolder.m_19090_(itemStack);
            }
        }
        return InteractionResultHolder.m_19098_(itemStack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        // The world parameter may be null and is only passed to super.
        super.m_7373_(stack, world, tooltip, flag);
        tooltip.add(Component.m_237113_("机械改造体").m_130940_(ChatFormatting.GRAY));
    }
}
