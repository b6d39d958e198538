package work.connect.w.feature.network.data

import io.ktor.client.statement.a
import app.analytics.facebook.ComposableLambdas
import message.BasicMessage
import qe.c_2

class HttpErrorMapper(private val config: ComposableLambdas) {

	suspend fun mapFrom(response: c_2): HttpErrorModel {
		// The error body is decoded as UTF-8 text and then parsed as a BasicMessage.
		val stringBody = response.a(Charsets.UTF_8)
		// A body that does not fit BasicMessage makes the parse throw instead of returning a
		// model.
		val basicMessage = json.a(BasicMessage.serializer(), stringBody)
		return with(config) {
			HttpErrorModel(
				errorMessage = basicMessage.errorMessage,
				statusCodeModel = toModel(response.f())
			)
		}
	}

}
