package app.codec

/**
 * Marker-Annotation für Klassen.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Codable
