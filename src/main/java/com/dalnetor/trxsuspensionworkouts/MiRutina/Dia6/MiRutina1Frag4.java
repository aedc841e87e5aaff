/*
 * Shows a single-column list of exercises built in code, with a banner ad container that is hidden
 * when a stored subscription flag is true. onCreateView sets the container's visibility, posts
 * loadBanner to run after layout, wires the RecyclerView to an adapter given the same wordsList,
 * and then fills that list. When the adapter reports a tap, itemClicked looks up the entry in
 * wordsList by position, writes its fields to the "spWords" preferences, and starts WordActivity.
 * The pause, resume and destroy callbacks pass through to adView once loadBanner has created it.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia6;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia6.adapter.RecyclerAdapter4;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementing the adapter's ClickListener lets onCreateView register this fragment with
 * setListener, so taps on rows come back through itemClicked.
 */
public class MiRutina1Frag4 extends Fragment implements RecyclerAdapter4.ClickListener {
    /**
     * Name of the preferences file that holds the subscription flags. It is separate from the
     * "spWords" file that itemClicked writes the tapped exercise to.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private Context mContext;
    private RecyclerView mRecyclerView;
    RecyclerAdapter4 mRecyclerAdapter;
    /**
     * Row order matters: itemClicked uses the position reported by the adapter as an index into
     * this list, so the order in which prepareWordsList adds entries is the order positions map
     * to.
     */
    private List<Word> wordsList;
    /**
     * Assigned in onCreateView, so itemClicked depends on onCreateView having run first.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // The AdView is a UI widget for displaying ads.
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * getContext() returns null when the fragment is not attached, so this must only be called
     * while attached. The application context is used only to open the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new editor on every call. saveSubscribeItemValueToPref therefore chains putBoolean
     * and commit on one editor so the change is not lost.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * Falls back to false when the key has never been stored, so a fresh install is treated as not
     * subscribed and shows the ad container.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread before returning, unlike apply.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing here waits for initialization before the
        // banner is requested.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Marks the listed device id as a test device for later ad requests from this app.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        // Get the ad container view.
        adContainerView = v.findViewById(R.id.ad_view_container);

        // GONE removes the container from layout entirely rather than just hiding it. A true flag
        // under the monthly key suppresses the ad area, and false or a missing key shows it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // By the time this runs, the container has usually been measured. If its
                        // width is still 0, getAdSize falls back to the screen width.
                        loadBanner();
                    }
                });

        // Opened from the activity, so the fragment must be attached here. The same file is
        // written again on every tap.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);
        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) v.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter4(getContext(), wordsList);
        // Tells RecyclerView that adapter content changes will not resize the RecyclerView itself,
        // which skips a relayout of the parent.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid a plain vertical list with one exercise per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Fills wordsList after the adapter is attached and before the view is returned. Each call
        // appends, so calling it again would duplicate every row.
        prepareWordsList();
        return v;
    }

    @Override
    public void itemClicked(View view, int position) {
        // Throws IndexOutOfBoundsException if the position falls outside wordsList, for example a
        // stale position after the list changed.
        Word word = wordsList.get(position);

        int wordString = word.getWord();
        int pos = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();

        // A fresh editor per tap. Each key is overwritten, so only the most recently tapped
        // exercise is stored.
        mEditor = mSharedPreferences.edit();

        mEditor.putInt("word", wordString);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit finishes writing before startActivity runs, so the values are already saved when
        // the next activity starts.
        mEditor.commit();

        // No extras are put on the Intent. The tapped exercise reaches the next screen only
        // through the "spWords" preferences written above.
        startActivity(new Intent(getContext(), WordActivity.class));
    }

    /**
     * Adds 45 entries in a fixed order. All of them share R.string.musculo_5, and the final string
     * argument runs from "Dia6Ejer_4_2" to "Dia6Ejer_4_46" in list order, while the local variable
     * numbers skip values.
     */
    private void prepareWordsList() {
        // For the first thirteen entries, the second and fifth arguments are the same string
        // resource.
        Word word1 = new Word("zo6UENcKIsg", R.string.trx_01, R.string.musculo_5, Gifs.trx_01, R.string.trx_01, "Dia6Ejer_4_2");
        wordsList.add(word1);


        Word word2 = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_5, Gifs.trx_06, R.string.trx_06, "Dia6Ejer_4_3");
        wordsList.add(word2);


