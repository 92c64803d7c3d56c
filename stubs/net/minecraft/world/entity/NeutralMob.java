// Stand-in for Minecraft's NeutralMob: anger time and target.
package net.minecraft.world.entity;
import java.util.UUID;
public interface NeutralMob {
 int m_6784_();
 void m_7870_(int t);
 UUID m_6120_();
 void m_6925_(UUID u);
 void m_6825_();
 default void m_21662_() { m_7870_(0); m_6925_(null); }
}
