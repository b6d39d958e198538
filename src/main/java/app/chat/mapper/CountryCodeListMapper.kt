/*
 * Maps a list of country code entities to domain country codes with mapItems and the injected
 * single-item mapper.
 */
package app.chat.mapper

import app.country.CountryCode

import app.result2.Mapper

import mapping.mapItems

import phone2.CountryCodeEntity

class CountryCodeListMapper(
    private val countryCodeEntityMapper: AvatarModelMapper
) : Mapper<List<CountryCodeEntity>, List<CountryCode>> {

    override fun map(item: List<CountryCodeEntity>): List<CountryCode> = item.mapItems(countryCodeEntityMapper)
}
