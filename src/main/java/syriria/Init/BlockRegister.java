/*
 * Declares the mod's blocks in one deferred block register; each field is bound only after that
 * register runs on the mod event bus. Blocks created through registerBlock also get a BlockItem of
 * the same name in ItemRegister.ITEMS. The item's supplier reads the block through toReturn.get(),
 * so it depends on blocks being registered before items. ZHONG_CANHAI and REMAINS_SMALL_BLOCK go
 * straight to BLOCKS, so this class creates no BlockItem for them.
 */
package syriria.Init;

import syriria.Custom.ModBlock.CanHai.RemainsSmallBlock.RemainsSmallBlock;
import syriria.Custom.ModBlock.CanHai.ZhongCanhaiBlock.ZhongCanhaiBlock;
import syriria.Custom.ModBlock.PollutionBlock.PollutionGrassBlock;
import syriria.Custom.ModBlock.PollutionStoneBlock;
import syriria.gameContent.block.infectedBlock.remains.host.HostRemainsLarge;
import syriria.gameContent.block.infectedBlock.remains.host.HostRemainsMedium;
import syriria.gameContent.block.infectedBlock.remains.host.HostRemainsSmall;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Blocks live under the syriria namespace, e.g. "pollution_stone" becomes syriria:pollution_stone.
 * Both BLOCKS and ItemRegister.ITEMS have to be added to the mod event bus for these entries to
 * exist.
 */
public class BlockRegister {
    // 创建一个DeferredRegister.Blocks实例，一个用于保存所有块信息的注册表
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "syriria");

    // 创建一个自定义帮助方法，为您注册新块，也为块的BlockITEM创建一个新块
    private static <T extends Block>RegistryObject<T> registerBlock(String name, Supplier<T> block,
                                                                    Item.Properties itemProperties) {
        // 注册块
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        // 注册项目
        ItemRegister.ITEMS.register(name, () -> new BlockItem(toReturn.get(), itemProperties));
        // Only the block's RegistryObject is returned; the item's RegistryObject is dropped, so no
        // field here refers to the BlockItem.
        return toReturn;
    }

    // 将您的区块注册到注册表
    public static final RegistryObject<Block> POLLUTION_STONE =
            registerBlock("pollution_stone", () -> new PollutionStoneBlock(
                            BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)),
                    new Item.Properties());
    /**
     * The Item.Properties argument is built when this static field initialises, not inside a
     * supplier. Each block therefore captures its own Properties object, which its item supplier
     * uses later.
     */
    public static final RegistryObject<Block> POLLUTION_GRASS =
            registerBlock("pollution_grass", () -> new PollutionGrassBlock(
                            BlockBehaviour.Properties.m_60926_(Blocks.f_50440_)),
                    new Item.Properties());
    /**
     * ZhongCanhaiBlock::new must match Supplier<Block>, which takes no arguments, so the block's
     * no-argument constructor has to set its own properties.
     */
    public static final RegistryObject<Block> ZHONG_CANHAI =
            BLOCKS.register("zhong_canhai", ZhongCanhaiBlock::new);
    /**
     * BlockEntitiesRegister lists this block and ZHONG_CANHAI as the valid blocks for
     * REMAINS_SMALL_BLOCK_ENTITY_TYPE.
     */
    public static final RegistryObject<Block> REMAINS_SMALL_BLOCK =
            BLOCKS.register("remains_small_block", RemainsSmallBlock::new);
    // gameContent remains blocks, each with its BlockItem
    public static final RegistryObject<Block> HOST_REMAINS_SMALL =
            registerBlock("host_remains_small", () -> new HostRemainsSmall(BlockBehaviour.Properties.m_284310_()), new Item.Properties());
    /**
     * Each of the three host remains suppliers makes its own m_284310_() call when it runs, rather
     * than sharing one Properties value built at class load.
     */
    public static final RegistryObject<Block> HOST_REMAINS_MEDIUM =
            registerBlock("host_remains_medium", () -> new HostRemainsMedium(BlockBehaviour.Properties.m_284310_()), new Item.Properties());
    /**
     * The paths host_remains_small, host_remains_medium and host_remains_large serve as both the
     * block id and the item id, so renaming one changes both.
     */
    public static final RegistryObject<Block> HOST_REMAINS_LARGE =
            registerBlock("host_remains_large", () -> new HostRemainsLarge(BlockBehaviour.Properties.m_284310_()), new Item.Properties());

}
