/*
 * Replaces WebView.evaluateJavascript in tests that list this shadow in Config. It appends each
 * script to a static list before the usual shadow work, so tests can compare the list with the
 * scripts that callJsFunction builds.
 */
package com.ixtavio.mobaddemo.activity;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Records, in order, every call that the app makes into its page.
 */
@Implements(WebView.class)
public class PageCalls extends ShadowWebView {
    static final List<String> calls = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        calls.add(script);
        super.evaluateJavascript(script, callback);
    }
}
