/*
 * Holds an OrdersByCategoryRepository and is typed as a FeatureNavigator.
 */
package app.order.provider

import app.paging2.OrdersByCategoryRepository

class OrdersByCategoryProvider(
    val ordersByCategoryRepository: OrdersByCategoryRepository
) : FeatureNavigator
