/*
 * Declares one method through which a component injects a HistoricalOrdersActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.HistoricalOrdersActivity;

public interface HistoricalOrdersActivityInjector {
  void inject(HistoricalOrdersActivity activity);

}
