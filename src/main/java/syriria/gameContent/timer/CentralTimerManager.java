/*
 * Schedules Runnables and runs them from the server tick. On each END phase, onServerTick calls
 * processAllTimers. That pass runs up to 100 immediate tasks, counts down every grouped task,
 * walks the delayed queue, then runs a cleanup that acts at most once per 10 s, and it warns when
 * the whole pass takes over 10 ms. addTimer puts each task into one of three stores according to
 * its interval, and all stores share the totalTimers counter with the removal methods. World and
 * entity timers are plain timers whose ids carry a key prefix, which is how the bulk removals find
 * them.
 */
package syriria.gameContent.timer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "syriria")
public class CentralTimerManager {

    /**
     * Created by getInstance on first call; the tick handler and all callers then share this one
     * instance and every store below.
     */
    private static CentralTimerManager INSTANCE;

    // 分层存储（目前只在重置时清空）
    private final Map<String, List<TimerTask>> serverTimers = new ConcurrentHashMap<>();
    private final Map<String, Map<String, List<TimerTask>>> worldTimers = new ConcurrentHashMap<>();
    private final Map<String, Map<UUID, List<TimerTask>>> entityTimers = new ConcurrentHashMap<>();

    // 按频率分组的定时器、即时任务与延迟任务
    private final Map<Integer, List<TimerTask>> frequencyGroupedTimers = new ConcurrentHashMap<>();
    private final Queue<TimerTask> immediateTasks = new ConcurrentLinkedQueue<>();
    private final Queue<TimerTask> delayedTasks = new ConcurrentLinkedQueue<>();

    // 性能监控
    private long lastCleanupTime = System.currentTimeMillis();
    /**
     * Counts tasks across the immediate, grouped and delayed stores: addTimer raises it, each
     * removal path here lowers it, and reset sets it to 0.
     */
    private int totalTimers = 0;
    /**
     * Once totalTimers reaches this value, addTimer schedules nothing and returns null instead of
     * an id.
     */
    private int maxTimers = 10000; // 最大定时器数量限制

    /**
     * One scheduled Runnable with its countdown. remainingTicks starts at the interval and drops
     * by one each time its store is walked, and repeat decides whether a finished task is reset or
     * removed.
     */
    public static class TimerTask {
        private final Runnable task;
        private final String id;
        private final int interval;
        private int remainingTicks;
        private int executionCount = 0;
        private long lastExecutionTime = 0;
        private final boolean repeat;
        private final int priority;

        public TimerTask(String id, Runnable task, int intervalTicks, boolean repeat, int priority) {
            this.id = id;
            this.task = task;
            this.interval = intervalTicks;
            this.remainingTicks = intervalTicks;
            this.repeat = repeat;
            this.priority = priority;
        }
    }

    private CentralTimerManager() {
        // 初始化频率分组
        for (int freq : new int[]{1, 2, 5, 10, 20, 40, 100, 200}) {
            // CopyOnWriteArrayList lets the processing and cleanup loops remove tasks while
            // iterating, since their iterators walk a snapshot.
            frequencyGroupedTimers.put(freq, new CopyOnWriteArrayList<>());
        }
    }

