// Stand-in for GeckoLib's GeoEntity: an animatable entity; triggering an animation only records it on its controller.
package software.bernie.geckolib.animatable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
public interface GeoEntity extends GeoAnimatable {
 default void triggerAnim(String controllerName, String animName) {
  if (getAnimatableInstanceCache() == null) return;
  AnimationController<?> c = getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get(controllerName);
  if (c != null) c.tryTriggerAnimation(animName);
 }
}
