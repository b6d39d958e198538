package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.screens.feedback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

// List item shown when there are no feedbacks.
private val emptyStateItem: @Composable LazyItemScope.() -> Unit = {
    EmptyListPlaceHolder()
}
