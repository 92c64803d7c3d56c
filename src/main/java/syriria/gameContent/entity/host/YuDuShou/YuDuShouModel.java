/*
 * Supplies GeckoLib with fixed geometry, texture and animation resources under the "syriria"
 * namespace.
 */
package syriria.gameContent.entity.host.YuDuShou;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class YuDuShouModel extends GeoModel<YuDuShouEntity> {
    /**
     * The getters below ignore their argument and return these shared constants, so every instance
     * maps to the same three files.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/poisonous_beast.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/poisonous_beast.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/poisonous_beast.animation.json");

    @Override
    public ResourceLocation getModelResource(YuDuShouEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(YuDuShouEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(YuDuShouEntity animatable) {
        return ANIMATION;
    }


}
