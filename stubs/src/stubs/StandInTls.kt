// Part of the test stand-in for the app's backend (not the real server): TLS material and JVM trust.
//
// TRUST ORDER: installTrust() (run by BackendStandIn's constructor, or called directly through
// BackendStandIn.installTrust()) must run BEFORE the first TLS client of the process is set up:
// OkHttp fixes its trust when an OkHttpClient is built, HttpsURLConnection takes its default socket
// factory when a connection object is made, and SSLContext.getDefault() is cached on first use.
// Clients made earlier keep the JDK's own trust and reject the stand-in's certificate.
package stubs

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.ExtendedKeyUsage
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.asn1.x509.KeyPurposeId
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * One self-signed certificate per JVM for "localhost" and 127.0.0.1, with its key, written as PKCS12
 * files under target/stand-in-tls-PID/. The key store's path is kept in the system property
 * [KEYSTORE_PROPERTY], so a second class loader (Robolectric makes one per sandbox) reuses the same
 * certificate instead of making another one the JVM would not trust.
 */
internal object StandInTls {
    const val PASSWORD = "stand-in"
    const val KEYSTORE_PROPERTY = "stubs.standin.keystore"
    private const val ALIAS = "stand-in"

    /** The server's key and certificate. */
    val keyStoreFile: File by lazy { loadOrCreate() }

    /** Holds only the certificate; javax.net.ssl.trustStore points here after [installTrust]. */
    val trustStoreFile: File get() = File(keyStoreFile.parentFile, "truststore.p12")

    fun keyStoreBytes(): ByteArray = keyStoreFile.readBytes()

    fun serverContext(): SSLContext {
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(load(keyStoreFile), PASSWORD.toCharArray())
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    /** Makes the JVM's TLS clients trust the stand-in's certificate, and only it. */
    @Synchronized
    fun installTrust() {
        val trustStore = trustStoreFile
        System.setProperty("javax.net.ssl.trustStore", trustStore.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(load(trustStore))
        val context = SSLContext.getInstance("TLS").apply { init(null, tmf.trustManagers, null) }
        SSLContext.setDefault(context)
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
    }

    @Synchronized
    private fun loadOrCreate(): File {
        System.getProperty(KEYSTORE_PROPERTY)?.let { File(it) }?.takeIf { it.isFile }?.let { return it }

        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val name = X500Name("CN=localhost")
        val now = System.currentTimeMillis()
        val builder = JcaX509v3CertificateBuilder(
            name, BigInteger.valueOf(now), Date(now - 86_400_000L), Date(now + 365 * 86_400_000L), name, keys.public
        )
        builder.addExtension(
            Extension.subjectAlternativeName, false,
            GeneralNames(arrayOf(GeneralName(GeneralName.dNSName, "localhost"), GeneralName(GeneralName.iPAddress, "127.0.0.1")))
        )
        builder.addExtension(Extension.extendedKeyUsage, false, ExtendedKeyUsage(KeyPurposeId.id_kp_serverAuth))
        val signer = JcaContentSignerBuilder("SHA256withRSA").build(keys.private)
        val cert: X509Certificate = JcaX509CertificateConverter().getCertificate(builder.build(signer))

        val dir = File(System.getProperty("user.dir"), "target/stand-in-tls-${ProcessHandle.current().pid()}")
        dir.mkdirs()
        dir.deleteOnExit() // registered before its files, so deleted after them
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry(ALIAS, keys.private, PASSWORD.toCharArray(), arrayOf(cert))
        }
        val trustStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry(ALIAS, cert)
        }
        val keyFile = File(dir, "keystore.p12")
        val trustFile = File(dir, "truststore.p12")
        trustFile.outputStream().use { trustStore.store(it, PASSWORD.toCharArray()) }
        keyFile.outputStream().use { keyStore.store(it, PASSWORD.toCharArray()) }
        trustFile.deleteOnExit()
        keyFile.deleteOnExit()
        System.setProperty(KEYSTORE_PROPERTY, keyFile.absolutePath)
        return keyFile
    }

    private fun load(file: File): KeyStore =
        KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, PASSWORD.toCharArray()) } }
}
