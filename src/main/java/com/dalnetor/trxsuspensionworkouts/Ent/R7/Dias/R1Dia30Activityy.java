/*
 * Shows one routine day as a single-column list of 26 exercises, with a header (routine title,
 * exercise count, routine image), a toolbar and an optional adaptive banner ad. onCreate wires the
 * RecyclerView to AdapterRutina over wordsList and then fills that list in prepareWordsList. A tap
 * on a row comes back through itemClicked, which copies that row's Word fields into the "spWords"
 * preferences and then opens DetailRAct. Subscription flags are read from the PREF_FILE
 * preferences: the monthly flag alone decides whether the banner container is shown, while any of
 * three flags selects the pro menu. The ad view only exists once the posted loadBanner has run, so
 * the lifecycle overrides null-check it before forwarding pause, resume and destroy.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R7.Dias;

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

public class R1Dia30Activityy extends AppCompatActivity implements AdapterRutina.ClickListener {

    private Toolbar mToolBar;
    private final static String TAG = "MyActivity";
    /**
     * Stays null until loadBanner runs after the first layout pass; every lifecycle method checks
     * for that.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    TextView t_level, t_nEjercicios;
    AdapterRutina mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    /**
     * Reused on each tap; it always edits the "spWords" file, never PREF_FILE.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * The same list object is handed to the adapter and filled afterwards; a row's position is
     * used directly as an index into it.
     */
    private List<Word> wordsList;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Nombre archivo (preferencias) con los datos alamacenados
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is private mode, and the application context is used so the preferences are not tied
     * to this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a missing entry counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }

    public void saveSubscribeItemValueToPref(String itemId, boolean hasSubscribed) {
        // commit writes synchronously, so the flag is stored by the time this returns.
        getPreferenceEditObject().putBoolean(itemId, hasSubscribed).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);
        t_level = (TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.rutina7);
        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // Typed in by hand; it matches the 26 entries that prepareWordsList adds and must be
        // edited whenever that list changes.
        t_nEjercicios.setText("26");
        ImageView imgR = (ImageView) findViewById(R.id.image);
        imgR.setImageResource(R.drawable.rutina_7);
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here, while onCreateOptionsMenu also checks the
        // biyearly and yearly flags.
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
                        loadBanner();
                    }
                });
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // The action bar exists because the toolbar was installed on the line above; the home
        // arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.dia30);
        // A separate file from PREF_FILE that serves as the hand-off store for the tapped
        // exercise.
        mSharedPreferences = getSharedPreferences("spWords", 0);
        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 lays the grid out as one item per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Runs after setAdapter and calls no notify method, so the rows come from whatever the
        // adapter reads from the shared list when it is first laid out.
        prepareWordsList();
    }

    @Override
    public void itemClicked(View view, int position) {
        // Throws if position is outside 0 to 25, the range filled by prepareWordsList.
        Word word = wordsList.get(position);
        final int titulo = word.getTitulo();
        final int cantidad = word.getCantidad();
        final int series = word.getSeries();
        final String cantidad_a = word.getCantidad_a();
        final String series_a = word.getSeries_a();
        final String gif = word.getGif();
        final String video = word.getVideo();

        final int texto = word.getTexto();

        // Every field is written under a fixed key, so each tap overwrites the values from the
        // previous tap.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video",video);
        mEditor.putInt("texto", texto);
        // commit, rather than apply, finishes the write before DetailRAct is started on the next
        // lines.
        mEditor.commit();
        Intent intent = new Intent(getApplication(), DetailRAct.class);
        startActivity(intent);

    }

    private void prepareWordsList() {
        // Each entry takes a string, the same title resource twice, a Gifs constant, the reps hint
        // with "15" and the series hint with "1"; only the first string and the resources differ
        // from row to row.
        Word word = new Word("zo6UENcKIsg", R.string.trx_01, R.string.trx_01,  Gifs.trx_01,R.string.hint_reps , "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.trx_02, Gifs.trx_02 ,R.string.hint_reps , "15", R.string.hint_series,  "1");
        wordsList.add(word);
        word = new Word("71elshiqis0", R.string.trx_03, R.string.trx_03,  Gifs.trx_03 ,R.string.hint_reps , "15", R.string.hint_series,  "1");
        wordsList.add(word);
        word = new Word("YydaGr2-88o", R.string.trx_04, R.string.trx_04, Gifs.trx_04 ,R.string.hint_reps , "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("Le_HtGd7_SU", R.string.trx_05, R.string.trx_05, Gifs.trx_05 ,R.string.hint_reps , "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06,  Gifs.trx_06 ,R.string.hint_reps , "15", R.string.hint_series,  "1");
        wordsList.add(word);
        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.trx_07, Gifs.trx_07 ,R.string.hint_reps , "15", R.string.hint_series,  "1");
        wordsList.add(word);
        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.trx_08,Gifs.trx_08 , R.string.hint_reps ,"15", R.string.hint_series,  "1");
        wordsList.add(word);
        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.trx_09, Gifs.trx_09 ,R.string.hint_reps , "15", R.string.hint_series,  "1");
        wordsList.add(word);
        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.trx_10,Gifs.trx_10 , R.string.hint_reps ,"15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.trx_11, Gifs.trx_11 , R.string.hint_reps ,"15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.hint_reps ,"15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13,  Gifs.trx_13 ,R.string.hint_reps , "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14 ,R.string.hint_reps , "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15, Gifs.trx_15 , R.string.hint_reps , "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16 ,R.string.hint_reps ,"15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17,Gifs.trx_17 , R.string.hint_reps , "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18, Gifs.trx_18 ,R.string.hint_reps ,"15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("IOi_UpRf5a4", R.string.trx_19, R.string.trx_19,  Gifs.trx_19, R.string.hint_reps , "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("66fminpAxmw", R.string.trx_20, R.string.trx_20, Gifs.trx_20 ,R.string.hint_reps , "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.trx_21,Gifs.trx_21 , R.string.hint_reps , "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22 ,R.string.hint_reps ,"15", R.string.hint_series,  "1");
        wordsList.add(word);
        word = new Word("jgL64QfouPQ", R.string.trx_23, R.string.trx_23, Gifs.trx_23 ,R.string.hint_reps , "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24 ,R.string.hint_reps ,"15", R.string.hint_series,  "1");
        wordsList.add(word);
        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.trx_25, Gifs.trx_25, R.string.hint_reps ,"15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.trx_26, Gifs.trx_26, R.string.hint_reps , "15", R.string.hint_series,"1");
        wordsList.add(word);



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Con éste if compruebo si el usuario tiene alguna suscripción activa (versión Pro) y según el resultado se infla uno u otro menú.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ||
                getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ||
                getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            // The pro menu is chosen when any one of the three subscription flags is true; all
            // three must be false for the regular menu.
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();



        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // An implicit send intent wrapped in a chooser, so the user picks the app that
            // receives the plain-text link.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
            // Returns right away, so the later id checks are skipped for this item.
            return true;

        }

        // This branch and the next one do not return, so control falls through to the home check
        // and then to super.
        if (id == R.id.action_versiongold) {
            // Si el usuario selecciona la opcion "Compra Versión Profesional" del menu, que le lleve a la pantalla de suscripciones
            startActivity(new Intent(this, SubsActivity.class));
        }if (id == R.id.otrasapps) {
            Intent otrasapps = new Intent(Intent.ACTION_VIEW);
            otrasapps.setData(Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
            startActivity(otrasapps);

        }
        // The toolbar's up arrow only closes this activity and does not start a parent activity.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }

        // Also reached after the subscription and other-apps items have started their activities.
        return super.onOptionsItemSelected(item);
    }


    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Paused before super.onPause so the ad stops while the activity is still in a known
        // state.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        // Resumed after super.onResume, the reverse order of onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the ad view's resources before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The unit id has to be set before loadAd is called below.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Clearing the container first means a repeated call leaves only the newest ad view in it.
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size depends on the container's laid-out width, which is why loadBanner is posted
        // from onCreate rather than called there.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // An empty request with default settings; the test-device configuration set in onCreate
        // still applies to it.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Zero when the container has not been laid out or is gone, which triggers the
        // full-screen-width fallback below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: for example, 1080 px at density 2.75 gives 392.7,
        // which becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored banner size for that dp width in the current orientation, with the
        // height chosen by the ads library.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
