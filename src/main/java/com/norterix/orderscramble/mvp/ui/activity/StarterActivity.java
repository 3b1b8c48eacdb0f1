package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;

/**
 * Start-up screen type, named only where AppUtils lists the screens shown before login.
 */
public class StarterActivity extends Activity {
}
