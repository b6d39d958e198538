package encoding

/** The value writer a Serializer writes to (codec.Writer). */
typealias Writer = codec.Writer
