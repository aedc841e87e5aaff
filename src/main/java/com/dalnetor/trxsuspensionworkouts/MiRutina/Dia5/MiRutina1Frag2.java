/*
 * Shows a one-column list of exercise entries, opens a detail screen when one is tapped, and shows
 * a banner ad unless a subscription flag is set. onCreateView inflates the layout, configures the
 * Mobile Ads SDK, shows or hides the ad container from the "MyPrfTRX" preferences, queues the
 * banner load until after layout, and fills the list through prepareWordsList. A tap copies the
 * chosen Word's fields into the "spWords" preferences and then starts WordActivity. The Intent
 * carries no extras, so that store is the only place the selection is passed. The pause, resume
 * and destroy callbacks forward to whichever AdView loadBanner last created.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.adapter.RecyclerAdapter2;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag2 extends Fragment implements RecyclerAdapter2.ClickListener {
    /**
     * Holds the subscription flags. It is separate from the "spWords" file that holds the selected
     * exercise. Mode 0 passed with it equals Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    RecyclerAdapter2 mRecyclerAdapter;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private List<Word> wordsList;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * getContext() is null while the fragment is detached, so these helpers may only run while it
     * is attached.
     */
    private SharedPreferences getPreferenceObject() {
        return this.getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Each call returns a new editor, so a value put on one editor is written only by that
     * editor's own commit.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                this.getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key was never written, so ads are shown by default.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit writes synchronously on the calling thread, and its boolean result is not used.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The listener is empty, so nothing here waits for initialization to finish before the
        // banner load below.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Ad requests from the listed device ids are served test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = layout.findViewById(R.id.ad_view_container);

        // GONE takes the container out of layout so it uses no space. The post below runs in
        // either branch.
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
                                loadBanner();
                            }
                        });

        // Kept in a field because itemClicked writes the selection here.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<>();

        mRecyclerView = layout.findViewById(R.id.reciclador);
        // The list is still empty when passed in. prepareWordsList fills it after setAdapter but
        // before the view is returned and laid out.
        mRecyclerAdapter = new RecyclerAdapter2(getContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 puts each item on its own row, so the grid behaves as a vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        prepareWordsList();

        return layout;
    }

    @Override
    public void itemClicked(View view, int position) {

        // position indexes wordsList in the order prepareWordsList added entries. For example,
        // position 0 is the entry keyed "Dia5Ejer_2_1".
        Word clickedWord = wordsList.get(position);
        int word = clickedWord.getWord();
        int pos = clickedWord.getPartOfSpeech();
        String gif = clickedWord.getGif();
        int textocontenido = clickedWord.getTexto();
        String editText = clickedWord.getEditText();
        String video = clickedWord.getVideo();

        // Every tap overwrites the same six keys, so only the most recent selection is kept.
        mEditor = mSharedPreferences.edit();

        mEditor.putInt("word", word);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", textocontenido);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);

        mEditor.commit();

        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);

    }

    private void prepareWordsList() {

        // Adds 14 entries in display order. The last argument differs per entry, with suffixes 1
        // to 7 and then 12 to 18.
        Word word = new Word("S8EtXsz4uhk",R.string.trx_02,R.string.musculo_2, Gifs.trx_02, R.string.trx_02, "Dia5Ejer_2_1");
        wordsList.add(word);

        word = new Word("k7OD8v9VTC8",R.string.trx_06,R.string.musculo_2, Gifs.trx_06, R.string.trx_06, "Dia5Ejer_2_2");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg",R.string.trx_12,R.string.musculo_2, Gifs.trx_12, R.string.trx_12, "Dia5Ejer_2_3");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME",R.string.trx_13,R.string.musculo_2, Gifs.trx_13, R.string.trx_13, "Dia5Ejer_2_4");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc",R.string.trx_14,R.string.musculo_2, Gifs.trx_14, R.string.trx_14, "Dia5Ejer_2_5");
        wordsList.add(word);

        word = new Word("llKOsz8iqDg",R.string.trx_22,R.string.musculo_2, Gifs.trx_22, R.string.trx_22, "Dia5Ejer_2_6");
        wordsList.add(word);

        word = new Word("PpHk_idgmws",R.string.trx_24,R.string.musculo_2, Gifs.trx_24, R.string.trx_24, "Dia5Ejer_2_7");
        wordsList.add(word);


        // From here on, the fifth argument is a separate Desc_ resource rather than the same
        // resource as the second argument.
        word = new Word("2lynchmmi9k",R.string.z18,R.string.musculo_2, Gifs.z18, R.string.Desc_z18, "Dia5Ejer_2_12");
        wordsList.add(word);

        word = new Word("3HQdnyGzHEU",R.string.z34,R.string.musculo_2, Gifs.z34, R.string.Desc_z34, "Dia5Ejer_2_13");
        wordsList.add(word);

        word = new Word("PefclAK8zFk",R.string.z56,R.string.musculo_2, Gifs.z56, R.string.Desc_z56, "Dia5Ejer_2_14");
        wordsList.add(word);

        word = new Word("diViHOkOZyg",R.string.z59,R.string.musculo_2, Gifs.z59, R.string.Desc_z59, "Dia5Ejer_2_15");
        wordsList.add(word);

        word = new Word("ZcEpO65_OdU",R.string.z86,R.string.musculo_2, Gifs.z86, R.string.Desc_z86, "Dia5Ejer_2_16");
        wordsList.add(word);

        word = new Word("v_vhmbfQRcE",R.string.z100,R.string.musculo_2, Gifs.z100, R.string.Desc_z100, "Dia5Ejer_2_17");
        wordsList.add(word);

        word = new Word("zZxMxLtjVgI",R.string.z101,R.string.musculo_2, Gifs.z101, R.string.Desc_z101, "Dia5Ejer_2_18");
        wordsList.add(word);


    }

    //************************************* Configuraci??n de publicidad**************************************************
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, which may not have happened yet
        // by the time the fragment pauses.
        if (adView != null) {
            adView.pause();
        }
        // The ad pauses before super.onPause and resumes after super.onResume, mirroring the
        // lifecycle order.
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
            // Releases the banner held by adView when the fragment is destroyed.
            adView.destroy();
        }
        super.onDestroy();
    }
    /** Sets up and loads the banner ad. */
    private void loadBanner() {
        // If loadBanner runs again, the previous banner is destroyed before its reference is
        // replaced.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier banner so the container holds only the new AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd. It depends on the container width, which is why
        // loading waits for the post.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;

        // This is in pixels, and it is 0 if the container has not been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to density-independent pixels, truncating the result. For example, 1080
        // px at density 2.625 gives 411.43, which becomes 411.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

    //*************************************Configuraci??n de publicidad**************************************************

}
