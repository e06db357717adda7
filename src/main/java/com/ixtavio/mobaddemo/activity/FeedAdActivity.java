/*
 * Wraps one feed-type HNAd for MainActivity but never calls back into the page's JavaScript. It
 * preloads in the constructor, shows or unhides the ad on demand through the shared mFeedIsShow
 * flag, and reloads after destroyFeedAd or a dismissal. onAdReady applies mFeedIsShow as
 * visibility, so a load that completes while the flag is false leaves the ad hidden. The lifecycle
 * methods pass MainActivity's events to the ad and must be called from the matching host
 * callbacks.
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

public class FeedAdActivity implements IHNAdListener{
    private static final String TAG = "FeedAdActivity";
    /**
     * 广告展示宿主
     */
    private MainActivity _mainActivity;
    /**
     * 广告结果
     */
    private HNAd feedAd = null;
    /**
     * Requested visibility. showFeedAd sets it true and destroyFeedAd sets it false, and it is
     * applied again whenever a load completes.
     */
    private boolean mFeedIsShow = false;

    public FeedAdActivity(MainActivity activity) {
        this._mainActivity = activity;

        if (feedAd == null) {
            feedAd = new HNAd(activity, this, HNAdType.FEED);
        }
        feedAd.loadAd("1000001803");
    }

    /*
    * 展示广告
    * */
    public void showFeedAd() {
        if (feedAd == null) {
            feedAd = new HNAd(_mainActivity, this, HNAdType.FEED);
        }
        mFeedIsShow = true;

        // A ready ad is just unhidden. If it is not ready, showAd is called, and the later
        // onAdReady sees mFeedIsShow true and makes the ad visible.
        if (feedAd.isReady()) {
            feedAd.setVisibility(mFeedIsShow);
        } else {
            feedAd.showAd("1000001803");
        }
    }

    /**
     * Hides the ad and starts the next load right away, using the feedAd created in the
     * constructor.
     */
    public void destroyFeedAd() {
        mFeedIsShow = false;
        feedAd.setVisibility(mFeedIsShow);
        feedAd.loadAd("1000001803");
    }

    @Override
    public void onAdShow() {
        Log.i(TAG, "FeedAd onAdShow");
    }

    /**
     * Failure is only logged. mFeedIsShow is not reset, so a later successful load still follows
     * the last request.
     */
    @Override
    public void onAdFailed(HNAdError error) {
        Log.i(TAG, "FeedAd onAdFailed: " + error.toString());
    }

    @Override
    public void onAdReady() {
        Log.i(TAG, "FeedAd onAdReady");
        feedAd.setVisibility(mFeedIsShow);
    }

    @Override
    public void onAdClick() {
        Log.i(TAG, "FeedAd onAdClick");
    }

    @Override
    public void onAdDismissed() {
        // A dismissed ad is replaced by a fresh load, with mFeedIsShow unchanged. For example, if
        // showFeedAd was the last call, the flag is still true and the new ad becomes visible as
        // soon as onAdReady fires.
        Log.i(TAG, "FeedAd onAdDismissed");
        feedAd.loadAd("1000001803");
    }

    @Override
    public void onAdReward() {
        Log.i(TAG, "FeedAd onAdReward");
    }


    /**
     * Passes host lifecycle events to the ad. feedAd is created in the constructor and never
     * reset, so these guards pass.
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
