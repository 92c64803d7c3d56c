// Stand-in for Minecraft's LootParams: the level and parameters a loot roll sees.
package net.minecraft.world.level.storage.loot;
import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.*;
public class LootParams {
 private final ServerLevel level; private final Map<LootContextParam<?>, Object> params;
 LootParams(ServerLevel l, Map<LootContextParam<?>, Object> p) { level = l; params = p; }
 public static class Builder {
  private final ServerLevel level; private final Map<LootContextParam<?>, Object> params = new HashMap<>();
  public Builder(ServerLevel l) { level = l; }
  public <T> Builder m_287286_(LootContextParam<T> p, T v) { params.put(p, v); return this; }
  public LootParams m_287235_(LootContextParamSet set) {
   // Checks only required parameters; Minecraft also rejects parameters outside the set's allowed
   // ones.
   for (LootContextParam<?> p : set.required) if (!params.containsKey(p)) throw new IllegalArgumentException("Missing required parameter " + p);
   return new LootParams(level, params);
  }
 }
}
