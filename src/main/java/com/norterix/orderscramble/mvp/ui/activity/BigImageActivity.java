package com.norterix.orderscramble.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.orderscramble.R;

import java.io.File;

/**
 * One picture over the whole screen (an ID card, a health certificate, an evidence or feedback
 * photo); a tap anywhere closes it. The address is a server URL or, for a picture not yet
 * uploaded, a local file path.
 */
public class BigImageActivity extends AppCompatActivity {

    public static final String PARAM_URL = "PARAM_URL";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra(PARAM_URL, url);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        SimpleDraweeView image = findViewById(R.id.big_image);
        String url = getIntent().getStringExtra(PARAM_URL);
        if (url != null && url.startsWith("/")) {
            image.setImageURI(Uri.fromFile(new File(url)));
        } else {
            image.setImageURI(url);
        }
        image.setOnClickListener(v -> finish());
    }
}
