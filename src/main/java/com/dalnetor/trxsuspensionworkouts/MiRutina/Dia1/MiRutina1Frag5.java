/*
 * Builds a fixed one-column list of exercises and shows it together with an adaptive banner ad
 * whose container is hidden when a stored subscription flag is true. onCreateView inflates the
 * layout, sets up the ad SDK, wires the RecyclerView to a RecyclerAdapter5 that reports taps back
 * through itemClicked, and fills wordsList. A tap copies the chosen Word's fields into the
 * "spWords" preferences and then opens WordActivity, so the two screens share that data only
 * through the preference file. The banner is created later, once the container has been laid out,
 * and the lifecycle callbacks pause, resume and destroy it.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia1.Adapter.RecyclerAdapter5;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own adapter click listener, so wordsList must be filled before any tap, because
 * itemClicked indexes it directly by position.
 */
public class MiRutina1Frag5 extends Fragment implements RecyclerAdapter5.ClickListener{


    private Context mContext;
    RecyclerAdapter5 mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Entries in display order; index i here is the adapter position i that itemClicked receives.
     */
    private List<Word> wordsList;
    /**
     * Points at the "spWords" file and is set in onCreateView; itemClicked depends on it already
     * being set.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Preference file holding subscription flags, kept apart from the "spWords" file used for the
     * selected exercise.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is MODE_PRIVATE. getContext() is non-null only while the fragment is attached, so
     * these helpers must run between attach and detach.
     */
    private SharedPreferences getPreferenceObject() { return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0); }
    /**
     * Returns a new editor on each call, so a caller has to keep and commit that same instance.
     */
    private SharedPreferences.Editor getPreferenceEditObject() { android.content.SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0); return pref.edit(); }

    /**
     * An item id that was never stored reads as false, so a fresh install counts as unsubscribed
     * and the ads stay visible.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) { SharedPreferences pref = getPreferenceObject(); return pref.getBoolean(itemId, false); }
    /**
     * commit() writes synchronously and blocks the calling thread until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean itemValue) { SharedPreferences.Editor editor = getPreferenceEditObject(); editor.putBoolean(itemId, itemValue); editor.commit(); }

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //noinspection ConstantConditions
        View v = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        // Only logs the SDK version for debugging; nothing else depends on it.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Runs on every view creation. The empty listener means nothing waits for initialization
        // to finish before the banner is requested.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
            }
        });

        // Requests from the listed device ids are served as test ads; the configuration is applied
        // here, before loadBanner runs from the posted task.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = v.findViewById(R.id.ad_view_container);
        // Hides the banner container only when the monthly subscription flag is true; an absent or
        // false flag shows it.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            adContainerView.setVisibility(View.GONE);
        }
        else
        {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Deferred with post so that loadBanner runs after the container has been laid out and
        // getWidth() reports a real width. Run straight away, the width would still be 0 and
        // getAdSize would fall back to the screen width. The post happens whether the container is
        // visible or gone; when it is gone its width stays 0 and the same fallback applies.
        adContainerView.post(new Runnable()
        {
            @Override
            public void run()
            {
                loadBanner();
            }
        });


        // Activity-scoped private file that carries the tapped exercise's fields; getActivity()
        // must be attached at this point.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<>();
        mRecyclerView = v.findViewById(R.id.reciclador);

        // The adapter receives the same list object that prepareWordsList fills below.
        mRecyclerAdapter = new RecyclerAdapter5(getContext(), this.wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Fills the list after setAdapter but before the view is returned to the framework.
        prepareWordsList();

        return v;

    }

    @Override
    public void itemClicked(View view, int position) {

        // position comes from RecyclerAdapter5 and is used directly as the list index; a position
        // outside 0..size-1 throws IndexOutOfBoundsException.
        Word word = wordsList.get(position);

        int enterWord = word.getWord();
        int enterPos = word.getPartOfSpeech();
        String enterGif = word.getGif();
        int enterTexto = word.getTexto();
        String enterEdit = word.getEditText();
        String enterVideo = word.getVideo();

        // Each tap overwrites the same six keys, so only the most recently selected exercise is
        // kept.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", enterWord);
        mEditor.putInt("pos", enterPos);
        mEditor.putString("gif", enterGif);
        mEditor.putInt("texto", enterTexto);
        mEditor.putString("editText", enterEdit);
        mEditor.putString("video", enterVideo);
        // commit() rather than apply() makes the write finish before the next line starts
        // WordActivity, so the values are already stored when it opens.
        mEditor.commit();

        startActivity(new Intent(getContext(), WordActivity.class));

    }

    /**
     * Prepara el modelo Word para cada una de las palabras de la lista y lo añade al listado de tipos Word
     */
    private void prepareWordsList() {
        // Each Word gets a video id string, string resources, a Gifs entry and a key string.
        // Entries keep the order in which they are added, so this one is position 0.
        Word word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_6, Gifs.trx_06, R.string.trx_06,"Dia1Ejer_5_1");
        wordsList.add(word);

        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_6, Gifs.trx_07, R.string.trx_07,"Dia1Ejer_5_2");
        wordsList.add(word);

        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.musculo_6, Gifs.trx_08, R.string.trx_08,"Dia1Ejer_5_3");
        wordsList.add(word);

        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.musculo_6, Gifs.trx_09, R.string.trx_09,"Dia1Ejer_5_4");
        wordsList.add(word);

        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.musculo_6, Gifs.trx_10, R.string.trx_10,"Dia1Ejer_5_5");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_6, Gifs.trx_12, R.string.trx_12,"Dia1Ejer_5_6");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_6, Gifs.trx_13, R.string.trx_13,"Dia1Ejer_5_7");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_6, Gifs.trx_14, R.string.trx_14,"Dia1Ejer_5_8");
        wordsList.add(word);

        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_6, Gifs.trx_15, R.string.trx_15,"Dia1Ejer_5_9");
        wordsList.add(word);

        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_6, Gifs.trx_16, R.string.trx_16,"Dia1Ejer_5_10");
        wordsList.add(word);

        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.musculo_6, Gifs.trx_25, R.string.trx_25,"Dia1Ejer_5_11");
        wordsList.add(word);

        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.musculo_6, Gifs.trx_26, R.string.trx_26,"Dia1Ejer_5_12");
        wordsList.add(word);

        // From here on the fifth argument is a separate Desc_ resource, where the first twelve
        // entries repeat the second argument; every entry passes R.string.musculo_6 as the third
        // argument.
        word = new Word("qcRAk5ydfu0", R.string.z01, R.string.musculo_6, Gifs.z01, R.string.Desc_z01,"Dia1Ejer_5_5_z");
        wordsList.add(word);

        word = new Word("HPfyY8XATxo", R.string.z07, R.string.musculo_6, Gifs.z07, R.string.Desc_z07,"Dia1Ejer_5_6_z");
        wordsList.add(word);

        word = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_6, Gifs.z15, R.string.Desc_z15,"Dia1Ejer_5_7_z");
        wordsList.add(word);

        word = new Word("huQF5U68EGE", R.string.z19, R.string.musculo_6, Gifs.z19, R.string.Desc_z19,"Dia1Ejer_5_8_z");
        wordsList.add(word);

        word = new Word("8DfxDglAL5Y", R.string.z22, R.string.musculo_6, Gifs.z22, R.string.Desc_z22,"Dia1Ejer_5_9_z");
        wordsList.add(word);

        word = new Word("PCZJbQdYpsI", R.string.z32, R.string.musculo_6, Gifs.z32, R.string.Desc_z32,"Dia1Ejer_5_10_z");
        wordsList.add(word);

        word = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_6, Gifs.z34, R.string.Desc_z34,"Dia1Ejer_5_11_z");
        wordsList.add(word);

        word = new Word("dfI5p6mjDFo", R.string.z41, R.string.musculo_6, Gifs.z41, R.string.Desc_z41,"Dia1Ejer_5_12_z");
        wordsList.add(word);

        word = new Word("KM56YRZ-RJ8", R.string.z42, R.string.musculo_6, Gifs.z42, R.string.Desc_z42,"Dia1Ejer_5_13_z");
        wordsList.add(word);

        word = new Word("4h8Kr1iYGqs", R.string.z43, R.string.musculo_6, Gifs.z43, R.string.Desc_z43,"Dia1Ejer_5_14_z");
        wordsList.add(word);

        word = new Word("47MsLuknI1w", R.string.z44, R.string.musculo_6, Gifs.z44, R.string.Desc_z44,"Dia1Ejer_5_15_z");
        wordsList.add(word);

        word = new Word("8BLeDR1QCwc", R.string.z48, R.string.musculo_6, Gifs.z48, R.string.Desc_z48,"Dia1Ejer_5_16_z");
        wordsList.add(word);

        word = new Word("P7nsub4t6AE", R.string.z49, R.string.musculo_6, Gifs.z49, R.string.Desc_z49,"Dia1Ejer_5_17_z");
        wordsList.add(word);

        word = new Word("E0H8ps7zvb8", R.string.z52, R.string.musculo_6, Gifs.z52, R.string.Desc_z52,"Dia1Ejer_5_18_z");
        wordsList.add(word);

        word = new Word("aKRixbyS1wE", R.string.z53, R.string.musculo_6, Gifs.z53, R.string.Desc_z53,"Dia1Ejer_5_19_z");
        wordsList.add(word);

        word = new Word("8ZT4m47m0bU", R.string.z54, R.string.musculo_6, Gifs.z54, R.string.Desc_z54,"Dia1Ejer_5_20_z");
        wordsList.add(word);

        word = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_6, Gifs.z56, R.string.Desc_z56,"Dia1Ejer_5_21_z");
        wordsList.add(word);

        word = new Word("MqFVcLfKbnI", R.string.z57, R.string.musculo_6, Gifs.z57, R.string.Desc_z57,"Dia1Ejer_5_22_z");
        wordsList.add(word);

        word = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_6, Gifs.z59, R.string.Desc_z59,"Dia1Ejer_5_23_z");
        wordsList.add(word);

        word = new Word("dfI5p6mjDFo", R.string.z60, R.string.musculo_6, Gifs.z60, R.string.Desc_z60,"Dia1Ejer_5_24_z");
        wordsList.add(word);

        word = new Word("KM56YRZ-RJ8", R.string.z61, R.string.musculo_6, Gifs.z61, R.string.Desc_z61,"Dia1Ejer_5_25_z");
        wordsList.add(word);

        word = new Word("W-whbDygCLM", R.string.z63, R.string.musculo_6, Gifs.z63, R.string.Desc_z63,"Dia1Ejer_5_26_z");
        wordsList.add(word);

        word = new Word("kJTcAzsC1Go", R.string.z64, R.string.musculo_6, Gifs.z64, R.string.Desc_z64,"Dia1Ejer_5_27_z");
        wordsList.add(word);

        word = new Word("CfPpScpPQVc", R.string.z73, R.string.musculo_6, Gifs.z73, R.string.Desc_z73,"Dia1Ejer_5_28_z");
        wordsList.add(word);

        word = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_6, Gifs.z75, R.string.Desc_z75,"Dia1Ejer_5_29_z");
        wordsList.add(word);

        word = new Word("p4_2zLcvmLY", R.string.z79, R.string.musculo_6, Gifs.z79, R.string.Desc_z79,"Dia1Ejer_5_30_z");
        wordsList.add(word);

        word = new Word("gRpViqO-H6M", R.string.z83, R.string.musculo_6, Gifs.z83, R.string.Desc_z83,"Dia1Ejer_5_31_z");
        wordsList.add(word);

        word = new Word("-yK3pmNJ6eI", R.string.z92, R.string.musculo_6, Gifs.z92, R.string.Desc_z92,"Dia1Ejer_5_32_z");
        wordsList.add(word);

        word = new Word("Q2eWSg5oHZw", R.string.z93, R.string.musculo_6, Gifs.z93, R.string.Desc_z93,"Dia1Ejer_5_33_z");
        wordsList.add(word);

        word = new Word("CtCXpxIJpZs", R.string.z94, R.string.musculo_6, Gifs.z94, R.string.Desc_z94,"Dia1Ejer_5_34_z");
        wordsList.add(word);

        word = new Word("GvXwMoOGGiE", R.string.z95, R.string.musculo_6, Gifs.z95, R.string.Desc_z95,"Dia1Ejer_5_35_z");
        wordsList.add(word);

        word = new Word("R99ADR9aIxI", R.string.z96, R.string.musculo_6, Gifs.z96, R.string.Desc_z96,"Dia1Ejer_5_36_z");
        wordsList.add(word);

        word = new Word("gcFTKTqT-1Y", R.string.z97, R.string.musculo_6, Gifs.z97, R.string.Desc_z97,"Dia1Ejer_5_37_z");
        wordsList.add(word);

        word = new Word("sMMFQFeQhh8", R.string.z98, R.string.musculo_6, Gifs.z98, R.string.Desc_z98,"Dia1Ejer_5_38_z");
        wordsList.add(word);

        word = new Word("eEH107-AsGI", R.string.z99, R.string.musculo_6, Gifs.z99, R.string.Desc_z99,"Dia1Ejer_5_39_z");
        wordsList.add(word);

        word = new Word("v_vhmbfQRcE", R.string.z100, R.string.musculo_6, Gifs.z100, R.string.Desc_z100,"Dia1Ejer_5_40_z");
        wordsList.add(word);

        word = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_6, Gifs.z101, R.string.Desc_z101,"Dia1Ejer_5_41_z");
        wordsList.add(word);

        word = new Word("qWGC6RQJqGk", R.string.z102, R.string.musculo_6, Gifs.z102, R.string.Desc_z102,"Dia1Ejer_5_42_z");
        wordsList.add(word);

        word = new Word("DILcloQLjns", R.string.z103, R.string.musculo_6, Gifs.z103, R.string.Desc_z103,"Dia1Ejer_5_43_z");
        wordsList.add(word);

        word = new Word("ee5gWZl_jPw", R.string.z104, R.string.musculo_6, Gifs.z104, R.string.Desc_z104,"Dia1Ejer_5_44_z");
        wordsList.add(word);

        word = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_6, Gifs.z105, R.string.Desc_z105,"Dia1Ejer_5_45_z");
        wordsList.add(word);

        // Last of 54 entries, so the valid positions run from 0 to 53.
        word = new Word("iZVyrm-bR1Y", R.string.z106, R.string.musculo_6, Gifs.z106, R.string.Desc_z106,"Dia1Ejer_5_46_z");
        wordsList.add(word);

    }

    /** Obtiene el tamaño de banner ancho completo adaptativo. */
    private AdSize getAdSize()
    {
        // Determina el ancho de la pantalla en pixels sin escalar.

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills outMetrics with the display width in pixels and its density, which serve as the
        // fallback width and the pixel-to-dp factor.
        display.getMetrics(outMetrics);

        // Convierte el ancho en pixels a unidades de densidad independiente
        // respecto al vector pixel actual.
        float density = outMetrics.density;

        // Reads the container, which is why loadBanner is posted until after layout.
        float adWidthPixels = adContainerView.getWidth();

        // Si el ancho es 0, por ejemplo, cuando el vector no está disponible
        // aún, utilice el ancho de la pantalla.
        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Truncates to whole dp: a 1080-pixel width at density 2.75 gives 392.7, which is stored
        // as 392.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK chooses the banner height for this dp width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

    @Override
    public void onPause()
    {
        // adView stays null until the posted loadBanner has run, so each lifecycle hook checks it
        // first.
        if (adView != null)
        {
            // The ad is paused before super.onPause(), while onResume below resumes it only after
            // super.onResume().
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null)
        {
            adView.resume();
        }
    }

    /** Se llama antes de que el fragmento se destruya. */
    @Override
    public void onDestroy()
    {
        // Destruye la vista de anuncios.
        if (adView != null)
        {
            // Releases the ad view's resources. Because loadBanner also destroys any earlier one,
            // this code keeps at most one live ad view per fragment.
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner()
    {
        // Creates an ad view, releasing any one made for an earlier view of this fragment.
        if (adView != null)
        {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        // The unit id has to be set before loadAd is called.
        adView.setAdUnitId(AD_UNIT_ID);

        // Clears the container so that only the new ad view sits inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Computed after addView, but it measures the container's width, not the ad view's.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously; the ad view is already in the container, so the ad appears there
        // once it arrives.
        adView.loadAd(adRequest);
    }

}
