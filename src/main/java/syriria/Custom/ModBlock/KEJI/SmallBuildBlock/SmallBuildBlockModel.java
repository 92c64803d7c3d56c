/*
 * Supplies GeckoLib with the geometry, texture and animation locations for the small build block
 * entity, giving the same three paths for every instance.
 */
package syriria.Custom.ModBlock.KEJI.SmallBuildBlock;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Resource paths resolve under the syriria namespace and must match the asset file names exactly.
 */
public class SmallBuildBlockModel extends GeoModel<SmallBuildBlockEntity> {
    /**
     * Each getter ignores its argument and builds a new location on every call, so all block
     * entities share one model, texture and animation set.
     */
    @Override
    public ResourceLocation getModelResource(SmallBuildBlockEntity animatable) {
        return new ResourceLocation("syriria", "geoblock/small_build_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SmallBuildBlockEntity animatable) {
        return new ResourceLocation("syriria", "textures/block/small_build_block.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SmallBuildBlockEntity animatable) {
        return new ResourceLocation("syriria", "animations/small_build_block.animation.json");
    }

}
