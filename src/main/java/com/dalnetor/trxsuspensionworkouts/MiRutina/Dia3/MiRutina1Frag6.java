/*
 * Shows one routine day's exercise list as a single-column RecyclerView and shows an adaptive
 * banner ad under a subscription check. Tapping a row copies that exercise's fields into the
 * "spWords" preferences file and then opens WordActivity with a bare intent, so the chosen
 * exercise is passed through preferences rather than intent extras. The banner container is hidden
 * when the stored monthly-subscription flag is true. The banner is built only after the container
 * has been laid out, and its width comes from the container or, failing that, the screen. The
 * AdView is paused, resumed and destroyed with the fragment's lifecycle.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia3.adapter.RecyclerAdapter6;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The adapter is given this fragment as its listener, so row taps come back through itemClicked
 * with the adapter position.
 */
public class MiRutina1Frag6 extends Fragment implements RecyclerAdapter6.ClickListener {

    private static final String TAG = "MyActivity";
    /**
     * This file holds the subscription flags and is separate from the "spWords" file that carries
     * the selected exercise.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private RecyclerView mRecyclerView;
    RecyclerAdapter6 mRecyclerAdapter;
    private Context mContext;
    /**
     * The same list object is handed to the adapter and is filled only after setAdapter, so
     * positions in the adapter and indexes here match.
     */
    private List<Word> wordsList ;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private  static final String AD_UNIT_ID= "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used, so the same file is reached
     * whatever Activity hosts the fragment.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens a fresh editor, so every save goes through its own commit.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String keyFlag) {
        // A missing key reads as false, so ads stay visible until a true value has been stored.
        return getPreferenceObject().getBoolean(keyFlag, false);
    }

    public void saveSubscribeItemValueToPref(String keyFlag, boolean value) {
        // commit writes synchronously and returns a success flag, which is ignored here.
        getPreferenceEditObject().putBoolean(keyFlag, value).commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, and the banner load further down does not wait for
        // initialization to finish.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = view.findViewById(R.id.ad_view_container);
        // Only the monthly id is checked here; with it stored as true the container is GONE,
        // though the banner is still created and loaded by the posted task.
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
                // When the container is GONE its width stays 0, so getAdSize falls back to the
                // full screen width.
                loadBanner();
            }
        });

        // This preferences file is the hand-off channel read back by key in itemClicked's writes.
        mSharedPreferences=getActivity().getSharedPreferences("spWords",0);
        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter6(getContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A GridLayoutManager with a span count of 1 lays the rows out as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Rows are added before the view is returned, so they are in place by the first layout
        // pass without a notify call.
        prepareWordsList();
        return view;
    }


    @Override
    public void itemClicked(View view, int position) {
        // The adapter position is used directly as an index into wordsList, which works because
        // both share one list in one order.
        Word word = wordsList.get(position);
        int w=word.getWord();
        int pos=word.getPartOfSpeech();
        String gif=word.getGif();
        int txt=word.getTexto();
        String editText=word.getEditText();
        String video=word.getVideo();
        // Each tap overwrites all six keys, so only the most recent selection is kept.
        mEditor=mSharedPreferences.edit();
        mEditor.putInt("word",w);
        mEditor.putInt("pos",pos);
        mEditor.putString("gif",gif);
        mEditor.putInt("texto",txt);
        mEditor.putString("editText",editText);
        mEditor.putString("video",video);
        // Because commit is synchronous, the values are on disk before WordActivity is started.
        mEditor.commit(); //commit changes
        // The intent carries no extras; the selection travels only through "spWords".
        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);
    }
    private void prepareWordsList() {
        // Twenty-one entries are added, and their order here is the on-screen order and the index
        // used by itemClicked; the last argument is a per-exercise string key.
        Word word = new Word("S8EtXsz4uhk",R.string.trx_02, R.string.musculo_7,Gifs.trx_02,R.string.trx_02,"Dia3Ejer_6_1");
        wordsList.add(word);
        word = new Word("71elshiqis0",R.string.trx_03, R.string.musculo_7,Gifs.trx_03, R.string.trx_03,"Dia3Ejer_6_2");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME",R.string.trx_13,R.string.musculo_7,Gifs.trx_13, R.string.trx_13,"Dia3Ejer_6_3");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc",R.string.trx_14,R.string.musculo_7,Gifs.trx_14, R.string.trx_14,"Dia3Ejer_6_4");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E",R.string.trx_16,R.string.musculo_7,Gifs.trx_16,R.string.trx_16,"Dia3Ejer_6_5");
        wordsList.add(word);
        word = new Word("bbwHnc35guY",R.string.trx_17, R.string.musculo_7,Gifs.trx_17,R.string.trx_17,"Dia3Ejer_6_6");
        wordsList.add(word);
        word = new Word("wh105gSfmVI",R.string.trx_18,R.string.musculo_7,Gifs.trx_18, R.string.trx_18,"Dia3Ejer_6_7");
        wordsList.add(word);
        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.musculo_7,Gifs.trx_22,R.string.trx_22,"Dia3Ejer_6_8");
        wordsList.add(word);
        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.musculo_7,Gifs.trx_24,R.string.trx_24,"Dia3Ejer_6_9");
        wordsList.add(word);
        // From here on, the fifth argument uses a separate Desc_ resource, whereas the first nine
        // entries reuse the title resource in that slot.
        word = new Word("sNKyT22Drak",R.string.z02, R.string.musculo_7,Gifs.z02,R.string.Desc_z02,"Dia3Ejer_6_15");
        wordsList.add(word);
        word = new Word("x08sjIS7Q-Y",R.string.z03, R.string.musculo_7,Gifs.z03,R.string.Desc_z03,"Dia3Ejer_6_16");
        wordsList.add(word);
        word = new Word("OzBfHyk3uvc",R.string.z08, R.string.musculo_7,Gifs.z08,R.string.Desc_z08,"Dia3Ejer_6_17");
        wordsList.add(word);
        word = new Word("SzlE8B9SV6U",R.string.z15, R.string.musculo_7,Gifs.z15,R.string.Desc_z15,"Dia3Ejer_6_18");
        wordsList.add(word);
        word = new Word("8DfxDglAL5Y",R.string.z22, R.string.musculo_7,Gifs.z22,R.string.Desc_z22,"Dia3Ejer_6_19");
        wordsList.add(word);
        word = new Word("3HQdnyGzHEU",R.string.z34, R.string.musculo_7,Gifs.z34,R.string.Desc_z34,"Dia3Ejer_6_20");
        wordsList.add(word);
        word = new Word("rOk4p4_Rjdc",R.string.z88, R.string.musculo_7,Gifs.z88,R.string.Desc_z88,"Dia3Ejer_6_21");
        wordsList.add(word);
        word = new Word("io7QFa_4zgk",R.string.z89, R.string.musculo_7,Gifs.z89,R.string.Desc_z89,"Dia3Ejer_6_22");
        wordsList.add(word);
        word = new Word("z53Hkzkpvic",R.string.z91, R.string.musculo_7,Gifs.z91,R.string.Desc_z91,"Dia3Ejer_6_23");
        wordsList.add(word);
        word = new Word("Q2eWSg5oHZw",R.string.z93, R.string.musculo_7,Gifs.z93,R.string.Desc_z93,"Dia3Ejer_6_24");
        wordsList.add(word);
        word = new Word("zZxMxLtjVgI",R.string.z101, R.string.musculo_7,Gifs.z101,R.string.Desc_z101,"Dia3Ejer_6_25");
        wordsList.add(word);
        word = new Word("Yas0kF33MVE",R.string.z105, R.string.musculo_7,Gifs.z105,R.string.Desc_z105,"Dia3Ejer_6_26");
        wordsList.add(word);
    }
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so lifecycle calls made before the
        // first layout skip the ad.
        if (adView != null) {
            adView.pause();
        }
        // The ad is paused before the superclass call and resumed after it, so it is only active
        // while the fragment is running.
        super.onPause();
    }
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
        // Destroying the AdView releases its resources; the fragment does not keep the view after
        // this.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    private void loadBanner() {
        // A repeat call tears down the earlier AdView before making a new one, so at most one is
        // alive.
        if (adView != null) {
            adView.destroy();
        }
        // Create a new ad view.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps exactly one banner view inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is taken after the view is attached, from the container's measured width.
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

        float density = outMetrics.density;

        // getWidth is in pixels, while the adaptive size API expects density-independent pixels,
        // hence the division below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // For example, a 1080-pixel-wide screen at density 2.75 gives 1080 / 2.75 = 392.7.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so in that example the adaptive banner is requested at 392 dp wide.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
}
