/*
 * Drives the launcher's remote-config check through the stub, which serves whatever JSON file the
 * stub.remoteconfig property names. Each case writes that file, starts DashboardActivity, and
 * waits until Global.urlscrap1 is set again. It then describes every dialog shown since that
 * start. Every served value includes urlscrap1 so the wait can end. System properties and the
 * static Global fields are saved before each test and restored after, since they outlive it.
 */
package movie.tvshow.details.two;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import movie.tvshow.details.two.uifront.activity.DashboardActivity;
import movie.tvshow.details.two.uifront.utility.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/**
 * The launcher's remote-config check, driven by the values the stub serves from a file
 * that each case writes.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigCheckTest {

    /**
     * Temp file holding the served JSON, created per test and deleted afterwards.
     */
    File values;
    String url;
    String before1;
    String before2;

    @Before
    public void serveValuesFromFile() throws Exception {
        StubServer.start();
        // The config address present once the stub runs, kept so cases that clear or replace it
        // can be undone.
        url = System.getProperty("remoteconfig.url");
        before1 = Global.urlscrap1;
        before2 = Global.urlscrap2;
        values = File.createTempFile("remoteconfig", ".json");
        // Points the stub at this test's file.
        System.setProperty("stub.remoteconfig", values.getPath());
    }

    @After
    public void restore() {
        // Cleared so later tests get the stub's own values again.
        System.clearProperty("stub.remoteconfig");
        System.setProperty("remoteconfig.url", url);
        Global.urlscrap1 = before1;
        Global.urlscrap2 = before2;
        // Removes this test's temp file.
        values.delete();
    }

    /** Starts the launcher on these values and returns the dialogs it showed, described. */
    DashboardActivity start(String json, StringBuilder shown) throws Exception {
        // Written before the launcher starts, so its first fetch reads these values.
        Files.write(values.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // ShadowDialog keeps dialogs from earlier starts in the same test; only those after this
        // index are described.
        int seen = ShadowDialog.getShownDialogs().size();
        // Cleared so the wait ends on this start's fetch, not on a value already set.
        Global.urlscrap1 = null;
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Ui.until(activity, () -> Global.urlscrap1 != null);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Each dialog becomes title|message|positive button, then "/" and the negative button if
        // it is visible, "|forced" if it can't be cancelled, and ";"; e.g. "Message|Servers move
        // on Friday|Ok;".
        for (Dialog d : dialogs.subList(seen, dialogs.size())) {
            AlertDialog dialog = (AlertDialog) d;
            // The negative button exists on every AlertDialog here but only shows when the update
            // is optional.
            Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            shown.append(((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText())
                    .append('|').append(((TextView) dialog.findViewById(android.R.id.message)).getText())
                    .append('|').append(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText())
                    .append(cancel.getVisibility() == View.VISIBLE ? "/" + cancel.getText() : "")
                    .append(shadowOf(dialog).isCancelable() ? "" : "|forced").append(';');
        }
        return activity;
    }

    /** Taps Update on the last dialog and describes the store page opened and the launcher's state. */
    static String update(DashboardActivity activity) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the click runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // " finished" is added when the launcher closes itself, as the forced updates do; the
        // optional update leaves it open.
        return store.getAction() + " " + store.getDataString() + (activity.isFinishing() ? " finished" : "");
    }

    @Test
    public void remoteValuesChooseMessageAndUpdateDialogs() throws Exception {
        // The store link for this app's own package.
        String own = "market://details?id=movie.tvshow.details.two";
        StringBuilder shown = new StringBuilder();
        start("{\"mainmsg\": \"Servers move on Friday\", \"urlscrap1\": \"x\"}", shown);
        // A plain message has a single Ok button and can be cancelled, so no forced suffix.
        assertEquals("Message|Servers move on Friday|Ok;", shown.toString());

        // Another package wins over the version checks.
        shown.setLength(0);
        // The title of this branch ends with a period, which tells it apart from the version
        // branches.
        DashboardActivity activity = start("{\"pname\": \"movie.tvshow.details.three\", \"minimumversion\": 3,"
                + " \"urlscrap1\": \"x\"}", shown);
        assertEquals("New Version Available.|Please update to new version to continue use|Update|forced;",
                shown.toString());
        // Update opens the store page of the named package, not of this one.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=movie.tvshow.details.three finished",
                update(activity));

        // A minimum above this version forces the update, whatever the latest version says.
        shown.setLength(0);
        activity = start("{\"minimumversion\": 3, \"version\": 3, \"urlscrap1\": \"x\"}", shown);
        assertEquals("New Version Available|Please update to new version to continue use|Update|forced;",
                shown.toString());
        assertEquals(Intent.ACTION_VIEW + " " + own + " finished", update(activity));

        shown.setLength(0);
        activity = start("{\"version\": 3, \"urlscrap1\": \"x\"}", shown);
        // Only a newer latest version offers Cancel, though the dialog still can't be dismissed
        // otherwise.
        assertEquals("New Version Available|Please update to new version|Update/Cancel|forced;", shown.toString());
        // The launcher stays open after an optional update.
        assertEquals(Intent.ACTION_VIEW + " " + own, update(activity));

        // Remote numbers are truncated: 2.9 is this version, so nothing shows.
        shown.setLength(0);
        start("{\"version\": 2.9, \"minimumversion\": 2.9, \"urlscrap1\": \"x\"}", shown);
        assertEquals("", shown.toString());
    }

    @Test
    public void valuesArrivingAfterTheLauncherClosedAreKeptAndShowNoDialog() throws Exception {
        // Holds the server's answer until the launcher has been destroyed.
        CountDownLatch closed = new CountDownLatch(1);
        byte[] json = "{\"mainmsg\": \"Servers move on Friday\", \"urlscrap1\": \"x\"}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, read back below to build the address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's thread and blocks there, so the app's request stays
        // open meanwhile.
        server.createContext("/", exchange -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and answers anyway.
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        server.start();
        try {
            // The app fetches from this slow server instead of the stub.
            System.setProperty("remoteconfig.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Global.urlscrap1 = null;
            ActivityController<DashboardActivity> launcher = Robolectric.buildActivity(DashboardActivity.class).setup();
            // Destroyed while the fetch is still unanswered.
            launcher.pause().stop().destroy();
            closed.countDown();
            // Up to 500 rounds of 20 ms, idling the main looper each time so callbacks posted
            // there can run.
            for (int i = 0; i < 500 && Global.urlscrap1 == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The values still reach Global although the launcher is gone.
            assertEquals("x", Global.urlscrap1);
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        } finally {
            // stop(0) frees the port without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void failedFetchShowsNothingAndKeepsScrapeUrls() throws Exception {
        // Content that isn't JSON, for the round that goes through the stub.
        Files.write(values.toPath(), "not json".getBytes(StandardCharsets.UTF_8));
        // Two rounds: first with no config address at all, then with the stub serving the
        // unreadable file.
        for (boolean address : new boolean[] {false, true}) {
            if (!address) {
                System.clearProperty("remoteconfig.url");
            } else {
                System.setProperty("remoteconfig.url", url);
            }
            // Known values that a failed fetch must leave in place.
            Global.urlscrap1 = "kept1";
            Global.urlscrap2 = "kept2";
            // Number of failure logs so far, so the wait ends on this start's own failure.
            int failures = ShadowLog.getLogsForTag("-->wrong").size();
            DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            Ui.until(activity, () -> ShadowLog.getLogsForTag("-->wrong").size() > failures);
            // Both values survive the failure unchanged.
            assertEquals("kept1 kept2", Global.urlscrap1 + " " + Global.urlscrap2);
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        }
    }
}
