/*
 * Declares one method through which a component injects an UploadEvidenceActivity.
 */
package com.norterix.orderscramble.di.component;

import com.norterix.orderscramble.mvp.ui.activity.UploadEvidenceActivity;

public interface UploadEvidenceActivityInjector {
  void inject(UploadEvidenceActivity activity);

}
