/*
 * Gives the soldier's GeckoLib renderer a glow pass: GlowLayer redraws the model with the single
 * texture location set here.
 */
package syriria.Custom.ModCreature.PollutionSoldierEntity;

import syriria.CustomMethod.Render.GlowLayer;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Glows with pollution_soldier_light.png.
 */
public class PollutionSoldierGlowLayer extends GlowLayer<PollutionSoldierEntity> {
    /**
     * The location is in namespace syriria, so the file is expected under
     * assets/syriria/textures/entity/ with this name.
     */
    public PollutionSoldierGlowLayer(GeoEntityRenderer<PollutionSoldierEntity> renderer) {
        super(renderer, new ResourceLocation("syriria", "textures/entity/pollution_soldier_light.png"));
    }
}
