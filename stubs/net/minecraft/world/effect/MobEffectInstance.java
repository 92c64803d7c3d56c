// Stand-in for Minecraft's MobEffectInstance: an effect with duration, amplifier and display flags; ticks its effect.
package net.minecraft.world.effect;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;
public class MobEffectInstance implements Comparable<MobEffectInstance> {
 public static final int INFINITE_DURATION = -1;
 private final MobEffect effect; private int duration, amplifier; private boolean ambient, visible, showIcon;
 public MobEffectInstance(MobEffect e) { this(e, 0, 0); }
 public MobEffectInstance(MobEffect e, int d) { this(e, d, 0); }
 public MobEffectInstance(MobEffect e, int d, int a) { this(e, d, a, false, true); }
 public MobEffectInstance(MobEffect e, int d, int a, boolean amb, boolean vis) { this(e, d, a, amb, vis, vis); }
 public MobEffectInstance(MobEffect e, int d, int a, boolean amb, boolean vis, boolean icon) { effect = e; duration = d; amplifier = a; ambient = amb; visible = vis; showIcon = icon; }
 public MobEffectInstance(MobEffectInstance o) { this(o.effect, o.duration, o.amplifier, o.ambient, o.visible, o.showIcon); }
 public MobEffect m_19544_() { return effect; }
 public int m_19557_() { return duration; }
 public int m_19564_() { return amplifier; }
 public boolean m_19571_() { return ambient; }
 public boolean m_19572_() { return visible; }
 public boolean m_19575_() { return showIcon; }
 public boolean m_267633_() { return duration == INFINITE_DURATION; }
 public boolean m_19558_(MobEffectInstance o) {
  boolean changed = false;
  if (o.amplifier > amplifier) { amplifier = o.amplifier; duration = o.duration; changed = true; }
  else if (o.amplifier == amplifier && (o.m_267633_() || !m_267633_() && o.duration > duration)) { duration = o.duration; changed = true; }
  if (o.ambient != ambient || o.visible != visible || o.showIcon != showIcon) { ambient = o.ambient; visible = o.visible; showIcon = o.showIcon; changed = true; }
  return changed;
 }
 /**
  * onUpdate is never run, as no kept-aside effect ever takes over.
  */
 public boolean m_19552_(LivingEntity e, Runnable onUpdate) {
  if (m_267633_()) { if (effect.m_6584_(0, amplifier)) effect.m_6742_(e, amplifier); return true; }
  if (duration > 0) { if (effect.m_6584_(duration, amplifier)) effect.m_6742_(e, amplifier); duration--; }
  return duration > 0;
 }
 public String m_19576_() { return effect.m_19481_(); }
 public CompoundTag m_19555_(CompoundTag t) {
  ResourceLocation k = ForgeRegistries.MOB_EFFECTS.getKey(effect);
  String id = k != null ? k.toString() : MobEffectsIds.id(effect);
  if (id != null) t.m_128359_("Id", id);
  t.m_128405_("Duration", duration); t.m_128405_("Amplifier", amplifier); t.m_128379_("Ambient", ambient); t.m_128379_("ShowParticles", visible); t.m_128379_("ShowIcon", showIcon);
  return t;
 }
 public static MobEffectInstance m_19560_(CompoundTag t) {
  String id = t.m_128461_("Id"); MobEffect e = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(id));
  if (e == null) e = MobEffectsIds.byId(id);
  return e == null ? null : new MobEffectInstance(e, t.m_128451_("Duration"), t.m_128451_("Amplifier"), t.m_128471_("Ambient"), t.m_128471_("ShowParticles"), t.m_128471_("ShowIcon"));
 }
 /**
  * Vanilla also orders by the ambient flag; here duration alone decides, so an infinite (-1)
  * effect sorts before every timed one.
  */
 @Override public int compareTo(MobEffectInstance o) { return Integer.compare(duration, o.duration); }
 @Override public boolean equals(Object o) { return o instanceof MobEffectInstance m && m.effect == effect && m.duration == duration && m.amplifier == amplifier && m.ambient == ambient; }
 @Override public int hashCode() { return effect.hashCode() * 31 + duration * 7 + amplifier; }
 @Override public String toString() { return m_19576_() + " x " + (amplifier + 1) + ", Duration: " + duration; }
 static class MobEffectsIds {
  static String id(MobEffect e) { for (java.lang.reflect.Field f : MobEffects.class.getFields()) try { if (f.get(null) == e) return "minecraft:" + f.getName(); } catch (IllegalAccessException x) {} return null; }
  static MobEffect byId(String id) { try { return id.startsWith("minecraft:") ? (MobEffect) MobEffects.class.getField(id.substring(10)).get(null) : null; } catch (ReflectiveOperationException x) { return null; } }
 }
}
