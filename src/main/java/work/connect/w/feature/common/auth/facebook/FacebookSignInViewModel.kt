/*
 * Runs Facebook login for a sign-in screen and publishes its progress as a ViewState flow. At
 * construction it registers a login callback with the shared manager from FacebookUtil, and
 * onActivityResult forwards returned Intents to that same manager so the callback can fire. On
 * success the state becomes Content with the access token. A Graph "me" request then fetches the
 * name and email, which are passed with the token to signInByFacebook. clearData logs out, resets
 * to Idle and unregisters the callback, which is registered only in init, so later logins on this
 * instance get no callback.
 */
package work.connect.w.feature.common.auth.facebook

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphResponse
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import app.dispatchers.DispatcherProvider
import guest.GuestInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.ViewState
import org.json.JSONObject
import result.state.MessageState
import viewmodel.BaseViewModel

/**
 * Implements ActivityResultCallback so a result launcher can hand the returned Intent directly to
 * onActivityResult.
 */
class FacebookSignInViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val signInByFacebook: (accessToken: String, GuestInfo) -> Unit
) : BaseViewModel(coroutineContextProvider), ActivityResultCallback<Intent> {

    /**
     * Starts at Idle and is internal so code in the same module can set it, while collectors read
     * the read-only state view.
     */
    internal val mutableState: MutableStateFlow<ViewState<String>> =
        MutableStateFlow(ViewState.Idle)
    val state: StateFlow<ViewState<String>> = mutableState.asStateFlow()

    init {
        // Registration runs in a launched coroutine, so it finishes some time after the
        // constructor returns rather than during it.
        launch(ioContext) {
            val loginManager = LoginManager.getInstance()
            val callbackManager = FacebookUtil.callbackManager
            // onSuccess handles success, onCancel handles cancellation and onError handles a FacebookException.
            val callback = object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // Loading is replaced by Content within the same call, so a StateFlow
                    // collector, which only sees the latest value, may never observe Loading.
                    mutableState.value = ViewState.Loading
                    result.accessToken.let { accessToken ->
                        mutableState.value = ViewState.Content(accessToken.token)
                        GraphRequest.newMeRequest(
                            accessToken,
                            object : GraphRequest.GraphJSONObjectCallback {
                                override fun onCompleted(
                                    `object`: JSONObject?, response: GraphResponse?
                                ) {
                                    // A null response object or an absent field gives an empty
                                    // string, so GuestInfo always receives non-null values.
                                    val firstName = `object`?.opt("first_name")?.toString() ?: ""
                                    val lastName = `object`?.opt("last_name")?.toString() ?: ""
                                    val email = `object`?.opt("email")?.toString() ?: ""
                                    // The request callback runs outside this coroutine, so a new
                                    // launch is needed to run signInByFacebook on IO.
                                    // In the view model's scope: the init coroutine whose scope this block sits in has ended.
                                    this@FacebookSignInViewModel.launch {
                                        withContext(IO) {
                                            signInByFacebook(
                                                accessToken.token,
                                                GuestInfo(firstName, lastName, email)
                                            )
                                        }
                                    }
                                }
                            }).also { request ->
                            val parameters = Bundle()
                            // Limits the Graph response to these three fields, which are the ones
                            // read in onCompleted.
                            parameters.putString("fields", "first_name, last_name, email")
                            request.parameters = parameters
                            // Returns at once; onCompleted runs later, when the response arrives.
                            request.executeAsync()
                        }
                    }
                }

                override fun onCancel() {
                    // Cancelling leaves no token behind and returns the screen to its starting
                    // state.
                    mutableState.value = ViewState.Idle
                }

                override fun onError(error: FacebookException) {
                    // A null exception message becomes an empty Failure message.
                    mutableState.value = ViewState.Failure(MessageState.Message(error.message.orEmpty()))
                }
            }
            // Registers the login callback under the login request code
            loginManager.registerCallback(callbackManager, callback)
        }
    }

    /**
     * Passes fixed request and result code values with the Intent; the manager routes it to the
     * callback registered in init.
     */
    override fun onActivityResult(result: Intent) {
        FacebookUtil.callbackManager
            .onActivityResult(2, 2, result)
    }

    /**
     * Clears all data related to the Facebook login.
     * This includes clearing the stored access token, authentication token, and profile data.
     * It also updates the login state to idle and unregisters the callback.
     */
    fun clearData() {
        launch(ioContext) {
            Profile.setCurrentProfile(null)
            val loginManager = LoginManager.getInstance()
            loginManager.logOut()
            mutableState.value = ViewState.Idle
            val callbackManager = FacebookUtil.callbackManager
            // After this the manager no longer dispatches results to this view model's callback.
            loginManager.unregisterCallback(callbackManager)
        }
    }

}
