/*
 * Stores the phone view and returns it, or the phone model typed as its contract interface, to
 * same-package factories that null-check each result.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.PhoneContract;
import com.norterix.orderscramble.mvp.model.PhoneModel;

public class PhoneModule {
    private PhoneContract.PhoneView view;

    public PhoneModule(PhoneContract.PhoneView view) {
        this.view = view;
    }

    PhoneContract.PhoneView getView() {
        return this.view;
    }

    PhoneContract.PhoneModel2 provideModel(PhoneModel phoneModel) {

        return phoneModel;
    }
}
