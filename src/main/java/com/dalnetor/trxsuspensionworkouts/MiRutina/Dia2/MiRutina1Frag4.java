/*
 * Shows a single-column list of exercise entries, each with a banner ad area whose visibility
 * depends on a stored subscription flag. onCreateView inflates the layout and sets up the Mobile
 * Ads SDK. It hides or shows the ad container, posts the banner load until after layout, and wires
 * the RecyclerView to RecyclerAdapter4 over wordsList, which prepareWordsList then fills. When the
 * adapter reports a click, itemClicked copies that entry's fields into the "spWords" preferences
 * and starts WordActivity. The lifecycle overrides forward pause, resume and destroy to the
 * current AdView.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.adapter.RecyclerAdapter4;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the adapter's click listener, so row taps arrive in itemClicked with the row
 * position.
 */
public class MiRutina1Frag4 extends Fragment implements RecyclerAdapter4.ClickListener{

    /**
     * Holds the "spWords" preferences, assigned in onCreateView; itemClicked relies on it being
     * set before any click arrives.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Replaced with a fresh editor on every click rather than kept open between clicks.
     */
    private SharedPreferences.Editor mEditor;

    private RecyclerView mRecyclerView;
    RecyclerAdapter4 mRecyclerAdapter;
    /**
     * Indexed by adapter position in itemClicked, so its order must match the order the adapter
     * displays.
     */
    private List<Word> wordsList;


