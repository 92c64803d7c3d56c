// Stand-in for GeckoLib's GeoEntityRenderer: an entity renderer with a GeoModel and layers; draws nothing.
package software.bernie.geckolib.renderer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
 protected final GeoModel<T> model; protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
 public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) { super(context); this.model = model; }
 public GeoModel<T> getGeoModel() { return model; }
 /**
  * Layers are only stored here; GeckoLib renders each one after the model.
  */
 public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) { renderLayers.add(layer); return this; }
 public ResourceLocation m_5478_(T animatable) { return model.getTextureResource(animatable); }
}
