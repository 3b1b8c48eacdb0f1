package com.norterix.orderscramble.mvp.contract;

import android.os.Bundle;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * 全屏地图Contract
 */
public interface FullScreenMapContract {

    /**
     * The full-screen map's view.
     */
    interface FullScreenMapContractView extends IView {
        /**
         * Creates the map view with the saved state the presenter was started with.
         */
        void initMap(Bundle savedInstanceState);
    }

    /**
     * Declares nothing beyond IModel; the map screen requests no data.
     */
    interface FullScreenMapModel2 extends IModel {
    }
}
