/*
 * Drives the browse screens under Robolectric: each of the four menus, the two loading screens and
 * the viewer. The loading screens run a two-pass progress and then hand on. A test builds a screen
 * from an Intent made by entry, clicks its views, and checks the next started Intent with
 * assertOpens, which compares the component and all four string extras. The loading tests press
 * start and let runPasses idle the main looper until the run ends. They rely on the UiSyncedSleep
 * shadow, installed for every test here by @Config, so that sleeps move the fake clock and let
 * posted UI updates run.
 */
package com.fenvator.shaders_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The browse jobs: the four menus, the two loading screens and the viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowseTest.UiSyncedSleep.class)
public class BrowseTest {

    /**
     * SystemClock.sleep on a worker thread advances Robolectric's clock, then waits until the main
     * looper has run what was posted before it, as a device's UI thread does while the worker sleeps.
     */
    @Implements(SystemClock.class)
    public static class UiSyncedSleep extends ShadowPausedSystemClock {
        /**
         * Replaces the sleep that the paused clock shadow provides, so every SystemClock.sleep in
         * the app goes through here.
         */
        @Implementation
        protected static void sleep(long millis) {
            // The clock always moves by the full amount, even on the main thread, so delays timed
            // by SystemClock come due at once.
            ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
            // On the main thread, the runnable posted below could only run after this call
            // returns, so awaiting it would just stall until the 10 s timeout.
            if (Looper.myLooper() == Looper.getMainLooper()) return;
            CountDownLatch ran = new CountDownLatch(1);
            // The latch opens only when the main looper reaches this runnable, after everything
            // posted before it. In paused mode that happens only when the test thread idles the
            // looper, as the loop in runPasses does.
            new Handler(Looper.getMainLooper()).post(ran::countDown);
            try {
                // The await result is ignored, so a stalled main looper slows the worker by 10 s
                // instead of hanging it.
                ran.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and sleep returns early, so the caller can still
                // see the interruption.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Every browse screen reads the same four string extras. The second one is always "x" here, so
     * the tests only check that it is passed on unchanged.
     */
    private static Intent entry(Class<?> screen, String type, String index, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Qpfyoo9jy", type)
                .putExtra("apcrzpzidhgt", "x").putExtra("f3razeki74a6", index).putExtra("Mnbovlj0uulpn", title);
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so each click needs exactly one
     * assertOpens. A click that starts nothing gives null, and the next line then throws a
     * NullPointerException.
     */
    private static void assertOpens(Intent expected, Activity from) {
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getComponent(), opened.getComponent());
        // The key is the assertion message, so a failure names the extra that differs.
        for (String key : new String[]{"Qpfyoo9jy", "apcrzpzidhgt", "f3razeki74a6", "Mnbovlj0uulpn"})
            assertEquals(key, expected.getStringExtra(key), opened.getStringExtra(key));
    }

    /**
     * The casts require a BitmapDrawable. For a missing picture the result is null only if the
     * drawable is a BitmapDrawable with no bitmap; a null drawable would throw here.
     */
    private static Bitmap picture(Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.Ti5oqpynmqz7)).getDrawable()).getBitmap();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses start, runs both passes to their end, and returns the progress texts seen on the way. */
    private static Set<String> runPasses(Activity activity, int startId) {
        View start = activity.findViewById(startId);
        start.performClick();
        // This is checked before any looper idle, so the click itself must disable start, not a
        // later posted step.
        assertFalse(start.isEnabled());
        Set<String> seen = new HashSet<>();
        // The limit is 30 s of wall-clock time, because the fake clock moves only through sleeps;
        // it bounds a run whose continue view never appears.
        long end = System.currentTimeMillis() + 30000;
        // The text is sampled after each idle, so the set holds every progress text that was on
        // screen at some idle, not every text that was set.
        while (activity.findViewById(R.id.Ar6kox1wh0zp63oec).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            seen.add(text(activity, R.id.Nhyyokogjtmzz));
        }
        // After a timeout this fails showing the last text reached, rather than a bare timeout.
        assertEquals("100% OK", text(activity, R.id.Nhyyokogjtmzz));
        return seen;
    }

    private static boolean sawPass(Set<String> seen, String pass) {
        // matches needs the whole text, so a text counts only if it is one or more digits followed
        // directly by the pass label. "100% OK" never counts, because of its percent sign.
        for (String text : seen) if (text.matches("\\d+" + pass)) return true;
        return false;
    }

