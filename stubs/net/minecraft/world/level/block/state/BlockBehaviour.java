// Stand-in for Minecraft's BlockBehaviour: block properties and the default block hooks.
package net.minecraft.world.level.block.state;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;
public abstract class BlockBehaviour {
 public final Properties f_60439_;
 protected BlockBehaviour(Properties p) { f_60439_ = p; }
 public enum OffsetType { NONE, XZ, XYZ }
 public static class Properties {
  public float destroyTime, explosionResistance; public boolean randomTicks, hasCollision = true, canOcclude = true, air, liquid, replaceable; public SoundType soundType = SoundType.f_56742_; public OffsetType offsetType = OffsetType.NONE;
  public static Properties m_284310_() { return new Properties(); }
  /**
   * The air, liquid and replaceable flags are not copied, unlike Minecraft's copy.
   */
  public static Properties m_60926_(BlockBehaviour b) { Properties o = b.f_60439_, p = new Properties(); p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance; p.randomTicks = o.randomTicks; p.hasCollision = o.hasCollision; p.canOcclude = o.canOcclude; p.soundType = o.soundType; p.offsetType = o.offsetType; return p; }
  public Properties m_60978_(float s) { return m_60913_(s, s); }
  public Properties m_60913_(float d, float r) { destroyTime = d; explosionResistance = r; return this; }
  public Properties m_60977_() { randomTicks = true; return this; }
  public Properties m_60918_(SoundType s) { soundType = s; return this; }
  public Properties m_60955_() { canOcclude = false; return this; }
  public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
  public Properties m_222979_(OffsetType t) { offsetType = t; return this; }
 }
 public boolean m_6724_(BlockState s) { return f_60439_.randomTicks; }
 public void m_213898_(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {}
 public void m_6807_(BlockState s, Level l, BlockPos p, BlockState old, boolean moved) {}
 public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Shapes.m_83048_(0, 0, 0, 1, 1, 1); }
 public VoxelShape m_5939_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return f_60439_.hasCollision ? m_5940_(s, l, p, c) : Shapes.m_83048_(0, 0, 0, 0, 0, 0); }
 public boolean m_7898_(BlockState s, LevelReader l, BlockPos p) { return true; }
 public BlockState m_7417_(BlockState s, Direction d, BlockState o, LevelAccessor l, BlockPos p, BlockPos op) { return s; }
 public BlockState m_6843_(BlockState s, Rotation r) { return s; }
 public BlockState m_6943_(BlockState s, Mirror m) { return s; }
 public boolean m_7923_(BlockState s) { return false; }
 public int m_7753_(BlockState s, BlockGetter l, BlockPos p) { return f_60439_.canOcclude ? 15 : 0; }
 /**
  * Skylight passes through any non-occluding block, water and lava included; Minecraft also stops
  * it at blocks holding a fluid.
  */
 public boolean m_7420_(BlockState s, BlockGetter l, BlockPos p) { return !f_60439_.canOcclude; }
 public RenderShape m_7514_(BlockState s) { return RenderShape.MODEL; }
 /**
  * The place context is ignored, unlike Minecraft, which refuses replacement by this block's own
  * item.
  */
 public boolean m_6864_(BlockState s, BlockPlaceContext c) { return f_60439_.replaceable || f_60439_.air; }
}
