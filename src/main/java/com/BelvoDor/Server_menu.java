/*
 * Shows a list of servers built from an encoded server list kept in shared preferences, and saves
 * the tapped entry, or the automatic choice, for MainActivity to use. Every stored value passes
 * through solver, which substitutes each byte through the ssl_pref table and mixes in random
 * filler bytes before Base64. The same call reverses both steps before the data is read. onCreate
 * parses the saved list and fills the adapter with the rows that pass its checks. It shows a
 * banner ad unless the saved state turns it off, and each ad click or impression is appended to an
 * encoded log in the same preferences.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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

public class Server_menu extends AppCompatActivity {

    /**
     * Shared generator for solver's block length, gap length and filler bytes, so encoding the
     * same input twice gives different bytes.
     */
    Random random = new Random();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout inflates with the saved locale.
        loadLanguage();
        setContentView(R.layout.server_list);
        SharedPreferences preferences = getSharedPreferences("pig_vpn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        SharedPreferences ssp = getApplicationContext().getSharedPreferences("pig_vpn", Context.MODE_PRIVATE);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        findViewById(R.id.arrow_back).setOnClickListener(view -> {finish();overridePendingTransition(R.anim.in_left,R.anim.out_right);});

        findViewById(R.id.auto_server).setOnClickListener(v -> {
            // The literal "all" is saved in place of a single server record, using the same
            // encoding as a tapped row.
            editor.putString("spicial_server", Base64.encodeToString(solver(("all").getBytes(StandardCharsets.UTF_8),ssl_pref,"ssl"), Base64.DEFAULT));
            editor.commit();
            Intent intent = new Intent(Server_menu.this,MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_left,R.anim.out_right);
        });
        // An empty or missing "server_select" leaves the list without an adapter.
        if(!ssp.getString("server_select","").equals("")){
            // Records are separated by '*' and fields by '|' once the stored bytes are decoded.
            String[] server_data_array = (new String(solver(Base64.decode(ssp.getString("server_select", ""), Base64.DEFAULT),ssl_pref,"decr"), StandardCharsets.UTF_8)).split("\\*");
            ListView data_list_view = findViewById(R.id.list_view);
            final ArrayList<Data_raw> listArray = new ArrayList<>();
            final ArrayList<String> listEntries = new ArrayList<>();
            for (int i = 0; i < server_data_array.length; i++) {
                int counter = 0;
                for (int d = 0; d < server_data_array[i].length(); ++d)
                    if(server_data_array[i].charAt(d) == '|') {
                        ++counter;
                    }
                // Only records with exactly six '|' separators, and so seven fields, are
                // considered.
                if (counter == 6) {
                    int dots = 0;
                    for (int d = 0; d < server_data_array[i].length(); ++d)
                        if(server_data_array[i].charAt(d) == '.') {
                            ++dots;
                        }
                    // A record must also hold exactly six '.' characters anywhere in it, or it is
                    // dropped without notice.
                    if (dots == 6) {
                        String[] elements = server_data_array[i].split("\\|");
                        // Field 3 doubles as a drawable name, with spaces replaced by underscores.
                        // If no drawable has that name, getIdentifier returns 0.
                        final String image_name = elements[3].replace(' ', '_');
                        int image_id = getResources().getIdentifier(image_name,"drawable",getPackageName());
                        // The shown name is field 3 with its first character upper-cased. Fields 4
                        // and 5 go to Data_raw unchanged.
                        listArray.add(new Data_raw(image_id, (elements[3].substring(0,1).toUpperCase() + elements[3].substring(1)), elements[4], elements[5]));
                        // listEntries stays parallel to listArray, since both are added in the
                        // same branch. A list position therefore picks the matching raw record.
                        listEntries.add(server_data_array[i]);
                    }
                }
            }
            //Custome Adapter
            Data_adapter adapter = new Data_adapter(this, R.layout.list_row, R.layout.list_row_vip,listArray);
            data_list_view.setAdapter(adapter);
            data_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView <?> parent, View view, int position, long l) {
                    back_to_main(position, listEntries.toArray(new String[0]));
                }
            });
        }
        // The banner stays hidden when the decoded "hello" value is "pig" or when "disconnect"
        // equals "connected".
        if(!new String(solver(Base64.decode(ssp.getString("hello", ""), 0),ssl_pref,"decr"), StandardCharsets.UTF_8).equals("pig")
                && !ssp.getString("disconnect", "").equals("connected")){
            findViewById(R.id.banner).setVisibility(View.VISIBLE);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdView banner = findViewById(R.id.banner);
            AdRequest adRequest_show = new AdRequest.Builder().build();
            // The ad loads into the layout's banner view. The AdView built above is configured but
            // never attached.
            banner.loadAd(adRequest_show);
            banner.setAdListener(new AdListener() {
                // This field shadows the outer ssp inside the listener, but it reads the same
                // preferences file.
                SharedPreferences ssp = getApplicationContext().getSharedPreferences("pig_vpn", Context.MODE_PRIVATE);
                SharedPreferences.Editor sp_eriter = ssp.edit();
                @Override
                public void onAdClicked() {
                    String time = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                    // The "register" value is decoded and split on '|'. Field 0 is always logged,
                    // and field 2 only when it exists, otherwise an empty string.
                    String[] account = (new String(solver(Base64.decode(ssp.getString("register", ""), Base64.DEFAULT),ssl_pref,"decr"), StandardCharsets.UTF_8)).split("\\|");
                    String data = account[0] + "|" + (account.length > 2 ? account[2] : "");
                    // The first entry is stored alone. Later entries are appended after decoding
                    // the existing log, so the whole log is re-encoded each time with fresh random
                    // block and gap values.
                    if(ssp.getString("ads","").equals("")) {
                        sp_eriter.putString("ads", Base64.encodeToString(solver(("server_list|clicked|" + data + "|" + time).getBytes(StandardCharsets.UTF_8),ssl_pref,"ssl"), Base64.DEFAULT));
                        sp_eriter.commit();
                    }else {
                        byte[] ads = solver(Base64.decode(ssp.getString("ads", ""), Base64.DEFAULT),ssl_pref,"decr");
                        // A leading '*' separates this entry from the previous ones, the same
                        // record separator the server list uses.
                        byte[] entry = ("*server_list|clicked|" + data + "|" + time).getBytes(StandardCharsets.UTF_8);
                        // The bytes are joined directly rather than through String, so the decoded
                        // log is never re-read as text before it is re-encoded.
                        byte[] joined = new byte[ads.length + entry.length];
                        System.arraycopy(ads, 0, joined, 0, ads.length);
                        System.arraycopy(entry, 0, joined, ads.length, entry.length);
                        sp_eriter.putString("ads", Base64.encodeToString(solver(joined,ssl_pref,"ssl"), Base64.DEFAULT));
                        sp_eriter.commit();
                    }
                }
                @Override
                public void onAdImpression() {
                    String time = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
                    String[] account = (new String(solver(Base64.decode(ssp.getString("register", ""), Base64.DEFAULT),ssl_pref,"decr"), StandardCharsets.UTF_8)).split("\\|");
                    String data = account[0] + "|" + (account.length > 2 ? account[2] : "");
                    // Same logging path as onAdClicked, with "impression" as the event word.
                    if(ssp.getString("ads","").equals("")) {
                        sp_eriter.putString("ads", Base64.encodeToString(solver(("server_list|impression|" + data + "|" + time).getBytes(StandardCharsets.UTF_8), ssl_pref, "ssl"), Base64.DEFAULT));
                        sp_eriter.commit();
                    }else {
                        byte[] ads = solver(Base64.decode(ssp.getString("ads", ""), Base64.DEFAULT),ssl_pref,"decr");
                        byte[] entry = ("*server_list|impression|" + data + "|" + time).getBytes(StandardCharsets.UTF_8);
                        byte[] joined = new byte[ads.length + entry.length];
                        System.arraycopy(ads, 0, joined, 0, ads.length);
                        System.arraycopy(entry, 0, joined, ads.length, entry.length);
                        sp_eriter.putString("ads", Base64.encodeToString(solver(joined,ssl_pref,"ssl"), Base64.DEFAULT));
                        sp_eriter.commit();
                    }
                }
            });
        }
    }

    /**
     * position comes from the ListView and indexes the array built from listEntries, so it matches
     * the row that was tapped.
     */
    private void back_to_main(int position, String[] server_data_array) {
        SharedPreferences ssp = getSharedPreferences("pig_vpn",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = ssp.edit();
        editor.putString("spicial_server", Base64.encodeToString(solver(server_data_array[position].getBytes(StandardCharsets.UTF_8), ssl_pref,"ssl"), Base64.DEFAULT));
        editor.commit();
        Intent intent = new Intent(Server_menu.this,MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_left,R.anim.out_right);
    }

    @Override
    public void finish() {
        // The transition is applied here as well, so every way of closing, including system back,
        // slides the same way.
        super.finish();
        overridePendingTransition(R.anim.in_left,R.anim.out_right);
    }

    // Substitution table placeholder: 256 distinct values 0-255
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

    /**
     * In "ssl" mode, each byte b is replaced by ssl_pref.get(b), then two header bytes are
     * written: 150 minus block and 150 minus gap, each with block and gap in 5..49. After every
     * block values, gap random filler bytes in 5..49 are inserted. Example: block 3, gap 5 and
     * seven input bytes give 147, 145, v0 v1 v2, five fillers, v3 v4 v5, five fillers, v6. Any
     * other mode reverses this. Input of two bytes or fewer, or an empty table, yields an empty
     * array.
     */
    private byte[] solver(byte[] data,List<Integer> ssl_pref,String mode) {
        byte[] out = new byte[0];
        if (data.length > 2 && ssl_pref.size() > 0) {
            if (mode.equals("ssl")) {
                int count;
                List<Integer> values = new ArrayList<>();
                List<Integer> out_list = new ArrayList<>();
                for (int i = 0; i < data.length; i++)
                    values.add(ssl_pref.get((data[i] & 0xFF)));
                // Both values fall in 5..49, so the header bytes land in 101..145.
                int block = random.nextInt(45) + 5;
                int gap = random.nextInt(45) + 5;
                out_list.add(150 - block);
                out_list.add(150 - gap);
                count = 0;
                for (int i = 0; i < values.size(); i++) {
                    out_list.add(values.get(i));
                    ++count;
                    if (i == values.size())
                        break;
                    // When the input length is an exact multiple of block, a trailing run of
                    // filler is still appended after the last value.
                    if (count == block) {
                        for (int k = 0; k < gap; k++)
                            out_list.add(random.nextInt(45) + 5);
                        count = 0;
                    }
                }
                out = new byte[out_list.size()];
                for (int i = 0; i < out_list.size(); i++)
                    out[i] = (byte) (int) out_list.get(i);
            } else {
                List<Integer> values = new ArrayList<>();
                List<Integer> out_list = new ArrayList<>();
                for (int i = 0; i < data.length; i++) {
                    values.add((data[i] & 0xFF));
                }
                // Block and gap are recovered from the two header bytes, and the data itself
                // starts at index 2.
                int block = 150 - values.get(0);
                int gap = 150 - values.get(1);
                int count = 0;
                int gap_end = 0;
                for (int i = 2; i < values.size(); i++) {
                    if (count != block) {
                        out_list.add(values.get(i));
                        ++count;
                        if (count == block) {
                            // When a block completes at index i, indices i+1 through i+gap are
                            // skipped. With block 3 and gap 5, data at 2..4 ends the first block,
                            // 5..9 are skipped, and copying resumes at 10.
                            gap_end = i + gap;
                        }
                    } else if (i == gap_end) {
                        // The index equal to gap_end is itself skipped, since it is the last
                        // filler byte. Only the counter resets here.
                        count = 0;
                    }
                }
                out = new byte[out_list.size()];
                for (int i = 0; i < out_list.size(); i++)
                    for (int j = 0; j < ssl_pref.size(); j++)
                        if (ssl_pref.get(j) == (int) out_list.get(i)) {
                            out[i] = (byte) j;
                            break;
                        }
            }
        }
        return out;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted whenever this screen is destroyed.
        notificationManager.cancelAll();
    }

    private void loadLanguage() {
        SharedPreferences ssp = getApplicationContext().getSharedPreferences("pig_vpn", Context.MODE_PRIVATE);
        // An empty "lang" keeps the device's locale. Otherwise the saved code becomes both the JVM
        // default locale and the resources' locale.
        if(!ssp.getString("lang","").equals("")) {
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            Locale locale = new Locale(ssp.getString("lang", ""));
            Locale.setDefault(locale);
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
