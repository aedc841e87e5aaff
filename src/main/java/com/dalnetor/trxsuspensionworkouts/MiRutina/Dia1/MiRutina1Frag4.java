/*
 * Builds a screen that lists a fixed set of exercise entries in a single-column RecyclerView, with
 * an adaptive banner ad that is hidden when the stored monthly subscription flag is true.
 * onCreateView inflates the layout, configures the ads SDK, sets the ad container's visibility,
 * posts banner loading until after layout, wires the adapter and then fills the list. Tapping a
 * row writes that entry's fields into the "spWords" preferences and then starts WordActivity with
 * an Intent that carries no extras. The pause, resume and destroy overrides drive the single
 * AdView field that loadBanner creates.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia1;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia1.Adapter.RecyclerAdapter4;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag4 extends Fragment implements RecyclerAdapter4.ClickListener{

    /**
     * Name of the preferences file that holds subscription flags; it is separate from the
     * "spWords" file used for the selected entry.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private RecyclerView mRecyclerView;
    RecyclerAdapter4 mRecyclerAdapter;
    /**
     * Backing list for the adapter; itemClicked indexes into it with the adapter position, so its
     * order must match what the adapter shows.
     */
    private List<Word> wordsList;
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    /**
     * Assigned only in itemClicked, where it is created fresh for each tap.
     */
    private SharedPreferences.Editor mEditor;

    /* Get the preference object. */
    private SharedPreferences getPreferenceObject() {
        // Mode 0 equals Context.MODE_PRIVATE. Going through getContext() requires the fragment to
        // be attached when this runs.
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /* Get the preference editor object. */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never saved reads as false, so the ad container stays visible until a true
     * value is stored.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key , false);
    }
    /* Save the value of subscribed item to shared preference. */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously, so a later read from the same file sees the new value
        // right away; its boolean result is not checked.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private static final String TAG = "MyActivity";

    // Replace with your own banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private FrameLayout adContainerView;
    private AdView adView;



    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty and nothing waits on it; the banner request is only
        // issued later from the posted Runnable.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // This configuration is global to the ads SDK, so it applies to every later ad request in
        // the process, including the one in loadBanner.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = (FrameLayout) view.findViewById(R.id.ad_view_container);

        // Only the monthly key from SubsActivity is consulted. With true the container is GONE,
        // which also leaves its width at 0 for getAdSize.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // Carries the tapped entry to the next screen; each tap overwrites the same keys, so only
        // the most recent choice is stored.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);
        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter4(getContext(), wordsList);
        // Tells RecyclerView that changes in adapter content do not change its own size, so it can
        // skip a full relayout on updates.
        mRecyclerView.setHasFixedSize(true);

        // Routes row taps from the adapter back to itemClicked in this fragment.
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid a single column, so it behaves like a vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Filled after setAdapter but before the view is returned, so the entries are in the list
        // before the first layout pass.
        prepareWordsList();

        return view;
    }

    @Override
    public void itemClicked(View view, int position) {
        // position is an index into wordsList; with the order from prepareWordsList, position 0
        // gives the entry whose last argument is "Dia1Ejer_4_2".
        Word word = wordsList.get(position);
        int w = word.getWord();
        int p = word.getPartOfSpeech();
        String g = word.getGif();
        int t = word.getTexto();
        String e = word.getEditText();
        String v = word.getVideo();

        // The keys "word", "pos", "gif", "texto", "editText" and "video" form the contract with
        // the reader of "spWords"; note "pos" stores getPartOfSpeech, not the tapped position.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word",w);
        mEditor.putInt("pos", p);
        mEditor.putString("gif", g);
        mEditor.putInt("texto",t);
        mEditor.putString("editText",e);
        mEditor.putString("video",v);
        // commit() rather than apply() makes the write finish before startActivity, so the started
        // screen reads the values for this tap and not the previous one.
        mEditor.commit();
        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);
    }

    private void prepareWordsList() {

        // Builds 45 entries in display order. Each one shares R.string.musculo_5 as its third
        // argument, and the final string runs from "Dia1Ejer_4_2" to "Dia1Ejer_4_46", so list
        // index i holds suffix i + 2; for example index 13 holds "Dia1Ejer_4_15".
        Word word = new Word("zo6UENcKIsg", R.string.trx_01, R.string.musculo_5, Gifs.trx_01, R.string.trx_01, "Dia1Ejer_4_2");
        wordsList.add(word);

        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_5, Gifs.trx_06, R.string.trx_06, "Dia1Ejer_4_3");
        wordsList.add(word);

        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_5, Gifs.trx_07, R.string.trx_07, "Dia1Ejer_4_4");
        wordsList.add(word);

        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.musculo_5, Gifs.trx_08, R.string.trx_08, "Dia1Ejer_4_5");
        wordsList.add(word);

        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.musculo_5, Gifs.trx_09, R.string.trx_09, "Dia1Ejer_4_6");
        wordsList.add(word);

        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.musculo_5, Gifs.trx_10, R.string.trx_10, "Dia1Ejer_4_7");
        wordsList.add(word);

        word = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.musculo_5, Gifs.trx_11, R.string.trx_11, "Dia1Ejer_4_8");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_5, Gifs.trx_12, R.string.trx_12, "Dia1Ejer_4_9");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_5, Gifs.trx_14, R.string.trx_14, "Dia1Ejer_4_10");
        wordsList.add(word);

        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_5, Gifs.trx_15, R.string.trx_15, "Dia1Ejer_4_11");
        wordsList.add(word);

        word = new Word("66fminpAxmw", R.string.trx_20, R.string.musculo_5, Gifs.trx_20, R.string.trx_20, "Dia1Ejer_4_12");
        wordsList.add(word);

        word = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.musculo_5, Gifs.trx_21, R.string.trx_21, "Dia1Ejer_4_13");
        wordsList.add(word);

        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.musculo_5, Gifs.trx_26, R.string.trx_26, "Dia1Ejer_4_14");
        wordsList.add(word);


        // From here on, the 32 remaining entries pass a separate Desc_ resource as the fifth
        // argument, where the first 13 repeated the second argument.
        word = new Word("Y7G1Vp_f314", R.string.z04, R.string.musculo_5, Gifs.z04, R.string.Desc_z04, "Dia1Ejer_4_15");
        wordsList.add(word);

        word = new Word("nRtDrd__ibI", R.string.z05, R.string.musculo_5, Gifs.z05, R.string.Desc_z05, "Dia1Ejer_4_16");
        wordsList.add(word);

        word = new Word("setxD5B4_Sk", R.string.z06, R.string.musculo_5, Gifs.z06, R.string.Desc_z06, "Dia1Ejer_4_17");
        wordsList.add(word);

        word = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_5, Gifs.z08, R.string.Desc_z08, "Dia1Ejer_4_18");
        wordsList.add(word);

        word = new Word("L-LGD9r77wg", R.string.z09, R.string.musculo_5, Gifs.z09, R.string.Desc_z09, "Dia1Ejer_4_19");
        wordsList.add(word);

        word = new Word("dCf5YExPDwE", R.string.z10, R.string.musculo_5, Gifs.z10, R.string.Desc_z10, "Dia1Ejer_4_20");
        wordsList.add(word);

        word = new Word("voRLqCVuFsA", R.string.z12, R.string.musculo_5, Gifs.z12, R.string.Desc_z12, "Dia1Ejer_4_21");
        wordsList.add(word);

        word = new Word("GdptS7IsEnQ", R.string.z13, R.string.musculo_5, Gifs.z13, R.string.Desc_z13, "Dia1Ejer_4_22");
        wordsList.add(word);

        word = new Word("mb20Un3wPSY", R.string.z14, R.string.musculo_5, Gifs.z14, R.string.Desc_z14, "Dia1Ejer_4_23");
        wordsList.add(word);

        word = new Word("Nevs3w-r_bs", R.string.z16, R.string.musculo_5, Gifs.z16, R.string.Desc_z16, "Dia1Ejer_4_24");
        wordsList.add(word);

        word = new Word("cGd6TOb4q1I", R.string.z20, R.string.musculo_5, Gifs.z20, R.string.Desc_z20, "Dia1Ejer_4_25");
        wordsList.add(word);

        word = new Word("Dimhm8K_8T0", R.string.z24, R.string.musculo_5, Gifs.z24, R.string.Desc_z24, "Dia1Ejer_4_26");
        wordsList.add(word);

        word = new Word("5aByLdI89G0", R.string.z25, R.string.musculo_5, Gifs.z25, R.string.Desc_z25, "Dia1Ejer_4_27");
        wordsList.add(word);

        word = new Word("G0eYxz1su6s", R.string.z26, R.string.musculo_5, Gifs.z26, R.string.Desc_z26, "Dia1Ejer_4_28");
        wordsList.add(word);

        word = new Word("kR7dpUDUtXc", R.string.z27, R.string.musculo_5, Gifs.z27, R.string.Desc_z27, "Dia1Ejer_4_29");
        wordsList.add(word);

        word = new Word("YQVcMTwQ0Jw", R.string.z29, R.string.musculo_5, Gifs.z29, R.string.Desc_z29, "Dia1Ejer_4_30");
        wordsList.add(word);

        word = new Word("uFcrpTqOOzQ", R.string.z30, R.string.musculo_5, Gifs.z30, R.string.Desc_z30, "Dia1Ejer_4_31");
        wordsList.add(word);

        word = new Word("DXePV3AtvkU", R.string.z31, R.string.musculo_5, Gifs.z31, R.string.Desc_z31, "Dia1Ejer_4_32");
        wordsList.add(word);

        word = new Word("BOc-AiqYbpA", R.string.z35, R.string.musculo_5, Gifs.z35, R.string.Desc_z35, "Dia1Ejer_4_33");
        wordsList.add(word);

        word = new Word("eeswH9_hBGk", R.string.z36, R.string.musculo_5, Gifs.z36, R.string.Desc_z36, "Dia1Ejer_4_34");
        wordsList.add(word);

        word = new Word("GzjEFH4ioqY", R.string.z39, R.string.musculo_5, Gifs.z39, R.string.Desc_z39, "Dia1Ejer_4_35");
        wordsList.add(word);

        word = new Word("Gd_n6VHpwJQ", R.string.z45, R.string.musculo_5, Gifs.z45, R.string.Desc_z45, "Dia1Ejer_4_36");
        wordsList.add(word);

        word = new Word("udBYUk9Hyro", R.string.z46, R.string.musculo_5, Gifs.z46, R.string.Desc_z46, "Dia1Ejer_4_37");
        wordsList.add(word);

        word = new Word("D7rwphgy1kY", R.string.z47, R.string.musculo_5, Gifs.z47, R.string.Desc_z47, "Dia1Ejer_4_38");
        wordsList.add(word);

        word = new Word("OSR8Vqetjc8", R.string.z58, R.string.musculo_5, Gifs.z58, R.string.Desc_z58, "Dia1Ejer_4_39");
        wordsList.add(word);

        word = new Word("DAgKBDxyKpc", R.string.z66, R.string.musculo_5, Gifs.z66, R.string.Desc_z66, "Dia1Ejer_4_40");
        wordsList.add(word);

        word = new Word("mW9Pqq1JOgg", R.string.z67, R.string.musculo_5, Gifs.z67, R.string.Desc_z67, "Dia1Ejer_4_41");
        wordsList.add(word);

        word = new Word("ZOJA0dN1yUw", R.string.z68, R.string.musculo_5, Gifs.z68, R.string.Desc_z68, "Dia1Ejer_4_42");
        wordsList.add(word);

        word = new Word("KgbXYG50FC0", R.string.z69, R.string.musculo_5, Gifs.z69, R.string.Desc_z69, "Dia1Ejer_4_43");
        wordsList.add(word);

        word = new Word("P4JLDGwpY1w", R.string.z78, R.string.musculo_5, Gifs.z78, R.string.Desc_z78, "Dia1Ejer_4_44");
        wordsList.add(word);

        word = new Word("RGWa4Ae7KJc", R.string.z81, R.string.musculo_5, Gifs.z81, R.string.Desc_z81, "Dia1Ejer_4_45");
        wordsList.add(word);

        word = new Word("4uAg63GuC1I", R.string.z82, R.string.musculo_5, Gifs.z82, R.string.Desc_z82, "Dia1Ejer_4_46");
        wordsList.add(word);


    }

    /** Called when leaving the fragment */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so every lifecycle hook checks
        // for null first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the fragment */
    @Override
    public void onResume() {
        // Resume runs after super.onResume(), mirroring onPause, where the ad is paused before
        // super is called.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed */
    @Override
    public void onDestroy() {
        // Releases the last AdView created by loadBanner; the view itself is not detached from
        // adContainerView here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Needs to run after adContainerView is laid out, which is why onCreateView posts it; this
     * call order lets getAdSize read a real width.
     */
    private void loadBanner() {
        // Release the ad view of any earlier fragment view before replacing it.
        if (adView != null) {
            adView.destroy();
        }
        // Create a new ad view.
        adView = new AdView(requireContext());
        // The unit ID must be set before loadAd; the size is set below, after the view is
        // attached, and also before loadAd.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Clearing first keeps the container holding one AdView at most when this method runs
        // again.
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set ad size
        adView.setAdSize(adSize);

        // Create an ad request to load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, and the subscription flag is not checked here, so a request is
        // sent even when the container is GONE.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in physical pixels. It is 0 if the container has not been measured or is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width, so a hidden container still yields a nonzero
            // size.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels; for example 1080 px at density 2.625
        // gives 411.43, which the int cast truncates to 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Create Google Mobile Ads AdSize using desired width in device independent pixels
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

}
