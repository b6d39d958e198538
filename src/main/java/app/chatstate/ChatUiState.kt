/*
 * Chat screen states; WithCount and ScrollToMessage carry a number.
 */
package app.chatstate

/**
 * Subclasses are plain classes, so two instances never compare equal.
 */
sealed class ChatUiState {
    class Failure : ChatUiState()
    class Loading : ChatUiState()
    class Empty : ChatUiState()
    class WithCount(val count: Int) : ChatUiState()
    class AttemptToSendPhoneInChat : ChatUiState()
    class Settled : ChatUiState()
    class ScrollToMessage(val index: Int) : ChatUiState()
}
