// Stand-in for GeckoLib's RawAnimation: an ordered list of named animation stages.
package software.bernie.geckolib.core.animation;
import java.util.ArrayList;
import java.util.List;
public final class RawAnimation {
 /**
  * Looping is a boolean here, while GeckoLib stages carry a loop type.
  */
 public record Stage(String animationName, boolean loop) {}
 private final List<Stage> stages = new ArrayList<>();
 private RawAnimation() {}
 public static RawAnimation begin() { return new RawAnimation(); }
 public RawAnimation thenPlay(String name) { stages.add(new Stage(name, false)); return this; }
 public RawAnimation thenLoop(String name) { stages.add(new Stage(name, true)); return this; }
 public boolean equals(Object o) { return o instanceof RawAnimation r && r.stages.equals(stages); }
 public int hashCode() { return stages.hashCode(); }
 public String toString() { return "RawAnimation" + stages; }
}
