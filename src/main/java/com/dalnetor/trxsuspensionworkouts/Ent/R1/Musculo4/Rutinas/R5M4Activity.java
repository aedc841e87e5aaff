/*
 * Lists a fixed routine of thirteen suspension exercises in a single column and shows a banner ad
 * unless the user has a subscription flag set. onCreate sets the header texts and image,
 * configures the ads SDK, shows or hides the ad container from three boolean flags in the
 * "MyPrfTRX" preferences, defers the banner load until after layout, and connects the adapter to
 * this activity as its click listener. Tapping a row stores that Word's fields in the "spWords"
 * preferences before starting DetailRAct, so the write has to come before the launch. The pause,
 * resume and destroy overrides forward to the banner only once loadBanner has built it.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4.Rutinas;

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
 * Acts as the adapter's click listener; AdapterRutina reports taps through itemClicked with the
 * row position.
 */
public class R5M4Activity extends AppCompatActivity implements AdapterRutina.ClickListener {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    /**
     * Null until the Runnable posted in onCreate calls loadBanner, so each lifecycle method guards
     * against null.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    private Toolbar mToolBar;
    private RecyclerView mRecyclerView;
    /**
     * Holds the thirteen Words in display order; itemClicked looks up the tapped row here by
     * position.
     */
    private List<Word> wordsList;
    private Context mContext;

    /**
     * Points at "spWords", the file used only to hand the selected exercise to the detail screen.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    TextView t_level;
    TextView t_nEjercicios;
    AdapterRutina mRecyclerAdapter;

    /**
     * Opens PREF_FILE in private mode (0) on the application context, the same file the
     * subscription getter and setter use.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Defaults to false when the key is absent, so without a stored flag the user is treated as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // Saved with commit, a synchronous write that completes before the method returns.
        getPreferenceEditObject().putBoolean(item,value).commit();
    }
    /**
     * Shared name for the subscription flags read in onCreate and onCreateOptionsMenu.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = (TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.musculo_5);
        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // Hard-coded to agree with the thirteen entries in prepareWordsList; nothing recomputes
        // it, so editing the list means editing this text too.
        t_nEjercicios.setText("13");
        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.rutina_7);


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The empty listener means initialization is started without anything waiting for it to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers a test device id for all ad requests made afterwards by this process.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // The visibility below follows the same rule as the menu: any one of the three
        // subscription flags hides the container.
        adContainerView = findViewById(R.id.ad_view_container);

        //publicidad
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)||getSubscribeItemValueFromPref(SubsActivity.biyearlyId)||getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Deferred with post because the container's width is still 0 until the first
                // layout pass, and getAdSize depends on it.
                loadBanner();
            }
        });

        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.rutinas5);

        // Separate from the subscription file; each exercise tap overwrites its contents.
        mSharedPreferences = getSharedPreferences("spWords",0);

        //Nueva instancia de ArrayList de Word
        wordsList = new ArrayList<>();

        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);

        // The list is empty when handed to the adapter and is filled by prepareWordsList at the
        // end of onCreate.
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);

        //Seteo un clickListener para cada ítem de mi RecyclerView
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // One span makes the GridLayoutManager behave as a vertical single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        //Seteo el adaptador del RecyclerView (Lista)
        mRecyclerView.setAdapter(mRecyclerAdapter);

        //Método que carga la lista de palabras
        prepareWordsList();
    }

    //Guarda los datos del ítem presionado y abre el detalle
    @Override
    public void itemClicked(View view, int position) {
        // Relies on the adapter passing a valid index into wordsList.
        Word currentWord = wordsList.get(position);

        int titulo = currentWord.getTitulo();
        int cantidad = currentWord.getCantidad();
        int series = currentWord.getSeries();
        String cantidad_a = currentWord.getCantidad_a();
        String series_a = currentWord.getSeries_a();
        String gif = currentWord.getGif();
        String video = currentWord.getVideo();
        int texto = currentWord.getTexto();

        // Writes eight fixed keys, four as ints and four as Strings; a second tap replaces the
        // first selection entirely.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto", texto);
        // Synchronous commit guarantees the detail screen, launched next, can read these values.
        mEditor.commit();

        // Only the target class is set; the selected exercise travels through the preferences
        // written above, not the intent.
        Intent goToDetailActivity = new Intent(getApplication(), DetailRAct.class);
        startActivity(goToDetailActivity);

    }

    //Creo un método para pre llenar el array de objetos "Word"
    private void prepareWordsList(){

        // The first and thirteenth entries here are the same Words as the first and last of the
        // three-exercise routine, built with identical arguments.
        Word word0 = new Word("zo6UENcKIsg", R.string.trx_01, R.string.trx_01, Gifs.trx_01, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word0);

        Word word1 = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06, Gifs.trx_06, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word1);

        Word word2 = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.trx_07, Gifs.trx_07, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word2);

        Word word3 = new Word("puC1GZkIyxA", R.string.trx_08, R.string.trx_08, Gifs.trx_08, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word3);

        Word word4 = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.trx_09, Gifs.trx_09, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word4);

        Word word5 = new Word("X4llxIUyG6s", R.string.trx_10, R.string.trx_10, Gifs.trx_10, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word5);

        Word word6 = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.trx_11, Gifs.trx_11, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word6);

        Word word7 = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word7);

        Word word8 = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word8);

        Word word9 = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15, Gifs.trx_15, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word9);

        Word word10 = new Word("66fminpAxmw", R.string.trx_20, R.string.trx_20, Gifs.trx_20, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word10);

        // All thirteen entries share the texts "15" and "1" and the same hint resources, differing
        // only in the id string, the string resource and the Gifs field.
        Word word11 = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.trx_21, Gifs.trx_21, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word11);

        Word word12 = new Word("UzcNo31MqDY", R.string.trx_26, R.string.trx_26, Gifs.trx_26, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word12);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Chosen each time the options menu is created: main_pro when any subscription flag is
        // true, otherwise main.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)||getSubscribeItemValueFromPref(SubsActivity.biyearlyId)||getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }

    //Método para generar la acción del menú al presionar sobre un item
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sharing consumes the event by returning true; the gold and other-apps branches do not
        // return and continue through the checks below to super.
        if (id == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(shareIntent, "Share with"));
            return true;
        }

        // Opens the subscription screen, which owns the monthly, biyearly and yearly ids read in
        // this class.
        if (id == R.id.action_versiongold) {
            Intent subsIntent = new Intent(this, SubsActivity.class);
            startActivity(subsIntent);
        }

        if (id == R.id.otrasapps) {
            Intent goToWebsiteIntent = new Intent(Intent.ACTION_VIEW);
            goToWebsiteIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(goToWebsiteIntent);
        }

        // Handles the toolbar's up arrow enabled in onCreate by finishing the activity.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //publicidad
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Checked for null because a pause can occur before the posted banner load runs.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        // super.onResume runs first here, while onPause and onDestroy call super after handling
        // the banner.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the banner's resources; nothing to release if loadBanner never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    private void loadBanner() {
        // Each call creates a new AdView and clears the container first, so at most one banner is
        // attached.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Must be applied before loadAd below; the size depends on the container width measured
        // after layout.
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

        // Reads the measured width, which is 0 if layout has not yet happened.
        float adWidthPixels = adContainerView.getWidth();

        // A zero width means the container was not measured, so the display width in pixels is
        // used instead, for example 1440 px.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Divides by density and truncates to dp: 1440 px at density 3.5 gives about 411.4, stored
        // as 411.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK returns an anchored adaptive banner size for that width in the current screen
        // orientation, choosing the height itself.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
