/*
 * Runs one timed exercise of a routine: it shows the exercise name and gif, counts down 40
 * seconds, and refreshes a seconds label and a progress bar every 100 ms. When the countdown ends
 * it can blow a whistle and speak the exercise name, depending on the default preferences, then
 * opens M10 and closes the task's activities. The handlers share two flags: pause, info, share,
 * close and back set isPaused so the running timer cancels itself on its next tick, and continue
 * builds a fresh timer from timeRemaining. The left and right arrows jump to M9 or M10 directly. A
 * banner ad is loaded once the layout is done and hidden for subscribers, and an interstitial is
 * loaded at start and shown only when the user confirms leaving the routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.Clase5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.DialogInfoClases5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * Opens PREF_FILE in private mode (0); the subscription flag is read here, not from the
     * default preferences held in sharedPref.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed and
     * sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously and returns only after the value is stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Seconds for the first countdown; it also serves as the divisor for the progress percentage
     * in every timer, including the ones restarted by continue.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Once set, the next tick cancels the timer and onFinish does nothing, which keeps the screen
     * from advancing while a dialog or another screen is on top.
     */
    private boolean isPaused = false;
    /**
     * Set by the arrows, by confirming exit and by onDestroy, so that a timer that is still
     * pending cannot start M10 after the user has left.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * The millisUntilFinished of the last tick that ran while not paused; continue restarts from
     * this value.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    /**
     * ejercicio0Name is spoken when stepping back to M9, and ejercicioName when moving on to M10.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    //INICIO INTERSTITIAL
    private InterstitialAd mInterstitialAd;
    //FIN INTERSTITIAL
    //INICIO BANNER
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    //FIN BANNER

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        final ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                //Detener Gif
                gifImageView.stopAnimation();
                // Pausing before the dialog opens lets the countdown stop on its next tick; it
                // resumes only through the continue button.
                isPaused = true;

                new DialogInfoClases5Nivel2Entreno15(P10.this);
            }
        });

        //Rutina, nombre, descripcion, gif y video ejercicio
        ejercicio0Name = getResources().getString(R.string.z64);
        ejercicioName = getResources().getString(R.string.z65);
        ejercicioDesc= getResources().getString(R.string.Desc_z65);
        ejercicioGif = Gifs.z65;
        // Passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "BCW8kgr8D9c";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // color y posicion del ejercicio actual
        ImageView ejer10 = findViewById(R.id.ejer10);
        // The SRC_IN tint keeps the icon's shape but paints it entirely in colorRojo, marking
        // exercise 10 as the current position.
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //Imagen de la rutina
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        // datos para la pantalla de detalle
        final String titulo2 = ejercicioName;
        // Final copies let the anonymous listener send these values as the titulo, desc, gif and
        // video extras.
        final String desc2 = ejercicioDesc;
        final String gif2 = ejercicioGif;
        final String video2 = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                //Detener Gif
                gifImageView.stopAnimation();
                isPaused = true;

                // This activity is not finished when the detail screen opens, so on return it is
                // still paused and waits for continue.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                // put data into intent
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc2);
                intent.putExtra("gif", gif2);
                intent.putExtra("video", video2);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initializing the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        // AQUI INFORMAS QUE DISPOSITIVOS SIMULARAN ANUNCIOS.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        //AD BANNER
        adContainerView = findViewById(R.id.ad_view_container);
        // A stored true under monthlyId hides the banner container; the banner is still built in
        // the posted runnable below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // The default preferences hold the "pito" and "voz" switches, and each read treats a
        // missing key as true.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String durationString = ("40");
        // Parses "40", so duration is 40 seconds.
        duration = Integer.parseInt(durationString);

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees flips the bar so that it drains from the other end as the time runs
        // down.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager=new TTSManager();
        ttsManager.init(this);
        
        // Inicia el Temporizador del ejercicio
        long millisInFuture = duration * 1000; // duration in milliseconds
        // A 100 ms interval keeps the reaction to a pause within about one tick.
        final long countDownInterval = 100; // 100 milliseconds

        // Seconds are shown with integer division, so 30999 ms displays as 30. The percentage is
        // millisUntilFinished divided by duration*10, so 30000 ms with a 40-second duration gives
        // 30000/400 = 75.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {

                // The timer stops itself on the first tick after a flag is set, and timeRemaining
                // keeps the value from the last tick that ran before the pause.
                if (!isPaused) {
            	    if (!isCanceled) {
                        textView.setText(String.valueOf(millisUntilFinished / 1000)); // Update the TextView with current time in seconds
                        int progress = (int) (millisUntilFinished / (duration * 10)); // Calculate progress as a percentage
                        progressBar.setProgress(progress); // Update the ProgressBar
                        timeRemaining = millisUntilFinished; // Guarda el tiempo que resta                
                    } else {
                        cancel();		
                    }
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A finish that comes after a pause or a cancel is ignored, so the screen never
                // advances while it is stopped.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    // The current exercise's name is queued for speech as the screen moves on.
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0); // Set ProgressBar to 0 when timer finishes
                Intent intent2 = new Intent(P10.this, M10.class); //Siguente ejercicio
                startActivity(intent2);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so M10 does not pile on top of earlier screens.
                finishAffinity();
            }
        };
        // The countdown starts right away in onCreate, before the remaining buttons are wired up.
        countDownTimer.start();


//****************************************************************************************************************************************************************

        // Permite la opcion de cerrar rutina
        final ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the exit confirmation and pauses, the same as the back key.
                new DialogCerrarRutina(P10.this); //INSTANCIA DE LA CLASE DialogCerrarRutina
                //Detener Gif
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

//Compartir con otra app la  URL de TRX
        ImageView shareButton = findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //Detener Gif
                gifImageView.stopAnimation();
                isPaused = true;

                // The chooser lets the user pick the app that receives the plain-text link.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("text/plain");

                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        //Button continuar cronometro
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	
                // "voz" gates the spoken cue in every handler.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                
                //Inicia Gif
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long millisInFuture = timeRemaining; // Tiempo que quedo donde se pauso
                long countDownInterval = 100;
                // The old timer is cancelled before it is replaced, so two timers never drive the
                // same views at once.
                countDownTimer.cancel();
                // This replacement has the same tick and finish logic as the first timer, so a
                // change to one must be copied to the other. It resumes from timeRemaining, but
                // the percentage still divides by the full duration: 20000 ms left gives 20000/400
                // = 50, so the bar picks up where it stopped.
                countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
        			@Override
        			public void onTick(long millisUntilFinished) {
				            if (!isPaused) {
	                			if (!isCanceled) {
	                    			textView.setText(String.valueOf(millisUntilFinished / 1000)); // Update the TextView with current time in seconds
	                    			int progress = (int) (millisUntilFinished / (duration * 10)); // Calculate progress as a percentage
				                    progressBar.setProgress(progress); // Update the ProgressBar
				                    timeRemaining = millisUntilFinished; // Guarda el tiempo que resta
				                } else {
				                    cancel();
				                }
				            } else {
				                cancel();
				            }
				    }
				
				    @Override
				    public void onFinish() {
				        if (isPaused || isCanceled) {
				            return;
				        }
				        if (sharedPref.getBoolean("pito", true)) {
				            SoundPool.playWhistle(getApplicationContext());
				        }
				        if (sharedPref.getBoolean("voz", true)) {
				            String text = ejercicioName;
				            ttsManager.initQueue(text);
				        }
                        progressBar.setProgress(0); // Set ProgressBar to 0 when timer finishes
				        Intent intent2 = new Intent(P10.this, M10.class); //Siguente ejercicio
				        startActivity(intent2);
				        overridePendingTransition(0, 0);
				        finishAffinity();
				    }
				};
				// Pressing continue while the timer is running also restarts it, from the last
				// saved tick.
				countDownTimer.start();
			}
        });

        // Boton de pausa el tiempo, musica y gif
        ImageView pausa = findViewById(R.id.pausa);
        // Pausing only sets the flag and stops the gif; the timer then cancels itself on its next
        // tick.
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });
		
		//Button Anterior ejercicio
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so that a pending tick or finish stays inert. Only this
                // activity is finished, not its affinity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M9.class); //Anterior ejercicio
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        //Button Siguiente ejercicio
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the left arrow but moving on to M10; the name spoken is ejercicioName.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent2 = new Intent(P10.this, M10.class); //Siguiente ejercicio
                startActivity(intent2);
                overridePendingTransition(0, 0);
                finish();
            }

        });

        //INICIO INTERSTITIAL
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The callback stores the loaded ad, or null if loading fails; mostrarAnuncioInt skips
        // showing it while it is null.
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), interstitialAdRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    mInterstitialAd = ad;
                }
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialAd = null;

                }
            }
        );
        // FIN INTERSTITIAL
    }

    @Override
    protected void onStart() {
        // The gif restarts whenever the screen becomes visible, unless the timer is paused.
        super.onStart();
        // iniciar gif
        if (!isPaused) {
            // onStop always stops the gif, so after returning from the detail screen it stays
            // still, because the info handler has set isPaused.
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // detener Gif
        gifImageView.stopAnimation();
    }

    /**
     * super is not called, so back never closes the screen directly; it always goes through the
     * confirmation dialog.
     */
    public void onBackPressed() { // Permite la opcion de cerrar rutina
        new DialogCerrarRutina(P10.this); //INSTANCIA DE LA CLASE DialogCerrarRutina
        //Detener Gif
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * A non-static inner class, so it can reach finishAffinity, startActivity, mostrarAnuncioInt
     * and isCanceled on the enclosing activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) { // dialogo cerrar rutina

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Because the dialog is cancelable, dismissing it with back leaves isPaused set, so
            // the timer stays stopped.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }

            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The affinity is cleared first, then Clase5Nivel2Entreno15 is started, and
                    // the interstitial is shown. isCanceled is set so that a pending finish cannot
                    // open M10.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno15.class));

                    //INICIO INTERSTITIAL
                    mostrarAnuncioInt();
                    //FIN INTERSTITIAL

                    isCanceled = true;
                }

            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses the dialog: isPaused stays true, and the countdown resumes
                    // only through the screen's continue button.
                    dialog.dismiss();
                }

            });
            dialog.show();

        }
    }

    //INICIO INTERSTITIAL
    private void mostrarAnuncioInt() {
        // Subscribers never see the interstitial, and an ad that has not loaded or has failed to
        // load is skipped.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
        }
    }
    //FIN INTERSTITIAL

//INICIO BANNER

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before the activity's own onPause; adView is null until loadBanner
        // has run.
        if (adView != null) {
        adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
        adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
        adView.destroy();
        }
        // Setting isCanceled here makes any finish that arrives after destruction do nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Load the banner ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Create an ad request to load the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container's width from pixels to dp for the adaptive size. For example, 1080 px
     * at density 2.75 gives 392 dp after the cast, which truncates.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // A container width of 0 means it has not been laid out yet, so the full screen width
            // is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
//FIN BANNER
}
