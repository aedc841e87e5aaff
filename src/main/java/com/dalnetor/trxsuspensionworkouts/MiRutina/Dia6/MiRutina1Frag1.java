/*
 * Shows a fixed list of 24 Word exercises in a single-column RecyclerView backed by
 * RecyclerAdapter1, and an anchored adaptive banner ad whose container is hidden when the monthly
 * subscription flag is true in the MyPrfTRX preferences. onCreateView sets up the ads, wires the
 * list and adapter, and then fills wordsList through prepareWordsList. When a row is tapped, its
 * six Word fields are written into the spWords preferences and WordActivity is started with a bare
 * Intent, so those preferences are the only channel carrying the choice. The AdView created in
 * loadBanner is resumed, paused and destroyed along with the fragment's lifecycle.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia6.adapter.RecyclerAdapter1;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag1 extends Fragment implements RecyclerAdapter1.ClickListener {

    private RecyclerView mRecyclerView;
    RecyclerAdapter1 mRecyclerAdapter;
    private List<Word> wordsList;
    /**
     * Opened on the "spWords" file in onCreateView and used by itemClicked as the hand-off store
     * for the selected exercise.
     */
    private SharedPreferences mSharedPreferences;
    private Context mContext;
    private SharedPreferences.Editor mEditor;
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    //Subscription
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Goes through the application context, so the same MyPrfTRX file is reached from any caller.
     * Mode 0 equals Context.MODE_PRIVATE. getContext() must be non-null, which means the fragment
     * has to be attached.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never saved reads as false, so an unknown or unsaved item counts as not
     * subscribed and the ad container stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    public void saveSubscribeItemValueToPref(String itemName, boolean itemValue) {
        // commit writes synchronously before returning. Its boolean success result is ignored.
        getPreferenceEditObject().putBoolean(itemName, itemValue).commit();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and the banner is requested later without waiting for
        // initialization to finish.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Applies to every ad request made afterwards in the process, including the one in
        // loadBanner.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = rootView.findViewById(R.id.ad_view_container);
        //Subscription
        if ( getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView .post(new Runnable() {
            @Override
            public void run() {
                // Posted whether or not the container is hidden. A GONE container reports width 0,
                // so getAdSize then falls back to the full screen width.
                loadBanner();
            }
        });

        // Private to this app; itemClicked writes the selected exercise here.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        // Create Empty WordsList Object
        wordsList = new ArrayList<>();

        // Recycler View
        // Initialise the reference to the relevant id in xml
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.reciclador);
        // Instantiate the adapter for displaying the word data
        mRecyclerAdapter = new RecyclerAdapter1(getContext(), wordsList);
        // Improve performance by fixing dimensions of the recycler view
        mRecyclerView.setHasFixedSize(true);
        // Set-up listener for the recycler-view data
        mRecyclerAdapter.setListener(this);
        // Set default animator
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Create a single-column grid layout manager
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        // Set the Layout Manager
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Attach the Adapter to the Recycler View
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Fills the list object that was already handed to RecyclerAdapter1, before the view is
        // returned and laid out for the first time.
        prepareWordsList();
        // Return the xml structure and components
        return rootView;
    }

    @Override
    public void itemClicked(View view, int position) {
        // position comes from the adapter's click and indexes this fragment's own wordsList, which
        // is the list passed to RecyclerAdapter1.
        int word = wordsList.get(position).getWord();
        int pos = wordsList.get(position).getPartOfSpeech();
        String gif = wordsList.get(position).getGif();
        int texto = wordsList.get(position).getTexto();
        String editText = wordsList.get(position).getEditText();
        String video = wordsList.get(position).getVideo();

        // All six values go into spWords under fixed keys and are committed synchronously before
        // WordActivity starts. Each tap overwrites the previous selection's keys.
        mEditor = mSharedPreferences.edit();

        mEditor.putInt("word", word);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        mEditor.commit();

        // No extras are attached; the target activity gets the chosen exercise only through the
        // spWords values written above.
        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);

    }

    /**
     * Appends 24 entries in display order. Each entry passes a string, a name resource,
     * R.string.musculo_1, a Gifs constant, a text resource and a "Dia6Ejer_1_<n>" string whose n
     * equals the entry's list position, from 0 to 23. The first five entries reuse the name
     * resource as the text argument, and the rest pass the matching Desc_ resource.
     */
    private void prepareWordsList() {

        Word word = new Word("71elshiqis0", R.string.trx_03, R.string.musculo_1, Gifs.trx_03,
                R.string.trx_03, "Dia6Ejer_1_0");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_1, Gifs.trx_13,
                R.string.trx_13, "Dia6Ejer_1_1");
        wordsList.add(word);

        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_1, Gifs.trx_16,
                R.string.trx_16, "Dia6Ejer_1_2");
        wordsList.add(word);

        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.musculo_1, Gifs.trx_17,
                R.string.trx_17, "Dia6Ejer_1_3");
        wordsList.add(word);

        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.musculo_1, Gifs.trx_18,
                R.string.trx_18, "Dia6Ejer_1_4");
        wordsList.add(word);

        word = new Word("FgA3zq0ygXE", R.string.z11, R.string.musculo_1, Gifs.z11,
                R.string.Desc_z11, "Dia6Ejer_1_5");
        wordsList.add(word);

        word = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_1, Gifs.z15,
                R.string.Desc_z15, "Dia6Ejer_1_6");
        wordsList.add(word);

        word = new Word("mDIeogZ8SYQ", R.string.z17, R.string.musculo_1, Gifs.z17,
                R.string.Desc_z17, "Dia6Ejer_1_7");
        wordsList.add(word);

        word = new Word("2lynchmmi9k", R.string.z18, R.string.musculo_1, Gifs.z18,
                R.string.Desc_z18, "Dia6Ejer_1_8");
        wordsList.add(word);

        word = new Word("MXCiTkb6AOU", R.string.z21, R.string.musculo_1, Gifs.z21,
                R.string.Desc_z21, "Dia6Ejer_1_9");
        wordsList.add(word);

        word = new Word("hovRGLJPQtU", R.string.z23, R.string.musculo_1, Gifs.z23,
                R.string.Desc_z23, "Dia6Ejer_1_10");
        wordsList.add(word);

        word = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_1, Gifs.z34,
                R.string.Desc_z34, "Dia6Ejer_1_11");
        wordsList.add(word);

        word = new Word("rOmAC7jScvU", R.string.z37, R.string.musculo_1, Gifs.z37,
                R.string.Desc_z37, "Dia6Ejer_1_12");
        wordsList.add(word);

        word = new Word("Mg-fZKe2OuA", R.string.z40, R.string.musculo_1, Gifs.z40,
                R.string.Desc_z40, "Dia6Ejer_1_13");
        wordsList.add(word);

        word = new Word("ZCYXlIwMCVw", R.string.z50, R.string.musculo_1, Gifs.z50,
                R.string.Desc_z50, "Dia6Ejer_1_14");
        wordsList.add(word);

        word = new Word("yadSyxuu0DA", R.string.z55, R.string.musculo_1, Gifs.z55,
                R.string.Desc_z55, "Dia6Ejer_1_15");
        wordsList.add(word);

        word = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_1, Gifs.z56,
                R.string.Desc_z56, "Dia6Ejer_1_16");
        wordsList.add(word);

        word = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_1, Gifs.z59,
                R.string.Desc_z59, "Dia6Ejer_1_17");
        wordsList.add(word);

        word = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_1, Gifs.z75,
                R.string.Desc_z75, "Dia6Ejer_1_18");
        wordsList.add(word);

        word = new Word("ua4CCDebjy0", R.string.z80, R.string.musculo_1, Gifs.z80,
                R.string.Desc_z80, "Dia6Ejer_1_19");
        wordsList.add(word);

        word = new Word("rOk4p4_Rjdc", R.string.z88, R.string.musculo_1, Gifs.z88,
                R.string.Desc_z88, "Dia6Ejer_1_20");
        wordsList.add(word);

        word = new Word("io7QFa_4zgk", R.string.z89, R.string.musculo_1, Gifs.z89,
                R.string.Desc_z89, "Dia6Ejer_1_21");
        wordsList.add(word);

        word = new Word("z53Hkzkpvic", R.string.z91, R.string.musculo_1, Gifs.z91,
                R.string.Desc_z91, "Dia6Ejer_1_22");
        wordsList.add(word);

        word = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_1, Gifs.z105,
                R.string.Desc_z105, "Dia6Ejer_1_23");
        wordsList.add(word);

    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is created only when the posted loadBanner runs, so it can still be null here.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // Paused before super.onPause so the ad stops while the fragment is still in its resumed
        // state.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the banner created by loadBanner; if no banner was loaded, nothing needs
        // releasing.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    private void loadBanner() {
        // A repeat call destroys the earlier banner first, so at most one live AdView belongs to
        // this fragment.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier banner view so the container holds only the new one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size has to be set before loadAd, and it depends on the container's width at the
        // moment this runs.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in raw pixels, or 0 if the container has not been laid out or is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units for the adaptive banner API. For example,
        // 1080 px at density 2.75 gives 392.7, which truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banner sized to the width of the ad container.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
}
