// Stand-in for Minecraft's FoodProperties: nutrition, saturation, flags and effects of a food.
package net.minecraft.world.food;
import java.util.*;
import net.minecraft.world.effect.MobEffectInstance;
public class FoodProperties {
 private final int nutrition; private final float saturation; private final boolean meat, alwaysEat, fast; private final Map<MobEffectInstance, Float> effects;
 FoodProperties(int n, float s, boolean m, boolean a, boolean f, Map<MobEffectInstance, Float> e) { nutrition = n; saturation = s; meat = m; alwaysEat = a; fast = f; effects = e; }
 public int m_38744_() { return nutrition; }
 public float m_38745_() { return saturation; }
 public boolean m_38747_() { return alwaysEat; }
 public boolean m_38748_() { return fast; }
 public Map<MobEffectInstance, Float> effects() { return effects; }
 public static class Builder {
  private int nutrition; private float saturation; private boolean meat, alwaysEat, fast; private final Map<MobEffectInstance, Float> effects = new LinkedHashMap<>();
  public Builder m_38760_(int n) { nutrition = n; return this; }
  public Builder m_38758_(float s) { saturation = s; return this; }
  public Builder m_38765_() { alwaysEat = true; return this; }
  /**
   * Meat and fast always stay false, since this builder has no setters for them, unlike
   * Minecraft's.
   */
  public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturation, meat, alwaysEat, fast, effects); }
 }
}
