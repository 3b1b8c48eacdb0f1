/*
 * Keeps the account view passed in and returns it through getView, and returns the given account
 * model typed as its contract interface for AccountModule_ProvideModelFactory, which null-checks
 * it.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.AccountContract;
import com.norterix.orderscramble.mvp.model.AccountModel;

public class AccountModule {
    private AccountContract.AccountView view;

    public AccountModule(AccountContract.AccountView view) {
        this.view = view;
    }

    AccountContract.AccountView getView() {
        return this.view;
    }

    AccountContract.AccountModel2 provideModel(AccountModel accountModel) {

        return accountModel;
    }
}
