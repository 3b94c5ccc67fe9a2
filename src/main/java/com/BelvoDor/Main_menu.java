/*
 * Builds the menu screen: it shows the account id read from the "register" preference and links to
 * the contact, privacy and language screens, plus an exit that ends the process. Stored values are
 * Base64 text of bytes encoded by solver in "ssl" mode, so every read goes Base64.decode, then
 * solver in "decr" mode with the same ssl_pref table, then UTF-8. A banner ad is loaded unless
 * "hello" decodes to "pig" or "disconnect" holds "connected". The ad listener appends each click
 * or impression as one encoded, '*'-separated entry to the "ads" preference, re-encoding the whole
 * log on every event.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class Main_menu extends AppCompatActivity {
    /**
     * Supplies the block length, gap length and filler values that solver draws each time it
     * encodes, so encoding the same input twice gives different bytes.
     */
    Random random = new Random();
    // Substitution table: must be a permutation of 0..255
    List<Integer> ssl_pref = Arrays.asList(
            0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,
            16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,
            32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,47,
            48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,
            64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,
            80,81,82,83,84,85,86,87,88,89,90,91,92,93,94,95,
            96,97,98,99,100,101,102,103,104,105,106,107,108,109,110,111,
            112,113,114,115,116,117,118,119,120,121,122,123,124,125,126,127,
            128,129,130,131,132,133,134,135,136,137,138,139,140,141,142,143,
            144,145,146,147,148,149,150,151,152,153,154,155,156,157,158,159,
            160,161,162,163,164,165,166,167,168,169,170,171,172,173,174,175,
            176,177,178,179,180,181,182,183,184,185,186,187,188,189,190,191,
            192,193,194,195,196,197,198,199,200,201,202,203,204,205,206,207,
            208,209,210,211,212,213,214,215,216,217,218,219,220,221,222,223,
            224,225,226,227,228,229,230,231,232,233,234,235,236,237,238,239,
            240,241,242,243,244,245,246,247,248,249,250,251,252,253,254,255);
    int wid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLanguage();
        setContentView(R.layout.menu);

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);

        getWindow().setStatusBarColor(Color.parseColor("#000000"));

        // With no "register" value the decoded bytes are empty, solver returns an empty array and
        // info is "". Splitting "" yields one empty element, so account[0] exists and the label
        // shows only the iid prefix.
        String info = new String(solver(Base64.decode(preferences.getString("register", ""), Base64.DEFAULT), this.ssl_pref, "decr"), StandardCharsets.UTF_8);
        String[] account = info.split("\\|");

        ((TextView) findViewById(R.id.id)).setText(getResources().getString(R.string.iid) + account[0]);

        findViewById(R.id.arrow_back).setOnClickListener(v ->{
            // This finish() is the override below, which itself applies the slide-out transition.
            finish();
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        });

        findViewById(R.id.exit).setOnClickListener(v ->{
            // finishAffinity closes every activity of this task below and including this one, and
            // System.exit then stops the process.
            finishAffinity();
            System.exit(0);
        });

        findViewById(R.id.message).setOnClickListener(v ->{
            Intent intent = new Intent(this, Contact_us.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_right, R.anim.out_left);
        });

        findViewById(R.id.privacy).setOnClickListener(v ->{
            Intent intent = new Intent(this, Privacy.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_right, R.anim.out_left);
        });

        findViewById(R.id.ssetting).setOnClickListener(v ->{
            System.out.println(111);
            Intent intent = new Intent(this, Language.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_right, R.anim.out_left);
        });


        // Ads appear only when both tests pass. A missing "hello" decodes to "", which differs
        // from "pig", so ads are shown by default.
        if (!new String(solver(Base64.decode(preferences.getString("hello", ""),0 ), this.ssl_pref, "decr"), StandardCharsets.UTF_8).equals("pig")
                && !preferences.getString("disconnect", "").equals("connected")){
            // The listener is empty, and the ad request below does not wait for initialization to
            // finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.LARGE_BANNER);
            mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mAdView = findViewById(R.id.banner);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.loadAd(adRequest);
            // ssp and sp_eriter are created once with the listener, and both callbacks share them.
            mAdView.setAdListener(new AdListener() {
                SharedPreferences ssp = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
                SharedPreferences.Editor sp_eriter = ssp.edit();
                @Override public void onAdClicked() {
                    // Locale.US keeps the digits ASCII even after loadLanguage has set a default
                    // locale, such as "ar" or "fa", that formats numbers with other digits.
                    String time = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                    String info = new String(solver(Base64.decode(ssp.getString("register", ""), Base64.DEFAULT), ssl_pref, "decr"), StandardCharsets.UTF_8);
                    String[] account = info.split("\\|");
                    // "register" is empty until the account exists; then field 2 is logged empty.
                    // Only fields 0 and 2 are logged.
                    String txt = account[0] + "|" + (account.length > 2 ? account[2] : "");
                    // The first entry is stored without a prefix. Each later entry starts with
                    // '*', so the decoded log reads as
                    // "menu|clicked|a|b|time*menu|impression|a|b|time" and so on.
                    if (ssp.getString("ads", "").equals("")) {
                        sp_eriter.putString("ads", Base64.encodeToString(solver(("menu|clicked|" + txt + "|" + time).getBytes(StandardCharsets.UTF_8), ssl_pref, "ssl"), Base64.DEFAULT));
                        sp_eriter.commit();
                    } else {
                        // The entire log is decoded, extended and encoded again, so solver picks a
                        // fresh block and gap and the stored layout changes on every event. The
                        // cost of this grows with the length of the log.
                        byte[] log = solver(Base64.decode(ssp.getString("ads", ""), Base64.DEFAULT), ssl_pref, "decr");
                        byte[] entry = ("*menu|clicked|" + txt + "|" + time).getBytes(StandardCharsets.UTF_8);
                        byte[] joined = new byte[log.length + entry.length];
                        System.arraycopy(log, 0, joined, 0, log.length);
                        System.arraycopy(entry, 0, joined, log.length, entry.length);
                        sp_eriter.putString("ads", Base64.encodeToString(solver(joined, ssl_pref, "ssl"), Base64.DEFAULT));
                        sp_eriter.commit();
                    }
                }
                // Mirrors onAdClicked, with "impression" in place of "clicked" as the event field.
                @Override public void onAdImpression() {
                    String time = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                    String info = new String(solver(Base64.decode(ssp.getString("register", ""), Base64.DEFAULT), ssl_pref, "decr"), StandardCharsets.UTF_8);
                    String[] account = info.split("\\|");
                    String txt = account[0] + "|" + (account.length > 2 ? account[2] : "");
                    if (ssp.getString("ads", "").equals("")) {
                        sp_eriter.putString("ads", Base64.encodeToString(solver(("menu|impression|" + txt + "|" + time).getBytes(StandardCharsets.UTF_8), ssl_pref, "ssl"), Base64.DEFAULT));
                        sp_eriter.commit();
                    } else {
                        byte[] log = solver(Base64.decode(ssp.getString("ads", ""), Base64.DEFAULT), ssl_pref, "decr");
                        byte[] entry = ("*menu|impression|" + txt + "|" + time).getBytes(StandardCharsets.UTF_8);
                        byte[] joined = new byte[log.length + entry.length];
                        System.arraycopy(log, 0, joined, 0, log.length);
                        System.arraycopy(entry, 0, joined, log.length, entry.length);
                        sp_eriter.putString("ads", Base64.encodeToString(solver(joined, ssl_pref, "ssl"), Base64.DEFAULT));
                        sp_eriter.commit();
                    }
                }
            });
        }


    }

    /**
     * Overriding finish gives every finish call on this screen, including the back arrow, the same
     * slide-to-the-right exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_left, R.anim.out_right);
    }

    // "ssl" maps each byte through ssl_pref and inserts random filler after every block;
    // any other type strips the filler and maps the values back to bytes.
    private byte[] solver(byte[] data, List ssl_pref, String type){
        // Inputs of 0 to 2 bytes, or an empty table, return this empty array unchanged, so
        // encoding a two-byte string stores nothing.
        byte[] out = new byte[]{};
        if (data.length > 2 && ssl_pref.size() > 0) {
            List values = new ArrayList();
            if (type.equals("ssl")) {
                List out_list = new ArrayList();
                for (int i = 0; i < data.length; i++) {
                    // Masking with 0xFF turns the signed byte into an index from 0 to 255, for
                    // example -1 into 255.
                    values.add(ssl_pref.get(data[i] & 0xFF));
                }
                // nextInt(45) yields 0 to 44, so block and gap each fall in 5..49. The header
                // stores 150 - block and 150 - gap, which lie in 101..145; for example block = 5
                // is stored as 145.
                int block = 5 + random.nextInt((50 - 5));
                int gap = 5 + random.nextInt((50 - 5));
                out_list.add(150 - block);
                out_list.add(150 - gap);

                // After every block of data values, gap filler values (each 5..49) are inserted.
                // Example with block=5, gap=7: 2 header bytes, 5 data, 7 filler, 5 data, and
                // so on. Filler also follows the last block when the length is a multiple of
                // block.
                int count = 0;
                for (int y = 0; y < values.size(); y++) {
                    out_list.add(values.get(y));
                    count++;
                    if (y == values.size()) {
                        break;
                    }
                    if (count == block) {
                        for (int u = 0; u < gap; u++) {
                            out_list.add(5 + random.nextInt((50 - 5)));
                        }
                        count = 0;
                    }
                }
                out = new byte[out_list.size()];
                for (int i = 0; i < out_list.size(); i++) {
                    // Values above 127 wrap when cast. For example, the header value 145 becomes
                    // the byte -111, and decoding masks it back to 145, giving block = 150 - 145 =
                    // 5.
                    out[i] = (byte) ((int) out_list.get(i));
                }
            } else {
                List out_list = new ArrayList();
                for (int i = 0; i < data.length; i++) {
                    values.add(data[i] & 0xFF);
                }
                // Rebuilds block and gap from the two header bytes written by the "ssl" branch;
                // the data starts at index 2.
                int block = 150 - (int) values.get(0);
                int gap = 150 - (int) values.get(1);
                int count = 0;
                int gap_end = 0;
                for (int y = 2; y < values.size(); y++) {
                    // Once a block of data values is taken, indices up to gap_end = last data index +
                    // gap are skipped. With block=5, gap=7, data sits at 2..6, indices
                    // 7..13 are skipped, and data resumes at 14.
                    if (count == block) {
                        if (y == gap_end) {
                            count = 0;
                        }
                        continue;
                    }
                    out_list.add(values.get(y));
                    count++;
                    if (count == block) {
                        gap_end = y + gap;
                    }
                }
                out = new byte[out_list.size()];
                for (int i = 0; i < out_list.size(); i++) {
                    // Reverse lookup by linear search. A value missing from ssl_pref leaves the output
                    // byte at 0, and the permutation rule keeps the inverse unique.
                    for (int o = 0; o < ssl_pref.size(); o++) {
                        if ((int)ssl_pref.get(o) == (int)out_list.get(i)){
                            out[i] = (byte) o;
                            break;
                        }
                    }
                }
            }
        }
        return out;
    }

    /**
     * Cancels every notification this app has posted whenever this screen is destroyed, not only
     * on exit.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }


    /**
     * Same locale step as in Language: a non-empty "lang" becomes the default Locale and the
     * Resources locale before the menu layout is inflated.
     */
    private void loadLanguage(){
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
        if (!preferences.getString("lang", "").equals("")){
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            Locale locale = new Locale(preferences.getString("lang", ""));
            Locale.setDefault(locale);
            config.setLocale(locale);
            resources.updateConfiguration(config,resources.getDisplayMetrics());
        }
    }
}
