// Stand-in for Minecraft's Mirror: LEFT_RIGHT flips north/south, FRONT_BACK flips east/west, as a rotation of a facing.
package net.minecraft.world.level.block;
import net.minecraft.core.Direction;
public enum Mirror {
 NONE, LEFT_RIGHT, FRONT_BACK;
 public Rotation m_54846_(Direction d) { return this == LEFT_RIGHT && d.m_122434_() == Direction.Axis.Z || this == FRONT_BACK && d.m_122434_() == Direction.Axis.X ? Rotation.CLOCKWISE_180 : Rotation.NONE; }
}
