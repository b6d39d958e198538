/*
 * Starts Koin with the app context and AppModules before anything resolves a dependency. It also
 * sets up ThreeTen time-zone data and closes AppLifecycleManager in onTerminate.
 */
package work.connect.w

import applifecycle.AppLifecycleManager
import base.BaseApplication
import com.jakewharton.threetenabp.AndroidThreeTen
import app.startup.AppModules
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class WConnectApp : BaseApplication() {

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(applicationContext)

            modules(AppModules.modules)
        }

        AndroidThreeTen.init(this)


    }


    override fun onTerminate() {
        super.onTerminate()
        getKoin().get<AppLifecycleManager>().close()
    }


}
