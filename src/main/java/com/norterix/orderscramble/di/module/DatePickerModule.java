/*
 * Keeps the date-picker view passed to its constructor and offers it, together with
 * DatePickerModel typed as DatePickerModel2, through package-private methods used by the factories
 * beside it.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.DatePickerContract.DatePickerModel2;
import com.norterix.orderscramble.mvp.contract.DatePickerContract.DatePickerView;
import com.norterix.orderscramble.mvp.model.DatePickerModel;

public class DatePickerModule {


    private DatePickerView view;

    public DatePickerModule(DatePickerView view) {
        this.view = view;
    }

    com.norterix.orderscramble.mvp.contract.DatePickerContract.DatePickerView getView() {
        return this.view;
    }

    DatePickerModel2 provideModel(DatePickerModel model) {
        return model;
    }
}
