/*
 * Shows a MessageState's text as a centred error-coloured message, falling back to the generic
 * error string when the message is null.
 */
package work.connect.w.feature.common.common_ui.widget.error

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import result.state.MessageState
import work.connect.w.R

@Composable
fun ErrorMessage(
    errorInfo: MessageState,
    modifier: Modifier = Modifier.fillMaxSize()
) {
    Box(
        modifier = modifier.padding(dimensionResource(id = R.dimen.normal_margin)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = errorInfo.message ?: stringResource(id = R.string.error),
            color = MaterialTheme.colors.error,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
