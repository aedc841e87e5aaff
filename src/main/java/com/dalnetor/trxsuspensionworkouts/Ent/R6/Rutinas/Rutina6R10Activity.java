/*
 * Shows one fixed workout routine as a one-column list of 18 exercises and passes the tapped
 * exercise to a detail screen. onCreate fills the header views, sets up the ad SDK and banner, the
 * toolbar and the RecyclerView, and then prepareWordsList fills wordsList, the list already given
 * to the adapter. A row tap reaches itemClicked through AdapterRutina's listener. itemClicked
 * writes that Word's fields into the "spWords" preferences and starts DetailRAct with an Intent
 * that carries no extras. Subscription flags in the "MyPrfTRX" file decide whether the banner
 * container is shown and which options menu is inflated. The lifecycle callbacks pause, resume and
 * destroy the AdView built by loadBanner.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R6.Rutinas;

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

public class Rutina6R10Activity extends AppCompatActivity implements AdapterRutina.ClickListener {
    private static final String TAG = "MyActivity";
    AdapterRutina mRecyclerAdapter;

    /**
     * t_level shows the routine length from a string resource; t_nEjercicios shows the exercise
     * count as literal text.
     */
    TextView t_level, t_nEjercicios;
    /**
     * Publicidad
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Ad unit used by every AdView that loadBanner builds.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private Context mContext;
    /**
     * Stays null until the posted runnable has run loadBanner, which is why each lifecycle
     * callback checks it for null.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Mode 0 is MODE_PRIVATE. The file is read through the application context under PREF_FILE, so
     * these flags are shared with any other code that opens the same file name.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Returns false for a key that was never written, so a fresh install counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread; its boolean success result is ignored
     * here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Final publicidad
     */

    private Toolbar mToolBar;
    private RecyclerView mRecyclerView;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Holds the rows in display order; the adapter position passed to itemClicked indexes straight
     * into this list.
     */
    private List<Word> wordsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);
        t_level = findViewById(R.id.t_level);
        t_level.setText(R.string.minutos_25);
        t_nEjercicios = findViewById(R.id.t_nEjercicios);
        // The literal count has to be kept in step with the number of entries that
        // prepareWordsList adds, which is 18 here.
        t_nEjercicios.setText("18");
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.rutina_6);

        /**
         * Publicidad
         */
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and the banner request does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers the listed device id as a test device so that requests from it get test ads.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here: when it is true the container is removed from
        // layout, otherwise it is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, so
        // adContainerView.getWidth() in getAdSize can return a measured width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });
        /**
         * Final publicidad
         */

        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar; the up arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.rutinas10);

        // These preferences are the only channel that itemClicked uses to hand exercise data to
        // DetailRAct.
        mSharedPreferences = getSharedPreferences("spWords", MODE_PRIVATE);
        wordsList = new ArrayList<>();

        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        // The adapter gets wordsList while it is still empty; prepareWordsList fills this same
        // list object at the end of onCreate, before any layout, without a notify call.
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A grid with a span count of 1 lays the rows out as a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();
    }

    @Override
    public void itemClicked(View view, int position) {

        // Position comes from the adapter; a value outside 0..17 would throw
        // IndexOutOfBoundsException.
        Word word = wordsList.get(position);
        int titulo = word.getTitulo();
        int cantidad = word.getCantidad();
        int series = word.getSeries();
        String cantidad_a = word.getCantidad_a();
        String series_a = word.getSeries_a();
        String gif = word.getGif();
        String video = word.getVideo();
        int texto = word.getTexto();

        // Every tap overwrites the same keys, so only the last tapped exercise is stored. commit
        // finishes the write before startActivity, so the values are already saved when DetailRAct
        // starts.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto", texto);
        mEditor.commit();
        Intent intent = new Intent(getApplication(), DetailRAct.class);
        startActivity(intent);
    }

    /**
     * Each Word gets a video id, the same string resource twice, a Gifs entry, then two pairs of a
     * hint resource and a text value. All 18 rows use "15" and "1" for those values, and they run
     * from trx_09 to trx_26.
     */
    private void prepareWordsList() {
        Word word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.trx_09, Gifs.trx_09, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.trx_10, Gifs.trx_10, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.trx_11, Gifs.trx_11, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15, Gifs.trx_15, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17, Gifs.trx_17, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18, Gifs.trx_18, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("IOi_UpRf5a4", R.string.trx_19, R.string.trx_19, Gifs.trx_19, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("66fminpAxmw", R.string.trx_20, R.string.trx_20, Gifs.trx_20, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.trx_21, Gifs.trx_21, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("jgL64QfouPQ", R.string.trx_23, R.string.trx_23, Gifs.trx_23, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.trx_25, Gifs.trx_25, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.trx_26, Gifs.trx_26, R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The free menu is inflated only when all three subscription flags are false, with missing
        // keys counting as false. Any single true flag selects main_pro.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId) && !getSubscribeItemValueFromPref(SubsActivity.biyearlyId) && !getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            getMenuInflater().inflate(R.menu.main, menu);
        } else {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }
        // Returning true makes the inflated menu show.
        return true;
    }

    /**
     * Overriding the method listener
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_share) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
            return true;
        }

        // This branch and the next do not return, so after startActivity control falls through to
        // super.onOptionsItemSelected.
        if (id == R.id.action_versiongold) {
            Intent intent = new Intent(this, SubsActivity.class);
            startActivity(intent);
        }

        if (id == R.id.otrasapps) {
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent2);
        }

        // The toolbar's up arrow closes this activity and returns to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, mirroring onResume, which resumes it after
        // super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The AdView is released before the activity is torn down; it is skipped if the posted
        // loadBanner never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Publicidad
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call leaves exactly one AdView inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // getAdSize reads the container width, so it is called once the container has been laid
        // out.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container has not been measured yet, so the full display width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, the unit the adaptive size call expects. For example, 1080 px at
        // density 2.75 gives 392.7, which is truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive banner size whose height suits this dp width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Final publicidad
     */
}
