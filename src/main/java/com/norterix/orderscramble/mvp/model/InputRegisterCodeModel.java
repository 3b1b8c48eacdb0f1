/*
 * Model for the register-code entry screen that defines no requests of its own and only holds the
 * repository manager, a Gson and the Application.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.InputRegisterCodeContract;

/**
 * 输入注册码Model
 */
public class InputRegisterCodeModel extends BaseModel implements InputRegisterCodeContract.InputRegisterCodeModel2 {
    private Gson gson;
    private Application application;

    public InputRegisterCodeModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the base cleanup, together with gson above, once the model is destroyed.
        this.gson = null;
        this.application = null;
    }
}
