/*
 * Tells GeckoLib where to find SmallTuXiShouEntity's geometry, texture and animations, returning
 * one fixed location per getter whichever instance asks. The animation file must hold the "rest",
 * "run", "attack" and "jumping" names the entity uses.
 */
package syriria.gameContent.entity.host.SmallTuXiShou;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SmallTuXiShouModel extends GeoModel<SmallTuXiShouEntity> {
    /**
     * Each location is built once in the "syriria" namespace.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/small_tu.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/small_tu.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/small_tu.animation.json");


    @Override
    public ResourceLocation getModelResource(SmallTuXiShouEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(SmallTuXiShouEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(SmallTuXiShouEntity animatable) {
        return ANIMATION;
    }
}
