/*
 * Shows one fixed workout routine as a single-column list of twelve exercises, with a header
 * image, a level label and an exercise count, plus an adaptive banner ad and an options menu.
 * onCreate wires the views, configures the ads SDK, defers banner loading until the ad container
 * has been laid out, and then fills the list. Tapping a row copies that exercise's fields into the
 * "spWords" preferences and then opens DetailRAct. Boolean subscription flags in the "MyPrfTRX"
 * preferences decide whether the banner container is visible and which menu resource is inflated.
 * adView stays null until loadBanner runs, so the lifecycle callbacks check it before forwarding
 * pause, resume and destroy.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R3.Rutinas;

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
 * The activity registers itself as the adapter's click listener, so row taps arrive in itemClicked
 * as positions into wordsList.
 */
public class Rutina3R10Activity extends AppCompatActivity implements AdapterRutina.ClickListener {

    private RecyclerView mRecyclerView;
    AdapterRutina mRecyclerAdapter;
    private Toolbar mToolBar;
    private SharedPreferences mSharedPreferences;

    private Context mContext;
    /**
     * Rows handed to the adapter; the order of additions in prepareWordsList is the order on
     * screen and the meaning of each clicked position.
     */
    private List<Word> wordsList;
    private SharedPreferences.Editor mEditor;

    TextView t_level, t_nEjercicios;

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Null until the runnable posted in onCreate calls loadBanner; each call to loadBanner
     * replaces it with a new instance.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Holds the subscription flags, a separate file from the "spWords" preferences used to pass
     * exercise data to the detail screen.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; going through the application context reaches the same file
     * whichever activity asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A product id that was never written reads as false, so a fresh install is treated as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }
    /**
     * commit writes synchronously and its boolean success result is discarded.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = findViewById(R.id.t_level);
        t_level.setText(R.string.rutina3);

        t_nEjercicios = findViewById(R.id.t_nEjercicios);
        // The count is a literal and is not computed, so it must match the twelve entries
        // prepareWordsList adds.
        t_nEjercicios.setText("12");

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.rutina_3);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty and nothing waits on it; the banner request is posted
        // below independently of initialization finishing.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Devices whose ids are listed here are served test ads instead of live ones.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; the banner is still created and loaded below even
        // when the container is set to GONE.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { adContainerView.setVisibility(View.GONE); }
        else { adContainerView.setVisibility(View.VISIBLE); }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.rutinas10);

        // This is the file itemClicked writes into before opening the detail screen.
        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        wordsList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A grid with a span count of 1 lays the rows out as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();
    }

    @Override
    public void itemClicked(View view, int position) {

        // The position comes from the adapter; an index outside wordsList throws.
        Word word = wordsList.get(position);

        int titulo = word.getTitulo();
        int cantidad = word.getCantidad();
        int series = word.getSeries();
        String cantidad_a = word.getCantidad_a();
        String series_a = word.getSeries_a();
        String gif = word.getGif();
        String vid = word.getVideo();
        int texto = word.getTexto();

        // Every tap writes the same "spWords" keys, overwriting the previous exercise; no intent
        // extras are sent, so these values are all the next screen is given.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", vid);
        mEditor.putInt("texto", texto);
        // commit blocks until the write finishes, so the values are stored before DetailRAct is
        // started on the next line.
        mEditor.commit();
        startActivity(new Intent(getApplication(), DetailRAct.class));
    }

    /**
     * Each entry gets a video id, the same string resource twice, an animation from Gifs, the
     * hint_reps resource with "15" and the hint_series resource with "1"; all twelve share those
     * two values.
     */
    private void prepareWordsList() {
        Word word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.trx_02, Gifs.trx_02, 
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("71elshiqis0", R.string.trx_03, R.string.trx_03, Gifs.trx_03, 
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("YydaGr2-88o", R.string.trx_04, R.string.trx_04, Gifs.trx_04, 
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("Le_HtGd7_SU", R.string.trx_05, R.string.trx_05, Gifs.trx_05, 
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06, Gifs.trx_06, 
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.trx_07, Gifs.trx_07, 
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, 
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, 
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, 
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15, Gifs.trx_15, 
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, 
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17, Gifs.trx_17, 
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The free menu is inflated only when none of the three flags is true; any single true
        // flag selects main_pro. Returning true makes the menu show.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId) && !getSubscribeItemValueFromPref(SubsActivity.biyearlyId) && !getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            getMenuInflater().inflate(R.menu.main, menu);
        } else {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // The store link is sent as plain text through a chooser, and returning true marks the
            // item as handled.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
            startActivity(shareIntent);
            return true;
        }
        // Neither this branch nor the next returns, so execution falls through the remaining
        // checks and ends at super.onOptionsItemSelected.
        if(id == R.id.action_versiongold){
            Intent intent = new Intent(this, SubsActivity.class);
            startActivity(intent);
        }

        if(id == R.id.otrasapps){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        }

        // The Up arrow enabled in onCreate arrives as android.R.id.home; finish closes this screen
        // and goes back to the one below it.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call, and resumed only after super.onResume
        // further down.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down; if loadBanner never ran, there is
        // nothing to release.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * This runs from the posted runnable, so the container has usually been laid out by then. Any
     * earlier child is removed before the new AdView is added, and the size must be set before
     * loadAd.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        // The width is 0 before layout, so the full screen width is used instead. Example: 1080 px
        // at density 2.75 gives 392.7, which is truncated to 392 dp and requested as an anchored
        // adaptive banner for the current orientation.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
