/*
 * A console driver that runs itself as a JUnit test so that Robolectric gives the app a simulated
 * Android. It reads commands from stdin and, after each one, drains the main looper, prints the
 * recorded page calls and clears them. Its static helpers find the ad views, the WebView and the
 * bridge object, and MainActivityTest reuses them.
 */
package com.ixtavio.mobaddemo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Starts the app under Robolectric, with the ad stand-in, and plays the page and the person at the
 * screen from stdin, one command a line: the name of a page interface method, "click SLOT" or
 * "close SLOT". After each line it prints the calls that the app made into the page.
 * Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageCalls.class)
public class StartApp {
    public static void main(String[] args) {
        // Running through JUnitCore makes the RunWith and Config annotations apply, so the sandbox
        // and the PageCalls shadow are in place; the exit code is 0 only on success.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The ad on screen that shows slot, or null. */
    static ViewGroup adShowing(Activity activity, String slot) {
        ArrayList<View> found = new ArrayList<>();
        // ViewGroup.findViewsWithText descends only into visible children, so a hidden ad is not
        // found. An ad shown in a dialog lives in that dialog's window, so the latest dialog is
        // searched too when it is showing.
        activity.getWindow().getDecorView().findViewsWithText(found, "Ad " + slot, View.FIND_VIEWS_WITH_TEXT);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().findViewsWithText(found, "Ad " + slot, View.FIND_VIEWS_WITH_TEXT);
        }
        // The matched label's parent is the whole ad.
        return found.isEmpty() ? null : (ViewGroup) found.get(0).getParent();
    }

    static WebView webView(Activity activity) {
        // setContentView made the WebView the first child of android.R.id.content, and views added
        // later follow it.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static Object page(Activity activity) {
        return shadowOf(webView(activity)).getJavascriptInterface("ads");
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Object page = page(controller.get());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Starting with an empty line makes the first pass only idle and print the calls made
        // during startup.
        String line = "";
        do {
            String[] words = line.trim().split("\\s+");
            // Only a two-word line names a slot. "click 1000001803" while that ad is hidden leaves
            // ad null, so the line falls through to callPage and prints as unknown.
            ViewGroup ad = words.length == 2 ? adShowing(controller.get(), words[1]) : null;
            if (ad != null && words[0].equals("click")) {
                ad.performClick();
            } else if (ad != null && words[0].equals("close")) {
                ad.getChildAt(1).performClick();
            } else if (!line.isEmpty() && !callPage(page, line.trim())) {
                System.out.println("unknown: " + line);
            }
            shadowOf(Looper.getMainLooper()).idle();
            PageCalls.calls.forEach(call -> System.out.println("page: " + call));
            PageCalls.calls.clear();
        } while ((line = in.readLine()) != null);
        controller.pause().stop().destroy();
    }

    private static boolean callPage(Object page, String name) throws Exception {
        for (Method method : page.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)) {
                // invoke passes no arguments, so only bridge methods without parameters can be
                // named.
                method.invoke(page);
                return true;
            }
        }
        return false;
    }
}
