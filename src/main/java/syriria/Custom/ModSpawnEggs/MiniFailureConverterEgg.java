/*
 * Spawns one CreatureRegister.MINI_FAILURE_CONVERTER creature centred on the block column of a
 * position derived from the block the player's HitResult strikes, only while the level's f_46443_
 * flag is false; its tooltip adds a gray 疫源体 line.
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
 * 微型故障转换装置生成物品类
 */
public class MiniFailureConverterEgg extends Item {

    public MiniFailureConverterEgg(Properties properties) {
        super(properties);
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
    {
        ItemStack itemStack = player.m_21120_(hand);
        // When the flag is true, no hit test or spawn happens and the stack is returned by the
        // final line.
        if(!world.f_46443_)
        {
            HitResult rayTrace = player.m_19907_(5.0D, 1.0F, false);
            if(rayTrace.m_6662_() == HitResult.Type.BLOCK)
            {
                HitResult blockraytraceresult = rayTrace;
                // The cast is guarded by the BLOCK type check just above.
                BlockPos spawnPos = ((BlockHitResult) blockraytraceresult).m_82425_().m_7494_();
                Entity entityToSpawn = CreatureRegister.MINI_FAILURE_CONVERTER.get().m_20615_(world);
                // Centring adds 0.5 to x and z: spawnPos (20, 5, -1) becomes (20.5, 5, -0.5); y is
                // taken as is.
                entityToSpawn.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, player.m_146908_(), 0F);
                world.m_7967_(entityToSpawn);
                // Returned only once the entity is in the level; the stack's count is left alone.
                return InteractionResultHolder.m_19090_(itemStack);
            }
        }
        return InteractionResultHolder.m_19098_(itemStack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        tooltip.add(Component.m_237113_("疫源体").m_130940_(ChatFormatting.GRAY));
    }
}
