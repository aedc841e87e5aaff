/*
 * Shows one fixed workout routine as a single-column list of six exercises, with a banner ad
 * unless the monthly subscription flag is set. onCreate fills the header, sets up ads, the toolbar
 * and the RecyclerView, then fills the list through prepareWordsList. AdapterRutina calls back
 * into itemClicked, which saves the chosen exercise's fields to the "spWords" preferences and
 * opens DetailRAct. Subscription flags are read as booleans from the "MyPrfTRX" preferences file,
 * both to hide the ad container and to choose which options menu to inflate. The banner is built
 * only after the container has been laid out, and the lifecycle overrides pause, resume and
 * destroy it once it exists.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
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

public class Rutina2R4Activity extends AppCompatActivity implements AdapterRutina.ClickListener {

    public static final String PREF_FILE = "MyPrfTRX";

    TextView t_level, t_nEjercicios;

    private static final String TAG = "MyActivity";
    private Context mContext;
    private Toolbar mToolBar;
    AdapterRutina mRecyclerAdapter;
    private AdView adView;
    private FrameLayout adContainerView;

    private RecyclerView mRecyclerView;
    private List<Word> wordsList;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Gestionar {@link SharedPreferences} *
     */
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; the SharedPreferences are looked up again on every call
        // rather than cached in a field.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
        return editor;
    }

    /**
     * Returns false when the key has never been written, so a user with no stored flag is treated
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String sid) {
        return getPreferenceObject().getBoolean(sid, false);
    }

    public void saveSubscribeItemValueToPref(String sId, boolean value) {
        // commit() writes synchronously and returns whether the write succeeded; that result is
        // ignored here.
        getPreferenceEditObject().putBoolean(sId, value).commit();
    }
    /**
     * terminar de Gestionar {@link SharedPreferences} *
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = (TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.rutina2);

        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // Hard-coded count that matches the six entries added in prepareWordsList; it must be
        // changed by hand whenever entries are added or removed.
        t_nEjercicios.setText("6");

        ImageView imageview_rutina = (ImageView)findViewById(R.id.image);
        imageview_rutina.setImageResource(R.drawable.rutina_2);

        // Publicidad ========================================================

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing in this screen waits for initialization to
        // finish before loadBanner requests an ad.
        MobileAds.initialize(Rutina2R4Activity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Devices whose id is in this list receive test ads instead of live ones; the
        // configuration applies to the SDK as a whole, not just to this screen.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Hide the ad container for monthly subscribers.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly key is checked here, while onCreateOptionsMenu also checks the biyearly
        // and yearly keys; the banner is still posted below in either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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
                        // Runs on the UI thread after the queued layout pass, so getAdSize can
                        // read the container's measured width.
                        loadBanner();
                    }
                });

        // =======================================================================
                // Sets the Toolbar
                mToolBar = (Toolbar)findViewById(R.id.toolbar);
                setSupportActionBar(mToolBar);
                // getSupportActionBar() is non-null here only because setSupportActionBar ran on
                // the line before; reordering these would throw a NullPointerException.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(R.string.rutinas4);
        // Getting SharedPreferences From Current Context Which Will Be Used  *
        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);

        // Initializing Word List  *
        wordsList = new ArrayList<>();

        // Initializing Recycler View  *
        mRecyclerView = findViewById(R.id.reciclador);

        // Initializing Recycler-Adapter  *
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);

        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip relaying itself out on updates.
        mRecyclerView.setHasFixedSize(true);
        // Registers this activity so AdapterRutina routes taps to itemClicked with the tapped
        // position.
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // One column makes the GridLayoutManager behave as a vertical list; raising this number
        // lays the exercises out as a grid.
        int gridcolumn = 1;
        // GridLayout Para columnas  *
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, gridcolumn));

        // Setting Adapter With RecyclerView  *
        mRecyclerView.setAdapter(mRecyclerAdapter);

        //Calling Method To Fill The List!  *
        prepareWordsList();
    }


    /** OnItem-Recycler */
    @Override
    public void itemClicked(View view, int position) {
        // position indexes the same wordsList handed to the adapter, so it must fall within the
        // entries added by prepareWordsList.
        Word currentWord = wordsList.get(position);

        int titulo = currentWord.getTitulo();
        int cantidad = currentWord.getCantidad();
        int series = currentWord.getSeries();
        String cantidad_a = currentWord.getCantidad_a();
        String series_a = currentWord.getSeries_a();
        String gif = currentWord.getGif();
        String video = currentWord.getVideo();
        int texto = currentWord.getTexto();

        // Every field of the tapped exercise goes under a fixed key in the "spWords" file, so each
        // click overwrites the previous selection and only the last one is kept.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto", texto);
        // commit() writes synchronously, so the values are already stored when DetailRAct is
        // started on the next lines.
        mEditor.commit();

        // The intent carries no extras; the selected exercise reaches the next screen only through
        // the preferences written above.
        Intent i = new Intent(getApplication(), DetailRAct.class);
        startActivity(i);
    }

    /**
     * Preparar Recycler View  *
     */
    private void prepareWordsList() {

        // Entries appear in the list in the order they are added here. Each Word takes a leading
        // string, the same string resource twice, a Gifs value, then R.string.hint_reps followed
        // by a count string and R.string.hint_series followed by another. In this routine every
        // series string is "4", and the count is "15" for the first three entries and "20" for the
        // last three.
        Word word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15", R.string.hint_series, "4");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "15", R.string.hint_series, "4");
        wordsList.add(word);

        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22, R.string.hint_reps, "15", R.string.hint_series, "4");
        wordsList.add(word);

        word = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.trx_11, Gifs.trx_11, R.string.hint_reps, "20", R.string.hint_series, "4");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.hint_reps, "20", R.string.hint_series, "4");
        wordsList.add(word);

        // Same leading string, resource and gif as the second entry, but with a count of "20"
        // instead of "15".
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "20", R.string.hint_series, "4");
        wordsList.add(word);
    }

    /**
     * Menú  *
     */
    @Override
    public boolean onCreateOptionsMenu(Menu men) {
        // A true flag for any of the three subscription keys selects main_pro; with no stored
        // flags every lookup returns false and main is inflated.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) || getSubscribeItemValueFromPref(SubsActivity.biyearlyId)
                || getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            MenuInflater inf_g = getMenuInflater();
            inf_g.inflate(R.menu.main_pro, men);
        } else {
            MenuInflater inf = getMenuInflater();
            inf.inflate(R.menu.main, men);
        }
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Share sends plain text through ACTION_SEND wrapped in a chooser, and consumes the event.
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
            return true;
        }
        // This branch and the next have no return, so after starting the activity control falls
        // through the remaining checks to super.onOptionsItemSelected.
        if (id == R.id.action_versiongold) {
            // Gestionar suscripciones  *
            Intent i = new Intent(this, SubsActivity.class);
            startActivity(i);
        }

        if (id == R.id.otrasapps) {
            Intent otherAppsIntent = new Intent(Intent.ACTION_VIEW);
            otherAppsIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(otherAppsIntent);
        }

        // The up arrow enabled in onCreate arrives as android.R.id.home and simply finishes this
        // activity.
        if (item.getItemId() == android.R.id.home) {
            Log.i(("ActionBar"), "Atrás!");
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Gestión de publicidad: Carga el adView y pausa/inicia/destruye con el ciclo de vida  *
     */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so lifecycle callbacks can arrive
        // before the banner exists.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity after the ad view has paused.
     * The app page is resumed and we can then resume the ad.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed. Clean up any references to the
     * banner adView and destroy it.
     */
    @Override
    public void onDestroy() {
        // Releases the banner's resources before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Gestión de publicidad: Estas son las constantes llamadas por publicidad  *
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Gestión de publicidad: Este método carga el adView  *
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // A new AdView is created on each call; removeAllViews below drops any view the container
        // held before.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        AdSize adSize = getAdSize();
        // The ad size has to be set before loadAd is called on the view.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determine the size of ads to be shown.
     * @return the AdSize of the ad.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels from layout; it is 0 if the container has not been measured yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, because the adaptive size call takes a width in dp; for example,
        // 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner height that fits this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
}
