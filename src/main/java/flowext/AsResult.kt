package flowext

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Ends the flow quietly when it fails, logging the error, so one failing row flow does not take
 * the whole list down with it.
 */
fun <T> Flow<T>.asResult(): Flow<T> = catch { e -> Log.e("asResult", "flow failed", e) }
