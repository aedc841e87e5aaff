/*
 * Shows one fixed workout routine as a single-column list of exercise cards, with an adaptive
 * banner ad and a toolbar menu. onCreate fills the header, sets up the ad, the toolbar and the
 * list. Tapping a card copies that exercise's fields into the "spWords" preferences and then opens
 * DetailRAct. Subscription flags are read as booleans from the "MyPrfTRX" preferences file, and
 * they decide whether the banner container is shown and which menu resource is inflated. The
 * AdView is created only after the container's first layout pass, so the lifecycle overrides check
 * it for null before using it.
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
 * Registers itself as the adapter's ClickListener, so card taps arrive in itemClicked with the
 * tapped adapter position.
 */
public class R6M2Activity extends AppCompatActivity implements AdapterRutina.ClickListener{
    private static final String TAG = "MyActivity";
    private Context mContext;
    AdapterRutina mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Holds the exercises in display order, and itemClicked indexes it by adapter position; in
     * this class entries are only appended, by prepareWordsList.
     */
    private List<Word> wordsList;
    /**
     * Name of the preferences file for the subscription flags, separate from the "spWords" file
     * used to pass the chosen exercise on.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    TextView t_level, t_nEjercicios;

    private Toolbar mToolBar;


    /**
     * Opens the subscription file in mode 0 (MODE_PRIVATE) through the application context.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so a user with no saved flag counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        boolean state = pref.getBoolean(key, false);
        return state;

    }

    /**
     * commit() writes synchronously, so the flag is stored before this method returns.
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
     * Stays null until loadBanner runs from the Runnable posted in onCreate; pause, resume and
     * destroy check for that.
     */
    private AdView adView;


    /**
     * The layout must be set before any findViewById. The adapter is given wordsList before
     * prepareWordsList fills it, so both hold the same list object.
     */
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);
        t_level=(TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.musculo_2);
        t_nEjercicios=(TextView) findViewById(R.id.t_nEjercicios);
        // Fixed text that matches the seven entries added in prepareWordsList.
        t_nEjercicios.setText("7");
        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.rutina_2);

        //Banner
// Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing waits for initialization before the banner
        // request is made.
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

        // A missing monthly flag reads as false, which leaves the banner container visible.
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
                // Runs after the container has been laid out, so getAdSize can read its real
                // width; a GONE container keeps width 0, and getAdSize then uses the screen width.
                loadBanner();
            }
        });
        /*END Banner */

        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);

        // Relies on setSupportActionBar having just installed the layout's toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.rutinas6);

        // Separate "spWords" file through which the tapped exercise is handed to the detail
        // screen.
        mSharedPreferences = getSharedPreferences("spWords",0);

        wordsList = new ArrayList<>();

        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);

        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A GridLayoutManager with span count 1 lays the cards out as one vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(R6M2Activity.this,1));

        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();


    }//End protected void onCreate (Bundle savedInstanceState) {

    @Override
    public void itemClicked(View view, int position) {
        // The position comes from the adapter; a value outside 0..size-1 makes get throw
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



        // Each tap overwrites the same eight keys, so only the most recently tapped exercise is
        // kept.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto", texto);
        // commit() writes synchronously, so the values are stored before startActivity runs.
        mEditor.commit();

        Intent i = new Intent(getApplication(), DetailRAct.class);
        startActivity(i);
    }

    private void prepareWordsList() {
        // Seven exercises, each with reps "15" and series "2", in the order they appear on screen.
        Word word = new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24, R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);
        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22, R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);
        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);
        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06, Gifs.trx_06, R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);
        word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.trx_02, Gifs.trx_02, R.string.hint_reps, "15", R.string.hint_series, "2");
        wordsList.add(word);




    }//End private void prepareWordsList()

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // If any one of the three subscription flags is true, the main_pro menu is used; if all
        // three are false, main is used.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ||
                getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ||
                getSubscribeItemValueFromPref(SubsActivity.yearlyId)){


            getMenuInflater().inflate(R.menu.main_pro, menu);

        }else{
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.main, menu);
        }

        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // Sends the store link as plain text through a chooser titled "Share with".
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share with"));
            return true;
        }


        if (id == R.id.action_versiongold) {

            Intent i = new Intent(this, SubsActivity.class);
            startActivity(i);

        }

        if(id == R.id.otrasapps)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        }
        // The up arrow enabled in onCreate closes this screen and returns to the previous one.
        if (item.getItemId() == android.R.id.home){
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }


        // Ids not handled above go to the superclass.
        return super.onOptionsItemSelected(item);
    }
// BANNER
    /** Called when leaving the activity. */

    @Override

    public void onPause() {

        // The ad is paused before the activity's own pause runs.
        if (adView != null) {

            adView.pause();

        }

        super.onPause();

    }//End public void onPause() {



    /** Called when returning to the activity. */

    @Override

    public void onResume() {

        // super.onResume runs first, then the ad resumes.
        super.onResume();

        if (adView != null) {

            adView.resume();

        }

    }//End public void onResume() {



    /** Called before the activity is destroyed. */

    @Override

    public void onDestroy() {

        // adView is still null if the screen closes before the posted loadBanner has run.
        if (adView != null) {

            adView.destroy();

        }

        super.onDestroy();

    }//End public void onDestroy() {
    private void loadBanner() {

        adView = new AdView(this);

        adView.setAdUnitId(AD_UNIT_ID);

        // Clears the container first, so repeated calls leave a single AdView in it.
        adContainerView.removeAllViews();

        adContainerView.addView(adView);



        // The ad size is set before loadAd is called.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);



        AdRequest adRequest = new AdRequest.Builder().build();



        // Start loading the ad in the background.

        adView.loadAd(adRequest);



    }//End private void loadBanner() {

    /**
     * Converts the container width from pixels to dp. For example, a 1080 px container at density
     * 2.625 gives 1080 / 2.625 = 411.43, which the int cast truncates to 411 dp. That value is
     * passed to the anchored adaptive size for the current orientation.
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

            // Full-width fallback when the container has not been measured yet or is GONE.
            adWidthPixels = outMetrics.widthPixels;

        }



        int adWidth = (int) (adWidthPixels / density);



        // Here, an anchored adaptive ad is used which is optimal for most banner ad sizes.

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }//End private AdSize getAdSize() {


}//End public class R6M2Activity extends AppCompatActivity {
