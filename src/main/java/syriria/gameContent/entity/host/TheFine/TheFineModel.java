/*
 * Gives GeckoLib the model, texture and animation locations for TheFineEntity under the "syriria"
 * namespace, using the the_fine asset names. Each getter ignores the entity it is passed and
 * returns one shared constant, so every instance renders the same way.
 */
package syriria.gameContent.entity.host.TheFine;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheFineModel extends GeoModel<TheFineEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/the_fine.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/the_fine.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/the_fine.animation.json");

    @Override
    public ResourceLocation getModelResource(TheFineEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(TheFineEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(TheFineEntity animatable) {
        return ANIMATION;
    }


}
