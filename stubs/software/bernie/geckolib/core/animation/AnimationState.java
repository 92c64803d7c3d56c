// Stand-in for GeckoLib's AnimationState: what a controller's handler sees (animatable, movement, controller).
package software.bernie.geckolib.core.animation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
public class AnimationState<T extends GeoAnimatable> {
 /**
  * The controller is never assigned here, so getController gives null and setAndContinue throws;
  * GeckoLib sets it before each handler call.
  */
 private final T animatable; private final boolean isMoving; private AnimationController<T> controller;
 public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) { this.animatable = animatable; this.isMoving = isMoving; }
 public boolean isMoving() { return isMoving; }
 public AnimationController<T> getController() { return controller; }
 public PlayState setAndContinue(RawAnimation anim) { controller.setAnimation(anim); return PlayState.CONTINUE; }
}
