/*
 * One operation history record: an id, its translatable text, and its creation and update time
 * strings.
 */
package app.chat.model

data class OperationHistoryEntity(
    val id: String,
    val text: OperationTextEntity,
    val createdAt: String,
    val updatedAt: String,
)
