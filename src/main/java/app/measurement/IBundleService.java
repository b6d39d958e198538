/*
 * Binder interface with one call that sends a Bundle and returns one.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

public interface IBundleService extends IInterface {

    Bundle sendBundle(Bundle bundle);
}
