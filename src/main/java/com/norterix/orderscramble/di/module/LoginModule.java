/*
 * Keeps the login view, returning it as-is, passing the login model through as its contract type,
 * and building RxPermissions from that view's activity for same-package factories.
 */
package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.mvp.contract.LoginContract;
import com.norterix.orderscramble.mvp.model.LoginModel;

public class LoginModule {
    private LoginContract.LoginView view;

    public LoginModule(LoginContract.LoginView view) {
        this.view = view;
    }

    LoginContract.LoginView getView(){
        return this.view;
    }

    LoginContract.LoginModel2 provideModel(LoginModel loginModel){

        return loginModel ;
    }

    /**
     * A new RxPermissions per call; a null view throws NullPointerException here.
     */
    RxPermissions provideRxPermissions() {
        return new RxPermissions(view.getActivity());
    }
}
