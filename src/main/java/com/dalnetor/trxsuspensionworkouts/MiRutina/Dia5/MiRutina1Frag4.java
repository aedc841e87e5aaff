/*
 * Shows a fixed, one-column list of exercise entries with a banner ad above it. onCreateView sets
 * up the ads SDK, hides or shows the ad container from a stored subscription flag, and posts
 * loadBanner so the banner is sized after layout. It then builds wordsList through
 * prepareWordsList. A tap runs itemClicked, which writes the chosen entry's fields to the
 * "spWords" preferences and starts WordActivity. The lifecycle overrides pass pause, resume and
 * destroy on to the current AdView.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.adapter.RecyclerAdapter4;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag4 extends Fragment implements RecyclerAdapter4.ClickListener {

    /**
     * Holds the banner view. Its visibility depends only on the subscription flag, and loadBanner
     * fills it whether it is visible or gone.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why every lifecycle override checks
     * for null first.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    private static final String TAG = "MyActivity";
    /**
     * Preference file for the subscription flags. It is separate from the "spWords" file that
     * holds the selected exercise.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    RecyclerAdapter4 mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Built in onCreateView and filled by prepareWordsList. itemClicked indexes it by the adapter
     * position, so its order must match the order the adapter displays.
     */
    private List<Word> wordsList;

    /**
     * Opened on the "spWords" file in onCreateView and written by itemClicked.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * A fresh editor is taken from mSharedPreferences on each click.
     */
    private SharedPreferences.Editor mEditor;

    private Context mContext;

    /**
     * Uses the application context with mode 0 (private). The fragment must be attached, because
     * getContext() returns null otherwise.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a new editor on each call, so every put must be committed on that same returned
     * editor.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that has never been stored reads as false, so the ad container stays visible by
     * default.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously. Its boolean success result is discarded here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean values) {
        getPreferenceEditObject().putBoolean(key, values).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, and loadBanner does not wait for initialization to
        // finish.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The listed IDs are registered as test devices. setRequestConfiguration applies this to
        // every later ad request in the process, not just this fragment's.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = view.findViewById(R.id.ad_view_container);

        // Reads the flag stored under SubsActivity.monthlyId in PREF_FILE. True hides the
        // container, while false or a missing key shows it.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loading until the container has been laid out, so getAdSize can read a
        // real width. Calling loadBanner directly here would see width 0 and fall back to the
        // screen width.
        adContainerView.post(new Runnable(){
            @Override
            public void run(){
                loadBanner();
            }
        });

        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);
        wordsList = new ArrayList<>();
        mRecyclerView = view.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter4(getContext(), wordsList);
        // Tells the RecyclerView that adapter changes will not change its own size, which lets it
        // skip some layout passes.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 lays the entries out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Fills the list after the adapter is created but before the first layout, so the entries
        // are in place when the RecyclerView first binds.
        prepareWordsList();

        return view;
    }

    @Override
    public void itemClicked(View view, int position) {
        // position comes from the adapter callback. A position outside wordsList would throw
        // IndexOutOfBoundsException.
        Word word = wordsList.get(position);
        int wordValue = word.getWord();
        int partOfSpeech = word.getPartOfSpeech();
        String gifExer = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();

        // Each click overwrites the same six keys, so only the most recent selection is kept in
        // "spWords".
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordValue);
        mEditor.putInt("pos", partOfSpeech);
        mEditor.putString("gif", gifExer);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit() has written the values before startActivity runs, so the new activity can read
        // the current selection.
        mEditor.commit();

        // The intent carries no extras. The selection travels only through the "spWords"
        // preferences.
        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);
    }

    /**
     * Appends 45 entries in display order. Each entry takes a video string, two string resources,
     * a Gifs value, a fourth resource and a per-entry key; the keys run from "Dia5Ejer_4_2"
     * through "Dia5Ejer_4_46". Every entry shares R.string.musculo_5. Calling this twice on the
     * same list would add each entry again.
     */
    private void prepareWordsList() {
        // In this first group of 13 entries, the fifth argument repeats the second argument's
        // string resource.
        Word word = new Word("zo6UENcKIsg",R.string.trx_01, R.string.musculo_5,Gifs.trx_01, R.string.trx_01, "Dia5Ejer_4_2");
        wordsList.add(word);

        word = new Word("k7OD8v9VTC8",R.string.trx_06, R.string.musculo_5,Gifs.trx_06, R.string.trx_06, "Dia5Ejer_4_3");
        wordsList.add(word);

        word = new Word("s-ImSgX1Fl4",R.string.trx_07, R.string.musculo_5,Gifs.trx_07, R.string.trx_07, "Dia5Ejer_4_4");
        wordsList.add(word);

        word = new Word("puC1GZkIyxA",R.string.trx_08, R.string.musculo_5,Gifs.trx_08, R.string.trx_08, "Dia5Ejer_4_5");
        wordsList.add(word);

        word = new Word("YzOvnvRDBLQ",R.string.trx_09, R.string.musculo_5,Gifs.trx_09, R.string.trx_09, "Dia5Ejer_4_6");
        wordsList.add(word);

        word = new Word("X4llxIUyG6s",R.string.trx_10, R.string.musculo_5,Gifs.trx_10, R.string.trx_10, "Dia5Ejer_4_7");
        wordsList.add(word);

        word = new Word("Fk57kheTfgQ",R.string.trx_11, R.string.musculo_5,Gifs.trx_11, R.string.trx_11, "Dia5Ejer_4_8");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg",R.string.trx_12, R.string.musculo_5,Gifs.trx_12, R.string.trx_12, "Dia5Ejer_4_9");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc",R.string.trx_14, R.string.musculo_5,Gifs.trx_14, R.string.trx_14, "Dia5Ejer_4_10");
        wordsList.add(word);

        word = new Word("1vX7DHlMyOo",R.string.trx_15, R.string.musculo_5,Gifs.trx_15, R.string.trx_15, "Dia5Ejer_4_11");
        wordsList.add(word);

        word = new Word("66fminpAxmw",R.string.trx_20, R.string.musculo_5,Gifs.trx_20, R.string.trx_20, "Dia5Ejer_4_12");
        wordsList.add(word);

        word = new Word("WNcOTAtM6n4",R.string.trx_21, R.string.musculo_5,Gifs.trx_21, R.string.trx_21, "Dia5Ejer_4_13");
        wordsList.add(word);

        word = new Word("UzcNo31MqDY",R.string.trx_26, R.string.musculo_5,Gifs.trx_26, R.string.trx_26, "Dia5Ejer_4_14");
        wordsList.add(word);

        // From here on, the fifth argument is a separate Desc_ resource rather than the title
        // resource.
        word = new Word("Y7G1Vp_f314",R.string.z04, R.string.musculo_5,Gifs.z04, R.string.Desc_z04, "Dia5Ejer_4_15");
        wordsList.add(word);

        word = new Word("nRtDrd__ibI",R.string.z05, R.string.musculo_5,Gifs.z05, R.string.Desc_z05, "Dia5Ejer_4_16");
        wordsList.add(word);

        word = new Word("setxD5B4_Sk",R.string.z06, R.string.musculo_5,Gifs.z06, R.string.Desc_z06, "Dia5Ejer_4_17");
        wordsList.add(word);

        word = new Word("OzBfHyk3uvc",R.string.z08, R.string.musculo_5,Gifs.z08, R.string.Desc_z08, "Dia5Ejer_4_18");
        wordsList.add(word);

        word = new Word("L-LGD9r77wg",R.string.z09, R.string.musculo_5,Gifs.z09, R.string.Desc_z09, "Dia5Ejer_4_19");
        wordsList.add(word);

        word = new Word("dCf5YExPDwE",R.string.z10, R.string.musculo_5,Gifs.z10, R.string.Desc_z10, "Dia5Ejer_4_20");
        wordsList.add(word);

        word = new Word("voRLqCVuFsA",R.string.z12, R.string.musculo_5,Gifs.z12, R.string.Desc_z12, "Dia5Ejer_4_21");
        wordsList.add(word);

        word = new Word("GdptS7IsEnQ",R.string.z13, R.string.musculo_5,Gifs.z13, R.string.Desc_z13, "Dia5Ejer_4_22");
        wordsList.add(word);

        word = new Word("mb20Un3wPSY",R.string.z14, R.string.musculo_5,Gifs.z14, R.string.Desc_z14, "Dia5Ejer_4_23");
        wordsList.add(word);

        word = new Word("Nevs3w-r_bs",R.string.z16, R.string.musculo_5,Gifs.z16, R.string.Desc_z16, "Dia5Ejer_4_24");
        wordsList.add(word);

        word = new Word("cGd6TOb4q1I",R.string.z20, R.string.musculo_5,Gifs.z20, R.string.Desc_z20, "Dia5Ejer_4_25");
        wordsList.add(word);

        word = new Word("Dimhm8K_8T0",R.string.z24, R.string.musculo_5,Gifs.z24, R.string.Desc_z24, "Dia5Ejer_4_26");
        wordsList.add(word);

        word = new Word("5aByLdI89G0",R.string.z25, R.string.musculo_5,Gifs.z25, R.string.Desc_z25, "Dia5Ejer_4_27");
        wordsList.add(word);

        word = new Word("G0eYxz1su6s",R.string.z26, R.string.musculo_5,Gifs.z26, R.string.Desc_z26, "Dia5Ejer_4_28");
        wordsList.add(word);

        word = new Word("kR7dpUDUtXc",R.string.z27, R.string.musculo_5,Gifs.z27, R.string.Desc_z27, "Dia5Ejer_4_29");
        wordsList.add(word);

        word = new Word("YQVcMTwQ0Jw",R.string.z29, R.string.musculo_5,Gifs.z29, R.string.Desc_z29, "Dia5Ejer_4_30");
        wordsList.add(word);

        word = new Word("uFcrpTqOOzQ",R.string.z30, R.string.musculo_5,Gifs.z30, R.string.Desc_z30, "Dia5Ejer_4_31");
        wordsList.add(word);

        word = new Word("DXePV3AtvkU",R.string.z31, R.string.musculo_5,Gifs.z31, R.string.Desc_z31, "Dia5Ejer_4_32");
        wordsList.add(word);

        word = new Word("BOc-AiqYbpA",R.string.z35, R.string.musculo_5,Gifs.z35, R.string.Desc_z35, "Dia5Ejer_4_33");
        wordsList.add(word);

        word = new Word("eeswH9_hBGk",R.string.z36, R.string.musculo_5,Gifs.z36, R.string.Desc_z36, "Dia5Ejer_4_34");
        wordsList.add(word);

        word = new Word("GzjEFH4ioqY",R.string.z39, R.string.musculo_5,Gifs.z39, R.string.Desc_z39, "Dia5Ejer_4_35");
        wordsList.add(word);

        word = new Word("Gd_n6VHpwJQ",R.string.z45, R.string.musculo_5,Gifs.z45, R.string.Desc_z45, "Dia5Ejer_4_36");
        wordsList.add(word);

        word = new Word("udBYUk9Hyro",R.string.z46, R.string.musculo_5,Gifs.z46, R.string.Desc_z46, "Dia5Ejer_4_37");
        wordsList.add(word);

        word = new Word("D7rwphgy1kY",R.string.z47, R.string.musculo_5,Gifs.z47, R.string.Desc_z47, "Dia5Ejer_4_38");
        wordsList.add(word);

        word = new Word("OSR8Vqetjc8",R.string.z58, R.string.musculo_5,Gifs.z58, R.string.Desc_z58, "Dia5Ejer_4_39");
        wordsList.add(word);

        word = new Word("DAgKBDxyKpc",R.string.z66, R.string.musculo_5,Gifs.z66, R.string.Desc_z66, "Dia5Ejer_4_40");
        wordsList.add(word);

        word = new Word("mW9Pqq1JOgg",R.string.z67, R.string.musculo_5,Gifs.z67, R.string.Desc_z67, "Dia5Ejer_4_41");
        wordsList.add(word);

        word = new Word("ZOJA0dN1yUw",R.string.z68, R.string.musculo_5,Gifs.z68, R.string.Desc_z68, "Dia5Ejer_4_42");
        wordsList.add(word);

        word = new Word("KgbXYG50FC0",R.string.z69, R.string.musculo_5,Gifs.z69, R.string.Desc_z69, "Dia5Ejer_4_43");
        wordsList.add(word);

        word = new Word("P4JLDGwpY1w",R.string.z78, R.string.musculo_5,Gifs.z78, R.string.Desc_z78, "Dia5Ejer_4_44");
        wordsList.add(word);

        word = new Word("RGWa4Ae7KJc",R.string.z81, R.string.musculo_5,Gifs.z81, R.string.Desc_z81, "Dia5Ejer_4_45");
        wordsList.add(word);

        // Last entry; its key suffix 46 matches 45 entries starting at suffix 2.
        word = new Word("4uAg63GuC1I",R.string.z82, R.string.musculo_5,Gifs.z82, R.string.Desc_z82, "Dia5Ejer_4_46");
        wordsList.add(word);
    }

    @Override
    public void onPause() {
        // Pauses the banner before the fragment itself pauses.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after super.onResume, once the fragment is active again.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the fragment is destroyed. It is skipped if the posted load
        // never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Destroys any earlier banner so that repeated calls do not leave an old AdView alive.
        if (adView != null) {
            adView.destroy();
        }
        // requireContext() throws IllegalStateException if the fragment has been detached by the
        // time the posted runnable runs.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps exactly one AdView child in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // The size must be set before loadAd, so getAdSize is called here, after the view is
        // attached to the container.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp. For example, 1080 px at density 2.75 gives
     * 392.7, which truncates to 392 dp for the adaptive size.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        // Zero until the container has been measured, which is why loadBanner is posted rather
        // than called directly.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width in pixels when the container has not been
            // measured yet.
            adWidthPixels = outMetrics.widthPixels;
        }
        // The int cast truncates toward zero, so a fractional dp width is rounded down.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner at that dp width in the current
        // orientation. The SDK picks the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

}
