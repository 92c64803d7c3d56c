/*
 * Block with strength 0.6 that gives each placed position its own RemainsSmallBlockEntity and is
 * drawn with its regular model, not ENTITYBLOCK_ANIMATED as ZhongCanhaiBlock is. Its m_5939_ shape
 * is a full cube for every state, and m_6724_ and m_7420_ return fixed values.
 */
package syriria.Custom.ModBlock.CanHai.RemainsSmallBlock;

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

public class RemainsSmallBlock extends BaseEntityBlock {
    public RemainsSmallBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(0.6F).m_60918_(SoundType.f_56740_).m_60955_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Each placement gets a fresh entity, whose type is fetched from BlockEntitiesRegister
        // inside its constructor.
        return new RemainsSmallBlockEntity(pPos, pState);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }
    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        // Only delegates, so placement rules match the superclass.
        return super.m_6864_(state, context);
    }

    @Override
    public VoxelShape m_5939_(
            BlockState state,
            BlockGetter world,
            BlockPos pos,
            CollisionContext context
    ) {
        // 返回完整立方体（Shapes.block()）
        return Shapes.m_83040_();
    }

    @Override
    public boolean m_6724_(BlockState state) {
        // False for every state, just as m_7420_ below is true for every state and position.
        return false;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }


}
