package work.connect.w.feature.session.ui

import app.session2.UserSessionRemoteMapper
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import localization.PreferredLanguageRepository
import storage.UserSessionStorage
import org.koin.core.qualifier.named
import org.koin.dsl.module
import session.SessionManager
import session.SessionRefresher
import httpclient.HostConfig
import httpclient.HttpClientProvider
import httpclient.HttpInterceptor
import httpclient.NetworkStatusProvider
import config.ClientConfigProvider
import socket.ChatSocket
import work.connect.app.feature.common.environment.ui.util.DefaultEnvironmentProvider
import work.connect.iosocket.feature.role.customer.chats.chat.socket.entity.IoSocket
import work.connect.w.feature.network.session.jwt.MultipartHttpClientProvider
import work.connect.w.feature.network.session.jwt.SessionHttpClientProvider
import work.connect.w.feature.session.data.DefaultRefreshSessionRepository

val sessionModule = module {

	// Both types resolve to one shared SessionHttpClientProvider, and the plain HttpClient below
	// comes from it.
	single<HttpClientProvider> { get<SessionHttpClientProvider>() }

	single {
		SessionHttpClientProvider(
			sessionManager = get(),
			baseUrl = get<ClientConfigProvider>().host,
			httpInterceptor = get()
		)
	}

	single<HostConfig> {
		HostConfig("www.googleapis.com")
	}

	// A factory, so each client provider that asks gets its own interceptor instance.
	factory<HttpInterceptor> {
		AcceptLanguageHeaderInterceptor(get<PreferredLanguageRepository>())
	}

	single {
		MultipartHttpClientProvider(
			baseUrl = get<ClientConfigProvider>().host,
			httpInterceptor = get()
		)
	}

	single {
		NetworkStatusProvider(
			baseUrl = get<ClientConfigProvider>().host,
		)
	}

	single<HttpClient> {
		get<HttpClientProvider>().httpClient
	}

	// Refresh goes through the NetworkStatusProvider client, not the session client, so refresh
	// calls avoid the session client's own handling.
	single<SessionRefresher> {
		DefaultRefreshSessionRepository(
			mapper = get<UserSessionRemoteMapper>(),
			userSessionStorage = get(),
			httpClient = get<NetworkStatusProvider>().httpClient
		)
	}

	single {
		SessionManager(
			refresher = get(),
			storage = get(),
		)
	}

	factory { UserSessionRemoteMapper(get()) }

	single<ChatSocket> {
		// Built once on first lookup, blocking the resolving thread until the stored session is
		// read; the socket keeps that first token for the rest of the app's life.
		return@single runBlocking {
			IoSocket(
				url = "https://${DefaultEnvironmentProvider.socket}",
				token = get<UserSessionStorage>().getSession().token
			)
		}
	}

	// A factory, so every lookup blocks to read the current stored token rather than a cached one.
	factory<String>(named("UserToken")) {
		runBlocking {
			get<UserSessionStorage>().getSession().token
		}
	}

}
