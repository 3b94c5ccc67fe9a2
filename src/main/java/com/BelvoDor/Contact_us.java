/*
 * Runs a contact screen that applies a saved language, may show a banner ad, and lets the user
 * submit an email and a message. Submitted messages are appended as '*'-separated records to the
 * "message" entry in the "pig_vpn" preferences, and ad click and impression events are appended to
 * the "ads" entry. Each entry is stored as Base64 of bytes scrambled by solver with the ssl_pref
 * table. To add a record, the code restores the stored log with solver, appends the new record and
 * scrambles the whole log again. After each write, serverThread is started so it can hand the
 * non-empty logs to a Message_Serverlist_reg_impression object.
 */
package com.BelvoDor;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class Contact_us extends AppCompatActivity {
    /**
     * Supplies the block length, gap length and filler values that solver's "ssl" mode inserts, so
     * the same input encodes differently on each call.
     */
    Random random = new Random();
    /**
     * Built late in onCreate and started by whichever ad callback or send press comes first; a
     * Thread can be started only once, so later start calls throw IllegalThreadStateException,
     * which the callers catch and ignore.
     */
    Thread serverThread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the layout is inflated with the saved locale already
        // applied.
        loadLanguage();

        setContentView(R.layout.activity_contact_us);

        // Substitution table placeholder; must be a permutation of 0-255
        List<Integer> ssl_pref = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185, 186, 187, 188, 189, 190, 191, 192, 193, 194, 195, 196, 197, 198, 199, 200, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230, 231, 232, 233, 234, 235, 236, 237, 238, 239, 240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 250, 251, 252, 253, 254, 255);

        getWindow().setStatusBarColor(Color.parseColor("#000000"));

        // All state read and written here lives in this one private preferences file, which the ad
        // listener and the server thread open again by the same name.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);

        // A missing or empty "hello" entry decodes to an empty string, so this is false unless the
        // stored value decodes to exactly "pig"; together with the next flag it decides whether
        // any ad is set up.
        boolean propram_stoped = new String(solver(Base64.decode(preferences.getString("hello", ""), 0), ssl_pref, "decr"), StandardCharsets.UTF_8).equals("pig");
        boolean vpn_stoped = preferences.getString("disconnect", "").equals("connected");
        // ad
        if (!propram_stoped && !vpn_stoped){
            // The completion callback is empty, and the banner request below is issued without
            // waiting for initialization.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            AdView mAdView1 = new AdView(this);
            mAdView1.setAdSize(AdSize.LARGE_BANNER);
            mAdView1.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            // Loads the ad into the banner view declared in activity_contact_us.
            AdView adView = findViewById(R.id.banner);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener(){
                // Both callbacks share this one preferences handle and editor; commit writes
                // synchronously, so the thread started afterwards reads the updated log.
                SharedPreferences ssp = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
                SharedPreferences.Editor sp_eriter = ssp.edit();
                @Override
                public void onAdClicked() {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

                    String full_date = sdf.format(new Date());

                    // The "register" entry decodes to a '|'-separated record, and only fields 0
                    // and 2 go into the log; an empty or short record still works because split
                    // yields at least one element, and field 2 becomes an empty string when fewer
                    // than three fields exist.
                    String[] this_account = new String(solver(Base64.decode(ssp.getString("register", ""), Base64.DEFAULT), ssl_pref, "decr"), StandardCharsets.UTF_8).split("\\|");
                    String text = this_account[0] + "|" + (this_account.length > 2 ? this_account[2] : "");
                    // The first record is stored without a leading '*' and later ones are prefixed
                    // with it, so the decoded log reads like
                    // "contact|clicked|a|c|date*contact|impression|a|c|date".
                    if (ssp.getString("ads", "").equals("")){
                        sp_eriter.putString("ads", Base64.encodeToString(solver(("contact|clicked|" + text + "|" + full_date).getBytes(StandardCharsets.UTF_8), ssl_pref, "ssl"), Base64.DEFAULT));
                        sp_eriter.commit();
                    }else {
                        // The existing log must be restored before appending, because its
                        // scrambled form holds a header and filler bytes that a plain byte
                        // concatenation would corrupt.
                        byte[] log = solver(Base64.decode(ssp.getString("ads", ""), Base64.DEFAULT), ssl_pref, "decr");
                        byte[] entry = ("*contact|clicked|" + text + "|" + full_date).getBytes(StandardCharsets.UTF_8);
                        byte[] joined = new byte[log.length + entry.length];
                        System.arraycopy(log, 0, joined, 0, log.length);
                        System.arraycopy(entry, 0, joined, log.length, entry.length);

                        sp_eriter.putString("ads", Base64.encodeToString(solver(joined, ssl_pref, "ssl"), Base64.DEFAULT));
                        sp_eriter.commit();
                    }
                    try {
                        // Starts the upload after the log is committed; the ad callbacks fire
                        // after onCreate returns, by which point serverThread has been assigned.
                        serverThread.start();
                    }catch (RuntimeException e){
                        // the thread may already have been started
                    }
                }
                // Follows the same record flow as onAdClicked, tagged "impression" instead of
                // "clicked".
                @Override
                public void onAdImpression() {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

                    String full_date = sdf.format(new Date());
                    String[] this_account = new String(solver(Base64.decode(ssp.getString("register", ""), Base64.DEFAULT), ssl_pref, "decr"), StandardCharsets.UTF_8).split("\\|");
                    String text = this_account[0] + "|" + (this_account.length > 2 ? this_account[2] : "");
                    if (ssp.getString("ads", "").equals("")){
                        sp_eriter.putString("ads", Base64.encodeToString(solver(("contact|impression|" + text + "|" + full_date).getBytes(StandardCharsets.UTF_8), ssl_pref, "ssl"), Base64.DEFAULT));
                        sp_eriter.commit();
                    }else {
                        byte[] log = solver(Base64.decode(ssp.getString("ads", ""), Base64.DEFAULT), ssl_pref, "decr");
                        byte[] entry = ("*contact|impression|" + text + "|" + full_date).getBytes(StandardCharsets.UTF_8);
                        byte[] joined = new byte[log.length + entry.length];
                        System.arraycopy(log, 0, joined, 0, log.length);
                        System.arraycopy(entry, 0, joined, log.length, entry.length);
                        sp_eriter.putString("ads", Base64.encodeToString(solver(joined, ssl_pref, "ssl"), Base64.DEFAULT));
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

        // The back arrow and a successful send both close the screen with the same slide-out
        // animation.
        findViewById(R.id.arrow_back).setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        });

        // Each non-empty log is handed to doSomething with its preference key; an IOException from
        // it is caught and dropped, so a failed send ends the thread silently.
        serverThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Message_Serverlist_reg_impression serv_set = new Message_Serverlist_reg_impression();
                try {
                    SharedPreferences preferences1 = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
                    if (!preferences1.getString("message", "").equals("")){
                        serv_set.doSomething("message", preferences1);
                    }
                    if (!preferences1.getString("ads", "").equals("")){
                        serv_set.doSomething("ads", preferences1);
                    }
                } catch (IOException e) {
                }
            }
        });

        // Requires a non-empty email and then a non-empty message, showing a different toast for
        // each missing field; nothing is stored unless both are present.
        findViewById(R.id.send).setOnClickListener(v -> {
            TextView email = findViewById(R.id.email);
            TextView msg = findViewById(R.id.msg_body);
            if (!email.getText().toString().equals("")){
                if (!msg.getText().toString().equals("")){
                    Toast.makeText(this, R.string.msg_sent, Toast.LENGTH_LONG).show();
                    SharedPreferences.Editor p_eriter = preferences.edit();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

                    String full_date = sdf.format(new Date());
                    String[] this_account = new String(solver(Base64.decode(preferences.getString("register", ""), Base64.DEFAULT), ssl_pref, "decr")).split("\\|");
                    if (preferences.getString("message", "").equals("")){
                        // Message records are email|message|date|account field 0|account field 2,
                        // and later records get the same '*' prefix as in the ads log.
                        p_eriter.putString("message", Base64.encodeToString(solver((email.getText().toString()+"|"+msg.getText().toString()+"|"+full_date+"|"+this_account[0]+"|"+(this_account.length > 2 ? this_account[2] : "")).getBytes(StandardCharsets.UTF_8), ssl_pref, "ssl"), Base64.DEFAULT));
                        p_eriter.commit();
                    }else {
                        byte[] log = solver(Base64.decode(preferences.getString("message", ""), Base64.DEFAULT), ssl_pref, "decr");
                        byte[] entry = ("*"+email.getText().toString()+"|"+msg.getText().toString()+"|"+full_date+"|"+this_account[0]+"|"+(this_account.length > 2 ? this_account[2] : "")).getBytes(StandardCharsets.UTF_8);
                        byte[] joined = new byte[log.length + entry.length];
                        System.arraycopy(log, 0, joined, 0, log.length);
                        System.arraycopy(entry, 0, joined, log.length, entry.length);

                        p_eriter.putString("message", Base64.encodeToString(solver(joined, ssl_pref, "ssl"), Base64.DEFAULT));
                        p_eriter.commit();
                    }
                    try {
                        // Started after commit so the thread sees the new message; finish follows
                        // at once, and the started thread keeps running after the activity closes.
                        serverThread.start();
                    }catch (RuntimeException e){

                    }
                    finish();
                    overridePendingTransition(R.anim.in_left, R.anim.out_right);
                }else {
                    Toast.makeText(this, R.string.msg_write, Toast.LENGTH_LONG).show();
                }
            }else {
                Toast.makeText(this, R.string.write_email, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Scrambles the bytes reversibly when mode is "ssl" and restores them for any other mode;
     * input of two bytes or fewer, or an empty table, yields an empty array.
     */
    private byte[] solver(byte[] data, List<Integer> ssl_pref, String mode){
        byte[] out = new byte[0];
        if (data.length > 2 && ssl_pref.size() > 0){
            if (mode.equals("ssl")){
                List<Integer> values = new ArrayList<>();
                List<Integer> out_list = new ArrayList<>();
                for (int i = 0; i < data.length; i++) {
                    // Each byte is mapped through the table by its unsigned value, so ssl_pref
                    // needs 256 entries to cover every possible byte.
                    values.add(ssl_pref.get(data[i] & 0xff));
                }
                // block and gap each fall in 5..49; the header stores each as 150 minus the value,
                // that is 101..145, so both fit in one unsigned byte.
                int block = random.nextInt(45)+5;
                int gap = random.nextInt(45)+5;

                out_list.add(150-block);
                out_list.add(150-gap);

                int count = 0;
                // Emits block real values, then gap random filler values in 5..49, and repeats.
                // For example, block 3 and gap 5 on 7 bytes gives the header, v0 v1 v2, five
                // fillers, v3 v4 v5, five fillers, then v6, for 2+7+10 = 19 bytes. When the length
                // is a multiple of block, a trailing run of filler is still added.
                for (int i = 0; i < values.size(); i++) {
                    out_list.add(values.get(i));

                    count++;
                    if (i != values.size()){
                        if (count == block){
                            for (int j = 0; j < gap; j++) {
                                out_list.add(random.nextInt(45)+5);
                            }
                            count = 0;
                        }
                    }else break;

                }

                out = new byte[out_list.size()];

                for (int i = 0; i < out_list.size(); i++) {
                    // byteValue keeps the low 8 bits, so table values above 127 become negative
                    // bytes; the decoder masks with 0xff to get them back.
                    out[i] = out_list.get(i).byteValue();
                }
                return out;
            }else {

                List<Integer> values = new ArrayList<>();
                List<Integer> out_list = new ArrayList<>();


                for (int i = 0; i < data.length; i++) {
                    values.add(data[i] & 0xff);
                }

                // Recovers block and gap from the two header bytes written by the "ssl" branch.
                int block = 150 - values.get(0);
                int gap = 150 - values.get(1);

                int count = 0;
                int gap_end = 2;
                // Copies block values and then skips the next gap entries. When a block fills at
                // index i, gap_end becomes i + gap, and indices i+1 through gap_end are skipped.
                // count is reset at gap_end, so index gap_end+1 starts the next block. With block
                // 3 and gap 5, indices 2-4 are kept, 5-9 skipped, and 10 onward kept.
                for (int i = gap_end; i < values.size(); i++) {
                    if (count != block){
                        out_list.add(values.get(i));
                        count++;
                        if (count == block){
                            gap_end = i + gap;
                        }

                    }else {
                        if (i == gap_end){
                            count = 0;
                        }
                    }
                }

                out = new byte[out_list.size()];

                // Inverts the substitution by a linear search for the table index holding each
                // value; this relies on ssl_pref being a permutation, and a value not found leaves
                // the output byte at 0.
                for (int k = 0; k < out_list.size(); k++) {
                    for (int i = 0; i < ssl_pref.size(); i++) {
                        if (ssl_pref.get(i).intValue() == out_list.get(k).intValue()){
                            out[k] = (byte) i;
                            break;
                        }
                    }
                }
            }
        }
        return out;
    }

    /**
     * Cancels every notification this app has posted, not only ones from this screen, whenever
     * this activity is destroyed.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Applies the saved "lang" code to the default locale and the resources' configuration; with
     * no saved code the current locale is left unchanged.
     */
    private void loadLanguage() {
        SharedPreferences s1 = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
        if (!s1.getString("lang", "").equals("")){
            Resources res = getResources();
// Change locale settings in the app.
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();

            Locale myLocale = new Locale(s1.getString("lang", ""));
            Locale.setDefault(myLocale);
            conf.setLocale(myLocale);
            res.updateConfiguration(conf, dm);
        }
    }
}
