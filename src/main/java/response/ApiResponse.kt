package response

/** The HTTP response an auth provider refreshes its token from (Ktor's HttpResponse). */
typealias ApiResponse = io.ktor.client.statement.HttpResponse
