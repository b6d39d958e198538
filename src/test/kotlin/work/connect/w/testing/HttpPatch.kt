package work.connect.w.testing

/**
 * Android's HttpURLConnection (the Ktor Android engine's) sends PATCH; the JDK's, which Robolectric runs the app on, refuses it
 * ("Invalid HTTP method: PATCH"). Its list of allowed methods (java.net.HttpURLConnection.methods) gets PATCH in place of TRACE,
 * which the app never sends.
 */
fun allowPatchAsAndroidDoes() {
    // The field is read through Unsafe rather than plain reflection, since java.net is not opened
    // to reflective access on recent JDKs.
    val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    val field = java.net.HttpURLConnection::class.java.getDeclaredField("methods")
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    val methods = unsafe.getObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field)) as Array<String>
    val trace = methods.indexOf("TRACE")
    // After the first call no TRACE remains, so further calls change nothing, and TRACE stays
    // refused.
    if (trace >= 0) methods[trace] = "PATCH"
}
