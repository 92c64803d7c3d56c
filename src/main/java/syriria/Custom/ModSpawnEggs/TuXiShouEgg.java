/*
 * Spawns a TU_XI_SHOU entity where the player points when the item is used, and appends one gray
 * tooltip line. Work happens only on the server: a 5.0-block ray trace must hit a block. The
 * entity is then made from the CreatureRegister supplier, positioned and added to the world. Other
 * outcomes return m_19098_, and the held stack is never shrunk.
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

public class TuXiShouEgg extends Item {

    public TuXiShouEgg(Properties pro) {
        super(pro);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // Without this check the client would also try to build the entity; it returns the
        // fallback instead.
        if (!world.f_46443_) {
            // 使用射线追踪找出玩家视线所指的方块（仅服务端）
            HitResult rayTrace = player.m_19907_(5.0, 1.0f, false);
            if (rayTrace.m_6662_() == HitResult.Type.BLOCK) {
                BlockHitResult blockRayTrace = (BlockHitResult) rayTrace;
                // The spawn point is what m_7494_ derives from the hit block.
                BlockPos spawnPos = blockRayTrace.m_82425_().m_7494_();
                // 在指定位置生成实体
                Entity entityToSpawn = CreatureRegister.TU_XI_SHOU.get().m_20615_(world);
                // Integer block coordinates get +0.5 on the first and third axes for a centered
                // spawn, e.g. (7, 64, -1) becomes (7.5, 64, -0.5); the second angle is 0.
                entityToSpawn.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5,
                        player.m_146908_(), 0);
                world.m_7967_(entityToSpawn);
                // Success result with the same, uncounted-down stack.
                return InteractionResultHolder.m_19090_(itemStack);
            }
        }
        return InteractionResultHolder.m_19098_(itemStack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> list,
                        TooltipFlag flag) {
        super.m_7373_(stack, world, list, flag);
        // The same gray text as RipperEgg, appended after the parent's lines.
        list.add(Component.m_237113_("狂疾构造体").m_130940_(ChatFormatting.GRAY));
    }

}
