package work.connect.w.feature.network.data

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readText
import app.analytics.facebook.ComposableLambdas
import message.BasicMessage

class HttpErrorMapper(private val config: ComposableLambdas) {

	suspend fun mapFrom(response: HttpResponse): HttpErrorModel {
		// The error body is decoded as UTF-8 text and then parsed as a BasicMessage.
		val stringBody = response.readText(Charsets.UTF_8)
		// A body that does not fit BasicMessage makes the parse throw instead of returning a
		// model.
		val basicMessage = json.decodeFromString(BasicMessage.serializer(), stringBody)
		return with(config) {
			HttpErrorModel(
				errorMessage = basicMessage.errorMessage,
				statusCodeModel = toModel(response.status)
			)
		}
	}

}
