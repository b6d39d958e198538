package app.util

import android.content.ContentResolver
import android.net.Uri

/** True for file URIs into the app's assets (file:///android_asset/...), which are read as assets, not files. */
fun isExcludedUri(uri: Uri): Boolean =
    uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset"
