/*
 * Shows a single-column list of exercise entries and opens a detail screen for the entry the user
 * taps, with a banner ad below that is hidden when a stored subscription flag is true.
 * onCreateView inflates the layout and starts the ad SDK. It then shows or hides the ad container
 * from a boolean in the "MyPrfTRX" preferences and posts the banner load for after layout. Last,
 * it wires the adapter to wordsList and fills that list. A tap reaches itemClicked, which copies
 * the chosen entry's six fields into the "spWords" preferences and starts WordActivity with a bare
 * intent. The pause, resume and destroy callbacks forward to the current AdView, which exists only
 * once the posted loadBanner has run.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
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
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.adapter.RecyclerAdapter5;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the adapter's click listener in onCreateView, so every list tap the adapter
 * reports ends in itemClicked.
 */
public class MiRutina1Frag5 extends Fragment implements RecyclerAdapter5.ClickListener {

    /**
     * Package-private, unlike the other fields; a new adapter is built on each onCreateView over
     * the same list that itemClicked later indexes.
     */
    RecyclerAdapter5 mRecyclerAdapter = null;
    /**
     * Assigned in onCreateView from the "spWords" file; itemClicked dereferences it, so that
     * method needs onCreateView to have run first.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Holds the rows in display order: the position passed to itemClicked is read straight back
     * from this list, so its order must match the adapter's row order.
     */
    private List<Word> wordsList;
    private RecyclerView mRecyclerView;
    private Context mContext;

    /**
     * Name of the preferences file holding the subscription flag; the mode 0 used below is
     * Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";


    /**
     * Goes through the application context, so the same file is read whatever activity hosts the
     * fragment; getContext() returns null once the fragment is detached, so call this only while
     * attached.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext()
                .getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Builds a fresh editor on each call, so nothing is shared between two callers' pending edits.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext()
                .getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so with no saved state the ad container is
     * shown.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and its boolean result is dropped; once this returns,
     * getSubscribeItemValueFromPref sees the new value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    //AdMob
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner first runs, which is why each lifecycle callback
     * below checks for null before using it.
     */
    private AdView adView;

