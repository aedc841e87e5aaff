/*
 * Lists a fixed fourteen-card workout routine in one column, with an adaptive banner and a toolbar
 * menu. The routine is the same seven exercises added twice in a row, each with reps "15" and
 * series "1". onCreate sets the header texts and image, asks for a banner once the container is
 * laid out, installs the toolbar and fills the list. A tap writes the chosen exercise into the
 * "spWords" preferences before DetailRAct is started. Subscription booleans stored in "MyPrfTRX"
 * choose between the ad-free and normal presentation.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas;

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
 * Being the adapter's ClickListener routes every card tap to itemClicked with the adapter
 * position.
 */
public class R7M2Activity extends AppCompatActivity implements AdapterRutina.ClickListener{
    private static final String TAG = "MyActivity";
    private Context mContext;
    AdapterRutina mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Display order of the cards; because the same seven exercises are appended twice, positions p
     * and p + 7 hold equal field values for p from 0 to 6.
     */
    private List<Word> wordsList;
    /**
     * Subscription flags live in this file, apart from the "spWords" file that carries the
     * selected exercise.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    TextView t_level, t_nEjercicios;

    private Toolbar mToolBar;


    /**
     * Mode 0 is MODE_PRIVATE, and the file is opened through the application context.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens the file and returns a new Editor; changes need commit or apply on that
     * editor.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Defaults to false, so an absent key behaves the same as an explicit "not subscribed".
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        boolean state = pref.getBoolean(key, false);
        return state;

    }

    /**
     * The chained commit() blocks until the boolean has been written.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }

    /* Banner */
    private FrameLayout adContainerView;

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Null until the posted loadBanner runs, which happens only after onCreate has returned and
     * layout has taken place.
     */
    private AdView adView;


    /**
     * findViewById calls depend on setContentView having run first. The list object given to the
     * adapter is the one prepareWordsList appends to at the end of this method.
     */
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);
        t_level=(TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.musculo_2);
        t_nEjercicios=(TextView) findViewById(R.id.t_nEjercicios);
        // Fixed text equal to the fourteen entries prepareWordsList adds.
        t_nEjercicios.setText("14");
        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.rutina_2);

        //Banner
// Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization is started, but its listener does nothing, so the banner request does not
        // wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override

            public void onInitializationComplete(InitializationStatus initializationStatus) {

            } // End onInitializationComplete .

        }); // End MobileAds.initialize( .


        MobileAds.setRequestConfiguration(

                new RequestConfiguration.Builder()

                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))

                        .build());


        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the banner container when the monthly flag is true; otherwise the container is
        // visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

            adContainerView.setVisibility(View.GONE);

        }else {

            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Posting delays this until after layout, so the container's width is known. If
                // the container is GONE its width is 0, and getAdSize substitutes the screen
                // width.
                loadBanner();
            }
        });
        /*END Banner */

        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);

        // getSupportActionBar returns the toolbar installed by setSupportActionBar on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Title for this routine; the header level text and image are the same as in the
        // seven-card variant.
        getSupportActionBar().setTitle(R.string.rutinas7);

        // "spWords" is the hand-off file that itemClicked writes before starting DetailRAct.
        mSharedPreferences = getSharedPreferences("spWords",0);

        wordsList = new ArrayList<>();

        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);

        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Span count 1 gives a single column, so the list behaves like a vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(R7M2Activity.this,1));

        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();


    }//End protected void onCreate (Bundle savedInstanceState) {

    @Override
    public void itemClicked(View view, int position) {
        // Indexes wordsList directly by adapter position; any position outside 0 to 13 throws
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



        // A fresh editor per tap; the eight keys are overwritten each time, keeping only the
        // latest exercise.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto", texto);
        // Synchronous commit, so the eight values are written before the detail activity is
        // launched.
        mEditor.commit();

        Intent i = new Intent(getApplication(), DetailRAct.class);
        startActivity(i);
    }

    private void prepareWordsList() {
        // Fourteen entries with series "1": the block of seven starting here is repeated unchanged
        // from the eighth entry on.
        Word word = new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06, Gifs.trx_06, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.trx_02, Gifs.trx_02, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        // Start of the second pass over the same seven exercises, in the same order as the first.
        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06, Gifs.trx_06, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.trx_02, Gifs.trx_02, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);



    }//End private void prepareWordsList()

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The three flags are ORed, so one active subscription of any length is enough to select
        // main_pro.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ||
                getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ||
                getSubscribeItemValueFromPref(SubsActivity.yearlyId)){


            getMenuInflater().inflate(R.menu.main_pro, menu);

        }else{
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.main, menu);
        }

        // true tells the framework to display the menu that was just inflated.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // Builds an ACTION_SEND intent with the store link as plain text and lets the user
            // pick a target app in a chooser.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share with"));
            return true;
        }


        if (id == R.id.action_versiongold) {

            // Opens the subscription screen.
            Intent i = new Intent(this, SubsActivity.class);
            startActivity(i);

        }

        if(id == R.id.otrasapps)
        {
            // Opens the store link with an ACTION_VIEW intent.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        }
        // android.R.id.home is the up arrow enabled in onCreate; finishing returns to the calling
        // screen.
        if (item.getItemId() == android.R.id.home){
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }


        // Any id not matched above is passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
// BANNER
    /** Called when leaving the activity. */

    @Override

    public void onPause() {

        // Null when no banner was created yet; otherwise the ad is paused before super.onPause.
        if (adView != null) {

            adView.pause();

        }

        super.onPause();

    }//End public void onPause() {



    /** Called when returning to the activity. */

    @Override

    public void onResume() {

        // The activity resumes first, then the ad, if one exists.
        super.onResume();

        if (adView != null) {

            adView.resume();

        }

    }//End public void onResume() {



    /** Called before the activity is destroyed. */

    @Override

    public void onDestroy() {

        // Guards against the screen being destroyed before the posted loadBanner ran.
        if (adView != null) {

            adView.destroy();

        }

        super.onDestroy();

    }//End public void onDestroy() {
    private void loadBanner() {

        // Each call builds a new AdView, and the field then refers to the newest one.
        adView = new AdView(this);

        adView.setAdUnitId(AD_UNIT_ID);

        // Emptying the container before adding keeps exactly one AdView inside it.
        adContainerView.removeAllViews();

        adContainerView.addView(adView);



        // The size has to be on the AdView before loadAd is called.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);



        AdRequest adRequest = new AdRequest.Builder().build();



        // Start loading the ad in the background.

        adView.loadAd(adRequest);



    }//End private void loadBanner() {

    /**
     * The width is turned into dp by dividing by density and truncating. For example, 720 px at
     * density 2.0 gives 360 dp, while 1080 px at 2.625 gives 411.43, truncated to 411. The result
     * picks the anchored adaptive banner size for the current orientation.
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

            // The screen width replaces a zero container width, which happens before measurement
            // or when the container is GONE.
            adWidthPixels = outMetrics.widthPixels;

        }



        int adWidth = (int) (adWidthPixels / density);



        // Here, an anchored adaptive ad is used which is optimal for most banner ad sizes.

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }//End private AdSize getAdSize() {


}//End public class R7M2Activity extends AppCompatActivity {
