/*
 * Lets the user pick the app's interface language and saves the choice in the "pig_vpn" private
 * preferences under "lang". Each language row stores its code through set_language, which then
 * starts MainActivity. On creation, loadLanguage reads that stored code and applies it as the
 * locale, and it must run before setContentView so the layout inflates with strings for that
 * locale. Privacy and Main_menu have the same loadLanguage step, so a code saved here changes how
 * those screens render when they are next created.
 */
package com.BelvoDor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class Language extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before the layout is inflated, so every string resolved
        // from R.layout.language already uses the stored locale rather than the system one.
        loadLanguage();
        setContentView(R.layout.language);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));

        findViewById(R.id.arrow_back).setOnClickListener(v ->{
            super.finish();
            // Plays the reverse slide animation, matching the slide-in used by the screens that
            // open their sub-pages.
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        });

        // The codes are stored verbatim and later passed to new Locale(...), so each one must
        // match a language folder of the app's resources for the screen to be translated;
        // otherwise Android falls back to the default resources.
        findViewById(R.id.lang_en).setOnClickListener(v -> { set_language("en"); });
        findViewById(R.id.lang_ar).setOnClickListener(v -> { set_language("ar"); });
        findViewById(R.id.lang_fr).setOnClickListener(v -> { set_language("fr"); });
        findViewById(R.id.lang_hindi).setOnClickListener(v -> { set_language("hi"); });
        findViewById(R.id.lang_ur).setOnClickListener(v -> { set_language("ur"); });
        findViewById(R.id.lang_fa).setOnClickListener(v -> { set_language("fa"); });
        findViewById(R.id.lang_bn).setOnClickListener(v -> { set_language("bn"); });
        findViewById(R.id.lang_tr).setOnClickListener(v -> { set_language("tr"); });
        findViewById(R.id.lang_zh).setOnClickListener(v -> { set_language("zh"); });
        findViewById(R.id.lang_be).setOnClickListener(v -> { set_language("be"); });
        findViewById(R.id.lang_in).setOnClickListener(v -> { set_language("in"); });
        findViewById(R.id.lang_th).setOnClickListener(v -> { set_language("th"); });
        findViewById(R.id.lang_ms).setOnClickListener(v -> { set_language("ms"); });
        findViewById(R.id.lang_vi).setOnClickListener(v -> { set_language("vi"); });
        findViewById(R.id.lang_ko).setOnClickListener(v -> { set_language("ko"); });
        findViewById(R.id.lang_ne).setOnClickListener(v -> { set_language("ne"); });
        findViewById(R.id.lang_km).setOnClickListener(v -> { set_language("km"); });
        findViewById(R.id.lang_uz).setOnClickListener(v -> { set_language("uz"); });
        findViewById(R.id.lang_tk).setOnClickListener(v -> { set_language("tk"); });
        findViewById(R.id.lang_sw).setOnClickListener(v -> { set_language("sw"); });
        findViewById(R.id.lang_ti).setOnClickListener(v -> { set_language("ti"); });
        findViewById(R.id.lang_hy).setOnClickListener(v -> { set_language("hy"); });
        findViewById(R.id.lang_af).setOnClickListener(v -> { set_language("af"); });
        findViewById(R.id.lang_de).setOnClickListener(v -> { set_language("de"); });
        findViewById(R.id.lang_ru).setOnClickListener(v -> { set_language("ru"); });
        findViewById(R.id.lang_uk).setOnClickListener(v -> { set_language("uk"); });
        findViewById(R.id.lang_it).setOnClickListener(v -> { set_language("it"); });
        findViewById(R.id.lang_pt).setOnClickListener(v -> { set_language("pt"); });
    }

    /**
     * Uses commit() rather than apply(), so the new code is written synchronously before the next
     * activity is created and reads it. This screen is not finished here, so it stays on the back
     * stack beneath the activity it starts.
     */
    public void set_language(String lang){
        SharedPreferences preferences = getSharedPreferences("pig_vpn", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("lang", lang);
        editor.commit();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * An empty or missing "lang" means no choice was made, and the system locale is left
     * untouched. Otherwise the code becomes both the JVM default Locale, which affects formatting
     * across the whole process, and the locale of this activity's Resources configuration.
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
