package app.util;

import e.b.d.c_2;

public final class ErrorConsumer implements c_2 {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The received object is ignored; only the network check runs, and its result is dropped.
        AppUtils.isNetworkAvailable();
    }
}
