/*
 * Wraps the cancelling of one notification on a SystemForegroundService as a Runnable, capturing
 * the service and id so the cancel can run later.
 */
package app.work;

import androidx.work.impl.foreground.SystemForegroundService;

public class CancelNotificationTask implements Runnable {

    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationTask(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        service.I.cancel(notificationId);
    }
}
