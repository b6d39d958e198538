package work.connect.w.feature.common.auth.facebook

import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl

/**
 * Utility class for handling Facebook authentication.
 */
object FacebookUtil {
    /**
     * One shared manager, so the callback registered in init and the results dispatched in
     * onActivityResult use the same instance.
     */
    val callbackManager: CallbackManager by lazy {
        CallbackManagerImpl()
    }
}
