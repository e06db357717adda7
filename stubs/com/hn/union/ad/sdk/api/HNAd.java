/*
 * Plain stand-in for the ad SDK, not the real one: it fetches no ads. A load answers on the main
 * thread, and fails when the device has no connected network. An ad is a plain view showing its
 * slot id, with a close control: at the bottom of the activity (FEED) or in a full-screen dialog
 * (FULLVIDEO).
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    private static final String TAG = "HNAd";
    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout adView;
    private final TextView slotText;
    private Dialog dialog = null;
    /** An ad is loaded and not yet shown. */
    private boolean ready = false;
    /** showAd asked for the ad that is loading. */
    private boolean showWhenReady = false;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;

        adView = new LinearLayout(activity);
        adView.setBackgroundColor(0xFFFFD54F);
        adView.setVisibility(View.GONE);
        adView.setOnClickListener(v -> listener.onAdClick());
        slotText = new TextView(activity);
        slotText.setTextColor(Color.BLACK);
        adView.addView(slotText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dismiss());
        adView.addView(close);

        if (type == HNAdType.FULLVIDEO) {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(adView);
            dialog.setOnCancelListener(d -> dismiss());
        } else {
            activity.addContentView(adView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void loadAd(String slotId) {
        handler.post(() -> {
            NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                showWhenReady = false;
                listener.onAdFailed(new HNAdError("no connected network for slot " + slotId));
                return;
            }
            slotText.setText("Ad " + slotId);
            ready = true;
            listener.onAdReady();
            if (showWhenReady) {
                showWhenReady = false;
                show();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String slotId) {
        if (ready) {
            show();
        } else {
            showWhenReady = true;
            loadAd(slotId);
        }
    }

    public void setVisibility(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    private void show() {
        if (!ready) {
            return;
        }
        ready = false;
        adView.setVisibility(View.VISIBLE);
        if (dialog != null) {
            dialog.show();
        }
        listener.onAdShow();
    }

    private void hide() {
        adView.setVisibility(View.GONE);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void dismiss() {
        hide();
        listener.onAdDismissed();
    }

    public void onStart() {
        Log.i(TAG, type + " onStart");
    }

    public void onRestart() {
        Log.i(TAG, type + " onRestart");
    }

    public void onResume() {
        Log.i(TAG, type + " onResume");
    }

    public void onPause() {
        Log.i(TAG, type + " onPause");
    }

    public void onStop() {
        Log.i(TAG, type + " onStop");
    }

    public void onDestroy() {
        Log.i(TAG, type + " onDestroy");
        handler.removeCallbacksAndMessages(null);
        hide();
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, type + " onNewIntent " + intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, type + " onSaveInstanceState " + outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, type + " onConfigurationChanged " + newConfig);
    }
}
