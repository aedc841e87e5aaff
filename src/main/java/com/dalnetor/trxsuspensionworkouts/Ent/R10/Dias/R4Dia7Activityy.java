/*
 * Presents another day of the same routine level, with the same header, the same ad handling and
 * the same hand-off to DetailRAct, but a different title and a different set of four exercises.
 * onCreate fills the header, configures and initializes the Mobile Ads SDK, and defers the banner
 * load until the container has a width. It then connects the adapter to wordsList before
 * prepareWordsList adds the entries. A tapped row's Word is stored field by field in the "spWords"
 * preferences before DetailRAct starts, and PREF_FILE boolean flags control the banner container
 * and the choice of menu.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R10.Dias;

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

/**
 * Row taps from AdapterRutina are delivered to itemClicked because this activity is passed to
 * setListener.
 */
public class R4Dia7Activityy extends AppCompatActivity implements AdapterRutina.ClickListener {

    private RecyclerView mRecyclerView;
    AdapterRutina mRecyclerAdapter;
    private Toolbar mToolBar;
    /**
     * Shared by reference with the adapter, so rows and this list always have the same order and
     * size.
     */
    private List<Word> wordsList;
    /**
     * Opened on the "spWords" store. The subscription flags live in PREF_FILE instead.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private Context mContext;

    /**
     * getSharedPreferences with mode 0 (MODE_PRIVATE) returns the PREF_FILE store for the whole
     * application.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor=getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
        return editor;
    }

    /**
     * An absent key yields the default false, which is read as no active subscription.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item,false);
    }

    /**
     * Uses synchronous commit(), so the flag is on disk when this returns.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    private FrameLayout adContainerView;
    /**
     * Created only inside loadBanner, so it is null until the posted runnable has run.
     */
    private AdView adView;
    private static final String TAG = "MyActivity";
    public static final String PREF_FILE="MyPrfTRX"; //prefs serve para saber si ha habido una compra
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    TextView t_level;
    TextView t_nEjercicios;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);


        t_level = (TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.rutina10);

        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // Must agree with the number of entries added in prepareWordsList, which is currently
        // four.
        t_nEjercicios.setText("4");


        ImageView imagen =(ImageView)findViewById(R.id.image);
        int id_foto = R.drawable.rutina_10; //foto  que corresponda
        imagen.setImageResource(id_foto);

        //ADS
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // No work is done in the completion callback, so the banner request does not wait for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // On the next line, add one device ID per comma.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Test device ids are applied process-wide and affect all following ad requests.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Monthly subscribers don't see the banner container
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs whether or not the container is visible. A GONE container reports
                        // width 0, so the screen width is used instead.
                        loadBanner();
                    }
                });

        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // The action bar exists here because setSupportActionBar was called on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.dia7);

        mSharedPreferences = getSharedPreferences("spWords",0);
        wordsList = new ArrayList<>();

        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(),wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(R4Dia7Activityy.this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // With one span, the GridLayoutManager lays the items out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Adds entries while still inside onCreate, before the first layout, so the adapter shows
        // them on its first draw without a notify call.
        prepareWordsList();
    }

    @Override
    public void itemClicked(View view, int position) {

        // Safe to index because the adapter reports positions over this same wordsList.
        Word word = wordsList.get(position);

        int titulo = word.getTitulo();
        int cantidad = word.getCantidad();
        int series = word.getSeries();
        String cantidad_a = word.getCantidad_a();
        String series_a = word.getSeries_a();
        String gif = word.getGif();
        String video = word.getVideo();
        int texto = word.getTexto();
        // Passes the exercise to DetailRAct through the "spWords" preferences rather than Intent
        // extras, so each tap replaces the previously stored eight values.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo",titulo);
        mEditor.putInt("cantidad",cantidad);
        mEditor.putInt("series",series);
        mEditor.putString("cantidad_a",cantidad_a);
        mEditor.putString("series_a",series_a);
        mEditor.putString("gif",gif);
        mEditor.putString("video",video);
        mEditor.putInt("texto",texto);
        // Synchronous commit() guarantees the keys are written before the startActivity call that
        // follows.
        mEditor.commit();

        startActivity(new Intent(getApplication(),DetailRAct.class));
    }

    private void prepareWordsList() {

        // List order sets the row order. Each entry carries a video id, string resources, a Gifs
        // field and count text paired with hint_reps and hint_series; here the first entry gives
        // "5" alongside hint_series and the next three give "4", all with "15" alongside
        // hint_reps.
        Word word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "15", R.string.hint_series, "5");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.hint_reps, "15", R.string.hint_series, "4");
        wordsList.add(word);
        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18, Gifs.trx_18, R.string.hint_reps, "15", R.string.hint_series, "4");
        wordsList.add(word);
        word = new Word("66fminpAxmw", R.string.trx_20, R.string.trx_20, Gifs.trx_20, R.string.hint_reps, "15", R.string.hint_series, "4");
        wordsList.add(word);


    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //retrieving the value, using the key
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId) && !getSubscribeItemValueFromPref(SubsActivity.biyearlyId) && !getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            getMenuInflater().inflate(R.menu.main, menu);
            return true;
        }else{
            getMenuInflater().inflate(R.menu.main_pro, menu);
            return true;

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_share and home return true directly. The versiongold and otrasapps branches
        // continue to the home check and then to super.
        int id = item.getItemId();
        if (id == R.id.action_share) {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(share, "Share with"));

            return true;
        }



        if (id == R.id.action_versiongold) {
            startActivity(new Intent(this, SubsActivity.class));

        }
        if (id == R.id.otrasapps) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);

        }

        // Handles the Up arrow enabled in onCreate by finishing this activity.
        if (item.getItemId() == android.R.id.home) {

            Log.i("ActionBar", "Atr\u00e1s!");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the ad before the activity pauses, and does nothing if the banner has not been
        // created yet.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // The ad resumes after super.onResume so it restarts with the activity already running.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Frees the AdView ahead of super.onDestroy, and is skipped when no banner exists.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Gets an ad size and loads a banner ad. */
    private void loadBanner() {
        // Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Any earlier AdView is removed before adding the new one, so the container never holds
        // two.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();


        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the size to use for the banner ad. */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills outMetrics with the display's density and pixel width.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts the pixel width to dp and truncates it. For example, a 720 px container at
        // density 2.0 gives exactly 360, and 1000 px at 3.0 gives 333.3, which becomes 333.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
