/*
 * Spawn item for POLLUTION_PIG. m_7203_ adds one new entity at the offset of a targeted block, but
 * only when f_46443_ is false and the ray result is BLOCK. m_7373_ adds a fixed gray tooltip
 * label.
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

public class PollutionPigEgg extends Item {

    public PollutionPigEgg(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // When f_46443_ is true, the whole spawn block is skipped.
        if (!world.f_46443_) {
            HitResult rayTrace = player.m_19907_(5.0D, 1.0F, false);
            if (rayTrace.m_6662_() == HitResult.Type.BLOCK) {
                BlockHitResult blockRayTrace = (BlockHitResult) rayTrace;
                BlockPos spawnPos = blockRayTrace.m_82425_().m_7494_(); // Offset the position

                // Spawn the entity
                Entity entityToSpawn = CreatureRegister.POLLUTION_PIG.get().m_20615_(world);
                // x and z gain 0.5 to centre the entity, so spawnPos (-1, 64, -1) becomes (-0.5,
                // 64, -0.5). The last two values come from the player's m_146908_ and 0.0F.
                entityToSpawn.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, player.m_146908_(), 0.0F);
                world.m_7967_(entityToSpawn);

                // The m_19090_ result is produced only after the entity has been added. Both
                // outcomes carry the same stack instance.
                return InteractionResultHolder.m_19090_(itemStack);
            }
        }
        return InteractionResultHolder.m_19098_(itemStack);
    }
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        // The label follows any lines that super adds.
        tooltip.add(Component.m_237113_("畸变体").m_130940_(ChatFormatting.GRAY));
    }

}
