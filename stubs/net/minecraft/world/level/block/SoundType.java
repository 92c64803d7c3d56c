// Stand-in for Minecraft's SoundType: volume and pitch of a block's sounds.
package net.minecraft.world.level.block;
public class SoundType {
 public final float f_56731_, f_56732_;
 public SoundType(float volume, float pitch) { f_56731_ = volume; f_56732_ = pitch; }
 public static final SoundType f_56742_ = new SoundType(1, 1), f_56740_ = new SoundType(1, 1);
}
