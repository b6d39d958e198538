/*
 * Declares a Koin module that wires HTTP clients, session refresh and the socket. The
 * HttpClientProvider and HttpClient bindings both resolve to one SessionHttpClientProvider, which
 * is given the SessionRefresher, and that refresher sends its calls through the
 * NetworkStatusProvider client. Socket and token bindings read the stored session synchronously
 * via runBlocking.
 */
package work.connect.w.feature.session.ui

import app.session2.UserSessionRemoteMapper
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import localization.PreferredLanguageRepository
import session.UserSessionStorage
import org.koin.core.qualifier.named
import org.koin.dsl.module
import session.SessionManager
import session.SessionRefresher
import httpclient.HostConfig
import app.http.HttpClientProvider
import httpclient.HttpInterceptor
import app.http.NetworkStatusProvider
import config.ClientConfigProvider
import socketclient.SocketClient
import work.connect.app.feature.common.environment.ui.util.DefaultEnvironmentProvider
import work.connect.iosocket.feature.role.customer.chats.chat.socket.entity.IoSocket
import work.connect.w.feature.network.session.jwt.MultipartHttpClientProvider
import work.connect.w.feature.network.session.jwt.SessionHttpClientProvider
import work.connect.w.feature.session.data.DefaultRefreshSessionRepository

val sessionModule = module {

	// Reuses the SessionHttpClientProvider singleton below, so both types share one instance.
	single<HttpClientProvider> { get<SessionHttpClientProvider>() }

	single {
		SessionHttpClientProvider(
			refresher = get(),
			host = get<ClientConfigProvider>().host,
			stateInterceptor = get()
		)
	}

	single<HostConfig> {
		HostConfig("www.googleapis.com")
	}

	// A factory, so each resolution builds a new interceptor.
	factory<HttpInterceptor> {
		AcceptLanguageHeaderInterceptor(get<PreferredLanguageRepository>())
	}

	single {
		MultipartHttpClientProvider(
			host = get<ClientConfigProvider>().host,
			stateInterceptor = get()
		)
	}

	single {
		NetworkStatusProvider(
			host = get<ClientConfigProvider>().host,
		)
	}

	single<HttpClient> {
		get<HttpClientProvider>().httpClient
	}

	single<SessionRefresher> {
		// Refreshing uses the NetworkStatusProvider client, not the session HttpClient bound
		// above.
		DefaultRefreshSessionRepository(
			mapper = get<UserSessionRemoteMapper>(),
			userSessionStorage = get(),
			httpClient = get<NetworkStatusProvider>().httpClient
		)
	}

	single {
		SessionManager(
			refreshSession = get(),
			userSessionStorage = get(),
		)
	}

	factory { UserSessionRemoteMapper(get()) }

	// The token is read once, blocking the resolving thread, so later session changes never reach
	// this instance.
	single<SocketClient> {
		return@single runBlocking {
			IoSocket(
				url = "https://${DefaultEnvironmentProvider.getSocket()}",
				userToken = get<UserSessionStorage>().getSession().token
			)
		}
	}

	// Re-reads the stored token on every injection, blocking the caller meanwhile.
	factory<String>(named("UserToken")) {
		runBlocking {
			get<UserSessionStorage>().getSession().token
		}
	}

}
