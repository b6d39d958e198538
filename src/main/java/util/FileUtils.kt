package util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

object FileUtils {

    /**
     * The name the picked file has for the user (its display name), or the last segment of the uri
     * where the provider gives none.
     */
    fun getFileName(context: Context, uri: Uri): String {
        // query may return null, and the name column may be null. Either case falls through to the
        // uri's last path segment, then to the whole uri.
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
        }
        return uri.lastPathSegment ?: uri.toString()
    }
}
