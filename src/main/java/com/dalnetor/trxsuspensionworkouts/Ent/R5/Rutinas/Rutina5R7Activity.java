/*
 * Lists a fourteen-exercise workout in a single-column RecyclerView, and a tap saves that entry's
 * fields into the spWords preference file before DetailRAct opens. onCreate sets the header text
 * and image, configures the Mobile Ads SDK, shows or hides the ad container from the monthly
 * subscription flag, and sets up the toolbar and adapter before filling wordsList. A task posted
 * to the container builds the banner after layout so that the container width can size it. The
 * pause, resume and destroy callbacks forward to that AdView once it exists, and the options menu
 * chooses a free or pro layout from three stored flags.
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

public class Rutina5R7Activity extends AppCompatActivity implements AdapterRutina.ClickListener {
    private Toolbar mToolBar;
    private Context mContext;


    TextView t_level;
    TextView t_nEjercicios;

    AdapterRutina mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;




    /**
     * Opened with mode 0 (MODE_PRIVATE) via the application context, so every lookup of a
     * subscription flag reads the same store.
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
     * Returns false for a key that was never saved, so an unset flag means not subscribed.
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
     * Filled once in onCreate by prepareWordsList, and adapter click positions are used as direct
     * indexes into it.
     */
    private List<Word> wordsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rutinas_ejercicios);
        t_level = (TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.rutina5);

        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // "14" is typed by hand and agrees with the fourteen entries added in prepareWordsList, so
        // editing the list means updating this label.
        t_nEjercicios.setText("14");
        ImageView image = (ImageView)findViewById(R.id.image);
        image.setImageResource(R.drawable.rutina_5);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The listener does nothing, and the banner load later does not check whether
        // initialization has completed.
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

        // Visibility depends on the monthly flag alone, and the banner task posted below is queued
        // whether or not the container is hidden.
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
        // setSupportActionBar on the line above is what makes getSupportActionBar() return this
        // toolbar, so these calls must not be reordered.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.minutos_20);

        // A preference file distinct from PREF_FILE, which itemClicked uses to store the tapped
        // exercise.
        mSharedPreferences = getSharedPreferences("spWords", MODE_PRIVATE);


        wordsList = new ArrayList<>();

        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);


        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Entries are added after the adapter is attached and no change notification follows, so
        // the list must be complete before the first layout pass.
        prepareWordsList();
    }

    @Override
    public void itemClicked(View view, int position) {
        // An out-of-range position from AdapterRutina would throw IndexOutOfBoundsException here.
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

        // commit() blocks until the values are written, so they are stored before DetailRAct is
        // launched. The Intent passes nothing itself.
        mEditor.commit();
        startActivity( new Intent(getApplication(),DetailRAct.class));
    }


    private void prepareWordsList() {
        // All fourteen entries use the count strings "15" and "1". word8 through word13 repeat the
        // arguments of word through word5, so those six exercises appear twice.
        Word word = new Word( "YzOvnvRDBLQ",R.string.trx_09,R.string.trx_09,Gifs.trx_09,R.string.hint_reps,"15",R.string.hint_series,"1");
        wordsList.add(word);
        Word word1 = new Word( "X4llxIUyG6s",R.string.trx_10,R.string.trx_10,Gifs.trx_10,R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word1);
        Word word2 = new Word( "Fk57kheTfgQ",R.string.trx_11,R.string.trx_11,Gifs.trx_11,R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word2);
        Word word3 = new Word( "0ClPx1LCoBg",R.string.trx_12,R.string.trx_12,Gifs.trx_12,R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word3);
        Word word4 = new Word( "q9oUsnOHtME",R.string.trx_13,R.string.trx_13,Gifs.trx_13,R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word4);
        Word word5 = new Word( "fb1c0VB7pAc",R.string.trx_14,R.string.trx_14,Gifs.trx_14,R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word5);
        Word word6 = new Word( "1vX7DHlMyOo",R.string.trx_15,R.string.trx_15,Gifs.trx_15,R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word6);
        Word word7 = new Word( "1KuN8DEI60E",R.string.trx_16,R.string.trx_16,Gifs.trx_16,R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word7);
        Word word8 = new Word( "YzOvnvRDBLQ",R.string.trx_09,R.string.trx_09,Gifs.trx_09,R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word8);
        Word word9 = new Word( "X4llxIUyG6s",R.string.trx_10,R.string.trx_10,Gifs.trx_10,R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word9);
        Word word10 = new Word( "Fk57kheTfgQ",R.string.trx_11,R.string.trx_11,Gifs.trx_11,R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word10);
        Word word11 = new Word( "0ClPx1LCoBg",R.string.trx_12,R.string.trx_12,Gifs.trx_12,R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word11);
        Word word12 = new Word( "q9oUsnOHtME",R.string.trx_13,R.string.trx_13,Gifs.trx_13,R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word12);
        Word word13 = new Word( "fb1c0VB7pAc",R.string.trx_14,R.string.trx_14,Gifs.trx_14,R.string.hint_reps, "15",R.string.hint_series,"1");
        wordsList.add(word13);
    }


    /**
     * main is inflated only if the monthly, biyearly and yearly flags are all false, and any true
     * flag selects main_pro. Returning true displays the menu.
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
        // Share and home return true at once. The subscribe and more-apps branches have no return,
        // so control reaches the home check and then the superclass call.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            String urlToShare = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, urlToShare);
            // The chooser forces the system app picker on every share instead of a remembered
            // default.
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
            // Finishing the activity is how up returns to the previous screen here.
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Until the posted loadBanner task has run, adView is null, so each lifecycle callback
        // checks it before forwarding.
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
        // Each call builds a fresh AdView and clears the container first, so the container never
        // holds more than this one banner.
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

        // getWidth is in pixels and is 0 before layout, and in that case the full display width in
        // pixels is used instead.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Divides by density to get dp and truncates: 720 px at density 2.0 gives 360 dp, and 1080
        // px at 2.75 gives 392.7, cast to 392. The SDK sizes an anchored adaptive banner for that
        // width in the current orientation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
