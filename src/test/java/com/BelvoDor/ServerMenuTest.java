/*
 * Runs the Server_menu activity under Robolectric over the server list that serverTask() leaves in
 * shared preferences. It then reads rows through the ListView's adapter or clicks views. Results
 * are checked in preferences, with decoded() for values stored encoded and plain getString for the
 * rest.
 */
package com.BelvoDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.Host;

public class ServerMenuTest extends AppTestBase {
    @Test
    public void theServerTaskFillsTheList() throws Exception {
        serverTask();
        ListView list = Robolectric.buildActivity(Server_menu.class).setup().get().findViewById(R.id.list_view);
        // The server task's list gives twenty rows; getView with a null convertView builds each
        // row fresh.
        assertEquals(20, list.getAdapter().getCount());
        assertRow(list.getAdapter().getView(0, null, list), "United states", "new york", R.drawable.united_states);
        assertRow(list.getAdapter().getView(10, null, list), "Netherlands", "Amsterdam", R.drawable.netherlands);
    }

    @Test
    public void onlyWholeEntriesAreListedPaidOnesApartAndEachRowPicksItsOwn() throws Exception {
        serverTask();
        // Three '*'-separated entries: the first has six '|' fields and lacks the port range the
        // others carry third, so only the second and third become rows.
        prefs.edit().putString("server_select", Message_Serverlist_reg_impression.encode(
                "203.0.113.20|7772|netherlands|Amsterdam|Free|67.207.67.3"
                        + "*203.0.113.10|7770|8000:8009|united states|new york|Free|67.207.67.3"
                        + "*203.0.113.20|7771|8010:8019|netherlands|Amsterdam|Vip|67.207.67.3")).commit();
        ListView list = Robolectric.buildActivity(Server_menu.class).setup().get().findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        View free = list.getAdapter().getView(0, null, list);
        View paid = list.getAdapter().getView(1, null, list);
        // Rows are coloured by type: "Free" gives white, "Vip" gives teal_200.
        assertEquals(list.getContext().getColor(R.color.white), ((ColorDrawable) free.getBackground()).getColor());
        assertEquals(list.getContext().getColor(R.color.teal_200), ((ColorDrawable) paid.getBackground()).getColor());
        // The dropped first entry shares the paid row's address and city, so this proves the click
        // stores the clicked row's own full entry.
        list.performItemClick(paid, 1, 1);
        assertEquals("203.0.113.20|7771|8010:8019|netherlands|Amsterdam|Vip|67.207.67.3", decoded("spicial_server"));
    }

    @Test
    public void autoConnectsToOneOfTheListedServers() throws Exception {
        serverTask();
        Robolectric.buildActivity(Server_menu.class).setup().get().findViewById(R.id.auto_server).performClick();
        assertEquals("all", decoded("spicial_server"));
        MainActivity main = Host.follow(MainActivity.class);
        assertEquals("", prefs.getString("spicial_server", null));
        Host.accept(main);
        Host.serve(MyVpnService.class, null);
        Host.until(() -> "connected".equals(prefs.getString("disconnect", "")));
        // The address comes first in server_ip; it must appear in the list followed by a port
        // starting 777, as 7770 and 7771 do here.
        String[] server = prefs.getString("server_ip", "").split("\\|");
        assertTrue(decoded("server_select").contains(server[0] + "|777"));
        Host.until(() -> ((TextView) main.findViewById(R.id.server_menu)).getText().toString().equalsIgnoreCase(server[1]));
    }

    /**
     * Every row checked here must be of type "Free"; the flag is compared by the drawable resource
     * id the image was created from.
     */
    private void assertRow(View row, String country, String city, int flag) {
        assertEquals(country, ((TextView) row.findViewById(R.id.country)).getText().toString());
        assertEquals(city, ((TextView) row.findViewById(R.id.city)).getText().toString());
        assertEquals("Free", ((TextView) row.findViewById(R.id.tybe)).getText().toString());
        assertEquals(flag, shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }
}
