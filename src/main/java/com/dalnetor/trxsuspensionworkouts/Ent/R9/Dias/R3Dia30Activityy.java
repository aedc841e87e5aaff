/*
 * Shows a fixed list of 26 exercise entries in a single-column RecyclerView. When a row is tapped,
 * it writes that entry's fields into the "spWords" preferences file and then starts DetailRAct.
 * Subscription flags read from the "MyPrfTRX" file decide whether the banner container is visible
 * and which options menu is inflated. The banner is created only in a runnable posted after
 * onCreate, so the container's width can be measured for an adaptive size. The AdView it creates
 * is then paused, resumed and destroyed along with the activity lifecycle.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R9.Dias;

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
 * Registers itself as the adapter's click listener, so taps on rows arrive in itemClicked with the
 * tapped position.
 */
public class R3Dia30Activityy extends AppCompatActivity implements AdapterRutina.ClickListener{

    private Toolbar mToolBar;
    private Context mContext;
    /**
     * Name of the preferences file holding the subscription flags; the helpers below open it with
     * mode 0, which is MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Handed to the adapter while still empty and filled afterwards by prepareWordsList;
     * itemClicked indexes it with the clicked position, so its order must match the displayed
     * rows.
     */
    private List<Word> wordsList;
    AdapterRutina mRecyclerAdapter;
    private static final String TAG ="MyActivity" ;
    TextView t_level, t_nEjercicios;
    private RecyclerView mRecyclerView;

