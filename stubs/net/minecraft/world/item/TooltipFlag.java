// Stand-in for Minecraft's TooltipFlag.
package net.minecraft.world.item;
public interface TooltipFlag {
 boolean m_7050_();
 TooltipFlag f_256752_ = () -> false;
 TooltipFlag f_256730_ = () -> true;
}
