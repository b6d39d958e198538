/*
 * Adapts the sheet-type callback into a no-argument handler that always requests the
 * FunctionalityOfChatSheet bottom sheet.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import work.connect.w.feature.common.chats.chat.ui.data.BottomSheetType

internal class FunctionalitySheetAction(
    private val onSheetType: (BottomSheetType) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSheetType.invoke(BottomSheetType.FunctionalityOfChatSheet)
    }
}
