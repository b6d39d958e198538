/*
 * Declares one suspending lookup of a single FaqEntity by ISO code.
 */
package app.lookup

import faq2.FAQEntity as FaqEntity

interface CountryLookup {

    suspend fun getCountry(isoCode: String): FaqEntity
}
