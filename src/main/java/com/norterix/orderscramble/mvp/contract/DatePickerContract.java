/*
 * Declares an empty view and model pair on the MVP base types, adding no methods.
 */
package com.norterix.orderscramble.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * 日期选择Contract
 */
public interface DatePickerContract {

    interface DatePickerView extends IView {
    }

    interface DatePickerModel2 extends IModel {
    }
}
