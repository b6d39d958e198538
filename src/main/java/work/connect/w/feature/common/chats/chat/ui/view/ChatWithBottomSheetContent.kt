/*
 * Adapts a content function that takes the view model and close callback into a (Composer, Int)
 * lambda.
 */
package work.connect.w.feature.common.chats.chat.ui.view

import androidx.compose.runtime.Composer
import work.connect.w.feature.common.chats.chat.ui.view.viewmodel.CooperationChatScreenViewModel

internal class ChatWithBottomSheetContent(
    private val content: (CooperationChatScreenViewModel, () -> Unit, Composer, Int) -> Unit,
    private val viewModel: CooperationChatScreenViewModel,
    private val onClose: () -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: leave the group as it is
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content(
                viewModel,
                onClose,
                composer,
                8 or ((flags shr 9) and 0x380)
            )
        }
    }
}
