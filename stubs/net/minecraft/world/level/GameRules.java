// Stand-in for Minecraft's GameRules: boolean rules by key with their defaults.
package net.minecraft.world.level;
import java.util.*;
public class GameRules {
 public static final class Key<T> { final String id; final boolean def; Key(String id, boolean def) { this.id = id; this.def = def; } public String toString() { return id; } }
 /**
  * Values cannot be changed in this stub, unlike Minecraft's BooleanValue, which has a setter.
  */
 public static class BooleanValue { private boolean v; BooleanValue(boolean v) { this.v = v; } public boolean m_46223_() { return v; } }
 public static final Key<BooleanValue> f_46134_ = new Key<>("doMobSpawning", true), f_46135_ = new Key<>("doMobLoot", true), f_46132_ = new Key<>("mobGriefing", true);
 private final Map<Key<?>, BooleanValue> values = new HashMap<>();
 public BooleanValue m_46170_(Key<BooleanValue> k) { return values.computeIfAbsent(k, x -> new BooleanValue(k.def)); }
 public boolean m_46207_(Key<BooleanValue> k) { return m_46170_(k).m_46223_(); }
}
