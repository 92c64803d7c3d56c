// Stand-in for Minecraft's StateDefinition: the properties of an owner and its first state.
package net.minecraft.world.level.block.state;
import java.util.*;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;
public class StateDefinition<O, S> {
 private final O owner; private final List<Property<?>> props; private final S any;
 /**
  * Only one state is built here, from the first value of each property; Minecraft builds every
  * combination up front.
  */
 StateDefinition(O o, List<Property<?>> p, Function<StateDefinition<O, S>, S> f) { owner = o; props = List.copyOf(p); any = f.apply(this); }
 public S m_61090_() { return any; }
 public Map<Property<?>, Comparable<?>> initial() { Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(); for (Property<?> p : props) m.put(p, p.m_6908_().iterator().next()); return m; }
 public static class Builder<O, S> {
  private final O owner; private final List<Property<?>> props = new ArrayList<>();
  public Builder(O o) { owner = o; }
  public Builder<O, S> m_61104_(Property<?>... p) { props.addAll(Arrays.asList(p)); return this; }
  public StateDefinition<O, S> m_61101_(Function<StateDefinition<O, S>, S> f) { return new StateDefinition<>(owner, props, f); }
 }
}
