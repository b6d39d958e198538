/*
 * ChatRepository implementation built on a Ktor HttpClient, declaring no members of its own.
 */
package app.chats.repository

import io.ktor.client.HttpClient
import repository.ChatRepository

class KtorChatModule(
    ktorClient: HttpClient,
) : ChatRepository
