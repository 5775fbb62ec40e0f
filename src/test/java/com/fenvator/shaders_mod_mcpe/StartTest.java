/*
 * Runs MainActivity's start-up against a local JDK HttpServer that answers for the info server. It
 * checks the no-network dialog, when consent is asked, and when the update dialog shows. serve
 * binds the port named in R.string.Xmqt9ih39ro and gives every request one fixed body. start
 * builds the activity and polls the main looper until consentCode is set, which means the reply,
 * or its absence, has been handled. AppHost and MainScreenTest reuse start and consentDialog.
 */
package com.fenvator.shaders_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The start job: MainActivity reads the info server's notice, then asks for consent and shows the update. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * This stays null in tests that never call serve; nothing then listens on the port.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once. Without this, the next test's bind to the same
        // port would fail.
        if (server != null) server.stop(0);
    }

    /** Serves this reply at the info server's address, as R.string.Xmqt9ih39ro names it. */
    private void serve(String reply) throws Exception {
        // Only the port is taken from the URL; the server binds localhost, so the tests work only
        // if the app's request reaches localhost.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.Xmqt9ih39ro)).getPort();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // Every path and query gets the same 200 reply, so the request's parameters are never
        // checked.
        server.createContext("/", exchange -> {
            // The length is counted in bytes, not characters, so a non-ASCII reply still matches
            // its Content-Length.
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** Starts MainActivity and waits until it has handled the info server's reply, then past the update dialog's 284 ms delay. */
    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loop runs at most 200 rounds of 25 ms, about 5 s. The reply comes over a real socket
        // in real time, so the test sleeps for real and then idles the looper to run whatever was
        // posted back.
        for (int i = 0; i < 200 && activity.consentCode == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The unreachable-server tests pass through here too, so consentCode is set even when no
        // reply arrives.
        assertNotNull("the reply was not handled", activity.consentCode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    /** The consent dialog that is showing, or null. */
    static Dialog consentDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.findViewById(R.id.rxq9bky4dv) != null) return dialog;
        return null;
    }

    private static AlertDialog alertDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is looked at, so an alert shown before a later dialog is not
        // found.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void withoutNetworkTheExitDialogCannotBeCancelledAndItsOkFinishes() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is how the app is made to see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = alertDialog();
        assertEquals(activity.getString(R.string.tvu6oxj4pe8xuswzu),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.Dz7iwbp5e), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Since the dialog cannot be cancelled, back cannot close it, and its OK button is the
        // only way out.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An AlertDialog button delivers its click through a Handler message, so the looper must
        // run before the finish can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aConsentCodeStartingWith1AsksOnceAndTheAnswerIsStored() throws Exception {
        // The reply's first line is action code 0 and its second is consent code 1.
        serve("0\n1\n");
        MainActivity first = start();
        Dialog dialog = consentDialog();
        dialog.findViewById(R.id.rxq9bky4dv).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(first.getSharedPreferences("crqt04nmbff1q", 0).getBoolean("Joior1dxtm", false));

        // The second start shares the same server and the same preferences, finds the stored
        // answer and asks nothing.
        start();
        assertNull(consentDialog());
    }

    @Test
    public void aReplyWithAnEmptyConsentCodeAsksNoConsent() throws Exception {
        // The reply has no second line, which this test treats as an empty consent code.
        serve("0\n");
        start();
        assertNull(consentDialog());
    }

    @Test
    public void actionCode3WithAMarketLinkShowsTheUpdateDialogWhoseOkOpensTheLink() throws Exception {
        // The six lines follow the info server's order: action code 3, consent code 0, secondary
        // info, title, message and link. The title and the message become the alert's title and
        // text.
        serve("3\n0\ninfo\nNew version\nMore pictures\nmarket://details?id=x\n");
        MainActivity activity = start();

        AlertDialog dialog = alertDialog();
        assertEquals("New version", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("More pictures", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK opens the link line as an ACTION_VIEW Intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=x", opened.getDataString());
    }

    @Test
    public void anotherActionCodeOrLinkShowsNoUpdateDialog() throws Exception {
        // Action code 2 with a market link shows no dialog.
        serve("2\n0\ninfo\nNew version\nMore pictures\nmarket://details?id=x\n");
        start();
        assertNull(alertDialog());
        // This is stopped here because serve overwrites the field; the old server would keep the
        // port, and stopServer would only stop the second one.
        server.stop(0);

        // Action code 3 with an http link shows no dialog either, so neither condition alone is
        // enough.
        serve("3\n0\ninfo\nNew version\nMore pictures\nhttp://example.invalid/\n");
        start();
        assertNull(alertDialog());
    }

    @Test
    public void unreachableServerAsksNoConsentOutsideTheEuList() throws Exception {
        // serve is never called, so nothing listens. With the default locale no consent dialog
        // shows.
        start();
        assertNull(consentDialog());
    }

    /**
     * The only difference from the previous test is the de-rDE locale, so the region decides
     * whether consent is asked when no reply comes.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void unreachableServerAsksConsentInAnEuCountry() throws Exception {
        start();
        assertNotNull(consentDialog());
    }
}