    // Log tag.
    private static final String TAG = "MyActivity";
    /**
     * Ad unit set on every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view
        // itself.
        View rootview = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        //AdMob
        // Log the Mobile Ads SDK version.

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization runs asynchronously and the completion callback is empty, so nothing here
        // waits for it; the banner request is posted separately.
        MobileAds.initialize(
                requireContext(),
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });


        // Applies to ad requests made after this call, including the one loadBanner builds.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = rootview.findViewById(R.id.ad_view_container);
        // The flag is read once per view creation, so a change to it while this view exists takes
        // effect only when onCreateView runs again.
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
                                // Runs whether the container was made visible or GONE; a GONE
                                // container reports width 0, so getAdSize then falls back to the
                                // screen width.
                                loadBanner();
                            }
                        });


        // Activity-level preferences, separate from PREF_FILE; itemClicked passes the chosen entry
        // through this file, since the intent it starts carries no extras.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", 0);

        // A new empty list on each view creation, so recreating the view rebuilds the entries
        // rather than appending a second copy.
        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) rootview.findViewById(R.id.reciclador);

        // The adapter receives the list before prepareWordsList fills it and no change
        // notification follows, so rows appear only through the adapter reading this same list
        // object at first layout.
        mRecyclerAdapter = new RecyclerAdapter5(getContext(), wordsList);
        // Tells RecyclerView that changes to the adapter's contents do not change its own size,
        // letting it skip some relayouts.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 turns the grid into a single column, one entry per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        //AÃ±ade elementos a la lista usando nuestra clase Words.
        prepareWordsList();


        return rootview;
    }

    @Override
    public void itemClicked(View view, int position) {
        // position must be a valid index into wordsList, or get throws IndexOutOfBoundsException.
        // Example: position 12 selects the first entry built from R.string.z01, since the twelve
        // earlier adds fill indexes 0 to 11.
        Word receivedWord = wordsList.get(position);
        int word1 = receivedWord.getWord();
        int pos1 = receivedWord.getPartOfSpeech();
        String gif1 = receivedWord.getGif();
        int texto1 = receivedWord.getTexto();
        String editText1 = receivedWord.getEditText();
        String video1 = receivedWord.getVideo();

        // Fixed keys are overwritten on each tap, so the file only ever holds the latest
        // selection.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", word1);
        mEditor.putInt("pos", pos1);
        mEditor.putString("gif", gif1);
        mEditor.putInt("texto", texto1);
        mEditor.putString("editText", editText1);
        mEditor.putString("video", video1);

        // commit() finishes the write synchronously, so the values are stored before startActivity
        // runs on the next line.
        mEditor.commit();

        Intent intent = new Intent(getContext(), WordActivity.class);
        // The intent carries no data, so any details the started screen shows about the entry must
        // come from elsewhere, such as the file just written.
        startActivity(intent);
    }

    /**
     * The order of the adds fixes each entry's position in the list and on screen. The first
     * twelve pass the same string resource twice and use keys Dia2Ejer_5_1 to Dia2Ejer_5_12. The
     * remaining forty-two pair each z resource with its Desc_ resource and use keys ending in _z.
     * All of them share R.string.musculo_6.
     */
    private void prepareWordsList() {

        Word word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_6, Gifs.trx_06, R.string.trx_06, "Dia2Ejer_5_1");
        wordsList.add(word);

        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_6, Gifs.trx_07, R.string.trx_07, "Dia2Ejer_5_2");
        wordsList.add(word);

        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.musculo_6, Gifs.trx_08, R.string.trx_08, "Dia2Ejer_5_3");
        wordsList.add(word);

        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.musculo_6, Gifs.trx_09, R.string.trx_09, "Dia2Ejer_5_4");
        wordsList.add(word);

        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.musculo_6, Gifs.trx_10, R.string.trx_10, "Dia2Ejer_5_5");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_6, Gifs.trx_12, R.string.trx_12, "Dia2Ejer_5_6");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_6, Gifs.trx_13, R.string.trx_13, "Dia2Ejer_5_7");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_6, Gifs.trx_14, R.string.trx_14, "Dia2Ejer_5_8");
        wordsList.add(word);

        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_6, Gifs.trx_15, R.string.trx_15, "Dia2Ejer_5_9");
        wordsList.add(word);

        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_6, Gifs.trx_16, R.string.trx_16, "Dia2Ejer_5_10");
        wordsList.add(word);

        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.musculo_6, Gifs.trx_25, R.string.trx_25, "Dia2Ejer_5_11");
        wordsList.add(word);

        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.musculo_6, Gifs.trx_26, R.string.trx_26, "Dia2Ejer_5_12");
        wordsList.add(word);

                word = new Word("qcRAk5ydfu0", R.string.z01, R.string.musculo_6, Gifs.z01, R.string.Desc_z01, "Dia2Ejer_5_5_z");
                wordsList.add(word);

                word = new Word("HPfyY8XATxo", R.string.z07, R.string.musculo_6, Gifs.z07, R.string.Desc_z07, "Dia2Ejer_5_6_z");
                wordsList.add(word);

                word = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_6, Gifs.z15, R.string.Desc_z15, "Dia2Ejer_5_7_z");
                wordsList.add(word);

                word = new Word("huQF5U68EGE", R.string.z19, R.string.musculo_6, Gifs.z19, R.string.Desc_z19, "Dia2Ejer_5_8_z");
                wordsList.add(word);

                word = new Word("8DfxDglAL5Y", R.string.z22, R.string.musculo_6, Gifs.z22, R.string.Desc_z22, "Dia2Ejer_5_9_z");
                wordsList.add(word);

                word = new Word("PCZJbQdYpsI", R.string.z32, R.string.musculo_6, Gifs.z32, R.string.Desc_z32, "Dia2Ejer_5_10_z");
                wordsList.add(word);

                word = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_6, Gifs.z34, R.string.Desc_z34, "Dia2Ejer_5_11_z");
                wordsList.add(word);

                word = new Word("dfI5p6mjDFo", R.string.z41, R.string.musculo_6, Gifs.z41, R.string.Desc_z41, "Dia2Ejer_5_12_z");
                wordsList.add(word);

                word = new Word("KM56YRZ-RJ8", R.string.z42, R.string.musculo_6, Gifs.z42, R.string.Desc_z42, "Dia2Ejer_5_13_z");
                wordsList.add(word);

                word = new Word("4h8Kr1iYGqs", R.string.z43, R.string.musculo_6, Gifs.z43, R.string.Desc_z43, "Dia2Ejer_5_14_z");
                wordsList.add(word);

                word = new Word("47MsLuknI1w", R.string.z44, R.string.musculo_6, Gifs.z44, R.string.Desc_z44, "Dia2Ejer_5_15_z");
                wordsList.add(word);

                word = new Word("8BLeDR1QCwc", R.string.z48, R.string.musculo_6, Gifs.z48, R.string.Desc_z48, "Dia2Ejer_5_16_z");
                wordsList.add(word);

                word = new Word("P7nsub4t6AE", R.string.z49, R.string.musculo_6, Gifs.z49, R.string.Desc_z49, "Dia2Ejer_5_17_z");
                wordsList.add(word);

                word = new Word("E0H8ps7zvb8", R.string.z52, R.string.musculo_6, Gifs.z52, R.string.Desc_z52, "Dia2Ejer_5_18_z");
                wordsList.add(word);

                word = new Word("aKRixbyS1wE", R.string.z53, R.string.musculo_6, Gifs.z53, R.string.Desc_z53, "Dia2Ejer_5_19_z");
                wordsList.add(word);

                word = new Word("8ZT4m47m0bU", R.string.z54, R.string.musculo_6, Gifs.z54, R.string.Desc_z54, "Dia2Ejer_5_20_z");
                wordsList.add(word);

                word = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_6, Gifs.z56, R.string.Desc_z56, "Dia2Ejer_5_21_z");
                wordsList.add(word);

                word = new Word("MqFVcLfKbnI", R.string.z57, R.string.musculo_6, Gifs.z57, R.string.Desc_z57, "Dia2Ejer_5_22_z");
                wordsList.add(word);

                word = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_6, Gifs.z59, R.string.Desc_z59, "Dia2Ejer_5_23_z");
                wordsList.add(word);

                word = new Word("dfI5p6mjDFo", R.string.z60, R.string.musculo_6, Gifs.z60, R.string.Desc_z60, "Dia2Ejer_5_24_z");
                wordsList.add(word);

                word = new Word("KM56YRZ-RJ8", R.string.z61, R.string.musculo_6, Gifs.z61, R.string.Desc_z61, "Dia2Ejer_5_25_z");
                wordsList.add(word);

                word = new Word("W-whbDygCLM", R.string.z63, R.string.musculo_6, Gifs.z63, R.string.Desc_z63, "Dia2Ejer_5_26_z");
                wordsList.add(word);

                word = new Word("kJTcAzsC1Go", R.string.z64, R.string.musculo_6, Gifs.z64, R.string.Desc_z64, "Dia2Ejer_5_27_z");
                wordsList.add(word);

                word = new Word("CfPpScpPQVc", R.string.z73, R.string.musculo_6, Gifs.z73, R.string.Desc_z73, "Dia2Ejer_5_28_z");
                wordsList.add(word);

                word = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_6, Gifs.z75, R.string.Desc_z75, "Dia2Ejer_5_29_z");
                wordsList.add(word);

                word = new Word("p4_2zLcvmLY", R.string.z79, R.string.musculo_6, Gifs.z79, R.string.Desc_z79, "Dia2Ejer_5_30_z");
                wordsList.add(word);

                word = new Word("gRpViqO-H6M", R.string.z83, R.string.musculo_6, Gifs.z83, R.string.Desc_z83, "Dia2Ejer_5_31_z");
                wordsList.add(word);

                word = new Word("-yK3pmNJ6eI", R.string.z92, R.string.musculo_6, Gifs.z92, R.string.Desc_z92, "Dia2Ejer_5_32_z");
                wordsList.add(word);

                word = new Word("Q2eWSg5oHZw", R.string.z93, R.string.musculo_6, Gifs.z93, R.string.Desc_z93, "Dia2Ejer_5_33_z");
                wordsList.add(word);

                word = new Word("CtCXpxIJpZs", R.string.z94, R.string.musculo_6, Gifs.z94, R.string.Desc_z94, "Dia2Ejer_5_34_z");
                wordsList.add(word);

                word = new Word("GvXwMoOGGiE", R.string.z95, R.string.musculo_6, Gifs.z95, R.string.Desc_z95, "Dia2Ejer_5_35_z");
                wordsList.add(word);

                word = new Word("R99ADR9aIxI", R.string.z96, R.string.musculo_6, Gifs.z96, R.string.Desc_z96, "Dia2Ejer_5_36_z");
                wordsList.add(word);

                word = new Word("gcFTKTqT-1Y", R.string.z97, R.string.musculo_6, Gifs.z97, R.string.Desc_z97, "Dia2Ejer_5_37_z");
                wordsList.add(word);

                word = new Word("sMMFQFeQhh8", R.string.z98, R.string.musculo_6, Gifs.z98, R.string.Desc_z98, "Dia2Ejer_5_38_z");
                wordsList.add(word);

                word = new Word("eEH107-AsGI", R.string.z99, R.string.musculo_6, Gifs.z99, R.string.Desc_z99, "Dia2Ejer_5_39_z");
                wordsList.add(word);

                word = new Word("v_vhmbfQRcE", R.string.z100, R.string.musculo_6, Gifs.z100, R.string.Desc_z100, "Dia2Ejer_5_40_z");
                wordsList.add(word);

                word = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_6, Gifs.z101, R.string.Desc_z101, "Dia2Ejer_5_41_z");
                wordsList.add(word);

                word = new Word("qWGC6RQJqGk", R.string.z102, R.string.musculo_6, Gifs.z102, R.string.Desc_z102, "Dia2Ejer_5_42_z");
                wordsList.add(word);

                word = new Word("DILcloQLjns", R.string.z103, R.string.musculo_6, Gifs.z103, R.string.Desc_z103, "Dia2Ejer_5_43_z");
                wordsList.add(word);

                word = new Word("ee5gWZl_jPw", R.string.z104, R.string.musculo_6, Gifs.z104, R.string.Desc_z104, "Dia2Ejer_5_44_z");
                wordsList.add(word);

                word = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_6, Gifs.z105, R.string.Desc_z105, "Dia2Ejer_5_45_z");
                wordsList.add(word);

                word = new Word("iZVyrm-bR1Y", R.string.z106, R.string.musculo_6, Gifs.z106, R.string.Desc_z106, "Dia2Ejer_5_46_z");
                wordsList.add(word);


            }

    /**
     * Called when leaving the fragment.
     */
    @Override
    public void onPause() {
        // Null when the posted loadBanner has not run yet; the ad is paused before the fragment's
        // own pause handling.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resumed after super, so the fragment is resumed first; stays null if no banner was ever
        // created.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        // Frees the ad view's resources before the fragment itself is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reached only from the runnable posted in onCreateView, after the container has been laid
     * out, so getAdSize can read a real width when the container is visible.
     */
    private void loadBanner() {
        // Destroy any ad view left from an earlier view, then create a new one.
        if (adView != null) {
            // A new load is posted each time the view is recreated, so an AdView from an earlier
            // view may still exist and is released here first.
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Removing all children first leaves the container with exactly one child, the new AdView.
        adContainerView.addView(adView);

        // Get an ad size according to the fragment width and an orientation.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        // The metrics supply both the full screen width in pixels and the density used below to
        // turn pixels into dp.
        Display display =  getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Zero before layout has happened or when the container is GONE.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels, truncating the fraction. Example: a 1080
        // px width at density 2.75 gives 392.7, cast to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireContext(), adWidth);
    }
}
