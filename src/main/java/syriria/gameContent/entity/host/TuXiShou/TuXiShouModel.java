/*
 * Supplies GeckoLib with fixed geometry, texture and animation resources under the "syriria"
 * namespace.
 */
package syriria.gameContent.entity.host.TuXiShou;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TuXiShouModel extends GeoModel<TuXiShouEntity> {
    /**
     * The getters below ignore their argument and return these shared constants, so every instance
     * maps to the same three files.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/tu_xi_shou.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/tu_xi_shou.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/tu_xi_shou.animation.json");

    @Override
    public ResourceLocation getModelResource(TuXiShouEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(TuXiShouEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(TuXiShouEntity animatable) {
        return ANIMATION;
    }
}
