/*
 * Shows a fixed list of exercise entries in a single-column RecyclerView, opens WordActivity for
 * the tapped entry, and runs an adaptive banner ad that is hidden for subscribers. onCreateView
 * sets the ad container's visibility from a boolean in PREF_FILE, queues loadBanner until after
 * layout, then wires the adapter and fills the list. A tap copies the chosen entry's fields into
 * the "spWords" preferences before starting WordActivity, so the selection travels through that
 * store rather than through the Intent. The AdView that loadBanner creates is paused, resumed and
 * destroyed by the fragment's lifecycle callbacks.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.adapter.RecyclerAdapter6;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag6 extends Fragment implements RecyclerAdapter6.ClickListener {

    /**
     * Points at the "spWords" file, not PREF_FILE; it is assigned in onCreateView and must be set
     * before any tap reaches itemClicked.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Replaced with a fresh editor on every tap and committed at once.
     */
    private SharedPreferences.Editor mEditor;

    private Context mContext;
    /**
     * Name of the preferences file that holds the subscription flags; opened with mode 0, which is
     * Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private List<Word> wordsList;
    RecyclerAdapter6 mRecyclerAdapter;
    private RecyclerView mRecyclerView;

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;


    /**
     * Uses getContext(), so it only works while the fragment is attached to its host; detached,
     * the call throws a NullPointerException.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been written, so a user with no stored flag is treated
     * as not subscribed and sees the banner.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        // commit writes synchronously on the calling thread.
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_ejercicio_mirutina, parent, false);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing here waits for initialization before the
        // banner is requested.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Requests from the listed device id are served as test ads.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = rootView.findViewById(R.id.ad_view_container);

        // Only the SubsActivity.monthlyId flag is checked. The post below runs in both branches,
        // so only the container's visibility depends on the flag.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Separate store used only to hand the tapped entry over to WordActivity.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<>();
        mRecyclerView = rootView.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter6(getContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Filled after setAdapter, with the same list instance that was passed to the adapter.
        prepareWordsList();

        return rootView;

    }


    @Override
    public void itemClicked(View view, int position) {
        // The adapter position indexes wordsList directly, so the adapter must show the entries in
        // list order.
        Word word = wordsList.get(position);

        int wordId = word.getWord();
        int pos = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();

        // The keys below are the whole hand-off: the Intent carries no extras.
        mEditor = mSharedPreferences.edit();

        mEditor.putInt("word", wordId);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit finishes the write before startActivity runs, so the next screen reads this entry
        // and not the previous selection.
        mEditor.commit();

        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);
    }

    /**
     * Builds 19 entries in display order. Each ends with a "Dia7Ejer_6_N" key whose suffix does
     * not track the list position, because it jumps from 9 to 15: position 9 (the tenth entry)
     * carries suffix 15. The first nine entries pass the same string resource twice, while the
     * later ones pass a separate Desc_ resource for the fifth argument.
     */
    private void prepareWordsList() {

        Word word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.musculo_7, Gifs.trx_02
                , R.string.trx_02, "Dia7Ejer_6_1");
        wordsList.add(word);

        word = new Word("71elshiqis0", R.string.trx_03, R.string.musculo_7, Gifs.trx_03
                , R.string.trx_03, "Dia7Ejer_6_2");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_7, Gifs.trx_13
                , R.string.trx_13, "Dia7Ejer_6_3");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_7, Gifs.trx_14
                , R.string.trx_14, "Dia7Ejer_6_4");
        wordsList.add(word);

        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_7, Gifs.trx_16
                , R.string.trx_16, "Dia7Ejer_6_5");
        wordsList.add(word);

        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.musculo_7, Gifs.trx_17
                , R.string.trx_17, "Dia7Ejer_6_6");
        wordsList.add(word);

        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.musculo_7, Gifs.trx_18
                , R.string.trx_18, "Dia7Ejer_6_7");
        wordsList.add(word);

        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.musculo_7, Gifs.trx_22
                , R.string.trx_22, "Dia7Ejer_6_8");
        wordsList.add(word);

        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.musculo_7, Gifs.trx_24
                , R.string.trx_24, "Dia7Ejer_6_9");
        wordsList.add(word);


        word = new Word("sNKyT22Drak", R.string.z02, R.string.musculo_7, Gifs.z02
                , R.string.Desc_z02, "Dia7Ejer_6_15");
        wordsList.add(word);

        word = new Word("x08sjIS7Q-Y", R.string.z03, R.string.musculo_7, Gifs.z03
                , R.string.Desc_z03, "Dia7Ejer_6_16");
        wordsList.add(word);

        word = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_7, Gifs.z08
                , R.string.Desc_z08, "Dia7Ejer_6_17");
        wordsList.add(word);

        word = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_7, Gifs.z15
                , R.string.Desc_z15, "Dia7Ejer_6_18");
        wordsList.add(word);

        word = new Word("8DfxDglAL5Y", R.string.z22, R.string.musculo_7, Gifs.z22
                , R.string.Desc_z22, "Dia7Ejer_6_19");
        wordsList.add(word);

        word = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_7, Gifs.z34
                , R.string.Desc_z34, "Dia7Ejer_6_20");
        wordsList.add(word);

        word = new Word("rOk4p4_Rjdc", R.string.z88, R.string.musculo_7, Gifs.z88
                , R.string.Desc_z88, "Dia7Ejer_6_21");
        wordsList.add(word);

        word = new Word("io7QFa_4zgk", R.string.z89, R.string.musculo_7, Gifs.z89
                , R.string.Desc_z89, "Dia7Ejer_6_22");
        wordsList.add(word);

        word = new Word("z53Hkzkpvic", R.string.z91, R.string.musculo_7, Gifs.z91
                , R.string.Desc_z91, "Dia7Ejer_6_23");
        wordsList.add(word);

        word = new Word("Q2eWSg5oHZw", R.string.z93, R.string.musculo_7, Gifs.z93
                , R.string.Desc_z93, "Dia7Ejer_6_24");
        wordsList.add(word);

        word = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_7, Gifs.z101
                , R.string.Desc_z101, "Dia7Ejer_6_25");
        wordsList.add(word);

        word = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_7, Gifs.z105
                , R.string.Desc_z105, "Dia7Ejer_6_26");
        wordsList.add(word);


    }


    /** Called when leaving the fragment. */
    @Override
    public void onPause() {
        // Stays null until loadBanner has run, so each lifecycle callback guards against it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumed after super.onResume so the fragment is active again before the ad restarts.
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Releases the ad before the fragment goes away; the view is not reused afterwards.
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Release the previous ad view, if any, before creating a new one.
        if (adView != null) {
            // Prevents a second call from leaving the earlier AdView alive alongside the new one.
            adView.destroy();
        }
        // Create a new ad view.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container keeps exactly one AdView inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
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

        // Width in pixels as laid out, available because loadBanner runs from the posted Runnable.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width when layout has not yet given the container a
            // size.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, the unit the adaptive size expects, truncating toward zero.
        // Example: 1080 px at density 2.75 gives 392.7, which becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireContext(), adWidth);
    }
}
