/*
 * Shows one workout day as a single-column list of eighteen fixed exercises, with an adaptive
 * banner ad below and an options menu. Tapping a row copies that exercise's fields into the
 * "spWords" preference file and then opens DetailRAct. Subscription flags come from the separate
 * PREF_FILE preferences: only the monthly flag hides the banner, while any of the three flags
 * switches the menu to the pro layout. The banner is built after the container has been posted to
 * the UI thread, and its pause, resume and destroy calls follow the activity's lifecycle.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R7.Dias;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Ent.Datos.DetailRAct;
import com.dalnetor.trxsuspensionworkouts.Ent.Datos.Word;
import com.dalnetor.trxsuspensionworkouts.Ent.R7.AdapterRutina;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class R1Dia9Activityy extends AppCompatActivity implements AdapterRutina.ClickListener {

    /**
     * The level heading and the exercise count; both are set once in onCreate.
     */
    TextView t_level, t_nEjercicios;

    //words
    private List<Word> wordsList;
    /**
     * A single-column grid list whose rows come from wordsList through mRecyclerAdapter.
     */
    private RecyclerView mRecyclerView;
    AdapterRutina mRecyclerAdapter;


    //ActionBar
    private Toolbar mToolBar;

    //Preferencias - Key - Value
    public static final String PREF_FILE = "MyPrfTRX";

    //SharePreference para datos locales de la aplicacion
    private SharedPreferences mSharedPreferences;
    /**
     * Assigned anew on each row tap and committed straight away, so nothing carries over between
     * taps.
     */
    private SharedPreferences.Editor mEditor;

    private Context mContext;


    /**
     * Parent view of the banner; its measured width sets the ad size, and its visibility follows
     * the monthly subscription flag.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs, which is why every lifecycle method checks it before use.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Log tag shared by the SDK version message in onCreate.
     */
    private static final String TAG = "MyActivity";

    //Shared Preferences
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. This file holds the subscription flags and is separate
        // from the "spWords" file used to pass exercise data.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String name_item) {
        // Defaults to false, so a key that was never saved counts as not subscribed.
        return getPreferenceObject().getBoolean(name_item, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and returns a success flag, which is ignored here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = (TextView)findViewById(R.id.t_level);
        t_level.setText(R.string.rutina7);

        t_nEjercicios = (TextView)findViewById(R.id.t_nEjercicios);
        // Hard-coded to match the eighteen entries added in prepareWordsList; both must change
        // together.
        t_nEjercicios.setText("18");
        ImageView imageView = (ImageView)findViewById(R.id.image);
        imageView.setImageResource(R.drawable.rutina_7);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits on SDK start-up and the banner load
        // below does not depend on it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The SDK treats requests from the listed device IDs as test requests.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here. The banner is still created and loaded further
        // down, and only its container's visibility differs.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // remove the banner
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The Runnable runs after onCreate returns. If the container is GONE its width stays 0,
        // and getAdSize then falls back to the screen width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        //ActionBar
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // getSupportActionBar is non-null only because setSupportActionBar ran on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.dia9);

        //Archivo Datos
        mSharedPreferences = getSharedPreferences("spWords", 0);


        //Words
        wordsList = new ArrayList<>();

        mRecyclerView = (RecyclerView)findViewById(R.id.reciclador);
        // The adapter gets wordsList while the list is still empty; prepareWordsList fills it
        // below.
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Runs after setAdapter and sends the adapter no change notification.
        prepareWordsList();
    }

    @Override
    public void itemClicked(View view, int position) {

        // The position indexes wordsList directly, so the list order must match the order of the
        // displayed rows.
        Word word = wordsList.get(position);
        int titulo = word.getTitulo();
        int cantidad = word.getCantidad();
        int series = word.getSeries();
        String cantidad_a  = word.getCantidad_a();
        String series_a = word.getSeries_a();
        String gif = word.getGif();
        String video = word.getVideo();
        int texto = word.getTexto();

        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto", texto);

        // commit is synchronous, so every value is on disk before DetailRAct starts.
        mEditor.commit();
        startActivity(new Intent(getApplication(), DetailRAct.class));

    }

    /**
     * Each entry passes a string, two identical title resources, a Gifs constant, a reps hint with
     * "15", and a series hint with "1", in the order Word's constructor defines. All eighteen rows
     * share the same reps and series values.
     */
    private void prepareWordsList() {

        //Reps - First Word
        Word word1 = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.trx_09, Gifs.trx_09 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word1);

        Word word2 = new Word("X4llxIUyG6s", R.string.trx_10, R.string.trx_10, Gifs.trx_10 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word2);

        Word word3 = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.trx_11, Gifs.trx_11 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word3);

        Word word4 = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word4);

        Word word5 = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word5);

        Word word6 = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word6);

        Word word7 = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15, Gifs.trx_15 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word7);

        Word word8 = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word8);

        Word word9 = new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17, Gifs.trx_17 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word9);

        Word word10 = new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18, Gifs.trx_18 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word10);

        Word word11 = new Word("IOi_UpRf5a4", R.string.trx_19, R.string.trx_19, Gifs.trx_19 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word11);

        Word word12 = new Word("66fminpAxmw", R.string.trx_20, R.string.trx_20, Gifs.trx_20 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word12);

        Word word13 = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.trx_21, Gifs.trx_21 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word13);

        Word word14 = new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word14);

        Word word15 = new Word("jgL64QfouPQ", R.string.trx_23, R.string.trx_23, Gifs.trx_23 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word15);

        Word word16 = new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word16);

        Word word17 = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.trx_25, Gifs.trx_25 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word17);

        Word word18 = new Word("UzcNo31MqDY", R.string.trx_26, R.string.trx_26, Gifs.trx_26 , R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word18);



    }

    //OPCIONES DE MENU
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A true value for any one of the three subscription keys selects the pro menu; the
        // standard menu appears only when all three are false.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) || getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Share returns true at once, so the checks below are skipped for this item.
        if (item.getItemId() == R.id.action_share){

            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(sendIntent, "Share with"));

            return true;
        }

        // This branch and the next one do not return. After starting their activity, control
        // reaches the switch and then super.onOptionsItemSelected.
        if (item.getItemId() == R.id.action_versiongold) {
            startActivity(new Intent(R1Dia9Activityy.this, SubsActivity.class));
        }

        if (item.getItemId() == R.id.otrasapps) {
            Intent otrasApps = new Intent(android.content.Intent.ACTION_VIEW);
            otrasApps.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(otrasApps);
        }

        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, closes this screen instead of going to
            // a parent activity.
            case android.R.id.home:
                Log.i("ActionBar", "Atrás!");
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause, so it is paused while the activity is still
        // running.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        // Resuming comes after super.onResume, the reverse of the order in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Releases the AdView before the activity tears down. A null adView means loadBanner
            // never ran.
            adView.destroy();
        }
        super.onDestroy();
    }

    /** * Loads a banner ad into the ad container. */
    private void loadBanner() {

        // Each call builds a fresh AdView, and removeAllViews drops any earlier one so the
        // container holds only one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size must be set before loadAd, and it depends on the container already having its
        // width.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    // Determine the screen width (less decorations) to use for the ad width. // If the ad hasn't been laid out, default to the full screen width

    private AdSize getAdSize() {

        // The display metrics provide the density and, as a fallback, the full screen width in
        // pixels.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The width is 0 before layout or while the container is GONE, and the screen width is
        // then used instead.
        float density = outMetrics.density; float adWidthPixels = adContainerView.getWidth(); if (adWidthPixels == 0) {
        adWidthPixels = outMetrics.widthPixels;
    }
        // The pixel width is converted to dp and truncated. For example, 1080 px at density 2.75
        // gives 392.7, which becomes 392 dp for the anchored adaptive size.
        int adWidth = (int) (adWidthPixels / density); return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
