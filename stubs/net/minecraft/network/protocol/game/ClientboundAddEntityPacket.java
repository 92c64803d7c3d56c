// Stand-in for Minecraft's ClientboundAddEntityPacket: tells clients an entity appeared; nothing is sent.
package net.minecraft.network.protocol.game;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
public class ClientboundAddEntityPacket implements Packet<Object> {
    private final int id;
    public ClientboundAddEntityPacket(Entity e) { id = e.m_19879_(); }
    public int m_131496_() { return id; }
}
