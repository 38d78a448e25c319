/*
 * Wraps a WebView in a RelativeLayout and overlays a horizontal progress bar while pages load.
 * Each constructor stores the context and runs initWebView, which adds a full-size WebView with a
 * WebChromeClient. That client inflates the bar on the first progress report below 100, updates it
 * on later reports and hides it at 100. Public setters forward to the inner WebView or its
 * settings, and page titles go to the title listener.
 */
package com.example.administrator.cleaner.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.memory.cleaner.master.R;
import com.safedk.android.internal.partials.ButterKnifeNetworkBridge;

public class ProgressBarWebView extends RelativeLayout{

  private WebView webView = null;
  private ProgressBar progressBar = null;
  private OnTitleChangeListener titleChangeListener;

  /**
   * This is set on the first loading report even when the mode is not the bar mode, so the bar is
   * inflated at most once per view.
   */
  private boolean progressBarAdded = false;
  private int progressMode = PROGRESS_MODE_BAR;

  private Context context;

  public ProgressBarWebView(Context context) {
    super(context);
    // The context is assigned before initWebView because that method builds the WebView from this
    // field, and the chrome client later inflates the bar with it.
    this.context = context;
    initWebView();
  }

  public ProgressBarWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initWebView();
  }

  public ProgressBarWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    initWebView();
  }


  /**
   * The height of the progress bar
   */
  private int barHeight = 8;

  /**
   * The height is read only when the bar is first added, as a pixel height for addView, so a
   * change after the first page starts loading does not affect the existing bar.
   */
  public void setBarHeight(int barHeight) {
    this.barHeight = barHeight;
  }

  /**
   * Set the WebView ZoomControls display
   */
  public void setBuiltInZoomControls(boolean enabled) {
    this.webView.getSettings().setBuiltInZoomControls(enabled);
  }

  /**
   * Set whether the WebView can be clicked
   */
  @Override
  public void setClickable(boolean enabled) {
    // Only the inner WebView's clickable flag changes, and the layout's own flag is left as it
    // was.
    this.webView.setClickable(enabled);
  }

  /**
   * Set whether the WebView can use Javascript
   */
  public void setJavaScriptEnabled(boolean enabled) {
    this.webView.getSettings().setJavaScriptEnabled(enabled);
  }

  /**
   * Set whether the WebView supports zooming
   */
  public void setSupportZoom(boolean enabled) {
    this.webView.getSettings().setSupportZoom(enabled);
  }

  /**
   * Set the WebViewClient used by the WebView.
   */
  public void setWebViewClient(WebViewClient webViewClient) {
    this.webView.setWebViewClient(webViewClient);
  }

  /**
   * Create and configure the WebView
   */
  private void initWebView() {
    this.webView = new WebView(context);
    // The WebView is added first, so the bar added later sits above it in child order and is drawn
    // on top, anchored at the layout's top.
    addView(this.webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    this.webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);

        if (progress == 100) {
          if (progressMode == PROGRESS_MODE_BAR && progressBar != null) {
            progressBar.setVisibility(GONE);
          }
        } else {
          // The progress bar is added the first time a page starts loading
          if (!progressBarAdded) {
            if (progressMode == PROGRESS_MODE_BAR) {
              // The bar is inflated with no parent, so its size comes from the addView call below:
              // full width and barHeight tall.
              progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.pg_webview, null);
              progressBar.setMax(100);
              progressBar.setProgress(0);
              addView(progressBar, LayoutParams.MATCH_PARENT, barHeight);
            }
            progressBarAdded = true;
          }

          if (progressMode == PROGRESS_MODE_BAR && progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
          }
        }
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleChangeListener != null) {
          titleChangeListener.onTitleChanged(title);
        }
      }
    });
    this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    this.webView.getSettings().setLoadWithOverviewMode(true);
  }

  /**
   * Call the WebView to load the page.
   */
  public void loadUrl(String url) {
    ButterKnifeNetworkBridge.webviewLoadUrl(webView, url);
  }

  /**
   * Progress mode that shows a progress bar.
   */
  public static int PROGRESS_MODE_BAR = 2;

  public interface OnTitleChangeListener{
    void onTitleChanged(String title);
  }
}
