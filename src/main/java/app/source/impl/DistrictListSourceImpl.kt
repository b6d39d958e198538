/*
 * Implements DistrictListSource, holding a SearchSource supplied at construction.
 */
package app.source.impl

import app.feed.SearchSource
import source.DistrictListSource

class DistrictListSourceImpl(
    private val districtsListRepository: SearchSource
): DistrictListSource {


}
