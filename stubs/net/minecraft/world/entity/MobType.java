// Stand-in for Minecraft's MobType.
package net.minecraft.world.entity;
public class MobType {
 public static final MobType f_21640_ = new MobType(), f_21641_ = new MobType(), f_21642_ = new MobType();
}
