/*
 * Shows the generic failure screen by filling the shared error template with fixed title and image
 * resources, letting callers replace only the description.
 */
package work.connect.w.feature.common.common_ui.widget.error.status

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import work.connect.w.R

/**
 * A null descriptionResId falls back to the default description string.
 */
@Composable
fun ErrorSomethingWentWrong(
    @StringRes descriptionResId: Int? = null,
    modifier: Modifier = Modifier,
) = ErrorTemplate(
    modifier = modifier,
    errorDescription = stringResource(
        descriptionResId ?: R.string.smth_went_wrong_description
    ),
    imageDescription = stringResource(R.string.smth_went_wrong_ic_description),
    title = stringResource(R.string.smth_went_wrong_title),
    imageRes = R.drawable.ic_smth_went_wrong
)
