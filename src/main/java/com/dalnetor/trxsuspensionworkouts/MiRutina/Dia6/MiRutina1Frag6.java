/*
 * Shows a fixed list of twenty exercises in a one-column RecyclerView, with an adaptive AdMob
 * banner in a container above or beside it. onCreateView sets up the ads SDK and hides the banner
 * container when a subscription flag in PREF_FILE is true. It then wires RecyclerAdapter6 to the
 * shared wordsList and fills that list. A tap calls itemClicked, which copies the chosen Word's
 * fields into the "spWords" preferences and then starts WordActivity. The lifecycle overrides
 * pause, resume and destroy the banner that loadBanner created.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia6.adapter.RecyclerAdapter6;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The adapter calls back into itemClicked because this fragment registers itself as its
 * ClickListener in onCreateView.
 */
public class MiRutina1Frag6 extends Fragment implements RecyclerAdapter6.ClickListener {

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Holds the subscription flags; it is opened with mode 0, which is Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private Context mContext;

    // The Google Mobile Ads SDK provides the AdView class for displaying banner ads.
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Replaced with a fresh editor on every click, so it is not kept between clicks.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Refers to the "spWords" file, not PREF_FILE; it holds the fields of the last tapped
     * exercise.
     */
    private SharedPreferences mSharedPreferences;

    private RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list instance, so an adapter position indexes straight into it.
     */
    private List<Word> wordsList;
    RecyclerAdapter6 mRecyclerAdapter;

    /**
     * Goes through getContext(), so it can only be called while the fragment is attached.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * A key that was never saved reads as false, so the banner shows until a flag is stored as
     * true.
     */
    public boolean getSubscribeItemValueFromPref(String value) {
        return getPreferenceObject().getBoolean(value, false);
    }

