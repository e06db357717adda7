/*
 * Wraps one feed-type HNAd for MainActivity. The constructor preloads it. showFeedAd and
 * destroyFeedAd set the shared mFeedIsShow flag, and onAdReady applies that flag as the ad's
 * visibility, so an ad that finishes loading while the flag is false stays hidden. Failure, click
 * and dismissal each call the page's onFeedCloseAd JavaScript function through MainActivity. The
 * remaining public methods pass the host's lifecycle events to the ad and must be called from the
 * matching MainActivity callbacks.
 */
package com.ixtavio.mobaddemo.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class Feed2AdActivity implements IHNAdListener{
    private static final String TAG = "Feed2AdActivity";
    /**
     * 广告展示宿主
     */
    private MainActivity _mainActivity;
    /**
     * 广告结果
     */
    private HNAd feedAd = null;
    /**
     * Whether the host currently wants the ad visible. onAdReady reads it, so a load that finishes
     * late only shows the ad if showFeedAd ran first.
     */
    private boolean mFeedIsShow = false;

    public Feed2AdActivity(MainActivity activity) {
        this._mainActivity = activity;

        // Always true here, since the field starts null. The ad is created with this object as
        // listener before loadAd, so the load's callbacks reach this class.
        if (feedAd == null) {
            feedAd = new HNAd(activity, this, HNAdType.FEED);
        }
        feedAd.loadAd("1000002081");
    }

    /*
    * 展示广告
    * */
    public void showFeedAd() {
        if (feedAd == null) {
            feedAd = new HNAd(_mainActivity, this, HNAdType.FEED);
        }
        mFeedIsShow = true;

        // An ad that is already loaded is only unhidden. Otherwise showAd is called, and the later
        // onAdReady sees mFeedIsShow true and makes the ad visible.
        if (feedAd.isReady()) {
            feedAd.setVisibility(mFeedIsShow);
        } else {
            feedAd.showAd("1000002081");
        }
    }

    /**
     * Hides the current ad and starts the next load at once, so a later showFeedAd need not wait.
     * It relies on feedAd having been set by the constructor.
     */
    public void destroyFeedAd() {
        mFeedIsShow = false;
        feedAd.setVisibility(mFeedIsShow);

       feedAd.loadAd("1000002081");
    }

    @Override
    public void onAdShow() {
        Log.i(TAG, "FeedAd onAdShow");
    }

    /**
     * Failure also tells the page to close its feed area, the same as a click or a dismissal.
     */
    @Override
    public void onAdFailed(HNAdError error) {
        Log.i(TAG, "FeedAd onAdFailed: " + error.toString());
        // 隐藏窗口
        this._mainActivity.callJsFunction("onFeedCloseAd", "");
    }

    @Override
    public void onAdReady() {
        Log.i(TAG, "FeedAd onAdReady");
        // Applies the latest request. For example, after destroyFeedAd reloads, mFeedIsShow is
        // false, so the new ad loads hidden.
        feedAd.setVisibility(mFeedIsShow);
    }

    @Override
    public void onAdClick() {
        Log.i(TAG, "FeedAd onAdClick");
        // 隐藏窗口
        this._mainActivity.callJsFunction("onFeedCloseAd", "");
    }

    @Override
    public void onAdDismissed() {
        Log.i(TAG, "FeedAd onAdDismissed");
        // 隐藏窗口
        this._mainActivity.callJsFunction("onFeedCloseAd", "");
    }

    @Override
    public void onAdReward() {
        Log.i(TAG, "FeedAd onAdReward");
    }


    /**
     * Lifecycle forwarding. feedAd is set in the constructor and never cleared, so these guards
     * pass once the object exists.
     */
    public void onStart() {
        if (feedAd != null) {
            feedAd.onStart();
        }
    }

    public void onRestart() {
        if (feedAd != null) {
            feedAd.onRestart();
        }
    }

    public void onResume() {
        if (feedAd != null) {
            feedAd.onResume();
        }
    }

    public void onPause() {
        if (feedAd != null) {
            feedAd.onPause();
        }
    }

    public void onStop() {
        if (feedAd != null) {
            feedAd.onStop();
        }
    }

    public void onDestroy() {
        if (feedAd != null) {
            feedAd.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (feedAd != null) {
            feedAd.onNewIntent(intent);
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (feedAd != null) {
            feedAd.onSaveInstanceState(savedInstanceState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }
    }

}
