/*
 * Sends a chat message's attached file to the server as a multipart POST to that chat's upload
 * path, authorised with the stored session token as a bearer header.
 */
package work.connect.w.feature.common.upload.image.data

import app.chat.entity.SendMessageEntity
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import repository.UploadChatMediaRepository
import session.UserSessionStorage
import work.connect.w.feature.network.session.jwt.MultipartHttpClientProvider

class DefaultUploadChatMediaRepository(
    private val ktorClientProvider : MultipartHttpClientProvider,
    private val userSessionStorage: UserSessionStorage,

):UploadChatMediaRepository {

    override suspend fun uploadChatMedia(sendMessageEntity: SendMessageEntity)
    {
        val mClient = ktorClientProvider.httpClient
        val formData = formData {
            // With no file, the form has no parts, but the request is still sent.
            if (sendMessageEntity.file != null) {
                // The whole file is read into memory before the request is built.
                val image = sendMessageEntity.file.readBytes()
                val headers = Headers.build {
                    append(HttpHeaders.ContentType, "image/jpeg")
                    append(HttpHeaders.ContentDisposition, "filename=avatar")
                }
                append("chats_media", image, headers)
            }
        }

        val request = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            body = MultiPartFormDataContent(formData)
            url(path = "/chats/${sendMessageEntity.chatId}/upload")
            method = HttpMethod.Post
           // The session is read while the request is being built, so each upload uses the token
           // stored at that moment.
           var userSession = userSessionStorage.getSession()
            headers {
                append(HttpHeaders.Authorization, "Bearer ${userSession.token}")
            }
        }

        // Exceptions thrown by the client propagate to the caller, and
        // DefaultUploadChatMediaUseCase turns them into Completion.Error.
        mClient.request<Unit>(request)
    }
}
