/*
 * Shows a one-column list of exercise entries, passes the tapped entry to a detail activity
 * through a preferences file, and shows an adaptive banner ad unless a subscription flag is
 * stored. onCreateView inflates the layout, sets up the Mobile Ads SDK, sets the ad container's
 * visibility, and posts loadBanner so it runs after the container is laid out. It then attaches an
 * adapter to wordsList and fills the list with prepareWordsList. itemClicked copies the chosen
 * entry's fields into the "spWords" file with a synchronous commit before starting WordActivity.
 * The pause, resume and destroy callbacks forward to the ad view whenever one exists.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia4;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia4.adapter.RecyclerAdapter7;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the adapter's click listener in onCreateView, so list taps arrive in
 * itemClicked.
 */
public class MiRutina1Frag7 extends Fragment implements RecyclerAdapter7 .ClickListener {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * Built in onCreateView over wordsList, so adapter positions and list indexes refer to the
     * same entries.
     */
    RecyclerAdapter7  mRecyclerAdapter;
    private Context mContext;
    private RecyclerView mRecyclerView;

    /**
     * Filled once by prepareWordsList; itemClicked reads it by position.
     */
    private List<Word> wordsList;

    /**
     * Points at the "spWords" file, set in onCreateView; itemClicked writes the selected entry
     * here, not into PREF_FILE.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Null until loadBanner first runs; the lifecycle callbacks check for null because they can
     * run before the posted load.
     */
    private AdView adView;
    private FrameLayout adContainerView;


