package app.source.impl

import app.feed.CityRepository

class CityListSourceImpl(
    private val cityListRepository: CityRepository
): CityListSource {

    }
