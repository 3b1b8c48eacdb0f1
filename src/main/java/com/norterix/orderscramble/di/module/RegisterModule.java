/*
 * Wraps the registration view handed to its constructor and presents it, and RegisterModel typed
 * as RegisterModel2, to the factories in this package.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.RegisterContract;
import com.norterix.orderscramble.mvp.model.RegisterModel;

public class RegisterModule {


    private RegisterContract.RegisterView view;

    public RegisterModule(RegisterContract.RegisterView view) {
        this.view = view;
    }

    RegisterContract.RegisterView getView() {
        return this.view;
    }

    RegisterContract.RegisterModel2 provideModel(RegisterModel model) {
        return model;
    }
}
