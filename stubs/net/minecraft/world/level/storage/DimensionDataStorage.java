// Stand-in for Minecraft's DimensionDataStorage: SavedData kept by name in memory; save() serialises them to tags.
package net.minecraft.world.level.storage;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;
public class DimensionDataStorage {
 public final Map<String, SavedData> cache = new HashMap<>();
 public final Map<String, CompoundTag> saved = new HashMap<>();
 @SuppressWarnings("unchecked")
 public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) {
  SavedData d = cache.get(name);
  if (d == null && saved.containsKey(name)) { d = load.apply(saved.get(name).m_128469_("data")); cache.put(name, d); }
  return (T) d;
 }
 public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
  T d = m_164858_(load, name);
  if (d == null) { d = create.get(); cache.put(name, d); }
  return d;
 }
 public void m_78151_() {
  // Saves every cached entry, dirty or not, into the map; Minecraft writes only dirty data, to
  // files.
  cache.forEach((n, d) -> { CompoundTag t = new CompoundTag(); t.m_128365_("data", d.m_7176_(new CompoundTag())); saved.put(n, t); d.m_77760_(false); });
 }
}
