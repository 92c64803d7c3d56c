/*
 * Maps every InfectedPigEntity to one set of GeckoLib geometry, texture and animation files; each
 * getter ignores the animatable argument and returns its constant, so all pigs share the same
 * assets.
 */
package syriria.gameContent.entity.host.InfectedPig;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfectedPigModel extends GeoModel <InfectedPigEntity> {

    /**
     * Paths resolve under the syriria namespace and must match the asset file names exactly.
     */
    private static final ResourceLocation MODEL = new ResourceLocation( "syriria", "geo/entity/infected_pig.geo.json" );
    /**
     * Texture and animation use the same infected_pig base name as the geometry file, so renaming
     * the assets means editing all three constants.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation( "syriria", "textures/entity/infected_pig.png" );
    private static final ResourceLocation ANIMATION = new ResourceLocation( "syriria", "animations/entity/infected_pig.animation.json" );

    @Override
    public ResourceLocation getModelResource(InfectedPigEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(InfectedPigEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(InfectedPigEntity animatable) {
        return ANIMATION;
    }
}
