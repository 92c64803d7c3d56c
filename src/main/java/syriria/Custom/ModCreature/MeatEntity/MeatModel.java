package syriria.Custom.ModCreature.MeatEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every MeatEntity uses the same fixed model, texture and animation in the syriria namespace,
 * whatever its size or state.
 */
public class MeatModel extends GeoModel<MeatEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/meat.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/meat.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria","animations/meat.animation.json");
    @Override
    public ResourceLocation getModelResource(MeatEntity animatable) {
        return MODEL;
    }
    @Override
    public ResourceLocation getTextureResource(MeatEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(MeatEntity animatable) {
        return ANIMATION;
    }
}
