/*
 * Points GeckoLib at the ripper's geometry, texture and animation files in the syriria namespace.
 * Each getter ignores the entity it is given, so every ripper shares the three locations built
 * once as static constants.
 */
package syriria.Custom.ModCreature.RipperEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RipperModel extends GeoModel<RipperEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/ripper.geo.json");
    private static final ResourceLocation TEXTURE= new ResourceLocation("syriria", "textures/entity/ripper.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria","animations/ripper.animation.json");
    @Override
    public ResourceLocation getModelResource(RipperEntity ripperEntity) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(RipperEntity ripperEntity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(RipperEntity ripperEntity) {
        return ANIMATION;
    }
}
