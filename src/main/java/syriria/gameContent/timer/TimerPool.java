/*
 * Reuses ReusableTimer objects through a static queue shared by every caller. acquireTimer takes a
 * timer from the queue, or makes a new one when the queue is empty, then initialises it.
 * releaseTimer clears the timer and puts it back unless 1000 are already queued. Each timer counts
 * down one step per tick() call, runs its task when the count reaches zero and then restarts from
 * interval. The caller drives tick() and must drop its reference after releasing a timer, since
 * acquireTimer may hand that object out again.
 */
package syriria.gameContent.timer;

import java.util.concurrent.ConcurrentLinkedQueue;

public class TimerPool {
    private static final ConcurrentLinkedQueue<ReusableTimer> timerPool = new ConcurrentLinkedQueue<>();
    private static final int MAX_POOL_SIZE = 1000;
    
    // 可重用的计时器类
    public static class ReusableTimer {
        private Runnable task;
        private int interval;   // 间隔（以 tick 为单位）
        private int remainingTicks;     // 剩余 tick 数
        private boolean active;
        private String id;
        
        public void init(String id, Runnable task, int interval) {
            this.id = id;
            this.task = task;
            this.interval = interval;
            // The countdown starts at the full interval, so the first run comes on the interval-th
            // tick, not the first.
            this.remainingTicks = interval;
            this.active = true;
        }
        
        public void reset() {
            this.task = null;
            this.interval = 0;
            this.remainingTicks = 0;
            this.active = false;
            this.id = null;
        }
        
        /**
         * Returns true only on ticks where the task ran. With interval 3 the task runs on calls 3,
         * 6 and 9. With interval 0 or less, remainingTicks drops to 0 or below on every call, so
         * the task runs on each tick. An inactive timer, or one with a null task, does nothing and
         * returns false.
         */
        public boolean tick() {
            if (!active || task == null) return false;
            
            remainingTicks--;
            if (remainingTicks <= 0) {
                try {
                    task.run();
                } catch (Exception e) {
                    System.err.println("计时器执行失败: " + e.getMessage());
                }
                // The timer reloads even after the task threw, so one failure does not stop later
                // runs.
                remainingTicks = interval;  // 重置计时器
                return true;
            }
            return false;
        }
        
        public void setActive(boolean active) {
            this.active = active;
        }
        
        public boolean isActive() {
            return active;
        }
    }
    
    // 获取一个计时器
    public static ReusableTimer acquireTimer(String id, Runnable task, int interval) {
        // poll() returns null on an empty queue, which is when a new timer is built.
        ReusableTimer timer = timerPool.poll();
        if (timer == null) {
            timer = new ReusableTimer();
        }
        timer.init(id, task, interval);
        return timer;
    }
    
    // 归还一个计时器
    public static void releaseTimer(ReusableTimer timer) {
        // Once 1000 timers are queued, a released timer is dropped and is not reset.
        if (timerPool.size() < MAX_POOL_SIZE) {
            timer.reset();
            timerPool.offer(timer);
        }
    }
    
    // 获取池大小
    public static int getPoolSize() {
        return timerPool.size();
    }
}
