package app.order.repository

import app.domain.list.ListFetcher
import app.provider.SingletonProvider
import app.translation.TitledItem

/**
 * The cities an order can be placed in.
 */
interface CitiesRepository : ListFetcher<SingletonProvider, TitledItem>
