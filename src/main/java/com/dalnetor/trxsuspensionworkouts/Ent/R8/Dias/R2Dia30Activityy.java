/*
 * Shows one workout day as a one-column list of twenty-six exercises, with a header, a toolbar
 * menu and a banner ad. onCreate sets the header and ad configuration, reads subscription flags
 * from MyPrfTRX, builds the RecyclerView around an empty wordsList and then fills it through
 * prepareWordsList. When a row is tapped, itemClicked stores that exercise's eight fields in the
 * spWords preferences and opens DetailRAct with a plain Intent. The banner is created in a
 * Runnable posted to its container, and the pause, resume and destroy overrides act on it only
 * after that Runnable has run.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R8.Dias;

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
 * Implements AdapterRutina.ClickListener so the adapter can report taps; the registration happens
 * in onCreate with setListener(this).
 */
public class R2Dia30Activityy extends AppCompatActivity implements AdapterRutina.ClickListener {

    /**
     * Subscription flags are kept in this file, opened with mode 0 (Context.MODE_PRIVATE) by both
     * preference helpers.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private Context mContext;
    /**
     * Replaced with a new editor on each itemClicked call rather than kept across taps.
     */
    private SharedPreferences.Editor mEditor;
    TextView t_level;
    TextView t_nEjercicios;


