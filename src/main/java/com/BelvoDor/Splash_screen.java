/*
 * Runs the launch screen: applies the saved language, keeps a launch counter that clears stored
 * server choices after repeated launches, checks subscriptions through Play Billing and, for
 * non-subscribers, loads an interstitial ad. Two threads then run side by side: serverTask calls
 * Message_Serverlist_reg_impression for registration, server list, message and ad-log requests,
 * while textThread steps the status text once a second, shows the ad if it has loaded, and opens
 * MainActivity. The "hello", "register" and "ads" preference values are stored through solver,
 * which maps bytes through ssl_pref and hides them among random filler, and are read back with its
 * "decr" mode. Ad clicks and impressions append entries to the "ads" log, and a click starts
 * serverTask again.
 */
package com.BelvoDor;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Launcher activity whose onCreate starts the background work and hands over to MainActivity; its
 * fields are shared by onCreate, the two threads and the ad callbacks.
 */
public class Splash_screen  extends AppCompatActivity {
    String cur_server;
    Thread textThread;
    Thread serverThread;
    // work done by serverThread, kept so that it can be run again on a new thread
    Runnable serverTask;
    private byte[] packet;
    /**
     * Set to the application context in onCreate; being static, it lets other classes reach a
     * Context after this activity has finished, and it stays null until the first onCreate.
     */
    public static Context contextOfApplication;
    /**
     * Decoded subscription marker; when it equals "pig" both the ad load and the ad display are
     * skipped.
     */
    String hello="";
    /**
     * Byte substitution table used by solver: a byte b is written as ssl_pref.get(b & 0xFF). It
     * must hold each value 0 to 255 exactly once so that the inverse table built in onCreate has
     * 256 entries; as listed, every value maps to itself.
     */
    List<Integer> ssl_pref= Arrays.asList(0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,
            32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,
            64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,87,88,89,90,91,92,93,94,95,
            96,97,98,99,100,101,102,103,104,105,106,107,108,109,110,111,112,113,114,115,116,117,118,119,120,121,122,123,124,125,126,127,
            128,129,130,131,132,133,134,135,136,137,138,139,140,141,142,143,144,145,146,147,148,149,150,151,152,153,154,155,156,157,158,159,
            160,161,162,163,164,165,166,167,168,169,170,171,172,173,174,175,176,177,178,179,180,181,182,183,184,185,186,187,188,189,190,191,
            192,193,194,195,196,197,198,199,200,201,202,203,204,205,206,207,208,209,210,211,212,213,214,215,216,217,218,219,220,221,222,223,
            224,225,226,227,228,229,230,231,232,233,234,235,236,237,238,239,240,241,242,243,244,245,246,247,248,249,250,251,252,253,254,255);
    /**
     * Supplies the block length, gap length and filler values chosen on each encode, so encoding
     * the same input twice gives different bytes.
     */
    Random random=new Random();
    /**
     * One-element array so the ad load callback can store the loaded ad and textThread can read
     * it; it holds null until onAdLoaded runs, and again after a failed load.
     */
    final InterstitialAd[] mInterstitialAd = new InterstitialAd[1];
    /**
     * Inverse of ssl_pref, filled in onCreate: entry v holds the index at which ssl_pref holds v.
     * solver needs more than two entries here, so the table must be built before any encode or
     * decode.
     */
    List ssl_pref_reverse =new ArrayList();;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout is inflated with the saved language's strings.
        loadLanguage();

        setContentView(R.layout.activity_splash_screen);

        SharedPreferences ssp=getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
        // For each value i, scans ssl_pref for the index j holding it and appends j, which makes
        // ssl_pref_reverse.get(ssl_pref.get(b)) == b. A value missing from ssl_pref would leave
        // the table short and shift every later entry.
        for(int i=0;i<ssl_pref.size();i++){
            for(int j=0;j<ssl_pref.size();j++){
                if(i==ssl_pref.get(j)){
                    ssl_pref_reverse.add(j);
                    break;
                }
            }
        }
        // server list data curapted counter
        SharedPreferences smp=getSharedPreferences("pig_vpn", MODE_PRIVATE);
        // One editor is shared by onCreate, the billing callback and serverTask; each change is
        // committed right away.
        SharedPreferences.Editor sp_eriter =smp.edit();

