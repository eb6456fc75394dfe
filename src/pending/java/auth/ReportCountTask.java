/*
 * Sizes report batches from preferences and calls DebugFlags.reportBatch when the shared report
 * cache has entries.
 */
package auth;

import utils.PrefsUtil;

    /**
     * 按批次触发上报的任务
     */
    public final class ReportCountTask implements Runnable {
        public final DebugFlags.ReportCounterCallback  callback;

        public ReportCountTask(DebugFlags.ReportCounterCallback debugFlags) {
            this.callback = debugFlags;
        }

        @Override
        public final void run() {
            // 读取批次大小
            DebugFlags debugFlags = this.callback.debugFlags;

            debugFlags.batchSize = PrefsUtil.getLong(debugFlags.context,"reportCount", 100L);
            // Float division then ceiling: 250 cached entries with batch size 100 give 2.5, so
            // batchCount is 3. reportScheduled is cleared only in this branch.
            if (debugFlags.reportCache != null && debugFlags.reportCache.size() > 0) {
                // 计算批次数量
                debugFlags.batchCount = (int) Math.ceil((float) debugFlags.reportCache.size() / debugFlags.batchSize);
                debugFlags.reportBatch();
                // 重置标志
                debugFlags.reportScheduled = false;
            }
        }
    }
