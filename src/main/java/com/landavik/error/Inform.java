package com.landavik.error;

import timber.log.Timber;

public final class Inform {
    private Inform() {
    }

    /**
     * Reports an error that should never happen, without throwing it.
     */
    public static void assertNeverError(Throwable error) {
        Timber.e(error);
    }
}
