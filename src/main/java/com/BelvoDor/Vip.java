/*
 * Shows the subscription screen. It decodes a marker stored under "hello" in the "pig_vpn"
 * preferences, then either lists five subscription plans with live prices and a buy button, or
 * hides that list and shows the current plan with its start and end. onCreate builds the inverse
 * substitution table, creates the Play Billing client and calls get_price, which connects,
 * acknowledges any unacknowledged subscription and fills in the prices. Each plan tap stores an
 * index "0" to "4" under "plan", and purchflow later maps that index to a product id and launches
 * the purchase. Purchase callbacks and onResume write the marker through solver, and onResume
 * clears it when the store reports no subscriptions.
 */
package com.BelvoDor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class Vip extends AppCompatActivity {

    /**
     * Built once in onCreate. get_price and purchflow each call startConnection on it, while
     * onResume and handlePurchase use it without connecting first.
     */
    BillingClient billingClient;
    // Substitution table: must be a permutation of 0..255
    List<Integer> ssl_pref = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185, 186, 187, 188, 189, 190, 191, 192, 193, 194, 195, 196, 197, 198, 199, 200, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230, 231, 232, 233, 234, 235, 236, 237, 238, 239, 240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250, 251, 252, 253, 254, 255);
    /**
     * Inverse of ssl_pref, filled in onCreate so that entry ssl_pref[b] of this list holds b.
     * solver's decoding pass uses it to undo the encoding pass, so it must hold all 256 entries
     * before solver runs.
     */
    List ssl_pref_reverse = new ArrayList();
    /**
     * Supplies the block length, padding count and padding bytes in solver's "ssl" branch, so
     * encoding the same input twice gives different bytes.
     */
    Random random = new Random();

    /**
     * Order matters here: the reverse table is built before any solver call, the client is built
     * before get_price uses it, and the language is applied before setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 is MODE_PRIVATE. Every method here reopens the same "pig_vpn" file, so values
        // written by one are read by the others.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("pig_vpn", 0);
        // One editor is shared by the purchase listener and all plan click handlers below. Each
        // writer calls commit, which writes synchronously.
        SharedPreferences.Editor sp_eriter = prefs.edit();
        // For each value i, the inner loop finds the index j holding i in ssl_pref and appends j.
        // Example: if ssl_pref.get(7) were 200, index 200 of the reverse list would end up holding
        // 7. If a value were missing, nothing would be appended for it and every later entry would
        // shift down one, which is why ssl_pref has to be a permutation.
        for (int i=0;i<ssl_pref.size();i++){
            for (int j=0;j<ssl_pref.size();j++){
                if (i==ssl_pref.get(j)) {
                    ssl_pref_reverse.add(j);
                    // break stops at the first match, so a value present twice would contribute
                    // only its first index.
                    break;
                }
            }
        }
        // Resets the choice to "4" on every launch, so purchflow finds a product (s_360) even if
        // no plan is tapped. A tap then overwrites it.
        sp_eriter.putString("plan","4");
        sp_eriter.commit();
        // Receives the outcome of flows started by launchBillingFlow in purchflow. It has to be
        // passed to the builder below before build.
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Cancellations, errors and a null list are ignored, so the marker is written only
                // for an OK result that carries purchases.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchases != null) {
                    for (Purchase purchase : purchases) {

                        // Stores the encoded form of "pig" under "hello". onCreate decodes this
                        // key and compares it with "pig" to choose between the plan picker and the
                        // subscription details. It is written for each purchase in the result,
                        // whatever that purchase's state, and before any acknowledgement.
                        sp_eriter.putString("hello", Base64.encodeToString(solver("pig".getBytes(StandardCharsets.UTF_8), ssl_pref, ssl_pref_reverse, "ssl"), Base64.DEFAULT));
                        sp_eriter.commit();
                        // Acknowledgement and the move to MainActivity happen there only for
                        // purchases in the PURCHASED state.
                        handlePurchase(purchase);
                    }
                }
            }
        };
        // The client is created here but not connected; get_price starts the connection right
        // after.
        billingClient = BillingClient.newBuilder(Vip.this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // Runs asynchronously. Its result callbacks look up the price TextViews by id, which only
        // finds them once setContentView below has inflated the layout.
        get_price();

        // Applied before setContentView so the layout and the getString calls below use the stored
        // language.
        loadLanguage();

        setContentView(R.layout.vip);

        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        // Decodes the stored "hello" value and compares it with "pig": a mismatch shows the plan
        // picker, and a match hides it and shows the current subscription. When the key is missing
        // or was cleared to "", Base64 gives an empty array, solver returns an empty array for
        // input of two bytes or fewer, and the resulting empty string never equals "pig", so the
        // picker is shown.
        if (!(new String(solver(Base64.decode(prefs.getString("hello", ""), Base64.DEFAULT), ssl_pref, ssl_pref_reverse, "decr"), StandardCharsets.UTF_8).equals("pig"))) {

            View arrow = findViewById(R.id.arrow_back);

            // The buy button only starts purchflow; which product it buys comes from the "plan"
            // preference at the moment the connection completes.
            View sub_btn = findViewById(R.id.sub_btn);
            sub_btn.setOnClickListener(view -> {
                purchflow();
            });
            // Closing slides back with in_left/out_right, the reverse of the in_right/out_left
            // used when handlePurchase opens MainActivity.
            arrow.setOnClickListener(view -> {
                finish();
                // Called right after finish so this exit uses the custom animation instead of the
                // default.
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            });


            // All five plan handlers follow one pattern. Each highlights its own card with rec_4,
            // a checked radio and blue #0339f5 text, calls checked with its index to reset the
            // other four, then commits its index under "plan".
            View plan_w = findViewById(R.id.plan_w);
            plan_w.setOnClickListener(view -> {
                TextView sub1 = findViewById(R.id.sub1);
                sub1.setBackgroundResource(R.drawable.rec_4);
                ImageView imageView = findViewById(R.id.radio_white);
                imageView.setBackgroundResource(R.drawable.radio_button_checked);
                TextView week = findViewById(R.id.week);
                TextView try3 = findViewById(R.id.try3);
                TextView price1 = findViewById(R.id.price1);
                week.setTextColor(Color.parseColor("#0339f5"));
                try3.setTextColor(Color.parseColor("#0339f5"));
                price1.setTextColor(Color.parseColor("#0339f5"));

                // Index 0 makes checked reset the other four cards; a different index would reset
                // this card and leave another one highlighted.
                checked(0);

                // "0" is the value purchflow maps to product s_7.
                sp_eriter.putString("plan", "0");
                sp_eriter.commit();


            });

            View plan_m = findViewById(R.id.plan_m);
            plan_m.setOnClickListener(view -> {
                TextView sub2 = findViewById(R.id.sub2);
                sub2.setBackgroundResource(R.drawable.rec_4);
                ImageView imageView2 = findViewById(R.id.radio_white2);
                imageView2.setBackgroundResource(R.drawable.radio_button_checked);
                TextView Month = findViewById(R.id.Month);
                TextView try7 = findViewById(R.id.try7);
                TextView price2 = findViewById(R.id.price2);
                Month.setTextColor(Color.parseColor("#0339f5"));
                try7.setTextColor(Color.parseColor("#0339f5"));
                price2.setTextColor(Color.parseColor("#0339f5"));

                // Resets every card except the second one.
                checked(1);


                // "1" is the value purchflow maps to product s_30.
                sp_eriter.putString("plan", "1");
                sp_eriter.commit();



            });
            View plan_3m = findViewById(R.id.plan_3m);
            plan_3m.setOnClickListener(view -> {
                TextView sub3 = findViewById(R.id.sub3);
                sub3.setBackgroundResource(R.drawable.rec_4);
                ImageView imageView3 = findViewById(R.id.radio_white3);
                imageView3.setBackgroundResource(R.drawable.radio_button_checked);
                TextView month3 = findViewById(R.id.month3);
                TextView try71 = findViewById(R.id.try71);
                TextView price3 = findViewById(R.id.price3);
                month3.setTextColor(Color.parseColor("#0339f5"));
                try71.setTextColor(Color.parseColor("#0339f5"));
                price3.setTextColor(Color.parseColor("#0339f5"));

                checked(2);


                // "2" is the value purchflow maps to product s_90.
                sp_eriter.putString("plan", "2");
                sp_eriter.commit();


            });

            View plan_6m = findViewById(R.id.plan_6m);
            plan_6m.setOnClickListener(view -> {
                TextView sub4 = findViewById(R.id.sub4);
                sub4.setBackgroundResource(R.drawable.rec_4);
                ImageView imageView4 = findViewById(R.id.radio_white4);
                imageView4.setBackgroundResource(R.drawable.radio_button_checked);
                TextView month6 = findViewById(R.id.month6);
                TextView try10 = findViewById(R.id.try10);
                TextView price4 = findViewById(R.id.price4);
                month6.setTextColor(Color.parseColor("#0339f5"));
                try10.setTextColor(Color.parseColor("#0339f5"));
                price4.setTextColor(Color.parseColor("#0339f5"));

                checked(3);


                // "3" is the value purchflow maps to product s_180.
                sp_eriter.putString("plan", "3");
                sp_eriter.commit();


            });

            View plan_1y = findViewById(R.id.plan_1y);
            plan_1y.setOnClickListener(view -> {
                TextView sub5 = findViewById(R.id.sub5);
                sub5.setBackgroundResource(R.drawable.rec_4);
                ImageView imageView5 = findViewById(R.id.radio_white5);
                imageView5.setBackgroundResource(R.drawable.radio_button_checked);
                TextView year1 = findViewById(R.id.year1);
                TextView try14 = findViewById(R.id.try14);
                TextView price5 = findViewById(R.id.price5);
                year1.setTextColor(Color.parseColor("#0339f5"));
                try14.setTextColor(Color.parseColor("#0339f5"));
                price5.setTextColor(Color.parseColor("#0339f5"));

                checked(4);


                // "4" maps to s_360, the same product as the default written at start-up.
                sp_eriter.putString("plan", "4");
                sp_eriter.commit();


            });
        } else {

            // Subscribed view: the plan picker ScrollView is set to GONE, which also removes the
            // space it took in the layout.
            ScrollView sub_layout = findViewById(R.id.sub_layout);
            sub_layout.setVisibility(View.GONE);

            // "sub_cur" is decoded with the same scheme as "hello". The result must have three
            // "|"-separated fields: product id, start text and end text. Example: a decoded
            // "s_30|A|B" gives get = ["s_30","A","B"].
            String plan = new String(solver(Base64.decode(prefs.getString("sub_cur", ""), Base64.DEFAULT), ssl_pref, ssl_pref_reverse, "decr"), StandardCharsets.UTF_8);

            // split takes a regex, so the bar is escaped. get[1] and get[2] are read directly, so
            // the value has to contain at least three fields.
            String[] get = plan.split("\\|");
            // Stays empty when the id matches none of the five products, which leaves the plan
            // label blank.
            String nam = "";
            // Maps ids to labels: s_7 to week, s_30 to month, s_90 to three months, s_180 to six
            // months and s_360 to year. These are the same ids that purchflow and get_price use.
            if (get[0].equals("s_7"))nam=getString(R.string.week);
            if (get[0].equals("s_30"))nam=getString(R.string.month);
            if (get[0].equals("s_90"))nam=getString(R.string.mont_3);
            if (get[0].equals("s_180"))nam=getString(R.string.month_6);
            if (get[0].equals("s_360"))nam=getString(R.string.year);
            TextView sub_plan = findViewById(R.id.sub_plan);
            sub_plan.setText(nam);
            TextView sub_plan_start = findViewById(R.id.sub_plan_start);
            // The label string is joined straight to the stored text; no separator is added.
            sub_plan_start.setText(getString(R.string.start)+get[1]);
            TextView sub_plan_end = findViewById(R.id.sub_plan_end);
            sub_plan_end.setText(getString(R.string.end)+get[2]);
        }
    }


    /**
     * Acts only on PURCHASED purchases that are not yet acknowledged; pending or already
     * acknowledged ones fall through with no effect. The jump to MainActivity happens only inside
     * the acknowledgement callback, after an OK result.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                // The acknowledgement request is keyed by the purchase token alone.
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // Asynchronous: handlePurchase returns at once, and the navigation below runs
                // later when the store answers.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        // Handle the success of the Acknowledge
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Intent intent = new Intent(Vip.this, MainActivity.class);
                            // REORDER_TO_FRONT brings an existing MainActivity instance in the
                            // task to the front instead of stacking a new one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_right, R.anim.out_left);
                            // Writes only a console line; no preference is changed here.
                            System.out.println("Purchase Acknowledged");
                        }
                    }
                });
            }

        }
    }

    /**
     * Re-checks subscriptions each time the screen returns to the foreground. It sets the "hello"
     * marker for an unacknowledged subscription and clears it when none are returned. The layout
     * choice is made only in onCreate, so the change shows on the next creation of this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A fresh editor rather than the one from onCreate; both write to the same preference
        // file.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("pig_vpn", 0);
        SharedPreferences.Editor sp_eriter = prefs.edit();

        // Uses the client without calling startConnection here, relying on the connection started
        // by get_price or purchflow.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && purchases != null) {
                            for (Purchase purchase : purchases) {
                                // Reads the purchase's toString text, splits it at the literal
                                // acknowledged": and keeps the first four characters after the
                                // first match. Example: text containing "acknowledged":true gives
                                // "true" and the purchase is skipped, while "acknowledged":false
                                // gives "fals", so the purchase is handled. The split result must
                                // have an index 1, so the text has to contain that literal.
                                if (!purchase.toString().split("acknowledged\":")[1].substring(0,4).equals("true")) {
                                    // The marker is written before acknowledgement, so it stays
                                    // set even if the acknowledgement later fails.
                                    sp_eriter.putString("hello", Base64.encodeToString(solver("pig".getBytes(StandardCharsets.UTF_8), ssl_pref, ssl_pref_reverse, "ssl"), Base64.DEFAULT));
                                    sp_eriter.commit();

                                    handlePurchase(purchase);
                                }
                            }

                        }
                        // Checked independently of the loop above. An OK result with a null or
                        // empty list clears the marker, so the next onCreate shows the plan
                        // picker; a non-OK result leaves the marker unchanged.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && (purchases == null || purchases.isEmpty())) {
                            sp_eriter.putString("hello", "");
                            sp_eriter.commit();
                        }

                    }
                }
        );
    }

    /**
     * Started from the buy button. It opens a billing connection on each tap, then queries details
     * for the one product chosen under "plan" and launches the purchase sheet for it.
     */
    private void purchflow() {
        billingClient.startConnection(new BillingClientStateListener() {
            // Empty: a dropped connection is not retried here, and the next tap calls
            // startConnection again.
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {

                    // Read inside the callback, so the plan stored when the connection completes
                    // is the one bought.
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("pig_vpn", 0);
                    // Starts null, and each of the five conditional assignments below either
                    // replaces it or keeps it, so only the branch matching "plan" takes effect.
                    // Example: "2" stays null through the "0" and "1" checks, becomes s_90 at the
                    // "2" check and keeps that through "3" and "4". A value outside "0" to "4"
                    // leaves it null when it is passed to queryProductDetailsAsync.
                    QueryProductDetailsParams queryProductDetailsParams =
                            null;

                    queryProductDetailsParams =
                            prefs.getString("plan","").equals("0")?QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.of(
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("s_7")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build()))
                                    .build(): queryProductDetailsParams;
                    queryProductDetailsParams =
                            prefs.getString("plan","").equals("1")?QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.of(
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("s_30")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build()))
                                    .build(): queryProductDetailsParams;
                    queryProductDetailsParams =
                            prefs.getString("plan","").equals("2")?QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.of(
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("s_90")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build()))
                                    .build(): queryProductDetailsParams;
                    queryProductDetailsParams =
                            prefs.getString("plan","").equals("3")?QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.of(
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("s_180")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build()))
                                    .build(): queryProductDetailsParams;

                    queryProductDetailsParams =
                            prefs.getString("plan","").equals("4")?QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.of(
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("s_360")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build()))
                                    .build(): queryProductDetailsParams;


                   // Each product in the returned list gets its own launchBillingFlow call; with a
                   // single id queried, that is at most one.
                   billingClient.queryProductDetailsAsync(
                            queryProductDetailsParams,
                            new ProductDetailsResponseListener() {
                                public void onProductDetailsResponse(BillingResult billingResult,
                                                                     List<ProductDetails> productDetailsList) {
                                    // Process the result.
                                    for (ProductDetails productDetails : productDetailsList){

                                        // Takes the first subscription offer of the product, and
                                        // its token selects which offer the flow charges for.
                                        String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                                        ImmutableList productDetailsParamsList = null;
                                        productDetailsParamsList =
                                                ImmutableList.of(
                                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                                                .setProductDetails(productDetails)
                                                                .setOfferToken(offerToken)
                                                                .build()
                                        );

                                        BillingFlowParams billingFlowParams = null;
                                        // The outcome of the flow launched below is delivered to
                                        // purchasesUpdatedListener, which was set on the client in
                                        // onCreate.
                                        billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();

                                        // Launch the billing flow
                                        billingClient.launchBillingFlow(Vip.this, billingFlowParams);

                                    }


                                }
                            }
                    );
                }
            }

        });
    }

    /**
     * Once connected, it handles any unacknowledged subscription, then queries details of all five
     * products and writes each price into its card. Unlike onResume, it never touches the "hello"
     * marker.
     */
    private void get_price(){
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {

                    // Both queries are started back to back, and their callbacks can arrive in
                    // either order.
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build(),
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                            && purchases != null) {
                                        for (Purchase purchase : purchases) {
                                            // Same toString check as in onResume: the four
                                            // characters after acknowledged": must read "true" for
                                            // the purchase to be skipped.
                                            if (!purchase.toString().split("acknowledged\":")[1].substring(0,4).equals("true")) {
                                                handlePurchase(purchase);
                                            }
                                        }
                                    }


                                }
                            }
                    );

                    // Lists all five subscription ids in one request, so a single callback
                    // delivers every price.
                    QueryProductDetailsParams queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.of(
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("s_7")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build(),
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("s_30")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build(),
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("s_90")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build(),
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("s_180")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build(),
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("s_360")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build()))
                                    .build();

                    billingClient.queryProductDetailsAsync(
                            queryProductDetailsParams,
                            new ProductDetailsResponseListener() {
                                public void onProductDetailsResponse(BillingResult billingResult,
                                                                     List<ProductDetails> productDetailsList) {
                                    // Process the result.

                                    for (int i = 0;i<productDetailsList.size();i++){

                                        // Takes the product's toString text up to its first "$";
                                        // the next line trims that prefix.
                                        String price = productDetailsList.get(i).toString().split("\\$")[0];
                                        // Drops the last three characters of that prefix, splits
                                        // the rest at the sequence ":" and keeps the last piece as
                                        // the price. Example: a prefix ending in "v":"12.50":"
                                        // becomes "v":"12.50 after trimming, and its last piece is
                                        // 12.50. The result is shown after a fixed "$ " whatever
                                        // the store currency.
                                        String[] formattedPrice = productDetailsList.get(i).toString().split("\\$")[0].substring(0,price.length()-3).split("\":\"");
                                        String price_txt = formattedPrice[formattedPrice.length-1];
                                        // The product id picks the TextView: s_7 goes to price1
                                        // and so on up to s_360 in price5, in the same order as
                                        // the plan cards and the "plan" values 0 to 4. Ids not
                                        // listed leave the labels unchanged.
                                        if (productDetailsList.get(i).getProductId().equals("s_7")){
                                            TextView textView = findViewById(R.id.price1);
                                            textView.setText("$ "+price_txt);
                                        }

                                        if (productDetailsList.get(i).getProductId().equals("s_30")){
                                            TextView textView = findViewById(R.id.price2);
                                            textView.setText("$ "+price_txt);
                                        }
                                        if (productDetailsList.get(i).getProductId().equals("s_90")){
                                            TextView textView = findViewById(R.id.price3);
                                            textView.setText("$ "+price_txt);
                                        }
                                        if (productDetailsList.get(i).getProductId().equals("s_180")){
                                            TextView textView = findViewById(R.id.price4);
                                            textView.setText("$ "+price_txt);
                                        }
                                        if (productDetailsList.get(i).getProductId().equals("s_360")){
                                            TextView textView = findViewById(R.id.price5);
                                            textView.setText("$ "+price_txt);
                                        }



                                    }

                                }
                            }
                    );

                }
            }

        });
    }
    /**
     * Resets every card except index num to the unselected look: rec_3 background, btn_cir radio,
     * and dark #1a376f text on the price, period and trial labels. The chosen card itself is
     * styled by its click handler, not here, and values outside 0 to 4 change nothing.
     */
    private void checked(int num){
        // Index 0 is the weekly card (sub1, radio_white, price1, week, try3), so this branch
        // touches only cards 2 to 5.
        if (num==0){
            TextView sub2 = findViewById(R.id.sub2);
            sub2.setBackgroundResource(R.drawable.rec_3);
            TextView sub3 = findViewById(R.id.sub3);
            sub3.setBackgroundResource(R.drawable.rec_3);
            TextView sub4 = findViewById(R.id.sub4);
            sub4.setBackgroundResource(R.drawable.rec_3);
            TextView sub5 = findViewById(R.id.sub5);
            sub5.setBackgroundResource(R.drawable.rec_3);

            ImageView imageView2 = findViewById(R.id.radio_white2);
            imageView2.setBackgroundResource(R.drawable.btn_cir);
            ImageView imageView3 = findViewById(R.id.radio_white3);
            imageView3.setBackgroundResource(R.drawable.btn_cir);
            ImageView imageView4 = findViewById(R.id.radio_white4);
            imageView4.setBackgroundResource(R.drawable.btn_cir);
            ImageView imageView5 = findViewById(R.id.radio_white5);
            imageView5.setBackgroundResource(R.drawable.btn_cir);

            TextView price2 = findViewById(R.id.price2);
            TextView price3 = findViewById(R.id.price3);
            TextView price4 = findViewById(R.id.price4);
            TextView price5 = findViewById(R.id.price5);
            price2.setTextColor(Color.parseColor("#1a376f"));
            price3.setTextColor(Color.parseColor("#1a376f"));
            price4.setTextColor(Color.parseColor("#1a376f"));
            price5.setTextColor(Color.parseColor("#1a376f"));
            TextView Month = findViewById(R.id.Month);
            TextView  month3 = findViewById(R.id.month3);
            TextView month6 = findViewById(R.id.month6);
            TextView year1 = findViewById(R.id.year1);
            Month.setTextColor(Color.parseColor("#1a376f"));
            month3.setTextColor(Color.parseColor("#1a376f"));
            month6.setTextColor(Color.parseColor("#1a376f"));
            year1.setTextColor(Color.parseColor("#1a376f"));

            TextView try7 = findViewById(R.id.try7);
            TextView try71 = findViewById(R.id.try71);
            TextView try10 = findViewById(R.id.try10);
            TextView try14 = findViewById(R.id.try14);
            try7.setTextColor(Color.parseColor("#1a376f"));
            try71.setTextColor(Color.parseColor("#1a376f"));
            try10.setTextColor(Color.parseColor("#1a376f"));
            try14.setTextColor(Color.parseColor("#1a376f"));


        }
        if (num==1){
            TextView sub = findViewById(R.id.sub1);
            sub.setBackgroundResource(R.drawable.rec_3);

            TextView sub3 = findViewById(R.id.sub3);
            sub3.setBackgroundResource(R.drawable.rec_3);
            TextView sub4 = findViewById(R.id.sub4);
            sub4.setBackgroundResource(R.drawable.rec_3);
            TextView sub5 = findViewById(R.id.sub5);
            sub5.setBackgroundResource(R.drawable.rec_3);

            ImageView imageView = findViewById(R.id.radio_white);
            imageView.setBackgroundResource(R.drawable.btn_cir);
            ImageView imageView3 = findViewById(R.id.radio_white3);
            imageView3.setBackgroundResource(R.drawable.btn_cir);
            ImageView imageView4 = findViewById(R.id.radio_white4);
            imageView4.setBackgroundResource(R.drawable.btn_cir);
            ImageView imageView5 = findViewById(R.id.radio_white5);
            imageView5.setBackgroundResource(R.drawable.btn_cir);

            TextView price1 = findViewById(R.id.price1);
            TextView price3 = findViewById(R.id.price3);
            TextView price4 = findViewById(R.id.price4);
            TextView price5 = findViewById(R.id.price5);
            price1.setTextColor(Color.parseColor("#1a376f"));
            price3.setTextColor(Color.parseColor("#1a376f"));
            price4.setTextColor(Color.parseColor("#1a376f"));
            price5.setTextColor(Color.parseColor("#1a376f"));
            TextView week = findViewById(R.id.week);
            TextView  month3 = findViewById(R.id.month3);
            TextView month6 = findViewById(R.id.month6);
            TextView year1 = findViewById(R.id.year1);
            week.setTextColor(Color.parseColor("#1a376f"));
            month3.setTextColor(Color.parseColor("#1a376f"));
            month6.setTextColor(Color.parseColor("#1a376f"));
            year1.setTextColor(Color.parseColor("#1a376f"));

            // From here on, local names do not match the ids they hold (try7 holds try3 here); the
            // ids decide which labels change. Each branch still covers exactly the four trial
            // labels other than its own card's.
            TextView try7 = findViewById(R.id.try3);
            TextView try71 = findViewById(R.id.try71);
            TextView try10 = findViewById(R.id.try10);
            TextView try14 = findViewById(R.id.try14);
            try7.setTextColor(Color.parseColor("#1a376f"));
            try71.setTextColor(Color.parseColor("#1a376f"));
            try10.setTextColor(Color.parseColor("#1a376f"));
            try14.setTextColor(Color.parseColor("#1a376f"));
        }
        if (num==2){
            TextView sub = findViewById(R.id.sub1);
            sub.setBackgroundResource(R.drawable.rec_3);
            TextView sub2 = findViewById(R.id.sub2);
            sub2.setBackgroundResource(R.drawable.rec_3);

            TextView sub4 = findViewById(R.id.sub4);
            sub4.setBackgroundResource(R.drawable.rec_3);
            TextView sub5 = findViewById(R.id.sub5);
            sub5.setBackgroundResource(R.drawable.rec_3);

            ImageView imageView = findViewById(R.id.radio_white);
            imageView.setBackgroundResource(R.drawable.btn_cir);
            ImageView imageView2 = findViewById(R.id.radio_white2);
            imageView2.setBackgroundResource(R.drawable.btn_cir);

            ImageView imageView4 = findViewById(R.id.radio_white4);
            imageView4.setBackgroundResource(R.drawable.btn_cir);
            ImageView imageView5 = findViewById(R.id.radio_white5);
            imageView5.setBackgroundResource(R.drawable.btn_cir);

            TextView price1 = findViewById(R.id.price1);
            TextView price2 = findViewById(R.id.price2);
            TextView price4 = findViewById(R.id.price4);
            TextView price5 = findViewById(R.id.price5);
            price1.setTextColor(Color.parseColor("#1a376f"));
            price2.setTextColor(Color.parseColor("#1a376f"));
            price4.setTextColor(Color.parseColor("#1a376f"));
            price5.setTextColor(Color.parseColor("#1a376f"));
            TextView week = findViewById(R.id.week);
            TextView  Month = findViewById(R.id.Month);
            TextView month6 = findViewById(R.id.month6);
            TextView year1 = findViewById(R.id.year1);
            week.setTextColor(Color.parseColor("#1a376f"));
            Month.setTextColor(Color.parseColor("#1a376f"));
            month6.setTextColor(Color.parseColor("#1a376f"));
            year1.setTextColor(Color.parseColor("#1a376f"));

            TextView try7 = findViewById(R.id.try3);
            TextView try71 = findViewById(R.id.try7);
            TextView try10 = findViewById(R.id.try10);
            TextView try14 = findViewById(R.id.try14);
            try7.setTextColor(Color.parseColor("#1a376f"));
            try71.setTextColor(Color.parseColor("#1a376f"));
            try10.setTextColor(Color.parseColor("#1a376f"));
            try14.setTextColor(Color.parseColor("#1a376f"));
        }
        if (num==3){
            TextView sub = findViewById(R.id.sub1);
            sub.setBackgroundResource(R.drawable.rec_3);
            TextView sub2 = findViewById(R.id.sub2);
            sub2.setBackgroundResource(R.drawable.rec_3);
            TextView sub3 = findViewById(R.id.sub3);
            sub3.setBackgroundResource(R.drawable.rec_3);

            TextView sub5 = findViewById(R.id.sub5);
            sub5.setBackgroundResource(R.drawable.rec_3);

            ImageView imageView = findViewById(R.id.radio_white);
            imageView.setBackgroundResource(R.drawable.btn_cir);
            ImageView imageView2 = findViewById(R.id.radio_white2);
            imageView2.setBackgroundResource(R.drawable.btn_cir);
            ImageView imageView3 = findViewById(R.id.radio_white3);
            imageView3.setBackgroundResource(R.drawable.btn_cir);

            ImageView imageView5 = findViewById(R.id.radio_white5);
            imageView5.setBackgroundResource(R.drawable.btn_cir);

            TextView price1 = findViewById(R.id.price1);
            TextView price2 = findViewById(R.id.price2);
            TextView price3 = findViewById(R.id.price3);
            TextView price5 = findViewById(R.id.price5);
            price1.setTextColor(Color.parseColor("#1a376f"));
            price2.setTextColor(Color.parseColor("#1a376f"));
            price3.setTextColor(Color.parseColor("#1a376f"));
            price5.setTextColor(Color.parseColor("#1a376f"));
            TextView week = findViewById(R.id.week);
            TextView  Month = findViewById(R.id.Month);
            TextView month3 = findViewById(R.id.month3);
            TextView year1 = findViewById(R.id.year1);
            week.setTextColor(Color.parseColor("#1a376f"));
            Month.setTextColor(Color.parseColor("#1a376f"));
            month3.setTextColor(Color.parseColor("#1a376f"));
            year1.setTextColor(Color.parseColor("#1a376f"));

            TextView try7 = findViewById(R.id.try3);
            TextView try71 = findViewById(R.id.try7);
            TextView try10 = findViewById(R.id.try71);
            TextView try14 = findViewById(R.id.try14);
            try7.setTextColor(Color.parseColor("#1a376f"));
            try71.setTextColor(Color.parseColor("#1a376f"));
            try10.setTextColor(Color.parseColor("#1a376f"));
            try14.setTextColor(Color.parseColor("#1a376f"));
        }

        if (num==4){
            TextView sub = findViewById(R.id.sub1);
            sub.setBackgroundResource(R.drawable.rec_3);
            TextView sub2 = findViewById(R.id.sub2);
            sub2.setBackgroundResource(R.drawable.rec_3);
            TextView sub3 = findViewById(R.id.sub3);
            sub3.setBackgroundResource(R.drawable.rec_3);
            TextView sub4 = findViewById(R.id.sub4);
            sub4.setBackgroundResource(R.drawable.rec_3);

            ImageView imageView = findViewById(R.id.radio_white);
            imageView.setBackgroundResource(R.drawable.btn_cir);
            ImageView imageView2 = findViewById(R.id.radio_white2);
            imageView2.setBackgroundResource(R.drawable.btn_cir);
            ImageView imageView3 = findViewById(R.id.radio_white3);
            imageView3.setBackgroundResource(R.drawable.btn_cir);
            ImageView imageView4 = findViewById(R.id.radio_white4);
            imageView4.setBackgroundResource(R.drawable.btn_cir);

            TextView price1 = findViewById(R.id.price1);
            TextView price2 = findViewById(R.id.price2);
            TextView price3 = findViewById(R.id.price3);
            TextView price4 = findViewById(R.id.price4);
            price1.setTextColor(Color.parseColor("#1a376f"));
            price2.setTextColor(Color.parseColor("#1a376f"));
            price3.setTextColor(Color.parseColor("#1a376f"));
            price4.setTextColor(Color.parseColor("#1a376f"));
            TextView week = findViewById(R.id.week);
            TextView  Month = findViewById(R.id.Month);
            TextView month3 = findViewById(R.id.month3);
            TextView month6 = findViewById(R.id.month6);
            week.setTextColor(Color.parseColor("#1a376f"));
            Month.setTextColor(Color.parseColor("#1a376f"));
            month3.setTextColor(Color.parseColor("#1a376f"));
            month6.setTextColor(Color.parseColor("#1a376f"));

            TextView try7 = findViewById(R.id.try3);
            TextView try71 = findViewById(R.id.try7);
            TextView try10 = findViewById(R.id.try71);
            TextView try14 = findViewById(R.id.try10);
            try7.setTextColor(Color.parseColor("#1a376f"));
            try71.setTextColor(Color.parseColor("#1a376f"));
            try10.setTextColor(Color.parseColor("#1a376f"));
            try14.setTextColor(Color.parseColor("#1a376f"));
        }

    }


    // Byte substitution through p1 plus random padding bytes ("ssl" encodes);
    // any other task strips the padding and substitutes back through p2.
    private byte[] solver(byte[] data, List p1, List p2,String task){
        // Stays empty when the guard below fails, so callers get a zero-length array for input of
        // two bytes or fewer, or for too-short tables.
        byte[] back = new byte[0];
        // Decoding reads data[0] and data[1] as its header, hence the floor of more than two
        // bytes. The size checks on p1 and p2 are only floors; for the get calls below, both
        // tables must have an entry for every byte value 0 to 255.
        if (data.length>2&&p1.size()>0&&p2.size()>2){

            // Any task string other than exactly "ssl" decodes; callers here pass "decr".
            if (task.equals("ssl")){
                byte[] n_data = new byte[data.length];
                // Fixed scratch buffer. The output is 2 + n + sl_mm times (n / sl_m, rounded down)
                // bytes for n input bytes, so the input must stay well below 60000 bytes.
                byte[] bucket = new byte[60000];

                for (int i = 0; i < data.length; i++){
                    // Byte.toUnsignedInt turns the signed byte into an index from 0 to 255, and
                    // the stored Integer is narrowed back to a byte.
                    n_data[i] = (byte)(int)(Integer)p1.get(Byte.toUnsignedInt(data[i])) ;
                }


                // The block length is 40 to 49 and the padding count 1 to 4: after every sl_m data
                // bytes, sl_mm random bytes are inserted.
                int sl_m = 40 + random.nextInt(10);
                int sl_mm = 1 + random.nextInt(4);

                // The header stores each parameter as 150 minus its value, and the decoder
                // recovers it as 150 minus the unsigned byte. Example: sl_m 45 and sl_mm 2 give
                // header bytes 105 and 148, and decoding computes 150-105=45 and 150-148=2. Header
                // values above 127 turn negative as signed bytes, but toUnsignedInt on decode
                // restores them.
                bucket[0] = (byte)(150-sl_m);
                bucket[1] = (byte)(150-sl_mm);

                int start_suml = 0;
                int pos = 2;
                // Example: for the 3-byte "pig", start_suml never reaches an sl_m of 40 or more,
                // so no padding is added and the output is 5 bytes. For 100 input bytes with sl_m
                // 45 and sl_mm 2, padding follows bytes 45 and 90, giving 2+100+4 = 106 bytes.
                for (int i = 0; i < n_data.length; i++){

                    bucket[pos] = n_data[i];
                    pos++;
                    start_suml++;
                    if (i==n_data.length) break;
                    // Padding is also appended when the input ends exactly on a block boundary;
                    // the decoder skips it the same way.
                    if (start_suml==sl_m){
                        for (int j = 0; j < sl_mm; j++){
                            bucket[pos] = (byte)random.nextInt(256);
                            pos++;
                        }
                        start_suml=0;
                    }
                }
                // Trims the scratch buffer to the bytes actually written.
                back = new byte[pos];
                System.arraycopy(bucket, 0, back, 0, pos);

            } else {

                // Decoding scratch buffer; the output is never longer than the input minus its two
                // header bytes.
                byte[] n_data =  new byte[60000];
                int sl_m = 150-Byte.toUnsignedInt(data[0]);
                int sl_mm =150-Byte.toUnsignedInt(data[1]);

                int start_suml = 0;
                int pos = 0;
                int next_suml = 0;
                // Walks the body from index 2. It copies bytes until sl_m have been copied in the
                // current block, then skips sl_mm bytes before the next block starts.
                for (int i = 2; i < data.length; i++){
                    if (start_suml==sl_m){
                        if (i==next_suml) {
                            start_suml=0;
                        }
                        continue;
                    }

                    n_data[pos] = data[i];
                    pos++;
                    start_suml++;

                    // next_suml is the index of the last padding byte of the block. Example: with
                    // sl_m 45 and sl_mm 2, data sits at indexes 2 to 46, i=46 sets next_suml to
                    // 48, indexes 47 and 48 are skipped with the count reset at 48, and copying
                    // resumes at 49.
                    if (start_suml==sl_m){
                        next_suml = i+sl_mm;
                    }
                }

                back = new byte[pos];
                for (int i = 0; i < back.length; i++){
                    // Substitutes back through p2, the inverse table, so each byte returns to its
                    // value from before encoding.
                    back[i] = (byte)(int)(Integer)p2.get(Byte.toUnsignedInt(n_data[i]));
                }


            }
        }
        return back;
    }

    /**
     * Applies the language code stored under "lang" to the app's resources and to the JVM default
     * locale. An empty or missing value leaves the current locale alone.
     */
    private void loadLanguage()
    {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("pig_vpn", 0);
        if (!prefs.getString("lang","").equals("")){
            Resources res = getResources();
            Configuration conf = res.getConfiguration();
            // The stored string is used as the language part only, with no country or variant.
            Locale locale = new Locale(prefs.getString("lang",""));
            Locale.setDefault(locale);
            conf.setLocale(locale);
            // Changes this Resources object's configuration in place, so strings loaded afterwards
            // use the new locale, including the layout that onCreate inflates next.
            res.updateConfiguration(conf, res.getDisplayMetrics());}
    }
}
