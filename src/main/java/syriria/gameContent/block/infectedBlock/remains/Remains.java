/*
 * Defines a thin block that attaches to one face, with FACING as its only state property and a
 * default of NORTH. Placement takes FACING from the context and keeps the state only if m_60710_
 * accepts it. m_7898_ inspects the neighbour at the position moved by FACING's m_122424_. m_7417_
 * repeats the m_60710_ check when the neighbour on the matching side changes, and turns the block
 * into Blocks.f_50016_ if the check fails. Rotation and mirroring act on FACING alone, and the
 * shape is picked from one of six fixed boxes by FACING.
 */
package syriria.gameContent.block.infectedBlock.remains;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Remains extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    // 贴附在对应面上的薄片形状
    private static final VoxelShape SHAPE_DOWN = Block.m_49796_(0.8,12,0.8,15.2,16,15.2);
    /**
     * Each box is 4 units thick on one axis and inset 0.8 on the other two axes. DOWN and UP sit
     * at opposite ends of y (12–16 against 0–4), and each horizontal pair does the same on z or x.
     */
    private static final VoxelShape SHAPE_UP = Block.m_49796_(0.8,0,0.8,15.2,4,15.2);
    private static final VoxelShape SHAPE_NORTH = Block.m_49796_(0.8,0.8,12,15.2,15.2,16);
    private static final VoxelShape SHAPE_SOUTH = Block.m_49796_(0.8,0.8,0,15.2,15.2,4);
    private static final VoxelShape SHAPE_WEST = Block.m_49796_(12,0.8,0.8,16,15.2,15.2);
    private static final VoxelShape SHAPE_EAST = Block.m_49796_(0,0.8,0.8,4,15.2,15.2);

    public Remains(BlockBehaviour.Properties pProperties) {
        // The properties are assembled here from m_284310_ with sound type f_56740_ and m_60955_,
        // and the pProperties argument is not read.
        super(Properties.m_284310_()
                .m_60918_(SoundType.f_56740_)
                .m_60955_());

        // Starts from f_49792_.m_61090_() with FACING set to NORTH, so states taken from m_49966_
        // begin facing NORTH.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // FACING is the only property registered, so it must be registered before any m_61124_ or
        // m_61143_ call on it.
        pBuilder.m_61104_(new Property[]{FACING});
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        Direction direction = pContext.m_43719_();
        BlockPos blockpos = pContext.m_8083_();
        LevelReader levelreader = pContext.m_43725_();
        BlockState blockstate = this.m_49966_().m_61124_(FACING, direction);
        // FACING comes from the context's m_43719_, and if m_60710_ rejects that state at the
        // position, null is returned instead.
        return blockstate.m_60710_(levelreader, blockpos) ? blockstate : null;
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        Direction direction = pState.m_61143_(FACING);
        switch (direction){
            case NORTH: return SHAPE_NORTH;
            // The default label falls through into the SOUTH case, so any unmatched direction gets
            // SHAPE_SOUTH.
            default:
            case SOUTH: return SHAPE_SOUTH;
            case WEST: return SHAPE_WEST;
            case EAST: return SHAPE_EAST;
            case UP: return SHAPE_UP;
            case DOWN: return SHAPE_DOWN;
        }
    }

    @Override
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Returns m_83040_ for every state, unlike m_5940_, which depends on FACING.
        return Shapes.m_83040_();
    }


    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        Direction direction = pState.m_61143_(FACING);
        BlockPos blockpos = pPos.m_121945_(direction.m_122424_());
        BlockState blockstate = pLevel.m_8055_(blockpos);
        // The side handed to m_60783_ is FACING itself, while the block asked is the neighbour in
        // FACING's m_122424_ direction.
        return blockstate.m_60783_(pLevel, blockpos, direction);
    }

    @SuppressWarnings("deprecation")
    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // The check is repeated only when pFacing's m_122424_ equals FACING. Updates from every
        // other side return pState unchanged.
        return pFacing.m_122424_() == (pState.m_61143_(FACING)) && !pState.m_60710_(pLevel, pCurrentPos) ? Blocks.f_50016_.m_49966_() : pState;
    }

    @Override
    public BlockState m_6843_(BlockState pState, Rotation pRot) {
        // Because FACING is the only property, rotating it through pRot.m_55954_ is the entire
        // rotation.
        return pState.m_61124_(FACING, pRot.m_55954_((Direction)pState.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        // The direction is mapped with pMirror.m_54846_ and the result is handed to m_60717_.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }

    @Override
    public boolean m_7923_(BlockState pState) {
        // Returns true for every state, whatever FACING is.
        return true;
    }

    @Override
    public int m_7753_(BlockState pBlockState, BlockGetter pLevel, BlockPos pPos) {
        // Returns 0 for every state and position.
        return 0;
    }
}
