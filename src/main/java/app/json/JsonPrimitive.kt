package app.json

import kotlinx.serialization.Serializable

/**
 * A literal JSON value; JSON null is represented by the `JsonNull` subclass.
 */
@Serializable(with = JsonPrimitiveSerializer::class)
public sealed class JsonPrimitive : JsonElement() {
    /**
     * Text content of this element.
     */
    public abstract val content: String
    /**
     * Prints the raw content, with no added quotes or escaping.
     */
    public override fun toString(): String = content
}
