package syriria.gameContent.entity.host.DeepPollutionHuman;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DeepHumanModel extends GeoModel<DeepHumanEntity> {
    /**
     * The paths must match asset files in the syriria namespace. The same three resources are
     * returned for every instance because the animatable argument is unused.
     */
    private static final ResourceLocation MODEL= new ResourceLocation("syriria","geo/entity/deep_human.geo.json");
    private static final ResourceLocation TEXTURE= new ResourceLocation("syriria",
            "textures/entity/deep_human.png");
    private static final ResourceLocation ANIMATION=new ResourceLocation("syriria",
            "animations/entity/deep_human.animation.json");
    @Override
    public ResourceLocation getModelResource(DeepHumanEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(DeepHumanEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(DeepHumanEntity animatable) {
        return ANIMATION;
    }
}
