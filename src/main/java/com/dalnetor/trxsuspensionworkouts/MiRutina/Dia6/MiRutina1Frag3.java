/*
 * Shows a fixed, single-column list of exercise entries with an adaptive banner ad below or above
 * it, inside a fragment. onCreateView shows or hides the ad container using a boolean subscription
 * flag read from the "MyPrfTRX" preferences. It then posts loadBanner so that it runs after
 * layout, wires the adapter to the list, and fills that same list instance through
 * prepareWordsList before returning the view. A tap on a row arrives through itemClicked, which
 * copies the tapped entry's fields into the separate "spWords" preferences and then starts
 * WordActivity. The ad view's pause, resume and destroy are driven from the fragment's lifecycle
 * callbacks.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia6.adapter.RecyclerAdapter3;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own adapter click listener, so row taps arrive in itemClicked with the adapter
 * position of the tapped row.
 */
public class MiRutina1Frag3 extends Fragment implements RecyclerAdapter3.ClickListener {

    /**
     * Name of the preferences file holding subscription flags. It is kept apart from the "spWords"
     * file, which holds the last tapped entry.
     */
    public final static String PREF_FILE= "MyPrfTRX";
    /**
     * Points to "spWords" once onCreateView has run; itemClicked depends on that, so taps cannot
     * be handled before the view is created.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Backing data for the adapter; its index order is the display order, and itemClicked uses the
     * row position as an index into it.
     */
    private List<Word> wordsList;
    private RecyclerView mRecyclerView;
    RecyclerAdapter3 mRecyclerAdapter;
    private Context mContext;

