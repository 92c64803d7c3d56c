package syriria.gameContent.entity.host.BoolyMeat;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Resources live in the "syriria" namespace; the asset file names must match these paths exactly.
 * Every instance gets the same model, texture and animation, whatever the animatable.
 */
public class BoolyMeatModel extends GeoModel<BoolyMeatEntity> {

    private final static ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/bloody_flesh.geo.json");
    private final static ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/bloody_flesh.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/bloody_flesh.animation.json");

    @Override
    public ResourceLocation getModelResource(final BoolyMeatEntity animatable) {
        return BoolyMeatModel.MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(final BoolyMeatEntity animatable) {
        return BoolyMeatModel.TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(BoolyMeatEntity animatable) {
        return ANIMATION;
    }


}