    /**
     * A separate "spWords" file, used only to pass the tapped entry's fields to the detail screen,
     * distinct from PREF_FILE.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Each call opens a new editor, so separate calls do not share pending edits.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    // Banners ads
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Ad unit identifier given to every AdView built in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = (TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.rutina9);

        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // This count is a literal and is not derived from wordsList; it agrees with the 26 entries
        // added in prepareWordsList, so both must change together.
        t_nEjercicios.setText("26");

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.rutina_9);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts SDK initialization with an empty completion callback; nothing here waits for it
        // before the banner request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Marks the listed device ID as a test device for ad requests; it is applied here, before
        // the posted loadBanner can run.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        //AdView de Banner abajo
        adContainerView = findViewById(R.id.ad_view_container);

        //Verifica si es ProVersión, {Si es Pro, elimina la vista del Banner}
        boolean monthly = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Only the monthly flag is checked here, while the options menu also checks the biyearly
        // and yearly flags. Hiding the container with GONE does not stop the unconditional post
        // below, so loadBanner still runs either way.
        if (monthly == true) {
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        //AdView de Banner abajo

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // If the container is GONE its width stays 0, and getAdSize then falls back to the
                // full screen width.
                loadBanner();
            }
        });

        // Crear la Toolbar
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // setSupportActionBar was just called, so the action bar exists here; taps on the up arrow
        // arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.dia30);

        mSharedPreferences = getSharedPreferences("spWords",MODE_PRIVATE);

        // Crear la lista
        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        // The listener is set before setAdapter, so clicks on the first bound rows already reach
        // itemClicked.
        mRecyclerAdapter.setListener(R3Dia30Activityy.this);

        // Configurar el Recyclerview
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 lays the rows out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Llenar la lista con los datos
        prepareWordsList();

    }

    @Override
    public void itemClicked(View view, int position) {
        // The position indexes wordsList directly, which relies on the list and the adapter's rows
        // lining up one to one.
        Word currentWord = wordsList.get(position);

        int wordTitulo = currentWord.getTitulo();
        int wordCantidad = currentWord.getCantidad();
        int wordSeries = currentWord.getSeries();

        String wordCantidad_a = currentWord.getCantidad_a();
        String wordSeries_a = currentWord.getSeries_a();

        String wordGif = currentWord.getGif();
        String wordVideo = currentWord.getVideo();
        int wordTexto = currentWord.getTexto();

        // A fresh editor is used for each click, and all eight keys are overwritten, so no field
        // from a previously tapped entry is left behind.
        mEditor = mSharedPreferences.edit();

        mEditor.putInt("titulo", wordTitulo);
        mEditor.putInt("cantidad", wordCantidad);
        mEditor.putInt("series", wordSeries);

        mEditor.putString("cantidad_a", wordCantidad_a);
        mEditor.putString("series_a", wordSeries_a);

        mEditor.putString("gif", wordGif);
        mEditor.putString("video", wordVideo);
        mEditor.putInt("texto", wordTexto);
        // commit writes synchronously, so the values are stored before the next activity is
        // started.
        mEditor.commit();
        // The intent carries no extras; the detail screen is given only the preference values
        // written just above.
        startActivity(new Intent(getApplication(),DetailRAct.class));
    }


    /**
     * Adds the rows in display order. Each entry repeats the same trx string id in the second and
     * third arguments and ends with the same hint and value pairs, "15" and "1".
     */
    private void prepareWordsList() {
        Word word = new Word("zo6UENcKIsg", R.string.trx_01, R.string.trx_01,
                Gifs.trx_01, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.trx_02,
                Gifs.trx_02, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("71elshiqis0", R.string.trx_03, R.string.trx_03,
                Gifs.trx_03, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("YydaGr2-88o", R.string.trx_04, R.string.trx_04,
                Gifs.trx_04, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("Le_HtGd7_SU", R.string.trx_05, R.string.trx_05,
                Gifs.trx_05, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06,
                Gifs.trx_06, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.trx_07,
                Gifs.trx_07, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.trx_08,
                Gifs.trx_08, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.trx_09,
                Gifs.trx_09, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.trx_10,
                Gifs.trx_10, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.trx_11,
                Gifs.trx_11, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12,
                Gifs.trx_12, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13,
                Gifs.trx_13, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14,
                Gifs.trx_14, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15,
                Gifs.trx_15, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16,
                Gifs.trx_16, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17,
                Gifs.trx_17, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18,
                Gifs.trx_18, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("IOi_UpRf5a4", R.string.trx_19, R.string.trx_19,
                Gifs.trx_19, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("66fminpAxmw", R.string.trx_20, R.string.trx_20,
                Gifs.trx_20, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.trx_21,
                Gifs.trx_21, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22,
                Gifs.trx_22, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("jgL64QfouPQ", R.string.trx_23, R.string.trx_23,
                Gifs.trx_23, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24,
                Gifs.trx_24, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.trx_25,
                Gifs.trx_25, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.trx_26,
                Gifs.trx_26, R.string.hint_reps, "15", R.string.hint_series, "1");
        // This is the last of the 26 entries; adding or removing rows here also means updating the
        // literal count set in onCreate.
        wordsList.add(word);



    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any one of the three subscription flags selects the pro menu; when none is set or
        // stored, the default menu is inflated.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) || getSubscribeItemValueFromPref(SubsActivity.yearlyId) ) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.main, menu);
        }
        // Returning true makes the inflated menu visible.
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.action_share) {

            // Sends plain text through a chooser, so the user picks the receiving app each time.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
            return true;

        } else if(item.getItemId() == R.id.action_versiongold){

            Intent subsIntent = new Intent(R3Dia30Activityy.this,SubsActivity.class);
            R3Dia30Activityy.this.startActivity(subsIntent);

        }
        else if(item.getItemId() == R.id.otrasapps){
            // Opens the URI in whichever app handles ACTION_VIEW for it.
            Intent viewIntent =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(viewIntent);
        }

        // Home is the up arrow enabled in onCreate; finish closes this activity and returns to the
        // previous one in the back stack.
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
        // adView stays null until the posted loadBanner has run, so a pause before then skips this
        // call.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // super.onResume runs first, and the ad resumes only after the activity itself has
        // resumed, the reverse of the order in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy, while the activity is still valid.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /** Loads a banner ad. */
    private void loadBanner() {
        // A new AdView is built on each call. removeAllViews clears anything already in the
        // container, so only this banner stays attached.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size has to be set before loadAd; it is computed from the container width as it is
        // measured at this moment.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // getMetrics fills the passed object in place with the display's size and density.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // This variable holds the display density, not a width. It is the
        // divisor that converts pixels to dp below.
        float density = outMetrics.density;

        // This is the container's laid-out width in pixels; it is 0 if the container is GONE or
        // has not yet been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The pixel width is turned into dp. For example, 1080 px at density 2.75 gives 1080 /
        // 2.75 ≈ 392.7, which truncates to 392.
        int adWidth = (int) (adWidthPixels / density);
        // The anchored adaptive size uses this dp width and the current orientation to choose the
        // banner's height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
