/*
 * Lets DataStore store FeatureConfigurationProto as protobuf bytes. Writes go through the message
 * itself. A parse failure on read becomes a CorruptionException, which DataStore handles as a
 * corrupted file rather than a plain I/O error.
 */
package app.datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import proto.FeatureConfigurationProto as ProtoMessage
import java.io.InputStream
import java.io.OutputStream

class ProtoSerializer : Serializer<ProtoMessage> {
    /**
     * DataStore returns this when nothing has been stored yet.
     */
    override val defaultValue: ProtoMessage = ProtoMessage.getDefaultInstance()

    override suspend fun writeTo(t: ProtoMessage, output: OutputStream) = t.writeTo(output)

    override suspend fun readFrom(input: InputStream): ProtoMessage {
        try {
            return ProtoMessage.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }
}
