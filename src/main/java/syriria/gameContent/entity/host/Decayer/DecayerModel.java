package syriria.gameContent.entity.host.Decayer;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DecayerModel extends GeoModel<DecayerEntity>{
    /**
     * The paths must match asset files in the syriria namespace. The same three resources are used
     * for every instance because the animatable argument is ignored.
     */
    private static final ResourceLocation MODEL= new ResourceLocation("syriria","geo/entity/fu_lie_zhe.geo.json");
    private static final ResourceLocation TEXTURE= new ResourceLocation("syriria",
            "textures/entity/fu_lie_zhe.png");
    private static final ResourceLocation ANIMATION=new ResourceLocation("syriria",
            "animations/entity/fu_lie_zhe.animation.json");

    public ResourceLocation getModelResource(DecayerEntity animatable) {
        return MODEL;
    }
    public ResourceLocation getTextureResource(DecayerEntity animatable) {
        return TEXTURE;
    }
    public ResourceLocation getAnimationResource(DecayerEntity animatable) {
        return ANIMATION;
    }
}
