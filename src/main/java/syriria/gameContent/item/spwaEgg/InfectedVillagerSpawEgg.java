/*
 * Item that places an INFECTION_VILLAGER entity where the player aims, only when world.f_46443_ is
 * false. The use handler casts out to 5.0. If that cast ends on a block, it builds the entity,
 * places it centred over that block and adds it, then returns m_19090_. Every other route returns
 * m_19098_, and the held stack keeps its count.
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

/**
 * Spawns one CreatureRegister.INFECTION_VILLAGER entity on the block the player aims at within 5.0.
 */
public class InfectedVillagerSpawEgg extends Item {

    public InfectedVillagerSpawEgg(Properties properties) {
        super(properties);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        // When f_46443_ is true, no entity is made and the method falls through to m_19098_.
        if (!world.f_46443_) {
            // 创建自定义的射线判断，限制最大距离为5格
            HitResult rayTrace = player.m_19907_(5.0D, 1.0F, false);

            // A miss or any other non-BLOCK type skips the spawn and returns m_19098_.
            if (rayTrace.m_6662_() == HitResult.Type.BLOCK) {
                // Example: a hit at (8, 66, 1) gives spawnPos (8, 67, 1), and the entity is placed
                // at (8.5, 67.0, 1.5) with no offset on Y.
                BlockHitResult blockRayTrace = (BlockHitResult) rayTrace;

                // 获取射线命中的方块的位置
                BlockPos spawnPos = blockRayTrace.m_82425_().m_7494_();  // 生成位置在命中的方块上方

                // 创建蛋生成的实体
                Entity entityToSpawn = CreatureRegister.INFECTION_VILLAGER.get().m_20615_(world);

                // 设置实体的位置
                entityToSpawn.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, player.m_146908_(), 0.0F);

                // 将实体生成到世界中
                world.m_7967_(entityToSpawn);
                // This is the only success return, and it follows m_7967_ with the stack
                // unchanged.
                return InteractionResultHolder.m_19090_(itemStack);  // 返回成功状态
            }
        }

        return InteractionResultHolder.m_19098_(itemStack);  // 返回跳过状态
    }


    /**
     * Delegation only; the tooltip list is left as super fills it.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);

    }

    /**
     * Each call appends one new ModCreativeModeTabs to items.
     */
    public void fillItemCategory(CreativeModeTab category, NonNullList<ModCreativeModeTabs> items) {
        items.add(new ModCreativeModeTabs());
    }
}
