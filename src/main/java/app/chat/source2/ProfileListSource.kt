/*
 * Suspending contract for loading a FaqEntity list, wrapped in UiState.
 */
package app.chat.source2

import app.result2.UiState

import faq2.FAQEntity as FaqEntity

interface ProfileListSource {
    suspend fun fetchProfileList(): UiState<out List<FaqEntity>>
}
