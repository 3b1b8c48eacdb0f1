// Stand-in for the zxing Android client's CaptureActivity (the QR scanner LoginActivity starts):
// instead of the camera scanner it shows a field to type the code and a confirm button, and
// returns the code with RESULT_OK as the "RESULT_DATA" extra ("DATA_VERIFIED" true).
// The layout is built in code.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    public static final String RESULT_DATA = "RESULT_DATA";
    public static final String DATA_VERIFIED = "DATA_VERIFIED";

    /** Starts the scanner for a result; mode picks the scan mode of the camera scanner (unused here). */
    public static void startForResult(Activity activity, int requestCode, int mode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView hint = new TextView(this);
        hint.setText("请输入二维码内容");
        EditText input = new EditText(this);
        input.setSingleLine(true);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            String code = input.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                input.setError("请输入二维码内容");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(RESULT_DATA, code).putExtra(DATA_VERIFIED, true));
            finish();
        });

        ViewGroup.LayoutParams row = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(hint, row);
        layout.addView(input, row);
        layout.addView(confirm, row);
        setContentView(layout);
    }
}
