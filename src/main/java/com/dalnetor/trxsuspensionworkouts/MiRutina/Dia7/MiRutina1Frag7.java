/*
 * Shows a single-column list of 42 exercise entries, with an adaptive banner ad in a container
 * that is hidden when a stored subscription flag is set. onCreateView inflates the layout,
 * configures the Mobile Ads SDK, sets the container's visibility from the "MyPrfTRX" preferences,
 * posts loadBanner to run after layout, and fills the list. A tap on a row reaches itemClicked
 * through the adapter's listener. itemClicked copies that entry's fields into the "spWords"
 * preferences and then opens WordActivity. The pause, resume and destroy callbacks pass through to
 * the AdView that loadBanner created most recently.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.adapter.RecyclerAdapter7;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the adapter's click listener, so row taps come back here with the adapter
 * position. That position indexes wordsList directly.
 */
public class MiRutina1Frag7 extends Fragment implements RecyclerAdapter7.ClickListener {

    /**
     * Holds the entries in display order, so index i is row i. prepareWordsList fills it once per
     * onCreateView.
     */
    private List<Word> wordsList;
    RecyclerAdapter7 mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Assigned in itemClicked for each tap and used only for that one write to the "spWords" file.
     */
    private  SharedPreferences.Editor mEditor;
    /**
     * Points at the "spWords" file, which carries the selected entry's fields over to
     * WordActivity. This is separate from the PREF_FILE file that stores the subscription flag.
     */
    private SharedPreferences mSharedPreferences;
    private Context mContext;

    /**
     * Log tag, used only for the SDK version line in onCreateView.
     */
    private static final String TAG = "MyActivity";

    // BANNER AdMob  TIPO
    private AdView adView;
    /**
     * Looked up in onCreateView. getAdSize reads its measured width, and loadBanner replaces its
     * children with the new AdView.
     */
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";



    /**
     * Shared by both preference helpers below. Mode 0 passed with it is Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the key has never been written, so a new install is treated as not
     * subscribed and the banner container starts visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes to disk synchronously and returns only when the write is done, so a
        // following getSubscribeItemValueFromPref call sees the new value.
        editor.putBoolean(key, value).commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater
                .inflate(R.layout.activity_ejercicio_mirutina, container,
                        false);
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and loadBanner does not wait for initialization before
        // it requests an ad.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //banner
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // Requests from the listed device ids are served as test ads. The configuration is applied
        // globally before any banner is requested.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        // Banner
        adContainerView = view.findViewById(R.id.ad_view_container);
        // Comprobamos si ha comprado el Anuncio
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only the container's visibility depends on the flag. The post below is queued in
            // both branches.
            adContainerView.setVisibility(View.GONE);
        } else {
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

        // Read through the host activity, so the fragment must be attached here. A detached
        // fragment would make getActivity return null.
        mSharedPreferences = getActivity()
                .getSharedPreferences("spWords", Context.MODE_PRIVATE);

        // Lista de ejercicios que van a popular el reciclador
        wordsList = new ArrayList<>();

        /*
         * Toda la logica para mostrar los items va a estar en el adaptador
         * del reciclador.
         */
        mRecyclerView = view.findViewById(R.id.reciclador);
        // The adapter gets the list before prepareWordsList adds the entries.
        mRecyclerAdapter = new RecyclerAdapter7(getContext(), wordsList);
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip re-measuring itself on item updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A grid with a span count of 1 lays the rows out as a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();

