/*
 * Runs one timed exercise screen of a workout class. It shows the exercise title and looping
 * animation, counts down 40 seconds on a progress bar and a text label, then moves on to M4, with
 * a whistle and the spoken exercise name if the "pito" and "voz" settings allow them. The flags
 * isPaused and isCanceled are shared by every button, the lifecycle callbacks and the timers. Each
 * timer tick checks them and cancels itself once either is set, and onFinish skips navigation if
 * either is set. Pausing only raises the flag; continuar builds a fresh timer from timeRemaining,
 * the left and right arrows jump to M3 or M4 at once, and ads are loaded unless the stored monthly
 * subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P4 extends AppCompatActivity {
    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    /**
     * ejercicio0Name is spoken when stepping back to M3; ejercicioName titles this screen and is
     * spoken whenever the screen advances to M4.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioVideo, ejercicioGif;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Subscription flags live in this named file, while the "pito" and "voz" settings are read
     * from the default shared preferences held in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private InterstitialAd mInterstitialAd;
    private GifImageView gifImageView;
    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used so the preferences do not
     * depend on this activity instance.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    /**
     * commit() writes synchronously on the calling thread, so a read right after this call sees
     * the new value; its boolean result is not checked.
     */
    public void saveSubscribeItemValueToPref(String subscribeID, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(subscribeID, value);
        editor.commit();
    }
    /**
     * A key that was never stored reads as false, so a user without a saved flag is treated as
     * unsubscribed and gets ads.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeID) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subscribeID, false);
    }
    private TTSManager ttsManager = null;
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private ProgressBar progressBar;
    /**
     * Length of the countdown in seconds; it sets the start time in milliseconds and also scales
     * the progress bar value.
     */
    private int duration;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Set by every control that leaves or interrupts the exercise; the running timer notices it on
     * its next tick and cancels itself.
     */
    private boolean isPaused = false;
    /**
     * Milliseconds left at the last unpaused tick; continuar restarts the countdown from this
     * value.
     */
    private long timeRemaining = 0;
    /**
     * Unlike isPaused, this is set when the screen is being left, so that a later onFinish does
     * not start M4 on top of the new screen.
     */
    private boolean isCanceled = false;
    /**
     * Replaced by each new timer that continuar creates, so that the next continuar cancels
     * whichever timer is current.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        ejercicio0Name = this.getResources().getString(R.string.z17);
        ejercicioName = this.getResources().getString(R.string.z18);
        ejercicioDesc = this.getResources().getString(R.string.Desc_z18);
        ejercicioGif = Gifs.z18;
        ejercicioVideo = "2lynchmmi9k";

        // The layout is shared by several exercise screens; the ejer11 to ejer15 slots are hidden
        // here.
        ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Tints the exercise icon red with SRC_IN, so only the icon's opaque pixels take the
        // colour.
        ImageView icono = findViewById(R.id.ejer4);
        icono.setImageResource(R.drawable.ic_ejercicios);
        icono.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView fotoClase = findViewById(R.id.image);
        fotoClase.setImageResource(R.drawable.clases_07);
        // Local copies are effectively final, which lets the anonymous click listener below
        // capture them for the intent extras.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;
        LinearLayout infoEjer = findViewById(R.id.info);
        infoEjer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before opening the detail screen; the timer stops on its next tick and
                // stays stopped on return, because onStart only restarts the animation when
                // isPaused is false.
                gifImageView.stopAnimation();
                isPaused = true;
                //Abrir ventana DetailActCls
                Intent intent = new Intent(P4.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });


        //Banner//////////////////////////////////////////////////////////////////////////////
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialisation runs asynchronously and the callback is empty, so ad loading does not
        // wait for it; the SDK is initialised again further down.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Requests from the listed device ids are served as test ads.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the visibility of the container depends on the subscription; loadBanner is still
        // posted below in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // si el cliente se subscribe, ocultamos el banner
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() runs loadBanner after the container has been laid out, so getAdSize can usually
        // read a real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        TextView pause = findViewById(R.id.textPausa);
        pause.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String timePrincipio = "40";
        // With "40", duration is 40 and inicio below is 40 * 1000 = 40000 ms.
        duration = Integer.parseInt(timePrincipio);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips it, so its fill shrinks from the opposite side as the
        // progress value falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        long inicio = duration * 1000;
        /////////////////////////////////////////////////////////////////////////////////////DIALOG
        final ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases7NoEquip(P4.this);
            }
        });
        /////////////////////////////////////////////////////////////////////////////////////DIALOG
        /////////////////////////////////////////////////////////////////////////////////////TIMER
        timer = new CountDownTimer(inicio, 100) {
            public void onTick(long millisUntilFinished) {
                // A paused or cancelled timer does not update the UI; it cancels itself, and
                // continuar later restarts from timeRemaining.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Divides by duration * 10 = 400, so 40000 ms gives 100, 20000 ms gives 50 and
                    // 399 ms gives 0: the bar runs on a 0 to 100 scale.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
                else {
                    // Si está pausado o cancelado, detener el temporizador
                    cancel();
                }
            }
            public void onFinish() {
                // The flags can be set between the last tick and the finish, for example by the
                // arrow buttons or onDestroy; returning here stops a second navigation to M4.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound settings default to true when the user has never changed them.
                boolean pitoChecked = sharedPref.getBoolean("pito", true);
                if (pitoChecked) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                boolean vozChecked = sharedPref.getBoolean("voz", true);
                if (vozChecked) {
                    String speech = ejercicioName;
                    ttsManager.initQueue(speech);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P4.this, M4.class);
                startActivity(intent);
                //Sin animación/////////////
                P4.this.overridePendingTransition(0, 0);
                // finishAffinity() closes this activity and the activities below it in the task
                // that share its affinity, so M4 starts without this workout's back stack.
                finishAffinity();
            }
        };
        timer.start();
        /////////////////////////////////////////////////////////////////////////////////////TIMER
        /////////////////////////////////////////////////////////////////////////////////////CERRAR
        final ImageView buttonSalir = findViewById(R.id.buttonClose);
        buttonSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown first, and the timer stops on its next tick because isPaused
                // is set.
                new DialogCerrarRutina(P4.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        /////////////////////////////////////////////////////////////////////////////////////CERRAR
        /////////////////////////////////////////////////////////////////////////////////////COMPARTIR
        final ImageView buttonComp = findViewById(R.id.buttonShare);
        buttonComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The shared text is only the store listing link; the chooser lets the user pick
                // the target app.
                String linkTienda = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_TEXT,
                        linkTienda);
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });
        /////////////////////////////////////////////////////////////////////////////////////COMPARTIR

        /////////////////////////////////////////////////////////////////////////////////////BOTONES
        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read once at click time and reused by this timer's onFinish, so a
                // change to "voz" during the countdown does not affect the final announcement.
                boolean vozChecked = sharedPref.getBoolean("voz", true);
                if (vozChecked) {
                    String speech = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(speech);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Cancelling the previous timer keeps two timers from driving the label and bar
                // together and from both reaching onFinish.
                if (timer != null) {
                    timer.cancel();
                }
                // Reiniciar el temporizador desde timeRemaining
                CountDownTimer timerContinuar = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Si está pausado o cancelado, detener el temporizador
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean pitoChecked = sharedPref.getBoolean("pito", true);
                        if (pitoChecked) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (vozChecked) {
                            String speech = ejercicioName;
                            ttsManager.initQueue(speech);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P4.this, M4.class);
                        startActivity(intent);
                        //Sin animación/////////////
                        P4.this.overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                // Storing the new timer lets the next continuar press cancel it.
                timer = timerContinuar;
                timerContinuar.start();
            }
        });

        final ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing only sets the flag; the running timer cancels itself on its next tick,
                // and timeRemaining keeps the last value it stored.
                isPaused = true;
                boolean vozChecked = sharedPref.getBoolean("voz", true);
                if (vozChecked) {
                    String speech = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speech);
                }
            }
        });

        final ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so that the running timer cancels itself and its onFinish
                // returns early after this screen is replaced.
                isPaused=true;
                isCanceled = true;
                boolean vozChecked = sharedPref.getBoolean("voz", true);
                if (vozChecked) {
                    String speech = ejercicio0Name;
                    ttsManager.initQueue(speech);
                }

                //Cambiar Layout/////////
                Intent intent = new Intent(P4.this, M3.class);
                startActivity(intent);
                //Sin animación/////////////
                P4.this.overridePendingTransition(0, 0);
                // Unlike the automatic advance, finish() only closes this activity and leaves
                // earlier ones in the task.
                finish();
            }
        });

        final ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused=true;
                isCanceled = true;
                boolean vozChecked = sharedPref.getBoolean("voz", true);
                if (vozChecked) {
                    String speech = ejercicioName;
                    ttsManager.initQueue(speech);
                }
                //Cambiar Layout/////////
                Intent intent = new Intent(P4.this, M4.class);
                startActivity(intent);
                //Sin animación/////////////
                P4.this.overridePendingTransition(0, 0);
                finish();
            }
        });

        // A second initialisation call with an empty callback before the interstitial is
        // requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous: mInterstitialAd stays null until onAdLoaded runs, and it is
        // reset to null if loading fails.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation on return only if the exercise was not paused, so it matches the
        // state of the timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation always stops when the screen is hidden; onStart decides whether to restart
        // it.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back opens the same confirmation dialog as the close button instead of leaving at once,
        // and it pauses the countdown.
        new DialogCerrarRutina(P4.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /**
     * Builds and shows the dialog entirely in its constructor; callers create it with new and keep
     * no reference.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A cancelable dialog can be dismissed with back or an outside tap; like the close and
            // continue buttons, this leaves isPaused true, so the countdown stays stopped until
            // continuar is pressed.
            mDialog.setCancelable(true);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView closeButton = (ImageView) mDialog.findViewById(R.id.buttonCerrar);
            Button exitButton = (Button) mDialog.findViewById(R.id.buttonSalir);
            Button continueButton = (Button) mDialog.findViewById(R.id.buttonContinuar);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the class overview screen, shows an interstitial if one has loaded,
                    // and marks the timer cancelled before this activity finishes.
                    Intent intent = new Intent(getApplicationContext(), Cl7Act.class);
                    startActivity(intent);
                    mostrarAnuncioInt();
                    // Guarantees that a timer finishing after this point returns early instead of
                    // starting M4.
                    isCanceled=true;
                    mDialog.dismiss();
                    finish();
                }
            });
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }
    }
    /**
     * Shows nothing when the subscription flag is true or when no interstitial has loaded yet.
     */
    private void mostrarAnuncioInt() {
        // Solo se muestra el anuncio si el cliente no está suscrito
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P4.this);
            }
        }
    }
    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Pauses the banner's activity while the screen is not in the foreground; adView is null
        // until the posted loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        // Resumes the banner paused in onPause, if the banner exists.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Releases the banner's resources before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        // Marks any running timer as cancelled so its ticks stop and its onFinish does nothing
        // after the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad into the ad container
     **/
    private void loadBanner() {
        // A new AdView is created on each call; removeAllViews drops any earlier one so the
        // container holds a single banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is set after the view has been added to the container and before loadAd, which
        // needs a size.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Find the maximum ad size
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() returns 0 if the container has not been laid out yet, and then the full
        // screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, for example 1080 px at density 2.75 gives
        // (int) 392.7 = 392.
        int adWidth = (int) (adWidthPixels / density);

        // Uses that width to get an anchored adaptive banner size for the current screen
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
