/*
 * Drives MainActivity and MyVpnService end to end against the backend and VPN server of stubs/. It
 * covers a whole session from picking a server in Server_menu to the summary screen, a server that
 * does not answer, the network check, declining the VPN consent, threads ending when the screen is
 * recreated, the start-up reminder and battery prompt, sharing, and how banner events are logged.
 * Host.until waits for conditions that background threads bring about.
 */
package com.BelvoDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import server.Backend;
import server.VpnServer;

public class MainScreenTest extends AppTestBase {
    @Test
    public void aSessionOnTheChosenServerEndsInItsSummery() throws Exception {
        serverTask();
        Server_menu menu = Robolectric.buildActivity(Server_menu.class).setup().get();
        ListView list = menu.findViewById(R.id.list_view);
        // The first row is the United States server; MyVpnService reads and clears
        // "spicial_server", as the assertion below checks.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        MainActivity main = Host.follow(MainActivity.class);
        Host.accept(main);
        // A null controller starts the service anew; the same controller is passed again after the
        // button press so STOP reaches this instance.
        ServiceController<MyVpnService> vpn = Host.serve(MyVpnService.class, null);
        TextView statue = main.findViewById(R.id.connect_statue);
        TextView timer = main.findViewById(R.id.timeer);
        TextView download = main.findViewById(R.id.mb_download);
        // The status reads "Disconnect" while connected, and a timer past zero shows the session's
        // clock has started.
        Host.until(() -> statue.getText().toString().equals("Disconnect") && !timer.getText().toString().equals("00:00:00"));
        assertEquals("", prefs.getString("spicial_server", null));
        assertEquals("United states", ((TextView) main.findViewById(R.id.server_menu)).getText().toString());
        assertEquals(R.drawable.united_states, shadowOf(((ImageView) main.findViewById(R.id.flag)).getDrawable()).getCreatedFromResId());
        // the device's packets go through the tunnel and come back
        Host.until(() -> !download.getText().toString().isEmpty() && !download.getText().toString().startsWith("0 "));

        // Pressing the button while connected stops the service, which writes the summary that
        // Summery then shows.
        main.findViewById(R.id.btn).performClick();
        Host.serve(MyVpnService.class, vpn);
        Summery summery = Host.follow(Summery.class);
        assertEquals("United states, new york", ((TextView) summery.findViewById(R.id.location)).getText().toString());
        // The summary shows the entry's own ip field, not server_host, where the socket actually
        // connects.
        assertEquals("203.0.113.10", ((TextView) summery.findViewById(R.id.ip)).getText().toString());
        // The session lasts from 1 to 59 seconds, so the timer reads 00:00:01 to 00:00:59.
        assertTrue(((TextView) summery.findViewById(R.id.timeer)).getText().toString().matches("00:00:0[1-9]|00:00:[1-5][0-9]"));
    }

    @Test
    public void aServerThatDoesNotAnswerFailsToConnect() throws Exception {
        serverTask();
        // With the VPN server down, MyVpnService's connect fails and it sets error_start.
        VpnServer.stop();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.btn).performClick();
            Host.accept(main);
            Host.serve(MyVpnService.class, null);
            Host.until(() -> "Failed to Connect!".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the screen is back in its idle state, the button shown again.
            assertEquals(main.getString(R.string.tap_to_connect), ((TextView) main.findViewById(R.id.connect_statue)).getText().toString());
            assertEquals(View.VISIBLE, main.findViewById(R.id.btn).getVisibility());
        } finally {
            VpnServer.start();
        }
    }

    @Test
    public void connectingNeedsMobileDataOrWifi() throws Exception {
        serverTask();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and Wi-Fi are both reported disconnected, so the check refuses.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn).performClick();
        assertEquals(main.getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
        // No service is started when the network check fails.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // a device without a mobile radio connects over Wi-Fi
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // This second screen sees connected Wi-Fi and no mobile network info at all.
        MainActivity tablet = Robolectric.buildActivity(MainActivity.class).setup().get();
        tablet.findViewById(R.id.btn).performClick();
        Host.accept(tablet);
        Host.serve(MyVpnService.class, null);
        // MyVpnService writes "connected" to "disconnect" once the tunnel is up.
        Host.until(() -> "connected".equals(prefs.getString("disconnect", "")));
    }

    @Test
    public void decliningTheVpnConsentAfterASessionShowsNoSummery() throws Exception {
        serverTask();
        // error_start "false" is what an earlier successful session leaves behind.
        prefs.edit().putString("error_start", "false").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn).performClick();
        // The click asks the system for VPN consent through an activity started for a result.
        ShadowActivity.IntentForResult asked = Host.until(() -> shadowOf(main).getNextStartedActivityForResult());
        // the user takes a while over the system's dialog, then declines
        Host.run(3000);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        Host.run(2000);
        // Every activity started during the test is drained, and none may be the summary screen.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Summery.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
        // A declined consent leaves the screen ready to connect again.
        assertEquals(main.getString(R.string.tap_to_connect), ((TextView) main.findViewById(R.id.connect_statue)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn).getVisibility());
    }

    @Test
    public void aRecreatedMainScreenLeavesNoThreadsBehind() throws Exception {
        serverTask();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity old = controller.get();
        controller.recreate();
        // Both threads of the destroyed instance must end after the recreate.
        Host.until(() -> !old.notificationThread.isAlive() && !old.serverThread.isAlive());
    }

    @Test
    public void theStartRemindsToConnectAndAsksToIgnoreBatteryOptimisation() throws Exception {
        serverTask();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The reminder is posted under notification id 1255.
        Notification reminder = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1255);
        assertEquals(main.getString(R.string.notify_connect), reminder.extras.getString(Notification.EXTRA_TITLE));
        // The battery prompt is the first activity MainActivity starts.
        Intent battery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        // The request names the app's own package.
        assertEquals("package:com.BelvoDor", battery.getDataString());
    }

    @Test
    public void shareOffersTheAppLink() throws Exception {
        serverTask();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The battery prompt is taken off first so the next started activity is the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        main.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the store link with the app's id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.BelvoDor"));
    }

    @Test
    public void bannerEventsAreLogged() throws Exception {
        // With the backend down the events cannot be sent, so they stay in "ads" to be read.
        Backend.stop();
        try {
            // before the server task has made the account, the event is logged without it
            Robolectric.buildActivity(MainActivity.class).setup();
            // Without an account the id and status fields are empty, hence three bars in a row.
            assertTrue(decoded("ads").startsWith("main|impression|||"));
            // Clearing the log lets the next check see only the second screen's events.
            prefs.edit().putString("ads", "").commit();
            serverTask();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.banner).performClick();
            String account = accountId() + "|red|";
            // Entries are joined with '*', each main|event|id|status|time, the time made of
            // digits, dashes, spaces and colons.
            assertTrue(decoded("ads").matches("main\\|impression\\|" + account.replace("|", "\\|") + "[-0-9 :]+\\*main\\|clicked\\|" + account.replace("|", "\\|") + "[-0-9 :]+"));
        } finally {
            // The backend is restarted even when an assertion fails.
            Backend.start();
        }
    }
}