    @Test
    public void eachMenuEntryOpensLoadingWithItsTypeIndexAndTitleAndBackFinishes() {
        // Each row gives the menu screen, the type extra it must send, and the string resource
        // that becomes the title extra.
        Object[][] menus = {{ShaderMenuActivity.class, "1", R.string.Txixh60ykf7oz0zjp}, {MainMenuActivity.class, "2", R.string.Cedfwdvxrrnu},
                {ShaderCategoryActivity.class, "3", R.string.dbjlccugnhm}, {ShaderMenuProActivity.class, "4", R.string.Pa40ombvm3xoao}};
        // The image button and the text button at the same index must open the same entry.
        int[] imageButtons = {R.id.J3yacvskx4ych2h4o, R.id.Edkxxhkpad5, R.id.Pekityah, R.id.mzbqdihah};
        int[] textButtons = {R.id.Yyzcqkuo5hcl7, R.id.rudh0i46lr, R.id.u1ruelybjkpwvyyo, R.id.p8gpovpowkdt00g};
        for (Object[] menu : menus) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) menu[0]).setup().get();
            for (int i = 0; i < 4; i++) {
                // The index extra counts from 1, so the first pair of buttons sends "1". The title
                // is resolved through the activity so that it matches the locale in use.
                Intent expected = entry(LoadingActivity.class, (String) menu[1], String.valueOf(i + 1), activity.getString((Integer) menu[2]));
                activity.findViewById(imageButtons[i]).performClick();
                assertOpens(expected, activity);
                activity.findViewById(textButtons[i]).performClick();
                assertOpens(expected, activity);
            }
            // The viewer and About use the same id for the same finishing click.
            activity.findViewById(R.id.ke8hiqxro7mnhzg).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void loadingShowsTheEntryRunsBothPassesAndContinueOpensImageLoading() {
        Intent intent = entry(LoadingActivity.class, "2", "3", "Effects");
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        // The heading is the screen's label resource, one space, then the title extra.
        assertEquals(activity.getString(R.string.fils41c) + " Effects", text(activity, R.id.fny06ueflsngtdla));
        // This proves a bitmap was decoded for type 2, index 3; 160 is the width the test expects
        // for it.
        assertEquals(160, picture(activity).getWidth());
        // On the first build a fragment tagged "custom-dialog" is added.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("custom-dialog"));

        Set<String> seen = runPasses(activity, R.id.Henvwbxgjbufl);
        // Each pass label must have been seen with a number before 100% OK, so each pass showed
        // its progress at least once.
        assertTrue(sawPass(seen, activity.getString(R.string.bnc10sefbew6zaniw) + " Effects"));
        assertTrue(sawPass(seen, activity.getString(R.string.sthduqjx4ot) + " Effects"));
        // Continue both re-enables start and opens the next screen with the same extras.
        activity.findViewById(R.id.Ar6kox1wh0zp63oec).performClick();
        assertTrue(activity.findViewById(R.id.Henvwbxgjbufl).isEnabled());
        assertOpens(entry(ImageLoadingActivity.class, "2", "3", "Effects"), activity);

        // A second build with the same Intent gets no dialog fragment, so whether it was shown is
        // kept beyond one activity instance.
        LoadingActivity again = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        assertNull(again.getFragmentManager().findFragmentByTag("custom-dialog"));
    }

    @Test
    public void imageLoadingShowsTheEntryRunsBothPassesAndContinueOpensTheViewer() {
        // This is the same flow as LoadingActivity, with type 4 and index 1, its own start id and
        // pass labels, and no dialog check.
        ImageLoadingActivity activity = Robolectric.buildActivity(ImageLoadingActivity.class, entry(ImageLoadingActivity.class, "4", "1", "Pro")).setup().get();
        assertEquals(activity.getString(R.string.Rwh5zaz2xeoyew) + " Pro", text(activity, R.id.fny06ueflsngtdla));
        assertEquals(160, picture(activity).getWidth());

        Set<String> seen = runPasses(activity, R.id.Urb42rc46cxmfsu);
        assertTrue(sawPass(seen, activity.getString(R.string.Ktfqnojwgacx2) + " Pro"));
        assertTrue(sawPass(seen, activity.getString(R.string.dfpw8ywkzr26dj) + " Pro"));
        activity.findViewById(R.id.Ar6kox1wh0zp63oec).performClick();
        // ImageLoadingActivity hands all four extras on to the viewer unchanged.
        assertOpens(entry(ShaderViewerActivity.class, "4", "1", "Pro"), activity);
    }

    @Test
    public void viewerShowsCaptionAndPictureBackFinishesAndAMissingPictureStaysEmpty() {
        ShaderViewerActivity activity = Robolectric.buildActivity(ShaderViewerActivity.class, entry(ShaderViewerActivity.class, "3", "4", "Scenes")).setup().get();
        // The caption puts the title between two string resources, joined by single spaces.
        assertEquals(activity.getString(R.string.Kvmrmqbmw8cy) + " Scenes " + activity.getString(R.string.Fcayxna3dp), text(activity, R.id.fny06ueflsngtdla));
        assertEquals(160, picture(activity).getWidth());
        activity.findViewById(R.id.ke8hiqxro7mnhzg).performClick();
        assertTrue(activity.isFinishing());

        // Type 9, index 9 has no picture: the screen still opens, holding a BitmapDrawable without
        // a bitmap.
        ShaderViewerActivity missing = Robolectric.buildActivity(ShaderViewerActivity.class, entry(ShaderViewerActivity.class, "9", "9", "None")).setup().get();
        assertNull(picture(missing));
    }
}
