/*
 * Shows the offline error screen by passing fixed no-internet strings and image to the shared
 * error template.
 */
package work.connect.w.feature.common.common_ui.widget.error.status

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R

@Composable
fun NoInternetError() {
    // No modifier is passed, so the template's default Modifier applies.
    ErrorTemplate(
        errorDescription = stringResource(R.string.no_internet_description) ,
        imageDescription = stringResource(R.string.no_internet_ic_description),
        title = stringResource(R.string.no_internet_title),
        imageRes = R.drawable.ic_no_internet
    )
}
