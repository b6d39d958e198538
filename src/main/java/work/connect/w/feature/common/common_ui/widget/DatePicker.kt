/*
 * Shows the platform date picker limited to minDate through maxDate and opened on selectedDate,
 * which defaults to minDate, then reports the chosen day to onDateChanged as a dd.MM.yyyy string.
 */
package work.connect.w.feature.common.common_ui.widget

import android.app.DatePickerDialog
import android.icu.util.Calendar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import java.text.SimpleDateFormat
import org.threeten.bp.format.DateTimeParseException

@Composable
fun DatePicker(
    minDate: Calendar,
    maxDate: Calendar,
    selectedDate: Calendar = minDate,
    onDateChanged: (String) -> Unit,
) {
    val context = LocalContext.current

    // The listener is remembered per onDateChanged, so recompositions reuse it until the callback
    // changes.
    val listener = remember(onDateChanged) {
        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val c = Calendar.getInstance()
            // The month arrives zero-based from the dialog and Calendar uses the same base, so it
            // passes through unchanged, while the hour and minute keep the current time.
            c.set(year, month, dayOfMonth)
            val date = c.time
            val formatted = try {
                val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
                simpleDateFormat.format(date)
            } catch (e: DateTimeParseException) {
                ""
            }
            onDateChanged(formatted)
        }
    }

    DatePickerDialog(
        context, listener,
        selectedDate.get(Calendar.YEAR),
        selectedDate.get(Calendar.MONTH),
        selectedDate.get(Calendar.DAY_OF_MONTH)
    ).apply {
        datePicker.minDate = minDate.timeInMillis
        datePicker.maxDate = maxDate.timeInMillis
    }.show()
}
