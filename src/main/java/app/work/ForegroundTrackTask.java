/*
 * Loads a work spec by id from the WorkDatabase. If the spec exists and its b() check passes, it
 * is recorded in the tracker's K map and L list, and L is then passed to M.b.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import y4.o_2;
import y4.q_2;

public class ForegroundTrackTask implements Runnable {

    public final WorkDatabase database;
    // 当前处理的项
    public final String workSpecId;
    public final androidx.work.impl.foreground.a_2 tracker;

    public ForegroundTrackTask(androidx.work.impl.foreground.a_2 tracker,
                                   WorkDatabase database,
                                   String workSpecId) {
        this.tracker = tracker;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        // 转换成实体，拿到实体中的数据后,再加入队列
        o_2 workSpec = ((q_2) database.v()).h(workSpecId);
        // A null spec, or one failing b(), leaves the tracker untouched.
        if (workSpec != null && workSpec.b()) {
            // The map put, the list add and the M.b call all happen under the lock on H, so code
            // locking H sees them as one step.
            synchronized (tracker.H) {
                tracker.K.put(workSpecId, workSpec);
                tracker.L.add(workSpec);
                tracker.M.b(tracker.L);
            }
        }
    }
}
