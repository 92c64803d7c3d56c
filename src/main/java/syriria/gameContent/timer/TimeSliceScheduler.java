/*
 * Spreads repeating tasks over 20 buckets and runs one bucket per call. addTask picks a bucket
 * from the task's hash code and stores a counting wrapper there. Each executeCurrentSlice call
 * runs the current bucket and moves to the next, so any one bucket runs once every 20 calls. A
 * wrapper runs its task only on every frequency-th visit: with frequency 3 the task runs once per
 * 60 calls. All three methods share the bucket lists.
 */
package syriria.gameContent.timer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TimeSliceScheduler {
    /**
     * Sets both the bucket count used by addTask's hash spread and the wrap-around point in
     * executeCurrentSlice.
     */
    private static final int TIME_SLICE_COUNT = 20; // 20个时间片
    private final List<List<Runnable>> timeSlices;
    private final AtomicInteger currentSlice;
    
    public TimeSliceScheduler() {
        // All buckets are created up front, so get(sliceIndex) is always in range for any index
        // from 0 to 19.
        this.timeSlices = new ArrayList<>(TIME_SLICE_COUNT);
        for (int i = 0; i < TIME_SLICE_COUNT; i++) {
            timeSlices.add(new ArrayList<>());
        }
        this.currentSlice = new AtomicInteger(0);
    }

    public void addTask(Runnable task, int frequency) {
        // 将任务分配到特定的时间片中
        int sliceIndex = task.hashCode() % TIME_SLICE_COUNT;
        // hashCode() can be negative and Java's % keeps the sign, so -7 % 20 gives -7, which
        // becomes 13 here.
        if (sliceIndex < 0) {
            sliceIndex += TIME_SLICE_COUNT;
        }
        
        // 根据频率创建重复任务
        Runnable wrappedTask = new Runnable() {
            // Each wrapper has its own counter, so adding the same task twice gives two counters
            // that advance separately.
            private int counter = 0;
            
            @Override
            public void run() {
                counter++;
                // With frequency 0 or 1 this check passes on every visit.
                if (counter >= frequency) {
                    try {
                        task.run();
                    } catch (Exception e) {
                        System.err.println("时间片任务执行失败: " + e.getMessage());
                    }
                    // This line also runs when the task threw, because the catch above swallows
                    // the exception.
                    counter = 0;
                }
            }
        };
        
        timeSlices.get(sliceIndex).add(wrappedTask);
    }
    
    // 每tick执行当前时间片中的任务
    public void executeCurrentSlice() {
        // getAndUpdate returns the old index and stores the next one modulo 20, so the call after
        // index 19 uses 19 and leaves 0 for the next call.
        int slice = currentSlice.getAndUpdate(i -> (i + 1) % TIME_SLICE_COUNT);
        List<Runnable> tasks = timeSlices.get(slice);
        
        for (Runnable task : tasks) {
            try {
                task.run();
            } catch (Exception e) {
                System.err.println("执行时间片任务失败: " + e.getMessage());
            }
        }
    }

    /**
     * Buckets are searched in order and only the first equal entry is removed; returns false if no
     * bucket held it.
     */
    public boolean removeTask(Runnable task) {
        for (List<Runnable> slice : timeSlices) {
            if (slice.remove(task)) {
                return true;
            }
        }
        return false;
    }
}
