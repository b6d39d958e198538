/*
 * Writes and reads the JSON null literal as the JsonNull singleton. Each direction first passes
 * the encoder or decoder to ObjectUtils, then encodes or decodes a bare null; reading fails unless
 * the next value is null.
 */
package app.json

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.internal.JsonDecodingException
import util.ObjectUtils

/**
 * Serializer for [JsonNull].
 */
public object JsonNullSerializer: KSerializer<JsonNull> {
    override fun serialize(encoder: Encoder, value: JsonNull) {
        ObjectUtils.asJsonEncoder(encoder)
        encoder.encodeNull()
    }

    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKind.ENUM)

    override fun deserialize(decoder: Decoder): JsonNull {
        ObjectUtils.asJsonDecoder(decoder)
        // decodeNotNullMark is true when the next value is not null, so input such as 0 rejects
        // here before decodeNull consumes anything.
        if (decoder.decodeNotNullMark()) throw JsonDecodingException("Expected 'null' literal")
        decoder.decodeNull()
        return JsonNull
    }
}
