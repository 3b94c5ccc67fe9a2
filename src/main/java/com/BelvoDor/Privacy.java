/*
 * Shows the privacy screen in the stored language with a black status bar. The back arrow closes
 * it with a slide-right animation, and destroying it cancels every notification the app has
 * posted.
 */
package com.BelvoDor;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class Privacy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the stored "lang" code before setContentView, so the privacy text is loaded from
        // resources for that locale.
        loadLanguage();
        setContentView(R.layout.activity_privacy);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));

        findViewById(R.id.arrow_back).setOnClickListener(v ->{
            super.finish();
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }

    /**
     * An empty or missing "lang" keeps the system locale; otherwise the code sets both the
     * process-wide default Locale and this screen's configuration.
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
