package work.connect.w.core.base.util.extenstions

import android.util.Log

private const val LOG_TAG = "WConnect"

/**
 * Debug log of any value, e.g. `"data changed: ${list.size}".log()`.
 */
fun Any?.log() = log(this)

/**
 * Without this name, both functions would compile to the same static log(Object).
 */
@JvmName("logValue")
fun log(value: Any?) {
    Log.d(LOG_TAG, value.toString())
}
