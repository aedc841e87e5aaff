/*
 * Shows one workout day as a fixed list of 26 exercises in a single-column RecyclerView, with an
 * adaptive banner ad and a toolbar menu. onCreate sets the header views and shows or hides the ad
 * container from a stored subscription flag. It then queues loadBanner to run after layout and
 * fills wordsList through prepareWordsList. Tapping a row reaches itemClicked through
 * AdapterRutina's listener, which copies that Word's fields into the "spWords" preferences and
 * opens DetailRAct. Subscription flags live in a separate preference file, PREF_FILE, which also
 * decides which menu resource is inflated.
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

public class R4Dia30Activityy extends AppCompatActivity implements AdapterRutina.ClickListener {

    /**
     * Backing list shared with mRecyclerAdapter; itemClicked indexes it by adapter position, so
     * entries must stay in the order they are displayed.
     */
    private List<Word> wordsList;
    AdapterRutina mRecyclerAdapter;
    private RecyclerView mRecyclerView;

    private Toolbar mToolBar;
    /**
     * Opened in onCreate on the "spWords" file, which carries the tapped exercise to the next
     * screen and is kept apart from PREF_FILE.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Replaced with a fresh editor on every itemClicked call; nothing else uses it.
     */
    private SharedPreferences.Editor mEditor;
    private Context mContext;

    TextView t_level, t_nEjercicios;

    /**
     * Preference file holding subscription flags as booleans keyed by the SubsActivity ids.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Stays null until loadBanner runs after layout, which is why onPause, onResume and onDestroy
     * check it first.
     */
    private AdView adView;

    private FrameLayout adContainerView;

    /**
     * Mode 0 is MODE_PRIVATE; opening it through the application context gives every screen that
     * uses this name the same file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens a new editor, so edits made through one returned object are not visible to
     * another until committed.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        // Get value of item from sharedPreference
        return getPreferenceObject().getBoolean(key, false);
    }

    // Save value of item to SharedPreference
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread, and its boolean success result is
        // discarded.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = findViewById(R.id.t_level);
        t_level.setText(R.string.rutina10);

        t_nEjercicios = findViewById(R.id.t_nEjercicios);
        // Hard-coded count that matches the 26 entries prepareWordsList adds; both must change
        // together.
        t_nEjercicios.setText("26");

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.rutina_10);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed test device ids with the SDK for every later ad request in the app.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();

        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the monthly flag is consulted for the ad container; a false or missing flag
            // leaves it visible.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post defers loadBanner until after the view's layout pass so getAdSize can read a real
        // width. loadBanner runs whatever the flag says; when the container is GONE it is never
        // laid out, its width stays 0, and the screen width is used instead.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);

        // Safe to dereference here because setSupportActionBar has just installed the toolbar as
        // the action bar; this enables the up arrow handled as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.dia30);


        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        wordsList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.reciclador);
        // The adapter keeps this same list instance. prepareWordsList fills it before the first
        // layout, so the adapter sees all entries when it first binds and no notify call is
        // needed.
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);

        mRecyclerView.setHasFixedSize(true);
        // Registers this activity so taps on rows call itemClicked.
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A span count of 1 lays the cards out one per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();

    }

    @Override
    public void itemClicked(View view, int position) {
        // position comes straight from the adapter and indexes wordsList; an out-of-range value
        // would throw here.
        Word word = wordsList.get(position);

        // Obtener valor seleccionado del crd
        int titulo = word.getTitulo();
        int cantidad = word.getCantidad();
        int series = word.getSeries();
        String cantidad_a = word.getCantidad_a();
        String series_a = word.getSeries_a();
        String gif = word.getGif();
        String video = word.getVideo();
        int texto = word.getTexto();

        // Keys are plain string literals, so whatever reads "spWords" must use exactly these
        // names; each tap overwrites the previous selection.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo); // Saving integer
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto", texto);

        // Commit the edits!
        mEditor.commit();

        // Started only after commit has returned, so the stored selection is already written when
        // the next screen opens.
        startActivity(new Intent(getApplication(), DetailRAct.class));
    }



    /**
     * Entries are added in display order. Each Word gets a string id, the same string resource
     * twice, a Gifs constant, then hint_reps with "15" and hint_series with "1". Only the first
     * four arguments vary between entries, and the 26 entries here must match the count shown in
     * t_nEjercicios.
     */
    private void prepareWordsList() {
        Word word = new Word("zo6UENcKIsg", R.string.trx_01, R.string.trx_01, Gifs.trx_01, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.trx_02, Gifs.trx_02, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("71elshiqis0", R.string.trx_03, R.string.trx_03, Gifs.trx_03, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("YydaGr2-88o", R.string.trx_04, R.string.trx_04, Gifs.trx_04, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("Le_HtGd7_SU", R.string.trx_05, R.string.trx_05, Gifs.trx_05, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06, Gifs.trx_06, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.trx_07, Gifs.trx_07, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.trx_08, Gifs.trx_08, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.trx_09, Gifs.trx_09, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.trx_10, Gifs.trx_10, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.trx_11, Gifs.trx_11, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15, Gifs.trx_15, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17, Gifs.trx_17, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18, Gifs.trx_18, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("IOi_UpRf5a4", R.string.trx_19, R.string.trx_19, Gifs.trx_19, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("66fminpAxmw", R.string.trx_20, R.string.trx_20, Gifs.trx_20, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.trx_21, Gifs.trx_21, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("jgL64QfouPQ", R.string.trx_23, R.string.trx_23, Gifs.trx_23, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.trx_25, Gifs.trx_25, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.trx_26, Gifs.trx_26, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any one of the three subscription flags being true selects the main_pro menu; all three
        // false or missing selects main.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) || getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Builds a plain-text ACTION_SEND wrapped in a chooser and returns true so no later check
        // or super call runs.
        if (item.getItemId() == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");

            Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
            startActivity(shareIntent);
            return true;
        }


        // This branch and the next do not return, so control falls through the remaining checks
        // and ends in super.onOptionsItemSelected.
        if(item.getItemId() == R.id.action_versiongold){

            Intent subs = new Intent(R4Dia30Activityy.this, SubsActivity.class);
            startActivity(subs);
        }

        if (item.getItemId() == R.id.otrasapps) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(i);
        }

        // Up arrow enabled in onCreate; finishing returns to whatever screen is below this one in
        // the back stack.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atr\u00e1s!");
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /** Called when leaving the activity. */
    @Override public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, so it is active
        // only while the activity is in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override public void onDestroy() {
        // Destroying the ad view before super.onDestroy releases its resources while the activity
        // is still valid.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Clears the container first so a repeated call leaves a single ad view inside it.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd, since it determines which banner is requested.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels of the laid-out container, or 0 if layout has not given it a size.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, truncating; for example a 1080 px
        // container at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks an anchored adaptive banner height for the current orientation from the
        // given width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
