/*
 * Shows a web page whose address and title arrive as intent extras, inside a ProgressBarWebView
 * with zoom and JavaScript enabled. Its WebViewClient keeps link navigation inside the same view
 * and passes resource loads, page finishes and intercepted responses to CreativeInfoManager.
 */
package com.example.administrator.cleaner.base.activity;

import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.administrator.cleaner.base.view.ProgressBarWebView;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.partials.ButterKnifeNetworkBridge;

public class WebPageActivity extends BaseActivity {
    protected String url;
    protected String title;

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initViews() {
        // Must run first, because the title and the address loaded below come from these extras.
        readExtras();
        setTitle(title);
        setBackIcon(R.drawable.ic_back);
        ProgressBarWebView webView = findViewById(R.id.web_view);
        webView.setBarHeight(8);
        webView.setClickable(true);
        webView.setSupportZoom(true);
        webView.setBuiltInZoomControls(true);
        webView.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link loads in this same view, and returning true stops the system from
                // handling the navigation itself.
                ButterKnifeNetworkBridge.webviewLoadUrl(view, url);
                return true;

            }

            @Override
            public void onLoadResource(WebView view, String resourceUrl) {

                super.onLoadResource(view, resourceUrl);
                // Each resource load is reported after the default handling.
                CreativeInfoManager.onResourceLoaded("butterknife", view, resourceUrl);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {

                super.onPageFinished(view, pageUrl);
                CreativeInfoManager.onWebViewPageFinished("butterknife", view, pageUrl);
            }
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                // The default response is passed to CreativeInfoManager, and whatever it returns
                // is what the view uses.
                return CreativeInfoManager.onWebViewResponseWithHeaders("butterknife", view, request, super.shouldInterceptRequest(view, request));
            }
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String requestUrl) {

                return CreativeInfoManager.onWebViewResponse("butterknife", requestUrl, super.shouldInterceptRequest(view, requestUrl));
            }
        });
        // Loads the address read from "intent_target_url".
        webView.loadUrl(url);
    }

    protected void readExtras() {
        // Both values come from the launching intent; the title is also set on the header.
        url = getIntent().getStringExtra("intent_target_url");
        title = getIntent().getStringExtra("intent_target_title");
    }
}
