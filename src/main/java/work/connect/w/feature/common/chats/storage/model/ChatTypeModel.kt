/*
 * Chat kinds, each carrying a fixed integer code in value.
 */
package work.connect.w.feature.common.chats.storage.model

enum class ChatTypeModel(
    val value: Int,
)  {
    Cooperation(0),
    Support(1)
}
