/*
 * Holds a country's name, dial code, ISO code and flag image, with Turkey's values as defaults.
 */
package app.country

import work.connect.w.core.base.data.ImageVO

data class CountryCode(
    val name: String = "Turkey",
    val dialCode: String = "+90",
    val isoCode: String = "TR",
    val flag: ImageVO = ImageVO.Url("https://backend.flags.example/files/country-flags/tr.svg")
)
