/*
 * Shows a 45-second "get ready" countdown before the next exercise, with its looping GIF, title
 * and detail link, and hands off to the next exercise screen when the countdown ends. A custom
 * CountDownTimer ticks every 100 ms and writes the seconds left and a progress value to the
 * screen. The shared isPaused and isCanceled flags stop it: the timer cancels itself on its next
 * tick, and its finish step does nothing while either flag is set. Pausing comes from the pause,
 * info, share and close controls and from the back key, and the continue button builds a fresh
 * timer from the last remaining time. Banner and interstitial ads load here, and reading the
 * monthly subscription flag decides whether the banner and the exit interstitial appear.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_2.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_2.Clase6Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_2.DialogInfoClases6Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_2.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_2.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The timer callbacks and every click listener read and write the same isPaused, isCanceled and
 * timeRemaining fields, so a flag change in one handler affects the countdown started in onCreate
 * or in the continue handler.
 */
public class Pause_8 extends AppCompatActivity {

    /**
     * Name of the private preferences file holding subscription flags, which is separate from the
     * default preferences that hold the whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences sharedPref;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds, which onCreate sets to 45. It is also the divisor base for the
     * progress value.
     */
    private int duration;

    /**
     * Set by every control that leaves or interrupts the countdown. The running timer cancels
     * itself on its next tick once this is true.
     */
    private boolean isPaused = false;
    /**
     * Marks the countdown as abandoned (navigation away, exit dialog, destruction), so a late
     * onFinish cannot start the next exercise a second time.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by an unpaused tick. The continue button restarts the
     * countdown from this value.
     */
    private  long timeRemaining = 0;

    private TTSManager ttsManager = null;

    private GifImageView gifImageView;

