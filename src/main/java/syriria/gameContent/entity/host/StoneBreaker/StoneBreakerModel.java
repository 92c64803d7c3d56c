/*
 * Points GeckoLib at fixed syriria model, texture and animation resources for StoneBreakerEntity,
 * ignoring which instance is passed in.
 */
package syriria.gameContent.entity.host.StoneBreaker;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class StoneBreakerModel extends GeoModel<StoneBreakerEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/breaker.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/breaker.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/breaker.animation.json");

    /**
     * Each getter returns the same constant, so all instances share one model, texture and
     * animation set.
     */
    @Override
    public ResourceLocation getModelResource(StoneBreakerEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(StoneBreakerEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(StoneBreakerEntity animatable) {
        return ANIMATION;
    }

}
