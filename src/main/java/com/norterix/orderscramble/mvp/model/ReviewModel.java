/*
 * Holds the repository manager, Gson and Application for the review screen but makes no requests.
 * onDestroy releases gson and application after the base cleanup.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.ReviewContract;

public class ReviewModel extends BaseModel implements ReviewContract.ReviewModel2 {
    private Gson gson;
    private Application application;

    public ReviewModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        // The fields are nulled after super.onDestroy so that this model holds no reference to the
        // Application once destroyed.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