    /**
     * Stores the subscription flags; kept separate from the "spWords" selection file.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; getContext() is null when the fragment is detached, so call
     * this only while attached.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens a new editor on the same file.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }


    /**
     * Returns false for a key that was never stored, so ads stay visible by default.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }

    /**
     * commit() writes to disk synchronously and blocks until done.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value){
        getPreferenceEditObject().putBoolean(item, value).commit();
    }


    /**
     * Order matters: the ad load is only posted here, and it runs after layout; the list is filled
     * after the adapter is attached.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View v= layoutInflater.inflate(R.layout.activity_ejercicio_mirutina, viewGroup, false);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so the banner load does not wait for initialization to
        // finish.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        //FOR TEST DEVICES ID
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList(
                        "ABCDEF012345"))
                .build());

        // The container must be looked up before the subscription check and the posted load,
        // because both use it.
        adContainerView = v.findViewById(R.id.ad_view_container);

        // A stored true under the monthly subscription key hides the ad area; a missing or false
        // value shows it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() { loadBanner();  }
                });

        // The activity's preferences, mode 0 (private), read by name; itemClicked relies on this
        // being set first.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", 0);


        wordsList = new ArrayList<>();

        mRecyclerView = v.findViewById(R.id.reciclador);
        // The adapter starts with the empty list object; entries are added to that same object by
        // prepareWordsList below.
        mRecyclerAdapter = new RecyclerAdapter7 (getContext(), wordsList);


        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 gives a single column, one entry per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));

        mRecyclerView.setAdapter(mRecyclerAdapter);


        // Runs after setAdapter, still inside onCreateView; calling it again would append a second
        // copy of every entry.
        prepareWordsList();

        return v;


    }


    @Override
    public void itemClicked(View view, int position) {

        // position comes from the adapter, which was built over this list, so it indexes wordsList
        // directly.
        Word word = wordsList.get(position);
        int wordId = word.getWord();
        int partOfSpeech = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();


        // Keys "word", "pos", "gif", "texto", "editText" and "video" overwrite the previous
        // selection; commit finishes before the activity starts, so the values are on disk by
        // then.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordId);
        mEditor.putInt("pos", partOfSpeech);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        mEditor.commit();

        // The Intent carries no extras; the selection travels only through the "spWords" file.
        startActivity(new Intent(getContext(), WordActivity.class));
    }


    /**
     * Appends 42 entries in display order: 17 with "trx" resources, then 25 with "z" resources.
     * Each entry shares the same R.string.musculo_13 argument. The trx entries pass their name
     * resource twice, while the z entries pass a separate Desc_ resource. The last argument's
     * suffix runs 7_1 through 7_17, then 7_23 through 7_47.
     */
    private void prepareWordsList() {

        Word word=new Word("S8EtXsz4uhk", R.string.trx_02,R.string.musculo_13, Gifs.trx_02, R.string.trx_02,"Dia4Ejer_7_1");
        wordsList.add(word);

        word=new Word("71elshiqis0", R.string.trx_03,R.string.musculo_13, Gifs.trx_03, R.string.trx_03,"Dia4Ejer_7_2");
        wordsList.add(word);

        word=new Word("YydaGr2-88o", R.string.trx_04,R.string.musculo_13, Gifs.trx_04, R.string.trx_04,"Dia4Ejer_7_3");
        wordsList.add(word);

        word=new Word("Le_HtGd7_SU", R.string.trx_05,R.string.musculo_13, Gifs.trx_05, R.string.trx_05,"Dia4Ejer_7_4");
        wordsList.add(word);

        word=new Word("k7OD8v9VTC8", R.string.trx_06,R.string.musculo_13, Gifs.trx_06, R.string.trx_06,"Dia4Ejer_7_5");
        wordsList.add(word);

        word=new Word("s-ImSgX1Fl4", R.string.trx_07,R.string.musculo_13, Gifs.trx_07, R.string.trx_07,"Dia4Ejer_7_6");
        wordsList.add(word);


        word=new Word("0ClPx1LCoBg", R.string.trx_12,R.string.musculo_13, Gifs.trx_12, R.string.trx_12,"Dia4Ejer_7_7");
        wordsList.add(word);

        word=new Word("q9oUsnOHtME", R.string.trx_13,R.string.musculo_13, Gifs.trx_13, R.string.trx_13,"Dia4Ejer_7_8");
        wordsList.add(word);

        word=new Word("fb1c0VB7pAc", R.string.trx_14,R.string.musculo_13, Gifs.trx_14, R.string.trx_14,"Dia4Ejer_7_9");
        wordsList.add(word);

        word=new Word("1vX7DHlMyOo", R.string.trx_15,R.string.musculo_13, Gifs.trx_15, R.string.trx_15,"Dia4Ejer_7_10");
        wordsList.add(word);

        word=new Word("1KuN8DEI60E", R.string.trx_16,R.string.musculo_13, Gifs.trx_16, R.string.trx_16,"Dia4Ejer_7_11");
        wordsList.add(word);

        word=new Word("bbwHnc35guY", R.string.trx_17,R.string.musculo_13, Gifs.trx_17, R.string.trx_17,"Dia4Ejer_7_12");
        wordsList.add(word);

        word=new Word("wh105gSfmVI", R.string.trx_18,R.string.musculo_13, Gifs.trx_18, R.string.trx_18,"Dia4Ejer_7_13");
        wordsList.add(word);

        word=new Word("IOi_UpRf5a4", R.string.trx_19,R.string.musculo_13, Gifs.trx_19, R.string.trx_19,"Dia4Ejer_7_14");
        wordsList.add(word);

        word=new Word("llKOsz8iqDg", R.string.trx_22,R.string.musculo_13, Gifs.trx_22, R.string.trx_22,"Dia4Ejer_7_15");
        wordsList.add(word);

        word=new Word("jgL64QfouPQ", R.string.trx_23,R.string.musculo_13, Gifs.trx_23, R.string.trx_23,"Dia4Ejer_7_16");
        wordsList.add(word);

        word=new Word("PpHk_idgmws", R.string.trx_24,R.string.musculo_13, Gifs.trx_24, R.string.trx_24,"Dia4Ejer_7_17");
        wordsList.add(word);


        // From here on, the fifth argument is a Desc_ resource instead of repeating the name
        // resource.
        word=new Word("sNKyT22Drak", R.string.z02,R.string.musculo_13, Gifs.z02, R.string.Desc_z02, "Dia4Ejer_7_23");
        wordsList.add(word);

        word=new Word("x08sjIS7Q-Y", R.string.z03,R.string.musculo_13, Gifs.z03, R.string.Desc_z03, "Dia4Ejer_7_24");
        wordsList.add(word);


        word=new Word("OzBfHyk3uvc", R.string.z08,R.string.musculo_13, Gifs.z08, R.string.Desc_z08, "Dia4Ejer_7_25");
        wordsList.add(word);

        word=new Word("FgA3zq0ygXE", R.string.z11,R.string.musculo_13, Gifs.z11, R.string.Desc_z11, "Dia4Ejer_7_26");
        wordsList.add(word);

        word=new Word("SzlE8B9SV6U", R.string.z15,R.string.musculo_13, Gifs.z15, R.string.Desc_z15, "Dia4Ejer_7_27");
        wordsList.add(word);

        word=new Word("2lynchmmi9k", R.string.z18,R.string.musculo_13, Gifs.z18, R.string.Desc_z18, "Dia4Ejer_7_28");
        wordsList.add(word);

        word=new Word("8DfxDglAL5Y", R.string.z22,R.string.musculo_13, Gifs.z22, R.string.Desc_z22, "Dia4Ejer_7_29");
        wordsList.add(word);

        word=new Word("hovRGLJPQtU", R.string.z23,R.string.musculo_13, Gifs.z23, R.string.Desc_z23, "Dia4Ejer_7_30");
        wordsList.add(word);

        word=new Word("RpBphrBnkzM", R.string.z28,R.string.musculo_13, Gifs.z28, R.string.Desc_z28, "Dia4Ejer_7_31");
        wordsList.add(word);

        word=new Word("3HQdnyGzHEU", R.string.z34,R.string.musculo_13, Gifs.z34, R.string.Desc_z34, "Dia4Ejer_7_32");
        wordsList.add(word);

        word=new Word("rOmAC7jScvU", R.string.z37,R.string.musculo_13, Gifs.z37, R.string.Desc_z37, "Dia4Ejer_7_33");
        wordsList.add(word);

        word=new Word("Mg-fZKe2OuA", R.string.z40,R.string.musculo_13, Gifs.z40, R.string.Desc_z40, "Dia4Ejer_7_34");
        wordsList.add(word);

        word=new Word("P7nsub4t6AE", R.string.z49,R.string.musculo_13, Gifs.z49, R.string.Desc_z49, "Dia4Ejer_7_35");
        wordsList.add(word);

        word=new Word("ZCYXlIwMCVw", R.string.z50,R.string.musculo_13, Gifs.z50, R.string.Desc_z50, "Dia4Ejer_7_36");
        wordsList.add(word);

        word=new Word("8ZT4m47m0bU", R.string.z54,R.string.musculo_13, Gifs.z54, R.string.Desc_z54, "Dia4Ejer_7_37");
        wordsList.add(word);

        word=new Word("yadSyxuu0DA", R.string.z55,R.string.musculo_13, Gifs.z55, R.string.Desc_z55, "Dia4Ejer_7_38");
        wordsList.add(word);

        word=new Word("PefclAK8zFk", R.string.z56,R.string.musculo_13, Gifs.z56, R.string.Desc_z56, "Dia4Ejer_7_39");
        wordsList.add(word);

        word=new Word("diViHOkOZyg", R.string.z59,R.string.musculo_13, Gifs.z59, R.string.Desc_z59, "Dia4Ejer_7_40");
        wordsList.add(word);

        word=new Word("sFNgGBd9M7w", R.string.z75,R.string.musculo_13, Gifs.z75, R.string.Desc_z75, "Dia4Ejer_7_41");
        wordsList.add(word);

        word=new Word("ua4CCDebjy0", R.string.z80,R.string.musculo_13, Gifs.z80, R.string.Desc_z80, "Dia4Ejer_7_42");
        wordsList.add(word);

        word=new Word("rOk4p4_Rjdc", R.string.z88,R.string.musculo_13, Gifs.z88, R.string.Desc_z88, "Dia4Ejer_7_43");
        wordsList.add(word);

        word=new Word("io7QFa_4zgk", R.string.z89,R.string.musculo_13, Gifs.z89, R.string.Desc_z89, "Dia4Ejer_7_44");
        wordsList.add(word);

        word=new Word("z53Hkzkpvic", R.string.z91,R.string.musculo_13, Gifs.z91, R.string.Desc_z91, "Dia4Ejer_7_45");
        wordsList.add(word);

        word=new Word("zZxMxLtjVgI", R.string.z101,R.string.musculo_13, Gifs.z101, R.string.Desc_z101, "Dia4Ejer_7_46");
        wordsList.add(word);

        word=new Word("Yas0kF33MVE", R.string.z105,R.string.musculo_13, Gifs.z105, R.string.Desc_z105, "Dia4Ejer_7_47");
        wordsList.add(word);

    }

    @Override
    public void onPause() {
        // Pauses the ad before the fragment's own pause.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the ad only after the fragment has resumed.
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    public void onDestroy() {
        // Releases the ad view's resources; the field keeps the destroyed reference.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    /**
     * Destroys any earlier AdView and clears the container, so only one banner stays attached. The
     * unit ID and size are set before loadAd, because the request needs both. The load is posted
     * in both visibility cases, so it still runs when the container is GONE.
     */
    private void loadBanner() {

        if (adView != null)
            adView.destroy();
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Computed after the view is added, but it reads the container's width, not the new
        // AdView's.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Screen metrics supply the density and the fallback width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width is in pixels; a GONE or not-yet-laid-out container gives 0.
        float adWidthPixels = adContainerView.getWidth();

        // Fall back to the screen width if the container has not been laid out yet.
        if (adWidthPixels == 0) {
            // For example, a 0-width container on a 1080 px wide screen uses 1080 px.
            adWidthPixels = outMetrics.widthPixels;

        }

        // Pixels are converted to dp and the cast truncates: 1080 px at density 2.625 gives
        // 411.43, stored as 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }




}
