package syriria.Custom.ModCreature.GAOJI.FeiNueZhengEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Maps every FeiNueZhengEntity to one geometry, texture and animation file. The paths must match
 * the assets under the syriria namespace.
 */
public class FeiNueZhengModel extends GeoModel<FeiNueZhengEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/fei_nue_zheng.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/fei_nue_zheng.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/fei_nue_zheng.animation.json");
    public ResourceLocation getModelResource(FeiNueZhengEntity animatable) {
        return MODEL;
    }
    public ResourceLocation getTextureResource(FeiNueZhengEntity animatable) {
        return TEXTURE;
    }
    public ResourceLocation getAnimationResource(FeiNueZhengEntity animatable) {
        return ANIMATION;
    }
}
