package work.connect.w.feature.role.customer.shared_info.common_order.data.repository

import io.ktor.client.HttpClient
import mapper.DtoToDomainMapper

/**
 * Declares no members beyond the client and mapper it holds.
 */
internal class DefaultServiceIndustryItemsListRepository(
    private val client: HttpClient,
    private val mapper: DtoToDomainMapper
) {
}
