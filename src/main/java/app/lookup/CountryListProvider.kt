package app.lookup

import faq2.FaqEntity

/**
 * Supplies the full list of country entries.
 */
interface CountryListProvider {

    suspend fun getCountries(): List<FaqEntity>
}
