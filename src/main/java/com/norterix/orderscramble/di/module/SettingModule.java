/*
 * Keeps the settings view given to its constructor and exposes it, along with SettingModel
 * returned unchanged as SettingContractModel, to the factories in the same package.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.SettingContract.SettingContractModel;
import com.norterix.orderscramble.mvp.contract.SettingContract.SettingContractView;
import com.norterix.orderscramble.mvp.model.SettingModel;

public class SettingModule {


    private SettingContractView view;

    public SettingModule(SettingContractView view) {
        this.view = view;
    }

    SettingContractView getView() {
        return this.view;
    }

    SettingContractModel provideModel(SettingModel model) {
        return model;
    }
}
