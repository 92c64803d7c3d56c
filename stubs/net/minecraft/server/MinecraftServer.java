// Stand-in for Minecraft's MinecraftServer: one in-memory overworld, a player list, commands, queued tasks and a tick loop posting Forge tick events.
package net.minecraft.server;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.commands.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final LootDataManager lootData = new LootDataManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int tickCount;
    public MinecraftServer() { levels.add(new ServerLevel(this)); }
    public ServerLevel m_129783_() { return levels.get(0); }
    public Iterable<ServerLevel> m_129785_() { return levels; }
    public PlayerList m_6846_() { return playerList; }
    public Commands m_129892_() { return commands; }
    public LootDataManager m_278653_() { return lootData; }
    public void m_201446_(Runnable task) { tasks.add(task); }
    public void tick() {
        // Queued tasks all run at the start of each tick here, whereas Minecraft's server runs
        // them between ticks while it waits.
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel l : levels) l.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
