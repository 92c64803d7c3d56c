/*
 * Renders the small build block entity through GeckoLib, each renderer holding its own new model.
 */
package syriria.Custom.ModBlock.KEJI.SmallBuildBlock;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SmallBuildBlockRenderer extends GeoBlockRenderer<SmallBuildBlockEntity> {

    public SmallBuildBlockRenderer() {
        super(new SmallBuildBlockModel());
    }
}
