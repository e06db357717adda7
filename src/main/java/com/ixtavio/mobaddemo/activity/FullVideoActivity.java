/*
 * Drives one full-screen video HNAd for MainActivity using two flags: isHaveVideo marks a loaded
 * ad waiting to be shown, and isShowVideo marks that the host asked for one. The constructor
 * preloads through showVideo(false). A later showVideo(true) either shows the waiting ad at once
 * or loads and lets onAdReady show it. Show, failure and dismissal report to the page's JavaScript
 * through MainActivity.callJsFunction, and dismissal starts the next preload.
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

public class FullVideoActivity  implements IHNAdListener {
    private static final String TAG = "FullVideoActivity";

    /**
     * 广告展示宿主
     */
    private MainActivity _mainActivity;

    /**
     * 广告结果
     */
    private HNAd fullVideoAd = null;
    private boolean isHaveVideo = false;//是否有视频广告
    private boolean isShowVideo = false;//是否展示视频广告
    private String adId = "1000001802";

    public FullVideoActivity(MainActivity activity) {
        this._mainActivity = activity;
        showVideo(false);
    }

    /**
     * showVideo(false) only preloads. Trace: the constructor loads with isShowVideo false, so
     * onAdReady sets isHaveVideo, and showVideo(true) then clears it and calls showAd. If
     * showVideo(true) comes before the load finishes, isHaveVideo is false, so loadAd runs again
     * and onAdReady shows the ad because isShowVideo is true.
     */
    public void showVideo(boolean showVideo){
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(_mainActivity, this, HNAdType.FULLVIDEO);
        }
        isShowVideo = showVideo;

        if (isHaveVideo){
            // Cleared before showing, so a second showVideo call does not show the same loaded ad
            // twice. The next ad comes from the reload in onAdDismissed.
            isHaveVideo = false;
            fullVideoAd.showAd(adId);
        } else {
            fullVideoAd.loadAd(adId);
        }
    }

    @Override
    public void onAdShow() {
        Log.i(TAG, "fullRewardVideo onAdShow");
        this._mainActivity.callJsFunction("onShowAd", "");
    }

    @Override
    public void onAdFailed(HNAdError error) {

        Log.i(TAG, "fullRewardVideo onAdFailed: "+error.toString());
        // Drops the pending request, so a later successful load is kept for showVideo instead of
        // being shown unasked.
        isShowVideo = false;
        // 隐藏窗口
        this._mainActivity.callJsFunction("endInterstitialAd", "");
    }

    @Override
    public void onAdReady() {
        Log.i(TAG, "fullRewardVideo onAdReady");

        // Shows the ad immediately only when a request is pending. Otherwise it keeps the ad for
        // the next showVideo(true).
        if (isShowVideo){
            fullVideoAd.showAd(adId);
        } else {
            isHaveVideo = true;
        }
    }

    @Override
    public void onAdClick() {
        Log.i(TAG, "fullRewardVideo onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.i(TAG, "fullRewardVideo onAdDismissed");
        // Reset before reloading, so the new preload is held rather than shown right after the
        // user closes the video.
        isShowVideo = false;

        if (fullVideoAd != null){
            fullVideoAd.loadAd(adId);
        }

        // 隐藏窗口
        this._mainActivity.callJsFunction("onFullVideoCloseAd", "");
        this._mainActivity.callJsFunction("endInterstitialAd", "");
    }

    @Override
    public void onAdReward() {
        Log.i(TAG, "fullRewardVideo onAdReward");
    }

    /**
     * Lifecycle forwarding. fullVideoAd is created in the constructor through showVideo and never
     * cleared.
     */
    public void onStart() {
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
    }

    public void onRestart() {
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
    }

    public void onResume() {
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }
    }

    public void onPause() {
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }
    }

    public void onStop() {
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
    }

    public void onDestroy() {
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(savedInstanceState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
    }

}
