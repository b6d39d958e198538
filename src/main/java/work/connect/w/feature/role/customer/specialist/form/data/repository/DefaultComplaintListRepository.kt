/*
 * Fetches the list of complaint types from the server, decodes it into ComplaintListModel and
 * turns each returned item into a domain entity through the injected mapper.
 */
package work.connect.w.feature.role.customer.specialist.form.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.url
import app.model.support.ComplaintListModel
import app.mapper4.TranslatableItemMapper
import app.complaint.ComplaintEntity
import repository.ComplaintListRepository

internal class DefaultComplaintListRepository(
    private val ktorClient: HttpClient,
    private val complaintModelMapper: TranslatableItemMapper
) : ComplaintListRepository {
    override suspend fun getComplaintList(): List<ComplaintEntity> {
        val model: ComplaintListModel = ktorClient.get {
            url("/complaint/type/list")
        }

        // Items are mapped one by one in the server's order, so an empty list from the server
        // gives an empty result.
        return model.items.map(complaintModelMapper::map)
    }
}