    /**
     * Stays null until the first posted loadBanner run, which is why every lifecycle override
     * checks for null first.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private Context mContext;

    // Preferences Name
    public static final String PREF_FILE= "MyPrfTRX";

    //get the shared preference object
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; the fragment must be attached, because getContext()
        // returns null once it is detached.
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    //get the shared preference object with edit permission
    private SharedPreferences.Editor getPreferenceEditObject(){
        // Each call opens a new editor on the same file; its changes persist only when that editor
        // is committed or applied.
        SharedPreferences pref=getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }



    //get the subscription preference boolean value with default is false
    public boolean getSubscribeItemValueFromPref(String monthlyOrYearlyId) {
        // The false default means a key that was never written counts as not subscribed.
        return getPreferenceObject().getBoolean(monthlyOrYearlyId, false);
    }

    //save the subscription preference boolean value to shared preference
    public void saveSubscribeItemValueToPref(String monthlyOrYearlyId, boolean value) {
        // commit() writes synchronously, so a read made right after sees the new value.
        getPreferenceEditObject().putBoolean(monthlyOrYearlyId, value).commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container,false);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());


        // The completion listener is empty, so nothing later in this method waits for
        // initialization to finish.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // This configuration applies to every ad request made through MobileAds after it is set,
        // including the one in loadBanner.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = view.findViewById(R.id.ad_view_container);




        // Only the monthly subscription key is checked here; any other key does not affect the
        // container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        // getActivity() must be non-null here, which holds while onCreateView is running for an
        // attached fragment.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        // A new list is created on each onCreateView call, so rebuilding the view does not
        // duplicate entries.
        wordsList = new ArrayList<>();

        mRecyclerView = view.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter4(getContext(), wordsList);

        // Tells the RecyclerView that adapter content changes never alter its own size, so it can
        // skip relayout of itself.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A span count of 1 lays the grid out as a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);




        // Runs after the adapter is attached, and before the first layout pass, which happens only
        // after this method returns.
        prepareWordsList();

        return view;
    }


    @Override
    public void itemClicked(View view, int position) {

        // The position comes from the adapter and is assumed to be a valid index into wordsList.
        Word word = wordsList.get(position);

        int wordId = word.getWord();
        int partOfSpeech = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();

        // Every key is overwritten on each click, so the preferences describe only the most
        // recently tapped entry.
        mEditor = mSharedPreferences.edit();

        mEditor.putInt("word", wordId);
        mEditor.putInt("pos", partOfSpeech);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit() is synchronous, so the values are already stored when WordActivity is launched
        // on the next line.
        mEditor.commit();

        // The intent carries no extras; the selected entry travels only through the "spWords"
        // preferences written above.
        Intent i = new Intent(getContext(), WordActivity.class);
        startActivity(i);

    }

    /**
     * Appends the entries in display order; every entry shares R.string.musculo_5, and the final
     * string argument counts up from "Dia2Ejer_4_2" to "Dia2Ejer_4_46".
     */
    private void prepareWordsList() {


        // In the entries up to trx_26, the same trx resource is passed as both the second and
        // fifth argument.
        Word g = new Word("zo6UENcKIsg",R.string.trx_01,R.string.musculo_5, Gifs.trx_01, R.string.trx_01, "Dia2Ejer_4_2");
        wordsList.add(g);

        g = new Word("k7OD8v9VTC8",R.string.trx_06,R.string.musculo_5, Gifs.trx_06, R.string.trx_06, "Dia2Ejer_4_3");
        wordsList.add(g);

        g = new Word("s-ImSgX1Fl4",R.string.trx_07,R.string.musculo_5, Gifs.trx_07, R.string.trx_07, "Dia2Ejer_4_4");
        wordsList.add(g);

        g = new Word("puC1GZkIyxA",R.string.trx_08,R.string.musculo_5, Gifs.trx_08, R.string.trx_08, "Dia2Ejer_4_5");
        wordsList.add(g);

        g = new Word("YzOvnvRDBLQ",R.string.trx_09,R.string.musculo_5, Gifs.trx_09, R.string.trx_09, "Dia2Ejer_4_6");
        wordsList.add(g);

        g = new Word("X4llxIUyG6s",R.string.trx_10,R.string.musculo_5, Gifs.trx_10, R.string.trx_10, "Dia2Ejer_4_7");
        wordsList.add(g);

        g = new Word("Fk57kheTfgQ",R.string.trx_11,R.string.musculo_5, Gifs.trx_11, R.string.trx_11, "Dia2Ejer_4_8");
        wordsList.add(g);

        g = new Word("0ClPx1LCoBg",R.string.trx_12,R.string.musculo_5, Gifs.trx_12, R.string.trx_12, "Dia2Ejer_4_9");
        wordsList.add(g);

        g = new Word("fb1c0VB7pAc",R.string.trx_14,R.string.musculo_5, Gifs.trx_14, R.string.trx_14, "Dia2Ejer_4_10");
        wordsList.add(g);

        g = new Word("1vX7DHlMyOo",R.string.trx_15,R.string.musculo_5, Gifs.trx_15, R.string.trx_15, "Dia2Ejer_4_11");
        wordsList.add(g);

        g = new Word("66fminpAxmw",R.string.trx_20,R.string.musculo_5, Gifs.trx_20, R.string.trx_20, "Dia2Ejer_4_12");
        wordsList.add(g);

        g = new Word("WNcOTAtM6n4",R.string.trx_21,R.string.musculo_5, Gifs.trx_21, R.string.trx_21, "Dia2Ejer_4_13");
        wordsList.add(g);

        g = new Word("UzcNo31MqDY",R.string.trx_26,R.string.musculo_5, Gifs.trx_26, R.string.trx_26, "Dia2Ejer_4_14");
        wordsList.add(g);

        // From here on, the fifth argument is a separate Desc_ resource rather than repeating the
        // name resource.
        g = new Word("Y7G1Vp_f314",R.string.z04,R.string.musculo_5, Gifs.z04, R.string.Desc_z04, "Dia2Ejer_4_15");
        wordsList.add(g);

        g = new Word("nRtDrd__ibI",R.string.z05,R.string.musculo_5, Gifs.z05, R.string.Desc_z05, "Dia2Ejer_4_16");
        wordsList.add(g);

        g = new Word("setxD5B4_Sk",R.string.z06,R.string.musculo_5, Gifs.z06, R.string.Desc_z06, "Dia2Ejer_4_17");
        wordsList.add(g);

        g = new Word("OzBfHyk3uvc",R.string.z08,R.string.musculo_5, Gifs.z08, R.string.Desc_z08, "Dia2Ejer_4_18");
        wordsList.add(g);

        g = new Word("L-LGD9r77wg",R.string.z09,R.string.musculo_5, Gifs.z09, R.string.Desc_z09, "Dia2Ejer_4_19");
        wordsList.add(g);


        g = new Word("dCf5YExPDwE",R.string.z10,R.string.musculo_5, Gifs.z10, R.string.Desc_z10, "Dia2Ejer_4_20");
        wordsList.add(g);

        g = new Word("voRLqCVuFsA",R.string.z12,R.string.musculo_5, Gifs.z12, R.string.Desc_z12, "Dia2Ejer_4_21");
        wordsList.add(g);

        g = new Word("GdptS7IsEnQ",R.string.z13,R.string.musculo_5, Gifs.z13, R.string.Desc_z13, "Dia2Ejer_4_22");
        wordsList.add(g);

        g = new Word("mb20Un3wPSY",R.string.z14,R.string.musculo_5, Gifs.z14, R.string.Desc_z14, "Dia2Ejer_4_23");
        wordsList.add(g);

        g = new Word("Nevs3w-r_bs",R.string.z16,R.string.musculo_5, Gifs.z16, R.string.Desc_z16, "Dia2Ejer_4_24");
        wordsList.add(g);

        g = new Word("cGd6TOb4q1I",R.string.z20,R.string.musculo_5, Gifs.z20, R.string.Desc_z20, "Dia2Ejer_4_25");
        wordsList.add(g);

        g = new Word("Dimhm8K_8T0",R.string.z24,R.string.musculo_5, Gifs.z24, R.string.Desc_z24, "Dia2Ejer_4_26");
        wordsList.add(g);

        g = new Word("5aByLdI89G0",R.string.z25,R.string.musculo_5, Gifs.z25, R.string.Desc_z25, "Dia2Ejer_4_27");
        wordsList.add(g);

        g = new Word("G0eYxz1su6s",R.string.z26,R.string.musculo_5, Gifs.z26, R.string.Desc_z26, "Dia2Ejer_4_28");
        wordsList.add(g);

        g = new Word("kR7dpUDUtXc",R.string.z27,R.string.musculo_5, Gifs.z27, R.string.Desc_z27, "Dia2Ejer_4_29");
        wordsList.add(g);

        g = new Word("YQVcMTwQ0Jw",R.string.z29,R.string.musculo_5, Gifs.z29, R.string.Desc_z29, "Dia2Ejer_4_30");
        wordsList.add(g);

        g = new Word("uFcrpTqOOzQ",R.string.z30,R.string.musculo_5, Gifs.z30, R.string.Desc_z30, "Dia2Ejer_4_31");
        wordsList.add(g);

        g = new Word("DXePV3AtvkU",R.string.z31,R.string.musculo_5, Gifs.z31, R.string.Desc_z31, "Dia2Ejer_4_32");
        wordsList.add(g);

        g = new Word("BOc-AiqYbpA",R.string.z35,R.string.musculo_5, Gifs.z35, R.string.Desc_z35, "Dia2Ejer_4_33");
        wordsList.add(g);

        g = new Word("eeswH9_hBGk",R.string.z36,R.string.musculo_5, Gifs.z36, R.string.Desc_z36, "Dia2Ejer_4_34");
        wordsList.add(g);

        g = new Word("GzjEFH4ioqY",R.string.z39,R.string.musculo_5, Gifs.z39, R.string.Desc_z39, "Dia2Ejer_4_35");
        wordsList.add(g);

        g = new Word("Gd_n6VHpwJQ",R.string.z45,R.string.musculo_5, Gifs.z45, R.string.Desc_z45, "Dia2Ejer_4_36");
        wordsList.add(g);

        g = new Word("udBYUk9Hyro",R.string.z46,R.string.musculo_5, Gifs.z46, R.string.Desc_z46, "Dia2Ejer_4_37");
        wordsList.add(g);


        g = new Word("D7rwphgy1kY",R.string.z47,R.string.musculo_5, Gifs.z47, R.string.Desc_z47, "Dia2Ejer_4_38");
        wordsList.add(g);


        g = new Word("OSR8Vqetjc8",R.string.z58,R.string.musculo_5, Gifs.z58, R.string.Desc_z58, "Dia2Ejer_4_39");
        wordsList.add(g);


        g = new Word("DAgKBDxyKpc",R.string.z66,R.string.musculo_5, Gifs.z66, R.string.Desc_z66, "Dia2Ejer_4_40");
        wordsList.add(g);

        g = new Word("mW9Pqq1JOgg",R.string.z67,R.string.musculo_5, Gifs.z67, R.string.Desc_z67, "Dia2Ejer_4_41");
        wordsList.add(g);

        g = new Word("ZOJA0dN1yUw",R.string.z68,R.string.musculo_5, Gifs.z68, R.string.Desc_z68, "Dia2Ejer_4_42");
        wordsList.add(g);

        g = new Word("KgbXYG50FC0",R.string.z69,R.string.musculo_5, Gifs.z69, R.string.Desc_z69, "Dia2Ejer_4_43");
        wordsList.add(g);

        g = new Word("P4JLDGwpY1w",R.string.z78,R.string.musculo_5, Gifs.z78, R.string.Desc_z78, "Dia2Ejer_4_44");
        wordsList.add(g);

        g = new Word("RGWa4Ae7KJc",R.string.z81,R.string.musculo_5, Gifs.z81, R.string.Desc_z81, "Dia2Ejer_4_45");
        wordsList.add(g);

        g = new Word("4uAg63GuC1I",R.string.z82,R.string.musculo_5, Gifs.z82, R.string.Desc_z82, "Dia2Ejer_4_46");
        wordsList.add(g);




    }






    /** Called when leaving the fragment. */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause(), so it stops before the fragment finishes
        // pausing.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the fragment. */
    @Override
    public void onResume() {
        // Here the order is reversed: the fragment resumes first, then the ad.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the ad view's resources; after this the field still points to a destroyed view.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Safe to call again: it destroys any earlier AdView and empties the container, so at most one
     * banner stays attached.
     */
    private void loadBanner() {
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd, and it depends on the container width, which is why
        // this runs from the posted Runnable.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for the adaptive banner. Example: width 1080
     * px with density 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // This holds the screen density, not a width, so this value is a
        // pixels-per-dp factor.
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // A width of 0 means the container has not been measured yet, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The int cast truncates toward zero, so the banner is never wider than the measured
        // space.
        int adWidth = (int) (adWidthPixels / density);

        // The library picks an anchored adaptive banner height for this width in the current
        // screen orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

}
