/*
 * Shows a fixed list of day-two workout exercises in a one-column RecyclerView, with an adaptive
 * banner ad in a container above or below it. onCreateView inflates the layout, sets up the Mobile
 * Ads SDK, hides the ad container when the stored monthly subscription flag is true, posts
 * loadBanner to run after layout, and fills the list through prepareWordsList. Tapping a row
 * copies that Word's fields into the "spWords" preferences and then opens WordActivity with an
 * Intent carrying no extras. The pause, resume and destroy callbacks forward to whichever AdView
 * loadBanner created last.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.adapter.RecyclerAdapter2;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag2 extends Fragment implements RecyclerAdapter2.ClickListener {


    private Context mContext;
    /**
     * Receives this fragment as its click listener, so row taps arrive in itemClicked with the
     * adapter position.
     */
    RecyclerAdapter2 mRecyclerAdapter;

    private RecyclerView mRecyclerView;

    /**
     * The same list instance is handed to the adapter, so adapter positions index directly into it
     * in itemClicked.
     */
    private List<Word> wordsList;

    private static final String TAG = "MyActivity";
    /**
     * Subscription flags are read from this file, which is separate from the "spWords" file used
     * for the selected exercise.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Assigned in onCreateView, so itemClicked depends on the view having been created first.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private FrameLayout adContainerView;
    /**
     * Null until the first loadBanner run; each later run replaces it, which is why the lifecycle
     * callbacks null-check it.
     */
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";



    /**
     * Mode 0 is Context.MODE_PRIVATE; going through the application context keeps the preferences
     * object independent of the fragment's host.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key yields false, so a user with no stored flag is treated as unsubscribed and the
     * ad container stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing here waits for initialization before
        // loadBanner requests an ad.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers a test device ID with the SDK before any ad request is built.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = view.findViewById(R.id.ad_view_container);

        // The key comes from SubsActivity.monthlyId; a true value collapses the container with
        // GONE so it takes no layout space.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can
        // usually read a real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        mSharedPreferences = getActivity().getSharedPreferences("spWords",Context.MODE_PRIVATE);

        wordsList = new ArrayList<>();

        mRecyclerView = view.findViewById(R.id.reciclador);

        // The adapter starts with the still-empty list; prepareWordsList adds the entries to that
        // same list later in this method.
        mRecyclerAdapter = new RecyclerAdapter2(getContext(), wordsList);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A span count of 1 makes the grid a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();

        return view;

    }


    @Override
    public void itemClicked(View view, int position) {

        // The position reported by the adapter is used as a direct index, relying on the adapter
        // and this list holding the same elements in the same order.
        Word word = wordsList.get(position);
        int wordId = word.getWord();
        int pos = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();

        // commit writes synchronously, so all six values are stored before WordActivity is started
        // below.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word",wordId);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif",gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText",editText);
        mEditor.putString("video", video);
        mEditor.commit();

        // Nothing is attached to the Intent; the selected exercise is available only through the
        // "spWords" values written above.
        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);

    }


    /**
     * Each Word is built from a video ID, a title resource, a muscle-group resource, a Gifs entry,
     * a text resource and a string key, and the add order sets the display order. The first seven
     * entries reuse the title resource as the text argument, while the later ones pass a separate
     * Desc_ resource.
     */
    private void prepareWordsList() {

        Word word = new Word("S8EtXsz4uhk", R.string.trx_02,R.string.musculo_2, Gifs.trx_02, R.string.trx_02,"Dia2Ejer_2_1");
        wordsList.add(word);

        word = new Word("k7OD8v9VTC8", R.string.trx_06,R.string.musculo_2,Gifs.trx_06, R.string.trx_06,"Dia2Ejer_2_2");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12,R.string.musculo_2,Gifs.trx_12, R.string.trx_12,"Dia2Ejer_2_3");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13,R.string.musculo_2,Gifs.trx_13, R.string.trx_13,"Dia2Ejer_2_4");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14,R.string.musculo_2,Gifs.trx_14, R.string.trx_14,"Dia2Ejer_2_5");
        wordsList.add(word);

        word = new Word("llKOsz8iqDg", R.string.trx_22,R.string.musculo_2,Gifs.trx_22, R.string.trx_22,"Dia2Ejer_2_6");
        wordsList.add(word);

        word = new Word("PpHk_idgmws", R.string.trx_24,R.string.musculo_2, Gifs.trx_24, R.string.trx_24,"Dia2Ejer_2_7");
        wordsList.add(word);



        word = new Word("2lynchmmi9k", R.string.z18,R.string.musculo_2,Gifs.z18, R.string.Desc_z18,"Dia2Ejer_2_12");
        wordsList.add(word);

        word = new Word("3HQdnyGzHEU", R.string.z34,R.string.musculo_2, Gifs.z34, R.string.Desc_z34,"Dia2Ejer_2_13");
        wordsList.add(word);

        word = new Word("PefclAK8zFk", R.string.z56,R.string.musculo_2,Gifs.z56, R.string.Desc_z56,"Dia2Ejer_2_14");
        wordsList.add(word);

        word = new Word("diViHOkOZyg", R.string.z59,R.string.musculo_2,Gifs.z59, R.string.Desc_z59,"Dia2Ejer_2_15");
        wordsList.add(word);

        word = new Word("ZcEpO65_OdU", R.string.z86,R.string.musculo_2, Gifs.z86, R.string.Desc_z86,"Dia2Ejer_2_16");
        wordsList.add(word);

        word = new Word("v_vhmbfQRcE", R.string.z100,R.string.musculo_2,Gifs.z100, R.string.Desc_z100,"Dia2Ejer_2_17");
        wordsList.add(word);

        word = new Word("zZxMxLtjVgI", R.string.z101,R.string.musculo_2,Gifs.z101, R.string.Desc_z101,"Dia2Ejer_2_18");
        wordsList.add(word);


    }


    /**
     * Pauses the ad before the fragment's own pause handling runs.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the ad only after super.onResume has completed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    /**
     * Releases the current AdView before the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }



    private void loadBanner() {
        // Set the ad unit ID and set the ad size to be adaptive.
        // The ad width is derived from the width of the ad container layout,
        // converted from pixels to density pixels.

        if (adView != null) {
            // Destroys any previous AdView so a repeated call does not leave an old one still
            // running.
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container first keeps exactly one AdView inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent pixels, the unit the
     * adaptive banner size expects.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This reads 0 until the container has been measured.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // When the container width is 0, the full screen width in pixels is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1080 px at a density of 2.75 gives 392.7, which the int cast truncates to
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The returned size uses the computed width, and the SDK picks a height that suits the
        // current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }


}
