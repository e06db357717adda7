package com.ixtavio.mobaddemo.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Same flow as Feed2AdActivity but with its own slot id. It never calls back into the page, so
 * failure, click and dismissal are only logged.
 */
public class FeedAdActivity implements IHNAdListener{
    private static final String TAG = "FeedAdActivity";
    /**
     * 广告展示宿主
     */
    private MainActivity _mainActivity;
    /**
     * 广告结果
     */
    private HNAd rewardVideoAd = null;
    /**
     * Visibility last requested by the page, applied whenever a load completes.
     */
    private boolean mFeedIsShow = false;

    public FeedAdActivity(MainActivity activity) {
        this._mainActivity = activity;

        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(activity, this, HNAdType.FEED);
        }
        // Preloads at construction so the first showFeedAd usually only has to make the ad
        // visible.
        rewardVideoAd.loadAd("1000001803");
    }

    /*
    * 展示广告
    * */
    public void showFeedAd() {
        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(_mainActivity, this, HNAdType.FEED);
        }
        mFeedIsShow = true;

        // A loaded ad is only made visible; otherwise showAd fetches and displays one.
        if (rewardVideoAd.isReady()) {
            rewardVideoAd.setVisibility(mFeedIsShow);
        } else {
            rewardVideoAd.showAd("1000001803");
        }
    }

    public void destroyFeedAd() {
        mFeedIsShow = false;
        rewardVideoAd.setVisibility(mFeedIsShow);
        // Reloads right after hiding so a fresh ad is waiting for the next show.
        rewardVideoAd.loadAd("1000001803");
    }

    @Override
    public void onAdShow() {
        Log.i(TAG, "FeedAd onAdShow");
    }

    @Override
    public void onAdFailed(HNAdError error) {
        Log.i(TAG, "FeedAd onAdFailed: " + error.toString());
    }

    @Override
    public void onAdReady() {
        Log.i(TAG, "FeedAd onAdReady");
        // A load that completes after destroyFeedAd stays hidden because mFeedIsShow is false by
        // then.
        rewardVideoAd.setVisibility(mFeedIsShow);
    }

    @Override
    public void onAdClick() {
        Log.i(TAG, "FeedAd onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i(TAG, "FeedAd onAdDismissed");
        // mFeedIsShow is left unchanged here, so if it is still true, the reloaded ad becomes
        // visible as soon as onAdReady fires.
        rewardVideoAd.loadAd("1000001803");
    }

    @Override
    public void onAdReward() {
        Log.i(TAG, "FeedAd onAdReward");
    }


    public void onStart() {
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
    }

    public void onRestart() {
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
    }

    public void onResume() {
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
    }

    public void onPause() {
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
    }

    public void onStop() {
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
    }

    public void onDestroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(savedInstanceState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
    }

}
