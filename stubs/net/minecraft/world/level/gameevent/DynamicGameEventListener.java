// Stand-in for Minecraft's DynamicGameEventListener: a listener an entity carries; no game events are dispatched.
package net.minecraft.world.level.gameevent;
import net.minecraft.server.level.ServerLevel;
public class DynamicGameEventListener<T> {
 public boolean registered;
 public void m_223634_(ServerLevel l) { registered = false; }
}
