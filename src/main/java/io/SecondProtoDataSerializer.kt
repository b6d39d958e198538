/*
 * Lets Jetpack DataStore persist the UserSession protobuf message, imported here as
 * SecondUserProfile, the same way ProtoDataSerializer does for UserProfile.
 */
package io

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import proto.UserSession as SecondUserProfile
import java.io.InputStream
import java.io.OutputStream

object SecondProtoDataSerializer : Serializer<SecondUserProfile> {

    override val defaultValue: SecondUserProfile = SecondUserProfile.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): SecondUserProfile {
        try {
            return SecondUserProfile.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: SecondUserProfile, output: OutputStream) = t.writeTo(output)
}
