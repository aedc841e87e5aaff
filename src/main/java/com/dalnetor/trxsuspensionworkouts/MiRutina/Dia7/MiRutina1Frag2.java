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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.adapter.RecyclerAdapter2;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag2 extends Fragment implements RecyclerAdapter2.ClickListener {
    private Context mContext;
    RecyclerAdapter2 mRecyclerAdapter;
    private List<Word> wordsList;
    private RecyclerView mRecyclerView;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private static final String TAG = "MyActivity";

    // ***********************************
    private FrameLayout adContainerView;
    private AdView adView;
    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    //--------------------------------------------------------------------------------------------------------
    //para guardar dato
    public static final String PREF_FILE = "MyPrfTRX";

    // para guardar and recuperar configuracion
    private SharedPreferences getPreferenceObject() {
        // Mode 0 equals Context.MODE_PRIVATE. getContext() is null once the fragment is detached,
        // so these helpers need an attached fragment.
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =  getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
        return pref.edit();
    }

    //for getting is product purchased or not from preference
    public boolean getSubscribeItemValueFromPref(String productId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(productId, false);
    }

    //for saving is product purchased or not in preference
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        editor.putBoolean(productId, value).commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Called on every onCreateView. The completion listener is empty, so banner loading does
        // not wait for initialization to finish.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(
                    InitializationStatus initializationStatus) {
            }
        });
        // Must be set before loadAd, which happens later in the posted Runnable.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = (FrameLayout)view. findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        //eliminar adds si esta comprado el producto



        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                 adContainerView.setVisibility(View.GONE);
        }
        else {adContainerView.setVisibility(View.VISIBLE);}

        // This runs in both branches above. For subscribers, the banner is still built inside the
        // GONE container, sized from the screen width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // Obtain a reference to the SharedPreferences file for this app
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);//Obtains an instance of the SharedPreferences class. The file for storing the values is called spWords.
        ////------------------------------------------------------------------------------------------

        wordsList = new ArrayList<>();
        //Obtain a reference to the recycler view
        mRecyclerView = (RecyclerView) view.findViewById(R.id.reciclador);

        //create an adapter and supply data to be displayed
        mRecyclerAdapter = new RecyclerAdapter2(getContext(), wordsList);
        //Set has fixed size for reciclerview
        mRecyclerView.setHasFixedSize(true);
        //Add item click listener for recycler adapter
        mRecyclerAdapter.setListener(this);
        //Add Item animator to recycler
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //layout manager
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        //associate the adapter with the recycler view
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // wordsList is recreated just above, so rebuilding the view does not duplicate entries.
        prepareWordsList();


        return view;
    }


    @Override
    public void itemClicked(View view, int position) {
        // Throws IndexOutOfBoundsException if the position is outside wordsList.
        Word currentWord = wordsList.get(position);//Returns the current word that is clicked
        int mWord = currentWord.getWord(); //gets the resId of the word
        int mPos = currentWord.getPartOfSpeech();
        String mGif = currentWord.getGif();
        int mTexto = currentWord.getTexto();
        String mEditText = currentWord.getEditText();
        String mVideo = currentWord.getVideo();

        // These six keys in "spWords" pass the chosen exercise to the next screen. commit()
        // completes before startActivity, so the values are already stored when it starts.
        mEditor = mSharedPreferences.edit();//Creates a SharedPreferences.Editor
        mEditor.putInt("word", mWord);
        mEditor.putInt("pos", mPos);
        mEditor.putString("gif", mGif);
        mEditor.putInt("texto", mTexto);
        mEditor.putString("editText", mEditText);
        mEditor.putString("video", mVideo);
        mEditor.commit();//commits changes.
        Intent i = new Intent(getContext(), WordActivity.class);//Sets Intent to WordActivity
        startActivity(i);//Launches intent.

    }

    // PREPAREWORD LIST
    private void prepareWordsList() {
        // Add order is the display order. itemClicked uses the clicked position as an index into
        // this list.
        Word word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.musculo_2,
                Gifs.trx_02,R.string.trx_02, "Dia7Ejer_2_1");
        wordsList.add(word);

        word = new Word( "k7OD8v9VTC8", R.string.trx_06, R.string.musculo_2,
                Gifs.trx_06,R.string.trx_06, "Dia7Ejer_2_2");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_2,
                Gifs.trx_12,R.string.trx_12,"Dia7Ejer_2_3");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_2,
                Gifs.trx_13,R.string.trx_13, "Dia7Ejer_2_4");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_2,
                Gifs.trx_14,R.string.trx_14, "Dia7Ejer_2_5");
        wordsList.add(word);

        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.musculo_2,
                Gifs.trx_22,R.string.trx_22, "Dia7Ejer_2_6");
        wordsList.add(word);

        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.musculo_2,
                Gifs.trx_24,R.string.trx_24, "Dia7Ejer_2_7");
        wordsList.add(word);

        word = new Word("2lynchmmi9k", R.string.z18, R.string.musculo_2,
                Gifs.z18,R.string.Desc_z18, "Dia7Ejer_2_12");
        wordsList.add(word);

        word = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_2,
                Gifs.z34,R.string.Desc_z34, "Dia7Ejer_2_13");
        wordsList.add(word);

        word = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_2,
                Gifs.z56,R.string.Desc_z56, "Dia7Ejer_2_14");
        wordsList.add(word);

        word = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_2,
                Gifs.z59,R.string.Desc_z59, "Dia7Ejer_2_15");
        wordsList.add(word);

        word = new Word("ZcEpO65_OdU", R.string.z86, R.string.musculo_2,
                Gifs.z86,R.string.Desc_z86, "Dia7Ejer_2_16");
        wordsList.add(word);

        word = new Word("v_vhmbfQRcE", R.string.z100, R.string.musculo_2,
                Gifs.z100,R.string.Desc_z100, "Dia7Ejer_2_17");
        wordsList.add(word);

        word = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_2,
                Gifs.z101,R.string.Desc_z101, "Dia7Ejer_2_18");
        wordsList.add(word);



    }
    //-----para cargar el add -------------
    /** Called when leaving the fragment. */
    @Override
    public void onPause() {
        // adView is only created once the posted loadBanner has run, so it can still be null
        // during early lifecycle calls.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the fragment. */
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
        // This is tied to the fragment's lifetime, not its view. When the view is recreated,
        // loadBanner destroys the previous adView before creating a new one.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs from the posted Runnable, so it can run after the fragment has detached.
     * requireContext() then throws IllegalStateException.
     */
    private void loadBanner() {
        // Destroy any banner left from a previous view before creating the ad view.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first, so that calling this again replaces the banner rather than
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size/width.
     */

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display  display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, which the adaptive banner API expects. For example, 1080 px at
        // density 2.75 gives 392 dp; the cast truncates 392.7 down.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
}
