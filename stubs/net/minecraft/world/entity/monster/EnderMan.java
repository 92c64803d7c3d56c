// Stand-in for Minecraft's EnderMan: a plain neutral Monster.
package net.minecraft.world.entity.monster;
import java.util.UUID;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
public class EnderMan extends Monster implements NeutralMob {
 private UUID angerTarget;
 public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }
 public static AttributeSupplier.Builder m_32541_() { return Monster.m_33035_().m_22268_(Attributes.f_22276_, 40).m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22281_, 7).m_22268_(Attributes.f_22277_, 64); }
 @Override public void m_6925_(UUID u) { angerTarget = u; }
}
