/*
 * Shows one fixed workout routine as a single-column list of eight exercises and opens a detail
 * screen for whichever one is tapped. onCreate fills the header, sets up the AdMob banner, the
 * toolbar and the RecyclerView, and then fills the list that the adapter already holds. A tap
 * copies that exercise's fields into the "spWords" preferences and starts DetailRAct with an empty
 * intent, so the exercise reaches the next screen only through those preferences. Subscription
 * booleans in the "MyPrfTRX" file decide whether the ad container shows and which options menu is
 * inflated. The banner is created after layout and is paused, resumed and destroyed along with the
 * activity.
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

public class Rutina6R8Activity extends AppCompatActivity implements AdapterRutina.ClickListener {

    private static final String TAG = "MyActivity";
    /**
     * Header views: t_level gets a duration string resource and t_nEjercicios gets the exercise
     * count.
     */
    TextView t_level, t_nEjercicios;
    private Context mContext;
    /**
     * Points to the "spWords" file, which itemClicked overwrites on each tap.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private List<Word> wordsList;
    private Toolbar mToolBar;
    private RecyclerView mRecyclerView;
    AdapterRutina mRecyclerAdapter;
    /**
     * Holds the subscription flags as booleans, keyed by the SubsActivity ids; mode 0 is
     * Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private AdView adView;
    private FrameLayout adContainerView;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a device with no stored flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item, false);
    }

    /**
     * commit writes synchronously on the calling thread.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = findViewById(R.id.t_level);
        t_level.setText(R.string.minutos_20);

        t_nEjercicios = findViewById(R.id.t_nEjercicios);
        // Hard-coded to match the eight entries added in prepareWordsList, so the two must change
        // together.
        t_nEjercicios.setText("8");
        ImageView foto = findViewById(R.id.image);
        foto.setImageResource(R.drawable.rutina_6);

        // AdMob
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The listener is empty and nothing waits for it, so the banner request is not ordered
        // after initialization completes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Applied globally before this activity builds any AdRequest.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here; GONE also removes the container's space from the
        // layout.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the container has been measured, so getAdSize can read its
                        // real width.
                        loadBanner();
                    }
                });

        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // setSupportActionBar has just run, so the action bar exists; the up arrow comes back as
        // android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.rutinas8);

        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        // The adapter receives this same list instance, and prepareWordsList fills it later within
        // onCreate, before the first layout pass.
        wordsList = new ArrayList<>();

        mRecyclerView = findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 lays the grid out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();
    }

    @Override
    public void itemClicked(View view, int position) {

        // The adapter wraps this same list, so the clicked position indexes it directly.
        Word currentWord = wordsList.get(position);
        int titulo = currentWord.getTitulo();
        int cantidad = currentWord.getCantidad();
        int series = currentWord.getSeries();
        String cantidad_a = currentWord.getCantidad_a();
        String series_a = currentWord.getSeries_a();
        String gif = currentWord.getGif();
        String video = currentWord.getVideo();
        int texto = currentWord.getTexto();

        // These key names must match whatever screen reads "spWords"; renaming one here without
        // the other breaks that screen.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto", texto);
        // commit finishes writing before startActivity, so the next screen finds the values
        // already stored.
        mEditor.commit();

        Intent intent = new Intent(getApplication(), DetailRAct.class);
        startActivity(intent);
    }

    /**
     * Order of adds is the order on screen; each entry has a video id, the same string resource
     * twice, an animation from Gifs, and 15 repetitions with 2 series, except the last entry,
     * which has 1 series.
     */
    private void prepareWordsList() {

        Word word = new Word("IOi_UpRf5a4", R.string.trx_19, R.string.trx_19, Gifs.trx_19,
                R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("66fminpAxmw", R.string.trx_20, R.string.trx_20, Gifs.trx_20,
                R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.trx_21, Gifs.trx_21,
                R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22,
                R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("jgL64QfouPQ", R.string.trx_23, R.string.trx_23, Gifs.trx_23,
                R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24,
                R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.trx_25, Gifs.trx_25,
                R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.trx_26, Gifs.trx_26,
                R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // If any one of the three subscription flags is true, the pro menu is inflated; otherwise
        // the regular menu is.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) || getSubscribeItemValueFromPref(SubsActivity.yearlyId) ) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Sends the store link as plain text through a chooser and consumes the event.
        if (id == R.id.action_share) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(shareIntent, "Share with"));
            return true;
        }

        if (id == R.id.action_versiongold) {

            Intent intent = new Intent(this, SubsActivity.class);
            startActivity(intent);

        }

        if (id == R.id.otrasapps) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);

        }

        // The toolbar up arrow closes this screen and returns to the previous one.
        if (item.getItemId() == android.R.id.home) { // Botón de Software (Equivalente al botón Atrás)
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // before use.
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
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Clearing the container before adding the new AdView keeps at most one banner attached.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set before loadAd, since the request uses the view's size.
        AdSize adSize = getAdSize();
        // Set the adSize on the AdView.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width to dp, e.g. 1080 px at density 2.75 gives 392.7, which the int
     * cast truncates to 392, then asks for an anchored adaptive banner of that width in the
     * current orientation.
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
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
