// Stand-in for GeckoLib's AnimatableManager: the animatable's controllers by name.
package software.bernie.geckolib.core.animation;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
public class AnimatableManager<T extends GeoAnimatable> {
 private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();
 @SuppressWarnings("unchecked")
 public AnimatableManager(GeoAnimatable animatable) {
  ControllerRegistrar reg = new ControllerRegistrar();
  animatable.registerControllers(reg);
  for (AnimationController<?> c : reg.controllers) controllers.put(c.getName(), (AnimationController<T>) c);
 }
 public Map<String, AnimationController<T>> getAnimationControllers() { return controllers; }
 public static class ControllerRegistrar {
  public final List<AnimationController<? extends GeoAnimatable>> controllers = new ArrayList<>();
  public ControllerRegistrar add(AnimationController<?>... cs) { for (AnimationController<?> c : cs) controllers.add(c); return this; }
 }
}
