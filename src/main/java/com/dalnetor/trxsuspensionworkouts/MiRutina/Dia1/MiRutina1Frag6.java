/*
 * Shows a fixed single-column list of 21 exercise entries and, unless a stored subscription flag
 * is set, an adaptive banner ad below it. onCreateView sets up the Mobile Ads SDK and the
 * container visibility, then posts loadBanner so it runs after layout, and finally fills the list.
 * A tap copies the tapped entry's fields into the "spWords" preferences file and then starts
 * WordActivity. The AdView created by loadBanner is then paused, resumed and destroyed along with
 * the fragment's lifecycle.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia1.Adapter.RecyclerAdapter6;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag6 extends Fragment implements RecyclerAdapter6.ClickListener {

    /**
     * Name of the preferences file that holds the subscription flags read by
     * getSubscribeItemValueFromPref; mode 0 opens it as MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences.Editor mEditor;
    /**
     * Looks the file up again through the application context on each call, so it must only be
     * called while the fragment is attached and getContext is non-null.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(MiRutina1Frag6.PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getContext().getApplicationContext().getSharedPreferences(MiRutina1Frag6.PREF_FILE, 0).edit();
    }

    /**
     * Returns false when the key was never stored, so a fresh install is treated as not subscribed
     * and the banner container stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and returns only after the value is stored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    RecyclerAdapter6 mRecyclerAdapter;

    /**
     * A separate "spWords" file, distinct from PREF_FILE, that itemClicked uses to record the
     * selected entry before opening WordActivity.
     */
    private SharedPreferences mSharedPreferences;

    private List<Word> wordsList;

    private RecyclerView mRecyclerView;

    private Context mContext;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";

    /**
     * Replaced on every loadBanner call; null until the first posted load runs, which is why each
     * lifecycle override checks it.
     */
    private AdView adView;

    private FrameLayout adContainerView;

    public MiRutina1Frag6() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The empty completion listener means nothing waits for initialization; the banner request
        // is made later from the posted Runnable.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set before any ad request is built, because loadBanner only runs after this method has
        // returned.
        final RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = view.findViewById(R.id.ad_view_container);

        // Visibility is decided only once, when the view is created. loadBanner is posted in both
        // branches, so a banner is requested even when the container is GONE.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post defers loadBanner until after the layout pass, so getAdSize can read a real
        // container width instead of 0.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });


        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);


        wordsList = new ArrayList<>();

        mRecyclerView = view.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter6(getContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // The list is filled after the adapter has been given wordsList, so item positions follow
        // the order of the add calls.
        prepareWordsList();

        return view;
    }

    @Override
    public void itemClicked(View view, int position) {

        // The click position indexes wordsList directly, so position 0 is the first entry added,
        // the one tagged "Dia1Ejer_6_1".
        Word word = wordsList.get(position);

        int mWord = word.getWord();
        int mPartOfSpeech = word.getPartOfSpeech();
        String mGif = word.getGif();
        int mTexto = word.getTexto();
        String mEditText = word.getEditText();
        String mVideo = word.getVideo();

        // A fresh editor is taken on each click, and the same six keys are overwritten, so only
        // the latest selection is kept.
        mEditor = mSharedPreferences.edit();

        mEditor.putInt("word", mWord);
        mEditor.putInt("pos", mPartOfSpeech);
        mEditor.putString("gif", mGif);
        mEditor.putInt("texto", mTexto);
        mEditor.putString("editText", mEditText);
        mEditor.putString("video", mVideo);
        // commit finishes writing before startActivity runs, so the values are stored by the time
        // WordActivity starts.
        mEditor.commit();

        startActivity(new Intent(getContext(), WordActivity.class));

    }

    /**
     * Adds 21 entries in a fixed order that sets their list positions. The first nine pass the
     * same string resource in two argument slots, while the last twelve pair a name resource with
     * its matching Desc_ resource. The tags run Dia1Ejer_6_1 to _9 and then _15 to _26.
     */
    private void prepareWordsList() {

        Word word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.musculo_7, Gifs.trx_02, R.string.trx_02, "Dia1Ejer_6_1");
        wordsList.add(word);

        word = new Word("71elshiqis0", R.string.trx_03, R.string.musculo_7, Gifs.trx_03, R.string.trx_03, "Dia1Ejer_6_2");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_7, Gifs.trx_13, R.string.trx_13, "Dia1Ejer_6_3");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_7, Gifs.trx_14, R.string.trx_14, "Dia1Ejer_6_4");
        wordsList.add(word);

        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_7, Gifs.trx_16, R.string.trx_16, "Dia1Ejer_6_5");
        wordsList.add(word);

        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.musculo_7, Gifs.trx_17, R.string.trx_17, "Dia1Ejer_6_6");
        wordsList.add(word);

        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.musculo_7, Gifs.trx_18, R.string.trx_18, "Dia1Ejer_6_7");
        wordsList.add(word);

        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.musculo_7, Gifs.trx_22, R.string.trx_22, "Dia1Ejer_6_8");
        wordsList.add(word);

        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.musculo_7, Gifs.trx_24, R.string.trx_24, "Dia1Ejer_6_9");
        wordsList.add(word);

        word = new Word("sNKyT22Drak", R.string.z02, R.string.musculo_7, Gifs.z02, R.string.Desc_z02, "Dia1Ejer_6_15");
        wordsList.add(word);

        word = new Word("x08sjIS7Q-Y", R.string.z03, R.string.musculo_7, Gifs.z03, R.string.Desc_z03, "Dia1Ejer_6_16");
        wordsList.add(word);

        word = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_7, Gifs.z08, R.string.Desc_z08, "Dia1Ejer_6_17");
        wordsList.add(word);

        word = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_7, Gifs.z15, R.string.Desc_z15, "Dia1Ejer_6_18");
        wordsList.add(word);

        word = new Word("8DfxDglAL5Y", R.string.z22, R.string.musculo_7, Gifs.z22, R.string.Desc_z22, "Dia1Ejer_6_19");
        wordsList.add(word);

        word = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_7, Gifs.z34, R.string.Desc_z34, "Dia1Ejer_6_20");
        wordsList.add(word);

        word = new Word("rOk4p4_Rjdc", R.string.z88, R.string.musculo_7, Gifs.z88, R.string.Desc_z88, "Dia1Ejer_6_21");
        wordsList.add(word);

        word = new Word("io7QFa_4zgk", R.string.z89, R.string.musculo_7, Gifs.z89, R.string.Desc_z89, "Dia1Ejer_6_22");
        wordsList.add(word);

        word = new Word("z53Hkzkpvic", R.string.z91, R.string.musculo_7, Gifs.z91, R.string.Desc_z91, "Dia1Ejer_6_23");
        wordsList.add(word);

        word = new Word("Q2eWSg5oHZw", R.string.z93, R.string.musculo_7, Gifs.z93, R.string.Desc_z93, "Dia1Ejer_6_24");
        wordsList.add(word);

        word = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_7, Gifs.z101, R.string.Desc_z101, "Dia1Ejer_6_25");
        wordsList.add(word);

        word = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_7, Gifs.z105, R.string.Desc_z105, "Dia1Ejer_6_26");
        wordsList.add(word);

    }

    /** Called when the fragment is paused. */
    @Override
    public void onPause() {
        // Pauses the banner before the superclass handles the pause. It does nothing if loadBanner
        // has not run yet.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when the fragment is resumed. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes the banner after the superclass has finished resuming.
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Frees the current banner. It is the only AdView still held, because loadBanner
            // destroys the earlier ones.
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the ad view.
        if (adView != null) {
            // Destroys any earlier banner before replacing it, and removeAllViews keeps the
            // container to a single child.
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached and before loadAd, since the request
        // needs a size already set.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units. For example, a 1080
     * px width at density 2.625 gives 411.43, which the int cast truncates to 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0f) {
            // A zero width means the container has not been laid out yet, so the full screen width
            // in pixels is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive banner width for the ad.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
}
