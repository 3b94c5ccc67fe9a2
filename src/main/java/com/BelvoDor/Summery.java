/*
 * Displays the last VPN session from the encoded "summery" preference, after applying the saved
 * app language. It fills in the server address, the country capitalised with the city, the flag
 * drawable found by the country's name with spaces turned to underscores, the traffic sizes and
 * the duration, and its back arrow closes the screen with a slide to the right.
 */
package com.BelvoDor;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Shows the session that just ended, from "summery": server|country|city|upload|download|seconds
 * (MyVpnService writes the first five, MainActivity appends the seconds).
 */
public class Summery extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale must be set before setContentView, or the layout's strings would come out in
        // the previous language.
        loadLanguage();
        setContentView(R.layout.activity_summery);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));

        SharedPreferences ssp = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
        // Six '|'-separated fields are expected; fewer would throw on the indexes below.
        String[] session = Message_Serverlist_reg_impression.decode(ssp.getString("summery", "")).split("\\|");
        ((TextView) findViewById(R.id.ip)).setText(session[0]);
        ((TextView) findViewById(R.id.location)).setText(session[1].substring(0, 1).toUpperCase() + session[1].substring(1) + ", " + session[2]);
        ((ImageView) findViewById(R.id.flag)).setImageResource(getResources().getIdentifier(session[1].replace(' ', '_'), "drawable", getPackageName()));
        ((TextView) findViewById(R.id.mb_upload)).setText(session[3]);
        ((TextView) findViewById(R.id.mb_download)).setText(session[4]);
        // Seconds become hh:mm:ss; 3725 gives 01:02:05, as 3725/3600 is 1, 125/60 is 2 and 5 are
        // left.
        int seconds = Integer.parseInt(session[5]);
        ((TextView) findViewById(R.id.timeer)).setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));

        // The animation is set after finish() so it replaces the default closing transition.
        findViewById(R.id.arrow_back).setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        });
    }

    private void loadLanguage() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("pig_vpn", MODE_PRIVATE);
        // An empty "lang" keeps the system's locale.
        if (!preferences.getString("lang", "").equals("")) {
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            Locale locale = new Locale(preferences.getString("lang", ""));
            // Locale.setDefault changes the default for the whole process, so formatting elsewhere
            // follows the chosen language too.
            Locale.setDefault(locale);
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
