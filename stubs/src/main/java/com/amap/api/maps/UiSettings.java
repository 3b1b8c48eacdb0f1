// Stand-in for the AMap map SDK's UiSettings (not rebuilt; map rendering is not drawn): the map's
// control settings, kept in memory.
package com.amap.api.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public final void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
