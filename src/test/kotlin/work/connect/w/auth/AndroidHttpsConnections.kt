package work.connect.w.auth

import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLStreamHandler
import java.security.cert.Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * Android's HttpURLConnection streams a request body in chunks only when there is a body; the JDK's, which Robolectric
 * runs the app on, makes a GET whose chunked mode was set (as the Facebook SDK's GraphRequest sets it on every
 * connection) fail with "cannot write to a URLConnection if doOutput=false". From this call on, https connections in
 * this JVM are the JDK's with the chunked mode applied as Android applies it: when the body is written.
 * Call once per JVM (java.net.URL takes one stream handler factory).
 */
fun streamChunksAsAndroidDoes() {
    // Unsafe reads URL's private handler field, which plain reflection on java.net can't open on
    // newer JDKs. Taken before the factory below is set, the handler of a fresh https URL is the
    // JDK's own.
    val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    @Suppress("DEPRECATION")
    val jdkHttps = unsafe.getObject(URL("https://127.0.0.1/"), unsafe.objectFieldOffset(URL::class.java.getDeclaredField("handler"))) as URLStreamHandler
    // A second call throws an Error and the JVM keeps the first factory, hence once per JVM.
    URL.setURLStreamHandlerFactory { protocol ->
        if (protocol != "https") null else object : URLStreamHandler() {
            // The URL is rebuilt with jdkHttps as its handler. Opening url itself would go back
            // through this factory and wrap again without end.
            override fun openConnection(url: URL) = ChunksWithTheBody(URL(null, url.toString(), jdkHttps).openConnection() as HttpsURLConnection)
        }
    }
}

/** The JDK's connection [jdk], its chunked streaming mode held back until a body is written. */
private class ChunksWithTheBody(private val jdk: HttpsURLConnection) : HttpsURLConnection(jdk.url) {
    /**
     * null until a caller asks for chunked mode; held here and not yet set on jdk.
     */
    private var chunkLength: Int? = null

    /**
     * Only recorded: set on the JDK connection now, it would make a GET without a body fail.
     */
    override fun setChunkedStreamingMode(chunklen: Int) { chunkLength = chunklen }
    override fun getOutputStream(): OutputStream {
        // Applied just before the stream is opened, since the JDK accepts the streaming mode only
        // before it connects.
        chunkLength?.let { jdk.setChunkedStreamingMode(it) }
        return jdk.outputStream
    }

    /**
     * Everything else passes straight to jdk. Headers, timeouts, TLS settings and the response all
     * come from the one real connection, and the wrapper's own URLConnection fields are never
     * read.
     */
    override fun connect() = jdk.connect()
    override fun disconnect() = jdk.disconnect()
    override fun usingProxy() = jdk.usingProxy()
    override fun getURL(): URL = jdk.url
    override fun getInputStream(): InputStream = jdk.inputStream
    override fun getErrorStream(): InputStream? = jdk.errorStream
    override fun getResponseCode() = jdk.responseCode
    override fun getResponseMessage(): String? = jdk.responseMessage
    override fun getHeaderField(name: String?): String? = jdk.getHeaderField(name)
    override fun getHeaderField(n: Int): String? = jdk.getHeaderField(n)
    override fun getHeaderFieldKey(n: Int): String? = jdk.getHeaderFieldKey(n)
    override fun getHeaderFields(): Map<String?, List<String>> = jdk.headerFields
    override fun getContentType(): String? = jdk.contentType
    override fun getContentLength() = jdk.contentLength
    override fun getContentLengthLong() = jdk.contentLengthLong
    override fun getContentEncoding(): String? = jdk.contentEncoding
    override fun setRequestMethod(method: String) { jdk.requestMethod = method }
    override fun getRequestMethod(): String = jdk.requestMethod
    override fun setRequestProperty(key: String, value: String?) = jdk.setRequestProperty(key, value)
    override fun addRequestProperty(key: String, value: String?) = jdk.addRequestProperty(key, value)
    override fun getRequestProperty(key: String?): String? = jdk.getRequestProperty(key)
    override fun getRequestProperties(): Map<String, List<String>> = jdk.requestProperties
    override fun setFixedLengthStreamingMode(contentLength: Int) = jdk.setFixedLengthStreamingMode(contentLength)
    override fun setFixedLengthStreamingMode(contentLength: Long) = jdk.setFixedLengthStreamingMode(contentLength)
    override fun setDoOutput(dooutput: Boolean) { jdk.doOutput = dooutput }
    override fun getDoOutput() = jdk.doOutput
    override fun setDoInput(doinput: Boolean) { jdk.doInput = doinput }
    override fun getDoInput() = jdk.doInput
    override fun setUseCaches(usecaches: Boolean) { jdk.useCaches = usecaches }
    override fun getUseCaches() = jdk.useCaches
    override fun setConnectTimeout(timeout: Int) { jdk.connectTimeout = timeout }
    override fun getConnectTimeout() = jdk.connectTimeout
    override fun setReadTimeout(timeout: Int) { jdk.readTimeout = timeout }
    override fun getReadTimeout() = jdk.readTimeout
    override fun setInstanceFollowRedirects(followRedirects: Boolean) { jdk.instanceFollowRedirects = followRedirects }
    override fun getInstanceFollowRedirects() = jdk.instanceFollowRedirects
    override fun setHostnameVerifier(v: HostnameVerifier) { jdk.hostnameVerifier = v }
    override fun getHostnameVerifier(): HostnameVerifier = jdk.hostnameVerifier
    override fun setSSLSocketFactory(sf: SSLSocketFactory) { jdk.sslSocketFactory = sf }
    override fun getSSLSocketFactory(): SSLSocketFactory = jdk.sslSocketFactory
    override fun getCipherSuite(): String = jdk.cipherSuite
    override fun getLocalCertificates(): Array<Certificate>? = jdk.localCertificates
    override fun getServerCertificates(): Array<Certificate> = jdk.serverCertificates
}
