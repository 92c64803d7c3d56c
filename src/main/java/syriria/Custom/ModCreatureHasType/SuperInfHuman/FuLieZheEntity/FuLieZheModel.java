package syriria.Custom.ModCreatureHasType.SuperInfHuman.FuLieZheEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every FuLieZheEntity uses the same fixed model, texture and animation in the syriria namespace.
 * The animation file must define rest, run, skill1 and skill2 under the names the entity uses.
 */
public class FuLieZheModel extends GeoModel<FuLieZheEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/fu_lie_zhe.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/fu_lie_zhe.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/fu_lie_zhe.animation.json");

    @Override
    public ResourceLocation getModelResource(FuLieZheEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(FuLieZheEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(FuLieZheEntity animatable) {
        return ANIMATION;
    }
}
