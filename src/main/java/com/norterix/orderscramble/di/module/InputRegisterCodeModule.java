/*
 * Stores the register-code view and exposes it, plus the register-code model returned as its
 * contract type, to factories in this package; neither method checks for null.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.InputRegisterCodeContract;
import com.norterix.orderscramble.mvp.model.InputRegisterCodeModel;

public class InputRegisterCodeModule {
    private InputRegisterCodeContract.InputRegisterCodeView view;

    public InputRegisterCodeModule(InputRegisterCodeContract.InputRegisterCodeView view) {
        this.view = view;
    }

    InputRegisterCodeContract.InputRegisterCodeView getView() {
        return this.view;
    }

    InputRegisterCodeContract.InputRegisterCodeModel2 provideModel(InputRegisterCodeModel inputRegisterCodeModel) {

        return inputRegisterCodeModel;
    }
}
