/*
 * Singleton RxJava consumer that runs AppUtils.isNetworkAvailable for each item it receives; the
 * private constructor leaves INSTANCE as the only object.
 */
package app.util;

import io.reactivex.functions.Consumer;

public final class NetworkCheckConsumer implements Consumer {
    public static final NetworkCheckConsumer INSTANCE = new NetworkCheckConsumer();

    private NetworkCheckConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The received object is ignored; only the network check runs, and its result is dropped.
        AppUtils.isNetworkAvailable();
    }
}
