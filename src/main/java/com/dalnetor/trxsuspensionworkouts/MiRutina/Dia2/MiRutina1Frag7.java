/*
 * Shows a one-column scrolling list of 42 fixed exercise entries and places an adaptive banner ad
 * above or around it unless the stored subscription flag is set. onCreateView inflates the layout,
 * initialises the ads SDK, shows or hides the ad container, and defers banner loading until after
 * layout. It then wires the RecyclerView to RecyclerAdapter7 with this fragment as the click
 * listener. A tap copies the chosen Word's fields into the "spWords" preferences and opens
 * WordActivity. The lifecycle callbacks pause, resume and destroy whichever AdView loadBanner
 * created last.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.adapter.RecyclerAdapter7;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as RecyclerAdapter7's listener in onCreateView, so taps on list rows arrive at
 * itemClicked.
 */
public class MiRutina1Frag7 extends Fragment implements RecyclerAdapter7.ClickListener {

    /**
     * Backing rows for the adapter; itemClicked looks up the tapped position here, so the order in
     * which prepareWordsList adds entries is the order positions map to.
     */
    private List<Word> wordsList;
    RecyclerAdapter7 mRecyclerAdapter;
    private RecyclerView mRecyclerView;


    /**
     * Opened on the "spWords" file in onCreateView; itemClicked writes the selection here,
     * separate from the PREF_FILE file that holds subscription flags.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * A fresh editor is taken on each click; the field only holds it between edit() and commit().
     */
    private SharedPreferences.Editor mEditor;

    private Context mContext;


    public MiRutina1Frag7() {
        // Required empty public constructor
    }


    private static final String TAG = "MyActivity";


    // your ad unit id
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";



    /**
     * Container from the layout whose visibility follows the subscription flag and whose measured
     * width decides the banner width.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why each lifecycle callback checks it
     * first.
     */
    private AdView adView;


