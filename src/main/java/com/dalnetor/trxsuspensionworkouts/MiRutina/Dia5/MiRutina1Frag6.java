/*
 * Shows one fixed list of workout exercises in a single-column RecyclerView and, under it, an
 * adaptive AdMob banner. onCreateView wires the list, fills it through prepareWordsList and queues
 * loadBanner, which sizes the banner with getAdSize. A tap on a row reaches itemClicked, which
 * writes the chosen exercise's fields to the "spWords" preferences and then opens WordActivity.
 * The subscription flag is read from a separate preferences file, PREF_FILE, through the helper
 * methods.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.adapter.RecyclerAdapter6;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag6 extends Fragment implements RecyclerAdapter6.ClickListener{
    /**
     * Holds the rows in display order; itemClicked indexes it with the adapter's position, so its
     * order must match what the adapter shows.
     */
    private List<Word> wordsList;
    private RecyclerView mRecyclerView;
    RecyclerAdapter6 mRecyclerAdapter;
    /**
     * Opened in onCreateView; itemClicked relies on it, so taps can only be handled after the view
     * has been created.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private Context mContext;

    /**
     * Preferences file for subscription flags, kept apart from the "spWords" file that carries the
     * selected exercise.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * The current banner, or null until loadBanner first runs; the lifecycle methods check for
     * null before using it.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Opens the file through the application context, with mode 0 (private), so the same file is
     * reached whichever screen calls it.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so a user with no saved flag is treated as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItemKey) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subscribeItemKey, false);
    }

    public void saveSubscribeItemValueToPref(String subscribeItemKey, boolean newValue) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(subscribeItemKey, newValue);
        // commit writes synchronously, so the value is on disk when the method returns.
        editor.commit();
    }
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty; the banner request does not wait for initialization to
        // finish.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = view.findViewById(R.id.ad_view_container);

        // Only show ad to not subscribe users.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container's layout pass, so getAdSize can
        // usually read a real width instead of 0.
        adContainerView.post(new Runnable() {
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
        // A span count of 1 makes the grid a single column of rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Called after the adapter is attached, which fixes the row order.
        prepareWordsList();
        return view;
    }
    @Override
    public void itemClicked(View view, int position) {
        // An out-of-range position would throw here, since the list is indexed directly.
        Word word = wordsList.get(position);
        int wordId = word.getWord();
        int pos = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();


        // The Intent below carries no extras, so the chosen exercise reaches the next screen only
        // through these keys in "spWords", overwriting the previous selection.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordId);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit runs before startActivity, so the keys are written before the next screen starts.
        mEditor.commit();

        startActivity(new Intent(getContext() ,WordActivity.class));
    }
    private void prepareWordsList() {
        // Each entry is built from a string, several resource ids, a Gifs value and a final string
        // that differs per entry; the final strings run 6_1 to 6_9, then 6_15 to 6_26. The trx
        // entries pass the same string id twice, while the z entries pass a separate Desc_ id as
        // the fifth argument.
        Word aSquat = new Word("S8EtXsz4uhk" ,R.string.trx_02, R.string.musculo_7, Gifs.trx_02,R.string.trx_02, "Dia5Ejer_6_1");
        wordsList.add(aSquat);
        Word aiPh = new Word("71elshiqis0" ,R.string.trx_03, R.string.musculo_7, Gifs.trx_03,R.string.trx_03, "Dia5Ejer_6_2");
        wordsList.add(aiPh);
        Word Crushes = new Word("q9oUsnOHtME" ,R.string.trx_13, R.string.musculo_7, Gifs.trx_13,R.string.trx_13, "Dia5Ejer_6_3");
        wordsList.add(Crushes);
        Word Compresso = new Word("fb1c0VB7pAc" ,R.string.trx_14, R.string.musculo_7, Gifs.trx_14,R.string.trx_14, "Dia5Ejer_6_4");
        wordsList.add(Compresso);
        Word plank = new Word("1KuN8DEI60E" ,R.string.trx_16, R.string.musculo_7, Gifs.trx_16,R.string.trx_16, "Dia5Ejer_6_5");
        wordsList.add(plank);
        Word banc = new Word("bbwHnc35guY" ,R.string.trx_17, R.string.musculo_7, Gifs.trx_17,R.string.trx_17, "Dia5Ejer_6_6");
        wordsList.add(banc);
        Word piked = new Word("wh105gSfmVI" ,R.string.trx_18, R.string.musculo_7, Gifs.trx_18,R.string.trx_18, "Dia5Ejer_6_7");
        wordsList.add(piked);
        Word sanbag = new Word("llKOsz8iqDg" ,R.string.trx_22, R.string.musculo_7, Gifs.trx_22,R.string.trx_22, "Dia5Ejer_6_8");
        wordsList.add(sanbag);
        Word fallArms = new Word("PpHk_idgmws" ,R.string.trx_24, R.string.musculo_7, Gifs.trx_24,R.string.trx_24, "Dia5Ejer_6_9");
        wordsList.add(fallArms);
        Word Dia5_02 = new Word("sNKyT22Drak" ,R.string.z02, R.string.musculo_7, Gifs.z02,R.string.Desc_z02, "Dia5Ejer_6_15");
        wordsList.add(Dia5_02);
        Word Dia5_03 = new Word("x08sjIS7Q-Y" ,R.string.z03, R.string.musculo_7, Gifs.z03,R.string.Desc_z03, "Dia5Ejer_6_16");
        wordsList.add(Dia5_03);
        Word Dia5_08 = new Word("OzBfHyk3uvc" ,R.string.z08, R.string.musculo_7, Gifs.z08,R.string.Desc_z08, "Dia5Ejer_6_17");
        wordsList.add(Dia5_08);
        Word Dia5_15 = new Word("SzlE8B9SV6U" ,R.string.z15, R.string.musculo_7, Gifs.z15,R.string.Desc_z15, "Dia5Ejer_6_18");
        wordsList.add(Dia5_15);
        Word Dia5_22 = new Word("8DfxDglAL5Y" ,R.string.z22, R.string.musculo_7, Gifs.z22,R.string.Desc_z22, "Dia5Ejer_6_19");
        wordsList.add(Dia5_22);
        Word Dia5_34 = new Word("3HQdnyGzHEU" ,R.string.z34, R.string.musculo_7, Gifs.z34,R.string.Desc_z34, "Dia5Ejer_6_20");
        wordsList.add(Dia5_34);
        Word Dia5_88 = new Word("rOk4p4_Rjdc" ,R.string.z88, R.string.musculo_7, Gifs.z88,R.string.Desc_z88, "Dia5Ejer_6_21");
        wordsList.add(Dia5_88);
        Word Dia5_89 = new Word("io7QFa_4zgk" ,R.string.z89, R.string.musculo_7, Gifs.z89,R.string.Desc_z89, "Dia5Ejer_6_22");
        wordsList.add(Dia5_89);
        Word Dia5_91 = new Word("z53Hkzkpvic" ,R.string.z91, R.string.musculo_7, Gifs.z91,R.string.Desc_z91, "Dia5Ejer_6_23");
        wordsList.add(Dia5_91);
        Word Dia5_93 = new Word("Q2eWSg5oHZw" ,R.string.z93, R.string.musculo_7, Gifs.z93,R.string.Desc_z93, "Dia5Ejer_6_24");
        wordsList.add(Dia5_93);
        Word Dia5_101 = new Word("zZxMxLtjVgI" ,R.string.z101, R.string.musculo_7, Gifs.z101,R.string.Desc_z101, "Dia5Ejer_6_25");
        wordsList.add(Dia5_101);
        Word Dia5_105 = new Word("Yas0kF33MVE" ,R.string.z105, R.string.musculo_7, Gifs.z105,R.string.Desc_z105, "Dia5Ejer_6_26");
        wordsList.add(Dia5_105);

    }

    @Override
    public void onPause() {
        // Pauses the banner before the fragment itself pauses; it is null if loadBanner never ran.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner only after the fragment has resumed, the reverse of the order in
        // onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner's resources before the fragment is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    private void loadBanner() {
        // Destroys any earlier banner, so repeated calls never leave an old ad view alive.
        if (adView != null) {
            adView.destroy();
        }
        // Create a new ad view.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);

        // Empties the container so that it holds exactly one ad view at a time.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1080 px at density 2.75 gives 392.7, and the int cast truncates it to 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
}
