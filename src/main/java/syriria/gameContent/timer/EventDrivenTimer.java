/*
 * Runs registered Runnables at the end of each server tick in four fixed cadences: every tick, and
 * whenever the shared serverTick counter is a multiple of 5, 20 or 100. Each register method
 * stores the task under its hashCode and returns that key, and unregisterTask removes the key from
 * all four maps. Exceptions from tasks are not caught in this class.
 */
package syriria.gameContent.timer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "syriria")
public class EventDrivenTimer {
    
    private static final Map<Integer, Runnable> ONE_TICK_TASKS = new ConcurrentHashMap<>();
    private static final Map<Integer, Runnable> FIVE_TICK_TASKS = new ConcurrentHashMap<>();
    private static final Map<Integer, Runnable> TWENTY_TICK_TASKS = new ConcurrentHashMap<>();
    private static final Map<Integer, Runnable> HUNDRED_TICK_TASKS = new ConcurrentHashMap<>();
    
    private static int serverTick = 0;
    
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // Counting up before the checks makes the first END phase tick 1, so the five-tick
            // group first runs at 5, and at 100 all four groups run together.
            serverTick++;
            
            // 1 tick 执行
            ONE_TICK_TASKS.values().forEach(Runnable::run);
            
            // 5 tick 执行
            if (serverTick % 5 == 0) {
                FIVE_TICK_TASKS.values().forEach(Runnable::run);
            }
            
            // 20 tick 执行
            if (serverTick % 20 == 0) {
                TWENTY_TICK_TASKS.values().forEach(Runnable::run);
            }
            
            // 100 tick 执行
            if (serverTick % 100 == 0) {
                HUNDRED_TICK_TASKS.values().forEach(Runnable::run);
            }
            
            // 防止整数溢出
            if (serverTick >= Integer.MAX_VALUE - 1000) {
                serverTick = 0;
            }
        }
    }
    
    // 注册1 tick任务
    public static int registerOneTickTask(Runnable task) {
        // Keying by hashCode means registering the same task twice keeps one entry, and a
        // different task with an equal hash replaces the earlier one in that map.
        int id = task.hashCode();
        ONE_TICK_TASKS.put(id, task);
        return id;
    }
    
    // 注册5 tick任务
    public static int registerFiveTickTask(Runnable task) {
        int id = task.hashCode();
        FIVE_TICK_TASKS.put(id, task);
        return id;
    }
    
    // 注册20 tick任务
    public static int registerTwentyTickTask(Runnable task) {
        int id = task.hashCode();
        TWENTY_TICK_TASKS.put(id, task);
        return id;
    }
    
    // 注册100 tick任务
    public static int registerHundredTickTask(Runnable task) {
        int id = task.hashCode();
        HUNDRED_TICK_TASKS.put(id, task);
        return id;
    }
    
    // 取消任务
    public static void unregisterTask(int id) {
        // Clearing the key from every map removes a task registered in more than one cadence,
        // along with any other task that shares its hash.
        ONE_TICK_TASKS.remove(id);
        FIVE_TICK_TASKS.remove(id);
        TWENTY_TICK_TASKS.remove(id);
        HUNDRED_TICK_TASKS.remove(id);
    }
}
