/*
 * Turns a CountryCodeModel into a CountryCodeEntity, replacing each null name, dial code, ISO code
 * or flag with an empty string.
 */
package app.mapper5

import app.result2.Mapper
import phone.models.CountryCodeModel
import phone2.CountryCodeEntity

class ContentMapper : Mapper<CountryCodeModel, CountryCodeEntity> {

    override fun map(item: CountryCodeModel): CountryCodeEntity =
        item.run {
            CountryCodeEntity(
                name = name ?: "",
                dialCode = dialCode ?: "",
                isoCode = isoCode ?: "",
                flag = flag ?: ""
            )
        }
}
