/*
 * Runs the real start-up under Robolectric and prints every visible, non-empty text to standard
 * output: first the main window, then each dialog still showing. StartTest.start does the
 * launching and the waiting, and print walks each view tree depth first.
 */
package com.fenvator.shaders_mod_mcpe;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's host for the README's start command (not run by mvn -B test): starts MainActivity as a
 * device would, waits until it has handled the info server's reply, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        MainActivity activity = StartTest.start();
        System.out.println("== Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dialogs that were shown and later dismissed, so only the
            // ones still showing are printed.
            if (!dialog.isShowing()) continue;
            System.out.println("== Dialog on top");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A hidden or gone view cuts off its whole subtree, so text inside an invisible container
        // is never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
