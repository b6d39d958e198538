/*
 * Packages the toolbar's state and callbacks into a (Composer, Int) content lambda that renders
 * ChatToolBar with them.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import androidx.compose.runtime.Composer
import toolbar.ChatToolBarState
import work.connect.w.feature.common.chats.chat.ui.data.BottomSheetType

internal class ChatToolBarContent(
    private val state: ChatToolBarState,
    private val onBack: () -> Unit,
    private val onSheetType: (BottomSheetType) -> Unit,
    private val onAction: () -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The composer passed in is used, but the changed argument is ignored; the captured
        // changedFlags goes on with its lowest bit forced on, so 6 becomes 7.
        ChatToolBar(
            state,
            onBack,
            onSheetType,
            onAction,
            composer,
            changedFlags or 1
        )
    }
}