    //Use this function to enable and disable the product purchase from shared preference
    public void saveSubscribeItemValueToPref(String value, boolean check) {
        // commit() writes to disk before returning, so a read that follows sees the new value.
        getPreferenceEditObject().putBoolean(value, check).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the AdMob SDK and set the test devices
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Only requests made from the listed devices are marked as test requests.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = view.findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the flag; the banner load posted below runs
        // in both cases.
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
                    // The post delays this until after layout, so getAdSize can read a non-zero
                    // container width.
                    loadBanner();
            }
        });

        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<Word>();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.reciclador);
        // The list is empty here and is filled by prepareWordsList once the adapter is set.
        mRecyclerAdapter = new RecyclerAdapter6(getContext(), wordsList);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(MiRutina1Frag6.this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid behave as a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        mRecyclerView.setAdapter(mRecyclerAdapter);

        // The list is filled before the view is returned and laid out, so no change notification
        // is needed.
        prepareWordsList();

        return view;

    }

    @Override
    public void itemClicked(View view, int position) {

        // The position comes from the adapter and is used as an index into wordsList, so both must
        // keep the same order.
        Word word = wordsList.get(position);
        int wordId = word.getWord();
        int pos = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();

        // Each field goes under a fixed key ("word", "pos", "gif", "texto", "editText", "video"),
        // and a later tap overwrites the earlier one.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordId);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit() finishes writing the values before the activity below is started.
        mEditor.commit();

        startActivity(new Intent(getContext(), WordActivity.class));


    }

    /**
     * Appends twenty entries in display order. Calling it again would append them a second time,
     * because nothing clears the list first. Every entry uses R.string.musculo_7 for the same
     * argument.
     */
    private void prepareWordsList() {

        // In the first nine entries the second and fifth arguments are the same string resource.
        Word word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.musculo_7, Gifs.trx_02, R.string.trx_02, "Dia6Ejer_6_1");
        wordsList.add(word);

        word = new Word("71elshiqis0", R.string.trx_03, R.string.musculo_7, Gifs.trx_03, R.string.trx_03, "Dia6Ejer_6_2");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_7, Gifs.trx_13, R.string.trx_13, "Dia6Ejer_6_3");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_7, Gifs.trx_14, R.string.trx_14, "Dia6Ejer_6_4");
        wordsList.add(word);

        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_7, Gifs.trx_16, R.string.trx_16, "Dia6Ejer_6_5");
        wordsList.add(word);

        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.musculo_7, Gifs.trx_17, R.string.trx_17, "Dia6Ejer_6_6");
        wordsList.add(word);

        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.musculo_7, Gifs.trx_18, R.string.trx_18, "Dia6Ejer_6_7");
        wordsList.add(word);

        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.musculo_7, Gifs.trx_22, R.string.trx_22, "Dia6Ejer_6_8");
        wordsList.add(word);

        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.musculo_7, Gifs.trx_24, R.string.trx_24, "Dia6Ejer_6_9");
        wordsList.add(word);


        // From here on, the fifth argument is a separate Desc_ string resource instead of the name
        // resource.
        word = new Word("sNKyT22Drak", R.string.z02, R.string.musculo_7, Gifs.z02, R.string.Desc_z02, "Dia6Ejer_6_15");
        wordsList.add(word);

        word = new Word("x08sjIS7Q-Y", R.string.z03, R.string.musculo_7, Gifs.z03, R.string.Desc_z03, "Dia6Ejer_6_16");
        wordsList.add(word);

        word = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_7, Gifs.z08, R.string.Desc_z08, "Dia6Ejer_6_17");
        wordsList.add(word);

        word = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_7, Gifs.z15, R.string.Desc_z15, "Dia6Ejer_6_18");
        wordsList.add(word);

        word = new Word("8DfxDglAL5Y", R.string.z22, R.string.musculo_7, Gifs.z22, R.string.Desc_z22, "Dia6Ejer_6_19");
        wordsList.add(word);

        word = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_7, Gifs.z34, R.string.Desc_z34, "Dia6Ejer_6_20");
        wordsList.add(word);

        word = new Word("rOk4p4_Rjdc", R.string.z88, R.string.musculo_7, Gifs.z88, R.string.Desc_z88, "Dia6Ejer_6_21");
        wordsList.add(word);

        word = new Word("io7QFa_4zgk", R.string.z89, R.string.musculo_7, Gifs.z89, R.string.Desc_z89, "Dia6Ejer_6_22");
        wordsList.add(word);

        word = new Word("z53Hkzkpvic", R.string.z91, R.string.musculo_7, Gifs.z91, R.string.Desc_z91, "Dia6Ejer_6_23");
        wordsList.add(word);

        word = new Word("Q2eWSg5oHZw", R.string.z93, R.string.musculo_7, Gifs.z93, R.string.Desc_z93, "Dia6Ejer_6_24");
        wordsList.add(word);

        word = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_7, Gifs.z101, R.string.Desc_z101, "Dia6Ejer_6_25");
        wordsList.add(word);

        word = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_7, Gifs.z105, R.string.Desc_z105, "Dia6Ejer_6_26");
        wordsList.add(word);


    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner has run, so this check covers a pause that happens
        // before the posted load.
        if (adView != null) {
            adView.pause();
        }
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
        // Releases the banner's resources; without it the last AdView would stay alive after the
        // fragment is gone.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        if (adView != null) {
            // A second call destroys the earlier AdView before replacing it, so only one banner is
            // ever live.
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // The new view becomes the container's only child, because removeAllViews runs first.
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        AdSize adSize = getAdSize();
        // The size is set before loadAd because an AdView needs a size before it can load.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Reads the full display metrics, which supply the density and the fallback width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels;
        float density = outMetrics.density;

        // Fall back to the screen width until the container has been laid out.
        if ((adContainerView.getWidth()) == 0) {
            // A width of 0 means the container has not been laid out yet, so the whole screen
            // width is used.
            widthPixels = outMetrics.widthPixels;
        } else {
            // The laid-out container width is used in preference, so the banner fits its parent.
            widthPixels = adContainerView.getWidth();
        }

        // Converts pixels to dp and truncates the result. For example, 1080 px at density 2.75
        // gives 392.7, which becomes 392 dp.
        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for this dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

}
