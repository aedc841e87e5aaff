/*
 * Shows one muscle group's exercises as a two-column grid and opens a detail screen for the one
 * tapped, with banner and interstitial ads for users without the monthly subscription. onCreate
 * reads the subscription flag from the "MyPrfTRX" preferences to hide or show the banner
 * container, defers the banner load until after layout, and starts an interstitial load. It then
 * wires the toolbar, RecyclerView and adapter and fills the shared list. A tap writes the chosen
 * item's fields into the "spWords" preferences, starts WordActivity with no extras, then may show
 * the interstitial. Banner pause, resume and destroy follow the activity lifecycle.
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

public class Ejer7Act extends AppCompatActivity implements RecyclerAdapter.ClickListener {

    /**
     * Built over the same wordsList instance that prepareWordsList fills, so a click position from
     * the adapter indexes straight into wordsList.
     */
    RecyclerAdapter mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Entry order is the grid order; itemClicked relies on index equals tapped position.
     */
    private List<Word> wordsList;
    private Toolbar mToolBar;
    private SharedPreferences mSharedPreferences;
    /**
     * Replaced with a fresh editor on every click; it is not kept between taps.
     */
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    public static final String PREF_FILE = "MyPrfTRX";
    private ArrayList<Pair> piecesAndButtons = new ArrayList<>();
    private AdView adView;
    /**
     * Null until a load succeeds and again right after a show, so a show is only attempted with a
     * loaded ad.
     */
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    /**
     * Banner unit only; the interstitial takes its unit from the interstitial_ad_unit_id string
     * resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Mode 0 is MODE_PRIVATE; going through the application context means every caller reads the
     * same file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Absent keys read as false, so a user with no stored purchase is treated as unsubscribed and
     * sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously before returning; its boolean result is discarded here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ejercicio_gym);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts SDK initialization with an empty completion listener; ad loads below do not wait
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Applied before any ad request in this method so the listed device gets test ads.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        boolean suscrito = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Subscribers get a GONE container; the banner is still created and loaded below whatever
        // the flag says, just inside a hidden view.
        if(suscrito){
            adContainerView.setVisibility(View.GONE);

        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after layout so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        //Interstitial initialize
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous; the callback either stores the ad or clears the field, which
        // mostrarAnuncioInt checks before showing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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

        // A separate private preferences file from PREF_FILE; itemClicked writes the selected
        // item's fields here.
        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);

        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // setSupportActionBar just above makes getSupportActionBar non-null for these calls.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //cambiar el texto del título con el del grupo muscular
        getSupportActionBar().setTitle(R.string.musculo_13);
        // Created empty and handed to the adapter before prepareWordsList adds the entries.
        wordsList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter(getApplicationContext(), wordsList);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Two columns, so entries fill left to right: index 0 and 1 on the first row, 2 and 3 on
        // the second.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Runs last, after the adapter is attached to the RecyclerView.
        prepareWordsList();

    }// fin oncreate

    /**
     * Shows the interstitial only for non-subscribers and only if one is loaded. After showing it
     * clears the field and starts a fresh load so a later tap can show another. If no ad is ready
     * yet, the tap shows nothing and no new load is started here; the load from onCreate stays the
     * only pending one.
     */
    private void mostrarAnuncioInt() {
        //evaluar si compró la suscripción original
        boolean firsSub = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        //Mostrar Ads si es que no la ha comprado
        if (!firsSub) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
                mInterstitialAd = null;
                // Same callback shape as in onCreate: success stores the new ad, failure leaves
                // the field null.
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

    /**
     * Called through the adapter listener set in onCreate; position must be within wordsList.
     */
    @Override
    public void itemClicked(View view, int position) {

        // Copies five fields of the tapped item into local values for the preference write below.
        Word currentWord = wordsList.get(position);

        int word = currentWord.getWord();
        int pos = currentWord.getPartOfSpeech();
        String gif = currentWord.getGif();
        int texto = currentWord.getTexto();
        String video = currentWord.getVideo();

        // Five keys (word, pos, gif, texto, video) are overwritten on each tap, so only the last
        // selected item is stored.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", word);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("video", video);
        // commit finishes the write synchronously, so the values are on disk before startActivity
        // runs.
        mEditor.commit();

        // The intent carries no extras; the selection is left only in the spWords keys written
        // above.
        Intent wordActivity = new Intent(getApplication(), WordActivity.class);
        startActivity(wordActivity);

        //evaluar si compró la suscripción original
        boolean firsSub = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        //Mostrar Ads si es que no la ha comprado
        if (!firsSub) { mostrarAnuncioInt();
        } else {
            boolean secondSub = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
            if (secondSub) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }
        }
    }// fin click
    /**
     * Adds 25 fixed exercises, each built from a video id, its name string, the shared musculo_13
     * group string, a Gifs entry and a description string. The same group resource is used for the
     * toolbar title, and the add order sets each item's grid position.
     */
    private void prepareWordsList() {


        Word currentWord = new Word("sNKyT22Drak", R.string.z02, R.string.musculo_13, Gifs.z02, R.string.Desc_z02);
        wordsList.add(currentWord);

        currentWord = new Word("x08sjIS7Q-Y", R.string.z03, R.string.musculo_13, Gifs.z03, R.string.Desc_z03);
        wordsList.add(currentWord);

        currentWord = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_13, Gifs.z08, R.string.Desc_z08);
        wordsList.add(currentWord);

        currentWord = new Word("FgA3zq0ygXE", R.string.z11, R.string.musculo_13, Gifs.z11, R.string.Desc_z11);
        wordsList.add(currentWord);

        currentWord = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_13, Gifs.z15, R.string.Desc_z15);
        wordsList.add(currentWord);

        currentWord = new Word("2lynchmmi9k", R.string.z18, R.string.musculo_13, Gifs.z18, R.string.Desc_z18);
        wordsList.add(currentWord);

        currentWord = new Word("8DfxDglAL5Y", R.string.z22, R.string.musculo_13, Gifs.z22, R.string.Desc_z22);
        wordsList.add(currentWord);

        currentWord = new Word("hovRGLJPQtU", R.string.z23, R.string.musculo_13, Gifs.z23, R.string.Desc_z23);
        wordsList.add(currentWord);

        currentWord = new Word("RpBphrBnkzM", R.string.z28, R.string.musculo_13, Gifs.z28, R.string.Desc_z28);
        wordsList.add(currentWord);

        currentWord = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_13, Gifs.z34, R.string.Desc_z34);
        wordsList.add(currentWord);

        currentWord = new Word("rOmAC7jScvU", R.string.z37, R.string.musculo_13, Gifs.z37, R.string.Desc_z37);
        wordsList.add(currentWord);

        currentWord = new Word("Mg-fZKe2OuA", R.string.z40, R.string.musculo_13, Gifs.z40, R.string.Desc_z40);
        wordsList.add(currentWord);

        currentWord = new Word("P7nsub4t6AE", R.string.z49, R.string.musculo_13, Gifs.z49, R.string.Desc_z49);
        wordsList.add(currentWord);

        currentWord = new Word("ZCYXlIwMCVw", R.string.z50, R.string.musculo_13, Gifs.z50, R.string.Desc_z50);
        wordsList.add(currentWord);

        currentWord = new Word("8ZT4m47m0bU", R.string.z54, R.string.musculo_13, Gifs.z54, R.string.Desc_z54);
        wordsList.add(currentWord);

        currentWord = new Word("yadSyxuu0DA", R.string.z55, R.string.musculo_13, Gifs.z55, R.string.Desc_z55);
        wordsList.add(currentWord);

        currentWord = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_13, Gifs.z56, R.string.Desc_z56);
        wordsList.add(currentWord);

        currentWord = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_13, Gifs.z59, R.string.Desc_z59);
        wordsList.add(currentWord);

        currentWord = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_13, Gifs.z75, R.string.Desc_z75);
        wordsList.add(currentWord);

        currentWord = new Word("ua4CCDebjy0", R.string.z80, R.string.musculo_13, Gifs.z80, R.string.Desc_z80);
        wordsList.add(currentWord);

        currentWord = new Word("rOk4p4_Rjdc", R.string.z88, R.string.musculo_13, Gifs.z88, R.string.Desc_z88);
        wordsList.add(currentWord);

        currentWord = new Word("io7QFa_4zgk", R.string.z89, R.string.musculo_13, Gifs.z89, R.string.Desc_z89);
        wordsList.add(currentWord);

        currentWord = new Word("z53Hkzkpvic", R.string.z91, R.string.musculo_13, Gifs.z91, R.string.Desc_z91);
        wordsList.add(currentWord);

        currentWord = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_13, Gifs.z101, R.string.Desc_z101);
        wordsList.add(currentWord);

        currentWord = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_13, Gifs.z105, R.string.Desc_z105);
        wordsList.add(currentWord);

    }//fin lista método

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so an early pause skips it.
        if (adView != null) {
            adView.pause();
        }
        // Ad view is paused before the superclass call, while the activity is still fully active.
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        // Superclass resumes first, then the ad view, the reverse of onPause.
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
        // Destroys the banner before the activity goes; null when loadBanner never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a new AdView on every call and clears the container first, so the container holds at
     * most one banner.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();

        adContainerView.addView(adView);

        // Sized after the view is added, from the container width measured by then.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Converts the container width from pixels to dp for the adaptive anchored banner. For
     * example, 1080 px at density 2.75 gives 392.7, cast down to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Zero when the container is not laid out, which includes the GONE container shown to
        // subscribers.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width in pixels; the dp conversion below applies the
            // same way.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Integer cast truncates rather than rounds, so the ad is never wider than the measured
        // space.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Subscribers get the main_pro menu, others the main menu, read from the same monthly flag as
     * the ad checks.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        boolean suscrito = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if(suscrito){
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

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // Plain-text share of the app's store link through a system chooser.
            Intent i=new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+"com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(i, "Share with"));
            return true;
        }

        // This branch does not return, so control continues through the checks below and ends at
        // the superclass call, whose result is returned.
        if (id == R.id.action_versiongold) {

            Intent openSubs = new Intent(this, SubsActivity.class);
            startActivity(openSubs);


        }

        // Also falls through after starting the store page, like the branch above.
        if (id == R.id.otrasapps) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);


        }

        // Up arrow in the toolbar, enabled in onCreate, acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            onBackPressed();
            return true;
        }


        // Reached for any item not consumed above, including the two branches that do not return.
        return super.onOptionsItemSelected(item);
    }




}//fin clase
