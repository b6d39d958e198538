package work.connect.w.feature.common.list.pagination.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import result.state.MessageState
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.FullScreenLoader
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog

/**
 * A utility object containing a set of composable lambdas for use in lazy column layouts.
 * Each lambda defines how to display specific UI elements (e.g., empty state, loader, error dialog, and placeholder).
 */
object PagingLazyColumnComposables {

    /**
     * Lambda for displaying an empty state placeholder in a lazy column.
     * Includes a placeholder with theme-aligned padding.
     */
    val emptyStateItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        EmptyListPlaceHolder(
            modifier = Modifier.padding(MaterialTheme.spacing.small),
            text = stringResource(id = R.string.empty_state),
            image = R.drawable.ic_no_orders
        )
    }

    /**
     * Lambda for displaying a full-screen loading indicator in a lazy column.
     * Occupies the full width of the parent.
     */
    val loaderItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        FullScreenLoader(visible = true, Modifier.fillParentMaxWidth())
    }

    /**
     * Lambda for displaying an error dialog.
     * The dialog is visible initially and can be dismissed by the user.
     */
    val errorDialogLambda: @Composable ((MessageState) -> Unit) = { message ->
        val isDisplay = remember { mutableStateOf(true) }
        AnimatedVisibility(visible = isDisplay.value) {
            // The visibility flag is remembered per call site, so once dismissed the dialog stays
            // hidden for as long as this lambda remains in the composition, even if a new message
            // arrives. Dismissing flips the flag from true to false; nothing here sets it back to
            // true. AnimatedVisibility plays an exit animation rather than removing the dialog at
            // once. Showing a later error again requires this lambda to leave the composition and
            // re-enter it, which creates a fresh flag.
            ErrorDialog(
                error = message,
                onDismissClick = { isDisplay.value = isDisplay.value.not() }
            )
        }
    }

    /**
     * Lambda for displaying a placeholder item in a lazy column.
     */
    val placeholderItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        LoadingItem()
    }

}
