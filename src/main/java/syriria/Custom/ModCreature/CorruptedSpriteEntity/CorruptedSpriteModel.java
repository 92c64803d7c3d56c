/*
 * Maps a CorruptedSpriteEntity to the geo model, texture and animation paths it is drawn with;
 * CorruptedSpriteRenderer builds one of these for its renderer. The animation file named here is
 * where the "run" and "rest" animations chosen by the entity's predicate must be defined.
 */
package syriria.Custom.ModCreature.CorruptedSpriteEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every instance uses the same fixed model, texture and animation files in the syriria namespace;
 * renaming any file breaks rendering.
 */
public class CorruptedSpriteModel extends GeoModel<CorruptedSpriteEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/corrupted_sprite.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/corrupted_sprite.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/corrupted_sprite.animation.json");

    @Override
    public ResourceLocation getModelResource(CorruptedSpriteEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(CorruptedSpriteEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(CorruptedSpriteEntity animatable) {
        return ANIMATION;
    }
}
