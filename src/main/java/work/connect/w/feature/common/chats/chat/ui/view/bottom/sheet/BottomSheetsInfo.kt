package work.connect.w.feature.common.chats.chat.ui.view.bottom.sheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

/**
 * Declared as a LazyItemScope extension so it can be passed directly as an item inside a lazy
 * list, shown when the chat has no actions.
 */
val noActionsContent: @Composable (LazyItemScope.() -> Unit) = {
    EmptyListPlaceHolder(
        text = stringResource(id = R.string.no_actions_in_chat),
        iconRes = R.drawable.ic_hourglass
    )
}
