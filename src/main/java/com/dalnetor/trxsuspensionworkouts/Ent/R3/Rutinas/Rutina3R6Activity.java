/*
 * Shows a fixed twelve-exercise routine in a one-column RecyclerView and passes the tapped
 * exercise to a detail screen through shared preferences. onCreate fills the header views, sets up
 * the ad SDK and the banner container, then the toolbar, and then attaches an AdapterRutina built
 * over wordsList before prepareWordsList fills that list. Taps come back through itemClicked,
 * which writes the chosen Word's fields under fixed keys in the "spWords" file and then starts
 * DetailRAct with an Intent that carries no extras. Boolean subscription flags in the "MyPrfTRX"
 * file decide whether the banner container is visible and which menu is inflated. The banner is
 * built after layout by loadBanner, sized by getAdSize, and follows the activity through pause,
 * resume and destroy.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R3.Rutinas;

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
 * Implementing AdapterRutina.ClickListener lets the adapter report taps here, once onCreate has
 * registered this activity with setListener.
 */
public class Rutina3R6Activity extends AppCompatActivity implements AdapterRutina.ClickListener {

    TextView t_level, t_nEjercicios;
    /**
     * The adapter is built over this list, and itemClicked uses the adapter position as an index
     * into it, so the order of entries must match what is shown.
     */
    private List<Word> wordsList;
    private Context mContext;
    AdapterRutina mRecyclerAdapter;
    private Toolbar mToolBar;
    private SharedPreferences.Editor mEditor;
    private RecyclerView mRecyclerView;
    private SharedPreferences mSharedPreferences;

    /**
     * Holds the subscription booleans; both helpers below open this same file.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit writes synchronously and its boolean result is dropped here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = (TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.rutina3);

        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // This count is a literal and is not taken from wordsList; prepareWordsList adds 12
        // entries, so the two must be changed together.
        t_nEjercicios.setText("12");

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.rutina_3);

        //admob

        //para test
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing waits for initialization before the banner
        // request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Every later ad request from this process treats the listed device ids as test devices.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides banner visibility here; onCreateOptionsMenu also accepts
        // the biyearly and yearly flags.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        mToolBar = findViewById(R.id.toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar, so this order must be
        // kept.
        this.setSupportActionBar(mToolBar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle(R.string.rutinas6);

        // This "spWords" file is separate from PREF_FILE and is the only channel through which
        // itemClicked hands data to DetailRAct.
        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        wordsList = new ArrayList<Word>();

        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(Rutina3R6Activity.this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A GridLayoutManager with a span count of 1 lays the rows out as a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // The entries are added after setAdapter but still inside onCreate, and no change
        // notification follows.
        prepareWordsList();

    }

    @Override
    public void itemClicked(View view, int position) {
        // position must be a valid index into wordsList; otherwise get throws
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
        // stored.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto", texto);
        // commit runs before startActivity, so the new values are already stored when the detail
        // screen opens.
        mEditor.commit();
        startActivity(new Intent(getApplication(), DetailRAct.class));
    }


    private void prepareWordsList() {
        // Each entry reuses one string resource for both text fields and pairs a reps hint with
        // "15" and a series hint with "1"; the order of the add calls is the display order.
        Word word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06, Gifs.trx_06, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.trx_07, Gifs.trx_07, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.trx_08, Gifs.trx_08, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.trx_09, Gifs.trx_09, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.trx_10, Gifs.trx_10, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15, Gifs.trx_15, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.trx_25, Gifs.trx_25, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.trx_26, Gifs.trx_26, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) || getSubscribeItemValueFromPref(SubsActivity.biyearlyId)
                || getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }else{
            getMenuInflater().inflate(R.menu.main, menu);
        }
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
            return true;
        }
        // This branch and the next one do not return, so control goes on to the home check, which
        // cannot match, and then to super.onOptionsItemSelected.
        if (id == R.id.action_versiongold) {
            Intent subscribeIntent = new Intent(this, SubsActivity.class);
            startActivity(subscribeIntent);
        }
        if (id == R.id.otrasapps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        }
        // The toolbar's up arrow simply closes this screen and goes back to the one below it in
        // the stack.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //----------------------------admob
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner call runs, which is why each lifecycle method checks
     * it first.
     */
    private AdView adView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, and onResume resumes it only after
        // super.onResume.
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
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy, which releases the ad view along with the
        // activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // A new AdView is made on each call, and removeAllViews drops any earlier child so the
        // container never holds more than one.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed only after the AdView is attached, while the posted runnable is
        // running, because by then the container has been laid out.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad.
        adView.loadAd(adRequest);
    }


    /** Determine the screen width (less decorations) to use for the ad width.
     * If the ad hasn't been laid out, default to the full screen width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is 0 when the container has not been laid out, and also when it is GONE for
        // subscribers, which leads to the fallback below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The pixel width is converted to dp and truncated; for example, 1080 px at a density of
        // 2.625 gives 411.43, so adWidth is 411.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks an anchored adaptive banner height for the current orientation at this dp
        // width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