    /**
     * Returns false for any key never saved, so a user with no stored purchase is treated as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // Uses commit, which writes to disk synchronously before returning, rather than apply.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Texts for the current exercise (ejercicioName, ejercicioDesc), the GIF source and the video
     * id. ejercicio0Name is what gets spoken when stepping back with the left button.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking to portrait means a rotation does not recreate the activity and restart the
        // 45-second countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        // The info icon stops the GIF and raises isPaused before opening the info dialog, so the
        // countdown freezes while the dialog is up. Only the continue button restarts it.
        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                DialogInfoClases6Nivel3Entreno2 dialogInfo = new DialogInfoClases6Nivel3Entreno2(Pause_8.this);

            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);



        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);


        ImageView image = findViewById(R.id.ejer8);
        image.setImageResource(R.drawable.ic_ejercicios);
        image.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);


        ImageView imageEj = findViewById(R.id.image);
        imageEj.setImageResource(R.drawable.clases_b_06);


        // Copies captured once in onCreate for the anonymous listener below. The detail screen
        // always gets these values even if the fields change later.
        final String titu= ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;


        // Opens the exercise detail screen with title, description, GIF and video extras, and
        // pauses first so the countdown does not run out while the user reads.
        LinearLayout info0 = findViewById(R.id.info);
        info0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Pause_8.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);

                startActivity(intent);
            }
        });

        // Hides the group markers ejer11 to ejer15 that this layout does not use on this screen.
        ImageView ejGrup1 = findViewById(R.id.ejer11);
        ejGrup1.setVisibility(View.GONE);
        ImageView ejGrup2 = findViewById(R.id.ejer12);
        ejGrup2.setVisibility(View.GONE);
        ImageView ejGrup3 = findViewById(R.id.ejer13);
        ejGrup3.setVisibility(View.GONE);
        ImageView ejGrup4 = findViewById(R.id.ejer14);
        ejGrup4.setVisibility(View.GONE);
        ImageView ejGrup5 = findViewById(R.id.ejer15);
        ejGrup5.setVisibility(View.GONE);




        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers a test device id for all later ad requests from this app process.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Monthly subscribers get the banner container hidden. Other subscription ids are not
        // checked here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        TextView txtPausa = findViewById(R.id.textPausa);
        txtPausa.setText(R.string.preparate);


        // The default preferences, not PREF_FILE, hold the "pito" (whistle) and "voz" (voice)
        // toggles. Both read as true when never set.
        sharedPref =  PreferenceManager.getDefaultSharedPreferences(this);
        //Asociamos el recurso visual con nuestra instancia de ProgressBar del layout
        String durationValue = "45";
        // Parses a fixed "45", so duration is 45 and duration2 below is 45000 ms.
        duration = Integer.parseInt(durationValue);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it fill from the opposite side as the value shrinks
        // toward 0.
        progressBar.setRotation(180);
        textView = (TextView)findViewById(R.id.timer);
        //iniciamos TTS

        ttsManager = new TTSManager();

        // TTS is initialised before the timer starts, so it has time to be ready by the time
        // onFinish queues the exercise name.
        ttsManager.init(this);

        //duracion declarada en milisegundos
        long duration2 = duration * 1000;

        //Instanciamos un objeto CountDownTimer
        countDownTimer = new CountDownTimer(duration2 ,100) {
            // Each tick updates the screen only while not paused or cancelled. Otherwise it
            // cancels this timer, so a pause takes effect within about 100 ms.
            public void onTick(long millisUntilFinished) {
                if(!isPaused && !isCanceled) {
                    // Integer division truncates: 44999 ms shows "44", and the label reaches "0"
                    // during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration*10 (450 for 45 s) turns milliseconds into a 0 to 100
                    // scale: 45000 ms gives 100, 22500 gives 50, and 449 or less gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;

                }else {
                    cancel();
                }

            }
            public void onFinish() {
                // Guards against a finish that arrives after a pause or navigation, which would
                // otherwise open the next exercise behind the user's back.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and spoken exercise name are both optional, each controlled by its own
                // preference.
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                Pause_8.this.startActivity(intent);
                Pause_8.this.overridePendingTransition(0, 0);

                // finishAffinity closes this activity and those below it in the task, so back from
                // MainActivity8 does not return to this pause screen.
                finishAffinity();
            }
        }.start();



        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon opens the exit confirmation and pauses the countdown. Dismissing
                // the dialog with Continuar does not resume it, so the continue button is still
                // needed.
                DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(Pause_8.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Shares a fixed store link as plain text through the system chooser, pausing
                // first because the chooser covers this screen.
                Intent intent= new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String message =  "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(intent,"Share with"));
            }
        });



        // The ima field is reused for each button, and each listener is attached before the field
        // is reassigned.
        ima = findViewById(R.id.continuar);
        ima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Speaks the resume phrase, then clears both flags before the new timer starts, so
                // its first tick is not cancelled.
                if (sharedPref.getBoolean("voz", true)) {
                    String sn = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sn);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;



                // Resumes from the last recorded tick: paused at 20350 ms, the new timer runs for
                // 20350 ms, but progress still divides by duration*10, so the bar picks up at 45
                // rather than restarting at 100.
                long duration2 = timeRemaining;
                //Instanciamos un objeto CountDownTimer con el tiempo restante
                countDownTimer.cancel();
                // The old timer is cancelled before its replacement is created, so the label and
                // bar are fed by one timer. This timer follows the same tick and finish rules as
                // the first one.
                countDownTimer = new CountDownTimer(duration2 ,100) {
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled) {

                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;
                        }else {
                            cancel();
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if(sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);


                        Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                        Pause_8.this.startActivity(intent);
                        Pause_8.this.overridePendingTransition(0, 0);

                        finishAffinity();
                    }
                }.start();

            }
        });

        // Pause only raises isPaused and stops the GIF. The running timer sees the flag on its
        // next tick and cancels itself, keeping timeRemaining at that tick's value.
        ima = findViewById(R.id.pausa);
        ima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String sn = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn);

                }
            }
        });

        // Goes back to the previous exercise screen. Setting both flags first keeps any pending
        // tick or finish from acting, and the previous exercise name (ejercicio0Name) is
        // announced.
        ima = findViewById(R.id.left);
        ima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }


                // Crear el Intent para abrir MainActivity7
                Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);
                // Asegurarse de que no haya transiciones entre actividades
                overridePendingTransition(0, 0);

                // Unlike onFinish, plain finish is used here, so only this activity is closed.
                finish();

            }
        });


        // Skips the rest of the countdown and jumps straight to MainActivity8, announcing the
        // current exercise just as a normal finish would.
        ima = findViewById(R.id.right);
        ima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }


                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);

                // Asegurarse de que no haya transiciones entre actividades
                overridePendingTransition(0, 0);


                finish();

            }
        });



        //MOSTRAR ANUNCIO INTERSTICIAL

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading ad from ad server.
        InterstitialAd.load(Pause_8.this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        // Holding the loaded ad lets mostrarAnuncioInt show it later. Until
                        // loading completes the field stays null.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        // Clearing the field on failure makes mostrarAnuncioInt skip showing an
                        // ad.
                        mInterstitialAd = null;
                    }
                });




    }

    @Override
    protected void onStart() {
        super.onStart();

        // Returning from another screen restarts the GIF only if the countdown was not left
        // paused, keeping animation and timer in step.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // The GIF stops whenever the screen is hidden, but the countdown keeps running unless a
        // handler set isPaused.
        gifImageView.stopAnimation();

    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly: it opens the exit confirmation and pauses the countdown.
        DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(Pause_8.this);
        gifImageView.stopAnimation();
        isPaused= true;
    }


    /**
     * Builds and shows its dialog from the constructor, so creating an instance is what displays
     * it. There are three outcomes: close or Continuar just dismiss, and Salir ends the routine.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means tapping outside or pressing back dismisses the dialog, which leaves
            // the countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);

            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);


            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // Clears this task's stack before opening the routine's overview screen, so
                    // the workout screens cannot be reached with back.
                    finishAffinity();

                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno2.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                            }
                        }
                    } else {
                        // Non-monthly users get the interstitial, shown only if one has loaded by
                        // this point.
                        mostrarAnuncioInt();
                    }

                    // Marks the countdown abandoned so a late timer callback cannot open the next
                    // exercise after leaving.
                    isCanceled =true;

                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });



            dialog.show();

        }
    }


    ImageView ima;


    private FrameLayout adContainerView;
    private AdView adView;

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Runs from the post in onCreate, after layout, so getAdSize can read the container's real
     * width. The container is cleared first so repeated calls never stack two banners.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);


        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Before layout getWidth returns 0, which is why the screen width is used as a fallback.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp for the adaptive size: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //MOSTRAR ANUNCIO INTERSTICIAL
    private InterstitialAd mInterstitialAd;

    private static final String TAG = "MyActivity";

    @Override
    public void onPause() {
        // Banner refresh is paused and resumed with the activity, and the banner is destroyed with
        // it. Each call checks for null because the banner is created only after layout.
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

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Raising isCanceled on destruction makes any timer callback that still arrives return
        // early instead of starting another activity.
        isCanceled = true;
        super.onDestroy();
    }

    private void mostrarAnuncioInt() {
        // Re-checks the monthly flag itself, so it is safe to call from anywhere, and does nothing
        // if no interstitial has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_8.this);
            }
        }
    }


}
