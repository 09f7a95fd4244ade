/*
 * Keeps a request manager subscribed to a shared connectivity gate, which is looked up from the
 * application context, only while its lifecycle is started. onStart adds the manager to the gate's
 * listener set and calls registerIfNeeded. onStop removes it and unregisters the network callback
 * through the observer's lazily obtained ConnectivityManager. Both steps run while holding the
 * gate's monitor. onDestroy does nothing.
 */
package lifecycle;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashSet;

public final class ConnectivityLifecycleListener implements LifecycleListener {
    public final Context appContext;
    public final com.bumptech.glide.h_2 requestManager;

    public ConnectivityLifecycleListener(Context context, com.bumptech.glide.h_2 requestManager) {
        // Only the application context is kept, so the listener holds no reference to the context
        // it was given, such as an activity.
        this.appContext = context.getApplicationContext();
        this.requestManager = requestManager;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
        ConnectionGate gate = ConnectionGate.get(this.appContext);
        com.bumptech.glide.h_2 listener = this.requestManager;
        // Holding the gate's monitor keeps the set change and the registration check together, so
        // a concurrent onStop cannot see the set half-updated.
        synchronized (gate) {
            ((HashSet) gate.listeners).add(listener);
            gate.registerIfNeeded();
        }
    }

    @Override
    public final void onStop() {
        ConnectionGate gate = ConnectionGate.get(this.appContext);
        com.bumptech.glide.h_2 listener = this.requestManager;
        // This locks the same monitor as onStart, so the removal, the emptiness test and the
        // unregistration happen as one step.
        synchronized (gate) {
            ((HashSet) gate.listeners).remove(listener);
            // Unregister the shared network callback once no listener is left.
            if (gate.registered && ((HashSet) gate.listeners).isEmpty()) {
                NetworkObserver observer = (NetworkObserver) gate.observer;
                ((ConnectivityManager) ((util.LazyValue) observer.connectivityManagerSupplier).get()).unregisterNetworkCallback((network.NetworkListener) observer.callback);
                // Clearing the flag makes later stops skip unregistration until the gate registers
                // again.
                gate.registered = false;
            }
        }
    }
}
