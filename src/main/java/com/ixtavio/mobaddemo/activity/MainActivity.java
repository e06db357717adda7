/*
 * Shows a bundled page in a WebView and lets that page drive three ad wrappers. A call on the
 * page's "ads" bridge is moved onto the UI thread and handed to one wrapper, and calls back into
 * the page go through callJsFunction. Every lifecycle callback is passed on to the three wrappers,
 * so onCreate must have built them first.
 */
package com.ixtavio.mobaddemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Shows the bundled page and owns the three ad wrappers. The page asks for ads through the "ads"
 * JavaScript interface and hears back through callJsFunction; the lifecycle is handed on to every
 * wrapper.
 */
public class MainActivity extends Activity {
    private WebView webView;
    private FeedAdActivity feedAd;
    private Feed2AdActivity feed2Ad;
    private FullVideoActivity fullVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Added before loadUrl because a WebView shows a newly added interface only to pages
        // loaded after the call.
        webView.addJavascriptInterface(new AdInterface(), "ads");
        setContentView(webView);
        webView.loadUrl("file:///android_asset/index.html");

        // setContentView replaces the content view, so the wrappers come after it;
        // StartApp.webView also expects the WebView to stay the content's first child.
        feedAd = new FeedAdActivity(this);
        feed2Ad = new Feed2AdActivity(this);
        fullVideo = new FullVideoActivity(this);
    }

    /**
     * Calls the page's function name with arg as its one string argument.
     */
    public void callJsFunction(String name, String arg) {
        // WebView calls must run on its UI thread. For name "onShowAd" and arg "" the script is
        // onShowAd(''), and the null callback drops the script's result.
        runOnUiThread(() -> webView.evaluateJavascript(name + "('" + arg + "')", null));
    }

    /**
     * The page calls in on another thread, so each request runs on the UI thread.
     */
    class AdInterface {
        @JavascriptInterface
        public void showFeedAd() {
            runOnUiThread(() -> feedAd.showFeedAd());
        }

        @JavascriptInterface
        public void destroyFeedAd() {
            runOnUiThread(() -> feedAd.destroyFeedAd());
        }

        @JavascriptInterface
        public void showFeed2Ad() {
            runOnUiThread(() -> feed2Ad.showFeedAd());
        }

        @JavascriptInterface
        public void destroyFeed2Ad() {
            runOnUiThread(() -> feed2Ad.destroyFeedAd());
        }

        @JavascriptInterface
        public void showFullVideo() {
            runOnUiThread(() -> fullVideo.showVideo(true));
        }
    }

    /**
     * Start, restart and resume run super first and then the wrappers. Pause, stop and destroy run
     * the wrappers first and super last, so the wrappers start after the activity's own step and
     * end before it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        feedAd.onStart();
        feed2Ad.onStart();
        fullVideo.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        feedAd.onRestart();
        feed2Ad.onRestart();
        fullVideo.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        feedAd.onResume();
        feed2Ad.onResume();
        fullVideo.onResume();
    }

    @Override
    protected void onPause() {
        feedAd.onPause();
        feed2Ad.onPause();
        fullVideo.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        feedAd.onStop();
        feed2Ad.onStop();
        fullVideo.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        feedAd.onDestroy();
        feed2Ad.onDestroy();
        fullVideo.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        feedAd.onNewIntent(intent);
        feed2Ad.onNewIntent(intent);
        fullVideo.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        feedAd.onSaveInstanceState(outState);
        feed2Ad.onSaveInstanceState(outState);
        fullVideo.onSaveInstanceState(outState);
    }

    /**
     * Runs only for changes that the manifest lets the activity handle itself; other changes
     * recreate the activity, and onCreate then builds new wrappers.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        feedAd.onConfigurationChanged(newConfig);
        feed2Ad.onConfigurationChanged(newConfig);
        fullVideo.onConfigurationChanged(newConfig);
    }
}
