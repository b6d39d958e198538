/*
 * Exposes an OrderFetcher, imported under the alias OrderRepository, as a Provider.
 */
package app.order.provider

import app.paging2.OrderFetcher as OrderRepository

class RepositoryProvider(
    val repository: OrderRepository,
) : Provider
