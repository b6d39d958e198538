package app.source.impl

import app.feed.SearchSource

class DistrictListSourceImpl(
    private val districtsListRepository: SearchSource
): DistrictListSource {


}
