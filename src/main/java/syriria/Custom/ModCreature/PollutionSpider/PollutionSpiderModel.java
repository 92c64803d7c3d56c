/*
 * Gives GeckoLib the geometry, texture and animation locations that PollutionSpiderRenderer draws
 * with, built once as static constants.
 */
package syriria.Custom.ModCreature.PollutionSpider;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every spider uses the same three asset paths under the syriria namespace; the entity argument is
 * ignored.
 */
public class PollutionSpiderModel extends GeoModel<PollutionSpiderEntity>  {

    private static final ResourceLocation MODEL =
            new ResourceLocation("syriria", "geo/pollution_spider.geo.json");

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("syriria", "textures/entity/pollution_spider.png");

    /**
     * Loaded for the spider even though its controller predicate never selects a clip by name.
     */
    private static final ResourceLocation ANIMATION =
            new ResourceLocation("syriria", "animations/pollution_spider.animation.json");

    @Override
    public ResourceLocation getModelResource(PollutionSpiderEntity shieldLx) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PollutionSpiderEntity lx) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PollutionSpiderEntity lx) {
        return ANIMATION;
    }

}
