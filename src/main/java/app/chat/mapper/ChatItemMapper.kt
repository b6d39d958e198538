package app.chat.mapper

import app.country.Phone

import app.result2.Converter
import app.result2.Mapper

import phone2.PhoneEntity

class ChatItemMapper : Mapper<PhoneEntity, Phone>,
    Converter<Phone, PhoneEntity> {

    override fun map(from: PhoneEntity): Phone = toDomain(from)

    override fun convert(from: Phone): PhoneEntity = toData(from)

    /**
     * The id is dial code plus number concatenated, so "+90" and "5551234" give "+905551234".
     */
    fun toData(item: Phone): PhoneEntity = with(item) {
        PhoneEntity(
            id = dialCode + number,
            dialCode = dialCode,
            number = number,
            isoCode = isoCode
        )
    }

    /**
     * The entity id is dropped; toData rebuilds it from dial code and number.
     */
    fun toDomain(item: PhoneEntity): Phone = with(item) {
        Phone(
            number = number,
            dialCode = dialCode,
            isoCode = isoCode
        )
    }
}
