/*
 * Maps every MeatEntity to the meat_one geometry, texture and animation files, returning the same
 * constants whatever animatable is passed.
 */
package syriria.gameContent.entity.host.Meat;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MeatModel extends GeoModel<MeatEntity> {

    /**
     * Paths resolve under the syriria namespace and must match the asset file names exactly.
     */
    private static final ResourceLocation MODEL = new ResourceLocation( "syriria", "geo/entity/meat_one.geo.json" );
    /**
     * The asset base name is meat_one, not the class name, so renaming the files means editing all
     * three constants.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation( "syriria", "textures/entity/meat_one.png" );
    private static final ResourceLocation ANIMATION = new ResourceLocation( "syriria", "animations/entity/meat_one.animation.json" );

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
