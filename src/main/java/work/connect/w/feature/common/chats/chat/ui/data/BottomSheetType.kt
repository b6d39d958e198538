/*
 * Lists the kinds of bottom sheet the chat screen can show.
 */
package work.connect.w.feature.common.chats.chat.ui.data

enum class BottomSheetType {
    ActionsInChatSheet,
    FunctionalityOfChatSheet
}
