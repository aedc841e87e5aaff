/*
 * Shows the eight exercises of one routine day in a single-column list and hands the tapped
 * exercise to a detail screen through shared preferences. onCreate fills the header views, shows
 * or hides the banner container from a stored subscription flag, and posts the banner load until
 * after layout. It then sets up the toolbar and the list and fills wordsList. itemClicked copies
 * the chosen entry's fields into the "spWords" file under fixed keys, commits them, then starts
 * DetailRAct. The options menu depends on three subscription flags, and the banner is paused,
 * resumed and destroyed along with the activity.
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
 * Implementing AdapterRutina.ClickListener lets the adapter forward row taps to itemClicked once
 * setListener(this) is called in onCreate.
 */
public class R3Dia9Activityy extends AppCompatActivity implements AdapterRutina.ClickListener{
    //ad
    private static final String TAG = "MyActivity";
    /**
     * Ad unit assigned to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Stays null until the posted loadBanner runs after the first layout, which is why onPause,
     * onResume and onDestroy check it before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    private Context mContext;
    TextView  t_level, t_nEjercicios;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * The adapter is built on this same list object, and prepareWordsList adds to it afterwards,
     * so list index and adapter position are the same thing in itemClicked.
     */
    private List<Word> wordsList;
    private RecyclerView mRecyclerView;
    AdapterRutina mRecyclerAdapter;


    private Toolbar mToolBar;

    /**
     * The same file name is used by AdaptadorEstClases, so subscription flags written in one place
     * are read in the other.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String pref_name) {
        return getPreferenceObject().getBoolean(pref_name, false);
    }

    /**
     * commit writes synchronously and returns a success boolean, which is ignored here.
     */
    public void saveSubscribeItemValueToPref(String pref_name,  boolean value) {
        getPreferenceEditObject().putBoolean(pref_name, value).commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        //TextViews
        t_level=findViewById(R.id.t_level);    t_level.setText(R.string.rutina9);
        // This count is a literal and matches the eight entries added in prepareWordsList, so
        // changing that list means changing this text too.
        t_nEjercicios=findViewById(R.id.t_nEjercicios);    t_nEjercicios.setText("8");
        ImageView imageView= findViewById(R.id.image);    imageView.setImageResource(R.drawable.rutina_9);

        //ad
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, and the banner load does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag hides the container. The posted loadBanner below still runs either
        // way, and into a hidden container it loads an ad that is not shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });



        //toolbar
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);

        //for supporting back button in toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getSupportActionBar is non-null here because setSupportActionBar ran just before.
        getSupportActionBar().setTitle(R.string.dia9);

        // "spWords" is a separate file from PREF_FILE and holds the fields of the last tapped
        // exercise.
        mSharedPreferences = getSharedPreferences("spWords",Context.MODE_PRIVATE);
        wordsList = new ArrayList<>();
        mRecyclerView= (RecyclerView) findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(),wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid behave as a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        //methods
        prepareWordsList();
    }

    @Override
    public void itemClicked(View view, int position) {
        // The position comes from the adapter and indexes wordsList directly, because both share
        // one list.
        Word word=wordsList.get(position);
        int titulo = word.getTitulo();
        int cantidad = word.getCantidad();
        int series = word.getSeries();
        String cantidad_a= word.getCantidad_a();
        String series_a = word.getSeries_a();
        String gif = word.getGif();
        String video =word.getVideo();
        int texto = word.getTexto();


        //pasamos datos
        mEditor = mSharedPreferences.edit();

        mEditor.putInt("titulo",titulo);
        mEditor.putInt("cantidad",cantidad);
        mEditor.putInt("series",series);
        mEditor.putString("cantidad_a",cantidad_a);
        mEditor.putString("series_a",series_a);
        mEditor.putString("gif",gif);
        mEditor.putString("video",video);
        mEditor.putInt("texto",texto);
        mEditor.commit();

        //goto new activity
        startActivity(new Intent(getApplication(), DetailRAct.class));




    }

    /**
     * Each entry uses one trx_NN string resource twice, its matching Gifs constant, and the text
     * values "15" and "2". Add order sets row order and click positions.
     */
    private void prepareWordsList() {
        Word word = new Word("zo6UENcKIsg",R.string.trx_01,R.string.trx_01,
                Gifs.trx_01,R.string.hint_reps,"15",R.string.hint_series,"2");
        wordsList.add(word);

        word = new Word("S8EtXsz4uhk",R.string.trx_02,R.string.trx_02,Gifs.trx_02,R.string.hint_reps,"15",R.string.hint_series,"2");
        wordsList.add(word);

        word = new Word("71elshiqis0",R.string.trx_03, R.string.trx_03, Gifs.trx_03,R.string.hint_reps,"15",R.string.hint_series,"2");
        wordsList.add(word);

        word = new Word("YydaGr2-88o",R.string.trx_04, R.string.trx_04, Gifs.trx_04,R.string.hint_reps,"15",R.string.hint_series,"2");
        wordsList.add(word);

        word = new Word("Le_HtGd7_SU",R.string.trx_05, R.string.trx_05,Gifs.trx_05,R.string.hint_reps,"15",R.string.hint_series,"2");
        wordsList.add(word);

        word = new Word("k7OD8v9VTC8",R.string.trx_06, R.string.trx_06,Gifs.trx_06,R.string.hint_reps,"15",R.string.hint_series,"2");
        wordsList.add(word);

        word = new Word("s-ImSgX1Fl4",R.string.trx_07, R.string.trx_07, Gifs.trx_07,R.string.hint_reps,"15",R.string.hint_series,"2");
        wordsList.add(word);

        word = new Word("puC1GZkIyxA",R.string.trx_08, R.string.trx_08,Gifs.trx_08,R.string.hint_reps,"15",R.string.hint_series,"2");
        wordsList.add(word);


    }



    //ToolBar
    /**
     * On create option menu.
     *
     * @param menu the menu
     * @return the boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any one of the three flags being true selects the pro menu. If all three are false or
        // absent, the main menu is used.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) || getSubscribeItemValueFromPref(SubsActivity.biyearlyId)
                || getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else{
            getMenuInflater().inflate(R.menu.main, menu);

        }

        return true;
    }

    /**
     * On options item selected boolean.
     *
     * @param item the item
     * @return the boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Sends the store link as plain text through a system chooser and consumes the event.
        if (id == R.id.action_share) {


            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));

            return true;
        } else if (id == R.id.action_versiongold) {
            // This branch does not return, so control continues to the checks below and ends in
            // super.onOptionsItemSelected.
            startActivity(new Intent(this, SubsActivity.class));

        }

        if (id == R.id.otrasapps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);

        }
        // android.R.id.home is the up arrow enabled in onCreate, and it simply closes this screen.
        if ( item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            this.finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    ///ad
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, mirroring the
        // lifecycle order.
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
        // Destroy the AdView.
        if (adView != null) {
            // Destroying the ad view before super.onDestroy releases it while the activity is
            // still valid.
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each call builds a fresh AdView. removeAllViews clears any earlier child, so the container
     * never holds more than one banner.
     */
    private void loadBanner() {
        // Create an ad request.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is added and after layout, via the post in onCreate.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // Width is 0 when the container has not been measured or is GONE. In that case the full
        // screen width in pixels is used.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, truncating. For example, 1080 px at
        // density 2.625 gives 411.43, which becomes 411.
        int adWidth = (int)(adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
