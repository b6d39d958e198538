/*
 * Renders the forbidden error state by filling ErrorTemplate with a fixed title, icon and icon
 * description, plus a description the caller may override.
 */
package work.connect.w.feature.common.common_ui.widget.error.status

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import work.connect.w.R

@Composable
fun ErrorForbidden(
    @StringRes descriptionRes: Int? = null,
    modifier: Modifier = Modifier
) {
    // A null descriptionRes falls back to the default forbidden description text.
    val description: String = stringResource(
        id = descriptionRes ?: R.string.forbidden_description
    )
    val title: String = stringResource(id = R.string.forbidden_title)

    ErrorTemplate(
        modifier = modifier,
        errorDescription = description,
        imageDescription = stringResource(id = R.string.forbidden_ic_description),
        title = title,
        imageRes = R.drawable.ic_forbidden
    )
}
