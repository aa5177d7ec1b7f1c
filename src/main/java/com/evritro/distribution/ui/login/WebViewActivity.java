/*
 * Shows a web page under a title bar: onCreate lays out and binds the WebView, then initInjector
 * reads the page address, title and viewport flag from the launching intent, configures and loads
 * the WebView, and sets the title. onDestroy detaches and destroys the WebView.
 */
package com.evritro.distribution.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseTitleActivity {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * These defaults apply only when the launching intent carries no extras at all.
     */
    private String url = "https://agreement.example/deliver/agreement/account_intro.html";
    private String title = "配送协议";
    private boolean useViewPort = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setup(this);
        setContentView(R.layout.activity_protocal_m);
        ButterKnife.bind(this);
        initInjector();
    }

    private void initInjector() {

        Bundle bundle = getIntent().getExtras();
        // If extras exist but lack a key, getString returns null and replaces the default, and
        // getBoolean returns false.
        if(bundle != null){
            title = bundle.getString("title");
            url = bundle.getString("url");
            useViewPort = bundle.getBoolean("viewPort");
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(useViewPort);
        webSettings.setLoadWithOverviewMode(useViewPort);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        showTitle(title);
        setBackVisible(true);
        setActionBarVisible(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            // The view is detached from its parent before destroy, and nulling the field
            // afterwards makes a repeated call skip this block.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
