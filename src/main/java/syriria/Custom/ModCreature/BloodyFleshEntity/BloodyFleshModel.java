/*
 * Points GeckoLib at the bloody flesh geometry, texture and animation files under the syriria
 * namespace.
 */
package syriria.Custom.ModCreature.BloodyFleshEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BloodyFleshModel extends GeoModel<BloodyFleshEntity> {
    /**
     * Each location is built once and shared, so every getter returns the same instance whichever
     * entity asks.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/bloody_flesh.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/bloody_flesh.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/bloody_flesh.animation.json");

    @Override
    public ResourceLocation getModelResource(BloodyFleshEntity boggyEntity) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(BloodyFleshEntity boggyEntity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(BloodyFleshEntity animatable) {
        return ANIMATION;
    }
}
