// Stand-in for Minecraft's FoodData: food level, saturation and exhaustion (no starving or healing).
package net.minecraft.world.food;
import net.minecraft.nbt.CompoundTag;
public class FoodData {
 private int foodLevel = 20; private float saturation = 5, exhaustion;
 public int m_38702_() { return foodLevel; }
 public void m_38705_(int f) { foodLevel = f; }
 public float m_38722_() { return saturation; }
 public void m_38717_(float s) { saturation = s; }
 public void m_38707_(int food, float sat) { foodLevel = Math.min(food + foodLevel, 20); saturation = Math.min(saturation + food * sat * 2, foodLevel); }
 public void eat(FoodProperties p) { m_38707_(p.m_38744_(), p.m_38745_()); }
 public boolean m_38721_() { return foodLevel < 20; }
 public void m_38715_(CompoundTag t) { if (t.m_128441_("foodLevel")) { foodLevel = t.m_128451_("foodLevel"); saturation = t.m_128457_("foodSaturationLevel"); exhaustion = t.m_128457_("foodExhaustionLevel"); } }
 /**
  * Saves only these three fields, whereas Minecraft also writes and reads foodTickTimer.
  */
 public void m_38719_(CompoundTag t) { t.m_128405_("foodLevel", foodLevel); t.m_128350_("foodSaturationLevel", saturation); t.m_128350_("foodExhaustionLevel", exhaustion); }
}
