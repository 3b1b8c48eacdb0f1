/*
 * Account-management model that holds the repository manager from its base class plus a Gson and
 * the Application; it defines no requests of its own.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.AccountContract;

/**
 * 帐户管理Model
 */
public class AccountModel extends BaseModel implements AccountContract.AccountModel2 {
    private Gson gson;
    private Application application;

    public AccountModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both references are dropped after the base cleanup, so a destroyed model keeps neither
        // alive.
        this.gson = null;
        this.application = null;
    }
}
