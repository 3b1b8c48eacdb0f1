package com.norterix.orderscramble.extra.map;

import com.amap.api.navi.AMapNaviListener;

/**
 * Base of the app's navigation listeners; its one subclass, AMapContainer, implements every
 * callback.
 */
public abstract class AMapInterfaceNaviListener implements AMapNaviListener {
}
