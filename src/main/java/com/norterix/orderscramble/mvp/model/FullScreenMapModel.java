/*
 * Model for the full-screen map that makes no requests; it only keeps the repository manager, a
 * Gson and the Application.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.FullScreenMapContract;

/**
 * 全屏地图Model
 */
public class FullScreenMapModel extends BaseModel implements FullScreenMapContract.FullScreenMapModel2 {
    private Gson gson;
    private Application application;

    public FullScreenMapModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup, so the destroyed model holds neither object.
        this.gson = null;
        this.application = null;
    }


}