        Word word3 = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_5, Gifs.trx_07, R.string.trx_07, "Dia6Ejer_4_4");
        wordsList.add(word3);


        Word word4 = new Word("puC1GZkIyxA", R.string.trx_08, R.string.musculo_5, Gifs.trx_08, R.string.trx_08, "Dia6Ejer_4_5");
        wordsList.add(word4);


        Word word5 = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.musculo_5, Gifs.trx_09, R.string.trx_09, "Dia6Ejer_4_6");
        wordsList.add(word5);


        Word word6 = new Word("X4llxIUyG6s", R.string.trx_10, R.string.musculo_5, Gifs.trx_10, R.string.trx_10, "Dia6Ejer_4_7");
        wordsList.add(word6);


        Word word7 = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.musculo_5, Gifs.trx_11, R.string.trx_11, "Dia6Ejer_4_8");
        wordsList.add(word7);

        Word word8 = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_5, Gifs.trx_12, R.string.trx_12, "Dia6Ejer_4_9");
        wordsList.add(word8);


        Word word9 = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_5, Gifs.trx_14, R.string.trx_14, "Dia6Ejer_4_10");
        wordsList.add(word9);


        Word word10 = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_5, Gifs.trx_15, R.string.trx_15, "Dia6Ejer_4_11");
        wordsList.add(word10);


        Word word11 = new Word("66fminpAxmw", R.string.trx_20, R.string.musculo_5, Gifs.trx_20, R.string.trx_20, "Dia6Ejer_4_12");
        wordsList.add(word11);


        Word word12 = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.musculo_5, Gifs.trx_21, R.string.trx_21, "Dia6Ejer_4_13");
        wordsList.add(word12);


        Word word13 = new Word("UzcNo31MqDY", R.string.trx_26, R.string.musculo_5, Gifs.trx_26, R.string.trx_26, "Dia6Ejer_4_14");
        wordsList.add(word13);


        // From here on, the fifth argument is a separate Desc_ resource rather than a repeat of
        // the second argument.
        Word word14 = new Word("Y7G1Vp_f314", R.string.z04, R.string.musculo_5, Gifs.z04, R.string.Desc_z04, "Dia6Ejer_4_15");
        wordsList.add(word14);


        Word word15 = new Word("nRtDrd__ibI", R.string.z05, R.string.musculo_5, Gifs.z05, R.string.Desc_z05, "Dia6Ejer_4_16");
        wordsList.add(word15);

        Word word16 = new Word("setxD5B4_Sk", R.string.z06, R.string.musculo_5, Gifs.z06, R.string.Desc_z06, "Dia6Ejer_4_17");
        wordsList.add(word16);

        Word word17 = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_5, Gifs.z08, R.string.Desc_z08, "Dia6Ejer_4_18");
        wordsList.add(word17);

        Word word18 = new Word("L-LGD9r77wg", R.string.z09, R.string.musculo_5, Gifs.z09, R.string.Desc_z09, "Dia6Ejer_4_19");
        wordsList.add(word18);

        Word word19 = new Word("dCf5YExPDwE", R.string.z10, R.string.musculo_5, Gifs.z10, R.string.Desc_z10, "Dia6Ejer_4_20");
        wordsList.add(word19);

        Word word20 = new Word("voRLqCVuFsA", R.string.z12, R.string.musculo_5, Gifs.z12, R.string.Desc_z12, "Dia6Ejer_4_21");
        wordsList.add(word20);

        Word word21 = new Word("GdptS7IsEnQ", R.string.z13, R.string.musculo_5, Gifs.z13, R.string.Desc_z13, "Dia6Ejer_4_22");
        wordsList.add(word21);

        Word word22 = new Word("mb20Un3wPSY", R.string.z14, R.string.musculo_5, Gifs.z14, R.string.Desc_z14, "Dia6Ejer_4_23");
        wordsList.add(word22);

        Word word23 = new Word("Nevs3w-r_bs", R.string.z16, R.string.musculo_5, Gifs.z16, R.string.Desc_z16, "Dia6Ejer_4_24");
        wordsList.add(word23);

        Word word24 = new Word("cGd6TOb4q1I", R.string.z20, R.string.musculo_5, Gifs.z20, R.string.Desc_z20, "Dia6Ejer_4_25");
        wordsList.add(word24);

        Word word25 = new Word("Dimhm8K_8T0", R.string.z24, R.string.musculo_5, Gifs.z24, R.string.Desc_z24, "Dia6Ejer_4_26");
        wordsList.add(word25);

        Word word26 = new Word("5aByLdI89G0", R.string.z25, R.string.musculo_5, Gifs.z25, R.string.Desc_z25, "Dia6Ejer_4_27");
        wordsList.add(word26);

        Word word27 = new Word("G0eYxz1su6s", R.string.z26, R.string.musculo_5, Gifs.z26, R.string.Desc_z26, "Dia6Ejer_4_28");
        wordsList.add(word27);

        Word word28 = new Word("kR7dpUDUtXc", R.string.z27, R.string.musculo_5, Gifs.z27, R.string.Desc_z27, "Dia6Ejer_4_29");
        wordsList.add(word28);

        Word word30 = new Word("YQVcMTwQ0Jw", R.string.z29, R.string.musculo_5, Gifs.z29, R.string.Desc_z29, "Dia6Ejer_4_30");
        wordsList.add(word30);

        Word word31 = new Word("uFcrpTqOOzQ", R.string.z30, R.string.musculo_5, Gifs.z30, R.string.Desc_z30, "Dia6Ejer_4_31");
        wordsList.add(word31);

        Word word32 = new Word("DXePV3AtvkU", R.string.z31, R.string.musculo_5, Gifs.z31, R.string.Desc_z31, "Dia6Ejer_4_32");
        wordsList.add(word32);

        Word word34 = new Word("BOc-AiqYbpA", R.string.z35, R.string.musculo_5, Gifs.z35, R.string.Desc_z35, "Dia6Ejer_4_33");
        wordsList.add(word34);

        Word word35 = new Word("eeswH9_hBGk", R.string.z36, R.string.musculo_5, Gifs.z36, R.string.Desc_z36, "Dia6Ejer_4_34");
        wordsList.add(word35);

        Word word37 = new Word("GzjEFH4ioqY", R.string.z39, R.string.musculo_5, Gifs.z39, R.string.Desc_z39, "Dia6Ejer_4_35");
        wordsList.add(word37);

        Word word40 = new Word("Gd_n6VHpwJQ", R.string.z45, R.string.musculo_5, Gifs.z45, R.string.Desc_z45, "Dia6Ejer_4_36");
        wordsList.add(word40);

        Word word41 = new Word("udBYUk9Hyro", R.string.z46, R.string.musculo_5, Gifs.z46, R.string.Desc_z46, "Dia6Ejer_4_37");
        wordsList.add(word41);

        Word word42 = new Word("D7rwphgy1kY", R.string.z47, R.string.musculo_5, Gifs.z47, R.string.Desc_z47, "Dia6Ejer_4_38");
        wordsList.add(word42);

        Word word47 = new Word("OSR8Vqetjc8", R.string.z58, R.string.musculo_5, Gifs.z58, R.string.Desc_z58, "Dia6Ejer_4_39");
        wordsList.add(word47);

        Word word51 = new Word("DAgKBDxyKpc", R.string.z66, R.string.musculo_5, Gifs.z66, R.string.Desc_z66, "Dia6Ejer_4_40");
        wordsList.add(word51);

        Word word52 = new Word("mW9Pqq1JOgg", R.string.z67, R.string.musculo_5, Gifs.z67, R.string.Desc_z67, "Dia6Ejer_4_41");
        wordsList.add(word52);

        Word word53 = new Word("ZOJA0dN1yUw", R.string.z68, R.string.musculo_5, Gifs.z68, R.string.Desc_z68, "Dia6Ejer_4_42");
        wordsList.add(word53);

        Word word54 = new Word("KgbXYG50FC0", R.string.z69, R.string.musculo_5, Gifs.z69, R.string.Desc_z69, "Dia6Ejer_4_43");
        wordsList.add(word54);

        Word word55 = new Word("P4JLDGwpY1w", R.string.z78, R.string.musculo_5, Gifs.z78, R.string.Desc_z78, "Dia6Ejer_4_44");
        wordsList.add(word55);

        Word word56 = new Word("RGWa4Ae7KJc", R.string.z81, R.string.musculo_5, Gifs.z81, R.string.Desc_z81, "Dia6Ejer_4_45");
        wordsList.add(word56);

        Word word57 = new Word("4uAg63GuC1I", R.string.z82, R.string.musculo_5, Gifs.z82, R.string.Desc_z82, "Dia6Ejer_4_46");
        wordsList.add(word57);

    }



    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so a pause that comes before that
        // does nothing here.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs before the ad resumes, the reverse of onPause, which pauses the ad
        // before calling super.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Call the destroy() method when this fragment is destroyed, so that we don't leak the AdView.
    @Override
    public void onDestroy() {
        // adView may still be null if the fragment is destroyed before the posted loadBanner ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Destroys any earlier banner before creating a new one, so repeated calls do not keep old
        // AdViews alive.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps exactly one banner view inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd. It depends on the container width, which is why
        // loadBanner is posted until after layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units, which the adaptive
     * banner API expects.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // DisplayMetrics filled from the default display give the screen width in pixels and the
        // density factor used below.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // This fallback applies when the container has not been laid out yet, or when it is
            // GONE and so has zero width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The division converts pixels to dp, and the cast truncates. For example, 1080 px at a
        // density of 2.625 gives 411.43, which becomes 411.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK chooses the banner height for this width in the current orientation, so the
        // result differs between portrait and landscape.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
}
