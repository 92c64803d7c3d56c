/*
 * Renders WaveShockEntity through GeckoLib with a new WaveShockModel.
 */
package syriria.gameContent.entity.SkillEntity.Waveshock;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WaveShockRenderer extends GeoEntityRenderer<WaveShockEntity> {
    public WaveShockRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WaveShockModel());
    }
    /**
     * Always false, whatever the entity or camera values; super's own decision is never consulted.
     */
    @Override
    public boolean m_5523_(WaveShockEntity pLivingEntity, Frustum pCamera, double pCamX, double pCamY, double pCamZ) {
        return false;
    }
}