    // [START] Ad code block
    private static final String TAG = "MyActivity";
    // Member variables.
    private FrameLayout adContainerView;
    /**
     * Null until the posted loadBanner first runs, which is why every lifecycle callback checks it
     * before use.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

// [END] Ad code block

    private SharedPreferences getPreferenceObject() {
            // Uses the application context so the preferences object is not tied to this
            // fragment's host. getContext() is only non-null while the fragment is attached, so
            // these helpers must be called during that time.
            return getContext().getApplicationContext()
                    .getSharedPreferences(PREF_FILE,0);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. Each call opens a new editor, so edits from separate calls
     * do not share a batch.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
            SharedPreferences pref =
                    getContext().getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so an item that was never saved counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemID) {

        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemID, false);

    }

    /**
     * commit() writes synchronously and its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String itemID, boolean value) {

        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemID,value).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must contain both ad_view_container and reciclador, because both are looked
        // up below without null checks.
        View view= inflater.inflate(R.layout.activity_ejercicio_mirutina,container,false);

        // [START] Ad code block
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
// Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers the listed device IDs so that the Mobile Ads SDK serves test ads to those
        // devices; the configuration applies to requests made after this call.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainerView = view.findViewById(R.id.ad_view_container);

        // Reads the flag stored under SubsActivity.monthlyId. If it is true, the container is
        // removed from layout with GONE; otherwise it stays visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post() queues the runnable until after the current layout pass. As a result, getAdSize
        // normally sees the container's real width instead of 0.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });
        // [END] Ad code block

        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<>();

        mRecyclerView = view.findViewById(R.id.reciclador);

        mRecyclerAdapter = new RecyclerAdapter3(getContext(), wordsList);

        // Tells RecyclerView that adapter content changes will not alter its own size, so it can
        // skip a full relayout on item changes.
        mRecyclerView.setHasFixedSize(true);

        // Without this, the adapter has no listener to report taps to, and itemClicked would never
        // run.
        mRecyclerAdapter.setListener(this); //Objecto de la interfaz ClickListener

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A span count of 1 makes the grid behave as a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),1 ));

        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Runs after setAdapter, but before the view is returned and drawn, so the first layout
        // already finds all entries in the list.
        prepareWordsList();

        return view;

    }
    @Override
    public void itemClicked(View view, int position) {
        // The position must be a valid index into wordsList, which holds for positions the adapter
        // reports, since the adapter was built on this same list.
        Word word= wordsList.get(position);

        int wordId= word.getWord();
        int pos= word.getPartOfSpeech();
        String gif= word.getGif();
        int texto= word.getTexto();
        String editText= word.getEditText();
        String video= word.getVideo();

        // Guardamos el objeto en un SharedPreferences
        mEditor= mSharedPreferences.edit();
        // Each tap overwrites the same six keys, so "spWords" only ever holds the most recently
        // tapped entry.
        mEditor.putInt("word", wordId);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit() rather than apply() makes the write finish before startActivity below, so
        // anything reading "spWords" at activity start sees the new values.
        mEditor.commit();
        // No extras are put on the intent; the tapped entry travels only through the "spWords"
        // preferences written above.
        Intent recIntent= new Intent(getContext(), WordActivity.class);
        startActivity(recIntent);
    }

    /**
     * Appends 54 entries in a fixed order, and that order is the on-screen order. Every entry
     * passes R.string.musculo_12 as its third argument. The first 13 entries pass the same string
     * resource as both second and fifth argument, while the later ones pass a matching Desc_
     * resource as fifth. Calling this twice would append duplicates, because the list is never
     * cleared.
     */
    private void prepareWordsList() {

        Word word = new Word("zo6UENcKIsg", R.string.trx_01, R.string.musculo_12 , Gifs.trx_01, R.string.trx_01, "Dia6Ejer_3_1");
        wordsList.add(word);
        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_12 , Gifs.trx_06, R.string.trx_06, "Dia6Ejer_3_2");
        wordsList.add(word);
        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_12 , Gifs.trx_07, R.string.trx_07, "Dia6Ejer_3_3");
        wordsList.add(word);
        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.musculo_12 , Gifs.trx_08, R.string.trx_08, "Dia6Ejer_3_4");
        wordsList.add(word);
        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.musculo_12 , Gifs.trx_09, R.string.trx_09, "Dia6Ejer_3_5");
        wordsList.add(word);
        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.musculo_12 , Gifs.trx_10, R.string.trx_10, "Dia6Ejer_3_6");
        wordsList.add(word);
        word = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.musculo_12 , Gifs.trx_11, R.string.trx_11, "Dia6Ejer_3_7");
        wordsList.add(word);
        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_12 , Gifs.trx_12, R.string.trx_12, "Dia6Ejer_3_8");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_12 , Gifs.trx_14, R.string.trx_14, "Dia6Ejer_3_9");
        wordsList.add(word);
        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_12 , Gifs.trx_15, R.string.trx_15, "Dia6Ejer_3_10");
        wordsList.add(word);
        word = new Word("66fminpAxmw", R.string.trx_20, R.string.musculo_12 , Gifs.trx_20, R.string.trx_20, "Dia6Ejer_3_12");
        wordsList.add(word);
        word = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.musculo_12 , Gifs.trx_21, R.string.trx_21, "Dia6Ejer_3_13");
        wordsList.add(word);
        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.musculo_12 , Gifs.trx_26, R.string.trx_26, "Dia6Ejer_3_14");
        wordsList.add(word);

        // From here on the fifth argument is a separate Desc_ resource instead of repeating the
        // second.
        word = new Word("Y7G1Vp_f314", R.string.z04, R.string.musculo_12 , Gifs.z04, R.string.Desc_z04, "Dia6Ejer_3_15");
        wordsList.add(word);
        word = new Word("nRtDrd__ibI", R.string.z05, R.string.musculo_12 , Gifs.z05, R.string.Desc_z05, "Dia6Ejer_3_16");
        wordsList.add(word);
        word = new Word("setxD5B4_Sk", R.string.z06, R.string.musculo_12 , Gifs.z06, R.string.Desc_z06, "Dia6Ejer_3_17");
        wordsList.add(word);
        word = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_12 , Gifs.z08, R.string.Desc_z08, "Dia6Ejer_3_18");
        wordsList.add(word);
        word = new Word("L-LGD9r77wg", R.string.z09, R.string.musculo_12 , Gifs.z09, R.string.Desc_z09, "Dia6Ejer_3_19");
        wordsList.add(word);
        word = new Word("dCf5YExPDwE", R.string.z10, R.string.musculo_12 , Gifs.z10, R.string.Desc_z10, "Dia6Ejer_3_20");
        wordsList.add(word);
        word = new Word("voRLqCVuFsA", R.string.z12, R.string.musculo_12 , Gifs.z12, R.string.Desc_z12, "Dia6Ejer_3_21");
        wordsList.add(word);
        word = new Word("GdptS7IsEnQ", R.string.z13, R.string.musculo_12 , Gifs.z13, R.string.Desc_z13, "Dia6Ejer_3_22");
        wordsList.add(word);
        word = new Word("mb20Un3wPSY", R.string.z14, R.string.musculo_12 , Gifs.z14, R.string.Desc_z14, "Dia6Ejer_3_23");
        wordsList.add(word);
        word = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_12 , Gifs.z15, R.string.Desc_z15, "Dia6Ejer_3_24");
        wordsList.add(word);
        word = new Word("Nevs3w-r_bs", R.string.z16, R.string.musculo_12 , Gifs.z16, R.string.Desc_z16, "Dia6Ejer_3_25");
        wordsList.add(word);

        word = new Word("cGd6TOb4q1I", R.string.z20, R.string.musculo_12 , Gifs.z20, R.string.Desc_z20, "Dia6Ejer_3_26");
        wordsList.add(word);
        word = new Word("R4repvKqAmw", R.string.z33, R.string.musculo_12 , Gifs.z33, R.string.Desc_z33, "Dia6Ejer_3_27");
        wordsList.add(word);
        word = new Word("GzjEFH4ioqY", R.string.z39, R.string.musculo_12 , Gifs.z39, R.string.Desc_z39, "Dia6Ejer_3_28");
        wordsList.add(word);
        word = new Word("Gd_n6VHpwJQ", R.string.z45, R.string.musculo_12 , Gifs.z45, R.string.Desc_z45, "Dia6Ejer_3_29");
        wordsList.add(word);
        word = new Word("udBYUk9Hyro", R.string.z46, R.string.musculo_12 , Gifs.z46, R.string.Desc_z46, "Dia6Ejer_3_30");
        wordsList.add(word);
        word = new Word("D7rwphgy1kY", R.string.z47, R.string.musculo_12 , Gifs.z47, R.string.Desc_z47, "Dia6Ejer_3_31");
        wordsList.add(word);
        word = new Word("8BLeDR1QCwc", R.string.z48, R.string.musculo_12 , Gifs.z48, R.string.Desc_z48, "Dia6Ejer_3_32");
        wordsList.add(word);
        word = new Word("P7nsub4t6AE", R.string.z49, R.string.musculo_12 , Gifs.z49, R.string.Desc_z49, "Dia6Ejer_3_33");
        wordsList.add(word);
        word = new Word("ZCYXlIwMCVw", R.string.z50, R.string.musculo_12 , Gifs.z50, R.string.Desc_z50, "Dia6Ejer_3_34");
        wordsList.add(word);
        word = new Word("_GCwqq-gKc4", R.string.z51, R.string.musculo_12 , Gifs.z51, R.string.Desc_z51, "Dia6Ejer_3_35");
        wordsList.add(word);
        word = new Word("aKRixbyS1wE", R.string.z53, R.string.musculo_12 , Gifs.z53, R.string.Desc_z53, "Dia6Ejer_3_36");
        wordsList.add(word);

        word = new Word("8bOE-awwvdc", R.string.z62, R.string.musculo_12 , Gifs.z62, R.string.Desc_z62, "Dia6Ejer_3_37");
        wordsList.add(word);
        word = new Word("BCW8kgr8D9c", R.string.z65, R.string.musculo_12 , Gifs.z65, R.string.Desc_z65, "Dia6Ejer_3_38");
        wordsList.add(word);
        word = new Word("DAgKBDxyKpc", R.string.z66, R.string.musculo_12 , Gifs.z66, R.string.Desc_z66, "Dia6Ejer_3_39");
        wordsList.add(word);
        word = new Word("mW9Pqq1JOgg", R.string.z67, R.string.musculo_12 , Gifs.z67, R.string.Desc_z67, "Dia6Ejer_3_40");
        wordsList.add(word);
        word = new Word("ZOJA0dN1yUw", R.string.z68, R.string.musculo_12 , Gifs.z68, R.string.Desc_z68, "Dia6Ejer_3_41");
        wordsList.add(word);
        word = new Word("KgbXYG50FC0", R.string.z69, R.string.musculo_12 , Gifs.z69, R.string.Desc_z69, "Dia6Ejer_3_42");
        wordsList.add(word);
        word = new Word("loYlX3awwt0", R.string.z70, R.string.musculo_12 , Gifs.z70, R.string.Desc_z70, "Dia6Ejer_3_43");
        wordsList.add(word);
        word = new Word("oJr-W97tVWc", R.string.z71, R.string.musculo_12 , Gifs.z71, R.string.Desc_z71, "Dia6Ejer_3_44");
        wordsList.add(word);
        word = new Word("WG-n88Uwyls", R.string.z72, R.string.musculo_12 , Gifs.z72, R.string.Desc_z72, "Dia6Ejer_3_45");
        wordsList.add(word);
        word = new Word("RbeZLKiAk50", R.string.z74, R.string.musculo_12 , Gifs.z74, R.string.Desc_z74, "Dia6Ejer_3_46");
        wordsList.add(word);
        word = new Word("5P_54Ds7-D4", R.string.z76, R.string.musculo_12 , Gifs.z76, R.string.Desc_z76, "Dia6Ejer_3_47");
        wordsList.add(word);
        word = new Word("1uZfCPPS5Hk", R.string.z77, R.string.musculo_12 , Gifs.z77, R.string.Desc_z77, "Dia6Ejer_3_48");
        wordsList.add(word);
        word = new Word("P4JLDGwpY1w", R.string.z78, R.string.musculo_12 , Gifs.z78, R.string.Desc_z78, "Dia6Ejer_3_49");
        wordsList.add(word);
        word = new Word("p4_2zLcvmLY", R.string.z79, R.string.musculo_12 , Gifs.z79, R.string.Desc_z79, "Dia6Ejer_3_50");
        wordsList.add(word);

        word = new Word("4uAg63GuC1I", R.string.z82, R.string.musculo_12 , Gifs.z82, R.string.Desc_z82, "Dia6Ejer_3_51");
        wordsList.add(word);
        word = new Word("e84sxfF4Uv0", R.string.z84, R.string.musculo_12 , Gifs.z84, R.string.Desc_z84, "Dia6Ejer_3_52");
        wordsList.add(word);
        word = new Word("zVGzY3E61rs", R.string.z85, R.string.musculo_12 , Gifs.z85, R.string.Desc_z85, "Dia6Ejer_3_53");
        wordsList.add(word);
        word = new Word("C3TrNDt-qIY", R.string.z87, R.string.musculo_12 , Gifs.z87, R.string.Desc_z87, "Dia6Ejer_3_54");
        wordsList.add(word);
        word = new Word("1N6IO0p89mQ", R.string.z90, R.string.musculo_12 , Gifs.z90, R.string.Desc_z90, "Dia6Ejer_3_55");
        wordsList.add(word);

    }

    /**
     * Pauses the banner before the superclass pause. The null check covers a pause that arrives
     * before the posted loadBanner has created the view.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner only after the superclass has resumed, mirroring the order used in
     * onPause.
     */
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
        // Destroy the AdView.
        if (adView != null) {
            // Releases the ad view's resources; the field itself is left pointing at the destroyed
            // instance.
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Any earlier AdView is destroyed and the container emptied first, so a repeated call leaves
     * exactly one live banner in the container. The ad unit ID and size are set before loadAd, as
     * the SDK requires before loading.
     */
    private void loadBanner() {
        if (adView != null) {
            adView.destroy();
        }
        // requireContext() throws if the fragment has detached by the time the posted runnable
        // runs.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Must run after the view is added, so that the container width it measures is the one the
        // banner will fill.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);


        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units and asks the SDK for
     * an anchored adaptive banner height at that width. Example: a 1080 px container at density
     * 2.75 gives 1080 / 2.75 = 392.7, truncated to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() returns 0 when the container has not been laid out yet, or when it is GONE
        // because the subscription flag is set.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // The fallback uses the full display width in pixels, taken from the metrics filled
            // above.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The int cast truncates rather than rounds, so the banner width never exceeds the
        // available space.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireContext(), adWidth);
    }
}
