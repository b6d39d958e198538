/*
 * Reads and writes a JsonObject as a map from string keys to JSON elements. Each direction builds
 * a MapSerializer over String and JsonElementSerializer and runs it on the encoder or decoder
 * after passing that to ObjectUtils. The descriptor copies that map's descriptor under its own
 * serial name.
 */
package app.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject
import util.ObjectUtils

/**
 * Serializer for [JsonObject], written as a map from strings to JSON elements.
 */
public object JsonObjectSerializer : KSerializer<JsonObject> {
    override fun serialize(encoder: Encoder, value: JsonObject) {
        ObjectUtils.asJsonEncoder(encoder)
        // A JsonObject is itself a map of strings to elements, so it goes in unchanged; {"a":1} is
        // written as one key-value entry.
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        ObjectUtils.asJsonDecoder(decoder)
        // The decoded map is wrapped in a new JsonObject.
        return JsonObject(MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder))
    }

    @OptIn(ExperimentalSerializationApi::class)
    object JsonObjectDescriptor : SerialDescriptor by MapSerializer(String.serializer(), JsonElementSerializer).descriptor {
        const val SERIAL_NAME = "kotlinx.serialization.json.JsonObject"
        override val serialName: String = SERIAL_NAME
    }
}
