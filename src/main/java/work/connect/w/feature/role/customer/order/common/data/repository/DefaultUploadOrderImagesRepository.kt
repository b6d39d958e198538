/*
 * Uploads image files for an order as a single multipart POST request, authorised with the token
 * of the stored user session. Each file is read into memory and added as its own form part before
 * the request is sent to the order's images path.
 */
package work.connect.w.feature.role.customer.order.common.data.repository

import domain.UploadImageArrayRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.url
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import session.UserSessionStorage
import java.io.File

internal class DefaultUploadOrderImagesRepository(
    private val ktorHttpClient: HttpClient,
    private val userSessionStorage: UserSessionStorage,
) : UploadImageArrayRepository {

    override suspend fun uploadImage(images: List<File>, orderId: String) {
        ktorHttpClient.submitFormWithBinaryData<Unit>(
            formData = formData {
                // An empty list still sends the request, just with a form that has no parts.
                images.forEach {
                    file ->
                    val image = file.readBytes()
                    this@formData.append(
                        "images",
                        image,
                        headers = Headers.build {
                            // Every part is labelled image/png, whatever the file's real format.
                            append(HttpHeaders.ContentType, "image/png")
                            append(HttpHeaders.ContentDisposition, "filename=${file.name}")
                        }
                    )
                }
            }
        ) {
            url(path = "/order/${orderId}/images")
            method = HttpMethod.Post

            // The session is read when the request is built, so the upload uses the token stored
            // at that moment.
            headers.append(HttpHeaders.Authorization, "Bearer ${userSessionStorage.getSession().token}")
        }
    }
}
