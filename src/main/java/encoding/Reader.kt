package encoding

/** The value reader a Deserializer reads from (codec.Reader). */
typealias Reader = codec.Reader
