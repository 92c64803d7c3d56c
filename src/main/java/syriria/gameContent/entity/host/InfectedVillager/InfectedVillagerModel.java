/*
 * Maps every InfectedVillagerEntity to one set of GeckoLib geometry, texture and animation files,
 * returning the same constants whatever animatable is passed, so all villagers share the same
 * assets.
 */
package syriria.gameContent.entity.host.InfectedVillager;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfectedVillagerModel extends GeoModel<InfectedVillagerEntity> {

    /**
     * Paths resolve under the syriria namespace and must match the asset file names exactly.
     */
    private static final ResourceLocation MODEL = new ResourceLocation( "syriria", "geo/entity/infected_villager.geo.json" );
    private static final ResourceLocation TEXTURE = new ResourceLocation( "syriria", "textures/entity/infected_villager.png" );
    /**
     * All three paths share the infected_villager base name and must be changed together when the
     * asset files are renamed.
     */
    private static final ResourceLocation ANIMATION = new ResourceLocation( "syriria", "animations/entity/infected_villager.animation.json" );

    @Override
    public ResourceLocation getModelResource(InfectedVillagerEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(InfectedVillagerEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(InfectedVillagerEntity animatable) {
        return ANIMATION;
    }
}
