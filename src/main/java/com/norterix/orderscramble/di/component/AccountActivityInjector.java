/*
 * Declares the single inject method that DaggerAccountComponent implements for AccountActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.AccountActivity;

public interface AccountActivityInjector {
    void inject(AccountActivity activity);

}
