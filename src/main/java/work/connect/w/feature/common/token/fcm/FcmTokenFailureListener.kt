/*
 * Turns a Task failure callback into a coroutine result, so any reported exception is thrown at
 * the suspended caller.
 */
package work.connect.w.feature.common.token.fcm

import com.google.android.gms.tasks.OnFailureListener
import fcmtoken.FcmToken
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class FcmTokenFailureListener(
    private val continuation: Continuation<FcmToken?>
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }

}
