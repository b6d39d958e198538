package attributes

/** A typed key of the request attributes (Ktor's AttributeKey). */
typealias AttributeKey<T> = io.ktor.util.AttributeKey<T>
