/*
 * Shows one workout day as a one-column list of four exercises, with a header, a toolbar menu and
 * a banner ad. onCreate fills the header, sets up ads, reads subscription flags from the MyPrfTRX
 * preferences, gives wordsList to the RecyclerView adapter and then fills that list. A tapped row
 * is copied field by field into the spWords preferences, and then DetailRAct is started with no
 * Intent extras. The banner is built only after its container has been laid out, and the lifecycle
 * methods pass pause, resume and destroy on to it once it exists.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R8.Dias;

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
 * Receives row taps from AdapterRutina through its ClickListener interface; onCreate registers
 * this activity with setListener(this).
 */
public class R2Dia2Activityy extends AppCompatActivity implements AdapterRutina.ClickListener {

    /**
     * Preferences file that holds the subscription flags, opened with mode 0, which is
     * Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private Context mContext;
    /**
     * Reassigned on every itemClicked call, which takes a fresh editor from mSharedPreferences
     * before writing.
     */
    private SharedPreferences.Editor mEditor;
    TextView t_level;
    TextView t_nEjercicios;


    /**
     * Adds four exercises in display order, so position 0 is the trx_03 entry and position 3 is
     * the trx_24 entry. Each Word gets the same string resource twice, "15" after
     * R.string.hint_reps and "4" after R.string.hint_series. Four entries match the "4" that
     * onCreate writes to t_nEjercicios.
     */
    private void prepareWordsList() {

        Word words = new Word("71elshiqis0", R.string.trx_03, R.string.trx_03, Gifs.trx_03, R.string.hint_reps, "15", R.string.hint_series, "4");
        wordsList.add(words);
        words = new Word("YydaGr2-88o", R.string.trx_04, R.string.trx_04, Gifs.trx_04, R.string.hint_reps, "15", R.string.hint_series, "4");
        wordsList.add(words);
        words = new Word("jgL64QfouPQ", R.string.trx_23, R.string.trx_23, Gifs.trx_23, R.string.hint_reps, "15", R.string.hint_series, "4");
        wordsList.add(words);
        words = new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24, R.string.hint_reps, "15", R.string.hint_series, "4");
        wordsList.add(words);



    }
    /**
     * Opened in onCreate as the spWords file; itemClicked writes the selected exercise into it.
     */
    private SharedPreferences mSharedPreferences;
    private Toolbar mToolBar;
    AdapterRutina mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Created empty in onCreate and passed to AdapterRutina; prepareWordsList then adds to this
     * same instance.
     */
    private List<Word> wordsList;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never saved reads as false, so a fresh install counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String countKey){
        return getPreferenceObject().getBoolean(countKey, false);
    }
    /**
     * commit writes synchronously on the calling thread, and its boolean result is discarded.
     */
    public void saveSubscribeItemValueToPref(String countKey, boolean value){
        getPreferenceEditObject().putBoolean(countKey, value).commit();
    }

    private static final String TAG = "MyActivity";

    // The AdView to show banner ad.
    private AdView adView;

    // The ad unit ID for the banner ad.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // The ad container for the AdView.
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = (TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.rutina8);
        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // Fixed text; it must stay equal to the number of entries added by prepareWordsList.
        t_nEjercicios.setText("4");

        ImageView imageginfo = (ImageView) findViewById(R.id.image);
        imageginfo.setImageResource(R.drawable.rutina_8);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization runs asynchronously and the empty listener ignores its status; the banner
        // request later does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();

        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is read here, and the banner is still posted for loading in both
        // branches.
        if (this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else{

            adContainerView.setVisibility(View.VISIBLE);

        }
        // The Runnable runs after the container's layout pass, so getAdSize normally sees a real
        // width. A GONE container has width 0, so the screen-width fallback applies.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // getSupportActionBar returns this toolbar only because setSupportActionBar ran on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.dia2);

        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<Word>();

        mRecyclerView = (RecyclerView) this.findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(this.getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Runs after setAdapter and adds to the list instance the adapter was built with.
        prepareWordsList();


    }

    @Override
    public void itemClicked(View view, int position) {
        // position is the tapped row's index. A value outside 0..size-1 makes ArrayList.get
        // throw IndexOutOfBoundsException.
        Word returnedWord = wordsList.get(position);
        int titulo = returnedWord.getTitulo();
        int cantidad = returnedWord.getCantidad();
        int cantidad_series = returnedWord.getSeries();
        String cantidad_a = returnedWord.getCantidad_a();
        String series_a = returnedWord.getSeries_a();
        String gif = returnedWord.getGif();
        String video = returnedWord.getVideo();
        int texto = returnedWord.getTexto();


        // Every tap overwrites the same eight keys. commit finishes the write before startActivity
        // on the lines below.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", cantidad_series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto", texto);
        mEditor.commit();
        Intent intent_ = new Intent(getApplication(), DetailRAct.class);
        startActivity(intent_);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // If any one of the three flags is true, the pro menu is used. Keys that are missing read
        // as false and select R.menu.main.
        if (this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)||this.getSubscribeItemValueFromPref(SubsActivity.biyearlyId)||this.getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }
        else{
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the share and home branches return true. The versiongold and otrasapps branches
        // start their activity and then fall through to the home check and
        // super.onOptionsItemSelected.
        if (id == R.id.action_share) {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(share, "Share with"));

            return true;

        }
        if (id == R.id.action_versiongold) {

            Intent vergold_ = new Intent(this, SubsActivity.class);
            startActivity(vergold_);

        }
        if (id == R.id.otrasapps) {
            String mPackage = "https://play.google.com/store/apps/dev?id=0000000000000000000";
            Intent mPlayStoreIntent = new Intent(Intent.ACTION_VIEW);
            mPlayStoreIntent.setData(Uri.parse(mPackage));
            startActivity(mPlayStoreIntent);
        }
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so a lifecycle call that arrives
        // earlier skips it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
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
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each call clears the container before adding a new AdView, so the container holds at most
     * one banner from this method.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Converts the container width from pixels to dp, because the adaptive size call takes dp. For
     * example, a container 1080 px wide at density 2.75 gives 1080 / 2.75 = 392.7, and the int
     * cast truncates that to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
