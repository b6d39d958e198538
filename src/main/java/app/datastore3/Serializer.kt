package app.datastore3

import androidx.datastore.core.CorruptionException
import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Interface which defines how to serialize to and from an object of the specified type.
 *
 * @param T the type of the data that is serialized
 */
interface Serializer<T> {

    /**
     * Default value of [T].
     */
    val defaultValue: T

    /**
     * Writes [value] to [output].
     */
    @Throws(IOException::class)
    suspend fun writeTo(
        value: T,
        output: OutputStream
    )

    /**
     * Reads a value from [input].
     */
    @Throws(CorruptionException::class, InvalidProtocolBufferException::class)
    suspend fun readFrom(input: InputStream): T
}
