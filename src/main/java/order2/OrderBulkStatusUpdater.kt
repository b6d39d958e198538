/*
 * Declares a suspending call that sets one status on many orders by id.
 */
package order2

interface OrderBulkStatusUpdater {

    suspend fun updateStatuses(ids: List<String>, status: String)
}
