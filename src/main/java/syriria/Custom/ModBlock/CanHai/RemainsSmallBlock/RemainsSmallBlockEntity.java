/*
 * Block entity created by both RemainsSmallBlock and ZhongCanhaiBlock that exposes a GeckoLib
 * animation cache but registers no animation controllers.
 */
package syriria.Custom.ModBlock.CanHai.RemainsSmallBlock;

import syriria.Init.BlockEntitiesRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RemainsSmallBlockEntity extends BlockEntity implements GeoBlockEntity {
        /**
         * One cache per entity, built from this instance when the field is initialised and
         * returned unchanged by getAnimatableInstanceCache.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public RemainsSmallBlockEntity(BlockPos pWorldPosition, BlockState pBlockState) {
            // Reads the registered type at construction, so BlockEntitiesRegister must be
            // populated before any block creates this entity, whichever block creates it.
            super((BlockEntityType) BlockEntitiesRegister.REMAINS_SMALL_BLOCK_ENTITY_TYPE.get(), pWorldPosition, pBlockState);
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {


        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }

}
