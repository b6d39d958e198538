/*
 * Declares one suspending call that returns the country list as FaqEntity items.
 */
package app.lookup

import faq2.FAQEntity as FaqEntity

interface CountryListProvider {

    suspend fun getCountries(): List<FaqEntity>
}
