// Stand-in for RxCache (io.rx_cache2.internal.RxCache): only the builder option that the app's
// RxCacheConfiguration sets. The app returns no RxCache (configRxCache returns null), so the cache
// itself is not rebuilt.
package io.rx_cache2.internal;

public final class RxCache {
    private RxCache() {
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }
    }
}
