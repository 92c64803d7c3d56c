package syriria.gameContent.entity.host.CorruptedVanguard;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/** 腐化尖兵实体模型。 */
public class CorruptedVanguardModel extends GeoModel<CorruptedVanguardEntity>  {
    /**
     * Assets must exist under these exact "syriria" paths. All three are fixed, so every instance
     * shares one model, texture and animation file regardless of the animatable.
     */
    private final static ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/corrupted_vanguard.geo.json");
    private final static ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/corrupted_vanguard.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/corrupted_vanguard.animation.json");

    @Override
    public ResourceLocation getModelResource(final CorruptedVanguardEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(final CorruptedVanguardEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(CorruptedVanguardEntity animatable) {
        return ANIMATION;
    }
}
