/*
 * Shows a fixed list of 24 exercise entries in a single-column grid, with an adaptive banner ad
 * whose container is hidden for subscribers. onCreateView sets up the Mobile Ads SDK and shows or
 * hides the ad container from a boolean in the MyPrfTRX preferences. It then posts the banner
 * load, builds the RecyclerAdapter1 with this fragment as its click listener, and fills the list.
 * A tap copies the chosen Word's fields into the spWords preferences and opens WordActivity. The
 * AdView made by loadBanner is kept in a field so the pause, resume and destroy callbacks can pass
 * the lifecycle on to it.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.adapter.RecyclerAdapter1;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag1 extends Fragment implements RecyclerAdapter1.ClickListener {

    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";
    private AdView adView;

    /**
     * Mode 0 is Context.MODE_PRIVATE. getContext() returns null when the fragment is not attached,
     * so these helpers work only while it is attached.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A key that was never written reads as false, so with no stored value the user counts as
        // unsubscribed and the ad container is shown.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and returns whether the write succeeded, unlike apply.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private Context mContext;
    public static final String PREF_FILE = "MyPrfTRX";
    private RecyclerView mRecyclerView;
    RecyclerAdapter1 mRecyclerAdapter;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private List<Word> wordsList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and the banner load does not wait for it.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The configuration applies to ad requests built after this call, and the posted
        // loadBanner runs later, so its request gets these settings.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = v.findViewById(R.id.ad_view_container);

        // Only the visibility depends on the subscription flag. loadBanner is still posted below
        // in both cases, so a hidden container still gets an AdView and an ad request.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Step 1 - Create an AdView and set the ad unit ID on it.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // post puts loadBanner on the view's message queue, so it normally runs
                        // after the first layout, when getAdSize can read a real container width.
                        loadBanner();
                    }
                });

        // Kept apart from MyPrfTRX; in this file this store is written only in itemClicked.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", 0);
        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) v.findViewById(R.id.reciclador);
        // The adapter gets wordsList while it is still empty. prepareWordsList fills this same
        // field afterwards, and itemClicked reads entries from it by position.
        mRecyclerAdapter = new RecyclerAdapter1(getContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 gives a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        prepareWordsList();

        return v;
    }

    // Sa le de la app y volver a la app
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so a pause before then leaves the
        // ad untouched.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Volver a la app después de salir
    @Override
    public void onResume() {
        super.onResume();
        // Same null guard as onPause, for a resume that comes before the first banner load.
        if (adView != null) {
            adView.resume();
        }
    }

    // Cuando la app se cierra
    @Override
    public void onDestroy() {
        // Releases the AdView made by the latest loadBanner; any earlier one was already destroyed
        // there.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call destroys the previous AdView and clears the container before adding the new
        // one, so the container holds at most one banner.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        // Size and unit ID are both set before loadAd, which the AdView needs in order to make its
        // request.
        adView.setAdSize(adSize);

        // Step 3 - Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Step 4 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    // Cambia el tamaño del anuncio cuando cambiamos la posición (vertical, horizontal)
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // getWidth is in pixels and is 0 until the container has been laid out. A container set to
        // GONE also stays at 0, so it falls back to the screen width.
        float adWidth = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidth == 0) {
            adWidth = outMetrics.widthPixels;
        }
        // Converts pixels to dp, which the adaptive size call takes. For example, a 1080 px screen
        // at density 2.625 gives 1080 / 2.625 = 411.4, truncated to 411.
        int adWidth2 = (int) (adWidth / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth2);
    }

    @Override
    // Aqui metermos información para cuando hagamos clic en una celda de la cardview
    public void itemClicked(View v, int position) {
        // The position from RecyclerAdapter1 is used directly as an index into this fragment's
        // wordsList.
        Word word = wordsList.get(position);
        int wordText = word.getWord();
        int partOfSpeech = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();

        // Every tap overwrites the same six keys, so only the last tapped entry is kept. commit
        // finishes the write before startActivity runs.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordText);
        mEditor.putInt("pos", partOfSpeech);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        mEditor.commit();

        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);
    }

    private void prepareWordsList() {
        // Elementos de ejemplo que introducim0os en la lista
        Word ejercicio = new Word("71elshiqis0", R.string.trx_03, R.string.musculo_1, Gifs.trx_03, R.string.trx_03, "Dia5Ejer_1_0");
        wordsList.add(ejercicio);
        ejercicio = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_1, Gifs.trx_13, R.string.trx_13, "Dia5Ejer_1_1");
        wordsList.add(ejercicio);
        ejercicio = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_1, Gifs.trx_16, R.string.trx_16, "Dia5Ejer_1_2");
        wordsList.add(ejercicio);
        ejercicio = new Word("bbwHnc35guY", R.string.trx_17, R.string.musculo_1, Gifs.trx_17, R.string.trx_17, "Dia5Ejer_1_3");
        wordsList.add(ejercicio);
        ejercicio = new Word("wh105gSfmVI", R.string.trx_18, R.string.musculo_1, Gifs.trx_18, R.string.trx_18, "Dia5Ejer_1_4");
        wordsList.add(ejercicio);
        ejercicio = new Word("FgA3zq0ygXE", R.string.z11, R.string.musculo_1, Gifs.z11, R.string.Desc_z11, "Dia5Ejer_1_5");
        wordsList.add(ejercicio);
        ejercicio = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_1, Gifs.z15, R.string.Desc_z15, "Dia5Ejer_1_6");
        wordsList.add(ejercicio);
        ejercicio = new Word("mDIeogZ8SYQ", R.string.z17, R.string.musculo_1, Gifs.z17, R.string.Desc_z17, "Dia5Ejer_1_7");
        wordsList.add(ejercicio);
        ejercicio = new Word("2lynchmmi9k", R.string.z18, R.string.musculo_1, Gifs.z18, R.string.Desc_z18, "Dia5Ejer_1_8");
        wordsList.add(ejercicio);
        ejercicio = new Word("MXCiTkb6AOU", R.string.z21, R.string.musculo_1, Gifs.z21, R.string.Desc_z21, "Dia5Ejer_1_9");
        wordsList.add(ejercicio);
        ejercicio = new Word("hovRGLJPQtU", R.string.z23, R.string.musculo_1, Gifs.z23, R.string.Desc_z23, "Dia5Ejer_1_10");
        wordsList.add(ejercicio);
        ejercicio = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_1, Gifs.z34, R.string.Desc_z34, "Dia5Ejer_1_11");
        wordsList.add(ejercicio);
        ejercicio = new Word("rOmAC7jScvU", R.string.z37, R.string.musculo_1, Gifs.z37, R.string.Desc_z37, "Dia5Ejer_1_12");
        wordsList.add(ejercicio);
        ejercicio = new Word("Mg-fZKe2OuA", R.string.z40, R.string.musculo_1, Gifs.z40, R.string.Desc_z40, "Dia5Ejer_1_13");
        wordsList.add(ejercicio);
        ejercicio = new Word("ZCYXlIwMCVw", R.string.z50, R.string.musculo_1, Gifs.z50, R.string.Desc_z50, "Dia5Ejer_1_14");
        wordsList.add(ejercicio);
        ejercicio = new Word("yadSyxuu0DA", R.string.z55, R.string.musculo_1, Gifs.z55, R.string.Desc_z55, "Dia5Ejer_1_15");
        wordsList.add(ejercicio);
        ejercicio = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_1, Gifs.z56, R.string.Desc_z56, "Dia5Ejer_1_16");
        wordsList.add(ejercicio);
        ejercicio = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_1, Gifs.z59, R.string.Desc_z59, "Dia5Ejer_1_17");
        wordsList.add(ejercicio);
        ejercicio = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_1, Gifs.z75, R.string.Desc_z75, "Dia5Ejer_1_18");
        wordsList.add(ejercicio);
        ejercicio = new Word("ua4CCDebjy0", R.string.z80, R.string.musculo_1, Gifs.z80, R.string.Desc_z80, "Dia5Ejer_1_19");
        wordsList.add(ejercicio);
        ejercicio = new Word("rOk4p4_Rjdc", R.string.z88, R.string.musculo_1, Gifs.z88, R.string.Desc_z88, "Dia5Ejer_1_20");
        wordsList.add(ejercicio);
        ejercicio = new Word("io7QFa_4zgk", R.string.z89, R.string.musculo_1, Gifs.z89, R.string.Desc_z89, "Dia5Ejer_1_21");
        wordsList.add(ejercicio);
        ejercicio = new Word("z53Hkzkpvic", R.string.z91, R.string.musculo_1, Gifs.z91, R.string.Desc_z91, "Dia5Ejer_1_22");
        wordsList.add(ejercicio);
        // The last entry, at index 23, which brings the list to 24 items.
        ejercicio = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_1, Gifs.z105, R.string.Desc_z105, "Dia5Ejer_1_23");
        wordsList.add(ejercicio);
    }
}
