/*
 * Gives the hazmat's GeckoLib renderer a glow pass: GlowLayer redraws the model with the one
 * texture location this subclass fixes.
 */
package syriria.Custom.ModCreature.POLLUTION_HUMAN.PollutionHazmatEntity;

import syriria.CustomMethod.Render.GlowLayer;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Glows with pollution_hazmat_light.png.
 */
public class PollutionHazmatGlowLayer extends GlowLayer<PollutionHazmatEntity> {
    /**
     * The location is in namespace syriria, so the file is looked up under
     * assets/syriria/textures/entity/ with this name.
     */
    public PollutionHazmatGlowLayer(GeoEntityRenderer<PollutionHazmatEntity> renderer) {
        super(renderer, new ResourceLocation("syriria", "textures/entity/pollution_hazmat_light.png"));
    }
}