        System.out.println(ssp.getString("server_data_curapted",""));
        // On the first launch (key absent) the counter starts at "0", and each later launch adds
        // one. Trace: launches store "0", "1", "2"; on the fourth the value would be 3, which is
        // above 2, so the three server keys are cleared instead and the counter is not rewritten.
        if(ssp.getString("server_data_curapted","").equals("")){

            sp_eriter.putString("server_data_curapted","0");
            sp_eriter.commit();

        }else{
            int data_curapted=Integer.parseInt(smp.getString("server_data_curapted",""));
            data_curapted=data_curapted+1;
            if(data_curapted>2){
                //reset the list
                sp_eriter.putString("server_list","");
                sp_eriter.commit();
                sp_eriter.putString("server_fixed","");
                sp_eriter.commit();
                sp_eriter.putString("server_select","");
                sp_eriter.commit();
            }else{
                sp_eriter.putString("server_data_curapted", String.valueOf(data_curapted));
                sp_eriter.commit();
            }
        }
        // Purchase updates are ignored; this screen only reads subscriptions that already exist.
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {};

        BillingClient billingClient = BillingClient.newBuilder(Splash_screen.this).setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // The connection and query finish asynchronously, so the "hello" read further down can see
        // the value saved on an earlier launch, and a change found now takes effect on a later
        // one.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build(),
                            new PurchasesResponseListener() {
                                public void onQueryPurchasesResponse(
                                        BillingResult billingResult, List<Purchase> purchases) {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        if (purchases != null) {
                                            for (Purchase purchase : purchases) {
                                                // Only purchases in PURCHASED state count; pending
                                                // ones are skipped, and one purchased subscription
                                                // is enough to write the marker.
                                                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                                                    continue;
                                                }
                                                // Stores "pig" encoded by solver, so that hello
                                                // decodes back to "pig" on a later launch.
                                                sp_eriter.putString("hello",Base64.encodeToString(solver(("pig").getBytes(StandardCharsets.UTF_8),ssl_pref,ssl_pref_reverse,"ssl"),Base64.DEFAULT));
                                                sp_eriter.commit();
                                            }
                                        }
                                    }
                                    // A successful query with no subscriptions clears the marker,
                                    // so ads return on a later launch. If only pending purchases
                                    // exist, the list is not empty and the stored marker is left
                                    // as it was.
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases.isEmpty()) {
                                        sp_eriter.putString("hello","");
                                        sp_eriter.commit();
                                    }
                                }
                            }
                    );
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        // An absent "hello" decodes to an empty byte array, because solver returns nothing for
        // fewer than three bytes; that gives "" and so the ad path.
        hello=new String(solver(Base64.decode(ssp.getString("hello", ""),Base64.DEFAULT),ssl_pref,ssl_pref_reverse, "decr"), StandardCharsets.UTF_8);
        if(!hello.equals("pig")){new_ad();}

        contextOfApplication =getApplicationContext();
        getWindow().setStatusBarColor(Color.parseColor("#000000"));

        Intent main_screen = new Intent(Splash_screen.this, MainActivity.class);

        TextView status = findViewById(R.id.statues);

        // Resets the "disconnect", "server_ip" and "notify" values on every launch, before
        // MainActivity is started.
        sp_eriter.putString("disconnect","false");
        sp_eriter.commit();
        sp_eriter.putString("server_ip","");
        sp_eriter.commit();
        sp_eriter.putString("notify","");
        sp_eriter.commit();

        // Paces the splash: status text changes at 1 s and 2 s, then the ad check starts at 3 s.
        // For non-subscribers it checks up to three times, sleeping 1 s only after the first two
        // misses, so the wait is at most 5 s in total. UI changes go through runOnUiThread because
        // this runs on a background thread.
        textThread = new Thread(new Runnable() {
            public void run() {
                try {Thread.sleep(1000);}catch (InterruptedException e) {}
                runOnUiThread (new Runnable() {
                    public void run() {
                    status.setText(R.string.network_statues);
                    }
                });
                try {Thread.sleep(1000);}catch (InterruptedException e) {}
                runOnUiThread (new Runnable() {
                    public void run() {
                        status.setText(R.string.find_server);
                    }
                });
                try {Thread.sleep(1000);}catch (InterruptedException e) {}
                if(!hello.equals("pig")){
                    for(int i=0;i<3;i++) {
                        if (mInterstitialAd[0] != null) {
                            runOnUiThread(() -> mInterstitialAd[0].show(Splash_screen.this));
                            break;
                        } else {
                            if(i<2){try {Thread.sleep(1000);}catch (InterruptedException e) {}}
                        }
                    }
                }
                // Reached whether or not an ad was found; finish removes the splash so Back does
                // not return to it.
                startActivity(main_screen);
                overridePendingTransition(R.anim.in_right,R.anim.out_left);
                finish();
            }
        });
        // Kept as a Runnable so an ad click can run it again on a new thread. The decoded
        // registration is '|'-separated with a status in its third field: "red" sends a "register"
        // request, "green" a "register_check", and any other status clears the record. The server
        // request runs every time, while the message and ads requests run only when those values
        // are stored; an IOException silently ends the remaining steps.
        serverTask = new Runnable() {
            public void run() {
                Message_Serverlist_reg_impression ser_reg=new Message_Serverlist_reg_impression();
                SharedPreferences ssp=getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
                try{
                    if(!ssp.getString("register","").equals("")){
                        String[] account=new String(solver(Base64.decode(ssp.getString("register",""),Base64.DEFAULT),ssl_pref,ssl_pref_reverse,"decr")).split("\\|");
                        if(account[2].equals("red")){
                            ser_reg.doSomething("register",ssp);
                        }else if(account[2].equals("green")){
                            ser_reg.doSomething("register_check",ssp);
                        }else{
                            sp_eriter.putString("register","");
                            sp_eriter.commit();
                        }
                    }
                    ser_reg.doSomething("server",ssp);
                    if(!ssp.getString("message","").equals("")) {
                        ser_reg.doSomething("message",ssp);
                    }
                    if(!ssp.getString("ads","").equals("")) {
                        ser_reg.doSomething("ads",ssp);
                    }
                }catch (IOException e){}
            }
        };
        serverThread = new Thread(serverTask);
        serverThread.start();
        textThread.start();

    }
    /**
     * Encodes when type is "ssl" and decodes for any other type; input of two bytes or fewer, or
     * tables that are too small, yield an empty array. Encoding maps each byte through ssl_pref,
     * writes a header of 150 minus the block length and 150 minus the gap length (each 5 to 49),
     * then copies the values in blocks, with gap random filler values after each full block.
     * Example: 7 bytes with block 5 and gap 6 give 145, 144, five values, six fillers and two
     * values, 15 bytes in all.
     */
    private byte[] solver(byte[] data,List ssl_pref, List ssl_pref_reverse, String type){
        if(data.length>2 && ssl_pref.size()>0 && ssl_pref_reverse.size()>2) {
            if (type.equals("ssl")) {
                List values=new ArrayList<>();
                List out_list=new ArrayList<>();
                for (int i = 0; i < data.length; i++) {
                    values.add(ssl_pref.get(data[i] & 0xFF));
                }
                // header: 150 minus the block length and 150 minus the gap length, then blocks of data with filler between
                int block=random.nextInt(45)+5;
                int gap=random.nextInt(45)+5;
                out_list.add(150-block);
                out_list.add(150-gap);
                for (int i = 0; i < values.size(); i++) {
                    out_list.add(values.get(i));
                    // When the length is a multiple of block, filler also follows the last block;
                    // the decoder skips it the same way.
                    if ((i+1)%block==0) {
                        for (int j = 0; j < gap; j++) {
                            out_list.add(random.nextInt(45)+5);
                        }
                    }
                }
                byte[] byteArray = new byte[out_list.size()];
                for (int i = 0; i < out_list.size(); i++) {
                    // Values above 127 do not fit a signed byte; the cast wraps them to negatives,
                    // and the decoder undoes this with & 0xFF.
                    byteArray[i] = (byte)((int)out_list.get(i));
                }
                return byteArray;
            }else{
                List values=new ArrayList<>();
                List out_list=new ArrayList<>();

                // data convart into number
                for (int i = 0; i < data.length; i++) {
                    values.add(data[i] & 0xFF);
                }

                // the first two values give the block length and the gap length
                int block=150-(int)values.get(0);
                int gap=150-(int)values.get(1);
                int gap_end,count;
                count=0;
                gap_end=0;

                for(int i=2;i<values.size();i++){
                    if(count==block){
                        if(i==gap_end){
                            count=0;
                        }
                    }else{
                        out_list.add(values.get(i));
                        count=count+1;

                        if(count==block){
                            gap_end=i+gap;
                        }
                    }

                }

                byte[] byteArray = new byte[out_list.size()];

                for (int i = 0; i < out_list.size(); i++) {
                    // Each kept value is mapped back through ssl_pref_reverse, undoing the
                    // substitution made when encoding.
                    byteArray[i] = (byte)((int)ssl_pref_reverse.get((int)out_list.get(i)));
                }

                return byteArray;




            }
        }else{return new byte[0];}
    }
    @Override
    public void onDestroy() {
        // Clears every notification posted by this app when the splash is destroyed, which follows
        // the finish call in textThread.
        super.onDestroy();
        NotificationManager notificationManager =
                (NotificationManager)
                        getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
    /**
     * Applies a saved language code to the default Locale and to the resource configuration; with
     * no saved code the system language stays.
     */
    private void loadLanguage() {
        SharedPreferences smp=getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
        if(!smp.getString("lang","").equals("")){

            //1. get Resources
            Resources resources =
                    getResources();
            //2. Get configuration
            Configuration configuration =
                    resources.getConfiguration();

            //3. Creating a locale
            String languageCode =smp.getString("lang","");
            Locale locale = new Locale(languageCode);
            Locale.setDefault(locale);

            //4. Update config
            configuration.setLocale(locale);

            //5. update resources
            resources.updateConfiguration(configuration,
                    resources.getDisplayMetrics());
        }
    }
    /**
     * Loads one interstitial for non-subscribers. On load, the ad is stored in mInterstitialAd for
     * textThread to show and is given callbacks that log clicks and impressions; a failed load
     * leaves null, so textThread goes on without an ad after its retries.
     */
    private void new_ad(){

                MobileAds.initialize(this, initializationStatus -> {});
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd[0] = interstitialAd;
                                mInterstitialAd[0].setFullScreenContentCallback(new FullScreenContentCallback() {

                                    @Override
                                    public void onAdClicked() {
                                        SharedPreferences ssp= getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
                                        // when ads cilck
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                                        Date date = new Date();
                                        String currentDate = dateFormat.format(date);

                                        // With no stored registration the decode yields an empty
                                        // string, so account is [""] and login_account becomes
                                        // "|"; otherwise it is the first field, a '|' and the
                                        // third field.
                                        String[] account=new String(solver(Base64.decode(ssp.getString("register",""),Base64.DEFAULT),ssl_pref,ssl_pref_reverse,"decr"), StandardCharsets.UTF_8).split("\\|");
                                        final String login_account=account[0]+"|"+(account.length>2 ? account[2] : "");
                                        // Code to be executed when the interstitial ad is clicked.

                                        SharedPreferences.Editor sp_eriter = ssp.edit();
                                        // The log is kept encoded: a first entry is stored on its
                                        // own, while later ones are appended after a '*' separator
                                        // to the decoded log and the whole log is encoded again
                                        // with new block and gap lengths. An entry reads
                                        // "splash|clicked|", the first field, '|', the status,
                                        // '|', then a dd-MM-yyyy HH:mm:ss time.
                                        if(ssp.getString("ads","").equals("")){
                                            sp_eriter.putString("ads", Base64.encodeToString(solver(("splash|clicked|"+login_account+"|"+currentDate).getBytes(StandardCharsets.UTF_8),ssl_pref,ssl_pref_reverse,"ssl"),Base64.DEFAULT));
                                            sp_eriter.commit();
                                        }else{
                                            byte[] log=solver(Base64.decode(ssp.getString("ads",""),Base64.DEFAULT),ssl_pref,ssl_pref_reverse,"decr");
                                            byte[] entry=("*splash|clicked|"+login_account+"|"+currentDate).getBytes(StandardCharsets.UTF_8);
                                            byte[] joined = new byte[log.length + entry.length];
                                            System.arraycopy(log, 0, joined, 0, log.length);
                                            System.arraycopy(entry, 0, joined, log.length, entry.length);
                                            sp_eriter.putString("ads", Base64.encodeToString(solver(joined,ssl_pref,ssl_pref_reverse,"ssl"),Base64.DEFAULT));
                                            sp_eriter.commit();
                                        }
                                        // Runs serverTask again on a new thread; because the log
                                        // is now stored, its "ads" request runs and sends the
                                        // updated log.
                                        new Thread(serverTask).start();

                                    }

                                    @Override
                                    public void onAdImpression() {
                                        SharedPreferences ssp= getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                                        Date date = new Date();
                                        String currentDate = dateFormat.format(date);
                                        String[] account=new String(solver(Base64.decode(ssp.getString("register",""),Base64.DEFAULT),ssl_pref,ssl_pref_reverse,"decr"), StandardCharsets.UTF_8).split("\\|");
                                        final String login_account=account[0]+"|"+(account.length>2 ? account[2] : "");
                                        // Code to be executed when an impression is recorded
                                        // for an ad.
                                        SharedPreferences.Editor sp_eriter = ssp.edit();
                                        // Same logging as in onAdClicked with "impression" as the
                                        // event, but serverTask is not started again, so the entry
                                        // stays stored until serverTask next reaches its "ads"
                                        // step.
                                        if(ssp.getString("ads","").equals("")){

                                            sp_eriter.putString("ads", Base64.encodeToString(solver(("splash|impression|"+login_account+"|"+currentDate).getBytes(StandardCharsets.UTF_8),ssl_pref,ssl_pref_reverse,"ssl"),Base64.DEFAULT));
                                            sp_eriter.commit();

                                        }else{
                                            byte[] log=solver(Base64.decode(ssp.getString("ads",""),Base64.DEFAULT),ssl_pref,ssl_pref_reverse,"decr");
                                            byte[] entry=("*splash|impression|"+login_account+"|"+currentDate).getBytes(StandardCharsets.UTF_8);
                                            byte[] joined = new byte[log.length + entry.length];
                                            System.arraycopy(log, 0, joined, 0, log.length);
                                            System.arraycopy(entry, 0, joined, log.length, entry.length);
                                            sp_eriter.putString("ads", Base64.encodeToString(solver(joined,ssl_pref,ssl_pref_reverse,"ssl"),Base64.DEFAULT));
                                            sp_eriter.commit();
                                        }
                                    }
                                });
                            }
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {

                                // Leaves the slot null so the retry loop in textThread finds no
                                // ad.
                                mInterstitialAd[0] = null;
                            }
                        });

    }
}
