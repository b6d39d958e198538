package work.connect.w.feature.common.auth.facebook

import ak.b_2
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.internal.CallbackManagerImpl
import app.dispatchers.DispatcherProvider
import guest.GuestInfo
import k7.j_2
import k7.k_2
import k7.l_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import n6.h_2
import n6.p
import app.result.Outcome
import result.state.MessageState
import viewmodel.BaseViewModel

/**
 * Bridges the Facebook login result into a state flow and forwards the access token plus profile
 * fields to signInByFacebook.
 */
class FacebookSignInViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val signInByFacebook: (accessToken: String, GuestInfo) -> Unit
) : BaseViewModel(coroutineContextProvider), ActivityResultCallback<Intent> {

    /**
     * Starts Idle and returns to Idle on cancel or clearData; Success carries the access token
     * string.
     */
    private val mutableState: MutableStateFlow<Outcome<String>> =
        MutableStateFlow(Outcome.Idle)
    val state: StateFlow<Outcome<String>> = mutableState.asStateFlow()

    init {
        launchInScope(defaultContext) {
            val loginManager = k_2.e.a()
            val callbackManager = FacebookUtil.callbackManager
            // b handles success, a handles cancellation and c handles a FacebookException.
            val callback = object : h_2<l_2> {
                override fun b(result: l_2) {
                    mutableState.value = Outcome.Loading
                    result.a.let { accessToken ->
                        mutableState.value = Outcome.Success(accessToken.I)
                        GraphRequest.j.i(
                            accessToken,
                            object : GraphRequest.d_2 {
                                override fun a(
                                    `object`: b_2?, response: p?
                                ) {
                                    // Missing fields, or a null response object, become empty
                                    // strings, so GuestInfo is always built and sign-in still
                                    // proceeds.
                                    val firstName = `object`?.a("first_name")?.toString() ?: ""
                                    val lastName = `object`?.a("last_name")?.toString() ?: ""
                                    val email = `object`?.a("email")?.toString() ?: ""
                                    // The request callback runs outside this coroutine, so a new
                                    // launch is needed to run signInByFacebook on IO.
                                    launchInScope {
                                        withContext(IO) {
                                            signInByFacebook(
                                                accessToken.I,
                                                GuestInfo(firstName, lastName, email)
                                            )
                                        }
                                    }
                                }
                            }).also { request ->
                            val parameters = Bundle()
                            // Only these three fields are requested, matching the keys read in the
                            // callback.
                            parameters.putString("fields", "first_name, last_name, email")
                            request.d = parameters
                            request.d()
                        }
                    }
                }

                override fun a() {
                    mutableState.value = Outcome.Idle
                }

                override fun c(error: FacebookException) {
                    mutableState.value = Outcome.Failure(MessageState.Message(error.message))
                }
            }
            // The callback map is only reachable on the concrete CallbackManagerImpl, so any other
            // manager fails fast.
            if (callbackManager !is CallbackManagerImpl) {
                throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
            }
            // Registers the login callback under the login request code
            callbackManager.a.put(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                j_2(loginManager, callback)
            )
        }
    }

    /**
     * The result is always passed on with the fixed arguments 2 and 2, regardless of the original
     * request.
     */
    override fun onActivityResult(result: Intent) {
        FacebookUtil.callbackManager
            .a(2, 2, result)
    }

    /**
     * Clears all data related to the Facebook login.
     * This includes clearing the stored access token, authentication token, and profile data.
     * It also updates the login state to idle and unregisters the callback.
     */
    override fun clearData() {
        // Clears the stored access token, authentication token and profile, then disables express
        // login.
        launchInScope(defaultContext) {
            Profile.L.b(null)
            val loginManager = k_2.e.a()
            AccessToken.P.d(null)
            AuthenticationToken.a(null)
            Profile.L.b(null)
            loginManager.c.edit().putBoolean("express_login_allowed", false).apply()
            mutableState.value = Outcome.Idle
            k_2.e.a()
            val callbackManager = FacebookUtil.callbackManager
            if (callbackManager !is CallbackManagerImpl) {
                throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
            }
            // Removes the login callback registered in init, so later results are not delivered to
            // this instance.
            callbackManager.a.remove(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
            )
        }
    }

}
