/*
 * Remote source with one suspending call that returns all home content wrapped in Result2.
 */
package remote2

import app.result2.Result2
import homecontent.AllHomeContent

interface RemoteDataSource {

    suspend fun getAllHomeContent(): Result2<AllHomeContent>
}
