// Stand-in for Minecraft's Tier: uses, damage bonus and enchantability of a tool material.
package net.minecraft.world.item;
public interface Tier {
 int m_6609_(); float m_6631_(); int m_6601_();
}
