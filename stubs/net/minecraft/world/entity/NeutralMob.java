// Stand-in for Minecraft's NeutralMob: anger target.
package net.minecraft.world.entity;
import java.util.UUID;
public interface NeutralMob {
 void m_6925_(UUID u);
}
