/*
 * Writes and reads a JsonPrimitive. Writing branches on the value: JsonNull goes through
 * JsonNullSerializer, anything else through JsonLiteralSerializer. Reading decodes one whole JSON
 * element from the decoder returned by ObjectUtils and returns it only if it is a JsonPrimitive.
 */
package app.json

import exceptions.JsonExceptions
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import util.ObjectUtils

/**
 * Serializer for [JsonPrimitive]: [JsonNull] is written through [JsonNullSerializer],
 * any other primitive through [JsonLiteralSerializer].
 */
internal object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        ObjectUtils.asJsonEncoder(encoder)
        // Any value other than JsonNull must be a JsonLiteral, or the cast throws
        // ClassCastException.
        when (value) {
            is JsonNull -> encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
            else -> encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val result = ObjectUtils.asJsonDecoder(decoder).decodeJsonElement()
        // The element is fully decoded before the check, so input [1] yields an array and throws,
        // passing -1, the actual class and the element's text.
        if (result !is JsonPrimitive) throw JsonExceptions.jsonDecodingException(-1, "Unexpected JSON element, expected JsonPrimitive, had ${result::class}", result.toString())
        return result
    }
}
