package syriria.Init;

import syriria.Custom.ModBlock.CanHai.RemainsSmallBlock.RemainsSmallBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntitiesRegister {
    // 创建一个DeferredRegister实例，一个用于保存所有BlockEntityType信息的注册表
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "syriria");
    /**
     * The supplier runs only when block entity types register, which comes after blocks, so
     * REMAINS_SMALL_BLOCK.get() resolves there. Calling it outside the lambda would fail at class
     * load. ZHONG_CANHAI, whose block also creates this type, is listed beside it.
     */
    public static final RegistryObject<BlockEntityType<RemainsSmallBlockEntity>> REMAINS_SMALL_BLOCK_ENTITY_TYPE = BLOCK_ENTITY_TYPES.register(
            "remains_small_block",
            () -> BlockEntityType.Builder.m_155273_(
                    RemainsSmallBlockEntity::new,
                    new Block[]{BlockRegister.REMAINS_SMALL_BLOCK.get(), BlockRegister.ZHONG_CANHAI.get()}
            ).m_58966_(null)
    );
}
