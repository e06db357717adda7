/*
 * Runs MainActivity under Robolectric and plays the page by calling the bridge object directly,
 * then checks which ads are on screen and which scripts PageCalls saw. The test thread is the main
 * thread, so runOnUiThread runs each bridge call at once. Work posted to the main looper, such as
 * ad loads, waits for idle().
 */
package com.ixtavio.mobaddemo.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageCalls.class)
public class MainActivityTest {
    /**
     * Each ad view's label reads "Ad " plus its slot id, which is the text that adShowing searches
     * for.
     */
    private static final String FEED = "1000001803";
    private static final String FEED2 = "1000002081";
    private static final String VIDEO = "1000001802";
    private ActivityController<MainActivity> controller;
    private MainActivity.AdInterface page;

    @Before
    public void start() {
        // The list is static and outlives each test, so it is cleared before setup() drives the
        // activity through create, start and resume.
        PageCalls.calls.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        page = (MainActivity.AdInterface) StartApp.page(controller.get());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup ad(String slot) {
        return StartApp.adShowing(controller.get(), slot);
    }

    @Test
    public void startLoadsThePageAndPreloadsHiddenAds() {
        WebView webView = StartApp.webView(controller.get());
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Idling lets the preloads finish, but the ads stay hidden until the page asks; each show
        // then appears with no further idle.
        idle();
        assertNull(ad(FEED));
        assertNull(ad(FEED2));
        assertNull(ad(VIDEO));
        page.showFeedAd();
        page.showFeed2Ad();
        page.showFullVideo();
        assertNotNull(ad(FEED));
        assertNotNull(ad(FEED2));
        assertNotNull(ad(VIDEO));
    }

    @Test
    public void feed2TellsThePageOnClickAndStaysHiddenAfterItsReload() {
        idle();
        page.showFeed2Ad();
        // Clicking the ad body sends onFeedCloseAd; after destroyFeed2Ad, idling must not bring
        // the ad back.
        ad(FEED2).performClick();
        assertEquals(asList("onFeedCloseAd('')"), PageCalls.calls);
        page.destroyFeed2Ad();
        assertNull(ad(FEED2));
        idle();
        assertNull(ad(FEED2));
    }

    @Test
    public void feedComesBackAfterClosingWhileThePageWantsIt() {
        idle();
        page.showFeedAd();
        // Child 1 of an ad is its close control. Closing the feed ad while the page still wants it
        // shows the ad again after idle and tells the page nothing.
        ad(FEED).getChildAt(1).performClick();
        assertNull(ad(FEED));
        idle();
        assertNotNull(ad(FEED));
        assertEquals(asList(), PageCalls.calls);
    }

    @Test
    public void fullVideoTellsThePageAndReloadsForTheNextRequest() {
        idle();
        page.showFullVideo();
        assertEquals(asList("onShowAd('')"), PageCalls.calls);
        ad(VIDEO).getChildAt(1).performClick();
        assertNull(ad(VIDEO));
        assertEquals(asList("onShowAd('')", "onFullVideoCloseAd('')", "endInterstitialAd('')"), PageCalls.calls);
        idle();
        page.showFullVideo();
        assertNotNull(ad(VIDEO));
    }

    @Test
    public void withoutNetworkThePageIsToldAndNothingShows() {
        // The first activity is destroyed so its ads go away, and the next start runs with no
        // active network, so every load fails; the second clear drops calls made while starting.
        controller.destroy();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        PageCalls.calls.clear();
        page.showFullVideo();
        idle();
        assertEquals(asList("endInterstitialAd('')"), PageCalls.calls);
        page.showFeed2Ad();
        idle();
        assertEquals(asList("endInterstitialAd('')", "onFeedCloseAd('')"), PageCalls.calls);
        assertNull(ad(VIDEO));
        assertNull(ad(FEED2));
    }

    @Test
    public void destroyTakesDownTheAdsOnScreen() {
        idle();
        page.showFeedAd();
        page.showFeed2Ad();
        page.showFullVideo();
        // Taking the activity down with all three ads shown sends the page no close calls.
        controller.pause().stop().destroy();
        assertNull(ad(FEED));
        assertNull(ad(FEED2));
        assertNull(ad(VIDEO));
        assertEquals(asList("onShowAd('')"), PageCalls.calls);
    }
}
