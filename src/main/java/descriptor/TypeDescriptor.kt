package descriptor

/** Describes the shape of a serialized type (kotlinx.serialization's SerialDescriptor). */
typealias TypeDescriptor = kotlinx.serialization.descriptors.SerialDescriptor
