// Stand-in for Minecraft's DamageType: a message id.
package net.minecraft.world.damagesource;
public record DamageType(String f_268677_) { public String msgId() { return f_268677_; } }
