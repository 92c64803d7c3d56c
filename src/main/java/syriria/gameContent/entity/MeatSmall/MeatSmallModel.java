package syriria.gameContent.entity.MeatSmall;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every MeatSmallEntity gets the same fixed meat model, texture and animation under the syriria
 * namespace; the entity argument is ignored, so all instances look alike.
 */
public class MeatSmallModel extends GeoModel<MeatSmallEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/meat.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/meat.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/meat.animation.json");

    @Override
    public ResourceLocation getModelResource(MeatSmallEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(MeatSmallEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(MeatSmallEntity animatable) {
        return ANIMATION;
    }
}
