// Stand-in for Minecraft's ClientboundRemoveEntitiesPacket: tells clients entities went away; nothing is sent.
package net.minecraft.network.protocol.game;
import java.util.*;
import net.minecraft.network.protocol.Packet;
public class ClientboundRemoveEntitiesPacket implements Packet<Object> {
    private final int[] ids;
    public ClientboundRemoveEntitiesPacket(int... ids) { this.ids = ids; }
}
