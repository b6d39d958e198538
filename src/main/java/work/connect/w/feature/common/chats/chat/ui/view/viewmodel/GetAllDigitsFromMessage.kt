/*
 * Returns all regex matches in the message as strings, computed in a child coroutine that is
 * awaited at once.
 */
package work.connect.w.feature.common.chats.chat.ui.view.viewmodel

import kotlin.sequences.toList
import kotlin.text.Regex
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Collects the groups of digits found in the message.
 */
internal suspend fun CooperationChatScreenViewModel.getAllDigitsFromMessage(
    message: String,
) = coroutineScope {
    // The first alternative matches a digit run plus the next character, so "call 12 34-5" yields
    // "12 " and "34-", and the trailing "5" is dropped.
    val asyncList = async { Regex("[0-9]+.|[0-9]+\\s[0-9]+-").findAll(message).map { it.value }.toList() }
    asyncList.await()
}
