package com.dalnetor.trxsuspensionworkouts.Ejer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Ejer.adapter.RecyclerAdapter;
import com.dalnetor.trxsuspensionworkouts.Ejer.model.Word;
import com.dalnetor.trxsuspensionworkouts.Ejer.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the exercises of this group in a two-column grid. A tap writes the chosen exercise's
 * fields to the "spWords" preferences, then opens WordActivity with no Intent extras. Banner and
 * interstitial ads are hidden or skipped when the monthly subscription flag is set.
 */
public class Ejer8Act extends AppCompatActivity implements RecyclerAdapter.ClickListener {
    /**
     * Subscription flags file. EjerciciosFragment opens the same name as a literal, so both must
     * change together.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private ArrayList<Pair> piecesAndButtons = new ArrayList<>();
    private FrameLayout adContainerView;
    RecyclerAdapter mRecyclerAdapter;
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private List<Word> wordsList;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private Toolbar mToolBar;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Mode 0 is MODE_PRIVATE. The application context is used, so the same file is read whichever
     * screen calls this.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE,0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a device with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and blocks the calling thread until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ejercicio_gym); // Layout del XML...

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

// Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
            // Ad requests from the listed test device IDs are served as test ads.
            RequestConfiguration configuration =
                new RequestConfiguration.Builder()
            .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
            .build();
                        MobileAds.setRequestConfiguration(configuration);
// Find the adContainerView; hidden for monthly subscribers.
            adContainerView = findViewById(R.id.ad_view_container);
                                            // Only the monthly flag hides the banner container
                                            // here. The options menu also accepts the biyearly and
                                            // yearly flags.
                                            if ((getSubscribeItemValueFromPref(SubsActivity.monthlyId))) {
                                            adContainerView.setVisibility(View.GONE);
                                        }
                                        else {
                                            adContainerView.setVisibility(View.VISIBLE);
                                        }
// Load the banner once the container has been laid out.
                    adContainerView.post(new Runnable() {
                @Override public void run() {
                        loadBanner();
                     }
                 });
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous and runs once per onCreate and after each show. Until
        // onAdLoaded runs, mInterstitialAd stays null and mostrarAnuncioInt shows nothing. Nothing
        // reloads after a failure.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

        // This is a separate file from PREF_FILE. It carries the selected exercise to
        // WordActivity.
        mSharedPreferences = getSharedPreferences("spWords", MODE_PRIVATE);

        // Toolbar
        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);

        // Proporciona botón de retroceso
        ActionBar actionBar = getSupportActionBar();
        // Not null, because setSupportActionBar was called on the line above.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Titulo de la ventana
        getSupportActionBar().setTitle(R.string.musculo_14);

        // Get the List of words initialized
        wordsList = new ArrayList<>();


        // Set the ReciclerView
        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        // The adapter gets this same list instance while it is still empty. prepareWordsList fills
        // it later in onCreate, before the first layout pass, so no notify call follows.
        mRecyclerAdapter = new RecyclerAdapter(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Prepare the List of Words...
        prepareWordsList();

    }

    @Override
    public void itemClicked(View view, int position) {
        // The position indexes wordsList directly, so adapter positions must follow list order.
        Word word = wordsList.get(position);
        int wordR = word.getWord();
        int pos = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String video = word.getVideo();

        // These five keys overwrite the previous selection. commit() completes the write before
        // startActivity below.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordR);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("video", video);
        mEditor.commit();

        // Start the new activity
        startActivity(new Intent(getApplication(), WordActivity.class));
        // The interstitial is shown after WordActivity has been started, and is skipped only when
        // the monthly flag is set.
        if ((getSubscribeItemValueFromPref(SubsActivity.monthlyId))) {

            if ((getSubscribeItemValueFromPref(SubsActivity.biyearlyId))) {

                if ((getSubscribeItemValueFromPref(SubsActivity.yearlyId))) {

                }
            }

        } else {
            mostrarAnuncioInt(); // Show the ad
        }
    }
    /**
     * Builds all the words shown in the RecyclerView
     */
    private void prepareWordsList() {
        Word word = new Word("zo6UENcKIsg", R.string.trx_01, R.string.trx_01, Gifs.trx_01, R.string.trx_01);
        // Adding words to the list
        wordsList.add(word);
        word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.trx_02, Gifs.trx_02, R.string.trx_02);        // Adding words to the list
        wordsList.add(word);
        word = new Word("71elshiqis0", R.string.trx_03, R.string.trx_03, Gifs.trx_03, R.string.trx_03);        // Adding words to the list
        wordsList.add(word);
        word = new Word("YydaGr2-88o", R.string.trx_04, R.string.trx_04, Gifs.trx_04, R.string.trx_04);        // Adding words to the list
        wordsList.add(word);
        word = new Word("Le_HtGd7_SU", R.string.trx_05, R.string.trx_05, Gifs.trx_05, R.string.trx_05);        // Adding words to the list
        wordsList.add(word);
        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06, Gifs.trx_06, R.string.trx_06);        // Adding words to the list
        wordsList.add(word);
        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.trx_07, Gifs.trx_07, R.string.trx_07);        // Adding words to the list
        wordsList.add(word);
        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.trx_08, Gifs.trx_08, R.string.trx_08);        // Adding words to the list
        wordsList.add(word);
        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.trx_09, Gifs.trx_09, R.string.trx_09);        // Adding words to the list
        wordsList.add(word);
        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.trx_10, Gifs.trx_10, R.string.trx_10);        // Adding words to the list
        wordsList.add(word);
        word = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.trx_11, Gifs.trx_11, R.string.trx_11);        // Adding words to the list
        wordsList.add(word);
        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.trx_12);        // Adding words to the list
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.trx_13);        // Adding words to the list
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.trx_14);        // Adding words to the list
        wordsList.add(word);
        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15, Gifs.trx_15, R.string.trx_15);        // Adding words to the list
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.trx_16);        // Adding words to the list
        wordsList.add(word);
        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17, Gifs.trx_17, R.string.trx_17);        // Adding words to the list
        wordsList.add(word);
        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18, Gifs.trx_18, R.string.trx_18);        // Adding words to the list
        wordsList.add(word);
        word = new Word("IOi_UpRf5a4", R.string.trx_19, R.string.trx_19, Gifs.trx_19, R.string.trx_19);        // Adding words to the list
        wordsList.add(word);
        word = new Word("66fminpAxmw", R.string.trx_20, R.string.trx_20, Gifs.trx_20, R.string.trx_20);        // Adding words to the list
        wordsList.add(word);
        word = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.trx_21, Gifs.trx_21, R.string.trx_21);        // Adding words to the list
        wordsList.add(word);
        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22, R.string.trx_22);        // Adding words to the list
        wordsList.add(word);
        word = new Word("jgL64QfouPQ", R.string.trx_23, R.string.trx_23, Gifs.trx_23, R.string.trx_23);        // Adding words to the list
        wordsList.add(word);
        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24, R.string.trx_24);        // Adding words to the list
        wordsList.add(word);
        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.trx_25, Gifs.trx_25, R.string.trx_25);        // Adding words to the list
        wordsList.add(word);
        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.trx_26, Gifs.trx_26, R.string.trx_26);
        // Adding words to the list
        wordsList.add(word);




    }



    /**
     * The monthly flag is checked again here. If no interstitial has loaded yet, nothing is shown.
     */
    private void mostrarAnuncioInt(){

        if ((getSubscribeItemValueFromPref(SubsActivity.monthlyId))) {

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Ejer8Act.this);
                mInterstitialAd = null;
                InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
            }
        }


    }
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before super.onPause(). adView stays null until loadBanner runs,
        // hence the check.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes only after super.onResume() has run.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down. This is skipped if loadBanner
        // never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /** Called to load the banner ad */
    private void loadBanner() {
// Create the ad
        adView = new AdView(this);
        // The ad unit must be set before loadAd is called.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clear the existing banner ad
        adContainerView.removeAllViews();
// Add the new banner ad
        adContainerView.addView(adView);
// Return the anchored adaptive banner size
        AdSize adSize = getAdSize();
// Set the ad size
        adView.setAdSize(adSize);
        // This request is built separately from the interstitial's request in onCreate.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
// Start loading the ad
        adView.loadAd(adRequest);
    }

    /**
     * Computes the adaptive banner width in dp as pixels divided by density. For example, 1080 px
     * at density 2.625 gives 411.43, cast down to 411 dp.
     */
    private AdSize getAdSize() {
// Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The width is 0 when the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();
// If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The cast truncates, so the width never rounds up past the available space.
        int adWidth = (int) (adWidthPixels / density);
// Return the anchored adaptive banner size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Create the options menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any one of the three subscription flags selects the pro menu.
        if ((getSubscribeItemValueFromPref(SubsActivity.monthlyId))
                || (getSubscribeItemValueFromPref(SubsActivity.biyearlyId))
                || (getSubscribeItemValueFromPref(SubsActivity.yearlyId))) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }
        else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        // Returning true makes the menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Switch between the menu options
        if (id == R.id.action_share) {
            // Plain-text share of the store listing, offered through a chooser.
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share with"));

            return true;
        }
        if (id == R.id.action_versiongold) {

            startActivity(new Intent(this, SubsActivity.class));

        }

        if (id == R.id.otrasapps) {

            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(browserIntent);

        }
        // The toolbar's up button closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }
        // Unhandled items, and those above that do not return, fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
