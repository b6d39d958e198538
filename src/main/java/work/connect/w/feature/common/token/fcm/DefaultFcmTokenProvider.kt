package work.connect.w.feature.common.token.fcm

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import fcmtoken.FcmToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import fcm.FcmTokenProvider

class DefaultFcmTokenProvider : FcmTokenProvider {

    /**
     * Turns the callback-based Firebase token Task into a suspend call. A missing result or an
     * unsuccessful task with no exception yields null.
     */
    override suspend fun load(context: Context): FcmToken? = suspendCoroutine { continuation ->
        var firebaseMessaging: FirebaseMessaging?

        synchronized(FirebaseMessaging::class.java) {
            // Lookup of the messaging instance for the default app is serialised on the
            // FirebaseMessaging class lock.
            firebaseMessaging = FirebaseMessaging.getInstance()
        }

        val currentToken = firebaseMessaging!!.token

        // The completion listener fires for every outcome; a failure with an exception is resumed
        // by the failure listener alone. Any throw while reading the result is passed to the caller
        // as an exception.
        currentToken.addOnCompleteListener { task ->
            try {
                if (!task.isSuccessful) {
                    val exception = task.exception

                    if (exception == null) {
                        continuation.resume(null)
                    }
                    return@addOnCompleteListener
                }

                val token = task.result
                continuation.resume(token?.let { FcmToken(it) })
            } catch (error: Throwable) {
                continuation.resumeWithException(error)
            }
        }.addOnFailureListener(
            FcmTokenFailureListener(continuation)
        )
    }

}
