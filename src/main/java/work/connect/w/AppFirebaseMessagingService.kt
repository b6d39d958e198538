package work.connect.w

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import java.util.Calendar
import work.connect.w.feature.common.notifications.common.data.model.NotificationNameModel

class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun handleIntent(intent: Intent?) {
        val message = intent?.extras?.getString("message")
        val title = intent?.extras?.getString("title")
        val notificationType = intent?.extras?.getString("notificationType")
        val infoId = intent?.extras?.getString("infoId")
        // The path depends on the type. If notificationType equals OrderCreated's name and infoId
        // is 42, the path is that name twice followed by id=42. The two order price and proposal
        // types give <type>/id=42, and any other value gives type=<type>/<type>.
        val deeplink = Uri.parse(
            "exampleapp://push-notification.example/" + when (notificationType) {
                NotificationNameModel.OrderCreated.name ->
                    "$notificationType/$notificationType/id=$infoId"
                NotificationNameModel.OrderPriceFixed.name,
                NotificationNameModel.OrderProposalForCooperation.name ->
                    "$notificationType/id=$infoId"
                else -> "type=$notificationType/$notificationType"
            }
        )

        // The component pins MainActivity, and the deep-link URI travels as the intent's data.
        val intent = Intent(
            Intent.ACTION_VIEW,
            deeplink,
            this,
            MainActivity::class.java
        )
        intent.flags = 0
        // Channels exist only from API 26. Creating the same id on every push is allowed, and from
        // then on the channel's settings govern vibration and importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "allAppNotifications",
                "All app notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }



        // A null or blank type posts nothing, even though the URI above was already built.
        if (!notificationType.orEmpty().isBlank()) {
            val appProcessInfo = ActivityManager.RunningAppProcessInfo()

            // Fills in this process's importance, which the check below compares against
            // foreground and visible.
            ActivityManager.getMyMemoryState(appProcessInfo)

            val isAppInBackgroundState =
                appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE

            // Notifications are only posted while the app is neither in the foreground nor visible
            if (isAppInBackgroundState) {
                // FLAG_IMMUTABLE is required for PendingIntents from API 31. Request code 0 means
                // pushes with the same URI share one PendingIntent, which FLAG_UPDATE_CURRENT
                // refreshes. Pushes with different URIs get separate ones, because the data takes
                // part in intent matching.
                val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val pendingIntent =
                    PendingIntent.getActivity(this, 0, intent, flag)
                // The vibration pattern reads as 1 s delay, 1 s on, 1 s off, 1 s on. Auto-cancel
                // dismisses the notification once it is tapped.
                val notificationBuilder = NotificationCompat.Builder(
                    this, "allAppNotifications"
                )
                    .setSmallIcon(R.drawable.ic_push)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(message)
                    )
                    .setVibrate(longArrayOf(1000, 1000, 1000, 1000))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setGroup("work.connect.w.notification.group")
                    .setPriority(
                        NotificationCompat.PRIORITY_HIGH
                    )
                    .setColor(resources.getColor(R.color.colorPrimary))

                // The summary shares the child's group key. GROUP_ALERT_CHILDREN lets only the
                // children alert, so the summary appears silently.
                val notificationSummaryBuilder = NotificationCompat.Builder(
                    this, "allAppNotifications"
                )
                    .setGroup("work.connect.w.notification.group")
                    .setSmallIcon(R.drawable.ic_push)
                    .setGroupSummary(true)
                    .setAutoCancel(true)
                    .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                    .setPriority(
                        NotificationCompat.PRIORITY_HIGH
                    )
                    .setColor(resources.getColor(R.color.colorPrimary))

                val notificationCompactSystemService = NotificationManagerCompat.from(this)

                // The current millisecond time cut to Int gives each push its own id, so
                // successive pushes stack rather than replace each other.
                notificationCompactSystemService.notify(
                    Calendar.getInstance().timeInMillis.toInt(),
                    notificationBuilder.build()
                )

                // With a fixed id of 0, the one summary is replaced on every push instead of
                // duplicated.
                notificationCompactSystemService.notify(
                    0,
                    notificationSummaryBuilder.build()
                )
            }
        }

    }


}
