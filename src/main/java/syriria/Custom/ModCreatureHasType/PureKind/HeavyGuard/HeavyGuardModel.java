package syriria.Custom.ModCreatureHasType.PureKind.HeavyGuard;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every HeavyGuardEntity uses the same three resources under the syriria namespace. The entity
 * argument is ignored, so these paths must match the asset files exactly.
 */
public class HeavyGuardModel extends GeoModel<HeavyGuardEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/heavy_guard.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/heavy_guard.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/heavy_guard.animation.json");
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
