/*
 * Supplies GeckoLib with one shared constant per resource kind for PiJinShouEntity, so no new
 * locations are built on each lookup.
 */
package syriria.Custom.ModCreature.PiJinShouEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every instance maps to the same three fixed resources in the syriria namespace. The entity
 * argument is ignored.
 */
public class PiJinShouModel  extends GeoModel<PiJinShouEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/pi_jin_shou.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/pi_jin_shou.png");
    /**
     * The run and rest animations that PiJinShouEntity's controller plays must be defined in this
     * file.
     */
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/pi_jin_shou.animation.json");

    @Override
    public ResourceLocation getModelResource(PiJinShouEntity object) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PiJinShouEntity object) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PiJinShouEntity object) {
        return ANIMATION;
    }

}
