/*
 * Marker interface with no members, which DeleteChatUseCase implements.
 */
package app.chatdomain

internal interface ChatUseCase {
}
