// Stand-in for Minecraft's DirectionProperty: a property holding a Direction.
package net.minecraft.world.level.block.state.properties;
import java.util.Arrays;
import net.minecraft.core.Direction;
public class DirectionProperty extends Property<Direction> {
 protected DirectionProperty(String name, Direction... v) { super(name, Direction.class, Arrays.asList(v)); }
 public static DirectionProperty m_156018_(String name, Direction... v) { return new DirectionProperty(name, v); }
}
