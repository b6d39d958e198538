/*
 * Holds the close icon and the empty-list placeholder as composable lambdas in a singleton object,
 * so every caller shares the same lambda instances.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

// Composable content used by the complaint dialog.
internal object ComplaintDialogComposables {
    @JvmField
    var closeIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.ic_close_description)
        )
    }

    @JvmField
    var emptyListItem: @Composable LazyItemScope.() -> Unit = @Composable {
        EmptyListPlaceHolder()
    }
}