    /**
     * Adds trx_01 through trx_26 in ascending order, so position n holds trx_(n+1): position 0 is
     * trx_01 and position 25 is trx_26. Every entry repeats its string resource in both text
     * arguments and has "15" after R.string.hint_reps and "1" after R.string.hint_series.
     */
    private void prepareWordsList() {

        Word words = new Word("zo6UENcKIsg", R.string.trx_01, R.string.trx_01, Gifs.trx_01, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.trx_02, Gifs.trx_02, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("71elshiqis0", R.string.trx_03, R.string.trx_03, Gifs.trx_03, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("YydaGr2-88o", R.string.trx_04, R.string.trx_04, Gifs.trx_04, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("Le_HtGd7_SU", R.string.trx_05, R.string.trx_05, Gifs.trx_05, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06, Gifs.trx_06, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.trx_07, Gifs.trx_07, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("puC1GZkIyxA", R.string.trx_08, R.string.trx_08, Gifs.trx_08, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.trx_09, Gifs.trx_09, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("X4llxIUyG6s", R.string.trx_10, R.string.trx_10, Gifs.trx_10, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.trx_11, Gifs.trx_11, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15, Gifs.trx_15, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17, Gifs.trx_17, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18, Gifs.trx_18, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("IOi_UpRf5a4", R.string.trx_19, R.string.trx_19, Gifs.trx_19, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("66fminpAxmw", R.string.trx_20, R.string.trx_20, Gifs.trx_20, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.trx_21, Gifs.trx_21, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("jgL64QfouPQ", R.string.trx_23, R.string.trx_23, Gifs.trx_23, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        // The last two entries bring the total to 26, the value shown in t_nEjercicios; adding or
        // removing an entry needs that text changed too.
        words = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.trx_25, Gifs.trx_25, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);
        words = new Word("UzcNo31MqDY", R.string.trx_26, R.string.trx_26, Gifs.trx_26, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(words);


    }
    /**
     * Set in onCreate to the spWords file; itemClicked is its only writer here.
     */
    private SharedPreferences mSharedPreferences;
    private Toolbar mToolBar;
    AdapterRutina mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Starts empty in onCreate, is given to AdapterRutina, and is then filled in place by
     * prepareWordsList.
     */
    private List<Word> wordsList;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Missing keys default to false, so a flag that was never saved means not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String countKey){
        return getPreferenceObject().getBoolean(countKey, false);
    }
    /**
     * The write is synchronous through commit, and whether it succeeded is not checked.
     */
    public void saveSubscribeItemValueToPref(String countKey, boolean value){
        getPreferenceEditObject().putBoolean(countKey, value).commit();
    }

    private static final String TAG = "MyActivity";

    // The AdView to show banner ad.
    private AdView adView;

    // The ad unit ID for the banner ad.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // The ad container for the AdView.
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = (TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.rutina8);
        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // Must match the 26 entries that prepareWordsList adds, because nothing computes it from
        // the list.
        t_nEjercicios.setText("26");

        ImageView imageginfo = (ImageView) findViewById(R.id.image);
        imageginfo.setImageResource(R.drawable.rutina_8);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The listener body is empty, so initialization status is ignored and nothing waits for it
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();

        // Applies to ad requests made after this call, which includes the loadAd in loadBanner.
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        adContainerView = findViewById(R.id.ad_view_container);

        // Visibility depends on the monthly flag alone. loadBanner is posted whatever this branch
        // decides.
        if (this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else{

            adContainerView.setVisibility(View.VISIBLE);

        }
        // Deferred until after layout so adContainerView.getWidth returns a measured value. If the
        // container is GONE, the width stays 0 and getAdSize falls back to the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // Calling getSupportActionBar is valid only after setSupportActionBar has installed
        // mToolBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.dia30);

        // Opened in private mode under the name spWords, separate from PREF_FILE.
        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<Word>();

        mRecyclerView = (RecyclerView) this.findViewById(R.id.reciclador);
        // The adapter gets the application context and the still-empty list, and prepareWordsList
        // fills that list at the end of onCreate.
        mRecyclerAdapter = new AdapterRutina(this.getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Called after setAdapter and adds to the same list the adapter received.
        prepareWordsList();


    }

    @Override
    public void itemClicked(View view, int position) {
        // position is a row position, valid from 0 to 25 here. Anything else makes ArrayList.get
        // throw IndexOutOfBoundsException.
        Word returnedWord = wordsList.get(position);
        // All eight values are read from the tapped Word before anything is written, and then
        // stored under keys named after them.
        int titulo = returnedWord.getTitulo();
        int cantidad = returnedWord.getCantidad();
        int cantidad_series = returnedWord.getSeries();
        String cantidad_a = returnedWord.getCantidad_a();
        String series_a = returnedWord.getSeries_a();
        String gif = returnedWord.getGif();
        String video = returnedWord.getVideo();
        int texto = returnedWord.getTexto();


        // A later tap overwrites the same keys, so spWords holds only the most recent selection.
        // commit completes the write before startActivity runs.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", cantidad_series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto", texto);
        mEditor.commit();
        // The Intent carries no extras and is built on the application context, which is used only
        // to resolve the DetailRAct class.
        Intent intent_ = new Intent(getApplication(), DetailRAct.class);
        startActivity(intent_);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any of the monthly, biyearly or yearly flags selects R.menu.main_pro; when all three are
        // false or missing, R.menu.main is inflated.
        if (this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)||this.getSubscribeItemValueFromPref(SubsActivity.biyearlyId)||this.getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }
        else{
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Share returns true at once. The versiongold and otrasapps branches have no return, so
        // after starting their activity they reach the home check and then
        // super.onOptionsItemSelected.
        if (id == R.id.action_share) {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(share, "Share with"));

            return true;

        }
        if (id == R.id.action_versiongold) {

            Intent vergold_ = new Intent(this, SubsActivity.class);
            startActivity(vergold_);

        }
        if (id == R.id.otrasapps) {
            String mPackage = "https://play.google.com/store/apps/dev?id=0000000000000000000";
            Intent mPlayStoreIntent = new Intent(Intent.ACTION_VIEW);
            mPlayStoreIntent.setData(Uri.parse(mPackage));
            startActivity(mPlayStoreIntent);
        }
        // The toolbar's up arrow, enabled in onCreate, finishes this activity and returns to the
        // one below it.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The ad is paused before the activity's own onPause and resumed after its onResume, so
        // each is the reverse of the other. The null check covers calls that come before
        // loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the ad view before the activity is torn down; if loadBanner never ran, adView
        // is null and nothing is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Removes any earlier children before adding the new AdView, so a repeated call does not stack
     * banners.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Returns an adaptive banner size for the current orientation, with the width in dp. For
     * example, a 720 px container at density 2.0 gives 720 / 2.0 = 360 dp. A width of 0 falls back
     * to the full screen width in pixels before the division.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
