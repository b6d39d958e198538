package app.imageloading

import androidx.core.net.toUri
import app.request.RequestOptions
import okhttp3.HttpUrl as TransportModel

/**
 * Type 0 reads the string of a [TransportModel]; other types map [String]s to URIs.
 */
class StringMapper(val type: Int) : Mapper<Any, Any> {

    override fun map(data: Any, options: RequestOptions): Any {
        return when (type) {
            // Both casts are unchecked: type 0 needs a TransportModel, other types need a String.
            0 -> (data as TransportModel).toString()
            else -> (data as String).toUri()
        }
    }

}
