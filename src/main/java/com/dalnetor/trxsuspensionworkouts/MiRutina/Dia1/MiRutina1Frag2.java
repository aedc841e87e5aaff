/*
 * Shows a fixed list of fourteen exercise entries in a one-column RecyclerView, with an adaptive
 * banner ad in a container that is hidden when a stored subscription flag is true. onCreateView
 * sets up the ads SDK, the ad container and the list. The banner load is posted so it runs after
 * layout, and the AdView then follows the fragment's pause, resume and destroy callbacks. Tapping
 * an entry copies its fields into the "spWords" preferences and opens WordActivity, so the
 * preferences are the only channel between the two screens.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia1.Adapter.RecyclerAdapter2;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag2 extends Fragment implements RecyclerAdapter2.ClickListener  {
    private RecyclerView mRecyclerView;
    RecyclerAdapter2 mRecyclerAdapter;
    private List<Word> wordsList;
    private SharedPreferences.Editor mEditor;
    private SharedPreferences mSharedPreferences;
    private Context mContext;
    /**
     * Holds subscription flags and is a different file from the "spWords" file that carries the
     * selected exercise.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";

    //método para obtener el objeto de preferencia
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. getContext() is only non-null while the fragment is
        // attached, so callers must run between attach and detach.
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    //método para obtener el objeto de preferencia editar
    private SharedPreferences.Editor getPreferenceEditObject() {
        // Each call builds a fresh editor, so every save gets its own edit session.
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    //método para obtener el valor del artículo de suscripción del objeto pref
    public boolean getSubscribeItemValueFromPref(String str) {
        // A key that was never stored reads as false, so a device with no saved flag is treated as
        // not subscribed.
        return getPreferenceObject().getBoolean(str, false);
    }

    //método para guardar el valor del artículo de suscripción en el objeto de preferencia
    public void saveSubscribeItemValueToPref(String str, boolean z) {
        // commit() writes synchronously and returns a success flag, which is ignored here.
        getPreferenceEditObject().putBoolean(str, z).commit();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty and nothing waits for it, so the banner request may be
        // built before initialization finishes.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });
        /**
         * Agregue identificadores de dispositivos de prueba al objeto requestConfiguration.
         */
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The configuration is set here, before the posted loadBanner builds any AdRequest, so
        // that request already carries the test device list.
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = view.findViewById(R.id.ad_view_container);
        // The flag is read once per view creation, so a change in subscription only shows the next
        // time the view is created.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }


        // El banner se carga después de que el contenedor tenga su ancho.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // If the container was set to GONE it never gets a width, and getAdSize then falls
                // back to the full screen width.
                loadBanner();
            }
        });

        // getActivity() must be non-null here; the file is private to the app and is written on
        // every tap.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);
        wordsList = new ArrayList<>();


        mRecyclerView = view.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter2(getContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A span count of 1 makes the grid a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();

        return view;

    }

    @Override
    public void itemClicked(View view, int position) {

        // A position outside 0 to 13 would throw IndexOutOfBoundsException, so the adapter must
        // report positions from this same list.
        Word word = wordsList.get(position);

        int wordRes = word.getWord();
        int posSpeech = word.getPartOfSpeech();
        String gifResource = word.getGif();
        int txtResource = word.getTexto();
        String editText = word.getEditText();
        String videoResource = word.getVideo();

        // The keys "word", "pos", "gif", "texto", "editText" and "video" are the contract with
        // whatever reads "spWords". Renaming one here breaks that reader without any error at
        // compile time.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordRes);
        mEditor.putInt("pos", posSpeech);
        mEditor.putString("gif", gifResource);
        mEditor.putInt("texto", txtResource);
        mEditor.putString("editText", editText);
        mEditor.putString("video", videoResource);
        // commit() finishes writing before startActivity runs, so the next screen reads this
        // exercise and not the previous one.
        mEditor.commit();

        // No intent extras are set; the selection travels only through the preferences written
        // above.
        startActivity(new Intent(getContext(), WordActivity.class));

    }

    /**
     * Add some words to RecyclerView's dataset.
     */
    private void prepareWordsList() {

        // Add order sets both the display order and the positions that itemClicked resolves. Every
        // entry passes R.string.musculo_2 as its third argument and a distinct key string as its
        // last.
        Word word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.musculo_2, Gifs.trx_02, R.string.trx_02, "Dia1Ejer_2_1");
        wordsList.add(word);

        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_2, Gifs.trx_06, R.string.trx_06, "Dia1Ejer_2_2");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_2, Gifs.trx_12, R.string.trx_12, "Dia1Ejer_2_3");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_2,  Gifs.trx_13, R.string.trx_13, "Dia1Ejer_2_4");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_2,  Gifs.trx_14, R.string.trx_14, "Dia1Ejer_2_5");
        wordsList.add(word);

        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.musculo_2,  Gifs.trx_22, R.string.trx_22, "Dia1Ejer_2_6");
        wordsList.add(word);

        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.musculo_2,  Gifs.trx_24, R.string.trx_24, "Dia1Ejer_2_7");
        wordsList.add(word);

        // From here on the fifth argument is a separate Desc_ string, while the trx entries above
        // pass the same resource twice.
        word = new Word("2lynchmmi9k", R.string.z18, R.string.musculo_2, Gifs.z18, R.string.Desc_z18, "Dia1Ejer_2_12");
        wordsList.add(word);

        word = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_2, Gifs.z34, R.string.Desc_z34, "Dia1Ejer_2_13");
        wordsList.add(word);

        word = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_2, Gifs.z56, R.string.Desc_z56, "Dia1Ejer_2_14");
        wordsList.add(word);

        word = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_2, Gifs.z59, R.string.Desc_z59, "Dia1Ejer_2_15");
        wordsList.add(word);

        word = new Word("ZcEpO65_OdU", R.string.z86, R.string.musculo_2, Gifs.z86, R.string.Desc_z86, "Dia1Ejer_2_16");
        wordsList.add(word);

        word = new Word("v_vhmbfQRcE", R.string.z100, R.string.musculo_2, Gifs.z100, R.string.Desc_z100, "Dia1Ejer_2_17");
        wordsList.add(word);

        word = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_2, Gifs.z101, R.string.Desc_z101, "Dia1Ejer_2_18");
        wordsList.add(word);

    }

    /** Se llama cuando el fragmento va a ser pausado. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so an early pause skips the ad.
        if (adView != null) {
            adView.pause();
        }
        // The ad is paused before the fragment's own pause handling runs.
        super.onPause();
    }

    /** Se llama cuando se reanuda el fragmento. */
    @Override
    public void onResume() {
        super.onResume();
        // This mirrors onPause: the fragment resumes first, then the ad.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Se llama antes de la destrucción del fragmento. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Releases the AdView's resources; the reference itself is not cleared.
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Cargar el banner en su contenedor. */
    private void loadBanner() {
        // Cree una nueva instancia de la vista de anuncio.
        if (adView != null) {
            // Any earlier AdView is destroyed before it is replaced, so a repeated call does not
            // leave an old one running.
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing first leaves the container holding only the new AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size has to be on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        // Establezca el tamaño de banner adaptable en la vista de anuncio y luego cargue un anuncio.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        // The metrics give density and screen width, which are used both for the fallback and for
        // the px to dp conversion.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // The width is 0 when the container has not been laid out or is GONE; then the full screen
        // width in pixels is used, for example 1080.
        if (adWidthPixels == 0){
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts the container's pixel width to dp, the unit the adaptive size expects: 1080 px
        // at density 2.75 gives 392 dp, with the fraction dropped.
        int adWidth = (int) (adWidthPixels / density);

        // Here, an anchored adaptive size is used.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
}
