// Stand-in for Minecraft's ServerLevel: the server-side level with its server, players, data storage and random block ticks.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
public class ServerLevel extends Level implements ServerLevelAccessor {
 private final MinecraftServer server;
 private final DimensionDataStorage storage = new DimensionDataStorage();
 public ServerLevel(MinecraftServer server) { super(false); this.server = server; }
 public MinecraftServer m_7654_() { return server; }
 public ServerLevel m_6018_() { return this; }
 public DimensionDataStorage m_8895_() { return storage; }
 public List<ServerPlayer> m_6907_() { List<ServerPlayer> r = new ArrayList<>(); for (Entity e : entities) if (e instanceof ServerPlayer p && !e.m_213877_()) r.add(p); return r; }
 /**
  * Just keeps the options and returns n; Minecraft returns how many players the particles were
  * sent to.
  */
 public <T extends ParticleOptions> int m_8767_(T o, double x, double y, double z, int n, double dx, double dy, double dz, double speed) { particles.add(o); return n; }
 public void tick() {
  for (Map.Entry<BlockPos, BlockState> b : new ArrayList<>(blocks.entrySet())) if (b.getValue().m_60823_() && f_46441_.m_188503_(1365) == 0) b.getValue().m_222972_(this, b.getKey(), f_46441_);
  super.tick();
 }
}
