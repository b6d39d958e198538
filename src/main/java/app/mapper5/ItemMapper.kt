/*
 * Maps phone data both ways: map turns each null field into an empty string, while convert passes
 * only number and ISO code back to PhoneModel, dropping dial code and flag.
 */
package app.mapper5

import app.result2.Converter
import app.result2.Mapper
import phone.models.PhoneModel
import phone2.PhoneEntity

class ItemMapper : Mapper<PhoneModel, PhoneEntity>, Converter<PhoneEntity, PhoneModel> {

    override fun map(item: PhoneModel): PhoneEntity = item.toItem()

    private fun PhoneModel.toItem() = PhoneEntity(
        number = number ?: "",
        isoCode = isoCode ?: "",
        dialCode = dialCode ?: "",
        flag = flag ?: ""
    )

    override fun convert(item: PhoneEntity): PhoneModel =
        PhoneModel(
            number = item.number,
            isoCode = item.isoCode
        )
}