        return view;
    }

    @Override
    public void itemClicked(final View view, final int position) {

        // The position comes from the adapter and must be within 0 to 41, the bounds of wordsList.
        // Any other value makes get throw IndexOutOfBoundsException.
        Word word = wordsList.get(position);

        int wordText = word.getWord();
        int partOfSpeech = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();

        // Writes the six fields as flat keys instead of passing them as Intent extras. Each tap
        // overwrites the keys that the previous tap wrote.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordText);
        mEditor.putInt("pos", partOfSpeech);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit blocks until the values are stored, so they are on disk before startActivity
        // below launches WordActivity.
        mEditor.commit();
        startActivity(new Intent(getContext(), WordActivity.class));

    }



    /**
     * Adds entries in a fixed order that becomes the row order. The first 17 reuse the same string
     * resource for the second and fifth arguments, while the last 25 use a separate Desc_ resource
     * for the fifth.
     */
    private void prepareWordsList() {

        Word word;

        // Each entry's last argument is a string key. The keys run from Dia7Ejer_7_1 to
        // Dia7Ejer_7_17 and then from Dia7Ejer_7_23 to Dia7Ejer_7_47, so a key's suffix does not
        // match its list position after index 16. For example, index 17 carries the key
        // Dia7Ejer_7_23.
        word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.musculo_13, Gifs.trx_02, R.string.trx_02, "Dia7Ejer_7_1");
        wordsList.add(word);

        word = new Word("71elshiqis0", R.string.trx_03, R.string.musculo_13, Gifs.trx_03, R.string.trx_03, "Dia7Ejer_7_2");
        wordsList.add(word);

        word = new Word("YydaGr2-88o", R.string.trx_04, R.string.musculo_13, Gifs.trx_04, R.string.trx_04, "Dia7Ejer_7_3");
        wordsList.add(word);

        word = new Word("Le_HtGd7_SU", R.string.trx_05, R.string.musculo_13, Gifs.trx_05, R.string.trx_05, "Dia7Ejer_7_4");
        wordsList.add(word);

        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_13, Gifs.trx_06, R.string.trx_06, "Dia7Ejer_7_5");
        wordsList.add(word);

        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_13, Gifs.trx_07, R.string.trx_07, "Dia7Ejer_7_6");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_13, Gifs.trx_12, R.string.trx_12, "Dia7Ejer_7_7");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_13, Gifs.trx_13, R.string.trx_13, "Dia7Ejer_7_8");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_13, Gifs.trx_14, R.string.trx_14, "Dia7Ejer_7_9");
        wordsList.add(word);

        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_13, Gifs.trx_15, R.string.trx_15, "Dia7Ejer_7_10");
        wordsList.add(word);

        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_13, Gifs.trx_16, R.string.trx_16, "Dia7Ejer_7_11");
        wordsList.add(word);

        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.musculo_13, Gifs.trx_17, R.string.trx_17, "Dia7Ejer_7_12");
        wordsList.add(word);

        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.musculo_13, Gifs.trx_18, R.string.trx_18, "Dia7Ejer_7_13");
        wordsList.add(word);

        word = new Word("IOi_UpRf5a4", R.string.trx_19, R.string.musculo_13, Gifs.trx_19, R.string.trx_19, "Dia7Ejer_7_14");
        wordsList.add(word);

        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.musculo_13, Gifs.trx_22, R.string.trx_22, "Dia7Ejer_7_15");
        wordsList.add(word);

        word = new Word("jgL64QfouPQ", R.string.trx_23, R.string.musculo_13, Gifs.trx_23, R.string.trx_23, "Dia7Ejer_7_16");
        wordsList.add(word);

        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.musculo_13, Gifs.trx_24, R.string.trx_24, "Dia7Ejer_7_17");
        wordsList.add(word);


        // Start of the second group. These 25 entries use resources from the z series.
        word = new Word("sNKyT22Drak", R.string.z02, R.string.musculo_13, Gifs.z02, R.string.Desc_z02, "Dia7Ejer_7_23");
        wordsList.add(word);

        word = new Word("x08sjIS7Q-Y", R.string.z03, R.string.musculo_13, Gifs.z03, R.string.Desc_z03, "Dia7Ejer_7_24");
        wordsList.add(word);

        word = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_13, Gifs.z08, R.string.Desc_z08, "Dia7Ejer_7_25");
        wordsList.add(word);

        word = new Word("FgA3zq0ygXE", R.string.z11, R.string.musculo_13, Gifs.z11, R.string.Desc_z11, "Dia7Ejer_7_26");
        wordsList.add(word);

        word = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_13, Gifs.z15, R.string.Desc_z15, "Dia7Ejer_7_27");
        wordsList.add(word);

        word = new Word("2lynchmmi9k", R.string.z18, R.string.musculo_13, Gifs.z18, R.string.Desc_z18, "Dia7Ejer_7_28");
        wordsList.add(word);

        word = new Word("8DfxDglAL5Y", R.string.z22, R.string.musculo_13, Gifs.z22, R.string.Desc_z22, "Dia7Ejer_7_29");
        wordsList.add(word);

        word = new Word("hovRGLJPQtU", R.string.z23, R.string.musculo_13, Gifs.z23, R.string.Desc_z23, "Dia7Ejer_7_30");
        wordsList.add(word);

        word = new Word("RpBphrBnkzM", R.string.z28, R.string.musculo_13, Gifs.z28, R.string.Desc_z28, "Dia7Ejer_7_31");
        wordsList.add(word);

        word = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_13, Gifs.z34, R.string.Desc_z34, "Dia7Ejer_7_32");
        wordsList.add(word);

        word = new Word("rOmAC7jScvU", R.string.z37, R.string.musculo_13, Gifs.z37, R.string.Desc_z37, "Dia7Ejer_7_33");
        wordsList.add(word);

        word = new Word("Mg-fZKe2OuA", R.string.z40, R.string.musculo_13, Gifs.z40, R.string.Desc_z40, "Dia7Ejer_7_34");
        wordsList.add(word);

        word = new Word("P7nsub4t6AE", R.string.z49, R.string.musculo_13, Gifs.z49, R.string.Desc_z49, "Dia7Ejer_7_35");
        wordsList.add(word);

        word = new Word("ZCYXlIwMCVw", R.string.z50, R.string.musculo_13, Gifs.z50, R.string.Desc_z50, "Dia7Ejer_7_36");
        wordsList.add(word);

        word = new Word("8ZT4m47m0bU", R.string.z54, R.string.musculo_13, Gifs.z54, R.string.Desc_z54, "Dia7Ejer_7_37");
        wordsList.add(word);

        word = new Word("yadSyxuu0DA", R.string.z55, R.string.musculo_13, Gifs.z55, R.string.Desc_z55, "Dia7Ejer_7_38");
        wordsList.add(word);

        word = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_13, Gifs.z56, R.string.Desc_z56, "Dia7Ejer_7_39");
        wordsList.add(word);

        word = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_13, Gifs.z59, R.string.Desc_z59, "Dia7Ejer_7_40");
        wordsList.add(word);

        word = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_13, Gifs.z75, R.string.Desc_z75, "Dia7Ejer_7_41");
        wordsList.add(word);

        word = new Word("ua4CCDebjy0", R.string.z80, R.string.musculo_13, Gifs.z80, R.string.Desc_z80, "Dia7Ejer_7_42");
        wordsList.add(word);

        word = new Word("rOk4p4_Rjdc", R.string.z88, R.string.musculo_13, Gifs.z88, R.string.Desc_z88, "Dia7Ejer_7_43");
        wordsList.add(word);

        word = new Word("io7QFa_4zgk", R.string.z89, R.string.musculo_13, Gifs.z89, R.string.Desc_z89, "Dia7Ejer_7_44");
        wordsList.add(word);

        word = new Word("z53Hkzkpvic", R.string.z91, R.string.musculo_13, Gifs.z91, R.string.Desc_z91, "Dia7Ejer_7_45");
        wordsList.add(word);

        word = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_13, Gifs.z101, R.string.Desc_z101, "Dia7Ejer_7_46");
        wordsList.add(word);

        word = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_13, Gifs.z105, R.string.Desc_z105, "Dia7Ejer_7_47");
        wordsList.add(word);

    }

    /**
     * Called when leaving the fragment
     */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run. Pausing before that point, or
        // after a load never started, is skipped.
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
        // Resumes the ad after super.onResume, the mirror of onPause, which pauses the ad before
        // calling super.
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
        if (adView != null) {
            // Frees the most recent banner. A banner that loadBanner replaced earlier has already
            // been destroyed there.
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Load a banner ad.
     */
    private void loadBanner() {
        // Create the ad view.
        if (adView != null) {
            // Destroys any earlier banner before making a new one, so repeated calls leave at most
            // one live AdView.
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first, so it holds only the new AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size must be set before loadAd. It is computed at this point, after layout, because
        // the posted call runs once the container has a width.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Determine the screen width to use to load an ad.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills outMetrics with the display's width in pixels and its density, which the fallback
        // and the dp conversion below use.
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Measured width in pixels. It is 0 if the container has not been laid out, which can
        // happen when the container is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp by dividing by density and then truncating. For example, 1080 px
        // at density 2.75 gives 392.7, which becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner size that fits this dp width in the current
        // orientation. The SDK chooses the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);

    }

}
