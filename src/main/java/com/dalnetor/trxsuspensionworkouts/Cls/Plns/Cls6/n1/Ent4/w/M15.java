package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.w;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.Clase6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.DialogInfoClases6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class M15 extends AppCompatActivity {
    String ejercicioDesc, ejercicioName, ejercicioVideo, ejercicioGif;
    private GifImageView gifImageView;
    //Pref
    private SharedPreferences sharedPref;
    /**
     * The subscription flag lives in this private file (mode 0). The "voz" and "pito" switches are
     * read from the default preferences, a different file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously. Its boolean result is not checked.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    public static final String PREF_FILE = "MyPrfTRX";


    //Timer
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    private long timeRemaining = 0;
    private TTSManager ttsManager = null;

    //ADS
    private static final String TAG = "MyActivity";
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;
    private AdView adView;
    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Block rotate
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //layout
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        //InfoGif Dialog
        // Referencia a la imagen por su ID
        ImageView InfoGif = findViewById(R.id.buttonInfoClases);
        // Agrega un listener de clic a la imagen
        InfoGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detiene la animación antes de abrir el diálogo y pone el boolean en TRUE
                gifImageView.stopAnimation();
                isPaused = true;
                // Abre el DialogInfoClases6Nivel1Entreno4
                DialogInfoClases6Nivel1Entreno4 dialogInfoShortGif = new DialogInfoClases6Nivel1Entreno4(M15.this);
            }
        });

        // Assigns data items
        ejercicioName = getResources().getString(R.string.z55);
        ejercicioDesc = getResources().getString(R.string.Desc_z55);
        ejercicioGif = Gifs.z55;
        ejercicioVideo = "yadSyxuu0DA";

        // Find the TextView in the layout and set its text
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // Set image item - Imagen ejer.
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);

        //Ejercicio gif with Glide+gifImageView
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);
        // Final variables to be used inside the OnClickListener
        final String titleText = ejercicioName;
        final String descText = ejercicioDesc;
        final String gifUrl = ejercicioGif;
        final String videoId = ejercicioVideo;
        // info click for event details info / video
        LinearLayout cardView = findViewById(R.id.info);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stop animation
                gifImageView.stopAnimation();
                //Shared Prefs
                sharedPref = PreferenceManager.getDefaultSharedPreferences(M15.this);
                //Set boolean a true para detener el countdown
                isPaused = true;
                // Create the intent
                Intent intent = new Intent(M15.this, DetailActCls.class);
                // Add data extras to the intent
                intent.putExtra("titulo", titleText);
                intent.putExtra("desc", descText);
                intent.putExtra("gif", gifUrl);
                intent.putExtra("video", videoId);
                // Start the DetailActCls
                startActivity(intent);
            }
        });

        // Set image item - Tool
        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_tool_8);

// Definiciones de campos:
        //Shared Prefs
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Countdown duration in seconds
        duration = Integer.parseInt("20");

// ADS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // A missing flag reads as false, which shows the banner. loadBanner is posted either way;
        // only the container's visibility depends on the subscription.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else {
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

// Cont. definiciones de campos:
        //CONTINUAR
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFinished) {
                    return;
                }
                //Inicia el CountDown
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                    // Resume starts a new timer from the last saved tick, so the pause point lives
                    // only in timeRemaining. It is 0 until the first tick saves a value, and after
                    // the finish it still holds the last tick's value.
                    long remaining = timeRemaining;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new CountDownTimer(remaining, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Pausing never stops a timer directly. The flags make the running
                            // timer cancel itself on its next tick, so a pause takes effect within
                            // about 100 ms.
                            if (!isPaused && !isCanceled) {
                                // Update the text view
                                textView.setText(String.valueOf(millisUntilFinished / 1000));

                                // duration is in seconds, so the divisor is duration * 10. With 20
                                // s that is 200, so 20000 ms left gives 100, 10000 ms gives 50 and
                                // under 200 ms gives 0. Duration must stay above zero, or this
                                // divides by zero.
                                int progress = (int) (millisUntilFinished / (duration * 10)); // Calculate the progress based on the duration
                                 progressBar.setProgress(progress);
                                // Save the remaining time to resume later
                                timeRemaining = millisUntilFinished;
                            } else {
                                cancel();
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (isPaused || isCanceled) {
                                return;
                            }
                            onCountdownFinish();
                        }
                    }.start();
                // Voz
                    if (sharedPref.getBoolean("voz", true)) { //Si voice notifications are set on
                        String continu = M15.this.getResources().getString(R.string.sn_weiter);
                        // ttsManager is created later in onCreate. Clicks are only delivered after
                        // onCreate returns, so it is set by the time this listener runs.
                        ttsManager.initQueue(continu);
                }
            }
        });

        //PAUSE
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                    if (sharedPref.getBoolean("voz", true)) { //Si notifications están on
                        String sn_pause = M15.this.getResources().getString(R.string.sn_pause);
                        ttsManager.initQueue(sn_pause);
                }
                isPaused = true;
            }
        });


        //next
        // Agrega un listener de clic a la imagen
        ImageView left = findViewById(R.id.left);
        // isCanceled makes the running timer stop on its next tick. This activity is then
        // finished, so P15 replaces it.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detiene el countdown
                isPaused = true;
                isCanceled = true;
                //Voz
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.pausa);
                    String exercise = ejercicioName;
                    // The two strings are joined with no separator, so any spacing has to come
                    // from the string resource.
                    ttsManager.initQueue(pause+exercise);
                }

                // Create the intent
                Intent intent = new Intent(M15.this, P15.class);

                // Start the other activity
                startActivity(intent);

                //For effects disabled
                overridePendingTransition(0, 0);
                M15.this.finish();
            }
        });

        // Oculta la imagen de atrás
        ImageView right = findViewById(R.id.right);
        right.setVisibility(View.GONE);


        // Agrega un listener de clic a la imagen
        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Abre el diálogo, detiene la animación y pone el boolean en TRUE
                DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(M15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Agrega un listener de clic a la imagen Share
        ImageView imageShare = findViewById(R.id.buttonShare);
        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detiene la animación y pone el boolean en TRUE
                gifImageView.stopAnimation();
                isPaused = true;

                //YourApp Link URL
                String appLink = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, appLink);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

// Set the custom angle to define the indicator starting point
        progressBar =(ProgressBar) findViewById(R.id.progressBar);
        // The 180-degree rotation moves the indicator's starting point to the opposite side.
        progressBar.setRotation(180);

// Start the countdown
        textView = findViewById(R.id.timer);
        // Init Voice
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 20 s * 1000 gives 20000 ms. This int product is widened to long only after the multiply.
        long durationMillis = duration  * 1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick saves the time left only while running, so that the continue button
                // can start a fresh timer from that point.
                if (!isPaused && !isCanceled) {
                    // Update the text view
                    textView.setText(String.valueOf(millisUntilFinished / 1000));


                    // Same scale as the resume timer: millisUntilFinished / (duration * 10). At 20
                    // s, 15000 ms left gives 75. Keep both formulas in step if either changes.
                    int progress = (int) (millisUntilFinished / (duration * 10)); // Calculate the progress based on the duration
                   progressBar.setProgress(progress);
                    // Save the remaining time to resume later
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        //FullScreen Ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // A new interstitial is requested on every onCreate. Only the latest successful load is
        // kept.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
}

// Inheritance
    @Override
    protected void onStart() {
        // This restarts only the GIF animation, unless paused. The countdown state is left
        // untouched.
        super.onStart();
        // Reanudar la animación del GIF cuando la actividad se vuelva visible
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }
    // stop anim
    @Override
    protected void onStop() {
        super.onStop();
        // Pausar la animación del GIF cuando la actividad ya no sea visible
        gifImageView.stopAnimation();

    }
    // back pressed
    @Override
    public void onBackPressed() {
        // super is never called, so back never closes the screen directly. Leaving happens only
        // through the dialog's buttons.
        DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(M15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    // countdown finished
    private void onCountdownFinish() {
        isFinished = true;
        // The final tick may not land on zero, so the bar and text are set explicitly at the end.
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        // Stop the AnimationGif
        gifImageView.stopAnimation();

        // An absent "pito" key counts as on, so the whistle plays by default.
        if (sharedPref.getBoolean("pito", true)) { //Si notifications están on
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) { //Si notifications están on
            String end = M15.this.getResources().getString(R.string.end);
            ttsManager.initQueue(end);
        }
    }

// Interstitial Ad
    private void mostrarAnuncioInt() {
        // The interstitial shows only for non-subscribers, and only once the load callback has
        // stored an ad. Until then, or after a failed load, mInterstitialAd is null.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    // ********* Dialogo Salir ***************
    private class DialogCerrarRutina {
        /**
         * The constructor builds and shows the dialog itself, so creating an instance is all a
         * caller needs to do.
         */
        private DialogCerrarRutina(Context context) {
            // Creación del cuadro de diálogo
            Dialog dialogCerrarRutina = new Dialog(context);
            dialogCerrarRutina.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap dismisses the dialog and leaves the timer paused.
            dialogCerrarRutina.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialogCerrarRutina.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogCerrarRutina.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialogCerrarRutina.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialogCerrarRutina.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialogCerrarRutina.findViewById(R.id.buttonContinuar);



            // Asociación de acciones a los botones
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogCerrarRutina.dismiss();

                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The workout screen is started before the interstitial is shown.
                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel1Entreno4.class);
                    startActivity(intent);
                    mostrarAnuncioInt();
                    // If continue is pressed afterwards, it resets this flag to false.
                    isCanceled = true;
                    dialogCerrarRutina.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogCerrarRutina.dismiss();
                }
            });




            // Muestra el cuadro de diálogo
            dialogCerrarRutina.show();
        }
    }


// ADS & on Pause / Resume / Destroy:
// ads methods
    @Override
    public void onPause() {
        // The banner is paused before super.onPause. adView stays null until the posted loadBanner
        // has run, hence the checks here and below.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    // Banner
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps only one AdView in it if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size. For example, 1080 px at density 2.75 gives
        // 392 dp, since the int cast truncates.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
