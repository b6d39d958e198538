/*
 * Implements CityListSource, holding a CityRepository supplied at construction.
 */
package app.source.impl

import app.feed.CityRepository
import source.CityListSource

class CityListSourceImpl(
    private val cityListRepository: CityRepository
): CityListSource {

    }
