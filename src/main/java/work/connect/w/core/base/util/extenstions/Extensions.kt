/*
 * Small shared helpers: finding the activity behind a Context and blanking its intent, splitting
 * or formatting millisecond durations, naming an object's class, and telling from a LazyListState
 * whether a list scrolls up.
 */
package work.connect.w.core.base.util.extenstions

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import java.util.concurrent.TimeUnit

/**
 * Unwraps ContextWrapper layers recursively until a ComponentActivity is found; any other Context
 * yields null.
 */
fun Context.findActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

fun Context.clearActivityIntent() {
    // Does nothing when no activity is found; otherwise it blanks flags, data and action on the
    // current intent in place.
    findActivity()?.intent?.apply {
        flags = 0
        data = null
        action = null
    }
}

fun millisToHours(millis: Long): Int =
    TimeUnit.MILLISECONDS.toHours(millis).toInt()

/**
 * Gives the minutes within the hour, e.g. 3,900,000 ms is 65 minutes, giving 5.
 */
fun millisToMinutesPart(millis: Long): Int =
    TimeUnit.MILLISECONDS.toMinutes(millis).toInt() % 60


/**
 * Hands three Longs to the format string: total hours (not wrapped at 24), minutes in the hour,
 * and seconds in the minute; 3,725,000 ms with "%02d:%02d:%02d" gives "01:02:05".
 */
fun formatDuration(millis: Long, format: String): String = String.format(
    format,
    TimeUnit.MILLISECONDS.toHours(millis),
    TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
    TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)
)

val defaultValue = 0

private val nonDigits = "[^\\d]".toRegex()

fun Any.simpleClassName() =
    if (!this.javaClass.isAnonymousClass) this.javaClass.simpleName else this.javaClass.name

@Composable
fun LazyListState.isScrollingUp(): Boolean {
    var previousIndex by remember(this) { mutableStateOf(firstVisibleItemIndex) }
    var previousOffset by remember(this) { mutableStateOf(firstVisibleItemScrollOffset) }
    // Compares the first visible index and offset with those seen at the previous evaluation, then
    // stores the current ones. A smaller index counts as up. So does the same index with an equal
    // or smaller offset, so a list at rest reports true.
    return remember(this) {
        derivedStateOf {
            if (previousIndex != firstVisibleItemIndex) {
                previousIndex > firstVisibleItemIndex
            } else {
                previousOffset >= firstVisibleItemScrollOffset
            }.also {
                previousIndex = firstVisibleItemIndex
                previousOffset = firstVisibleItemScrollOffset
            }
        }
    }.value
}

/**
 * Prints message to standard output, tagged with this string (for example a class name).
 */
fun String.println(message: String = "") = kotlin.io.println("$this: $message")
