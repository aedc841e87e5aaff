/*
 * Shows one routine as a fixed list of exercise rows, and opens a detail screen for the row the
 * user taps. onCreate fills the header, sets up ads and the toolbar, attaches the adapter and then
 * fills wordsList. A tap goes through itemClicked, which copies the row's fields into the
 * "spWords" preferences before starting DetailRAct. The banner ad is built only after the
 * container is laid out, and the pause, resume and destroy callbacks pass through to it once it
 * exists. Subscription flags kept in PREF_FILE decide whether the ad container shows and which
 * menu is inflated.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R5.Rutinas;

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
 * Registered as the adapter's click listener in onCreate, so row taps arrive in itemClicked with
 * the row's position in wordsList.
 */
public class Rutina5R2Activity extends AppCompatActivity implements AdapterRutina.ClickListener{

    private Toolbar mToolBar;
    AdapterRutina mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Filled once by prepareWordsList; itemClicked indexes it directly with the adapter position,
     * so the two must keep the same order.
     */
    private List<Word> wordsList;
    private Context mContext;
    TextView t_level, t_nEjercicios;

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why each lifecycle method checks it
     * before use.
     */
    private AdView adView;

    //Guardo los valores booleanos para el estado de la versión
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is MODE_PRIVATE. This file holds the subscription flags and is kept apart from the
     * "spWords" file used for the tapped exercise.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // To get the value of inapp products
    public boolean getSubscribeItemValueFromPref(String key) {
        // A key that was never written reads as false, so a fresh install counts as not
        // subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread, so the flag is stored before this
        // method returns.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level=findViewById(R.id.t_level);
        t_level.setText(R.string.rutina5);

        t_nEjercicios=findViewById(R.id.t_nEjercicios);
        // This count is a literal, not derived from the list, and must be changed by hand to match
        // the seven entries prepareWordsList adds.
        t_nEjercicios.setText("7");

        ImageView fondo=findViewById(R.id.image);
        fondo.setImageResource(R.drawable.rutina_5);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits for initialization; the banner
        // request in loadBanner is made independently of it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The configuration is applied before any ad request is built, so the listed test device
        // receives test ads.
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        //Ocultar publi si la versión está comprada
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the monthly flag is read for this choice. The banner is still created below
            // while the container is GONE; it just isn't visible.
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // The up arrow enabled here comes back as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.minutos_8);

        // itemClicked overwrites the same keys in this file on every tap, so it only ever holds
        // the last exercise tapped.
        mSharedPreferences = getSharedPreferences("spWords", 0);

        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        // The adapter receives wordsList while it is still empty; the entries are added at the end
        // of onCreate.
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);

        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A span count of 1 makes the grid a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // No notify call follows; the rows show because the first layout pass comes after onCreate
        // returns.
        prepareWordsList();

    }

    @Override
    public void itemClicked(View view, int position) {

        Word word1 = wordsList.get(position);
        int titulo = word1.getTitulo();
        int cantidad = word1.getCantidad();
        int series = word1.getSeries();
        String cantidad_a = word1.getCantidad_a();
        String series_a = word1.getSeries_a();
        String gif = word1.getGif();
        String video = word1.getVideo();
        int texto = word1.getTexto();

        // All eight values go into one edit, and commit() finishes the write before DetailRAct is
        // started below.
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

        // No extras are put on the intent; the tapped exercise reaches the next screen only
        // through the "spWords" preferences.
        Intent i = new Intent(getApplication(), DetailRAct.class);
        startActivity(i);
    }

    /**
     * Adds seven entries in display order. Entries 4 and 5 repeat entry 1, and entries 6 and 7
     * repeat entries 2 and 3, so a row is identified by its position, not its content.
     */
    private void prepareWordsList() {
        //1
        Word word = new Word("YydaGr2-88o", R.string.trx_04, R.string.trx_04, Gifs.trx_04, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        //2
        word = new Word("Le_HtGd7_SU", R.string.trx_05, R.string.trx_05, Gifs.trx_05, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        //3
        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06, Gifs.trx_06, R.string.hint_reps, "15", R.string.hint_series,"1");
        wordsList.add(word);
        //4
        word = new Word("YydaGr2-88o", R.string.trx_04, R.string.trx_04, Gifs.trx_04, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        //5
        word = new Word("YydaGr2-88o", R.string.trx_04, R.string.trx_04, Gifs.trx_04, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        //6
        word = new Word("Le_HtGd7_SU", R.string.trx_05, R.string.trx_05, Gifs.trx_05, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        //7
        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06, Gifs.trx_06, R.string.hint_reps, "15", R.string.hint_series,"1");
        wordsList.add(word);
    }

    //Menú principal
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any one of the three stored flags selects the pro menu. The standard menu is used only
        // when all three are false.
        boolean user_state = getSubscribeItemValueFromPref(SubsActivity.monthlyId) || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) || getSubscribeItemValueFromPref(SubsActivity.yearlyId);
        if (!user_state) {
            getMenuInflater().inflate(R.menu.main, menu);
        }else{
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent sendIntent;
        int id = item.getItemId();

        // Share returns true straight away, so no later branch or superclass handling runs for it.
        if (id == R.id.action_share) {
            sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(sendIntent,"Share with"));
            return true;
        }

        // This branch and the next start an activity without returning, so control continues to
        // the home check and then to the superclass call.
        if (id == R.id.action_versiongold) {
            Intent actPro = new Intent(this, SubsActivity.class);
            startActivity(actPro);
        }

        if (id == R.id.otrasapps) {
            Intent intent3 = new Intent(Intent.ACTION_VIEW);
            intent3.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent3);
        }

        // The up arrow just finishes this activity, which returns to whichever screen started it.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call here and resumed after it in onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // The banner is released before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        // A fresh AdView is built on each call, and removeAllViews below makes sure the container
        // holds only this one.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size has to be set before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
// If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth returns 0 before layout and while the container is GONE, which the check below
        // handles.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates. For example, 1080 px at density 2.75 gives 392.7,
        // which the cast makes 392.
        int adWidth = (int)(adWidthPixels / density);
        // The SDK picks the adaptive banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
}
