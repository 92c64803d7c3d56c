/*
 * Binds every RipperEntity to a single set of ripper GeckoLib resources.
 */
package syriria.gameContent.entity.host.Ripper;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RipperModel extends GeoModel<RipperEntity> {

    /**
     * Paths resolve under the syriria namespace. Renaming an asset file means changing the
     * matching location here.
     */
    private static final ResourceLocation MODEL =
            new ResourceLocation("syriria", "geo/entity/ripper.geo.json");

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("syriria", "textures/entity/ripper.png");

    private static final ResourceLocation ANIMATION =
            new ResourceLocation("syriria", "animations/entity/ripper.animation.json");


    /**
     * Each getter returns the same static constant whatever animatable is passed, so every Ripper
     * uses the same model, texture and animation. The constants are created once when the class
     * loads.
     */
    @Override
    public ResourceLocation getModelResource(RipperEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(RipperEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(RipperEntity animatable) {
        return ANIMATION;
    }

}
