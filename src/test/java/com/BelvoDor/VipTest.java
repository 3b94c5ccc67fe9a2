/*
 * Drives the Vip activity, and MainActivity for a stored purchase, against the billing stub's
 * static PURCHASES and PRODUCTS lists. Each test fills those lists before starting an activity.
 * Prices and plan choice are read from views and preferences, subscription state from decoded
 * preference values.
 */
package com.BelvoDor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Locale;

import host.Host;

public class VipTest extends AppTestBase {
    /**
     * The lists are static, so they are emptied after each test to keep one test's products and
     * purchases out of the next.
     */
    @After
    public void storeEmpties() {
        BillingClient.PURCHASES.clear();
        BillingClient.PRODUCTS.clear();
    }

    @Test
    public void plansShowTheirPricesAndTheChosenOneIsSubscribedTo() throws Exception {
        for (String[] product : new String[][] {{"s_7", "1.99"}, {"s_30", "4.99"}}) {
            // Prices arrive as "1.99 US$" and are expected on screen as "$ 1.99".
            BillingClient.PRODUCTS.add(new ProductDetails("{\"productId\":\"" + product[0] + "\",\"formattedPrice\":\"" + product[1]
                    + " US$\",\"subscriptionOfferDetails\":[{\"offerToken\":\"" + product[0] + "-offer\"}]}"));
        }
        Vip vip = Robolectric.buildActivity(Vip.class).setup().get();
        Host.until(() -> ((TextView) vip.findViewById(R.id.price2)).getText().toString().equals("$ 4.99"));
        assertEquals("$ 1.99", ((TextView) vip.findViewById(R.id.price1)).getText().toString());
        // Once prices show, the stored plan is "4" before any click.
        assertEquals("4", prefs.getString("plan", null));

        vip.findViewById(R.id.plan_w).performClick();
        vip.findViewById(R.id.plan_m).performClick();
        // Weekly then monthly leaves "1": the last click wins, sub2 and its radio take the
        // selected drawables, and sub1 falls back.
        assertEquals("1", prefs.getString("plan", null));
        assertEquals(R.drawable.rec_4, backgroundOf(vip, R.id.sub2));
        assertEquals(R.drawable.radio_button_checked, backgroundOf(vip, R.id.radio_white2));
        assertEquals(R.drawable.rec_3, backgroundOf(vip, R.id.sub1));
        assertEquals(R.drawable.btn_cir, backgroundOf(vip, R.id.radio_white));

        // the store's billing flow ends without a purchase: nothing is unlocked
        vip.findViewById(R.id.sub_btn).performClick();
        // The stub answers the flow with USER_CANCELED on the main thread, so the host runs a
        // while before "hello" is checked to stay empty.
        Host.run(300);
        assertEquals("", decoded("hello"));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.sub_layout).getVisibility());
    }

    @Test
    public void aSubscriptionTheStoreReportsIsShownWithItsEnd() throws Exception {
        // Parsed in the default time zone, so the stored time and the dates the app formats agree.
        long bought = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).parse("31-01-2026 12:00").getTime();
        BillingClient.PURCHASES.add(new Purchase("{\"productIds\":[\"s_30\"],\"purchaseTime\":" + bought
                + ",\"purchaseToken\":\"token\",\"acknowledged\":true}", ""));
        serverTask();
        Robolectric.buildActivity(MainActivity.class).setup();
        // "hello" becomes "pig" once MainActivity reads the purchase. sub_cur holds product, start
        // and end, the end one calendar month on, cut back to February's last day.
        Host.until(() -> decoded("hello").equals("pig"));
        assertEquals("s_30|31-01-2026|28-02-2026", decoded("sub_cur"));

        Vip vip = Robolectric.buildActivity(Vip.class).setup().get();
        // With a subscription known, the plan picker is hidden and the current plan, start and end
        // show instead.
        assertEquals(View.GONE, vip.findViewById(R.id.sub_layout).getVisibility());
        assertEquals(vip.getString(R.string.month), ((TextView) vip.findViewById(R.id.sub_plan)).getText().toString());
        assertEquals("Start: 31-01-2026", ((TextView) vip.findViewById(R.id.sub_plan_start)).getText().toString());
        assertEquals("End: 28-02-2026", ((TextView) vip.findViewById(R.id.sub_plan_end)).getText().toString());
    }

    /**
     * Gives the drawable resource id the view's background was built from, read through
     * Robolectric's shadow.
     */
    private int backgroundOf(Vip vip, int id) {
        return shadowOf(vip.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
