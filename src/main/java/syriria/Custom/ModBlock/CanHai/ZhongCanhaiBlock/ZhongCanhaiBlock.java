/*
 * Block like RemainsSmallBlock, with the same strength, sound and full-cube shape, but it adds an
 * XZ offset and returns ENTITYBLOCK_ANIMATED, which leaves drawing to a block entity renderer. It
 * creates RemainsSmallBlockEntity, so both blocks share one block-entity type, and unlike
 * RemainsSmallBlock it leaves m_6724_ at the superclass default.
 */
package syriria.Custom.ModBlock.CanHai.ZhongCanhaiBlock;

import syriria.Custom.ModBlock.CanHai.RemainsSmallBlock.RemainsSmallBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ZhongCanhaiBlock extends BaseEntityBlock {
    public ZhongCanhaiBlock() {
        // OffsetType.XZ shifts each placement horizontally by an amount that depends on its
        // position.
        super(BlockBehaviour.Properties.m_284310_().m_60978_(0.6F).m_222979_(BlockBehaviour.OffsetType.XZ).m_60918_(SoundType.f_56740_).m_60955_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Same entity class as RemainsSmallBlock, whose constructor always uses
        // REMAINS_SMALL_BLOCK_ENTITY_TYPE.
        return new RemainsSmallBlockEntity(pPos, pState);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        return super.m_6864_(state, context);
    }

    @Override
    public VoxelShape m_5939_(
            BlockState state,
            BlockGetter world,
            BlockPos pos,
            CollisionContext context) {
        // 返回一个完整的方块形状
        return Shapes.m_83040_();
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        // True for every state and position.
        return true;
    }


}
