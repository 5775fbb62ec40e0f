/*
 * Checks the main screen's buttons, the consent dialog, the options menu and About under
 * Robolectric. Tests click views and read the next started Intent from the activity's shadow. The
 * consent dialog is found with StartTest.consentDialog, and its answer is read back from the
 * activity's shared preferences.
 */
package com.fenvator.shaders_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The main screen, the consent dialog, the options menu and About. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static SharedPreferences consentFlag(Activity activity) {
        // Mode 0 is MODE_PRIVATE. StartTest reads the same file by name after a consent answer.
        return activity.getSharedPreferences("crqt04nmbff1q", 0);
    }

    /**
     * Every store link is ACTION_VIEW with the text of R.string.wsfpxmnq as its data, whichever
     * button or menu item opened it.
     */
    private static void assertOpensStoreLink(Activity activity) {
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(activity.getString(R.string.wsfpxmnq), opened.getDataString());
    }

    private static Dialog consentDialog() {
        Dialog dialog = StartTest.consentDialog();
        assertNotNull("no consent dialog", dialog);
        return dialog;
    }

    @Test
    public void mainButtonsOpenTheirScreensTheStoreAndTheConsentDialogAndExitFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The arrays are matched by index: the button at i must start the screen at i, so the
        // fifth button opens About.
        int[] buttons = {R.id.eqvgn4eoclvzntpar, R.id.Vhjmp2dnnhfuv9ve, R.id.fbxjom9afqobap, R.id.Ovjjebo, R.id.Wdp1bgn};
        Class<?>[] screens = {ShaderMenuActivity.class, MainMenuActivity.class, ShaderCategoryActivity.class, ShaderMenuProActivity.class, AboutActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each check consumes the Intent it reads, so it sees only the one started by this
            // click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.v2xsdprjeldxwac).performClick();
        assertOpensStoreLink(activity);
        activity.findViewById(R.id.Irnecw5ko9p).performClick();
        // This only checks that the dialog shows. It is left open, and exit must still finish the
        // activity beneath it.
        consentDialog();
        activity.findViewById(R.id.Gzedm1vvng).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentYesAndNoStoreTheFlagAndCloseAndACancelStoresNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.Irnecw5ko9p).performClick();
        consentDialog().cancel();
        // contains tests whether the key exists, so a cancel that stored false would fail here
        // too.
        assertFalse(consentFlag(activity).contains("Joior1dxtm"));

        // Both answer views must store true, so this key alone cannot tell which answer was given.
        for (int answer : new int[]{R.id.rxq9bky4dv, R.id.Gzxhynpugr2vn6}) {
            // commit writes at once, so each round starts with no stored key, and the true read
            // after it comes from this answer.
            consentFlag(activity).edit().clear().commit();
            activity.findViewById(R.id.Irnecw5ko9p).performClick();
            Dialog dialog = consentDialog();
            dialog.findViewById(answer).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(consentFlag(activity).getBoolean("Joior1dxtm", false));
        }
    }

    @Test
    public void optionsMenuOpensTheConsentDialogAndTheStoreLinkOnItsScreens() {
        Class<?>[] screens = {MainActivity.class, AboutActivity.class, ShaderCategoryActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen).setup().get();
            // RoboMenu is filled by the activity's own onCreateOptionsMenu, so the items looked up
            // come from that screen's menu.
            Menu menu = new RoboMenu(activity);
            assertTrue(activity.onCreateOptionsMenu(menu));
            assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.Dyumbpowu5njupekh)));
            // The dialog is cancelled so that the next screen's lookup does not find this one
            // still showing.
            consentDialog().cancel();
            assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.Lh7n4fgrww)));
            assertOpensStoreLink(activity);
        }
    }

    @Test
    public void aboutShowsItsLayoutAndOkFinishes() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.ke8hiqxro7mnhzg).performClick();
        assertTrue(activity.isFinishing());
    }
}
