/*
 * Applies the stored language before the activity's context is created, shows a splash on fresh
 * starts, checks Play for updates, and passes every value LoadingViewModel emits to wConnectApp.
 * The LoadingViewModel comes from Koin at construction. It is registered as a lifecycle observer
 * in onCreate and removed in onDestroy. A new intent that carries a data URI is re-sent as a VIEW
 * intent through a built back stack, and Facebook login results are forwarded from
 * onActivityResult.
 */
package work.connect.w

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.app.TaskStackBuilder
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlinx.coroutines.launch
import app.splash.SplashExitAnimationListener
import app.locale.mapper.LanguageMapper
import localization.PreferredLanguageRepository
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.splash.SplashLoadingCondition as SplashKeepOnScreenCondition
import app.instrument.UpdateListener
import viewmodel.LoadingViewModel
import work.connect.w.feature.common.auth.facebook.FacebookUtil
import work.connect.w.feature.common.locale.ui.previousLocaleOrDefault
import work.connect.w.feature.common.splash.ui.view.viewmodel.SplashScreenViewModel
import work.connect.w.ui.wConnectApp
import java.util.Locale

/**
 * Silences deprecation warnings, such as the one for overriding onActivityResult.
 */
@Suppress("DEPRECATION")
class MainActivity : ComponentActivity() {
    /**
     * This is resolved during construction, so Koin must already be running. WConnectApp.onCreate
     * starts it before any activity exists.
     */
    private var viewModel: LoadingViewModel = getKoin().get()

    override fun attachBaseContext(newBase: Context?) {
        val repository: PreferredLanguageRepository = getKoin().get()

        val languageMapper: LanguageMapper = getKoin().get()

        // With no base context or no stored locale, the original context is used unchanged.
        // Otherwise Locale.setDefault also changes formatting outside this context, and
        // setLayoutDirection switches to right-to-left for locales such as Arabic.
        super.attachBaseContext(
            newBase?.previousLocaleOrDefault(
                repository,
                languageMapper
            )?.locale?.run {
                val config = Configuration(newBase.resources.configuration)
                Locale.setDefault(this)
                config.setLocale(this)
                config.setLayoutDirection(this)
                newBase.createConfigurationContext(config)
            } ?: newBase
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are forwarded first so the Facebook SDK can finish a pending login.
        FacebookUtil.callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Turn off the decor fitting system windows, which allows us to handle insets,
        // including IME animations, and go edge-to-edge.
        // This also sets up the initial system bar style based on the platform theme
        enableEdgeToEdge()

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // This is null only on a fresh launch, so the splash is skipped when the activity is
        // recreated, for example after rotation.
        if (savedInstanceState == null) {
            val splashScreen = installSplashScreen()
            val viewModel: SplashScreenViewModel = getViewModel()
            // The splash stays up while this condition, built on the splash view model, reports
            // true.
            splashScreen.setKeepOnScreenCondition(SplashKeepOnScreenCondition(viewModel))
            // The splash view fades out over 2000 ms and is removed when the fade ends.
            splashScreen.setOnExitAnimationListener { provider ->
                provider.view.animate().alpha(0f).setDuration(2000)
                    .setListener(SplashExitAnimationListener(provider)).start()
            }
        }

        val appUpdateManager = AppUpdateManagerFactory.create(this)

        val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()

        // Only success is observed, so a failed update lookup is ignored.
        appUpdateInfoTask.addOnSuccessListener(UpdateListener(appUpdateManager, this))

        lifecycle.addObserver(viewModel)

        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.observeLoading()
                .collect { wConnectApp(it) }
        }


    }
    override fun onDestroy() {
        super.onDestroy()

        lifecycle.removeObserver(viewModel)
    }



    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // With no data URI nothing is sent. Otherwise the URI becomes an implicit VIEW intent
        // resolved by intent filters, wrapped in a TaskStackBuilder PendingIntent and fired at
        // once.
        val deeplink = intent?.dataString?.let { deeplinkUrl ->

            val intent = Intent(
                Intent.ACTION_VIEW,
                deeplinkUrl.toUri()
            )
            val taskStackBuilder = TaskStackBuilder.create(this)

            taskStackBuilder.addNextIntent(intent)

            taskStackBuilder.getPendingIntent(
                0, PendingIntent.FLAG_IMMUTABLE
            )


        }?.send()

    }


    companion object {
        private val defaultValue = Activity.RESULT_CANCELED
    }

}
