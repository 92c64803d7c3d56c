// Stand-in for GeckoLib's GeoRenderer: a renderer with a GeoModel; drawing does nothing.
package software.bernie.geckolib.renderer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
public interface GeoRenderer<T extends GeoAnimatable> {
 /**
  * Empty here; GeckoLib's default renders the baked model's bones.
  */
 default void actuallyRender(PoseStack pose, T animatable, BakedGeoModel model, RenderType type, MultiBufferSource buffer, VertexConsumer consumer, boolean isReRender, float partialTick, int light, int overlay, float r, float g, float b, float a) {}
}
