/*
 * Shows a routine of fifteen list entries built from five exercises, each appearing three times in
 * the same order, with the same screen layout, banner ad and options menu as the other routine
 * screens. onCreate sets the labels, starts the ads SDK, posts the banner load so it runs after
 * the ad container is measured, sets the header image and toolbar, and then fills the list. A tap
 * stores the chosen exercise's fields in the "spWords" preferences and then starts DetailRAct.
 * Subscription booleans in "MyPrfTRX" control banner visibility and the choice of menu resource.
 * The ad lifecycle calls are forwarded only once loadBanner has created adView.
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
 * Implements the adapter's click callback, so rows report taps here by their index into wordsList.
 */
public class Rutina3R1Activity extends AppCompatActivity implements AdapterRutina.ClickListener {

    private RecyclerView mRecyclerView;
    AdapterRutina mRecyclerAdapter;
    private Toolbar mToolBar;
    private SharedPreferences mSharedPreferences;

    private Context mContext;
    /**
     * Backing list for the adapter; its insertion order sets both what is displayed and which Word
     * a tapped position resolves to.
     */
    private List<Word> wordsList;
    private SharedPreferences.Editor mEditor;

    TextView t_level, t_nEjercicios;

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Remains null until the posted loadBanner runs; pause, resume and destroy check for null
     * because of this.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Preference file for subscription flags; exercise hand-off data goes to the separate
     * "spWords" file instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 equals Context.MODE_PRIVATE; the application context gives the same file to every
     * caller.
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
     * Defaults to false, so an id that was never saved counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }
    /**
     * Writes through commit, which blocks until stored; the returned success flag is not checked.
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
        // Hard-coded to match the fifteen add calls in prepareWordsList, so the two must be
        // changed together.
        t_nEjercicios.setText("15");



        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The listener does nothing, and loadBanner is posted without waiting for initialization
        // to complete.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Devices with the listed ids are served test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription hides the container, whereas the menu also checks the
        // biyearly and yearly flags; the banner is loaded in both cases.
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


        // Here the header image is set after the ad setup rather than before it; the order has no
        // effect on the result.
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.rutina_3);

        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // Needs the toolbar installed by setSupportActionBar on the previous line, otherwise
        // getSupportActionBar returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.rutinas1);

        // The private store that itemClicked fills before opening the detail screen.
        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        wordsList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // One span per row makes the grid behave as a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();
    }

    @Override
    public void itemClicked(View view, int position) {

        // Out-of-range positions throw, since the index is used directly.
        Word word = wordsList.get(position);

        int titulo = word.getTitulo();
        int cantidad = word.getCantidad();
        int series = word.getSeries();
        String cantidad_a = word.getCantidad_a();
        String series_a = word.getSeries_a();
        String gif = word.getGif();
        String vid = word.getVideo();
        int texto = word.getTexto();

        // Each tap overwrites the same eight keys, so only the latest exercise is kept. Nothing is
        // put into the intent, so the next screen gets only what is stored here.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", vid);
        mEditor.putInt("texto", texto);
        // The synchronous commit guarantees the values are written before startActivity runs on
        // the next line.
        mEditor.commit();
        startActivity(new Intent(getApplication(), DetailRAct.class));
    }

    /**
     * Five exercises, trx_18, trx_17, trx_16, trx_03 and trx_13, are added three times in that
     * order, giving fifteen entries; each pairs the hint_reps resource with "15" and the
     * hint_series resource with "1". Repeated entries are separate Word objects, so any of the
     * three positions opens the same data.
     */
    private void prepareWordsList() {
        Word word = new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18, Gifs.trx_18,
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17, Gifs.trx_17, R.string.hint_reps, "15",
                R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.hint_reps, "15",
                R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("71elshiqis0", R.string.trx_03, R.string.trx_03, Gifs.trx_03, R.string.hint_reps, "15",
                R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15",
                R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18, Gifs.trx_18,
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17, Gifs.trx_17, R.string.hint_reps, "15",
                R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.hint_reps, "15",
                R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("71elshiqis0", R.string.trx_03, R.string.trx_03, Gifs.trx_03, R.string.hint_reps, "15",
                R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15",
                R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18, Gifs.trx_18,
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17, Gifs.trx_17, R.string.hint_reps, "15",
                R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.hint_reps, "15",
                R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("71elshiqis0", R.string.trx_03, R.string.trx_03, Gifs.trx_03, R.string.hint_reps, "15",
                R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15",
                R.string.hint_series, "1");
        wordsList.add(word);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // main is used only when all three flags are false; one true flag is enough for main_pro.
        // Returning true displays the menu.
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
            // Sends the store listing link as plain text through a system chooser, and returns
            // true to consume the event.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
            startActivity(shareIntent);
            return true;
        }
        // Without a return, this branch and the next continue into the home check and finally
        // reach super.onOptionsItemSelected.
        if(id == R.id.action_versiongold){
            Intent intent = new Intent(this, SubsActivity.class);
            startActivity(intent);
        }

        if(id == R.id.otrasapps){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        }

        // android.R.id.home is the Up arrow enabled in onCreate; finish removes this screen and
        // returns to the previous one.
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
        // Pausing happens before the superclass call here, while resuming below happens after
        // super.onResume.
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
        // Frees the banner's resources before super.onDestroy; it is skipped when no banner was
        // ever created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView on each call and clears the container first so that views never
     * stack. setAdSize has to come before loadAd.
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

        // getWidth is 0 if layout has not happened, so the full display width is substituted.
        // Example: a 720 px container at density 2.0 gives 360 dp, which is requested as an
        // anchored adaptive banner for the current orientation.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
