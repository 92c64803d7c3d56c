package syriria.gameContent.entity.host.InfectedCow;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Returns the same fixed geo, texture and animation resources in the syriria namespace for every
 * InfectedCowEntity; the paths must match asset files.
 */
public class InfectedCowModel extends GeoModel<InfectedCowEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/infected_cow.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/infected_cow.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/infected_cow.animation.json");

    @Override
    public ResourceLocation getModelResource(InfectedCowEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(InfectedCowEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(InfectedCowEntity animatable) {
        return ANIMATION;
    }
}
