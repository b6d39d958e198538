/*
 * Uploads image files for one service as a multipart form, with a bearer token taken from the
 * current session. Each file is read fully into memory and added as its own part under the shared
 * key "images". One POST then carries all parts to the service's images endpoint. The reply is
 * read as Unit, so nothing is returned.
 */
package work.connect.w.feature.role.specialist.service_settings.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import session.UserSessionStorage
import work.connect.w.feature.role.specialist.service_settings.domain.repository.UploadServiceImageRepository
import java.io.File

internal class DefaultUploadServiceImageRepository(
    private val ktorHttpClient: HttpClient,
    private val userSessionStorage: UserSessionStorage
) : UploadServiceImageRepository {

    override suspend fun uploadImage(
        files: List<File>,
        serviceId: String
    ) {
        val formData = formData {
            files.forEach { file ->
                val byteArray = file.readBytes()
                append(
                    key = "images",
                    value = byteArray,
                    headers = Headers.build {
                        // Each part is labelled image/png whatever the file's actual format.
                        append(HttpHeaders.ContentType, "image/png")
                        append(HttpHeaders.ContentDisposition, "filename=${file.name}")
                    }
                )
            }
        }
        // The session token is read after the form is built and is attached only to this request.
        val token = userSessionStorage.getSession().token
        ktorHttpClient.submitFormWithBinaryData<Unit>(
            formData = formData,
            block = {
                url(path = "/service/$serviceId/images/")
                method = HttpMethod.Post
                headers {
                    append(
                        name = HttpHeaders.Authorization,
                        value = "Bearer $token"
                    )
                }
            }
        )
    }


}
