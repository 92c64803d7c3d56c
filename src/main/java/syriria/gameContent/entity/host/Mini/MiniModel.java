/*
 * Maps every MiniEntity to one fixed GeckoLib model, texture and animation, so all instances
 * render alike.
 */
package syriria.gameContent.entity.host.Mini;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MiniModel extends GeoModel<MiniEntity> {

    /**
     * These file names use mini_failure_converter, not the class name. The asset files must keep
     * these exact paths under the syriria namespace.
     */
    private static final ResourceLocation MODEL =
            new ResourceLocation("syriria", "geo/entity/mini_failure_converter.geo.json");

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("syriria", "textures/entity/mini_failure_converter.png");

    private static final ResourceLocation ANIMATION =
            new ResourceLocation("syriria", "animations/entity/mini_failure_converter.animation.json");


    /**
     * Each getter returns a static location built once at class load and ignores the animatable
     * argument. Changing an asset for a single entity would need logic that reads that argument.
     */
    @Override
    public ResourceLocation getModelResource(MiniEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(MiniEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(MiniEntity animatable) {
        return ANIMATION;
    }
}
