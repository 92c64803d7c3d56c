/*
 * Gives GeckoLib fixed geometry and texture locations for every corrosive liquid entity, whatever
 * its state. The animation lookup returns null, so the ANIMATION location declared here is never
 * returned.
 */
package syriria.Custom.ModCreatureHasType.SkillEntity.CorrosiveLiquidEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CorrosiveLiquidModel  extends GeoModel<CorrosiveLiquidEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("syriria", "geo/corrosive_liquid.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("syriria", "textures/entity/corrosive_liquid.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("syriria", "animations/tu_xi_shou.animation.json");

    @Override
    public ResourceLocation getModelResource(CorrosiveLiquidEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(CorrosiveLiquidEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(CorrosiveLiquidEntity animatable) {
        return null;
    }
}
