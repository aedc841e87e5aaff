/*
 * Shows a fixed list of 24 exercise entries in a one-column RecyclerView through RecyclerAdapter1,
 * with an adaptive banner ad underneath. The ad container is hidden when the subscription flag
 * stored under SubsActivity.monthlyId is true. The banner is loaded either way once the container
 * has been laid out. Tapping a row copies that entry's fields into the "spWords" preferences and
 * then starts WordActivity. The ad view is paused, resumed and destroyed along with the fragment's
 * lifecycle.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia3;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia3.adapter.RecyclerAdapter1;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag1 extends Fragment implements RecyclerAdapter1.ClickListener{

    /**
     * Name of the preferences file that holds the subscription flags; it is a separate file from
     * "spWords", which holds the tapped entry.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private Context mContext;

    private RecyclerView mRecyclerView;
    RecyclerAdapter1 mRecyclerAdapter;

    private List<Word> wordsList;

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private static final String TAG = "MyActivity";

    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Mode 0 is Context.MODE_PRIVATE. Going through the application context means this file is
     * shared across the app, not scoped to the activity.
     */
    private SharedPreferences getPreferenceObject(){
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE,0);
    }

    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key,false);
    }

    public void saveSubscribeItemValueToPref(String key,boolean value){
        // commit writes to disk synchronously; the boolean it returns is dropped.
        getPreferenceEditObject().putBoolean(key,value).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing waits for initialization; loadBanner below
        // is only delayed until the container has been laid out.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Requests made from the listed device id are served as test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        // Gather the views.
        adContainerView = rootView.findViewById(R.id.ad_view_container);
        // A missing key reads as false, so the container stays visible until the flag has been
        // saved as true.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Private per-app preferences used only to pass the tapped entry's fields to the next
        // screen.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<>();

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.reciclador);

        mRecyclerAdapter = new RecyclerAdapter1(getContext(), wordsList);

        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A span count of 1 gives one column, so the grid behaves as a plain vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(),1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setAdapter(mRecyclerAdapter);

        // The list is filled after the adapter is built from it; itemClicked indexes this same
        // list, so positions the adapter reports must follow the order added here.
        prepareWordsList();



        return rootView;

    }

    @Override
    public void itemClicked(View view, int position) {

        // The position comes straight from the adapter's click, so it must be a valid index into
        // wordsList.
        Word clickedWord = wordsList.get(position);

        int word = clickedWord.getWord();
        int pos = clickedWord.getPartOfSpeech();
        String gif = clickedWord.getGif();
        int texto = clickedWord.getTexto();
        String editText = clickedWord.getEditText();
        String video = clickedWord.getVideo();

        // Each field is saved under a fixed key, and each save overwrites the previous tap's
        // values.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", word);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit finishes the synchronous write before the activity is started.
        mEditor.commit();

        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);

    }

    /*
     * Preparing the list of words
     */
    private void prepareWordsList() {



        // Every entry passes R.string.musculo_1 as its third argument and a last argument of
        // "Dia3Ejer_1_" plus its index. The first five pass the same string id as both second and
        // fifth argument; the rest pass a Desc_ id as the fifth.
        Word words1 = new Word("71elshiqis0", R.string.trx_03, R.string.musculo_1, Gifs.trx_03, R.string.trx_03, "Dia3Ejer_1_0");
        wordsList.add(words1);

        Word words2 = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_1, Gifs.trx_13, R.string.trx_13, "Dia3Ejer_1_1");
        wordsList.add(words2);

        Word words3 = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_1, Gifs.trx_16, R.string.trx_16, "Dia3Ejer_1_2");
        wordsList.add(words3);

        Word words4 = new Word("bbwHnc35guY", R.string.trx_17, R.string.musculo_1, Gifs.trx_17, R.string.trx_17, "Dia3Ejer_1_3");
        wordsList.add(words4);

        Word words5 = new Word("wh105gSfmVI", R.string.trx_18, R.string.musculo_1, Gifs.trx_18, R.string.trx_18, "Dia3Ejer_1_4");
        wordsList.add(words5);

        Word words6 = new Word("FgA3zq0ygXE", R.string.z11, R.string.musculo_1, Gifs.z11, R.string.Desc_z11, "Dia3Ejer_1_5");
        wordsList.add(words6);

        Word words7 = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_1, Gifs.z15, R.string.Desc_z15, "Dia3Ejer_1_6");
        wordsList.add(words7);

        Word words8 = new Word("mDIeogZ8SYQ", R.string.z17, R.string.musculo_1, Gifs.z17, R.string.Desc_z17, "Dia3Ejer_1_7");
        wordsList.add(words8);

        Word words9 = new Word("2lynchmmi9k", R.string.z18, R.string.musculo_1, Gifs.z18, R.string.Desc_z18, "Dia3Ejer_1_8");
        wordsList.add(words9);

        Word words10 = new Word("MXCiTkb6AOU", R.string.z21, R.string.musculo_1, Gifs.z21, R.string.Desc_z21, "Dia3Ejer_1_9");
        wordsList.add(words10);

        Word words11 = new Word("hovRGLJPQtU", R.string.z23, R.string.musculo_1, Gifs.z23, R.string.Desc_z23, "Dia3Ejer_1_10");
        wordsList.add(words11);

        Word words12 = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_1, Gifs.z34, R.string.Desc_z34, "Dia3Ejer_1_11");
        wordsList.add(words12);

        Word words13 = new Word("rOmAC7jScvU", R.string.z37, R.string.musculo_1, Gifs.z37, R.string.Desc_z37, "Dia3Ejer_1_12");
        wordsList.add(words13);

        Word words14 = new Word("Mg-fZKe2OuA", R.string.z40, R.string.musculo_1, Gifs.z40, R.string.Desc_z40, "Dia3Ejer_1_13");
        wordsList.add(words14);

        Word words15 = new Word("ZCYXlIwMCVw", R.string.z50, R.string.musculo_1, Gifs.z50, R.string.Desc_z50, "Dia3Ejer_1_14");
        wordsList.add(words15);

        Word words16 = new Word("yadSyxuu0DA", R.string.z55, R.string.musculo_1, Gifs.z55, R.string.Desc_z55, "Dia3Ejer_1_15");
        wordsList.add(words16);

        Word words17 = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_1, Gifs.z56, R.string.Desc_z56, "Dia3Ejer_1_16");
        wordsList.add(words17);

        Word words18 = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_1, Gifs.z59, R.string.Desc_z59, "Dia3Ejer_1_17");
        wordsList.add(words18);

        Word words19 = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_1, Gifs.z75, R.string.Desc_z75, "Dia3Ejer_1_18");
        wordsList.add(words19);

        Word words20 = new Word("ua4CCDebjy0", R.string.z80, R.string.musculo_1, Gifs.z80, R.string.Desc_z80, "Dia3Ejer_1_19");
        wordsList.add(words20);

        Word words21 = new Word("rOk4p4_Rjdc", R.string.z88, R.string.musculo_1, Gifs.z88, R.string.Desc_z88, "Dia3Ejer_1_20");
        wordsList.add(words21);

        Word words22 = new Word("io7QFa_4zgk", R.string.z89, R.string.musculo_1, Gifs.z89, R.string.Desc_z89, "Dia3Ejer_1_21");
        wordsList.add(words22);

        Word words23 = new Word("z53Hkzkpvic", R.string.z91, R.string.musculo_1, Gifs.z91, R.string.Desc_z91, "Dia3Ejer_1_22");
        wordsList.add(words23);

        Word words24 = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_1, Gifs.z105, R.string.Desc_z105, "Dia3Ejer_1_23");
        // The last entry has index 23, so the list holds 24 entries, with indexes 0 to 23.
        wordsList.add(words24);

    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause so it stops while the fragment is still fully
        // active.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The ad resumes only after super.onResume, and only if loadBanner has already created it.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Any previous AdView is destroyed before it is replaced, so only one is kept per
        // fragment.
        if (adView != null) {
            adView.destroy();
        }
        // Create the ad view.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears whatever the container held before, leaving the new AdView as its only child.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // getAdSize reads the container's width, which is why this runs from the posted Runnable
        // after layout.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Example: a container 1080 px wide on a screen with density 2.75 gives 1080 / 2.75 = 392.7,
     * truncated to 392 dp, which is then passed to the adaptive size lookup.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Turns pixels into density-independent units; the int cast drops the fraction.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireContext(), adWidth);
    }
}
