/*
 * Lets Jetpack DataStore persist the UserProfile protobuf message. Reads parse the stream, writes
 * serialize the message, and an empty store yields the default instance.
 */
package io

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import proto.UserProfile
import java.io.InputStream
import java.io.OutputStream

object ProtoDataSerializer : Serializer<UserProfile> {

    override val defaultValue: UserProfile = UserProfile.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserProfile {
        try {
            return UserProfile.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: UserProfile, output: OutputStream) = t.writeTo(output)
}
