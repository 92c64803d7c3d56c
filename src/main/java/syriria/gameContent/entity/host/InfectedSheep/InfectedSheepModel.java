/*
 * Maps every InfectedSheepEntity to one set of GeckoLib geometry, texture and animation files,
 * returning the same constants whatever animatable is passed, so all sheep share the same assets.
 */
package syriria.gameContent.entity.host.InfectedSheep;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfectedSheepModel extends GeoModel<InfectedSheepEntity> {

    /**
     * Paths resolve under the syriria namespace and must match the asset file names exactly.
     */
    private static final ResourceLocation MODEL = new ResourceLocation( "syriria", "geo/entity/infected_sheep.geo.json" );
    private static final ResourceLocation TEXTURE = new ResourceLocation( "syriria", "textures/entity/infected_sheep.png" );
    /**
     * All three paths share the infected_sheep base name and must be changed together.
     */
    private static final ResourceLocation ANIMATION = new ResourceLocation( "syriria", "animations/entity/infected_sheep.animation.json" );

    @Override
    public ResourceLocation getModelResource(InfectedSheepEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(InfectedSheepEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(InfectedSheepEntity animatable) {
        return ANIMATION;
    }
}
