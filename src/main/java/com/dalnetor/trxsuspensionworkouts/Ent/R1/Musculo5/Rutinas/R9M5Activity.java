/*
 * Shows one fixed routine of seven exercises as a single-column list under a header and toolbar,
 * with an adaptive banner ad below. In onCreate the header is filled, the ad container is shown or
 * hidden from a stored subscription flag, loadBanner is posted to run once layout is done, and
 * prepareWordsList fills the list. When a row is tapped, itemClicked saves that Word's fields into
 * the spWords preferences before starting DetailRAct. The subscription flags in MyPrfTRX also pick
 * the options menu, and the banner's AdView follows the activity's pause, resume and destroy
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5.Rutinas;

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

public class R9M5Activity extends AppCompatActivity implements  AdapterRutina.ClickListener {
    /**
     * Boolean subscription flags are kept in this file under their subscription ids and read both
     * for the ad container and for the menu.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    AdapterRutina mRecyclerAdapter;
    private List<Word> words;

    private Toolbar mToolBar;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private RecyclerView mRecyclerView;
    private Context mContext;
    TextView t_level;
    TextView t_nEjercicios;
    // The AdView to load a banner ad.
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;

    /**
     * Mode 0 equals Context.MODE_PRIVATE; opening through the application context yields the same
     * file other screens get for this name.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(R9M5Activity.PREF_FILE, 0);
    }

    // Función para obtener el archivo sharedPreferences en modo lectura y escritura.
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(R9M5Activity.PREF_FILE, 0);
        SharedPreferences.Editor editor = pref.edit();
        return editor;
    }

    /**
     * A missing key reads as false, so the user is treated as unsubscribed until a flag is stored
     * as true.
     */
    public boolean getSubscribeItemValueFromPref(String subscriptionId) {
        boolean purchaseValueFromPref = getPreferenceObject().getBoolean(subscriptionId, false);
        return purchaseValueFromPref;
    }

    /**
     * commit() blocks until the write is done; every call obtains a fresh editor.
     */
    public void saveSubscribeItemValueToPref(String subscriptionId, boolean value) {
        getPreferenceEditObject().putBoolean(subscriptionId, value).commit();
    }


    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = findViewById(R.id.t_level);
        t_level.setText(R.string.musculo_6);

        t_nEjercicios = findViewById(R.id.t_nEjercicios);
        // A literal, so it does not follow the list by itself: prepareWordsList adds seven entries
        // and this must change with it.
        t_nEjercicios.setText("7");

        ImageView v = findViewById(R.id.image);
        v.setImageResource(R.drawable.rutina_3);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The SDK starts up asynchronously; the empty callback discards the status, and the banner
        // load does not wait on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly id is tested here, whereas the menu check below also counts the
        // biyearly and yearly ids.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

// Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the container has been laid out; it is posted even when the
                        // container is GONE, and getAdSize then finds a width of 0 and uses the
                        // screen width.
                        loadBanner();
                    }
                });

        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar exists here only because setSupportActionBar was called just before; the
        // Up arrow enabled above is handled as android.R.id.home.
        getSupportActionBar().setTitle(R.string.rutinas9);


        // Separate from MyPrfTRX; each tap rewrites the same eight keys, so only the last tapped
        // row is kept.
        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        words = new ArrayList<>();
        mRecyclerView = findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), words);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Filled after the adapter was created with it; itemClicked indexes this very list by
        // position, so the order of the add calls matters.
        prepareWordsList();


    }


    @Override
    public void itemClicked(View view, int position) {
        // An out-of-range position makes words.get throw IndexOutOfBoundsException.
        Word word = words.get(position);
        int titulo = word.getTitulo();
        int cantidad = word.getCantidad();
        int series = word.getSeries();
        String cantidad_a =word.getCantidad_a();
        String series_a=word.getSeries_a();
        String gif_ej= word.getGif();
        String video = word.getVideo();
        int texto=word.getTexto();

        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad",cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a",cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif",gif_ej);
        mEditor.putString("video",video);
        mEditor.putInt("texto", texto);
        // The synchronous commit stores all eight values before DetailRAct is started, and the
        // Intent itself carries nothing else.
        mEditor.commit();

        Intent intent = new Intent(getApplication(), DetailRAct.class);
        startActivity(intent);
    }


    /**
     * Adds seven Word entries in display order, with arguments in the order the Word constructor
     * takes; trx_13 and trx_15 also appear in R8M5Activity's list, here with different literal
     * values after hint_series.
     */
    private void prepareWordsList() {
        Word word = new Word("s-ImSgX1Fl4",R.string.trx_07, R.string.trx_07, Gifs.trx_07, R.string.hint_reps, "15", R.string.hint_series, "2");
        words.add(word);
        word = new Word("puC1GZkIyxA", R.string.trx_08,R.string.trx_08, Gifs.trx_08, R.string.hint_reps, "15", R.string.hint_series, "2");
        words.add(word);
        word = new Word("X4llxIUyG6s", R.string.trx_10,R.string.trx_10, Gifs.trx_10, R.string.hint_reps, "15", R.string.hint_series, "3");
        words.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13,R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15", R.string.hint_series, "2");
        words.add(word);
        word = new Word("1vX7DHlMyOo", R.string.trx_15,R.string.trx_15, Gifs.trx_15, R.string.hint_reps, "15", R.string.hint_series, "3");
        words.add(word);
        word = new Word("UH_BNBmGvnc",R.string.trx_25, R.string.trx_25, Gifs.trx_25, R.string.hint_reps, "15", R.string.hint_series, "2");
        words.add(word);
        word = new Word("UzcNo31MqDY", R.string.trx_26,R.string.trx_26, Gifs.trx_26, R.string.hint_reps, "15", R.string.hint_series, "3");
        words.add(word);
    }


    //For Options Menu Creation
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any true flag among monthly, biyearly and yearly inflates main_pro; otherwise, including
        // when nothing is stored, main is used.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true
                || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true
                || getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    } // end menu

    //When an item is selected from Menu
    public boolean onOptionsItemSelected(MenuItem item) {


        // Only the share branch returns early; after starting SubsActivity or the developer page,
        // control continues into the switch and then to super.onOptionsItemSelected.
        int id = item.getItemId();
        if(id==R.id.action_share){
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

            startActivity(Intent.createChooser(share, "Share with"));
            return true;
        }

        if(id== R.id.action_versiongold) {
            Intent intent = new Intent(this, SubsActivity.class);
            startActivity(intent);
        }

        if(id == R.id.otrasapps) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
            startActivity(i);

        }

        switch (item.getItemId()) {
            // Handling Up with finish() drops this screen from the back stack instead of starting
            // a parent activity.
            case android.R.id.home : {
                Log.i("ActionBar", "Atr\u00e1s!");
                finish();
                return true;
            }
        } return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The field is null until the posted loadBanner runs, so a pause or destroy before then
        // does nothing to the ad.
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


    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, while the activity is still alive.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Loads a banner ad into the ad container.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        // A new AdView replaces the field on each call, and removeAllViews leaves the container
        // with only this one.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // setAdSize must come before loadAd; the size depends on the laid-out container width,
        // which is why this method runs only from the posted Runnable.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Gets ad size
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 if layout has not happened yet or the container is GONE, which triggers the
        // fallback below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Divides pixels by density to get dp and truncates: 720 pixels at density 2.0 gives 360
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks an anchored adaptive banner height for this dp width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
