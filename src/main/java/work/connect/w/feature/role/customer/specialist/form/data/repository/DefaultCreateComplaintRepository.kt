/*
 * Submits a new complaint. The domain body is first converted by one mapper into the request
 * payload and sent with a POST. The server's reply is then decoded and mapped back into a domain
 * entity by the second mapper.
 */
package work.connect.w.feature.role.customer.specialist.form.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.url
import app.model.support.CreatedComplaintModel
import app.mapper4.AliasItemMapper
import app.mapper4.SimpleItemMapper
import app.complaint.ComplaintBodyEntity
import app.complaint.CreatedComplaintEntity
import repository.CreateComplaintRepository

internal class DefaultCreateComplaintRepository(
    private val ktorClient: HttpClient,
    private val createdComplaintModelMapper: SimpleItemMapper,
    private val complaintBodyModelMapper: AliasItemMapper
) : CreateComplaintRepository {
    override suspend fun createComplaint(item: ComplaintBodyEntity): CreatedComplaintEntity {
        // The declared CreatedComplaintModel type tells the client what to decode the response
        // body into, so decoding problems come out of this suspend call as exceptions.
        val createComplaint: CreatedComplaintModel =
            ktorClient.post {
                url("/complaint")
                body = complaintBodyModelMapper.convert(item)
            }

        return createdComplaintModelMapper.map(createComplaint)
    }
}
