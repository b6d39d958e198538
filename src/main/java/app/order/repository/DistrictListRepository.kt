package app.order.repository

import app.domain.list.ListFetcher
import app.location.model.City
import app.translation.TitledItem

/**
 * The districts of one city.
 */
interface DistrictListRepository : ListFetcher<City, TitledItem>
