package work.connect.w.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Firebase Cloud Messaging at the SDK's boundary: the token a device gets from Google's servers.
 * Sign-in, sign-up and password reset send it (DefaultFcmTokenProvider); here the tree has no google-services config
 * (FirebaseApp can't start) and Google can't be reached. Use with
 * `@Config(shadows = [FcmStandIn::class], instrumentedPackages = ["com.google.firebase.messaging"])`.
 */
@Implements(FirebaseMessaging::class)
class FcmStandIn {
    @Implementation
    fun getToken(): Task<String> = failure?.let { Tasks.forException<String>(it) } ?: Tasks.forResult(TOKEN)

    companion object {
        const val TOKEN = "fcm-token-of-this-device"

        /** When set, the token request fails with it (say, no network). */
        var failure: Exception? = null

        /** The messaging client, made without a FirebaseApp (its methods the app calls are the stand-in's). */
        private val messaging: FirebaseMessaging by lazy {
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            val made = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, FirebaseMessaging::class.java) as FirebaseMessaging
            // Robolectric finds an instance's shadow in the field its instrumentation adds (no constructor ran to fill it).
            FirebaseMessaging::class.java.getDeclaredField("__robo_data__").apply { isAccessible = true }.set(made, FcmStandIn())
            made
        }

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging = messaging
    }
}
