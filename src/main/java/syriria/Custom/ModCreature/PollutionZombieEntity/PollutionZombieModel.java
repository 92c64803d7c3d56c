/*
 * Gives every PollutionZombieEntity the same GeckoLib geometry, texture and animation file in the
 * syriria namespace. Each getter ignores its argument and returns a shared constant, so all
 * instances look and animate alike.
 */
package syriria.Custom.ModCreature.PollutionZombieEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PollutionZombieModel extends GeoModel<PollutionZombieEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/pollution_zombie.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/pollution_zombie.png");
    /**
     * The entity's predicate plays run and rest, which GeckoLib looks up in this animation file.
     */
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/pollution_zombie.animation.json");

    @Override
    public ResourceLocation getModelResource(PollutionZombieEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PollutionZombieEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PollutionZombieEntity animatable) {
        return ANIMATION;
    }
}
