package work.connect.w.feature.common.auth.facebook

import com.facebook.internal.CallbackManagerImpl
import n6.g_2

/**
 * Utility class for handling Facebook authentication.
 */
object FacebookUtil {
    /**
     * One shared manager, so the callback registered in init and the results dispatched in
     * onActivityResult use the same instance.
     */
    val callbackManager: g_2 by lazy {
        CallbackManagerImpl()
    }
}
