/*
 * Updates the current user's avatar with a multipart POST to /user/avatar. The form carries either
 * the image file's bytes or, when no file is given, the given url. The form is built first, then
 * the session token is read and sent as a Bearer authorization header, and the response is read as
 * Unit.
 */
package work.connect.w.feature.common.upload.image.data

import imagedata.UploadAvatarRepository
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import java.io.File
import session.UserSessionStorage
import work.connect.w.feature.network.session.jwt.MultipartHttpClientProvider

class DefaultUploadAvatarRepository(
    private val ktorClientProvider: MultipartHttpClientProvider,
    private val userSessionStorage: UserSessionStorage
) : UploadAvatarRepository {

    override suspend fun uploadImage(
        file: File?,
        url: String
    ) {
        val client = ktorClientProvider.httpClient

        val formData = formData {
            // A null file means the avatar is set from the url rather than uploaded.
            if (file == null) {
                append("avatarUrl", url)
            } else {
                // The whole file is read into memory, and its content type is always declared as
                // JPEG whatever the file's real format.
                val image = file.readBytes()

                append(
                    key = "avatar",
                    value = image,
                    headers = Headers.build {
                        append(HttpHeaders.ContentType, "image/jpeg")
                        append(HttpHeaders.ContentDisposition, "filename=avatar")
                    }
                )
            }
        }

        val userSession = userSessionStorage.getSession()
        client.submitFormWithBinaryData<Unit>(formData = formData) {
            url(path = "/user/avatar")

            method = HttpMethod.Post

            headers {
                append(HttpHeaders.Authorization, "Bearer ${userSession.token}")
            }
        }
    }
}
