/*
 * Turns a stored country code entity into a domain country code for display.
 */
package app.chat.mapper

import app.country.CountryCode

import app.result2.Mapper

import phone2.CountryCodeEntity

import work.connect.w.core.base.data.ImageVO

class AvatarModelMapper : Mapper<CountryCodeEntity, CountryCode> {

    /**
     * Name, dial code and ISO code are copied as is, and the flag string is wrapped as an image
     * URL.
     */
    override fun map(item: CountryCodeEntity): CountryCode = item.run {
        CountryCode(
            name = name,
            dialCode = dialCode,
            isoCode = isoCode,
            flag = ImageVO.Url(flag)
        )
    }
}
