/*
 * Passes lifecycle changes on to a NavController. Each event's target state is written to the
 * controller's r field. When the controller's c field is non-null, the same state is also pushed
 * to every entry in g. The observer keeps only the controller reference, so one instance serves
 * one controller.
 */
package app.navigation6;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import hg.h_2;

import java.util.Objects;

// 导航生命周期控制器
public final class NavControllerLifecycleObserver implements androidx.lifecycle.j_2 {

    public final NavController navController;

    public NavControllerLifecycleObserver(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final void g(androidx.lifecycle.l_2 noName_0, Lifecycle.Event event) {
        final NavController controller = this.navController;
        h_2.f(controller, "this$0");
        h_2.f(noName_0, "$noName_0");
        h_2.f(event, "event");
        // getTargetState maps events to states, for example ON_START to STARTED and ON_STOP to
        // CREATED.
        Lifecycle.State targetState = event.getTargetState();
        h_2.e(targetState, "event.targetState");
        controller.r = targetState;
        // The r field is updated even when c is null. Only the per-entry update is skipped.
        if (controller.c != null) {
            for (NavBackStackEntry entry : controller.g) {
                Objects.requireNonNull(entry);
                Lifecycle.State entryState = event.getTargetState();
                h_2.e(entryState, "event.targetState");
                // Every entry gets the same state, and b() is called on that entry right after its
                // H field is set.
                entry.H = entryState;
                entry.b();
            }
        }
    }

}
