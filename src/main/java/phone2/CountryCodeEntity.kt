/*
 * Plain country record holding the name, dial code, ISO code and flag, all required strings.
 */
package phone2

data class CountryCodeEntity(
    val name: String,
    val dialCode: String,
    val isoCode: String,
    val flag: String
)
