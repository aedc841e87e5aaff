/*
 * Shows a two-column grid of exercise entries and, when one is tapped, stores that entry's fields
 * in the "spWords" preferences and starts WordActivity. Ads depend on boolean subscription flags
 * read from the "MyPrfTRX" preferences. When the monthly flag is false or missing, the banner
 * container is shown and a tap may also show an interstitial ad. The banner is built after the
 * container is laid out so that its adaptive width can be measured. The interstitial is loaded in
 * onCreate and reloaded right after each showing, and the options menu chooses between two menu
 * resources from three flags.
 */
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

import androidx.annotation.NonNull;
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
 * Registered with the adapter through setListener, so taps arrive in itemClicked with a position
 * that indexes wordsList.
 */
public class Ejer7Act extends AppCompatActivity
        implements RecyclerAdapter.ClickListener {
    /**
     * Banner ad unit identifier, used only by loadBanner; the interstitial loads take theirs from
     * a string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Null until a load succeeds, and set back to null after each show or failed load, so
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private ArrayList<Pair> piecesAndButtons = new ArrayList<Pair>();
    private Context mContext;

    /**
     * Preference file holding the subscription flags, separate from the "spWords" file that
     * carries the tapped item's fields.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; going through the application context gives the same file
     * whichever activity asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
            getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never stored reads as false, so a user with no saved flag is treated as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String value) {
        return getPreferenceObject().getBoolean(value, false);
    }

    /**
     * commit() writes synchronously before returning, so a read of the same key right afterwards
     * sees the new value.
     */
    public void saveSubscribeItemValueToPref(
        String value, boolean status) {
        getPreferenceEditObject().putBoolean(value, status).commit();
    }

    private static final String TAG = "MyActivity";
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private RecyclerView mRecyclerView;
    RecyclerAdapter mRecyclerAdapter;
    protected List<Word> wordsList;

    private Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ejercicio_gym);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Devices whose ids are listed here are served test ads instead of live ones.
        List<String> testDeviceIds =
            Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
            new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides the banner's visibility here; a false or missing flag
        // leaves the container visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() defers loadBanner until after the container's first layout pass, so getAdSize can
        // usually read a real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Request a new interstitial ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the first interstitial asynchronously; until onAdLoaded runs, mInterstitialAd
        // stays null and taps show no ad.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        // Holds the most recently tapped item's fields, which itemClicked writes before
        // WordActivity is started.
        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);

        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        final ActionBar ab = getSupportActionBar();
        // ab is non-null here because setSupportActionBar was just given the toolbar; this enables
        // the Up arrow handled as android.R.id.home.
        ab.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.musculo_13);

        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView)findViewById(R.id.reciclador);
        // init the adapter with items
        mRecyclerAdapter = new RecyclerAdapter(getApplicationContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two columns, so the entries fill the grid two per row in list order.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // itemClicked indexes wordsList by adapter position, so the order in which entries are
        // added here is the order that positions refer to.
        prepareWordsList();
    }

    @Override
    public void itemClicked(View view, int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        Word word = wordsList.get(position);
        // get id from word
        int id = word.getWord();
        int pos = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String video = word.getVideo();

        // All five fields go into one edit and are committed synchronously before startActivity;
        // the keys "word", "pos", "gif", "texto" and "video" must match wherever they are read.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", id);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("video", video);
        mEditor.commit();
        Intent intent = new Intent(getApplication(), WordActivity.class);
        startActivity(intent);

        // An interstitial is attempted only when the monthly flag is false; when it is true, the
        // biyearly and yearly checks lead to no action either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                }
            }
        } else
            mostrarAnuncioInt();
    }

    /**
     * Adds seventeen entries in fixed order; each Word takes a video id string, three int resource
     * ids (here the same string resource each time) and a Gifs constant.
     */
    protected void prepareWordsList(){
        Word word = new Word("S8EtXsz4uhk",R.string.trx_02, R.string.trx_02, Gifs.trx_02, R.string.trx_02);
        wordsList.add(word);
        word = new Word("71elshiqis0",R.string.trx_03, R.string.trx_03, Gifs.trx_03, R.string.trx_03);
        wordsList.add(word);
        word = new Word("YydaGr2-88o",R.string.trx_04, R.string.trx_04, Gifs.trx_04, R.string.trx_04);
        wordsList.add(word);
        word = new Word("Le_HtGd7_SU",R.string.trx_05, R.string.trx_05, Gifs.trx_05, R.string.trx_05);
        wordsList.add(word);
        word = new Word("k7OD8v9VTC8",R.string.trx_06, R.string.trx_06, Gifs.trx_06, R.string.trx_06);
        wordsList.add(word);
        word = new Word("s-ImSgX1Fl4",R.string.trx_07, R.string.trx_07, Gifs.trx_07, R.string.trx_07);
        wordsList.add(word);
        word = new Word("0ClPx1LCoBg",R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.trx_12);
        wordsList.add(word);
        word = new Word("q9oUsnOHtME",R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.trx_13);
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc",R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.trx_14);
        wordsList.add(word);
        word = new Word("1vX7DHlMyOo",R.string.trx_15, R.string.trx_15, Gifs.trx_15, R.string.trx_15);
        wordsList.add(word);
        word = new Word("1KuN8DEI60E",R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.trx_16);
        wordsList.add(word);
        word = new Word("bbwHnc35guY",R.string.trx_17, R.string.trx_17, Gifs.trx_17, R.string.trx_17);
        wordsList.add(word);
        word = new Word("wh105gSfmVI",R.string.trx_18, R.string.trx_18, Gifs.trx_18, R.string.trx_18);
        wordsList.add(word);
        word = new Word("IOi_UpRf5a4",R.string.trx_19, R.string.trx_19, Gifs.trx_19, R.string.trx_19);
        wordsList.add(word);
        word = new Word("llKOsz8iqDg",R.string.trx_22, R.string.trx_22, Gifs.trx_22, R.string.trx_22);
        wordsList.add(word);
        word = new Word("jgL64QfouPQ",R.string.trx_23, R.string.trx_23, Gifs.trx_23, R.string.trx_23);
        wordsList.add(word);
        word = new Word("PpHk_idgmws",R.string.trx_24, R.string.trx_24, Gifs.trx_24, R.string.trx_24);
        wordsList.add(word);
    }

    /**
     * Does nothing when the monthly flag is set or no ad has loaded; otherwise it shows the ad,
     * clears the reference and starts loading a replacement.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
                // Cleared right after show(), so a second tap before the new load finishes finds
                // null and shows nothing.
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

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null if this runs before the posted loadBanner, so each lifecycle hook checks
        // it first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        // Resumed after super.onResume, the reverse of onPause, where the banner pauses before
        // super.onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Show a Banner ad in the adContainerView. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The SDK needs the ad unit id and the size set before loadAd is called.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // The container is emptied first so that it holds only this one banner.
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest =
            new AdRequest.Builder().build();
        // Loading runs in the background; the view shows the ad once it arrives.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in physical pixels, which is still 0 if the container has not been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp by dividing by density, then truncates: a 1080 px width at density
        // 2.75 gives 392.7, cast to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive size for the current orientation, whose height the SDK
        // derives from this width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Any one of the three flags selects main_pro; only when all three are false or missing is
     * main used.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else
            getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Share returns true at once; the next two checks don't return, so after them control
        // falls through to the switch and then to super.
        if (id == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(shareIntent, "Share with"));
            return true;
        }

        if (id == R.id.action_versiongold) {
            Intent intent = new Intent(this, SubsActivity.class);
            startActivity(intent);
        }

        // Opens the developer's store page in whatever app handles ACTION_VIEW for that address.
        if (id == R.id.otrasapps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        }

        // The Up arrow just finishes this activity, returning to whatever is beneath it on the
        // back stack.
        switch (item.getItemId()) {
            case android.R.id.home:
                Log.i("ActionBar", "Atrás!");
                finish();
                return true;
        }

        // Unmatched ids reach the superclass, as do the gold and other-apps items after their
        // intents are started.
        return super.onOptionsItemSelected(item);
    }
}
