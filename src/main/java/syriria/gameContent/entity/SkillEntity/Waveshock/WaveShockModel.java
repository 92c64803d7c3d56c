/*
 * Maps every WaveShockEntity to the same matured_higharm model, texture and animation in the
 * syriria namespace; the entity argument is never read, so all instances look alike.
 */
package syriria.gameContent.entity.SkillEntity.Waveshock;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WaveShockModel extends GeoModel<WaveShockEntity> {
    /**
     * The three paths share one base name, so renaming any of those asset files means changing the
     * matching path here too.
     */
    private static final ResourceLocation MODEL =
            new ResourceLocation("syriria", "geo/entity/matured_higharm.geo.json");
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("syriria", "textures/entity/matured_higharm.png");
    private static final ResourceLocation ANIMATION =
            new ResourceLocation("syriria", "animations/entity/matured_higharm.animation.json");

    @Override
    public ResourceLocation getModelResource(WaveShockEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(WaveShockEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(WaveShockEntity animatable) {
        return ANIMATION;
    }
}
