/*
 * Gathers items in a concurrent queue and passes them to batchConsumer in lists of at most
 * batchSize. Every add or addAll checks whether batchSize items are waiting or maxWaitTime ms have
 * passed since the last non-empty batch, and if so it drains one batch. flush drains batches until
 * the queue is empty.
 */
package syriria.gameContent.timer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

public class BatchProcessor<T> {
    private final Queue<T> queue = new ConcurrentLinkedQueue<>();
    private final Consumer<List<T>> batchConsumer;
    private final int batchSize;
    private final int maxWaitTime; // 最大等待时间(ms)
    /**
     * Because this starts at 0, the time test passes on the first add, so the first task is handed
     * over at once as a batch of one.
     */
    private long lastProcessTime = 0;

    public BatchProcessor(Consumer<List<T>> batchConsumer, int batchSize, int maxWaitTime) {
        this.batchConsumer = batchConsumer;
        this.batchSize = batchSize;
        this.maxWaitTime = maxWaitTime;
    }

    public void add(T task) {
        queue.offer(task);
        if (shouldProcess()) {
            processBatch();
        }
    }

    public void addAll(Collection<T> tasks) {
        queue.addAll(tasks);
        if (shouldProcess()) {
            processBatch();
        }
    }

    private void processBatch() {
        List<T> batch = new ArrayList<>(batchSize);
        T task;
        while (batch.size() < batchSize && (task = queue.poll()) != null) {
            batch.add(task);
        }

        if (!batch.isEmpty()) {
            // If the consumer throws, that batch is printed and dropped, not re-queued, and
            // lastProcessTime still moves forward.
            try {
                batchConsumer.accept(batch);
            } catch (Exception e) {
                System.err.println("批处理执行失败: " + e.getMessage());
                e.printStackTrace();
            }
            lastProcessTime = System.currentTimeMillis();
        }
    }

    private boolean shouldProcess() {
        long currentTime = System.currentTimeMillis();
        return queue.size() >= batchSize ||
               (currentTime - lastProcessTime >= maxWaitTime && !queue.isEmpty());
    }

    public void flush() {
        // Each pass takes at most batchSize items, so 25 queued with batchSize 10 take three
        // passes: 10, 10 and 5.
        while (!queue.isEmpty()) {
            processBatch();
        }
    }

    public int size() {
        return queue.size();
    }
}
