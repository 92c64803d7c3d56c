package syriria.Custom.ModBlock.CanHai.RemainsSmallBlock;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Model, texture and animation paths are all derived from syriria:remains_small_block; the context
 * argument is unused.
 */
public class RemainsSmallBlockRenderer extends GeoBlockRenderer<RemainsSmallBlockEntity> {
    public RemainsSmallBlockRenderer(BlockEntityRendererProvider.Context context) {
        super((GeoModel) new DefaultedBlockGeoModel<>(new ResourceLocation("syriria", "remains_small_block")));
    }
}
