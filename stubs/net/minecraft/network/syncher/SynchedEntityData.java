// Stand-in for Minecraft's SynchedEntityData: values keyed by accessor; a change tells the entity.
package net.minecraft.network.syncher;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.world.entity.Entity;
public class SynchedEntityData {
 private static final AtomicInteger IDS = new AtomicInteger();
 public static class DataItem<T> {
  final EntityDataAccessor<T> accessor; T value; boolean dirty;
  public DataItem(EntityDataAccessor<T> a, T v) { accessor = a; value = v; }
 }
 private final Entity entity;
 private final Map<Integer, DataItem<?>> itemsById = new LinkedHashMap<>();
 public SynchedEntityData(Entity entity) { this.entity = entity; }
 /**
  * Ids come from one counter for every class and the owner is ignored, unlike Minecraft, which
  * numbers ids within each class hierarchy.
  */
 public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> s) { return new EntityDataAccessor<>(IDS.getAndIncrement(), s); }
 public <T> void m_135372_(EntityDataAccessor<T> a, T v) {
  if (itemsById.containsKey(a.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + a.m_135015_() + "!");
  itemsById.put(a.m_135015_(), new DataItem<>(a, v));
 }
 @SuppressWarnings("unchecked")
 private <T> DataItem<T> item(EntityDataAccessor<T> a) {
  DataItem<T> i = (DataItem<T>) itemsById.get(a.m_135015_());
  if (i == null) throw new IllegalArgumentException("Unknown data item " + a.m_135015_() + " on " + entity);
  return i;
 }
 public <T> T m_135370_(EntityDataAccessor<T> a) { return item(a).value; }
 public <T> void m_135381_(EntityDataAccessor<T> a, T v) { m_276349_(a, v, false); }
 public <T> void m_276349_(EntityDataAccessor<T> a, T v, boolean force) {
  DataItem<T> i = item(a);
  if (force || !Objects.equals(v, i.value)) { i.value = v; i.dirty = true; entity.m_7350_(a); }
 }
}
