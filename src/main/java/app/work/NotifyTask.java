/*
 * Posts a notification under a given id through a SystemForegroundService, wrapped as a Runnable
 * so the post can be scheduled later.
 */
package app.work;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public class NotifyTask implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public NotifyTask(SystemForegroundService service, int notificationId,
                          Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void run() {
        // CancelNotificationTask removes it later by passing this same id.
        service.I.notify(notificationId, notification);
    }
}
