/*
 * Maps every InfectedEndermanEntity to one fixed GeckoLib model, texture and animation file under
 * the syriria namespace.
 */
package syriria.gameContent.entity.host.InfectedEnderman;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfectedEndermanModel extends GeoModel<InfectedEndermanEntity> {
    /**
     * The files are named pollution_enderman, not after the class, under the syriria namespace.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/pollution_enderman.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/pollution_enderman.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/pollution_enderman.animation.json");

    /**
     * Each getter ignores its animatable argument and returns the same constant, so all instances
     * share one geometry, texture and animation set.
     */
    @Override
    public ResourceLocation getModelResource(InfectedEndermanEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(InfectedEndermanEntity animatable) {
        return TEXTURE;
    }
    @Override
    public ResourceLocation getAnimationResource(InfectedEndermanEntity animatable) {
        return ANIMATION;
    }
}
