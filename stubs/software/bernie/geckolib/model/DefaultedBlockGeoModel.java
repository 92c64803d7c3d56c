// Stand-in for GeckoLib's DefaultedBlockGeoModel: block asset paths derived from one id.
package software.bernie.geckolib.model;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
public class DefaultedBlockGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
 private final ResourceLocation model, texture, animation;
 public DefaultedBlockGeoModel(ResourceLocation id) {
  String ns = id.m_135827_(), p = id.m_135815_();
  model = new ResourceLocation(ns, "geo/block/" + p + ".geo.json");
  texture = new ResourceLocation(ns, "textures/block/" + p + ".png");
  animation = new ResourceLocation(ns, "animations/block/" + p + ".animation.json");
 }
 public ResourceLocation getModelResource(T a) { return model; }
 public ResourceLocation getTextureResource(T a) { return texture; }
 public ResourceLocation getAnimationResource(T a) { return animation; }
}
