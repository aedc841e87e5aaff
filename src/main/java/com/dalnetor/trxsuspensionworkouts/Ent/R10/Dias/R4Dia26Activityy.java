/*
 * Shows another workout day as a list of eight suspension-training exercises, with an adaptive
 * banner ad and an options menu chosen from stored subscription flags. onCreate fills the header
 * and sets up the ads, the toolbar and the RecyclerView, then appends the exercises to wordsList,
 * the list the adapter was built with and the one itemClicked reads by position. Tapping an entry
 * stores its fields in the "spWords" preferences and opens DetailRAct. The banner is built once
 * its container has a measured width, and the lifecycle callbacks pause, resume and destroy it
 * only after it exists.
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
 * Receives taps once onCreate has called setListener(this) on the adapter.
 */
public class R4Dia26Activityy extends AppCompatActivity implements AdapterRutina.ClickListener {

    /**
     * Subscription flags live in this file under product IDs from SubsActivity; mode 0 is
     * MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Defaults to false for a missing key, so no stored purchase means unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItemValue) {
        return getPreferenceObject().getBoolean(subscribeItemValue, false);
    }
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * commit() blocks until the value is written.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    private static final String TAG = "MyActivity";

    // AdMob Banner
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Display order and click positions both follow this list's order.
     */
    private List<Word> wordsList;
    private RecyclerView mRecyclerView;
    AdapterRutina mRecyclerAdapter;

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private Toolbar mToolBar;
    private Context mContext;
    TextView t_level, t_nEjercicios;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = (TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.rutina10);

        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // Must match the eight entries from prepareWordsList.
        t_nEjercicios.setText("8");

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.rutina_10);



        // == AdMob Banner ==
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The empty callback means loadBanner does not wait for the SDK to finish starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Requests from the listed device ID are served test ads.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Container that holds the banner.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is read here: true sets GONE, removing the container from layout;
        // false or absent sets VISIBLE.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){// ON SUBSCRIPTION
            adContainerView.setVisibility(View.GONE); // Hide Ads
        }else{
            adContainerView.setVisibility(View.VISIBLE); // Show Ads

        }

        // Load the banner once the container has been laid out.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });








        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);

        // Enables the up arrow, handled as android.R.id.home below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.dia26);

        // Holds the tapped exercise's fields; distinct from the subscription file.
        mSharedPreferences = getSharedPreferences("spWords", 0);

        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);

        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // One span gives a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Called after setAdapter yet before onCreate returns, so the first draw already sees all
        // eight items.
        prepareWordsList();

    }

    @Override
    public void itemClicked(View view, int position) {
        // Valid positions are 0 to 7 for the eight entries.
        Word word = wordsList.get(position);

        int id = word.getTitulo();
        int cantidad = word.getCantidad();
        int series = word.getSeries();

        String nCantidad_a = word.getCantidad_a();
        String nSeries_a = word.getSeries_a();

        String nGif = word.getGif();
        String videoId = word.getVideo();
        int texto = word.getTexto();

        // DetailRAct is started without extras; the chosen word's fields are written under fixed
        // keys like "titulo" and "video", replacing whatever the last tap stored.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", id);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", nCantidad_a);
        mEditor.putString("series_a", nSeries_a);
        mEditor.putString("gif", nGif);
        mEditor.putString("video", videoId);
        mEditor.putInt("texto", texto);
        // commit() finishes the write before the activity start below.
        mEditor.commit();

        Intent intent = new Intent(getApplication(), DetailRAct.class);
        startActivity(intent);

    }



    /**
     * Prepares the list of words to be displayed.
     */
    private void prepareWordsList() {


        // Entries cover trx_09 to trx_16 in display order; each gets a video ID, its title
        // resource twice, a GIF from Gifs, "15" with hint_reps and "2" with hint_series.
        Word word = new Word("YzOvnvRDBLQ", R.string.trx_09,R.string.trx_09,
                Gifs.trx_09, R.string.hint_reps,"15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("X4llxIUyG6s", R.string.trx_10,R.string.trx_10,
                Gifs.trx_10, R.string.hint_reps,"15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("Fk57kheTfgQ", R.string.trx_11,R.string.trx_11,
                Gifs.trx_11, R.string.hint_reps,"15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12,R.string.trx_12,
                Gifs.trx_12, R.string.hint_reps,"15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13,R.string.trx_13,
                Gifs.trx_13, R.string.hint_reps,"15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14,R.string.trx_14,
                Gifs.trx_14, R.string.hint_reps,"15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("1vX7DHlMyOo", R.string.trx_15,R.string.trx_15,
                Gifs.trx_15, R.string.hint_reps,"15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("1KuN8DEI60E", R.string.trx_16,R.string.trx_16,
                Gifs.trx_16, R.string.hint_reps,"15", R.string.hint_series, "2");
        wordsList.add(word);

    }










    /**
     * On create options menu.
     *
     * @param menu the menu
     * @return the boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == false && getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == false && getSubscribeItemValueFromPref(SubsActivity.yearlyId) == false){
            // main is chosen only if the monthly, biyearly and yearly flags are all false or
            // unset; otherwise main_pro. Returning true displays the menu.
            getMenuInflater().inflate(R.menu.main, menu);
        }else{
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }
        return true;
    }







    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Shares the store link as plain text via a chooser and returns true.
        if (id == R.id.action_share) {//share
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(shareIntent, "Share with"));
            return true;
        }
        // This and the next branch launch an activity and fall through to the remaining checks and
        // the super call.
        if (id == R.id.action_versiongold) {//Go to subscriptions
            Intent a = new Intent(this, SubsActivity.class);
            startActivity(a);
        }
        if (id == R.id.otrasapps) {
            Intent HTTPSIntent = new Intent(Intent.ACTION_VIEW);
            HTTPSIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(HTTPSIntent);
        }
        // The up arrow closes this screen via finish().
        if (item.getItemId() == android.R.id.home) {// Handling the event when pressing the back button
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }






    // == === === Admob Banner methods === === ==
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner runs, so each lifecycle callback checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // Ad resumes after super.onResume, mirroring onPause's order.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
// Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
/* == === === Admob Banner methods === === ==*/
    /** Method to load the Admob banner */
    private void loadBanner() {

        // Each call creates a fresh AdView; removeAllViews drops any previous one first.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Sized from the container's width, and the size is applied before loadAd.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Turns a pixel width into dp for the adaptive banner. Example: 720 px at density 2.0 gives
     * 360 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // An unmeasured container reports 0, so the screen width is used: 1440 px at density
            // 3.5 gives 411.4, cast to 411 dp.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /* == === === Admob Banner methods === === ==*/



}
