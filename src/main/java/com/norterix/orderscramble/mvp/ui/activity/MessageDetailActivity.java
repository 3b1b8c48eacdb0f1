/*
 * Shows one system message, identified by the "MessageId" extra, either as plain text or in a
 * WebView, and tells the list screen whether to mark it as read. The presenter reads the id
 * through getNotifyId, hands the loaded message to showDetail and may call markResultOk.
 * onBackPressed then returns RESULT_OK or RESULT_CANCELED, with the id under "id". On an error the
 * main content is replaced by an empty view, and a tap on it retries loadDetail. The WebView is
 * paused, resumed and destroyed along with the activity.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerMessageDetailComponent;
import com.norterix.orderscramble.di.module.MessageDetailModule;
import com.norterix.orderscramble.mvp.contract.MessageDetailContract;
import com.norterix.orderscramble.mvp.model.entity.SysMessage;
import com.norterix.orderscramble.mvp.presenter.MessageDetailPresenter;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.util.LoadingHelper;

import io.reactivex.annotations.Nullable;

public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter> implements MessageDetailContract.MessageDetailContractView {

    @BindView(R.id.title)
    @Nullable
    TextView tv_title;
    @BindView(R.id.main_content)
    @Nullable
    View main_content;

    @BindView(R.id.msg_title)
    @Nullable
    TextView ms_title;
    @BindView(R.id.msg_date)
    @Nullable
    TextView msgdate;
    @BindView(R.id.msg_contents)
    @Nullable
    TextView msg_contents;

    @BindView(R.id.viewstub)
    @Nullable
    ViewStub viewStub;

    @BindView(R.id.message_detail_html)
    @Nullable
    WebView webView;
    /**
     * Read in initView(). It is null if the extra was missing, and is then sent back as null.
     */
    String messageId;
    View emptyView;
    /**
     * Stays false unless markResultOk is called, so leaving the screen before that returns
     * RESULT_CANCELED and the list leaves the message unread.
     */
    boolean resultOk = false;

    @OnClick(R.id.backtv)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Both the system back key and the title-bar button come here, so the result is always set
     * before finish. "id" is the key MessageActivity reads.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("id", messageId);
        setResult(resultOk ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        finish();
    }

    public static void start(Activity activity, String messageId) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra("MessageId", messageId);
        // Request code 0 must match the check in MessageActivity.onActivityResult, and the
        // "MessageId" key must match initView.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMessageDetailComponent.builder()
                .appComponent(appComponent)
                .messageDetailModule(new MessageDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_msgdetail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismissLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Object[] getModules() {
        return new Object[0];
    }

    @Override
    public void initView() {
        messageId = getIntent().getStringExtra("MessageId");
        tv_title.setText("消息中心");
    }

    @Override
    public String getNotifyId() {
        return messageId;
    }

    /**
     * contentType 1 shows plain text in the TextView. Any other value goes to loadContent, which
     * loads an HTML string for 2 and a URL for 3. For other values it shows the WebView with
     * nothing loaded.
     */
    @Override
    public void showDetail(SysMessage message) {
        ms_title.setText(message.getTitle());
        msgdate.setText(message.getCreateTime());
        if (message.getContentType() == 1) {
            webView.setVisibility(View.GONE);
            msg_contents.setVisibility(View.VISIBLE);
            msg_contents.setText(message.getContent());
        } else {
            msg_contents.setVisibility(View.GONE);
            loadContent(message);
        }
    }

    private void loadContent(SysMessage message) {
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Opens each link the user follows in this same WebView. Returning true marks the
        // navigation as handled, so the system does not hand it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        // Uses a cached copy whenever one exists, even an expired one, and goes to the network
        // only when there is none.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //设置字符编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21. NEVER_ALLOW keeps an HTTPS page from loading
        // HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (message.getContentType() == 3) {
            webView.loadUrl(message.getContent());
        }
        if (message.getContentType() == 2) {
            // With a null base URL the page loads as about:blank, so relative links in the HTML
            // have no base to resolve against.
            webView.loadDataWithBaseURL(null, message.getContent(), "text/html", "UTF-8", null);
        }
    }

    /**
     * Uses the same stub-reuse pattern as the list screen. Each tap calls showContent before
     * mPresenter.loadDetail, so the empty view is already hidden while the reload runs.
     */
    @Override
    public void showErrorView(String message, boolean isRest) {
        main_content.setVisibility(View.GONE);
        if (emptyView == null)
            emptyView = viewStub.inflate();
        else {
            emptyView.setVisibility(View.VISIBLE);
        }
        TextView view = (TextView) emptyView.findViewById(R.id.textview_content);
        view.setOnClickListener(v -> {
            showContent();
            mPresenter.loadDetail();
        });
        view.setText(message);
        ImageView image = (ImageView) emptyView.findViewById(R.id.image_content);
        image.setImageResource(isRest ? R.mipmap.rest : R.mipmap.empty_order_list);
        image.setOnClickListener(v -> {
            showContent();
            mPresenter.loadDetail();
        });
    }

    /**
     * Undoes showErrorView. The null check covers calls made before the stub was inflated.
     */
    public void showContent() {
        main_content.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        CustomToast.makeLongToast(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void markResultOk() {
        resultOk = true;
    }

    /**
     * pauseTimers pauses JavaScript timers, layout and parsing for every WebView in the app, not
     * only this one. onResume undoes both calls in reverse order.
     */
    @Override
    protected void onPause() {
        webView.pauseTimers();
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class runs its own onDestroy.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();


    }

}
