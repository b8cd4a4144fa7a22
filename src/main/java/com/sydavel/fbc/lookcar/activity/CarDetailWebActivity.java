/*
 * Shows a web page inside the app at the /app/web route, loading the url that the router injects.
 * initData configures the WebView settings and clients before loading, so the title and progress
 * handlers are in place for the first page. The chrome client copies page titles into the header
 * and drives the progress bar. The view client turns tel links into a call dialog and closes the
 * screen on one fixed custom address. Back presses, from the device or the header button, step
 * through page history before leaving.
 */
package com.sydavel.fbc.lookcar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvinia.common_lib.view.dialog.SCDialog;
import com.sydavel.fbc.R;
import com.sydavel.fbc.base.AbsPresenter;
import com.sydavel.fbc.base.BaseActivity;
import com.sydavel.fbc.base.BasePresenter;

@Route(path = "/app/web")
public class CarDetailWebActivity extends BaseActivity {

    /**
     * Set from the url extra by the router's injector; loadUrl passes it straight to the WebView.
     */
    @Autowired
    public String url;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.pb)
    ProgressBar pb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_detail_web;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null through newPresenter, so this screen has no presenter.
        return newPresenter();
    }

    @Override
    protected void initData() {
        initWebView();
        loadUrl();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        configWebSettings();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void configWebSettings() {
        WebSettings webSetting = mWebView.getSettings();
        //开启https和http混合模式
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 启用支持javascript
        webSetting.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSetting.setSupportZoom(true);
        webSetting.setBlockNetworkImage(false);
        // 设置网页是否加载图片
        webSetting.setLoadsImagesAutomatically(true);
        // Lets page scripts open windows without a user gesture.
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 禁止访问本地文件
        webSetting.setAllowFileAccess(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        // 设置是否允许webView使用内容URL访问
        webSetting.setAllowContentAccess(true);
        // 开启localStorage功能
        webSetting.setDomStorageEnabled(true);
        // LOAD_DEFAULT uses cached content while it is valid and the network otherwise.
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");


        mWebView.requestFocus();
        //开启webSQL数据库
        webSetting.setDatabaseEnabled(true);

        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Callbacks can still arrive while the activity is closing; header updates are
                // skipped then.
                if (isFinishing()) {
                    return;
                }
                if (title != null) {
                    tvHeadTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isFinishing()) {
                    return;
                }
                //加载完成关闭progressBar
                if (newProgress == 100) {
                    // At 100 the bar is hidden; a later load that reports, say, 10 makes it
                    // visible again through the branch below.
                    pb.setVisibility(View.GONE);
                } else {
                    // Below 100 the bar is shown again if an earlier load hid it, so each new
                    // navigation shows its own progress.
                    if (pb.getVisibility() == View.GONE) {
                        pb.setVisibility(View.VISIBLE);
                    }
                    pb.setProgress(newProgress);
                }
            }
        });
    }


    /**
     * 加载url地址
     */
    private void loadUrl() {
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.iv_head_back)
    public void onViewClicked() {
        // The header's back button shares the history-aware back logic in onBackPressed.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from the layout first, then its state is cleared and destroy
            // is called, all before the activity's own teardown.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();

            mWebView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history while any remains; only then does the activity close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any address starting with tel is handled here: tel:123 shows 123 in the dialog and
            // dials tel:123 on confirm; returning true keeps the WebView from loading it.
            if (url.startsWith("tel")) {
                Uri telUri = Uri.parse(url);
                new SCDialog(context)
                        .showConfirm("金牌顾问第一时间为您服务" + "\n\n" + url.replace("tel:", ""), "呼叫", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                    startActivity(intent);
                });
                return true;
            } else if ("fengbangc://fb/app/goback".equals(url)) {
                finish();
                return true;
            }
            // All other addresses are left to the WebView to load.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops loading a page whose certificate check failed.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

    protected AbsPresenter newPresenter() {
        return null;
    }
}
