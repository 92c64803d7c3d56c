/*
 * Spawns one CreatureRegister.POISONOUS_BEAST creature centred on the block column of a position
 * derived from the block the player's HitResult strikes, only while the level's f_46443_ flag is
 * false; its tooltip adds a gray 狂疾构造体 line rather than the 疫源体 used by most eggs here.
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
 * 狂疾构造体生成物品类
 */
public class PoisonousBeastEgg extends Item {

    public PoisonousBeastEgg(Properties properties) {
        super(properties);
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
    {
        // Fetched first because both returns give back this same stack, count unchanged.
        ItemStack itemStack = player.m_21120_(hand);
        if(!world.f_46443_)
        {
            HitResult rayTrace = player.m_19907_(5.0D, 1.0F, false);
            if(rayTrace.m_6662_() == HitResult.Type.BLOCK)
            {
                HitResult blockraytraceresult = rayTrace;
                // The cast holds since the type was checked as BLOCK just above.
                BlockPos spawnPos = ((BlockHitResult) blockraytraceresult).m_82425_().m_7494_();
                Entity entityToSpawn = CreatureRegister.POISONOUS_BEAST.get().m_20615_(world);
                // With spawnPos (-2, 40, 6) the creature goes to (-1.5, 40, 6.5): 0.5 centres x
                // and z and y is unchanged.
                entityToSpawn.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, player.m_146908_(), 0F);
                world.m_7967_(entityToSpawn);
                return InteractionResultHolder.m_19090_(itemStack);
            }
        }
        return InteractionResultHolder.m_19098_(itemStack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        // World may be null and is only forwarded to super.
        super.m_7373_(stack, world, tooltip, flag);
        tooltip.add(Component.m_237113_("狂疾构造体").m_130940_(ChatFormatting.GRAY));
    }
}
