package com.dalnetor.trxsuspensionworkouts.EjerNoEqp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.adapter.RecyclerAdapter;
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.model.Word;
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Ejer8Act extends AppCompatActivity implements RecyclerAdapter.ClickListener {

    /**
     * Preference file that holds the subscription flags, keyed by the SubsActivity id constants.
     * It is separate from the "spWords" file used for the hand-off to WordActivity.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private InterstitialAd mInterstitialAd;

    private Context mContext;

    private List<Word> wordsList;

    private RecyclerView mRecyclerView;
    RecyclerAdapter mRecyclerAdapter;

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private Toolbar mToolBar;

    private FrameLayout adContainerView;
    private AdView adView;

    private ArrayList<Pair> piecesAndButtons = new ArrayList<>();

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";//bnnr eje no eq
    private static final String TAG = "MyActivity";

    /**
     * Mode 0 is MODE_PRIVATE. The application context is used so the returned preferences hold no
     * reference to this activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so a user with no recorded subscription is
     * treated as unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously on the calling thread, so a read right after this call returns
     * the new value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ejercicio_gym);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty. The banner and interstitial requests below do not wait
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // From this call on, ad requests from the listed device id receive test ads. The setting
        // applies to the whole SDK, not just this screen.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);

        // Visibility is decided once, at creation. A subscription stored while this screen is open
        // is not reflected until the activity is recreated.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Request a new interstitial ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous. mInterstitialAd stays null until onAdLoaded fires, so a tap
        // before then shows no interstitial.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the reference on failure makes mostrarAnuncioInt skip the show
                        // call instead of using a stale ad.
                        mInterstitialAd = null;
                    }
                });

        // Setup shared preferences
        mSharedPreferences = getSharedPreferences("spWords", Context.MODE_PRIVATE);

        // Setup toolbar
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar before getSupportActionBar() can return
        // it for the up button and title.
        setSupportActionBar(mToolBar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        // Show the up or "home" button
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.musculo_14);

        // Setup list
        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        // The adapter keeps the same list instance that prepareWordsList fills. It gets the
        // application context rather than the activity.
        mRecyclerAdapter = new RecyclerAdapter(getApplicationContext(), wordsList);
        // The RecyclerView's own size does not depend on adapter contents, which lets it skip
        // relayout of itself when items change.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(Ejer8Act.this);

        // Set item animator to DefaultAnimator
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Set LayoutManager
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Set RecyclerAdapter
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // The list is filled after the adapter is attached but still inside onCreate, before the
        // first layout pass, so no notify call is needed. Items added after the grid has drawn
        // would need the adapter to be notified.
        prepareWordsList();

    }

    /**
     * Shows the interstitial only when the monthly flag is not set and an ad has finished loading.
     * Otherwise it does nothing.
     */
    private void mostrarAnuncioInt(){
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            //ya compro no mostrar anuncio int
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
                mInterstitialAd = null;
                InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
            }
        }
    }

    @Override
    public void itemClicked(View view, int position) {
        // position is an index into wordsList, so it matches the insertion order in
        // prepareWordsList. Reordering that list changes which entry every grid cell opens.
        Word word = wordsList.get(position);

        int wordRes = word.getWord();
        int posRes = word.getPartOfSpeech();
        String gifRes = word.getGif();
        int textRes = word.getTexto();
        String videoRes = word.getVideo();

        // The keys "word", "pos", "gif", "texto" and "video" in the "spWords" file carry the
        // tapped entry to WordActivity. Renaming a key here breaks whatever reads that file.
        // commit() writes synchronously, so the values are on disk before the next screen is
        // launched.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordRes);
        mEditor.putInt("pos", posRes);
        mEditor.putString("gif", gifRes);
        mEditor.putInt("texto", textRes);
        mEditor.putString("video", videoRes);

        mEditor.commit();

        // The next screen is requested first. The interstitial is attempted afterwards, only for
        // users without the monthly flag.
        Intent intent = new Intent(getApplication(), WordActivity.class);
        startActivity(intent);

        // Only monthlyId decides whether an interstitial is attempted. The biyearly and yearly
        // flags do not change the outcome here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                }
            }
        } else {
            mostrarAnuncioInt();
        }
    }

    /**
     * Builds the fixed catalogue of 106 entries (z01 to z106). In the two-column grid that makes
     * 53 rows. Insertion order is display order and is the index used by itemClicked. Arguments
     * follow the Word constructor's order, with the same title resource passed twice.
     */
    private void prepareWordsList() {
        Word word = new Word("qcRAk5ydfu0", R.string.z01, R.string.z01, Gifs.z01, R.string.Desc_z01);//Elevación de pantorrillas a una pierna
        wordsList.add(word);
        word = new Word("sNKyT22Drak", R.string.z02, R.string.z02, Gifs.z02, R.string.Desc_z02);//Elevación de pantorrillas sentado
        wordsList.add(word);
        word = new Word("x08sjIS7Q-Y", R.string.z03, R.string.z03, Gifs.z03, R.string.Desc_z03);//Elevación de pantorrillas con contrapeso
        wordsList.add(word);
        word = new Word("Y7G1Vp_f314", R.string.z04, R.string.z04, Gifs.z04, R.string.Desc_z04);//Elevación de pantorrillas en prensa de piernas
        wordsList.add(word);
        word = new Word("nRtDrd__ibI", R.string.z05, R.string.z05, Gifs.z05, R.string.Desc_z05);//Estocadas
        wordsList.add(word);
        word = new Word("setxD5B4_Sk", R.string.z06, R.string.z06, Gifs.z06, R.string.Desc_z06);//Sentadillas con salto
        wordsList.add(word);
        word = new Word("HPfyY8XATxo", R.string.z07, R.string.z07, Gifs.z07, R.string.Desc_z07);//Sentadilla alta con salto en caja
        wordsList.add(word);
        word = new Word("OzBfHyk3uvc", R.string.z08, R.string.z08, Gifs.z08, R.string.Desc_z08);//Sentadilla alta con salto en caja
        wordsList.add(word);
        word = new Word("L-LGD9r77wg", R.string.z09, R.string.z09, Gifs.z09, R.string.Desc_z09);//Jalón de los isquiotibiales
        wordsList.add(word);
        word = new Word("dCf5YExPDwE", R.string.z10, R.string.z10, Gifs.z10, R.string.Desc_z10);//Curl de piernas tumbado
        wordsList.add(word);
        word = new Word("FgA3zq0ygXE", R.string.z11, R.string.z11, Gifs.z11, R.string.Desc_z11);//Curl de piernas en una superficie estable
        wordsList.add(word);
        word = new Word("voRLqCVuFsA", R.string.z12, R.string.z12, Gifs.z12, R.string.Desc_z12);//Peso muerto a una pierna manteniendo las rodillas bloqueadas
        wordsList.add(word);
        word = new Word("GdptS7IsEnQ", R.string.z13, R.string.z13, Gifs.z13, R.string.Desc_z13);//Flexiones con sujeción mediante las correas para todo el cuerpo
        wordsList.add(word);
        word = new Word("mb20Un3wPSY", R.string.z14, R.string.z14, Gifs.z14, R.string.Desc_z14);//Extensiones de tríceps (variación 1)
        wordsList.add(word);
        word = new Word("SzlE8B9SV6U", R.string.z15, R.string.z15, Gifs.z15, R.string.Desc_z15);//Extensiones de tríceps (variación 2)
        wordsList.add(word);
        word = new Word("Nevs3w-r_bs", R.string.z16, R.string.z16, Gifs.z16, R.string.Desc_z16);//Curl de bíceps completo
        wordsList.add(word);
        word = new Word("mDIeogZ8SYQ", R.string.z17, R.string.z17, Gifs.z17, R.string.Desc_z17);//Curl de bíceps (variación 1)
        wordsList.add(word);
        word = new Word("2lynchmmi9k", R.string.z18, R.string.z18, Gifs.z18, R.string.Desc_z18);//Abdominales basculantes realizados con giros
        wordsList.add(word);
        word = new Word("huQF5U68EGE", R.string.z19, R.string.z19, Gifs.z19, R.string.Desc_z19);//Trabajo abdominal frontal con rodillas elevadas
        wordsList.add(word);
        word = new Word("cGd6TOb4q1I", R.string.z20, R.string.z20, Gifs.z20, R.string.Desc_z20);//Ejercicio RIP
        wordsList.add(word);
        word = new Word("MXCiTkb6AOU", R.string.z21, R.string.z21, Gifs.z21, R.string.Desc_z21);//Aproximación con personal trainer
        wordsList.add(word);
        word = new Word("8DfxDglAL5Y", R.string.z22, R.string.z22, Gifs.z22, R.string.Desc_z22);//Press militar
        wordsList.add(word);
        word = new Word("hovRGLJPQtU", R.string.z23, R.string.z23, Gifs.z23, R.string.Desc_z23);//Press militar
        wordsList.add(word);
        word = new Word("Dimhm8K_8T0", R.string.z24, R.string.z24, Gifs.z24, R.string.Desc_z24);//Remos altos
        wordsList.add(word);
        word = new Word("5aByLdI89G0", R.string.z25, R.string.z25, Gifs.z25, R.string.Desc_z25);//Press en banco plano
        wordsList.add(word);
        word = new Word("G0eYxz1su6s", R.string.z26, R.string.z26, Gifs.z26, R.string.Desc_z26);//Press en banco declinado
        wordsList.add(word);
        word = new Word("kR7dpUDUtXc", R.string.z27, R.string.z27, Gifs.z27, R.string.Desc_z27);//Ejercicio de suspensión para el pecho
        wordsList.add(word);
        word = new Word("RpBphrBnkzM", R.string.z28, R.string.z28, Gifs.z28, R.string.Desc_z28);//Braceos de billie jean
        wordsList.add(word);
        word = new Word("YQVcMTwQ0Jw", R.string.z29, R.string.z29, Gifs.z29, R.string.Desc_z29);//Braceos de zona baja en pendulación
        wordsList.add(word);
        word = new Word("uFcrpTqOOzQ", R.string.z30, R.string.z30, Gifs.z30, R.string.Desc_z30);//Isométricos de hombro recto
        wordsList.add(word);
        word = new Word("DXePV3AtvkU", R.string.z31, R.string.z31, Gifs.z31, R.string.Desc_z31);//Isométricos de hombro oblicuo
        wordsList.add(word);
        word = new Word("PCZJbQdYpsI", R.string.z32, R.string.z32, Gifs.z32, R.string.Desc_z32);//Mountain climbers
        wordsList.add(word);
        word = new Word("R4repvKqAmw", R.string.z33, R.string.z33, Gifs.z33, R.string.Desc_z33);//Mountain Climbers Elevados
        wordsList.add(word);
        word = new Word("3HQdnyGzHEU", R.string.z34, R.string.z34, Gifs.z34, R.string.Desc_z34);//Press con variación unilateral
        wordsList.add(word);
        word = new Word("BOc-AiqYbpA", R.string.z35, R.string.z35, Gifs.z35, R.string.Desc_z35);//Press con variación alternada
        wordsList.add(word);
        word = new Word("eeswH9_hBGk", R.string.z36, R.string.z36, Gifs.z36, R.string.Desc_z36);//Jalón al pecho 1
        wordsList.add(word);
        word = new Word("rOmAC7jScvU", R.string.z37, R.string.z37, Gifs.z37, R.string.Desc_z37);//Jalón al pecho 2
        wordsList.add(word);
        word = new Word("8XToAM3I8YE", R.string.z38, R.string.z38, Gifs.z38, R.string.Desc_z38);//Remo de pie hasta el abdomen
        wordsList.add(word);
        word = new Word("GzjEFH4ioqY", R.string.z39, R.string.z39, Gifs.z39, R.string.Desc_z39);//Remo de pie hasta el abdomen alternado
        wordsList.add(word);
        word = new Word("Mg-fZKe2OuA", R.string.z40, R.string.z40, Gifs.z40, R.string.Desc_z40);//Remo hasta el abdomen (cuerpo completo)
        wordsList.add(word);
        word = new Word("dfI5p6mjDFo", R.string.z41, R.string.z41, Gifs.z41, R.string.Desc_z41);//Remo con curl de bíceps
        wordsList.add(word);
        word = new Word("KM56YRZ-RJ8", R.string.z42, R.string.z42, Gifs.z42, R.string.Desc_z42);//Jalón al pecho
        wordsList.add(word);
        word = new Word("4h8Kr1iYGqs", R.string.z43, R.string.z43, Gifs.z43, R.string.Desc_z43);//Flexiones con sujeción mediante las correas
        wordsList.add(word);
        word = new Word("47MsLuknI1w", R.string.z44, R.string.z44, Gifs.z44, R.string.Desc_z44);//Braceo de zona media
        wordsList.add(word);
        word = new Word("Gd_n6VHpwJQ", R.string.z45, R.string.z45, Gifs.z45, R.string.Desc_z45);//Braceo de los bíceps
        wordsList.add(word);
        word = new Word("udBYUk9Hyro", R.string.z46, R.string.z46, Gifs.z46, R.string.Desc_z46);//Ejercicio de las ranas
        wordsList.add(word);
        word = new Word("D7rwphgy1kY", R.string.z47, R.string.z47, Gifs.z47, R.string.Desc_z47);//Ejercicio de hacer rebotar una pelota de béisbol
        wordsList.add(word);
        word = new Word("8BLeDR1QCwc", R.string.z48, R.string.z48, Gifs.z48, R.string.Desc_z48);//Abdominales frontales con rodillas elevadas
        wordsList.add(word);
        word = new Word("P7nsub4t6AE", R.string.z49, R.string.z49, Gifs.z49, R.string.Desc_z49);//Salto y aterrizaje con rocas
        wordsList.add(word);
        word = new Word("ZCYXlIwMCVw", R.string.z50, R.string.z50, Gifs.z50, R.string.Desc_z50);//Foot Mashers
        wordsList.add(word);
        word = new Word("_GCwqq-gKc4", R.string.z51, R.string.z51, Gifs.z51, R.string.Desc_z51);//Remo estático con TRX Low Row
        wordsList.add(word);
        word = new Word("E0H8ps7zvb8", R.string.z52, R.string.z52, Gifs.z52, R.string.Desc_z52);//Flexiones con las manos sujetas a las asas del TRX Low Row
        wordsList.add(word);
        word = new Word("aKRixbyS1wE", R.string.z53, R.string.z53, Gifs.z53, R.string.Desc_z53);//Sentadillas con salto unilateral
        wordsList.add(word);
        word = new Word("8ZT4m47m0bU", R.string.z54, R.string.z54, Gifs.z54, R.string.Desc_z54);//Curl de isquiotibiales con una sola pierna
        wordsList.add(word);
        word = new Word("yadSyxuu0DA", R.string.z55, R.string.z55, Gifs.z55, R.string.Desc_z55);//Curl de isquiotibiales con uso de ambas piernas
        wordsList.add(word);
        word = new Word("PefclAK8zFk", R.string.z56, R.string.z56, Gifs.z56, R.string.Desc_z56);//Curl de isquiotibiales con técnica de tapping
        wordsList.add(word);
        word = new Word("MqFVcLfKbnI", R.string.z57, R.string.z57, Gifs.z57, R.string.Desc_z57);//Ejercicio para la grasa de la parte baja de la espalda mediante KB
        wordsList.add(word);
        word = new Word("OSR8Vqetjc8", R.string.z58, R.string.z58, Gifs.z58, R.string.Desc_z58);//Abdominales con KB TRX
        wordsList.add(word);
        word = new Word("diViHOkOZyg", R.string.z59, R.string.z59, Gifs.z59, R.string.Desc_z59);//Triceps invertido con KB TRX
        wordsList.add(word);
        word = new Word("dfI5p6mjDFo", R.string.z60, R.string.z60, Gifs.z60, R.string.Desc_z60);//Remo con curl de bíceps con oscilaciones TRX
        wordsList.add(word);
        word = new Word("KM56YRZ-RJ8", R.string.z61, R.string.z61, Gifs.z61, R.string.Desc_z61);//Jalón con TRX a la zona baja con técnica de oscilación
        wordsList.add(word);
        word = new Word("8bOE-awwvdc", R.string.z62, R.string.z62, Gifs.z62, R.string.Desc_z62);//Estiramientos
        wordsList.add(word);
        word = new Word("W-whbDygCLM", R.string.z63, R.string.z63, Gifs.z63, R.string.Desc_z63);//Ejercicio 1  Cambios de agarre y TRX  Sentadilla saltando ramas-NO 2
        wordsList.add(word);
        word = new Word("kJTcAzsC1Go", R.string.z64, R.string.z64, Gifs.z64, R.string.Desc_z64);//Ejercicio 2  Cambios de agarre y TRX  Press de hombro-NO
        wordsList.add(word);
        word = new Word("BCW8kgr8D9c", R.string.z65, R.string.z65, Gifs.z65, R.string.Desc_z65);//Ejercicio 3  Cambios de agarre y TRX  Flexión remo largo-NO
        wordsList.add(word);
        word = new Word("DAgKBDxyKpc", R.string.z66, R.string.z66, Gifs.z66, R.string.Desc_z66);//Mezcla en isotónico de TRX y KB 1- Line Climbers dos tipos
        wordsList.add(word);
        word = new Word("mW9Pqq1JOgg", R.string.z67, R.string.z67, Gifs.z67, R.string.Desc_z67);//Mezcla en isotónico de TRX y KB 2- Flexiones TRX cubitium con sentadilla croquis
        wordsList.add(word);
        word = new Word("ZOJA0dN1yUw", R.string.z68, R.string.z68, Gifs.z68, R.string.Desc_z68);//Mezcla en isotónico de TRX y KB 3- Remo TRX extensión bíceps croquis
        wordsList.add(word);
        word = new Word("KgbXYG50FC0", R.string.z69, R.string.z69, Gifs.z69, R.string.Desc_z69);//Mezcla en isotónico de TRX y KB 4- Legs Raise brazos extendidos dos tipos de movimientos
        wordsList.add(word);
        word = new Word("loYlX3awwt0", R.string.z70, R.string.z70, Gifs.z70, R.string.Desc_z70);//Mezcla en isotónico de TRX Sentadilla saltando ramas-NO NO
        wordsList.add(word);
        word = new Word("oJr-W97tVWc", R.string.z71, R.string.z71, Gifs.z71, R.string.Desc_z71);//Sentadilla a una sola pierna
        wordsList.add(word);
        word = new Word("WG-n88Uwyls", R.string.z72, R.string.z72, Gifs.z72, R.string.Desc_z72);//Sentadilla de ramas a una pierna
        wordsList.add(word);
        word = new Word("CfPpScpPQVc", R.string.z73, R.string.z73, Gifs.z73, R.string.Desc_z73);//Step-up con elevación de rodillas
        wordsList.add(word);
        word = new Word("RbeZLKiAk50", R.string.z74, R.string.z74, Gifs.z74, R.string.Desc_z74);//Abdominales Stripper
        wordsList.add(word);
        word = new Word("sFNgGBd9M7w", R.string.z75, R.string.z75, Gifs.z75, R.string.Desc_z75);//Cat Cow Stretch
        wordsList.add(word);
        word = new Word("5P_54Ds7-D4", R.string.z76, R.string.z76, Gifs.z76, R.string.Desc_z76);//Flexiones pecho a tierra
        wordsList.add(word);
        word = new Word("1uZfCPPS5Hk", R.string.z77, R.string.z77, Gifs.z77, R.string.Desc_z77);//Flexiones Speed Up
        wordsList.add(word);
        word = new Word("P4JLDGwpY1w", R.string.z78, R.string.z78, Gifs.z78, R.string.Desc_z78);//Full Plank con TRX
        wordsList.add(word);
        word = new Word("p4_2zLcvmLY", R.string.z79, R.string.z79, Gifs.z79, R.string.Desc_z79);//Billie Jean #2
        wordsList.add(word);
        word = new Word("ua4CCDebjy0", R.string.z80, R.string.z80, Gifs.z80, R.string.Desc_z80);//Billie Jean #1
        wordsList.add(word);
        word = new Word("RGWa4Ae7KJc", R.string.z81, R.string.z81, Gifs.z81, R.string.Desc_z81);//Bicicleta
        wordsList.add(word);
        word = new Word("4uAg63GuC1I", R.string.z82, R.string.z82, Gifs.z82, R.string.Desc_z82);//Tijeras
        wordsList.add(word);
        word = new Word("gRpViqO-H6M", R.string.z83, R.string.z83, Gifs.z83, R.string.Desc_z83);//Mountain climber
        wordsList.add(word);
        word = new Word("e84sxfF4Uv0", R.string.z84, R.string.z84, Gifs.z84, R.string.Desc_z84);//Press De Pecho con slamball
        wordsList.add(word);
        word = new Word("zVGzY3E61rs", R.string.z85, R.string.z85, Gifs.z85, R.string.Desc_z85);//Press De Hombro con slamball
        wordsList.add(word);
        word = new Word("ZcEpO65_OdU", R.string.z86, R.string.z86, Gifs.z86, R.string.Desc_z86);//Isometricos de pecho
        wordsList.add(word);
        word = new Word("C3TrNDt-qIY", R.string.z87, R.string.z87, Gifs.z87, R.string.Desc_z87);//Isometricos de deltoides
        wordsList.add(word);
        word = new Word("rOk4p4_Rjdc", R.string.z88, R.string.z88, Gifs.z88, R.string.Desc_z88);//Jalón con TRX a la zona baja
        wordsList.add(word);
        word = new Word("io7QFa_4zgk", R.string.z89, R.string.z89, Gifs.z89, R.string.Desc_z89);//Remo con TRX
        wordsList.add(word);
        word = new Word("1N6IO0p89mQ", R.string.z90, R.string.z90, Gifs.z90, R.string.Desc_z90);//Burpees con salto con TRX
        wordsList.add(word);
        word = new Word("z53Hkzkpvic", R.string.z91, R.string.z91, Gifs.z91, R.string.Desc_z91);//Curl de Piernas con TRX
        wordsList.add(word);
        word = new Word("-yK3pmNJ6eI", R.string.z92, R.string.z92, Gifs.z92, R.string.Desc_z92);//Jalón de los isquiotibiales
        wordsList.add(word);
        word = new Word("Q2eWSg5oHZw", R.string.z93, R.string.z93, Gifs.z93, R.string.Desc_z93);//Curl de piernas en suspensión vertical
        wordsList.add(word);
        word = new Word("CtCXpxIJpZs", R.string.z94, R.string.z94, Gifs.z94, R.string.Desc_z94);//Jalones de espalda en agarre medio prono
        wordsList.add(word);
        word = new Word("GvXwMoOGGiE", R.string.z95, R.string.z95, Gifs.z95, R.string.Desc_z95);//Extensiones de tríceps a nivel del suelo con TRX
        wordsList.add(word);
        word = new Word("R99ADR9aIxI", R.string.z96, R.string.z96, Gifs.z96, R.string.Desc_z96);//Serie de Pliometria con una cuerda #1
        wordsList.add(word);
        word = new Word("gcFTKTqT-1Y", R.string.z97, R.string.z97, Gifs.z97, R.string.Desc_z97);//Press De Hombro VKBB
        wordsList.add(word);
        word = new Word("sMMFQFeQhh8", R.string.z98, R.string.z98, Gifs.z98, R.string.Desc_z98);//Remo isométrico con kb por encima de la cabeza
        wordsList.add(word);
        word = new Word("eEH107-AsGI", R.string.z99, R.string.z99, Gifs.z99, R.string.Desc_z99);//Remo Renegado con variación 2
        wordsList.add(word);
        word = new Word("v_vhmbfQRcE", R.string.z100, R.string.z100, Gifs.z100, R.string.Desc_z100);//Remo Renegado Con Variación 1
        wordsList.add(word);
        word = new Word("zZxMxLtjVgI", R.string.z101, R.string.z101, Gifs.z101, R.string.Desc_z101);//Pulley con KB 2
        wordsList.add(word);
        word = new Word("qWGC6RQJqGk", R.string.z102, R.string.z102, Gifs.z102, R.string.Desc_z102);//Pulley con KB 1
        wordsList.add(word);
        word = new Word("DILcloQLjns", R.string.z103, R.string.z103, Gifs.z103, R.string.Desc_z103);//Crunch con kb
        wordsList.add(word);
        word = new Word("ee5gWZl_jPw", R.string.z104, R.string.z104, Gifs.z104, R.string.Desc_z104);//Oblicuos
        wordsList.add(word);
        word = new Word("Yas0kF33MVE", R.string.z105, R.string.z105, Gifs.z105, R.string.Desc_z105);//Plancha lateral ZT
        wordsList.add(word);
        word = new Word("iZVyrm-bR1Y", R.string.z106, R.string.z106, Gifs.z106, R.string.Desc_z106);//Ejercicios de rehabilitacion
        wordsList.add(word);

    }


    /**
     * adView stays null until the posted loadBanner has run, so every lifecycle hook checks for
     * null. Pausing before super.onPause stops the banner's work while the screen is hidden.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resuming after super.onResume restarts the banner only once the activity is active
        // again.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity tears down so it releases its resources
        // while the window still exists.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Load a banner ad.
     */
    private void loadBanner() {

        // Create a new ad view.
        adView = new AdView(this);
        // A fresh AdView is created on every call. The container is cleared before the new view is
        // added, so it never holds more than one banner.
        adView.setAdUnitId(AD_UNIT_ID);

        // Remove the previous AdView.
        adContainerView.removeAllViews();

        // Replace ad container with new ad view.
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size from the ad container width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // The display metrics supply the fallback width and the density used to turn pixels into
        // dp.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // getWidth() is 0 until the container has been laid out, which is why loadBanner runs from
        // post(). Example: a 1080 px wide container at density 2.625 gives 1080 / 2.625 = 411.43,
        // cast down to a 411 dp adaptive banner.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // The cast truncates toward zero, so the dp width never exceeds the space actually
        // available.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // monthlyId alone chooses between main_pro and main. The main menu is the one that can
        // offer the subscription and other-apps entries handled below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Share and home return true to consume the event. The subscription and other-apps
        // branches fall through to the superclass, whose result is returned.
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            // The shared text is a fixed store link for this package.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
            return true;

        }

        // Opens the subscription screen. The flags it stores are the ones read through
        // getSubscribeItemValueFromPref.
        if (id == R.id.action_versiongold) {
            Intent intent = new Intent(this,SubsActivity.class);
            startActivity(intent);
        }
        if (id == R.id.otrasapps) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(i);

        }
        // android.R.id.home is the up arrow enabled by setDisplayHomeAsUpEnabled. It is handled as
        // back, so this screen finishes instead of navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
