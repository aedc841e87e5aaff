/*
 * Runs one timed exercise screen of a workout. It shows the exercise title, an animated GIF and a
 * 35-second countdown that starts as soon as the screen is created, with spoken cues and a whistle
 * switched by the "voz" and "pito" default preferences. The pause, resume, info, share, close and
 * back handlers coordinate through the shared isPaused, isCanceled and isFinished flags and the
 * timeRemaining field: a running timer checks the flags on each tick and cancels itself when one
 * is set. Resuming builds a new timer from timeRemaining. A banner and an interstitial are loaded
 * in onCreate, but the banner container is hidden and the interstitial is not shown when the
 * stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.w;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.Clase6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent22.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class M15 extends AppCompatActivity {


    private GifImageView gifImageView;
    private InterstitialAd mInterstitialAd;

    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Length of the exercise in seconds. The timers multiply it by 1000 to get the starting
     * milliseconds and by 10 to get the progress divisor.
     */
    private int duration;

    private TTSManager ttsManager = null;
    /**
     * Set by every control that interrupts the exercise. A running timer checks it on each tick
     * and cancels itself, and onFinish skips the end sequence while it is true.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left through the back arrow, the exit dialog or onDestroy. Like
     * isPaused it stops the timer, but continuar clears it again.
     */
    private boolean isCanceled = false;
    /**
     * Once true, continuar ignores presses, so a completed countdown cannot be restarted.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left, written only on ticks that run while the exercise is neither paused nor
     * canceled. Continuar restarts from this value, and it stays 0 until the first such tick.
     */
    private long timeRemaining = 0;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Subscription flags live in the PREF_FILE store opened in mode 0 (private). That store is
     * separate from the default preferences that hold the voice and whistle switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }


    /**
     * Returns false when the key was never written, so a user with no stored purchase counts as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String item){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item,false);
    }

    /**
     * commit writes synchronously, so the value is saved before this method returns.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item,value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView ButtonInfo = (ImageView)findViewById(R.id.buttonInfoClases);
        ButtonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stops the GIF and marks the exercise paused before opening the info dialog. The
                // countdown then cancels on its next tick, and only continuar resumes it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno22(M15.this);
            }
        });
        
        
        ejercicioName=getResources().getString(R.string.z77);
        ejercicioDesc=getResources().getString(R.string.Desc_z77);
        ejercicioGif=Gifs.z77;
        ejercicioVideo="1uZfCPPS5Hk";

        TextView titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        ImageView imagen = (ImageView)findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_06);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Final copies so the anonymous listener below can capture the exercise data and pass it
        // to the detail screen.
        final String titu = ejercicioName;
        final String des  = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;
        LinearLayout info = (LinearLayout)findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                sharedPref = PreferenceManager.getDefaultSharedPreferences(M15.this);
                // The exercise is paused while the detail screen is open. onStart will not restart
                // the GIF on return until continuar clears the flag.
                isPaused = true;
                Intent detalle = new Intent(M15.this, DetailActCls.class);
                detalle.putExtra("titulo", titu);
                detalle.putExtra("desc", des);
                detalle.putExtra("gif",g);
                detalle.putExtra("video",v);
                startActivity(detalle);
            }
        });



        ImageView ejer15 = (ImageView)findViewById(R.id.ejer15);
        ejer15.setImageResource(R.drawable.ic_tool_8);


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        // Work time is fixed here; parsing "35" gives duration = 35 seconds.
        String selectedWorktime= "35";
        duration = Integer.parseInt(selectedWorktime);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(M15.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        // Registers the listed device id for test ads through the SDK's global request
        // configuration, before any ad is requested.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the banner container when the monthly subscription flag is stored as true. The
        // posted loadBanner below still runs either way.
        boolean adsEliminado = getSubscribeItemValueFromPref(SubsActivity.monthlyId );
        if (adsEliminado) {
            adContainerView.setVisibility(View.GONE);
        }else {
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


        ImageView continuar = (ImageView)findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A finished exercise cannot be resumed.
                if (isFinished) {
                    return;
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Restarts from the last recorded remaining time. The old timer is canceled first
                // so that two timers do not update the same views.
                long startTime = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The replacement timer repeats the tick and finish logic of the initial timer in
                // onCreate, ticking every 100 ms.
                countDownTimer = new CountDownTimer(startTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Integer division truncates, so 34999 ms shows as 34.
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Remaining time as a percentage of the full duration. With duration
                            // 35 the divisor is 350, so 35000 ms gives 100 and 17500 ms gives 50.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // A pause or cancel set since the last tick stops this timer here.
                            // timeRemaining keeps the value from the previous tick.
                            cancel();
                        }
                    }
                    public void onFinish() {
                        // A finish that arrives after pausing or canceling must not run the end
                        // sequence.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                // Voice cues default to on when the "voz" preference was never set.
                if(sharedPref.getBoolean("voz",true)) {
                    final String value = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(value);
                }
            }
        });

        ImageView pausa = (ImageView)findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                if(sharedPref.getBoolean("voz",true)) {
                    final String value = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(value);
                }
                // Only the flag is set here. The running timer sees it on its next tick and
                // cancels itself.
                isPaused = true;
            }
        });

        ImageView left = (ImageView)findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set before leaving, so the timer stops and cannot reach
                // onCountdownFinish after the screen moves on to P15.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz",true)) {
                    final String pausa = getResources().getString(R.string.pausa) ;
                    String ejercicioactual = ejercicioName;
                    ttsManager.initQueue(pausa + ejercicioactual);
                }
                Intent p = new Intent(M15.this, P15.class);
                startActivity(p);
                // Zero animation resources make the switch to P15 happen without a transition.
                overridePendingTransition(0, 0);
                finish();
            }
        });
        
        ImageView right = findViewById(R.id.right);
        // This screen offers no forward step, so the right arrow is hidden.
        right.setVisibility(View.GONE);


        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the exit confirmation. The exercise stays paused while the dialog is shown
                // and after it is dismissed.
                new  DialogCerrarRutina(M15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String text = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });



        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar fills from the opposite side as its progress value
        // counts down.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);


        //Speech init queue
        ttsManager = new TTSManager();
        // Initialized before the countdown starts. Every handler that speaks uses this instance.
        ttsManager.init(this);


        // 35 seconds becomes 35000 ms, the countdown's starting point; ticks every 100 ms update
        // the text and bar.
        long startTime = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(startTime, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();



        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(M15.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        // The interstitial is requested on every visit regardless of subscription. The
        // subscription check happens only when showing, in mostrarAnuncioInt.
        AdRequest adntRequest = new AdRequest.Builder().build();

        // Load an interstitial ad
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id),
                adntRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad has loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Keeping the field null on failure makes mostrarAnuncioInt skip showing
                        // the ad.
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart(){
        super.onStart();
        // Restarts the GIF when the screen becomes visible again, unless the user paused. The
        // countdown itself is not restarted here.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        gifImageView.stopAnimation();
    }


    @Override
    public void onBackPressed() {
        // Back does not leave directly: it opens the exit confirmation and pauses, the same as the
        // close button.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void onCountdownFinish() {
        // Set first so continuar can no longer restart the timer once the end sequence begins.
        isFinished = true;
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();
        // The whistle defaults to on when "pito" was never set.
        if(sharedPref.getBoolean("pito",true)){
            SoundPool.playWhistle(getApplicationContext());
        }
        if(sharedPref.getBoolean("voz",true)) {
            final String end= getResources().getString(R.string.end);
            ttsManager.initQueue(end);
        }

    }

    private void mostrarAnuncioInt() {
        // Shows the interstitial only if no subscription is stored and an ad has finished loading.
        // Otherwise nothing happens.
        boolean adsEliminado = getSubscribeItemValueFromPref(SubsActivity.monthlyId );
        if (!adsEliminado) { // si la compra no ha sido hecha, muestra los anuncios
            if (mInterstitialAd != null) {
                mInterstitialAd.show(M15.this);
            }
        }
    }


    // Called when leaving the activity
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the exercise canceled, so a timer still scheduled after destruction cancels itself
        // on its next tick and skips its finish work.
        isCanceled = true;
        super.onDestroy();
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics supply both the density for the pixel-to-dp conversion and the fallback
        // width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size: a 1080 px container at density 3.0 gives a
        // 360 dp banner.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(M15.this, adWidth);
    }


    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Any earlier banner is removed so the container holds only this AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    /*
     *  Dialog Cerrar Rutina
     * */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or an outside tap closes the dialog like the close icon, leaving
            // the exercise paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar =  (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button continuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            salir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Exit returns to the Clase6Nivel1Entreno22 screen, tries to show the
                    // interstitial, cancels the timer and finishes this activity.
                    Intent cerrar = new Intent(getApplicationContext(), Clase6Nivel1Entreno22.class);
                    startActivity(cerrar);
                    mostrarAnuncioInt();
                    // Set before finishing so the paused timer cannot run the end sequence later.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            continuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Continue only closes the dialog. The user must press continuar to resume the
                    // countdown.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

}
