/*
 * Gives the shield's GeckoLib renderer a glow pass: GlowLayer redraws the model with the single
 * texture location set here.
 */
package syriria.Custom.ModCreature.PollutionShieldEntity;

import syriria.CustomMethod.Render.GlowLayer;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Glows with pollution_shield_light.png.
 */
public class PollutionShieldGlowLayer extends GlowLayer<PollutionShieldEntity> {
    /**
     * The location is in namespace syriria, so the file is expected under
     * assets/syriria/textures/entity/ with this name.
     */
    public PollutionShieldGlowLayer(GeoEntityRenderer<PollutionShieldEntity> renderer) {
        super(renderer, new ResourceLocation("syriria", "textures/entity/pollution_shield_light.png"));
    }
}
