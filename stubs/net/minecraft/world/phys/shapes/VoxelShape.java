// Stand-in for Minecraft's VoxelShape: a block shape as a list of boxes in block space.
package net.minecraft.world.phys.shapes;
import java.util.*;
import net.minecraft.world.phys.AABB;
public class VoxelShape {
    final List<AABB> boxes;
    VoxelShape(List<AABB> boxes) { this.boxes = boxes; }
    public List<AABB> m_83299_() { return boxes; }
    public boolean m_83281_() { return boxes.isEmpty(); }
    public AABB m_83215_() { if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape."); AABB b = boxes.get(0); for (AABB a : boxes) b = b.m_82367_(a); return b; }
    public VoxelShape m_83216_(double x, double y, double z) { List<AABB> l = new ArrayList<>(); for (AABB a : boxes) l.add(a.m_82386_(x, y, z)); return new VoxelShape(l); }
}
