/*
 * Adds one entity from CreatureRegister.SOURCE_BUG next to the block that the player's hit result
 * lands on, through the m_7203_ override. Spawning happens only when world.f_46443_ is false and
 * the hit is of type BLOCK. Every other case hands the same stack back through m_19098_, and no
 * path here changes its count. The tooltip override leaves everything to Item.
 */
package syriria.gameContent.item.spwaEgg;

import syriria.Custom.CreativeModeTabs.ModCreativeModeTabs;
import syriria.Init.CreatureRegister;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class SourceBugSpawEgg extends Item {

    public SourceBugSpawEgg(Properties properties) {
        super(properties);
    }



    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        if (!world.f_46443_) {
            //射线追踪
            HitResult rayTrace = player.m_19907_(5,1,false);
            // A hit of any other type skips to m_19098_; this BLOCK check is what allows the cast
            // to BlockHitResult on the next line.
            if (rayTrace.m_6662_() == HitResult.Type.BLOCK) {
                BlockHitResult blockRayTrace = (BlockHitResult) rayTrace;
                // The entity is placed at the hit block's m_82425_() passed through m_7494_(), not
                // at the hit block's own position.
                BlockPos spawnPos = blockRayTrace.m_82425_().m_7494_();
                Entity entityToSpawn = CreatureRegister.SOURCE_BUG.get().m_20615_(world);
                //在生成坐标生成生物
                entityToSpawn.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, player.m_146908_(), 0.0F);
                // The 0.5 added to the first and third coordinates above turns block position (10,
                // 64, -3) into (10.5, 64, -2.5), and the second coordinate is passed unchanged.
                world.m_7967_(entityToSpawn);
                return InteractionResultHolder.m_19090_(itemStack);
            }
        }
        return InteractionResultHolder.m_19098_(itemStack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
    }

    /**
     * The category is ignored; each call appends one new ModCreativeModeTabs to items.
     */
    public void fillItemCategory(CreativeModeTab category, NonNullList<ModCreativeModeTabs> items) {
        items.add(new ModCreativeModeTabs());
    }
}
