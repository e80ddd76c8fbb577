package app.util;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The received object is ignored; only the network check runs, and its result is dropped.
        AppUtils.isNetworkAvailable();
    }
}
