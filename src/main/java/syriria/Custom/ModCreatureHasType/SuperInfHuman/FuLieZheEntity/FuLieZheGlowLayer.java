/*
 * Adds a glow pass to the FuLieZhe GeckoLib renderer by handing GlowLayer one fixed texture
 * location.
 */
package syriria.Custom.ModCreatureHasType.SuperInfHuman.FuLieZheEntity;

import syriria.CustomMethod.Render.GlowLayer;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Glows with fu_lie_zhe.png.
 */
public class FuLieZheGlowLayer extends GlowLayer<FuLieZheEntity> {
    /**
     * The path carries no "_light" suffix, unlike the other glow layers, and resolves under
     * assets/syriria/textures/entity/.
     */
    public FuLieZheGlowLayer(GeoEntityRenderer<FuLieZheEntity> renderer) {
        super(renderer, new ResourceLocation("syriria", "textures/entity/fu_lie_zhe.png"));
    }
}
