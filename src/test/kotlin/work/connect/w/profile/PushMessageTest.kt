/*
 * Drives the app's messaging service under Robolectric. A message's data pairs are put as extras
 * on a receive intent and handed to the service's handleIntent. The notifications it posts are
 * then read back from the shadow NotificationManager. The process importance is set first through
 * the shadow ActivityManager, because the tests show that a foreground importance suppresses
 * posting. Each delivery builds and creates a fresh service.
 */
package work.connect.w.profile

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import work.connect.w.AppFirebaseMessagingService
import work.connect.w.MainActivity
import work.connect.w.testing.AppTest

/** Job 24: a push message, as the messaging host hands it to the app's service, becomes a notification with its link. */
class PushMessageTest : AppTest() {

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so it is read on every access and the assertions see every notification posted up
     * to that point.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * Reports this process as the only one running, with the given importance. Call it before
     * deliver so the service sees the intended state.
     */
    private fun appIn(importance: Int) {
        val activityManager = context.getSystemService(ActivityManager::class.java)
        shadowOf(activityManager).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid()
            processName = context.packageName
            this.importance = importance
        }))
    }

    /** What the messaging host delivers: the message's data as the intent's extras. */
    private fun deliver(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        // Every pair becomes a string extra on the receive intent, which is the shape in which the
        // message's data arrives.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").apply { data.forEach { (k, v) -> putExtra(k, v) } })
    }

    @Test
    fun aMessageWithATypeInTheBackgroundPostsItsNotificationAndLink() {
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        deliver("notificationType" to "OrderCreated", "infoId" to "order42", "title" to "New order", "message" to "Plumbing in Kadikoy")
        deliver("notificationType" to "OrderInWork", "infoId" to "order43", "title" to "In work", "message" to "Your order is in work")

        // Group summaries are dropped so only per-message notifications count. Sorting by text
        // gives a fixed order, however the notifications were posted.
        val posted = notifications.allNotifications.filter { !it.isGroupSummary }.sortedBy { it.extras.getString("android.text") }
        assertEquals(listOf("Plumbing in Kadikoy", "Your order is in work"), posted.map { it.extras.getString("android.text") })
        assertEquals("New order", posted[0].extras.getString("android.title"))
        // The content intent's saved intent is what a tap would start. Its data string carries the
        // message's type and, when there is one, its infoId.
        val links = posted.map { shadowOf(it.contentIntent).savedIntent }
        assertEquals(
            listOf(
                "exampleapp://push-notification.example/OrderCreated/OrderCreated/id=order42",
                "exampleapp://push-notification.example/type=OrderInWork/OrderInWork",
            ),
            links.map { it.dataString },
        )
        // Both links are ACTION_VIEW intents aimed at MainActivity, the same shape DeepLinkTest
        // hands to onNewIntent.
        assertTrue(links.all { it.action == Intent.ACTION_VIEW && it.component?.className == MainActivity::class.java.name })
    }

    @Test
    fun aMessageWithoutATypeOrWhileTheAppIsShownPostsNothing() {
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        // Without notificationType the message is dropped, even though the app is in the
        // background.
        deliver("infoId" to "order42", "title" to "Silent", "message" to "No type")
        // Switching to foreground before the second delivery means even a fully typed message
        // posts nothing, so the total stays at zero.
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        deliver("notificationType" to "OrderCreated", "infoId" to "order42", "title" to "Shown", "message" to "In the app")
        assertEquals(0, notifications.allNotifications.size)
    }
}
