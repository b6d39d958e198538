package work.connect.w.feature.common.chats.common.data.model

import id.JsonField

/**
 * Each value string duplicates its JsonField name; keep both in step when renaming.
 */
enum class MessageTypeModel(val value: String) {

    @JsonField("operation") OPERATION("operation"),
    @JsonField("text") TEXT("text")
}
