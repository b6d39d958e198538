package work.connect.w.feature.common.list.pagination.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import result.state.MessageState
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.FullScreenLoader
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialog

/**
 * A utility object containing a set of composable lambdas for use in lazy row layouts.
 * Each lambda defines how to display specific UI elements (e.g., empty state, loader, error dialog, and placeholder).
 */
object PagingLazyRowComposables {

    /**
     * Lambda for displaying an empty state placeholder in a lazy row.
     * Includes a fixed-size placeholder with theme-aligned padding.
     */
    val emptyStateItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        EmptyListPlaceHolder(
            modifier = Modifier
                .size(325.dp)
                .padding(MaterialTheme.spacing.small),
            text = stringResource(id = R.string.empty_state),
            image = R.drawable.ic_no_orders
        )
    }

    /**
     * Lambda for displaying a full-screen loading indicator in a lazy row.
     * Occupies the full width of the parent on a solid background.
     */
    val loaderItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        FullScreenLoader(visible = true, Modifier.fillParentMaxWidth().background(Color.White))
    }

    /**
     * Lambda for displaying an error dialog.
     * The dialog is visible initially and can be dismissed by the user.
     */
    val errorDialogLambda: @Composable ((MessageState) -> Unit) = { message ->
        val isDisplay = remember { mutableStateOf(true) }
        AnimatedVisibility(visible = isDisplay.value) {
            // The flag is remembered per call site and is only ever flipped from true to false by
            // dismissal, so a later MessageState passed to the same composition is not shown. The
            // dialog reappears only after this lambda leaves the composition and is composed again
            // with a fresh flag. AnimatedVisibility fades the dialog out instead of removing it
            // instantly. The row variant behaves the same as the column one, so a change to the
            // dismissal rules in one should be matched in the other to keep both lists consistent.
            ErrorDialog(
                error = message,
                onDismissClick = { isDisplay.value = isDisplay.value.not() }
            )
        }
    }

    /**
     * Lambda for displaying a placeholder item in a lazy row.
     */
    val placeholderItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        RowLoadingItem()
    }

}