    /**
     * Both helpers below open this file through getContext(), which is non-null only while the
     * fragment is attached, so they must run while it is attached.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * Returns false for a key that was never written, so with no stored flag the user counts as
     * not subscribed and the ad container is shown.
     */
    public boolean getSubscribeItemValueFromPref(String ItemValue) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(ItemValue, false);
    }

    /**
     * commit() writes synchronously on the calling thread, so the value is stored before this
     * method returns.
     */
    public void saveSubscribeItemValueToPref(String ItemValue, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(ItemValue, value);
        editor.commit();
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; loading the banner does not wait for it and is started
        // from the posted runnable below.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Marks the listed device ids as test devices for the ad requests the SDK makes after this
        // call.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);


        adContainerView = rootView.findViewById(R.id.ad_view_container);


        // Only the SubsActivity.monthlyId key is consulted; GONE removes the container from layout
        // rather than just hiding it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Running this from post() queues it behind the current layout pass, so getAdSize
                // can normally read the container's measured width instead of 0.
                loadBanner();
            }
        });



        // Mode 0 is Context.MODE_PRIVATE; getActivity() is non-null here because onCreateView runs
        // while the fragment is attached.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", 0);
        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter7(getContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        // Routes row taps from the adapter to itemClicked on this fragment.
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid behave as a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Fills wordsList with the fixed entries before the root view is returned.
        prepareWordsList();
        return rootView;
    }


    @Override
    public void itemClicked(View view, int position) {

        // position must be a valid index into wordsList; an out-of-range value makes get throw
        // IndexOutOfBoundsException.
        Word clickedWord = wordsList.get(position);
        int wordId = clickedWord.getWord();
        int pos = clickedWord.getPartOfSpeech();
        String gif = clickedWord.getGif();
        int texto = clickedWord.getTexto();
        String editText = clickedWord.getEditText();
        String video = clickedWord.getVideo();
        // Every click overwrites the same six keys, so only the most recent selection is stored.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordId);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit() finishes writing before it returns, so all six values are stored before
        // WordActivity is started.
        mEditor.commit();

        // The intent carries no extras; the selection reaches the next screen only through the
        // "spWords" preferences.
        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);
    }

    /**
     * Builds 42 entries that all share R.string.musculo_13 as the third argument; the trx entries
     * pass the same resource as second and fifth argument, while the z entries pair a name
     * resource with a Desc_ resource.
     */
    private void prepareWordsList() {

        Word word1 = new Word("S8EtXsz4uhk",
                R.string.trx_02, R.string.musculo_13,
                Gifs.trx_02, R.string.trx_02, "Dia2Ejer_7_1");
        wordsList.add(word1);

        Word word2 = new Word("71elshiqis0",
                R.string.trx_03, R.string.musculo_13,
                Gifs.trx_03, R.string.trx_03, "Dia2Ejer_7_2");
        wordsList.add(word2);

        Word word3 = new Word("YydaGr2-88o",
                R.string.trx_04, R.string.musculo_13,
                Gifs.trx_04, R.string.trx_04, "Dia2Ejer_7_3");
        wordsList.add(word3);

        Word word4 = new Word("Le_HtGd7_SU",
                R.string.trx_05, R.string.musculo_13,
                Gifs.trx_05, R.string.trx_05, "Dia2Ejer_7_4");
        wordsList.add(word4);

        Word word5 = new Word("k7OD8v9VTC8",
                R.string.trx_06, R.string.musculo_13,
                Gifs.trx_06, R.string.trx_06, "Dia2Ejer_7_5");
        wordsList.add(word5);

        Word word6 = new Word("s-ImSgX1Fl4",
                R.string.trx_07, R.string.musculo_13,
                Gifs.trx_07, R.string.trx_07, "Dia2Ejer_7_6");
        wordsList.add(word6);

        Word word7 = new Word("0ClPx1LCoBg",
                R.string.trx_12, R.string.musculo_13,
                Gifs.trx_12, R.string.trx_12, "Dia2Ejer_7_7");
        wordsList.add(word7);

        Word word8 = new Word("q9oUsnOHtME",
                R.string.trx_13, R.string.musculo_13,
                Gifs.trx_13, R.string.trx_13, "Dia2Ejer_7_8");
        wordsList.add(word8);

        Word word9 = new Word("fb1c0VB7pAc",
                R.string.trx_14, R.string.musculo_13,
                Gifs.trx_14, R.string.trx_14, "Dia2Ejer_7_9");
        wordsList.add(word9);

        Word word10 = new Word("1vX7DHlMyOo",
                R.string.trx_15, R.string.musculo_13,
                Gifs.trx_15, R.string.trx_15, "Dia2Ejer_7_10");
        wordsList.add(word10);

        Word word11 = new Word("1KuN8DEI60E",
                R.string.trx_16, R.string.musculo_13,
                Gifs.trx_16, R.string.trx_16, "Dia2Ejer_7_11");
        wordsList.add(word11);

        Word word12 = new Word("bbwHnc35guY",
                R.string.trx_17, R.string.musculo_13,
                Gifs.trx_17, R.string.trx_17, "Dia2Ejer_7_12");
        wordsList.add(word12);

        Word word13 = new Word("wh105gSfmVI",
                R.string.trx_18, R.string.musculo_13,
                Gifs.trx_18, R.string.trx_18, "Dia2Ejer_7_13");
        wordsList.add(word13);

        Word word14 = new Word("IOi_UpRf5a4",
                R.string.trx_19, R.string.musculo_13,
                Gifs.trx_19, R.string.trx_19, "Dia2Ejer_7_14");
        wordsList.add(word14);

        Word word15 = new Word("llKOsz8iqDg",
                R.string.trx_22, R.string.musculo_13,
                Gifs.trx_22, R.string.trx_22, "Dia2Ejer_7_15");
        wordsList.add(word15);

        Word word16 = new Word("jgL64QfouPQ",
                R.string.trx_23, R.string.musculo_13,
                Gifs.trx_23, R.string.trx_23, "Dia2Ejer_7_16");
        wordsList.add(word16);

        Word word17 = new Word("PpHk_idgmws",
                R.string.trx_24, R.string.musculo_13,
                Gifs.trx_24, R.string.trx_24, "Dia2Ejer_7_17");
        wordsList.add(word17);


        // From this entry on, the tag suffix runs from 23, so list position and tag number no
        // longer line up: word18 at index 17 carries "Dia2Ejer_7_23".
        Word word18 = new Word("sNKyT22Drak",
                R.string.z02, R.string.musculo_13,
                Gifs.z02, R.string.Desc_z02, "Dia2Ejer_7_23");
        wordsList.add(word18);

        Word word19 = new Word("x08sjIS7Q-Y",
                R.string.z03, R.string.musculo_13,
                Gifs.z03, R.string.Desc_z03, "Dia2Ejer_7_24");
        wordsList.add(word19);

        Word word20 = new Word("OzBfHyk3uvc",
                R.string.z08, R.string.musculo_13,
                Gifs.z08, R.string.Desc_z08, "Dia2Ejer_7_25");
        wordsList.add(word20);

        Word word21 = new Word("FgA3zq0ygXE",
                R.string.z11, R.string.musculo_13,
                Gifs.z11, R.string.Desc_z11, "Dia2Ejer_7_26");
        wordsList.add(word21);

        Word word22 = new Word("SzlE8B9SV6U",
                R.string.z15, R.string.musculo_13,
                Gifs.z15, R.string.Desc_z15, "Dia2Ejer_7_27");
        wordsList.add(word22);

        Word word23 = new Word("2lynchmmi9k",
                R.string.z18, R.string.musculo_13,
                Gifs.z18, R.string.Desc_z18, "Dia2Ejer_7_28");
        wordsList.add(word23);

        Word word24 = new Word("8DfxDglAL5Y",
                R.string.z22, R.string.musculo_13,
                Gifs.z22, R.string.Desc_z22, "Dia2Ejer_7_29");
        wordsList.add(word24);

        Word word25 = new Word("hovRGLJPQtU",
                R.string.z23, R.string.musculo_13,
                Gifs.z23, R.string.Desc_z23, "Dia2Ejer_7_30");
        wordsList.add(word25);

        Word word26 = new Word("RpBphrBnkzM",
                R.string.z28, R.string.musculo_13,
                Gifs.z28, R.string.Desc_z28, "Dia2Ejer_7_31");
        wordsList.add(word26);

        Word word27 = new Word("3HQdnyGzHEU",
                R.string.z34, R.string.musculo_13,
                Gifs.z34, R.string.Desc_z34, "Dia2Ejer_7_32");
        wordsList.add(word27);

        Word word28 = new Word("rOmAC7jScvU",
                R.string.z37, R.string.musculo_13,
                Gifs.z37, R.string.Desc_z37, "Dia2Ejer_7_33");
        wordsList.add(word28);

        Word word29 = new Word("Mg-fZKe2OuA",
                R.string.z40, R.string.musculo_13,
                Gifs.z40, R.string.Desc_z40, "Dia2Ejer_7_34");
        wordsList.add(word29);

        Word word30 = new Word("P7nsub4t6AE",
                R.string.z49, R.string.musculo_13,
                Gifs.z49, R.string.Desc_z49, "Dia2Ejer_7_35");
        wordsList.add(word30);

        Word word31 = new Word("ZCYXlIwMCVw",
                R.string.z50, R.string.musculo_13,
                Gifs.z50, R.string.Desc_z50, "Dia2Ejer_7_36");
        wordsList.add(word31);

        Word word32 = new Word("8ZT4m47m0bU",
                R.string.z54, R.string.musculo_13,
                Gifs.z54, R.string.Desc_z54, "Dia2Ejer_7_37");
        wordsList.add(word32);

        Word word33 = new Word("yadSyxuu0DA",
                R.string.z55, R.string.musculo_13,
                Gifs.z55, R.string.Desc_z55, "Dia2Ejer_7_38");
        wordsList.add(word33);

        Word word34 = new Word("PefclAK8zFk",
                R.string.z56, R.string.musculo_13,
                Gifs.z56, R.string.Desc_z56, "Dia2Ejer_7_39");
        wordsList.add(word34);

        Word word35 = new Word("diViHOkOZyg",
                R.string.z59, R.string.musculo_13,
                Gifs.z59, R.string.Desc_z59, "Dia2Ejer_7_40");
        wordsList.add(word35);

        Word word36 = new Word("sFNgGBd9M7w",
                R.string.z75, R.string.musculo_13,
                Gifs.z75, R.string.Desc_z75, "Dia2Ejer_7_41");
        wordsList.add(word36);

        Word word37 = new Word("ua4CCDebjy0",
                R.string.z80, R.string.musculo_13,
                Gifs.z80, R.string.Desc_z80, "Dia2Ejer_7_42");
        wordsList.add(word37);

        Word word38 = new Word("rOk4p4_Rjdc",
                R.string.z88, R.string.musculo_13,
                Gifs.z88, R.string.Desc_z88, "Dia2Ejer_7_43");
        wordsList.add(word38);

        Word word39 = new Word("io7QFa_4zgk",
                R.string.z89, R.string.musculo_13,
                Gifs.z89, R.string.Desc_z89, "Dia2Ejer_7_44");
        wordsList.add(word39);

        Word word40 = new Word("z53Hkzkpvic",
                R.string.z91, R.string.musculo_13,
                Gifs.z91, R.string.Desc_z91, "Dia2Ejer_7_45");
        wordsList.add(word40);


        Word word41 = new Word("zZxMxLtjVgI",
                R.string.z101, R.string.musculo_13,
                Gifs.z101, R.string.Desc_z101, "Dia2Ejer_7_46");
        wordsList.add(word41);

        Word word42 = new Word("Yas0kF33MVE",
                R.string.z105, R.string.musculo_13,
                Gifs.z105, R.string.Desc_z105, "Dia2Ejer_7_47");
        wordsList.add(word42);
    }




    @Override
    public void onPause() {
        // adView is still null if the fragment pauses before the posted loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        // The ad is paused before the superclass callback, while onResume resumes it only after
        // super.onResume().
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
        // Releases the last banner created by loadBanner; any earlier one was already destroyed
        // when it was replaced.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each call builds a new AdView; destroying the previous one and clearing the container first
     * leaves at most one live banner attached.
     */
    private void loadBanner() {
        // Create a new ad view.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // The size must be set on the view before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);


        AdRequest adRequest = new AdRequest.Builder().build();



        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * Converts the container width from pixels to dp for the anchored adaptive size; for example a
     * container 1080 px wide at density 2.625 gives 1080 / 2.625 = 411.43, which the int cast
     * truncates to 411.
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
            // A width of 0 means the container has not been measured, which also happens when it
            // is GONE, so the full display width in pixels is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for the current orientation from the dp width passed in.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }




}
