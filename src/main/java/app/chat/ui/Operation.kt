/*
 * Describes a chat operation with its raw type, translatable text, values, ActionType and a value;
 * every field has a default, with actionType falling back to NotRecognized.
 */
package app.chat.ui

import app.locale.mapper.TranslatableText
import work.connect.w.feature.common.chats.common.ui.data.messages.ActionType

data class Operation(
    val type: String = "",
    val text: TranslatableText = TranslatableText(),
    val values: List<String> = emptyList(),
    val actionType: ActionType = ActionType.NotRecognized,
    val value: String = ""
)
