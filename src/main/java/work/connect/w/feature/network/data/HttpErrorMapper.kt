package work.connect.w.feature.network.data

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readText
import app.analytics.facebook.ComposableLambdas
import message.BasicMessage

class HttpErrorMapper(private val config: ComposableLambdas) {

	suspend fun mapFrom(response: HttpResponse): HttpErrorModel {
		// The error body is decoded as UTF-8 text and then parsed as a BasicMessage.
		val stringBody = response.readText(Charsets.UTF_8)
		// A body that does not fit BasicMessage falls back to the raw text as the message.
		val basicMessage = try {
			json.decodeFromString(BasicMessage.serializer(), stringBody)
		} catch (e: IllegalArgumentException) {
			null
		}
		return with(config) {
			HttpErrorModel(
				errorMessage = if (basicMessage != null) basicMessage.errorMessage else stringBody,
				statusCodeModel = toModel(response.status)
			)
		}
	}

}
