/*
 * Shows the day-one exercise list in a single-column RecyclerView with an adaptive banner ad.
 * onCreateView builds the list, sets banner visibility from the monthly subscription flag in
 * MyPrfTRX, and posts loadBanner so it runs after the container is laid out. A tap on a row copies
 * that Word's fields into the spWords preferences file and then starts WordActivity, so the data
 * is handed over through preferences rather than Intent extras. The AdView created by loadBanner
 * is paused, resumed and destroyed with the fragment's lifecycle.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia1.Adapter.RecyclerAdapter1;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag1 extends Fragment implements  RecyclerAdapter1.ClickListener {
    //Preferences to remove ads
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        // Calls getContext, so it only works while the fragment is attached.
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
        return pref.edit();
    }
    /**
     * An absent key reads as false, meaning not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String SUBSCRIBE_ITEM){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(SUBSCRIBE_ITEM, false);
    }
    public void saveSubscribeItemValueToPref(String SUBSCRIBE_ITEM, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(SUBSCRIBE_ITEM, value);
        // commit stores synchronously before returning.
        editor.commit();
    }
    private FrameLayout adContainerView;
    /**
     * Ad unit id given to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    RecyclerAdapter1 mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    private List<Word> wordsList;
    private Context mContext;
    /**
     * Opened in onCreateView; itemClicked writes the tapped exercise into it.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Null until loadBanner first runs, which is why each lifecycle method checks it.
     */
    private AdView adView;
    private static final String TAG = "MyActivity";
    public MiRutina1Frag1() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

         // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The initialization result is ignored; loadBanner does not wait for this callback.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Marks the listed device id as a test device for every later ad request in the process.
        MobileAds.setRequestConfiguration( new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build() );

        adContainerView = v.findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the flag; the posted loadBanner below runs in
        // both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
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



        // Handoff store: itemClicked writes the tapped exercise's fields here just before starting
        // WordActivity.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", 0);
        // A fresh list is made on every onCreateView, so recreating the view does not duplicate
        // rows.
        wordsList = new ArrayList<>();
        mRecyclerView = v.findViewById(R.id.reciclador);
        // The adapter receives this same list object, which prepareWordsList fills at the end of
        // onCreateView.
        mRecyclerAdapter = new RecyclerAdapter1(getContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        // Row taps come back to itemClicked through this listener.
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Span count 1 gives a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        prepareWordsList();
        return v;
    }

    @Override
    public void itemClicked(View view, int position) {
        // position indexes wordsList directly: 0 gives the first Word added in prepareWordsList.
        Word word = wordsList.get(position);
        int src = word.getWord();
        int pos = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();

        // All six keys are overwritten on every tap, so after a tap the file holds that exercise's
        // values.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", src);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit writes synchronously, so the values are stored before WordActivity is started.
        mEditor.commit();

        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);
    }
    /**
     * Adds 24 exercises in display order; the last argument runs from Dia1Ejer_1_0 to
     * Dia1Ejer_1_23, matching each entry's index in wordsList.
     */
    private void prepareWordsList() {
        Word word = new Word("71elshiqis0", R.string.trx_03, R.string.musculo_1, Gifs.trx_03, R.string.trx_03, "Dia1Ejer_1_0");
        wordsList.add(word);
        Word word1 = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_1, Gifs.trx_13, R.string.trx_13, "Dia1Ejer_1_1");
        wordsList.add(word1);
        Word word2 = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_1, Gifs.trx_16, R.string.trx_16, "Dia1Ejer_1_2");
        wordsList.add(word2);
        Word word3 = new Word("bbwHnc35guY", R.string.trx_17, R.string.musculo_1, Gifs.trx_17, R.string.trx_17, "Dia1Ejer_1_3");
        wordsList.add(word3);
        Word word4 = new Word("wh105gSfmVI", R.string.trx_18, R.string.musculo_1, Gifs.trx_18, R.string.trx_18, "Dia1Ejer_1_4");
        wordsList.add(word4);
        // From this entry on, the fifth argument is a separate Desc_ string resource; the first
        // five entries pass the same resource as their second argument.
        Word word5 = new Word("FgA3zq0ygXE", R.string.z11, R.string.musculo_1, Gifs.z11, R.string.Desc_z11, "Dia1Ejer_1_5");
        wordsList.add(word5);
        Word word6 = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_1, Gifs.z15, R.string.Desc_z15, "Dia1Ejer_1_6");
        wordsList.add(word6);
        Word word7 = new Word("mDIeogZ8SYQ", R.string.z17, R.string.musculo_1, Gifs.z17, R.string.Desc_z17, "Dia1Ejer_1_7");
        wordsList.add(word7);
        Word word8 = new Word("2lynchmmi9k", R.string.z18, R.string.musculo_1, Gifs.z18, R.string.Desc_z18, "Dia1Ejer_1_8");
        wordsList.add(word8);
        Word word9 = new Word("MXCiTkb6AOU", R.string.z21, R.string.musculo_1, Gifs.z21, R.string.Desc_z21, "Dia1Ejer_1_9");
        wordsList.add(word9);
        Word word10 = new Word("hovRGLJPQtU", R.string.z23, R.string.musculo_1, Gifs.z23, R.string.Desc_z23, "Dia1Ejer_1_10");
        wordsList.add(word10);
        Word word11 = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_1, Gifs.z34, R.string.Desc_z34, "Dia1Ejer_1_11");
        wordsList.add(word11);
        Word word12 = new Word("rOmAC7jScvU", R.string.z37, R.string.musculo_1, Gifs.z37, R.string.Desc_z37, "Dia1Ejer_1_12");
        wordsList.add(word12);
        Word word13 = new Word("Mg-fZKe2OuA", R.string.z40, R.string.musculo_1, Gifs.z40, R.string.Desc_z40, "Dia1Ejer_1_13");
        wordsList.add(word13);
        Word word14 = new Word("ZCYXlIwMCVw", R.string.z50, R.string.musculo_1, Gifs.z50, R.string.Desc_z50, "Dia1Ejer_1_14");
        wordsList.add(word14);
        Word word15 = new Word("yadSyxuu0DA", R.string.z55, R.string.musculo_1, Gifs.z55, R.string.Desc_z55, "Dia1Ejer_1_15");
        wordsList.add(word15);
        Word word16 = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_1, Gifs.z56, R.string.Desc_z56, "Dia1Ejer_1_16");
        wordsList.add(word16);
        Word word17 = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_1, Gifs.z59, R.string.Desc_z59, "Dia1Ejer_1_17");
        wordsList.add(word17);
        Word word18 = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_1, Gifs.z75, R.string.Desc_z75, "Dia1Ejer_1_18");
        wordsList.add(word18);
        Word word19 = new Word("ua4CCDebjy0", R.string.z80, R.string.musculo_1, Gifs.z80, R.string.Desc_z80, "Dia1Ejer_1_19");
        wordsList.add(word19);
        Word word20 = new Word("rOk4p4_Rjdc", R.string.z88, R.string.musculo_1, Gifs.z88, R.string.Desc_z88, "Dia1Ejer_1_20");
        wordsList.add(word20);
        Word word21 = new Word("io7QFa_4zgk", R.string.z89, R.string.musculo_1, Gifs.z89, R.string.Desc_z89, "Dia1Ejer_1_21");
        wordsList.add(word21);
        Word word22 = new Word("z53Hkzkpvic", R.string.z91, R.string.musculo_1, Gifs.z91, R.string.Desc_z91, "Dia1Ejer_1_22");
        wordsList.add(word22);
        Word word23 = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_1, Gifs.z105, R.string.Desc_z105, "Dia1Ejer_1_23");
        wordsList.add(word23);
    }

    /**
     * Called when leaving the fragment
     */
    @Override
    public void onPause() {
        // Pausing before super.onPause and resuming after super.onResume keeps the banner idle
        // while the fragment is not in front.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the fragment
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // Releases the last banner created by loadBanner.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Begin the process of setting up and loading the ad view. The process will continue after the
     * initial ad size request is obtained (see {@link #getAdSize()}).
     */
    private void loadBanner() {
        // Create a new ad view.
        if (adView != null) {
            // A rerun of loadBanner destroys the previous banner before replacing it, so only one
            // AdView is alive at a time.
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first leaves exactly one ad view inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determine the size of the ad view before it is created. The ad view will take on the width
     * provided.
     *
     * @return an adaptive ad size.
     */
    private AdSize getAdSize() {
        // Determine the screen width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is zero if the view has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: a 1080 px container at density 2.75 gives 392.7, truncated to 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for that dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
}
