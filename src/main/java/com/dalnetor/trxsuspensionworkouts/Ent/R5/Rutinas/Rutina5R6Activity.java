/*
 * Shows a ten-exercise workout as a one-column RecyclerView and, on a tap, writes the chosen
 * Word's fields to the spWords preference file before opening DetailRAct. onCreate fills the
 * header, sets up the Mobile Ads SDK, sets the banner container's visibility from a stored
 * subscription flag, wires the toolbar and adapter, and only then fills wordsList. The banner is
 * built in a task posted to the container so that its laid-out width can size the ad. The
 * lifecycle methods pause, resume and destroy that AdView once it exists. The options menu
 * switches between a free and a pro layout and handles share, subscribe, more-apps and up.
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

public class Rutina5R6Activity extends AppCompatActivity implements AdapterRutina.ClickListener {
    private Toolbar mToolBar;
    private Context mContext;


    TextView t_level;
    TextView t_nEjercicios;

    AdapterRutina mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Subscription flags are read from this preference file, opened with mode 0 (MODE_PRIVATE)
     * through the application context, so every call reads the same store.
     */
    public static final String PREF_FILE="MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor;
        editor = getPreferenceObject().edit();
        return editor;
    }
    /**
     * A key that was never written reads as false, so an absent flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * prepareWordsList fills this list once, and the positions passed to itemClicked index
     * straight into it.
     */
    private List<Word> wordsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rutinas_ejercicios);
        t_level = (TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.rutina5);

        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // The count is a fixed string that matches the ten entries prepareWordsList adds, so a
        // change to the list needs a matching change here.
        t_nEjercicios.setText("10");
        ImageView image = (ImageView)findViewById(R.id.image);
        image.setImageResource(R.drawable.rutina_5);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, and loadBanner does not wait for initialization to
        // finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here, and the container is visible otherwise. The
        // posted banner load below runs in both cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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
        // getSupportActionBar() returns this toolbar only because setSupportActionBar ran on the
        // line before, so the two calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.minutos_15);

        // This is a separate file from PREF_FILE, and itemClicked writes the selected exercise's
        // fields into it.
        mSharedPreferences = getSharedPreferences("spWords", MODE_PRIVATE);


        wordsList = new ArrayList<>();

        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);


        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A grid with a span count of 1 lays the items out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // The list is filled after setAdapter with no change notification, so its entries must be
        // in place before the RecyclerView's first layout.
        prepareWordsList();
    }

    @Override
    public void itemClicked(View view, int position) {
        // position comes from AdapterRutina and must lie within wordsList, otherwise get throws
        // IndexOutOfBoundsException.
        Word word = wordsList.get(position);
        int titulo = word.getTitulo();
        int cantidad = word.getCantidad();
        int series = word.getSeries();
        String cantidad_a =word.getCantidad_a();
        String series_a = word.getSeries_a();
        String gif = word.getGif();
        String video = word.getVideo();
        int texto = word.getTexto();

        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto", texto);

        // commit() writes synchronously, so the values are stored before DetailRAct starts. The
        // Intent itself carries no extras.
        mEditor.commit();
        startActivity( new Intent(getApplication(),DetailRAct.class));
    }


    private void prepareWordsList() {
        // Every entry uses the same count strings "15" and "1". word8 and word9 repeat the
        // arguments of word2 and word3, so those exercises appear twice.
        Word word = new Word( "S8EtXsz4uhk",R.string.trx_02,R.string.trx_02,Gifs.trx_02,R.string.hint_reps, "15",R.string.hint_series, "1");
        wordsList.add(word);
        Word word1 = new Word( "71elshiqis0",R.string.trx_03,R.string.trx_03,Gifs.trx_03,R.string.hint_reps,"15",R.string.hint_series,"1");
        wordsList.add(word1);
        Word word2 = new Word( "YydaGr2-88o",R.string.trx_04,R.string.trx_04,Gifs.trx_04,R.string.hint_reps,"15",R.string.hint_series,"1");
        wordsList.add(word2);
        Word word3 = new Word( "Le_HtGd7_SU",R.string.trx_05,R.string.trx_05,Gifs.trx_05,R.string.hint_reps,"15",R.string.hint_series,"1");
        wordsList.add(word3);
        Word word4 = new Word( "k7OD8v9VTC8",R.string.trx_06,R.string.trx_06,Gifs.trx_06,R.string.hint_reps,"15",R.string.hint_series,"1");
        wordsList.add(word4);
        Word word5 = new Word( "s-ImSgX1Fl4",R.string.trx_07,R.string.trx_07,Gifs.trx_07,R.string.hint_reps,"15",R.string.hint_series,"1");
        wordsList.add(word5);
        Word word6 = new Word( "puC1GZkIyxA",R.string.trx_08,R.string.trx_08,Gifs.trx_08,R.string.hint_reps,"15",R.string.hint_series,"1");
        wordsList.add(word6);
        Word word7 = new Word( "YzOvnvRDBLQ",R.string.trx_09,R.string.trx_09,Gifs.trx_09,R.string.hint_reps,"15",R.string.hint_series,"1");
        wordsList.add(word7);
        Word word8 = new Word( "YydaGr2-88o",R.string.trx_04,R.string.trx_04,Gifs.trx_04,R.string.hint_reps,"15",R.string.hint_series,"1");
        wordsList.add(word8);
        Word word9 = new Word( "Le_HtGd7_SU",R.string.trx_05,R.string.trx_05,Gifs.trx_05,R.string.hint_reps,"15",R.string.hint_series,"1");
        wordsList.add(word9);

    }


    /**
     * Inflates the free menu only when none of the monthly, biyearly or yearly flags is true, and
     * any one of them selects main_pro. Returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId) && !getSubscribeItemValueFromPref(SubsActivity.biyearlyId) && !getSubscribeItemValueFromPref(SubsActivity.yearlyId) ) {

                getMenuInflater().inflate(R.menu.main, menu);
        } else {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only share and home return true directly. The subscribe and more-apps branches fall
        // through to the home check and then to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            String urlToShare = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, urlToShare);
            // createChooser makes the system show the app picker on each share instead of using a
            // remembered default.
            startActivity(Intent.createChooser(intent, "Share with"));

            return true;
        }
        if (id == R.id.action_versiongold) {
            startActivity( new Intent(this,SubsActivity.class));

        }
        if (id == R.id.otrasapps) {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        }
        //Respond to  home / up button
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            // Up closes this activity rather than navigating to a declared parent.
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner task runs, so each lifecycle method guards
        // against a pause, resume or destroy that comes first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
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
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Method to load a banner ad into the ad container frame layout. */
    private void loadBanner() {
        // A new AdView replaces whatever the container held, so repeated calls leave only one
        // banner in it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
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

        // The container width is in pixels. The fallback below uses the full display width when
        // layout has not yet given the container a size.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: a 1080 px container at density 2.75 gives 392.7,
        // cast to 392. The SDK then picks an anchored adaptive banner height for that width in the
        // current orientation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
