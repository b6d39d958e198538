/*
 * Holds a phone number with its dial code, ISO code and flag, all empty by default.
 */
package app.country

data class Phone(
    val number: String = "",
    val dialCode: String = "",
    val isoCode: String = "",
    val flag: String = ""
)
