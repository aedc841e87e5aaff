/*
 * Shows one workout day's fixed list of exercise entries in a single-column list, with an adaptive
 * banner ad under the control of a stored subscription flag. onCreateView sets up the ads SDK,
 * shows or hides the ad container from a boolean in the "MyPrfTRX" preferences, and posts the
 * banner load until after layout. It then wires the RecyclerView to an adapter built on wordsList
 * and fills that list. A tap copies the chosen entry's fields into the "spWords" preferences and
 * opens WordActivity. The lifecycle callbacks pause, resume and destroy whichever ad view is
 * current.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia4;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia4.adapter.RecyclerAdapter2;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the adapter's click listener in onCreateView, so taps arrive in itemClicked
 * with an adapter position.
 */
public class MiRutina1Frag2 extends Fragment implements RecyclerAdapter2.ClickListener{

    private static final String TAG = "MyActivity";
    RecyclerAdapter2 mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Filled once by prepareWordsList; list index equals the position the adapter reports, which
     * itemClicked uses directly as an index.
     */
    private List<Word> wordsList;
    /**
     * The "spWords" store is the only channel for the selected entry, because the Intent started
     * in itemClicked carries no extras.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Stays null until the posted loadBanner runs, so every lifecycle callback checks for null
     * before using it.
     */
    private AdView adView;
    private static final String AD_UNIT_ID ="ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(
                requireContext(), new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // Must be set before loadBanner builds its AdRequest so the listed test device gets test
        // ads.
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = v.findViewById(R.id.ad_view_container);
        // Subscribers don't see the ad banner.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Begin loading the ad banner once the container is laid out.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        // Needs the fragment attached to an activity; getActivity() is dereferenced directly.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);
        wordsList = new ArrayList<>();
        mRecyclerView = v.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter2(getContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 gives a single column, one entry per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        prepareWordsList();
        return v;
    }

    @Override
    public void itemClicked(View v, int position) {
        // Relies on wordsList keeping the same order the adapter displays, since position is used
        // as an index without checks.
        Word word = wordsList.get(position);
        int w = word.getWord();
        int p = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();

        // Each tap overwrites the same six keys, so only the most recent selection is stored.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", w);
        mEditor.putInt("pos", p);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit() writes synchronously, so the values are already saved when startActivity runs
        // on the next line.
        mEditor.commit();
        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);

    }

    /**
     * Insertion order here is the display order. The last argument is a per-entry key whose suffix
     * runs 1 to 7 and then 12 to 18, with no entries for 8 to 11.
     */
    private void prepareWordsList() {
        Word word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.musculo_2, Gifs.trx_02, R.string.trx_02, "Dia4Ejer_2_1");
        wordsList.add(word);
        Word word2 = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_2, Gifs.trx_06, R.string.trx_06, "Dia4Ejer_2_2");
        wordsList.add(word2);
        Word word3 = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_2, Gifs.trx_12, R.string.trx_12, "Dia4Ejer_2_3");
        wordsList.add(word3);
        Word word4 = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_2, Gifs.trx_13, R.string.trx_13, "Dia4Ejer_2_4");
        wordsList.add(word4);
        Word word5 = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_2, Gifs.trx_14, R.string.trx_14, "Dia4Ejer_2_5");
        wordsList.add(word5);
        Word word6 = new Word("llKOsz8iqDg", R.string.trx_22, R.string.musculo_2, Gifs.trx_22, R.string.trx_22, "Dia4Ejer_2_6");
        wordsList.add(word6);
        Word word7 = new Word("PpHk_idgmws", R.string.trx_24, R.string.musculo_2, Gifs.trx_24, R.string.trx_24, "Dia4Ejer_2_7");
        wordsList.add(word7);


        // From here on, each entry passes a separate Desc_ resource as the fifth argument, where
        // the earlier entries pass their name resource a second time.
        Word word12 = new Word("2lynchmmi9k", R.string.z18,  R.string.musculo_2, Gifs.z18, R.string.Desc_z18, "Dia4Ejer_2_12");
        wordsList.add(word12);
        Word word13 = new Word("3HQdnyGzHEU", R.string.z34,  R.string.musculo_2, Gifs.z34, R.string.Desc_z34, "Dia4Ejer_2_13");
        wordsList.add(word13);
        Word word14 = new Word("PefclAK8zFk", R.string.z56,  R.string.musculo_2, Gifs.z56, R.string.Desc_z56, "Dia4Ejer_2_14");
        wordsList.add(word14);
        Word word15 = new Word("diViHOkOZyg", R.string.z59,  R.string.musculo_2, Gifs.z59, R.string.Desc_z59, "Dia4Ejer_2_15");
        wordsList.add(word15);
        Word word16 = new Word("ZcEpO65_OdU", R.string.z86,  R.string.musculo_2, Gifs.z86, R.string.Desc_z86, "Dia4Ejer_2_16");
        wordsList.add(word16);
        Word word17 = new Word("v_vhmbfQRcE", R.string.z100,  R.string.musculo_2, Gifs.z100, R.string.Desc_z100, "Dia4Ejer_2_17");
        wordsList.add(word17);
        Word word18 = new Word("zZxMxLtjVgI", R.string.z101,  R.string.musculo_2, Gifs.z101, R.string.Desc_z101, "Dia4Ejer_2_18");
        wordsList.add(word18);
    }

    @Override
    public void onPause() {
        // Pausing before super.onPause() stops the banner while the fragment is off screen; adView
        // may still be null if the posted load never ran.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the fragment. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the ad view before the fragment goes away; it is never recreated afterwards
        // unless onCreateView runs again.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Method to load adaptive banner. */
    private void loadBanner() {
        // Create the ad view.
        if (adView != null) {
            // Destroys any earlier banner so only one ad view exists at a time; removeAllViews
            // then detaches it from the container.
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is added and must be set before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Method to calculate the adaptive size of the AdView */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Density converts pixels to dp, since the adaptive size API takes a width in dp.
        float density = outMetrics.density;

        // Zero if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates: a 1080 px container at density 2.75 gives 392.7, so adWidth is 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }


    /**
     * A separate file from "spWords"; it holds the subscription flags read by
     * getSubscribeItemValueFromPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Uses the application context, but getContext() must still be non-null, so this only works
     * while the fragment is attached.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been saved, so no stored value means no subscription.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * Save a Boolean Value to preference with key as Key of Preference
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // Uses commit(), which blocks until the value is written, so a read right after sees the
        // new value.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

}
