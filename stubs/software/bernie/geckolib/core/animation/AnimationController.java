// Stand-in for GeckoLib's AnimationController: keeps its handler, current and triggerable animations; plays nothing.
package software.bernie.geckolib.core.animation;
import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
public class AnimationController<T extends GeoAnimatable> {
 protected final T animatable; protected final String name; protected final int transitionLength; protected final AnimationStateHandler<T> stateHandler;
 protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
 protected RawAnimation currentAnimation; protected double animationSpeed = 1;
 /**
  * The handler is only stored here and never called, unlike GeckoLib, which calls it each frame to
  * pick the animation.
  */
 public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) { this.animatable = animatable; this.name = name; this.transitionLength = transitionTickTime; this.stateHandler = handler; }
 public String getName() { return name; }
 public AnimationController<T> triggerableAnim(String id, RawAnimation anim) { triggerableAnimations.put(id, anim); return this; }
 /**
  * A found trigger simply overwrites the current animation here; GeckoLib keeps it as a separate
  * triggered animation that overrides the handler's.
  */
 public boolean tryTriggerAnimation(String id) { RawAnimation a = triggerableAnimations.get(id); if (a != null) currentAnimation = a; return a != null; }
 public void setAnimation(RawAnimation anim) { currentAnimation = anim; }
 public void setAnimationSpeed(double speed) { animationSpeed = speed; }
 public void stop() { currentAnimation = null; }
 @FunctionalInterface
 public interface AnimationStateHandler<A extends GeoAnimatable> { PlayState handle(AnimationState<A> state); }
}
