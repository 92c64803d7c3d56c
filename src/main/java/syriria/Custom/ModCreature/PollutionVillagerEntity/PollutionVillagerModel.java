/*
 * Maps every PollutionVillagerEntity to one fixed geometry, texture and animation file in the
 * syriria namespace and ignores the entity passed in, so all villagers look and animate alike.
 */
package syriria.Custom.ModCreature.PollutionVillagerEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PollutionVillagerModel extends GeoModel<PollutionVillagerEntity>  {

    private static final ResourceLocation MODEL =
            new ResourceLocation("syriria", "geo/pollution_villager.geo.json");

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("syriria", "textures/entity/pollution_villager.png");

    /**
     * This animation file must define the run and rest clips that the entity's predicate selects.
     */
    private static final ResourceLocation ANIMATION =
            new ResourceLocation("syriria", "animations/pollution_villager.animation.json");

    @Override
    public ResourceLocation getModelResource(PollutionVillagerEntity shieldLx) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PollutionVillagerEntity lx) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PollutionVillagerEntity lx) {
        return ANIMATION;
    }

}
