/*
 * Shows one fixed workout routine as a single-column list of nine exercises and hands the tapped
 * exercise to DetailRAct. onCreate sets the header, configures the Mobile Ads SDK, decides banner
 * visibility from a stored subscription flag, wires the toolbar and RecyclerView, then fills
 * wordsList. A tap in AdapterRutina calls itemClicked, which copies that Word's fields into the
 * "spWords" preferences before starting DetailRAct. The banner is built later in loadBanner and
 * sized by getAdSize. The lifecycle overrides pause, resume and destroy the banner once it exists.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6.Rutinas;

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

public class R4M6Activity extends AppCompatActivity
        implements AdapterRutina.ClickListener {

    /**
     * Preference file holding subscription flags as booleans. Both helpers below open it through
     * the application context, so any screen using this name reads the same file.
     */
    public final static String PREF_FILE= "MyPrfTRX";
    TextView t_level,t_nEjercicios;

    //ADS CODE MOBILE
    private static final String TAG = "MyActivity";

    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID ="ca-app-pub-0000000000000000/0000000000";

    // getting preference object
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, the same mode the "spWords" file uses in onCreate.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // getting Editor object to edit in editor
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
        return editor;
    }

    // get Boolean value through key
    public boolean getSubscribeItemValueFromPref(String subscribeItemKey) {

        // An absent key reads as false. Until a flag is saved, the user is treated as
        // unsubscribed: the banner container stays visible and the plain menu is inflated.
        return getPreferenceObject().getBoolean(subscribeItemKey, false);
    }

    // save boolean value to respective key
    public void saveSubscribeItemValueToPref(String subscribeItemKey, boolean subscribeItemValue) {

        // commit() writes synchronously and returns only after the value is stored, so a read
        // right after sees it.
        getPreferenceEditObject().putBoolean(subscribeItemKey,subscribeItemValue).commit();
    }

    private Context mContext;
    private Toolbar mToolBar;
    /**
     * Assigned in onCreate to the separate "spWords" file, which carries the selected exercise
     * rather than subscription flags.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Backing list given to AdapterRutina at construction. itemClicked indexes it by the adapter
     * position, so its order must match the order of the rows.
     */
    private List<Word> wordsList;
    private RecyclerView mRecyclerView;
    AdapterRutina mRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);
        t_level = findViewById ( R.id.t_level );
        t_level.setText(R.string.musculo_7);

        t_nEjercicios = findViewById ( R.id.t_nEjercicios );
        // Fixed text, not computed from wordsList. It matches the nine entries added in
        // prepareWordsList and has to be edited by hand if that list changes.
        t_nEjercicios.setText("9");

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.rutina_5);

        ///////////////ADS////////////////////////
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(R4M6Activity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }

        });
        // Requests from devices in this list are served as test ads. The configuration applies to
        // ad requests made after this call, including the one in loadBanner.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly key is consulted here; onCreateOptionsMenu also checks the biyearly and
        // yearly keys.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // loadBanner is queued on the UI thread instead of called directly, so it runs after
        // onCreate returns, when the container may have been measured. If the width is still 0,
        // getAdSize falls back to the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        //////////////////////////////////////////////////////////
        mToolBar = (Toolbar)findViewById(R.id.toolbar);
        // setSupportActionBar must run before getSupportActionBar, which would otherwise not
        // return this toolbar.
        setSupportActionBar(mToolBar);

        // habilitar up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.rutinas4);

        // se asigna referencia
        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<Word>();
        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        //ADAPTADOR personalizado
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // se crea layout manager
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(R4M6Activity.this, 1);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(mRecyclerAdapter);

        //mostrar Palabas
        prepareWordsList();

    }

    public void itemClicked(View view, int position) {

        // position comes from AdapterRutina; an index outside wordsList throws
        // IndexOutOfBoundsException.
        Word word = wordsList.get(position);

        int titulo      = word.getTitulo();
        int cantidad    = word.getCantidad();
        int series      = word.getSeries();
        String cantidad_a    = word.getCantidad_a();
        String series_a     = word.getSeries_a();
        String gif          = word.getGif();
        String video        = word.getVideo();
        int texto       = word.getTexto();

        // All eight values go into one editor and a single commit(), which writes synchronously.
        // The file therefore holds the complete selection before DetailRAct is started. Readers
        // must use the same "spWords" file and these exact keys.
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

        startActivity(new Intent(getApplication(), DetailRAct.class));
    }

    private void prepareWordsList()
    {
        // Each entry passes a video string, a title string resource repeated twice, its matching
        // Gifs constant, the reps hint with "18", and the series hint with a series string. Here
        // the second, sixth and eighth entries use "2" and the rest "1".
        Word word = new Word("S8EtXsz4uhk", R.string.trx_02,R.string.trx_02,Gifs.trx_02,R.string.hint_reps,"18", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("71elshiqis0", R.string.trx_03,R.string.trx_03,Gifs.trx_03,R.string.hint_reps,"18", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13,R.string.trx_13,Gifs.trx_13,R.string.hint_reps,"18", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14,R.string.trx_14,Gifs.trx_14,R.string.hint_reps,"18", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("1KuN8DEI60E", R.string.trx_16,R.string.trx_16,Gifs.trx_16,R.string.hint_reps,"18", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("bbwHnc35guY", R.string.trx_17,R.string.trx_17,Gifs.trx_17,R.string.hint_reps,"18", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("wh105gSfmVI", R.string.trx_18,R.string.trx_18,Gifs.trx_18,R.string.hint_reps,"18", R.string.hint_series, "1");
        wordsList.add(word);

        word = new Word("llKOsz8iqDg", R.string.trx_22,R.string.trx_22,Gifs.trx_22,R.string.hint_reps,"18", R.string.hint_series, "2");
        wordsList.add(word);

        word = new Word("PpHk_idgmws", R.string.trx_24,R.string.trx_24,Gifs.trx_24,R.string.hint_reps,"18", R.string.hint_series, "1");
        wordsList.add(word);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // esta linea pone el menu en la barra de nav
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)||getSubscribeItemValueFromPref(SubsActivity.biyearlyId)||getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }else {

            getMenuInflater().inflate(R.menu.main, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Sharing sends plain text through the system chooser and consumes the event.
        if (id == R.id.action_share) {

            Intent sendIntent = new Intent();
            sendIntent.setAction ( Intent.ACTION_SEND);
            sendIntent.setType ("text/plain");
            sendIntent.putExtra ( Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity ( Intent.createChooser ( sendIntent,"Share with" ) );

            return true;

        }
        // This branch and the next start an activity without returning, so control continues to
        // the later checks and ends in super.onOptionsItemSelected.
        if (id == R.id.action_versiongold) {
            startActivity (new Intent(this, SubsActivity.class ));

        }
        if (id == R.id.otrasapps) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData
                    (Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        }

        // The Up button just finishes this activity, returning to whatever is below it on the back
        // stack.
        if (item.getItemId() == android.R.id.home) {

            // navegabilidad Up
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // first. Here the ad is paused before the superclass call.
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

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // The ad view is destroyed before the activity's own teardown in super.onDestroy.
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // A new AdView is created on every call and replaces any children of the container, so the
        // container holds one banner at a time.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get an ad size according to orientation and the width of the ad container.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Both the unit ID and the adaptive size are applied to the view before this load request.
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size from the ad container view. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() is in pixels and is 0 before layout, or when the container is GONE, as it is
        // when the monthly flag is set.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive API takes width in dp. A 1080 px container at density 2.75 gives 1080 /
        // 2.75 = 392.7, which the cast truncates to 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
