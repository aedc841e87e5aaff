/*
 * Shows a two-column grid of exercises, each built as a Word in prepareWordsList, and hands the
 * tapped one to WordActivity through the "spWords" preference file. Boolean subscription flags in
 * the "MyPrfTRX" file, keyed by SubsActivity ids, decide whether the banner container is visible,
 * whether a click tries to show an interstitial, and which menu is inflated. One interstitial is
 * loaded in onCreate and held in mInterstitialAd until shown, then replaced by a new load. The
 * banner is built after layout so its width can be measured, and the AdView follows the activity's
 * pause, resume and destroy callbacks.
 */
package com.dalnetor.trxsuspensionworkouts.EjerNoEqp;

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

import androidx.annotation.NonNull;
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
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.adapter.RecyclerAdapter;
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.model.Word;
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself with the adapter in onCreate, so itemClicked receives a position that it uses
 * directly as an index into wordsList.
 */
public class Ejer3Act extends AppCompatActivity implements RecyclerAdapter.ClickListener{

    /**
     * Holds only the subscription flags; the selected exercise goes to the separate "spWords" file
     * opened in onCreate.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private RecyclerView mRecyclerView;
    private Toolbar mToolBar;
    private Context mContext;
    private List<Word> wordsList;
    RecyclerAdapter mRecyclerAdapter;

    private ArrayList<Pair> piecesAndButtons = new ArrayList<>();

    /**
     * Looks the file up again on every call, with mode 0 (private), rather than caching it in
     * mSharedPreferences.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE ,0);
    }

    /**
     * Returns a fresh editor each time, so every save below starts its own edit and commit.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE ,0).edit();
    }

    /**
     * A key that was never stored reads as false, so a user with no saved flag is treated as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key,false);
    }

    /**
     * commit writes synchronously on the calling thread; its boolean success result is discarded.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value){
        getPreferenceEditObject().putBoolean(key,value).commit();
    }

    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ejercicio_gym);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing below waits for initialization to finish
        // before building requests.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set before any AdRequest in this method is built, so the banner and interstitial
        // requests below both use this configuration.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        //BANNER
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here; the banner is still loaded by the posted task
        // either way, and this only controls whether the container is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container has been laid out, so getAdSize can
        // usually read a real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() { loadBanner();}
        });

        //ANUNCIO INT
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; a tap that arrives before onAdLoaded finds mInterstitialAd null
        // and shows nothing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    // This callback and the one in mostrarAnuncioInt are the only places that set
                    // mInterstitialAd to a usable ad.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

        // Stores only the last tapped exercise; itemClicked overwrites the same five keys on each
        // tap.
        mSharedPreferences = getSharedPreferences("spWords",0);

        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // getSupportActionBar returns the toolbar set on the previous line; the home arrow enabled
        // here is handled by the android.R.id.home branch of onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.musculo_12);

        wordsList = new ArrayList<>();

        mRecyclerView = findViewById(R.id.reciclador);
        // The adapter is created with wordsList while it is still empty; prepareWordsList fills
        // that same list at the end of onCreate.
        mRecyclerAdapter = new RecyclerAdapter(getApplicationContext(),wordsList);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Runs last, so the grid data is filled in before the activity's first layout.
        prepareWordsList();
    }

    /**
     * Shows at most one interstitial per loaded ad: the reference is cleared right after show so a
     * second tap cannot reuse it, and a new load starts. If no ad is loaded, nothing happens and
     * no new load is started from here.
     */
    private void mostrarAnuncioInt(){

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            //SOLO QUE NO MUESTRA ANUNCIOS
        }else{
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
                mInterstitialAd = null;
                InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
            }
        }
    }

    @Override
    public void itemClicked(View view, int position) {
        // position must be a valid index into wordsList, in the order that prepareWordsList added
        // the entries.
        Word currentWord = wordsList.get(position);
        int currentWords = currentWord.getWord();
        int currentPartOfSpeech = currentWord.getPartOfSpeech();
        String currentGif = currentWord.getGif();
        int currentTexto = currentWord.getTexto();
        String currentVideo = currentWord.getVideo();

        // commit is synchronous, so all five values are stored before WordActivity is started on
        // the following line.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word",currentWords);
        mEditor.putInt("pos",currentPartOfSpeech);
        mEditor.putString("gif", currentGif);
        mEditor.putInt("texto", currentTexto);
        mEditor.putString("video", currentVideo);
        mEditor.commit();
        startActivity(new Intent(getApplication(),WordActivity.class));

        // Only monthlyId decides here: when it is true, none of the nested biyearly or yearly
        // branches does anything; when it is false, an interstitial is attempted.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

            if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

                if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                    //SOLO QUE NO MUESTRA ANUNCIOS

                }else{
                }
            }
        }else{
            // mostrarAnuncioInt checks monthlyId again itself, so it is safe to call from other
            // places as well.
            mostrarAnuncioInt();
        }
    }

    /**
     * Adds 41 entries, all sharing R.string.musculo_12 (also the toolbar title) with a
     * per-exercise video id, name, gif and description. The order of the adds fixes each entry's
     * position, and that position is what itemClicked receives back.
     */
    private void prepareWordsList(){

        Word word = new Word("Y7G1Vp_f314",R.string.z04, R.string.musculo_12,Gifs.z04,R.string.Desc_z04);
        wordsList.add(word);

        word = new Word("nRtDrd__ibI",R.string.z05, R.string.musculo_12,Gifs.z05,R.string.Desc_z05);
        wordsList.add(word);

        word = new Word("setxD5B4_Sk",R.string.z06, R.string.musculo_12,Gifs.z06,R.string.Desc_z06);
        wordsList.add(word);

        word = new Word("OzBfHyk3uvc",R.string.z08, R.string.musculo_12,Gifs.z08,R.string.Desc_z08);
        wordsList.add(word);

        word = new Word("L-LGD9r77wg",R.string.z09, R.string.musculo_12,Gifs.z09,R.string.Desc_z09);
        wordsList.add(word);

        word = new Word("dCf5YExPDwE",R.string.z10, R.string.musculo_12,Gifs.z10,R.string.Desc_z10);
        wordsList.add(word);

        word = new Word("voRLqCVuFsA",R.string.z12, R.string.musculo_12,Gifs.z12,R.string.Desc_z12);
        wordsList.add(word);

        word = new Word("GdptS7IsEnQ",R.string.z13, R.string.musculo_12,Gifs.z13,R.string.Desc_z13);
        wordsList.add(word);

        word = new Word("mb20Un3wPSY",R.string.z14, R.string.musculo_12,Gifs.z14,R.string.Desc_z14);
        wordsList.add(word);

        word = new Word("SzlE8B9SV6U",R.string.z15, R.string.musculo_12,Gifs.z15,R.string.Desc_z15);
        wordsList.add(word);

        word = new Word("Nevs3w-r_bs",R.string.z16, R.string.musculo_12,Gifs.z16,R.string.Desc_z16);
        wordsList.add(word);

        word = new Word("cGd6TOb4q1I",R.string.z20, R.string.musculo_12,Gifs.z20,R.string.Desc_z20);
        wordsList.add(word);

        word = new Word("R4repvKqAmw",R.string.z33, R.string.musculo_12,Gifs.z33,R.string.Desc_z33);
        wordsList.add(word);

        word = new Word("GzjEFH4ioqY",R.string.z39, R.string.musculo_12,Gifs.z39,R.string.Desc_z39);
        wordsList.add(word);

        word = new Word("Gd_n6VHpwJQ",R.string.z45, R.string.musculo_12,Gifs.z45,R.string.Desc_z45);
        wordsList.add(word);

        word = new Word("udBYUk9Hyro",R.string.z46, R.string.musculo_12,Gifs.z46,R.string.Desc_z46);
        wordsList.add(word);

        word = new Word("D7rwphgy1kY",R.string.z47, R.string.musculo_12,Gifs.z47,R.string.Desc_z47);
        wordsList.add(word);

        word = new Word("8BLeDR1QCwc",R.string.z48, R.string.musculo_12,Gifs.z48,R.string.Desc_z48);
        wordsList.add(word);

        word = new Word("P7nsub4t6AE",R.string.z49, R.string.musculo_12,Gifs.z49,R.string.Desc_z49);
        wordsList.add(word);

        word = new Word("ZCYXlIwMCVw",R.string.z50, R.string.musculo_12,Gifs.z50,R.string.Desc_z50);
        wordsList.add(word);

        word = new Word("_GCwqq-gKc4",R.string.z51, R.string.musculo_12,Gifs.z51,R.string.Desc_z51);
        wordsList.add(word);

        word = new Word("aKRixbyS1wE",R.string.z53, R.string.musculo_12,Gifs.z53,R.string.Desc_z53);
        wordsList.add(word);

        word = new Word("8bOE-awwvdc",R.string.z62, R.string.musculo_12,Gifs.z62,R.string.Desc_z62);
        wordsList.add(word);

        word = new Word("BCW8kgr8D9c",R.string.z65, R.string.musculo_12,Gifs.z65,R.string.Desc_z65);
        wordsList.add(word);

        word = new Word("DAgKBDxyKpc",R.string.z66, R.string.musculo_12,Gifs.z66,R.string.Desc_z66);
        wordsList.add(word);

        word = new Word("mW9Pqq1JOgg",R.string.z67, R.string.musculo_12,Gifs.z67,R.string.Desc_z67);
        wordsList.add(word);

        word = new Word("ZOJA0dN1yUw",R.string.z68, R.string.musculo_12,Gifs.z68,R.string.Desc_z68);
        wordsList.add(word);

        word = new Word("KgbXYG50FC0",R.string.z69, R.string.musculo_12,Gifs.z69,R.string.Desc_z69);
        wordsList.add(word);

        word = new Word("loYlX3awwt0",R.string.z70, R.string.musculo_12,Gifs.z70,R.string.Desc_z70);
        wordsList.add(word);

        word = new Word("oJr-W97tVWc",R.string.z71, R.string.musculo_12,Gifs.z71,R.string.Desc_z71);
        wordsList.add(word);

        word = new Word("WG-n88Uwyls",R.string.z72, R.string.musculo_12,Gifs.z72,R.string.Desc_z72);
        wordsList.add(word);

        word = new Word("RbeZLKiAk50",R.string.z74, R.string.musculo_12,Gifs.z74,R.string.Desc_z74);
        wordsList.add(word);

        word = new Word("5P_54Ds7-D4",R.string.z76, R.string.musculo_12,Gifs.z76,R.string.Desc_z76);
        wordsList.add(word);

        word = new Word("1uZfCPPS5Hk",R.string.z77, R.string.musculo_12,Gifs.z77,R.string.Desc_z77);
        wordsList.add(word);

        word = new Word("P4JLDGwpY1w",R.string.z78, R.string.musculo_12,Gifs.z78,R.string.Desc_z78);
        wordsList.add(word);

        word = new Word("p4_2zLcvmLY",R.string.z79, R.string.musculo_12,Gifs.z79,R.string.Desc_z79);
        wordsList.add(word);

        word = new Word("4uAg63GuC1I",R.string.z82, R.string.musculo_12,Gifs.z82,R.string.Desc_z82);
        wordsList.add(word);

        word = new Word("e84sxfF4Uv0",R.string.z84, R.string.musculo_12,Gifs.z84,R.string.Desc_z84);
        wordsList.add(word);

        word = new Word("zVGzY3E61rs",R.string.z85, R.string.musculo_12,Gifs.z85,R.string.Desc_z85);
        wordsList.add(word);

        word = new Word("C3TrNDt-qIY",R.string.z87, R.string.musculo_12,Gifs.z87,R.string.Desc_z87);
        wordsList.add(word);

        word = new Word("1N6IO0p89mQ",R.string.z90, R.string.musculo_12,Gifs.z90,R.string.Desc_z90);
        wordsList.add(word);
    }

    /**
     * Stays null until the posted loadBanner runs, which is why the lifecycle methods check it
     * before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Set only by the load callbacks, and cleared after a show or a failed load.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onPause() {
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
        // Destroy the AdView.
        if (adView != null) {
            // Releases the banner's resources; the view is not reused after this.
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is created on every call, and removeAllViews drops any earlier one so the
        // container holds only one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for an adaptive anchored banner. Example: a
     * 1080 px container at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 if the container has not been laid out yet, which the branch below handles.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width in pixels, which can be wider than the
            // container.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero, so the banner never asks for more width than was
        // measured.
        int adWidth = (int) (adWidthPixels / density);

        // The returned height depends on the current orientation, so a rotation that recreates the
        // activity produces a new size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Subscribers to the monthly plan get the main_pro menu, and everyone else gets main; the
        // items handled below come from whichever menu was inflated.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            //NO MUESTRA ANUNCIOS
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }else{
            getMenuInflater().inflate(R.menu.main, menu);
        }
        // Inflate the menu; this adds items to the action bar if it is present.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Sends a fixed store-listing link as plain text through the system chooser.
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sendIntent, "Share with"));
            return true;
        }

        // Has no return, so after starting SubsActivity it falls through the remaining checks and
        // returns the superclass result.
        if (id == R.id.action_versiongold) {
            startActivity(new Intent(Ejer3Act.this, SubsActivity.class));
        }

        // Opens a developer listing page through whatever app handles the ACTION_VIEW link.
        if (id == R.id.otrasapps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        }

        // The toolbar's up arrow, enabled in onCreate, is treated as a back press rather than
        // navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            onBackPressed();
            return true;
        }

        // Any id not matched above, plus the action_versiongold and otrasapps items that don't
        // return, ends here.
        return super.onOptionsItemSelected(item);
    }
}
