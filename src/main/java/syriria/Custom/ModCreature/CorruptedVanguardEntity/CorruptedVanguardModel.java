/*
 * Binds every instance of the entity to one fixed geometry file, base texture and animation file
 * under the syriria namespace. The glow texture is kept separate and drawn by the render layer.
 */
package syriria.Custom.ModCreature.CorruptedVanguardEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CorruptedVanguardModel extends GeoModel<CorruptedVanguardEntity> {
    /**
     * The animation names triggered by the entity, such as "Pro" or "Skill2", must exist in the
     * animation file named below.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/corrupted_vanguard.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/corrupted_vanguard.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/corrupted_vanguard.animation.json");

    @Override
    public ResourceLocation getModelResource(CorruptedVanguardEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(CorruptedVanguardEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(CorruptedVanguardEntity animatable) {
        return ANIMATION;
    }
}
