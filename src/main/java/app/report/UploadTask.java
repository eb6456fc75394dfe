/*
 * Runs one report cycle on whatever thread executes it. mergeQueue combines stored and new
 * entries, upload posts them, and a JSON reply whose code is 0 clears the log file. Any other
 * outcome writes the queue back through saveQueue so a later run can try again.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.util2.AppUtils;

import org.json.JSONObject;

public final class UploadTask implements Runnable {
    public final Context context;
    public final List items;
    public final int type;

    /**
     * The list is stored as given. type tells mergeQueue and saveQueue how to filter: -1 keeps
     * only entries with a non-zero rt, 0 keeps all of them.
     */
    public UploadTask(Context context, int type, ArrayList list) {
        this.context = context;
        this.items = list;
        this.type = type;
    }

    @Override
    public final void run() {
        int type = this.type;
        Context context = this.context;
        try {
            ConcurrentLinkedQueue queue = LogReporter.mergeQueue(context, type, this.items);
            // If the queue is empty, nothing is sent and nothing is saved.
            if (!queue.isEmpty()) {
                String response = LogReporter.upload(context, queue);
                JSONObject result = null;
                // code starts at -1, so an empty reply, a reply that is not JSON, or one without a
                // code counts as a failure.
                int code = -1;
                try {
                    if (!TextUtils.isEmpty(response)) {
                        result = new JSONObject(response);
                        code = result.getInt("code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null && code == 0) {
                    // On success both the file and the queue are emptied, so the sent entries are
                    // not sent again.
                    AppUtils.writeLogFile(context, "");
                    queue.clear();
                } else {
                    // Upload failed: keep the entries for the next attempt
                    LogReporter.saveQueue(context, queue, type);
                }
            }
        } catch (Throwable e) {
            // Throwable is caught, so an error in any step ends the run quietly and does not kill
            // the thread running it.
            e.printStackTrace();
        }
    }
}
