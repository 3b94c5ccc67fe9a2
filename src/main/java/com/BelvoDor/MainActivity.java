/*
 * Runs the app's main screen: it applies the saved language, then starts consent,
 * battery-exemption, subscription and ad setup, along with two background loops that post a
 * reminder notification and pass stored records to Message_Serverlist_reg_impression. All state
 * shared between the activity, its threads and the other screens lives in the "pig_vpn"
 * SharedPreferences, and most of its string values are packed by solver in "ssl" mode and Base64
 * before being stored. Pressing the connect button starts MyVpnService and a local worker thread.
 * That thread animates a connecting percentage, then polls the "disconnect" preference once per
 * second to show the session timer or reset the screen. The volatile flags stop_threads and
 * stop_connecting are how the UI thread tells these loops to end.
 */
package com.BelvoDor;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The activity owns every background thread it starts, but onDestroy stops only the notification
 * and server loops; a connection worker ends only through stop_connecting or the "disconnect"
 * preference.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Chooses what the connect button does: false means the next tap connects, true means it
     * disconnects. The button handler and onActivityResult both change it, and the worker resets
     * it when the session ends.
     */
    public boolean btn_on = false;
    Random random = new Random();
    /**
     * Seconds counted in the current session by the worker's one-second loop. A value of 0 when
     * the worker starts is what makes it run the connecting animation first.
     */
    int timer_sec = 0;
    /**
     * Connecting percentage shown on the progress bar. The worker reads it, but only its UI-thread
     * runnable changes it, by random steps.
     */
    int progress = 0;
    int switch_btn = 0;
    Thread vpnThread;
    BillingClient billingClient;
    /**
     * Byte substitution table for solver, indexed by the unsigned byte value 0 to 255. Because
     * index i holds i here, the mapping leaves every byte value unchanged, and solver's filler
     * blocks are what actually alter the stored data.
     */
    List<Integer> ssl_pref = Arrays.asList(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185, 186, 187, 188, 189, 190, 191, 192, 193, 194, 195, 196, 197, 198, 199, 200, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230, 231, 232, 233, 234, 235, 236, 237, 238, 239, 240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250, 251, 252, 253, 254, 255});
    NotificationCompat.Builder builder1;
    NotificationManager notificationManager;
    Thread serverThread;
    Thread notificationThread;
    /**
     * One-element holders, so the load callbacks and the worker's runnables share one slot. A null
     * entry means no ad is ready, and every show call checks for that first. The first slot is
     * shown after the connecting animation, the second when a session ends.
     */
    final InterstitialAd[] mInterstitialAd = new InterstitialAd[1];
    final InterstitialAd[] mInterstitialAd_end = new InterstitialAd[1];
    /**
     * Written on the UI thread and polled by the notification and server loops, so it is volatile.
     * Setting it to 1 ends both loops after their current sleep, or at once when paired with
     * interrupt.
     */
    volatile int stop_threads = 0;
    /**
     * Set to 1 to stop the connection worker: it ends the progress loop and makes the timer loop
     * return. The connect tap resets it to 0, and a refused VPN permission sets it to 1.
     */
    volatile int stop_connecting = 0;
    private ConsentForm consentForm;
    private ConsentInformation consentInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView so that the layout and later getString calls use the
        // saved locale and not the system one.
        loadLanguage();
        setContentView(R.layout.main);
        // This one editor is captured by all the anonymous handlers below. Each write is followed
        // by commit, which writes synchronously, so other threads reading the preferences see the
        // value right away.
        SharedPreferences ssp = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
        SharedPreferences.Editor sp_eriter = ssp.edit();
        /*--------Consent part--------*/
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Consent information is refreshed on every launch. Only a successful update with a form
        // available goes on to loadForm; a failure is dropped, and the rest of startup does not
        // wait for either outcome.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                    }

                }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });
        /*--------*battery optimization*--------*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations("com.BelvoDor")) {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:com.BelvoDor"));
                startActivity(intent);
            }
        }
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

            }
        };
        // Opens a billing connection so that existing subscriptions can be queried. The
        // purchase-update listener is empty, so purchases made in this session are only picked up
        // through the query below.
        BillingClient billingClient = BillingClient.newBuilder(MainActivity.this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The subscription query is sent only after setup reports OK; if setup fails or
                // the service disconnects, the stored premium state is left as it was.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                            // Each returned purchase rewrites the same two preferences, so when
                            // several subscriptions exist, the last one in the list decides what
                            // "sub_cur" holds.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                                for (Purchase purchase : purchases) {
                                    byte[] in = "pig".getBytes(StandardCharsets.UTF_8);
                                    byte[] outf = solver(in, ssl_pref, "ssl");
                                    String base64code = Base64.encodeToString(outf, Base64.DEFAULT);
                                    sp_eriter.putString("hello", base64code);
                                    sp_eriter.commit();
                                    // Reads the acknowledged flag out of the purchase's text form:
                                    // it takes the four characters after the key, which are "true"
                                    // when acknowledged and "fals" when not. If the key is
                                    // missing, indexing [1] throws.
                                    String s = purchase.toString().split("acknowledged\":")[1].substring(0, 4);
                                    DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                                    Date d = new Date(purchase.getPurchaseTime());
                                    String purchasetime = dateFormat.format(d);
                                    // compute the subscription end date from the product id
                                    Calendar c = Calendar.getInstance();
                                    c.setTime(d);
                                    // Only the first product id is checked. The amount added is 7
                                    // days for "s_7" and 1, 3, 6 or 12 months for "s_30", "s_90",
                                    // "s_180" and "s_360". Any other id adds nothing, so the end
                                    // date equals the purchase date.
                                    if (purchase.getProducts().get(0).equals("s_7")) {
                                        c.add(Calendar.DATE, 7);  // number of days to add
                                    }
                                    if (purchase.getProducts().get(0).equals("s_30")) {
                                        c.add(Calendar.MONTH, 1);  // number of months to add
                                    }
                                    if (purchase.getProducts().get(0).equals("s_90")) {
                                        c.add(Calendar.MONTH, 3);
                                    }
                                    if (purchase.getProducts().get(0).equals("s_180")) {
                                        c.add(Calendar.MONTH, 6);
                                    }
                                    if (purchase.getProducts().get(0).equals("s_360")) {
                                        c.add(Calendar.MONTH, 12);
                                    }

                                    String enddate = dateFormat.format(c.getTime());
                                    // Builds "product|dd-MM-yyyy|dd-MM-yyyy", with the purchase
                                    // date then the computed end date, and stores it packed under
                                    // "sub_cur" for other screens to read.
                                    String detail = purchase.getProducts().get(0) + "|" + purchasetime + "|" + enddate;
                                    in = detail.getBytes(StandardCharsets.UTF_8);
                                    outf = solver(in, ssl_pref, "ssl");
                                    base64code = Base64.encodeToString(outf, Base64.DEFAULT);
                                    sp_eriter.putString("sub_cur", base64code);
                                    sp_eriter.commit();
                                    // An unacknowledged purchase sends the user to the Vip screen,
                                    // reordered to the front if it is already open. An
                                    // acknowledged one stays on this screen.
                                    if (!s.equals("true")) {
                                        Intent intent5 = new Intent(MainActivity.this, Vip.class);
                                        intent5.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        startActivity(intent5);
                                        overridePendingTransition(R.anim.in_right, R.anim.out_left);

                                    }

                                }

                            }
                            // An OK reply with no purchases clears the premium marker, so the next
                            // launch shows ads again.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases.isEmpty()) {
                                sp_eriter.putString("hello", "");
                                sp_eriter.commit();
                            }
                        }
                    };
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(), purchasesResponseListener);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        // The billing query finishes asynchronously, so this check uses the marker saved by an
        // earlier launch, not the result of the query just started.
        byte[] indf = Base64.decode(ssp.getString("hello", ""), Base64.DEFAULT);
        String unbase64code = new String(solver(indf, ssl_pref, "decr"), StandardCharsets.UTF_8);
        // Only a stored marker that decodes to exactly "pig" skips ads. When "hello" is empty,
        // Base64 gives zero bytes, solver returns zero bytes, and the text is empty, so the
        // interstitials are loaded.
        if (!unbase64code.equals("pig")) {
            /*--------Interstitial ad--------*/
            new_ad();
            new_ad1();
            // The banner is also skipped while a session is already marked "connected", for
            // example when the activity is recreated during a connection.
            if (!ssp.getString("disconnect", "").equals("connected")) {
                /*----------load ads----------*/
                //banner ad
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.LARGE_BANNER);
                adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                // The banner that is loaded is the one from the layout with id banner. The AdView
                // built just above is given a size and unit id but is never added to the screen.
                AdView mAdView = findViewById(R.id.banner);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        // Every banner click adds one entry to the packed "ads" log, which the
                        // server thread passes on every two minutes.
                        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                        Date d1 = new Date();
                        String time = dateFormat.format(d1);
                        // Decodes the "register" record and keeps its first and third "|" fields.
                        // With an empty record, split gives one empty field, so det becomes just
                        // "|".
                        String det = new String(solver(Base64.decode(ssp.getString("register", ""), Base64.DEFAULT), ssl_pref, "decr"), StandardCharsets.UTF_8);
                        String[] account = det.split("\\|");
                        det = account[0] + "|" + (account.length > 2 ? account[2] : "");
                        // The first entry has no prefix. Later entries start with "*", which
                        // separates them once they are appended to the decoded old log. The whole
                        // log is then packed again, with new random block and gap sizes.
                        if (ssp.getString("ads", "").equals("")) {
                            byte[] entry = ("main|clicked|" + det + "|" + time).getBytes(StandardCharsets.UTF_8);
                            byte[] out = solver(entry, ssl_pref, "ssl");
                            String sb = Base64.encodeToString(out, Base64.DEFAULT);
                            sp_eriter.putString("ads", sb);
                            sp_eriter.commit();
                        } else {
                            byte[] log = solver(Base64.decode(ssp.getString("ads", ""), Base64.DEFAULT), ssl_pref, "decr");
                            // Entry layout is "*main|clicked|" plus the two account fields and a
                            // "dd-MM-yyyy HH:mm:ss" time, giving six "|" fields after the star.
                            byte[] entry = ("*main|clicked|" + det + "|" + time).getBytes(StandardCharsets.UTF_8);
                            byte[] joined = new byte[log.length + entry.length];
                            System.arraycopy(log, 0, joined, 0, log.length);
                            System.arraycopy(entry, 0, joined, log.length, entry.length);
                            // The old log is decoded and the new entry appended, then the whole
                            // thing is packed again. Each click therefore costs time in proportion
                            // to the full log's length.
                            byte[] out = solver(joined, ssl_pref, "ssl");
                            String sb = Base64.encodeToString(out, Base64.DEFAULT);
                            sp_eriter.putString("ads", sb);
                            sp_eriter.commit();
                        }


                    }

                    @Override
                    public void onAdImpression() {
                        // Same logging as onAdClicked, but tagged "impression" instead of
                        // "clicked".
                        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                        Date d1 = new Date();
                        String time = dateFormat.format(d1);
                        String det = new String(solver(Base64.decode(ssp.getString("register", ""), Base64.DEFAULT), ssl_pref, "decr"), StandardCharsets.UTF_8);
                        String[] account = det.split("\\|");
                        det = account[0] + "|" + (account.length > 2 ? account[2] : "");
                        if (ssp.getString("ads", "").equals("")) {
                            byte[] entry = ("main|impression|" + det + "|" + time).getBytes(StandardCharsets.UTF_8);
                            byte[] out = solver(entry, ssl_pref, "ssl");
                            String sb = Base64.encodeToString(out, Base64.DEFAULT);
                            sp_eriter.putString("ads", sb);
                            sp_eriter.commit();
                        } else {
                            byte[] log = solver(Base64.decode(ssp.getString("ads", ""), Base64.DEFAULT), ssl_pref, "decr");
                            byte[] entry = ("*main|impression|" + det + "|" + time).getBytes(StandardCharsets.UTF_8);
                            byte[] joined = new byte[log.length + entry.length];
                            System.arraycopy(log, 0, joined, 0, log.length);
                            System.arraycopy(entry, 0, joined, log.length, entry.length);
                            byte[] out = solver(joined, ssl_pref, "ssl");
                            String sb = Base64.encodeToString(out, Base64.DEFAULT);
                            sp_eriter.putString("ads", sb);
                            sp_eriter.commit();
                        }


                    }
                });
                //banner end
            }
        }
        // On API 26 and later, notifications must use a channel. The "notify" channel is created
        // at low importance before any notification is posted to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel("notify", "notify", importance);
            mChannel.setDescription("notify me");
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
        // CLEAR_TOP together with SINGLE_TOP makes a tap on the notification bring back the
        // running MainActivity instead of stacking a new one. FLAG_IMMUTABLE is required for
        // PendingIntents on API 31 and later.
        Intent intent2 = new Intent(this, MainActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent2.setAction(Intent.ACTION_MAIN);
        intent2.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pendingIntent2 = PendingIntent.getActivity(this, 1, intent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // An empty "notify" preference means the reminder is due. The disconnect tap clears it, so
        // the reminder is posted again after a manual disconnect.
        if (ssp.getString("notify", "").equals("")) {
            builder1 = new NotificationCompat.Builder(this, "notify");
            builder1.setSmallIcon(R.drawable.notify).setContentTitle(getString(R.string.notify_connect)).setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(pendingIntent2).setSilent(true);
            builder1.setAutoCancel(true);
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(MainActivity.this);
            notificationManagerCompat.notify(1255, builder1.build());
        }
        // Polls once per second while "notify" is empty and reposts the reminder with the same id
        // 1255, replacing any copy already shown. The counter must pass 10, so reposts come about
        // every 11 seconds.
        notificationThread = new Thread(new Runnable() {
            public void run() {
                try {
                    int idle_seconds = 0;
                    SharedPreferences ssp = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
                    // Ends when onDestroy sets stop_threads. The interrupt sent there cuts the
                    // one-second sleep short through the InterruptedException path.
                    while (stop_threads != 1) {
                        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        if (ssp.getString("notify", "").equals("")) {
                            idle_seconds += 1;
                            if (idle_seconds > 10) {
                                builder1 = new NotificationCompat.Builder(MainActivity.this, "notify");
                                builder1.setContentTitle(getString(R.string.notify_connect)).setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(pendingIntent2).setSilent(true).setSmallIcon(R.drawable.notify);
                                builder1.setAutoCancel(true);
                                notificationManager.notify(1255, builder1.build());
                                idle_seconds = 0;
                            }
                        }
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException ignored) {
                }
            }
        });
        notificationThread.start();
        // Every 120 seconds, hands the stored records to Message_Serverlist_reg_impression. Each
        // kind is sent only when its preference is non-empty.
        serverThread = new Thread(new Runnable() {
            public void run() {
                try {
                    Message_Serverlist_reg_impression serverlist_main = new Message_Serverlist_reg_impression();
                    SharedPreferences ssp = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
                    while (stop_threads != 1) {
                        try {
                        // The registration record is passed on only when its third "|" field is
                        // "red". A record with fewer than three fields makes splits[2] throw
                        // ArrayIndexOutOfBoundsException, which the IOException catch does not
                        // handle, and that ends the thread.
                        if (!ssp.getString("register", "").equals("")) {
                            String detail = new String(solver(Base64.decode(ssp.getString("register", ""), Base64.DEFAULT), ssl_pref, "decr"));
                            String[] splits = detail.split("\\|");
                            // An IOException from any of the three calls skips the rest of this
                            // round, and the loop tries again after the next sleep.
                            if (splits[2].equals("red")) {
                                serverlist_main.doSomething("register", ssp);
                            }
                        }

                        if (!ssp.getString("message", "").equals("")) {
                            serverlist_main.doSomething("message", ssp);
                        }

                        if (!ssp.getString("ads", "").equals("")) {
                            serverlist_main.doSomething("ads", ssp);
                        }
                        } catch (IOException ignored) {
                        }
                        // A two-minute wait between rounds. The interrupt from onDestroy breaks
                        // out of it and ends the thread.
                        Thread.sleep(120000);
                    }
                } catch (InterruptedException ignored) {
                }
            }
        });
        serverThread.start();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts as online only if the mobile or Wi-Fi network reports CONNECTED. Any other
        // network type, such as Ethernet, is treated as offline and gets the check-network toast.
        Boolean net = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() ==
                NetworkInfo.State.CONNECTED
                ||
                cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() ==
                        NetworkInfo.State.CONNECTED;
        if (!net) {
            Toast.makeText(this, R.string.check_network, Toast.LENGTH_LONG).show();
        }
        Button btn = findViewById(R.id.btn);
        TextView connect_statue = findViewById(R.id.connect_statue);
        TextView timeer = findViewById(R.id.timeer);
        TextView server_menu = findViewById(R.id.server_menu);
        ImageView flag = findViewById(R.id.flag);

        // One instance is started per connect tap. It reads the outer timer_sec, progress and
        // stop_connecting fields and the "disconnect" preference, and it changes views only
        // through runOnUiThread.
        @SuppressLint("UseCompatLoadingForDrawables") class vpnThread extends Thread {
            @SuppressLint("SetTextI18n")
            public void run() {
                try {
                    TextView up = findViewById(R.id.mb_upload);
                    TextView down = findViewById(R.id.mb_download);
                    TextView txt_progress = findViewById(R.id.txt_progress);
                    ProgressBar prog = findViewById(R.id.progress);
                    // The connecting animation runs only for a fresh session. The connect tap sets
                    // timer_sec to 0 just before starting this thread.
                    if (timer_sec == 0) {
                        while (stop_connecting != 1) {
                            Random r = new Random();
                            // Each step waits 100 to 149 ms, then posts one UI update. The
                            // progress > 85 check below reads the field on this thread, so it may
                            // see the value from before the posted update has run.
                            Thread.sleep(r.nextInt(50) + 100);
                            runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                public void run() {
                                    prog.setProgress(progress);
                                    txt_progress.setText(String.valueOf(progress) + "%");
                                    connect_statue.setText("Connecting " + String.valueOf(progress) + "%");
                                    // Adds 5 to 9 per step. Any step that would go past 100 sets
                                    // the value to 95 instead. For example, at 92 a step of 9
                                    // gives 101, so progress becomes 95.
                                    int y = r.nextInt(5) + 5;
                                    if (progress + y < 101) {
                                        progress = progress + y;
                                    } else {
                                        progress = 95;
                                    }
                                }
                            });
                            // Leaving at above 85 means the fake percentage never reaches 100.
                            // With steps of 5 to 9 from 0, this takes 10 to 18 updates.
                            if (progress > 85) {
                                break;
                            }
                        }
                    }
                    // Shows the first interstitial once the animation ends, if one has loaded. A
                    // failed or pending load leaves the slot null and nothing is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mInterstitialAd[0] != null) {
                                mInterstitialAd[0].show(MainActivity.this);

                            }
                        }
                    });

                    // Runs once per second until the "disconnect" preference reads "true" or
                    // stop_connecting is set. Other code outside this class is expected to write
                    // that preference.
                    while (true) {
                        timer_sec = timer_sec + 1;
                        // Splits the seconds into hours, minutes and seconds. For example, 3725
                        // gives 3725 / 3600 = 1 hour with 125 left over, which is 2 minutes and 5
                        // seconds, shown as "01:02:05".
                        int hr = timer_sec / 3600;
                        int rem = timer_sec % 3600;
                        int min = rem / 60;
                        int sec = rem % 60;
                        String hour = String.format("%02d:%02d:%02d", hr, min, sec);

                        // A refused VPN permission sets stop_connecting from onActivityResult. The
                        // thread then returns without resetting the screen, because
                        // onActivityResult already did.
                        if (stop_connecting == 1) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            public void run() {
                                // "true" marks the end of the session: show the end interstitial
                                // and put the screen back to its idle state with button, label,
                                // timer, server name and flag.
                                if (ssp.getString("disconnect", "").equals("true")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mInterstitialAd_end[0] != null) {
                                                mInterstitialAd_end[0].show(MainActivity.this);

                                            }
                                        }
                                    });
                                    btn_on = false;
                                    btn.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.off_button));
                                    btn.setVisibility(View.VISIBLE);
                                    connect_statue.setText(R.string.tap_to_connect);
                                    connect_statue.setTextColor(Color.parseColor("#2196F3"));
                                    timeer.setText("00:00:00");
                                    up.setText(ssp.getString("upload_speed", ""));
                                    down.setText(ssp.getString("download_speed", ""));
                                    server_menu.setText("SELECT LOCATION");
                                    flag.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.loc));
                                    switch_btn = 0;
                                    // "error_start" set to "true" means the connection never came
                                    // up, so the user sees only a toast and the session summary is
                                    // left unchanged.
                                    if (ssp.getString("error_start", "").equals("true")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(MainActivity.this, "Failed to Connect!", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    } else {
                                        // Appends "|" and the session's seconds to the decoded
                                        // "summery" record, then packs and stores it again, so
                                        // each completed session adds one duration field.
                                        byte[] decr = solver(Base64.decode(ssp.getString("summery", ""), Base64.DEFAULT), ssl_pref, "decr");
                                        byte[] in = (new String(decr, StandardCharsets.UTF_8) + "|" + timer_sec).getBytes(StandardCharsets.UTF_8);
                                        byte[] out = solver(in, ssl_pref, "ssl");
                                        String sb = Base64.encodeToString(out, Base64.DEFAULT);
                                        sp_eriter.putString("summery", sb);
                                        sp_eriter.commit();
                                    }
                                }
                                // While "connected", refreshes the timer and the speed texts
                                // stored in preferences, and switches the button to its on state.
                                if (ssp.getString("disconnect", "").equals("connected")) {
                                    timeer.setText(hour);
                                    up.setText(ssp.getString("upload_speed", ""));
                                    down.setText(ssp.getString("download_speed", ""));
                                    btn.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.on_button));
                                    connect_statue.setText(R.string.disconnect);
                                    btn.setVisibility(View.VISIBLE);
                                    // "server_ip" is expected to hold "|"-separated fields, with
                                    // the location name second. That name is shown with its first
                                    // letter in upper case, so "germany" would appear as
                                    // "Germany".
                                    String[] s = ssp.getString("server_ip", "").split("\\|");
                                    server_menu.setText(s[1].substring(0, 1).toUpperCase() + s[1].substring(1));
                                    try {
                                        //locname
                                        String loc_name = s[1].replace(' ', '_');
                                        // The flag is looked up as a drawable named after the
                                        // location, with spaces turned into underscores. A missing
                                        // drawable gives id 0, and ContextCompat.getDrawable then
                                        // throws, which the catch turns into keeping the current
                                        // image.
                                        int id = getResources().getIdentifier(loc_name, "drawable", getPackageName());
                                        flag.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, id));
                                    } catch (Exception e) {
                                        // no flag drawable for this location
                                    }


                                }
                            }
                        });
                        // Read again here, after posting the UI update, so the UI runnable still
                        // handles the "true" state on this final pass before the loop stops.
                        if (ssp.getString("disconnect", "").equals("true")) {
                            break;
                        }
                        Thread.sleep(1000);
                    }
                    // Opens the Summery screen only when "error_start" is exactly "false". Any
                    // other value, including unset, ends the thread without it.
                    if (ssp.getString("error_start", "").equals("false")) {
                        Intent intent5 = new Intent(MainActivity.this, Summery.class);
                        startActivity(intent5);
                        overridePendingTransition(R.anim.in_right, R.anim.out_left);

                    }
                } catch (InterruptedException ignored) {
                }
            }
        }
        vpnThread = new Thread("s");
        // Each menu button opens its screen with REORDER_TO_FRONT, which brings an already open
        // instance forward instead of creating a second one.
        findViewById(R.id.server_menu).setOnClickListener(v -> {
            switch_btn = 0;
            Intent intent5 = new Intent(MainActivity.this, Server_menu.class);
            intent5.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent5);
            overridePendingTransition(R.anim.in_right, R.anim.out_left);
        });
        findViewById(R.id.menu).setOnClickListener(v -> {
            switch_btn = 0;
            Intent intent5 = new Intent(MainActivity.this, Main_menu.class);
            intent5.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent5);
            overridePendingTransition(R.anim.in_right, R.anim.out_left);
        });
        findViewById(R.id.chat).setOnClickListener(v -> {
            switch_btn = 0;
            Intent intent5 = new Intent(MainActivity.this, Contact_us.class);
            intent5.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent5);
            overridePendingTransition(R.anim.in_right, R.anim.out_left);

        });
        findViewById(R.id.btn_buy).setOnClickListener(v -> {
            Intent intent5 = new Intent(MainActivity.this, Vip.class);
            intent5.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent5);
            overridePendingTransition(R.anim.in_right, R.anim.out_left);
        });
        findViewById(R.id.btn_share).setOnClickListener(v -> {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Pig VPN");
                String shareMessage = "\nvpn app link : \nhttps://play.google.com/store/apps/details?id=com.BelvoDor\n\n";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(sendIntent, "choose one"));
            } catch (Exception e) {
            }
        });


        // Network state is checked again on each tap, because the check made during onCreate may
        // be out of date.
        findViewById(R.id.btn).setOnClickListener(v -> {
            Boolean net1 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() ==
                    NetworkInfo.State.CONNECTED
                    ||
                    cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() ==
                            NetworkInfo.State.CONNECTED;
            if (!net1) {
                Toast.makeText(this, R.string.check_network, Toast.LENGTH_LONG).show();
            } else {
                // Connect branch. The button is hidden until the worker or onActivityResult shows
                // it again, which stops a second tap from starting a parallel worker.
                if (!btn_on) {
                    btn_on = true;
                    btn.setVisibility(View.GONE);
                    stop_connecting = 0;
                    // VpnService.prepare returns an Intent only when the user still has to grant
                    // VPN permission; the answer then arrives in onActivityResult. A null result
                    // means permission is already granted, so onActivityResult is called directly
                    // with RESULT_OK to start the service.
                    Intent intent3 = VpnService.prepare(MainActivity.this);
                    if (intent3 != null) {
                        startActivityForResult(intent3, 0);
                    } else {
                        onActivityResult(0, RESULT_OK, null);
                    }
                    // Clears the end-of-session marker before the worker starts, so the worker
                    // does not see a "true" left from the last session and stop straight away.
                    sp_eriter.putString("disconnect", "");
                    sp_eriter.commit();
                    timer_sec = 0;
                    progress = 0;
                    new vpnThread().start();
                } else {
                    // Disconnect branch. Clearing "notify" turns the reminder loop back on. The
                    // worker is not stopped here; its timer loop runs until "disconnect" becomes
                    // "true".
                    sp_eriter.putString("notify", "");
                    sp_eriter.commit();
                    btn_on = false;
                    btn.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.off_button));
                    btn.setVisibility(View.VISIBLE);
                    connect_statue.setText(R.string.tap_to_connect);
                    connect_statue.setTextColor(Color.parseColor("#2196F3"));
                    // Sends the STOP action to the already running MyVpnService. startService
                    // delivers it to that instance's command handler.
                    startService(getServiceIntent().setAction("com.BelvoDor.android.STOP"));
                }
            }
        });
        // A non-empty "spicial_server" makes the app connect at launch by simulating a tap. A
        // stored value of "all" is cleared first, so it triggers only one automatic connect.
        if (!(ssp.getString("spicial_server", "").equals(""))) {
            String dec = new String(solver(Base64.decode(ssp.getString("spicial_server", ""), Base64.DEFAULT), ssl_pref, "decr"), StandardCharsets.UTF_8);
            if (dec.equals("all")) {
                sp_eriter.putString("spicial_server", "");
                sp_eriter.commit();
            }
            btn.callOnClick();
        }
    }

    /**
     * Reads the saved language code from "lang" and applies it both as the JVM default locale and
     * to this activity's resources. When nothing is saved, the device locale is kept.
     */
    private void loadLanguage() {
        SharedPreferences ssp = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
        if (!ssp.getString("lang", "").equals("")) {
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            // The stored string is used as the language code itself, for example "fa" or "en",
            // with no country part.
            Locale locale = new Locale(ssp.getString("lang", ""));
            Locale.setDefault(locale);
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /**
     * Moves the task to the background instead of finishing the activity, so the connection worker
     * and background loops keep running. With false, this happens only when this activity is the
     * root of its task.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Stops the two polling loops. The flag alone would wait out their current sleep, up to two
     * minutes for the server loop, so each thread is also interrupted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop_threads = 1;
        notificationThread.interrupt();
        serverThread.interrupt();
    }

    /**
     * Loads the interstitial that is shown when a session ends. Each load fills the slot once, and
     * nothing in this class loads again after the ad has been shown.
     */
    private void new_ad1() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {


            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The callbacks below log with the tag "btn_main", the same tag new_ad uses, so
                // entries from the two interstitials cannot be told apart in the "ads" log.
                mInterstitialAd_end[0] = interstitialAd;
                mInterstitialAd_end[0].setFullScreenContentCallback(new FullScreenContentCallback() {
                    // The callback object holds its own preference handle and editor, separate
                    // from the ones in onCreate. Both write the same "pig_vpn" file, and each
                    // commit writes it synchronously.
                    SharedPreferences ssp = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
                    SharedPreferences.Editor sp_eriter = ssp.edit();

                    @Override
                    public void onAdClicked() {
                        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                        Date d1 = new Date();
                        String time = dateFormat.format(d1);
                        String det = new String(solver(Base64.decode(ssp.getString("register", ""), Base64.DEFAULT), ssl_pref, "decr"), StandardCharsets.UTF_8);
                        String[] account = det.split("\\|");
                        det = account[0] + "|" + (account.length > 2 ? account[2] : "");
                        if (ssp.getString("ads", "").equals("")) {
                            byte[] entry = ("btn_main|clicked|" + det + "|" + time).getBytes(StandardCharsets.UTF_8);
                            byte[] out = solver(entry, ssl_pref, "ssl");
                            String sb = Base64.encodeToString(out, Base64.DEFAULT);
                            sp_eriter.putString("ads", sb);
                            sp_eriter.commit();
                        } else {
                            byte[] log = solver(Base64.decode(ssp.getString("ads", ""), Base64.DEFAULT), ssl_pref, "decr");
                            byte[] entry = ("*btn_main|clicked|" + det + "|" + time).getBytes(StandardCharsets.UTF_8);
                            byte[] joined = new byte[log.length + entry.length];
                            System.arraycopy(log, 0, joined, 0, log.length);
                            System.arraycopy(entry, 0, joined, log.length, entry.length);
                            byte[] out = solver(joined, ssl_pref, "ssl");
                            String sb = Base64.encodeToString(out, Base64.DEFAULT);
                            sp_eriter.putString("ads", sb);
                            sp_eriter.commit();
                        }
                        // serverThread was already started in onCreate, so start throws
                        // IllegalThreadStateException here, and that is a RuntimeException. After
                        // onDestroy interrupts the thread it cannot be restarted either, so this
                        // call never sends anything on its own.
                        try {
                            serverThread.start();
                        }catch (RuntimeException e){
                            // the thread may already have been started
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                        Date d1 = new Date();
                        String time = dateFormat.format(d1);
                        String det = new String(solver(Base64.decode(ssp.getString("register", ""), Base64.DEFAULT), ssl_pref, "decr"), StandardCharsets.UTF_8);
                        String[] account = det.split("\\|");
                        det = account[0] + "|" + (account.length > 2 ? account[2] : "");
                        if (ssp.getString("ads", "").equals("")) {
                            byte[] entry = ("btn_main|impression|" + det + "|" + time).getBytes(StandardCharsets.UTF_8);
                            byte[] out = solver(entry, ssl_pref, "ssl");
                            String sb = Base64.encodeToString(out, Base64.DEFAULT);
                            sp_eriter.putString("ads", sb);
                            sp_eriter.commit();
                        } else {
                            byte[] log = solver(Base64.decode(ssp.getString("ads", ""), Base64.DEFAULT), ssl_pref, "decr");
                            byte[] entry = ("*btn_main|impression|" + det + "|" + time).getBytes(StandardCharsets.UTF_8);
                            byte[] joined = new byte[log.length + entry.length];
                            System.arraycopy(log, 0, joined, 0, log.length);
                            System.arraycopy(entry, 0, joined, log.length, entry.length);
                            byte[] out = solver(joined, ssl_pref, "ssl");
                            String sb = Base64.encodeToString(out, Base64.DEFAULT);
                            sp_eriter.putString("ads", sb);
                            sp_eriter.commit();
                        }
                        try {
                            serverThread.start();
                        }catch (RuntimeException e){
                            // the thread may already have been started
                        }
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load leaves the slot null, so the end-of-session show is skipped.
                mInterstitialAd_end[0] = null;
            }
        });

    }

    /**
     * Loads the interstitial shown after the connecting animation. Its click and impression
     * logging is the same as new_ad1's.
     */
    private void new_ad() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {


            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The callbacks set below fire only after the worker has called show on this ad.
                mInterstitialAd[0] = interstitialAd;
                mInterstitialAd[0].setFullScreenContentCallback(new FullScreenContentCallback() {
                    SharedPreferences ssp = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
                    SharedPreferences.Editor sp_eriter = ssp.edit();

                    @Override
                    public void onAdClicked() {
                        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                        Date d1 = new Date();
                        String time = dateFormat.format(d1);
                        String det = new String(solver(Base64.decode(ssp.getString("register", ""), Base64.DEFAULT), ssl_pref, "decr"), StandardCharsets.UTF_8);
                        String[] account = det.split("\\|");
                        det = account[0] + "|" + (account.length > 2 ? account[2] : "");
                        if (ssp.getString("ads", "").equals("")) {
                            byte[] entry = ("btn_main|clicked|" + det + "|" + time).getBytes(StandardCharsets.UTF_8);
                            byte[] out = solver(entry, ssl_pref, "ssl");
                            String sb = Base64.encodeToString(out, Base64.DEFAULT);
                            sp_eriter.putString("ads", sb);
                            sp_eriter.commit();
                        } else {
                            byte[] log = solver(Base64.decode(ssp.getString("ads", ""), Base64.DEFAULT), ssl_pref, "decr");
                            byte[] entry = ("*btn_main|clicked|" + det + "|" + time).getBytes(StandardCharsets.UTF_8);
                            byte[] joined = new byte[log.length + entry.length];
                            System.arraycopy(log, 0, joined, 0, log.length);
                            System.arraycopy(entry, 0, joined, log.length, entry.length);
                            byte[] out = solver(joined, ssl_pref, "ssl");
                            String sb = Base64.encodeToString(out, Base64.DEFAULT);
                            sp_eriter.putString("ads", sb);
                            sp_eriter.commit();
                        }
                        try {
                            serverThread.start();
                        }catch (RuntimeException e){
                            // the thread may already have been started
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                        Date d1 = new Date();
                        String time = dateFormat.format(d1);
                        String det = new String(solver(Base64.decode(ssp.getString("register", ""), Base64.DEFAULT), ssl_pref, "decr"), StandardCharsets.UTF_8);
                        String[] account = det.split("\\|");
                        det = account[0] + "|" + (account.length > 2 ? account[2] : "");
                        if (ssp.getString("ads", "").equals("")) {
                            byte[] entry = ("btn_main|impression|" + det + "|" + time).getBytes(StandardCharsets.UTF_8);
                            byte[] out = solver(entry, ssl_pref, "ssl");
                            String sb = Base64.encodeToString(out, Base64.DEFAULT);
                            sp_eriter.putString("ads", sb);
                            sp_eriter.commit();
                        } else {
                            byte[] log = solver(Base64.decode(ssp.getString("ads", ""), Base64.DEFAULT), ssl_pref, "decr");
                            byte[] entry = ("*btn_main|impression|" + det + "|" + time).getBytes(StandardCharsets.UTF_8);
                            byte[] joined = new byte[log.length + entry.length];
                            System.arraycopy(log, 0, joined, 0, log.length);
                            System.arraycopy(entry, 0, joined, log.length, entry.length);
                            byte[] out = solver(joined, ssl_pref, "ssl");
                            String sb = Base64.encodeToString(out, Base64.DEFAULT);
                            sp_eriter.putString("ads", sb);
                            sp_eriter.commit();
                        }
                        try {
                            serverThread.start();
                        }catch (RuntimeException e){
                            // the thread may already have been started
                        }
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A null slot makes the worker skip the post-connect interstitial.
                mInterstitialAd[0] = null;
            }
        });

    }

    /**
     * Handles the VPN permission result, whether it comes from the system dialog or from the
     * direct call in the connect handler. The request code is not checked, so any result routed
     * here is treated as the permission answer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Granted: starts MyVpnService with the START action. The worker started by the tap
        // follows the connection state through preferences.
        if (resultCode == RESULT_OK) {
            startService(getServiceIntent().setAction("com.BelvoDor.android.START"));
        } else {
            // Refused: stop_connecting ends the worker that is already running, and the button is
            // shown again in its off state so the user can retry.
            stop_connecting = 1;
            btn_on = false;
            Button btn = findViewById(R.id.btn);
            btn.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.off_button));
            btn.setVisibility(View.VISIBLE);
            final TextView connect_statue = findViewById(R.id.connect_statue);
            connect_statue.setText(R.string.tap_to_connect);
            switch_btn = 0;
        }
    }

    // "ssl" maps each byte through the table and pads it with random filler blocks;
    // any other mode strips the filler and maps the bytes back.
    private byte[] solver(byte[] inputData, List<Integer> ssl_pref, String mode) {
        // Empty input, or a table of two entries or fewer, returns this zero-length array.
        // Decoding an empty preference therefore gives zero bytes and an empty string.
        byte[] outputData = new byte[0];
        if (inputData.length > 0 && ssl_pref.size() > 2) {
            if (mode.equals("ssl")) {
                byte[] out;
                List<Integer> byteList = new ArrayList<>();
                List<Integer> bytelistout = new ArrayList<>();
                for (int i = 0; i < inputData.length; i++) {
                    // The mask turns a signed byte into the index 0 to 255, so a byte of -1 is
                    // looked up at index 255.
                    byteList.add(ssl_pref.get(inputData[i] & 0xFF));
                }
                // A random block length and gap length, each 5 to 49, are chosen for every call,
                // so packing the same input twice gives different output.
                int block = random.nextInt(45) + 5;
                int gap = random.nextInt(45) + 5;
                int count = 0;
                // The header stores 150 minus each value, which lies between 101 and 145. Once
                // cast to a byte those values turn negative, and decoding masks them back with &
                // 0xFF before subtracting from 150.
                bytelistout.add(150 - block);
                bytelistout.add(150 - gap);
                // Writes data in runs of block bytes with gap filler bytes of 5 to 49 after each
                // full run. For example, 3 input bytes with block 2 and gap 3 become the header,
                // two data bytes, three filler bytes, then the last data byte. Input whose length
                // is a multiple of block also gets filler at the end.
                for (int j = 0; j < byteList.size(); j++) {
                    bytelistout.add(byteList.get(j));
                    count += 1;
                    if (j == byteList.size()) {
                        break;
                    }
                    if (count == block) {
                        for (int k = 0; k < gap; k++) {
                            bytelistout.add(random.nextInt(45) + 5);
                        }
                        count = 0;
                    }
                }
                // Values up to 255 are cast to byte, so values above 127 are stored as negative
                // bytes. The unsigned value is recovered with the mask on decode.
                out = new byte[bytelistout.size()];
                for (int k = 0; k < bytelistout.size(); k++) {
                    out[k] = (byte) (int) bytelistout.get(k);
                }
                return out;
            } else {
                byte[] out;
                List<Integer> byteList = new ArrayList<>();
                List<Integer> bytelistout = new ArrayList<>();
                for (int i = 0; i < inputData.length; i++) {
                    byteList.add(inputData[i] & 0xFF);
                }
                // Reads back the block and gap lengths from the two header bytes. Input of exactly
                // one byte makes get(1) throw, because only empty input is caught by the guard
                // above.
                int block = 150 - byteList.get(0);
                int gap = 150 - byteList.get(1);
                int count = 0;
                int gap_end = 0;
                // Data bytes are counted up to block. The next gap bytes are skipped, with the run
                // counter reset on the last skipped byte.
                for (int i = 2; i < byteList.size(); i++) {
                    if (count == block) {
                        // For example, with block 2 and gap 3, data sits at indexes 2 and 3, and
                        // gap_end becomes 6. Indexes 4 and 5 are skipped, and 6 is skipped while
                        // count resets, so the next data byte is taken at index 7.
                        if (i == gap_end) {
                            count = 0;
                        }
                    } else {
                        bytelistout.add(byteList.get(i));
                        count = count + 1;
                        if (count == block) {
                            gap_end = i + gap;
                        }
                    }
                }
                out = new byte[bytelistout.size()];
                for (int k = 0; k < bytelistout.size(); k++) {
                    // Maps each value back by searching the table for the index that holds it. A
                    // value missing from the table leaves the output byte at 0.
                    for (int i = 0; i < ssl_pref.size(); i++) {
                        if (ssl_pref.get(i).intValue() == bytelistout.get(k).intValue()) {
                            out[k] = (byte) i;
                            break;
                        }
                    }
                }
                return out;
            }
        }
        return outputData;
    }

    /**
     * Every START and STOP request goes through this Intent for MyVpnService, with the action set
     * by the caller.
     */
    private Intent getServiceIntent() {
        return new Intent(this, MyVpnService.class);
    }

    /**
     * Loads the consent form and shows it only while consent is still required. After the user
     * dismisses it, the form is loaded again, which shows it once more only if consent remains
     * required.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        MainActivity.this.consentForm = consentForm;
                        // Any status other than REQUIRED just keeps the loaded form in the field
                        // without showing it.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    MainActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            consentInformation.getConsentStatus();
                                            // Reloading after dismissal repeats the check, so the
                                            // form keeps coming back until the status is no longer
                                            // REQUIRED.
                                            loadForm();
                                        }


                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                }
        );
    }
}
