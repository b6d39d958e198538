package work.connect.w.feature.common.chats.chat.ui.view

import g0.c0_2

class OpenSheetAction(
    sheetState: c0_2
) {
    private val sheetState: c0_2 = sheetState

    /**
     * Suspends until the sheet call on c0_2 returns, so it must run inside a coroutine.
     */
    suspend operator fun invoke() {
        sheetState.m()
    }

}
