/*
 * Declares a suspending source that returns country-code entities as a list.
 */
package app.tags.source

import phone2.CountryCodeEntity

interface TagListSource {
    suspend fun loadTags(): List<CountryCodeEntity>
}
