/*
 * Supplies GeckoLib with the geometry, texture and animation locations for SourceBugEntity, one
 * static constant per getter, each built once when the class loads; the animatable argument is
 * ignored.
 */
package syriria.gameContent.entity.host.SourceBug;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every instance gets the same three files under the "syriria" namespace. The paths must match the
 * asset files.
 */
public class SourceBugModel extends GeoModel<SourceBugEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/entity/source_bug.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/source_bug.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/entity/source_bug.animation.json");

    @Override
    public ResourceLocation getModelResource(SourceBugEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(SourceBugEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(SourceBugEntity animatable) {
        return ANIMATION;
    }
}
