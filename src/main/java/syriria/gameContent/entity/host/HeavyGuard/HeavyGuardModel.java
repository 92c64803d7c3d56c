package syriria.gameContent.entity.host.HeavyGuard;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Returns the same fixed geo, texture and animation resources in the syriria namespace for every
 * HeavyGuardEntity; the paths must match asset files.
 */
public class HeavyGuardModel extends GeoModel<HeavyGuardEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/heavy_guard.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/heavy_guard.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/heavy_guard.animation.json");

    @Override
    public ResourceLocation getModelResource(HeavyGuardEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(HeavyGuardEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(HeavyGuardEntity animatable) {
        return ANIMATION;
    }
}