    public static CentralTimerManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CentralTimerManager();
        }
        return INSTANCE;
    }

    /**
     * 服务器tick事件处理 - 单点驱动
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Acting only on the END phase makes the timers run once per server tick rather than
        // twice.
        if (event.phase == TickEvent.Phase.END) {
            CentralTimerManager manager = getInstance();
            manager.processAllTimers();
        }
    }

    /**
     * 处理所有定时器
     */
    private void processAllTimers() {
        long startTime = System.nanoTime();

        // 1. 处理即时任务
        processImmediateTasks();

        // 2. 处理分组频率定时器
        processFrequencyGroupedTimers();

        // 3. 处理延迟任务
        processDelayedTasks();

        // 4. 定期清理
        cleanupOldTimers();

        // 5. 性能监控
        long endTime = System.nanoTime();
        // Nanoseconds over 1,000,000 give milliseconds, e.g. 12,500,000 ns becomes 12.50 ms, which
        // exceeds 10 and prints the warning.
        double processTime = (endTime - startTime) / 1_000_000.0; // 转换为毫秒
        if (processTime > 10) { // 超过10ms警告
            System.out.printf("[TimerManager] 警告: 计时器处理耗时 %.2fms, 总计 %d 个计时器%n",
                             processTime, totalTimers);
        }
    }

    /**
     * 处理即时任务（0 tick）
     */
    private void processImmediateTasks() {
        TimerTask task;
        int processed = 0;
        // The counter drops as soon as a task leaves the queue, whether or not it throws, but only
        // successful runs count toward 100, so a run of failing tasks can drain more than 100 in
        // one tick.
        while (processed < 100 && (task = immediateTasks.poll()) != null) { // 每次最多处理100个
            totalTimers--;
            try {
                task.task.run();
                processed++;
            } catch (Exception e) {
                System.err.println("执行即时任务失败: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理分组频率定时器
     */
    private void processFrequencyGroupedTimers() {
        int tick = getCurrentTick(); // 获取当前tick

        for (Map.Entry<Integer, List<TimerTask>> entry : frequencyGroupedTimers.entrySet()) {
            int frequency = entry.getKey();

            // 只处理到执行时间的组
            if (tick % frequency == 0) {
                List<TimerTask> tasks = entry.getValue();

                // 批量执行该组的所有任务
                Iterator<TimerTask> iterator = tasks.iterator();
                // Removing from tasks inside this loop is allowed because the iterator walks a
                // snapshot of the list.
                while (iterator.hasNext()) {
                    TimerTask task = iterator.next();
                    task.remainingTicks--;

                    // A task that throws is removed even when repeat is true; a repeating task
                    // that succeeds restarts its countdown from interval.
                    if (task.remainingTicks <= 0) {
                        try {
                            task.task.run();
                            task.executionCount++;
                            task.lastExecutionTime = System.currentTimeMillis();

                            if (task.repeat) {
                                task.remainingTicks = task.interval;
                            } else {
                                tasks.remove(task);
                                totalTimers--;
                            }
                        } catch (Exception e) {
                            System.err.println("执行计时器任务失败: " + e.getMessage());
                            e.printStackTrace();
                            tasks.remove(task);
                            totalTimers--;
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理延迟任务
     */
    private void processDelayedTasks() {
        int processed = 0;
        Iterator<TimerTask> iterator = delayedTasks.iterator();

        // Only completed one-shot tasks count toward 50, so repeating or throwing tasks never end
        // the loop early; after 50 completions the rest of the queue is not counted down this
        // tick.
        while (iterator.hasNext() && processed < 50) { // 完成50个非重复任务后停止
            TimerTask task = iterator.next();
            task.remainingTicks--;

            if (task.remainingTicks <= 0) {
                try {
                    task.task.run();
                    task.executionCount++;
                    task.lastExecutionTime = System.currentTimeMillis();

                    if (task.repeat) {
                        task.remainingTicks = task.interval;
                    } else {
                        iterator.remove();
                        totalTimers--;
                        processed++;
                    }
                } catch (Exception e) {
                    System.err.println("执行延迟任务失败: " + e.getMessage());
                    e.printStackTrace();
                    iterator.remove();
                    totalTimers--;
                }
            }
        }
    }

    /**
     * 清理过期的定时器
     */
    private void cleanupOldTimers() {
        // Runs at most once per 10 s of wall time. It drops grouped tasks idle over 30 min
        // (1800000 ms) after at least one run. Never-run tasks are kept, since their
        // lastExecutionTime of 0 would otherwise always look stale.
        long currentTime = System.currentTimeMillis();

        // 每10秒清理一次
        if (currentTime - lastCleanupTime < 10000) {
            return;
        }

        lastCleanupTime = currentTime;

        // 清理长时间未执行的重复定时器
        for (List<TimerTask> tasks : frequencyGroupedTimers.values()) {
            Iterator<TimerTask> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                TimerTask task = iterator.next();

                // 如果任务超过30分钟未执行且已经执行过，清理
                if (currentTime - task.lastExecutionTime > 1800000 && task.executionCount > 0) {
                    tasks.remove(task);
                    totalTimers--;
                }
            }
        }

        // 清理延迟任务
        Iterator<TimerTask> iterator = delayedTasks.iterator();
        while (iterator.hasNext()) {
            TimerTask task = iterator.next();
            // Delayed tasks get 1800000 ms plus interval times 50 before being dropped, e.g.
            // interval 600 adds 30000 for a limit of 1830000 ms since their last run.
            if (currentTime - task.lastExecutionTime > 1800000 + task.interval * 50L && task.executionCount > 0) {
                iterator.remove();
                totalTimers--;
            }
        }
    }

    /**
     * 添加定时器
     */
    public String addTimer(String id, Runnable task, int intervalTicks, boolean repeat, int priority) {
        // 检查数量限制
        if (totalTimers >= maxTimers) {
            System.err.println("警告: 计时器数量达到上限 " + maxTimers);
            return null;
        }

        TimerTask timerTask = new TimerTask(id, task, intervalTicks, repeat, priority);

        // Zero or negative intervals run once on the next tick whatever repeat says, because
        // processImmediateTasks never puts a task back.
        if (intervalTicks <= 0) {
            // 即时执行
            immediateTasks.offer(timerTask);
        } else if (isPowerOfTwo(intervalTicks) && intervalTicks <= 200) {
            // 2的幂次方间隔，尝试放入频率分组
            Integer frequency = findNearestFrequency(intervalTicks);
            // findNearestFrequency returns the power of two itself here, and only 1 and 2 are
            // group keys, so intervals 4 to 128 get a null group and go to delayedTasks.
            List<TimerTask> group = frequency != null ? frequencyGroupedTimers.get(frequency) : null;
            if (group != null) {
                group.add(timerTask);
            } else {
                delayedTasks.offer(timerTask);
            }
        } else {
            // 其他间隔，使用延迟队列
            delayedTasks.offer(timerTask);
        }

        // The caller's id is returned as given and duplicates are not checked, so several tasks
        // can share one id.
        totalTimers++;
        return timerTask.id;
    }

    /**
     * 添加世界定时器
     */
    public String addWorldTimer(net.minecraft.world.level.Level level, String id, Runnable task, int intervalTicks, boolean repeat) {
        // Putting the level's key and a colon in front of the id lets removeWorldTimers later find
        // all of this world's tasks by prefix.
        String worldKey = level.m_46472_().m_135782_().toString();
        String fullId = worldKey + ":" + id;
        return addTimer(fullId, task, intervalTicks, repeat, 5); // 默认优先级5
    }

    /**
     * 添加实体定时器
     */
    public String addEntityTimer(net.minecraft.world.entity.Entity entity, String id, Runnable task, int intervalTicks, boolean repeat) {
        // The entity's m_20148_() string plus a colon becomes the prefix that removeEntityTimers
        // searches for; priority 7 is only stored on the task.
        String entityKey = entity.m_20148_().toString();
        String fullId = entityKey + ":" + id;
        return addTimer(fullId, task, intervalTicks, repeat, 7); // 实体定时器优先级7
    }

    /**
     * 移除定时器
     */
    public boolean removeTimer(String id) {
        // 在所有存储中查找并移除
        int immediateBefore = immediateTasks.size();
        // Sizes are taken before removeIf so that every removed copy of a duplicated id is taken
        // off totalTimers, not just one.
        if (immediateTasks.removeIf(task -> task.id.equals(id))) {
            totalTimers -= immediateBefore - immediateTasks.size();
            return true;
        }

        // The search returns after the first store that held a match, so copies of the id in later
        // stores stay scheduled.
        for (List<TimerTask> tasks : frequencyGroupedTimers.values()) {
            int groupBefore = tasks.size();
            if (tasks.removeIf(task -> task.id.equals(id))) {
                totalTimers -= groupBefore - tasks.size();
                return true;
            }
        }

        int delayedBefore = delayedTasks.size();
        if (delayedTasks.removeIf(task -> task.id.equals(id))) {
            totalTimers -= delayedBefore - delayedTasks.size();
            return true;
        }

        return false;
    }

    /**
     * 移除世界定时器
     */
    public int removeWorldTimers(net.minecraft.world.level.Level level) {
        String worldKey = level.m_46472_().m_135782_().toString();
        return removeTimersByPrefix(worldKey + ":");
    }

    /**
     * 移除实体定时器
     */
    public int removeEntityTimers(net.minecraft.world.entity.Entity entity) {
        String entityKey = entity.m_20148_().toString();
        return removeTimersByPrefix(entityKey + ":");
    }

    /**
     * 按前缀移除定时器
     */
    private int removeTimersByPrefix(String prefix) {
        // The trailing colon in the prefix keeps key "abc:" from matching ids under "abcd:";
        // matches are counted before removal in each store, and the total is taken off totalTimers
        // once.
        int removed = 0;

        // 即时任务
        removed += immediateTasks.stream().filter(task -> task.id.startsWith(prefix)).count();
        immediateTasks.removeIf(task -> task.id.startsWith(prefix));

        // 分组任务
        for (List<TimerTask> tasks : frequencyGroupedTimers.values()) {
            removed += tasks.stream().filter(task -> task.id.startsWith(prefix)).count();
            tasks.removeIf(task -> task.id.startsWith(prefix));
        }

        // 延迟任务
        removed += delayedTasks.stream().filter(task -> task.id.startsWith(prefix)).count();
        delayedTasks.removeIf(task -> task.id.startsWith(prefix));

        totalTimers -= removed;
        return removed;
    }

    /**
     * 暂停定时器
     */
    public boolean pauseTimer(String id) {
        // 未实现，始终返回false
        return false;
    }

    /**
     * 恢复定时器
     */
    public boolean resumeTimer(String id) {
        // 未实现，始终返回false
        return false;
    }

    // ===== 辅助方法 =====

    private int getCurrentTick() {
        // 始终返回0，因此每个tick都会处理所有分组
        return 0;
    }

    private boolean isPowerOfTwo(int n) {
        // n & (n - 1) clears the lowest set bit, so 8 & 7 = 0 passes while 6 & 5 = 4 does not; 0
        // would also pass, but addTimer handles it earlier.
        return (n & (n - 1)) == 0;
    }

    private Integer findNearestFrequency(int interval) {
        // Returns the first listed value not below interval, e.g. 3 gives 4, and null above 256.
        int[] frequencies = {1, 2, 4, 8, 16, 32, 64, 128, 256};
        for (int freq : frequencies) {
            if (interval <= freq) {
                return freq;
            }
        }
        return null;
    }

    // ===== 性能监控方法 =====

    /**
     * 获取统计信息
     */
    public String getStats() {
        // The middle figures are the live sizes of each store, with the grouped count summed over
        // all eight lists.
        return String.format("计时器统计: 总计=%d, 即时=%d, 分组=%d, 延迟=%d",
                totalTimers,
                immediateTasks.size(),
                frequencyGroupedTimers.values().stream().mapToInt(List::size).sum(),
                delayedTasks.size());
    }

    /**
     * 重置所有计时器
     */
    public void reset() {
        serverTimers.clear();
        worldTimers.clear();
        entityTimers.clear();
        // The lists are emptied rather than removed, so the group keys made in the constructor
        // remain for addTimer.
        frequencyGroupedTimers.values().forEach(List::clear);
        immediateTasks.clear();
        delayedTasks.clear();
        totalTimers = 0;
    }
}
