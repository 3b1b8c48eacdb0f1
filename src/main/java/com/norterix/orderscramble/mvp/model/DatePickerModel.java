package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.DatePickerContract;

/**
 * 时间选择Model
 */
public class DatePickerModel extends BaseModel implements DatePickerContract.DatePickerModel2 {
    Gson gson;
    Application application;

    /**
     * Only the repository manager comes through the constructor; gson and application are
     * injected after it.
     */
    public DatePickerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

}
