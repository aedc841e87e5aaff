/*
 * Shows a two-column grid of exercises, all tagged with the R.string.musculo_5 group, and hands
 * the tapped exercise on to WordActivity. onCreate sets up ads, the toolbar and the grid, then
 * fills the list that the RecyclerAdapter was built with. A tap copies the chosen Word's fields
 * into the "spWords" preferences file, starts WordActivity and, for users without the monthly
 * subscription flag, shows a preloaded interstitial. The boolean stored in "MyPrfTRX" under
 * SubsActivity.monthlyId decides whether the banner container is visible, whether interstitials
 * appear and which menu is inflated. The banner AdView is created only once the container has been
 * laid out, which is why every lifecycle hook null-checks it.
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

public class Ejer4Act extends AppCompatActivity implements RecyclerAdapter.ClickListener{

    /**
     * Built in onCreate with this activity as its click listener, so taps on grid cells arrive in
     * itemClicked.
     */
    RecyclerAdapter mRecyclerAdapter;
    private Context mContext;
    /**
     * The adapter is built with this list, and itemClicked uses adapter positions as indexes into
     * it, so the order entries are added in sets both grid order and click lookup.
     */
    private List<Word> wordsList;
    /**
     * Points at "spWords", a file separate from PREF_FILE, used only to pass the selected
     * exercise's fields on when a cell is tapped.
     */
    private SharedPreferences mSharedPreferences;
    private RecyclerView mRecyclerView;
    private SharedPreferences.Editor mEditor;
    /**
     * Name of the preferences file that holds the subscription flags read by
     * getSubscribeItemValueFromPref.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private Toolbar mToolBar;
    /**
     * Stays null until loadBanner runs from the posted runnable, so onPause, onResume and
     * onDestroy must check it first.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private ArrayList<Pair> piecesAndButtons = new ArrayList<>();

    /**
     * Holds a loaded interstitial; null while a load is pending, after a failed load, or once
     * shown, and mostrarAnuncioInt treats null as nothing ready to show.
     */
    private InterstitialAd mInterstitialAd;

    // Log tag for this activity.
    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; the application context is used so the same file is
        // reached whatever activity calls it.
        return this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = this.getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String key){
        SharedPreferences pref =  getPreferenceObject();
        // An absent key reads as false, so a user with no stored flag is treated as not subscribed
        // and sees ads.
        return pref.getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously; its boolean result is discarded.
        editor.putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ejercicio_gym);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Applies to every ad request made afterwards, including the banner and interstitial
        // requests below.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        //---se pregunta si ya compro la version Pro, entonces no muestra anuncio.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // GONE collapses the banner area so the grid can take the space.
            adContainerView.setVisibility(View.GONE);
        }else {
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

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Used only for this first interstitial load; later reloads in mostrarAnuncioInt build
        // their own request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // load
        InterstitialAd.load(
                this,
                this.getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Runs asynchronously, so a tap made before this callback finds the field
                        // still null and gets no interstitial.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the field on failure keeps mostrarAnuncioInt from calling show
                        // on a stale ad.
                        mInterstitialAd = null;
                    }
                });

        mSharedPreferences = getSharedPreferences("spWords",Context.MODE_PRIVATE);

        mToolBar =(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // The up arrow this enables reaches onOptionsItemSelected as android.R.id.home and is
        // turned into onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(R.string.musculo_5);

        wordsList = new ArrayList<>();

        mRecyclerView =(RecyclerView)findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter(this.getApplicationContext(),wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Two columns, so the 32 entries from prepareWordsList form 16 rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // The list is filled within onCreate, before the first layout pass, so the grid shows all
        // entries without an explicit change notification.
        prepareWordsList();
    }

    /**
     * Shows an ad only when the monthly flag is false and one is loaded; the field is cleared
     * right after show so the same ad is never shown twice, and a new load starts at once so a
     * later tap may have one ready.
     */
    private void mostrarAnuncioInt(){
        //---se pregunta si ya compro la version Pro, entonces no muestra anuncio.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Ejer4Act.this);
                mInterstitialAd = null;
                InterstitialAd.load(this, this.getResources().getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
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

    @Override
    public void itemClicked(View view, int position) {

        // Position comes straight from the adapter and indexes wordsList, so both must keep the
        // same order and length.
        Word word = wordsList.get(position);
        int wordRes = word.getWord();
        int posRes = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String video = word.getVideo();
        // Each tap overwrites the same five keys, so the file only ever holds the most recent
        // selection.
        mEditor = mSharedPreferences.edit();

        mEditor.putInt("word",wordRes);
        mEditor.putInt("pos",posRes);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("video",video);
        // commit finishes the write before startActivity below, so the values are stored by the
        // time the next activity starts.
        mEditor.commit();

        startActivity(new Intent(getApplication(),WordActivity.class));

        // Only the monthly flag changes the outcome: when it is true the nested checks lead to no
        // action, and when it is false the interstitial path runs, whatever the biyearly and
        // yearly flags hold.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                    //NOTHING TO DO!
                }
            }
        }else {
            mostrarAnuncioInt();
        }
    }

    private void prepareWordsList() {

        // Every entry passes R.string.musculo_5, the same resource used as the toolbar title,
        // together with its own name, gif and description resources and a video string.
        Word word = new Word("Y7G1Vp_f314", R.string.z04,R.string.musculo_5, Gifs.z04, R.string.Desc_z04);
        wordsList.add(word);
        word = new Word("nRtDrd__ibI", R.string.z05,R.string.musculo_5, Gifs.z05, R.string.Desc_z05);
        wordsList.add(word);
        word = new Word("setxD5B4_Sk", R.string.z06,R.string.musculo_5, Gifs.z06, R.string.Desc_z06);
        wordsList.add(word);
        word = new Word("OzBfHyk3uvc", R.string.z08,R.string.musculo_5, Gifs.z08, R.string.Desc_z08);
        wordsList.add(word);
        word = new Word("L-LGD9r77wg", R.string.z09,R.string.musculo_5, Gifs.z09, R.string.Desc_z09);
        wordsList.add(word);
        word = new Word("dCf5YExPDwE", R.string.z10,R.string.musculo_5, Gifs.z10, R.string.Desc_z10);
        wordsList.add(word);
        word = new Word("voRLqCVuFsA", R.string.z12,R.string.musculo_5, Gifs.z12, R.string.Desc_z12);
        wordsList.add(word);
        word = new Word("GdptS7IsEnQ", R.string.z13,R.string.musculo_5, Gifs.z13, R.string.Desc_z13);
        wordsList.add(word);

        word = new Word("mb20Un3wPSY", R.string.z14,R.string.musculo_5, Gifs.z14, R.string.Desc_z14);
        wordsList.add(word);
        word = new Word("Nevs3w-r_bs", R.string.z16,R.string.musculo_5, Gifs.z16, R.string.Desc_z16);
        wordsList.add(word);
        word = new Word("cGd6TOb4q1I", R.string.z20,R.string.musculo_5, Gifs.z20, R.string.Desc_z20);
        wordsList.add(word);
        word = new Word("Dimhm8K_8T0", R.string.z24,R.string.musculo_5, Gifs.z24, R.string.Desc_z24);
        wordsList.add(word);
        word = new Word("5aByLdI89G0", R.string.z25,R.string.musculo_5, Gifs.z25, R.string.Desc_z25);
        wordsList.add(word);
        word = new Word("G0eYxz1su6s", R.string.z26,R.string.musculo_5, Gifs.z26, R.string.Desc_z26);
        wordsList.add(word);

        word = new Word("kR7dpUDUtXc", R.string.z27,R.string.musculo_5, Gifs.z27, R.string.Desc_z27);
        wordsList.add(word);
        word = new Word("YQVcMTwQ0Jw", R.string.z29,R.string.musculo_5, Gifs.z29, R.string.Desc_z29);
        wordsList.add(word);
        word = new Word("uFcrpTqOOzQ", R.string.z30,R.string.musculo_5, Gifs.z30, R.string.Desc_z30);
        wordsList.add(word);
        word = new Word("DXePV3AtvkU", R.string.z31,R.string.musculo_5, Gifs.z31, R.string.Desc_z31);
        wordsList.add(word);
        word = new Word("BOc-AiqYbpA", R.string.z35,R.string.musculo_5, Gifs.z35, R.string.Desc_z35);
        wordsList.add(word);
        word = new Word("eeswH9_hBGk", R.string.z36,R.string.musculo_5, Gifs.z36, R.string.Desc_z36);
        wordsList.add(word);

        word = new Word("GzjEFH4ioqY", R.string.z39,R.string.musculo_5, Gifs.z39, R.string.Desc_z39);
        wordsList.add(word);
        word = new Word("Gd_n6VHpwJQ", R.string.z45,R.string.musculo_5, Gifs.z45, R.string.Desc_z45);
        wordsList.add(word);
        word = new Word("udBYUk9Hyro", R.string.z46,R.string.musculo_5, Gifs.z46, R.string.Desc_z46);
        wordsList.add(word);
        word = new Word("D7rwphgy1kY", R.string.z47,R.string.musculo_5, Gifs.z47, R.string.Desc_z47);
        wordsList.add(word);
        word = new Word("OSR8Vqetjc8", R.string.z58,R.string.musculo_5, Gifs.z58, R.string.Desc_z58);
        wordsList.add(word);
        word = new Word("DAgKBDxyKpc", R.string.z66,R.string.musculo_5, Gifs.z66, R.string.Desc_z66);
        wordsList.add(word);

        word = new Word("mW9Pqq1JOgg", R.string.z67,R.string.musculo_5, Gifs.z67, R.string.Desc_z67);
        wordsList.add(word);
        word = new Word("ZOJA0dN1yUw", R.string.z68,R.string.musculo_5, Gifs.z68, R.string.Desc_z68);
        wordsList.add(word);
        word = new Word("KgbXYG50FC0", R.string.z69,R.string.musculo_5, Gifs.z69, R.string.Desc_z69);
        wordsList.add(word);
        word = new Word("P4JLDGwpY1w", R.string.z78,R.string.musculo_5, Gifs.z78, R.string.Desc_z78);
        wordsList.add(word);
        word = new Word("RGWa4Ae7KJc", R.string.z81,R.string.musculo_5, Gifs.z81, R.string.Desc_z81);
        wordsList.add(word);
        word = new Word("4uAg63GuC1I", R.string.z82,R.string.musculo_5, Gifs.z82, R.string.Desc_z82);
        wordsList.add(word);

    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume,
        // bracketing the activity's time in the background.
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
        if (adView != null) {
            // Releases the banner before the activity is torn down; if the posted runnable never
            // ran there is nothing to release.
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Runs from the runnable posted in onCreate, once the container has a measured width;
     * removeAllViews guarantees the container holds just this one AdView.
     */
    private void loadBanner() {
        // Create the banner view and put it in its container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in raw pixels; it is 0 if the container has not yet been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, truncating: a 1080-pixel container at density 2.75 gives 392.7,
        // stored as 392.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads SDK for an anchored adaptive banner that fits the computed dp width in the
        // current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //---inicia la inflacion del Menu---//
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //---------Menu--------
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Subscribers get the main_pro menu, everyone else gets main; the choice is made once,
            // when the menu is first created.
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        //---fin mostrando el menu---//
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Sharing sends the store link as plain text through a chooser and ends handling here by
        // returning true.
        if (id == R.id.action_share){
            String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sendIntent.setType("text/plain");
            Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
            startActivity(shareIntent);
            return true;
        }

        if (id == R.id.action_versiongold){
            // Unlike the share branch this one does not return, so control falls through to the
            // remaining checks and ends in the superclass call.
            startActivity(new Intent(this, SubsActivity.class));
        }

        if (id == R.id.otrasapps){
            // Opens the store's developer page in whatever app handles ACTION_VIEW for the link.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(browserIntent);
        }
        //respond to menu item selection
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back button rather than navigating to a
            // declared parent activity.
            Log.i("ActionBar", "Atrás!");
            onBackPressed();
            return true;
        }
        // Reached for the versiongold and otrasapps items and for any item not matched above.
        return super.onOptionsItemSelected(item);
    }
}
