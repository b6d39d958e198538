package navgraph

/**
 * Appends a route argument placeholder the way routing.routePattern does, e.g.
 * "Screen".withArgument("id") == "Screen/id={id}".
 */
fun String.withArgument(name: String): String = "$this/$name={$name}"
