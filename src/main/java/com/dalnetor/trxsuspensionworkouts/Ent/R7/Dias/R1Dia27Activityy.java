/*
 * Shows one routine day as a single-column list of four exercises, a banner ad and an options
 * menu. onCreate sets the header, configures the ads SDK and the list, and adds the entries last.
 * A tap stores the chosen exercise in the "spWords" preferences file and starts DetailRAct, which
 * receives no Intent extras. Subscription booleans in "MyPrfTRX" control the ad container's
 * visibility and the menu resource. The banner view only exists after the posted layout callback,
 * and the lifecycle overrides act on it only once it is there.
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

public class R1Dia27Activityy extends AppCompatActivity implements AdapterRutina.ClickListener {

    /**
     * Set up in onCreate over wordsList; click positions index wordsList directly, so the two must
     * agree in content and order.
     */
    AdapterRutina mRecyclerAdapter;


    private Toolbar mToolBar;
    /**
     * Opened on the "spWords" file, separate from PREF_FILE, and written on each item click.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Replaced by a fresh editor on every click.
     */
    private SharedPreferences.Editor mEditor;

    private RecyclerView mRecyclerView;
    private List<Word> wordsList;

    private Context mContext;

      /**
       * Null until loadBanner runs from the Runnable posted in onCreate, hence the null checks in
       * onPause, onResume and onDestroy.
       */
      private AdView adView;

    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    //save subscribe item value to shared preference
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 equals Context.MODE_PRIVATE; the application context makes this the same file for
     * every caller.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Defaults to false, so an id that has never been stored reads as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    /**
     * Stores the flag synchronously with commit(); no code in this activity calls it.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }


    TextView t_level, t_nEjercicios;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = findViewById(R.id.t_level);
        t_level.setText(R.string.rutina7);

        t_nEjercicios = findViewById(R.id.t_nEjercicios);
        // Hard-coded to match the four entries that prepareWordsList adds; adding or removing an
        // entry means updating this string too.
        t_nEjercicios.setText("4");


        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.rutina_7);


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Nothing waits on this empty callback before the banner request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Listed device ids receive test ads; this is set before loadBanner creates its request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Visibility depends on the monthly flag alone, unlike the menu choice, which checks three
        // ids.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);

        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // Relies on setSupportActionBar having just installed the toolbar, so
        // getSupportActionBar() refers to it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.dia27);


        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);


        wordsList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.reciclador);
        // Receives the list object that prepareWordsList populates after setAdapter, at the end of
        // onCreate.
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);

        // A span count of 1 gives one column.
        RecyclerView.LayoutManager recyclerLayoutManager = new GridLayoutManager(R1Dia27Activityy.this, 1);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(R1Dia27Activityy.this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(recyclerLayoutManager);
        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();
    }

    /**
     * Writes all fields of the tapped Word into "spWords" and commits before starting DetailRAct,
     * so the values are stored by the time the new screen is launched. No extras travel on the
     * Intent. An out-of-range position makes wordsList.get throw IndexOutOfBoundsException.
     */
    @Override
    public void itemClicked(View view, int position) {
        Word currentWord = wordsList.get(position);

        int tituloToSave = currentWord.getTitulo();
        int repsToSave = currentWord.getCantidad();
        int seriesToSave = currentWord.getSeries();
        String cantidad_a = currentWord.getCantidad_a();
        String series_a = currentWord.getSeries_a();
        String gif = currentWord.getGif();
        String video = currentWord.getVideo();
        int texto = currentWord.getTexto();
        //saving to shared preferences
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", tituloToSave);
        mEditor.putInt("cantidad", repsToSave);
        mEditor.putInt("series", seriesToSave);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto", texto);
        mEditor.commit();
        Intent intent = new Intent(getApplication(), DetailRAct.class);
        startActivity(intent);
    }


    /**
     * All four entries pass the title resource twice and use "15" and "4" for their two hint
     * values; their order here sets both the displayed order and the click positions.
     */
    private void prepareWordsList() {

        Word word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.trx_07, Gifs.trx_07, R.string.hint_reps, "15",
                R.string.hint_series, "4");
        wordsList.add(word);
        Word word2 = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15",
                R.string.hint_series, "4");
        wordsList.add(word2);
        Word word3 = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.hint_reps, "15",
                R.string.hint_series, "4");
        wordsList.add(word3);
        Word word4 = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.trx_25, Gifs.trx_25, R.string.hint_reps, "15",
                R.string.hint_series, "4");
        wordsList.add(word4);

    }

    /**
     * Any one of the three subscription flags selects main_pro; otherwise main is used. Returning
     * true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) || getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.main_pro, menu);

        } else {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.main, menu);
        }


        return true;
    }

    /**
     * Only share and Up return true directly; the gold-version and other-apps branches fall
     * through to the superclass after starting their activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            // The chooser lets the user pick a sharing app each time.
            startActivity(Intent.createChooser(sharingIntent, "Share with"));

            return true;
        }
        if (itemId == R.id.action_versiongold) {
            startActivity(new Intent(this, SubsActivity.class));
        }
        if (itemId == R.id.otrasapps) {
            Intent otherAppsIntent = new Intent(Intent.ACTION_VIEW);
            otherAppsIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(otherAppsIntent);
        }
        // The Up arrow enabled in onCreate arrives as android.R.id.home; finish() closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // No banner exists yet if the pause comes before the posted loadBanner.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        // Resume mirrors pause: the superclass goes first here and last there.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Only runs when a banner was actually created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Loads the banner ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing old children keeps exactly one AdView in the container if loadBanner is called
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // Get an ad size according to the width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determines the correct AdSize.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // This holds the density factor (pixels per dp).
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            // A width of 0 means the container has not been laid out or is GONE, so the full
            // display width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);


        // The resulting banner height varies with the device and the current orientation, and it
        // is computed only when loadBanner runs.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
