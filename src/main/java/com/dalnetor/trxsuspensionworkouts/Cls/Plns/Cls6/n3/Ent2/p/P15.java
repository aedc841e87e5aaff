/*
 * Runs one timed exercise: it shows the exercise name, its GIF and a 45-second countdown, then
 * opens M15 when the time runs out. Each timer tick updates the timer text, the progress bar and
 * timeRemaining. The shared isPaused and isCanceled flags let buttons, dialogs and lifecycle
 * callbacks stop the timer: the next tick cancels it, and onFinish then does nothing. The continue
 * button starts a new timer for the saved remaining time. The left and right buttons jump to M9 or
 * M15, and a banner ad is shown unless a subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.p;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.Clase6Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.DialogInfoClases6Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {
    String ejercicioName;
    String ejercicioDesc;
    String ejercicio0Name;
    /**
     * Length of the countdown in seconds; it is also the scale of the progress value computed in
     * both timers.
     */
    private int duration;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private TextView textView;
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * isPaused stops the current timer at its next tick and keeps the GIF stopped in onStart;
     * isCanceled also blocks onFinish, for example after leaving this screen.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last tick value in milliseconds, which is where the continue button's new timer starts.
     */
    private long timeRemaining = 0;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is the private mode, so this file is readable only by this app; it is separate from
     * the default preferences used for the sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Returns false when the key was never stored, so the ad container stays visible unless a true
     * value was saved.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoPlan;
        infoPlan = findViewById(R.id.buttonInfoClases);
        infoPlan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno2(P15.this);
            }
        });

        // ejercicio0Name is spoken when the left button goes back to M9; ejercicioName is shown,
        // spoken when moving on, and passed to the detail screen.
        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView ejercicio = findViewById(R.id.titulo);
        ejercicio.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // The tenth marker is tinted red, which marks this as exercise 10 of the ten shown in the
        // info dialog.
        ImageView ejer10;
        ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);


        ImageView image;
        image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // Final local copies are taken so the click listener below can capture them as the detail
        // screen's extras.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening the detail screen pauses the routine; because isPaused stays true,
                // onStart will not restart the GIF when the user returns.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Markers 11 to 15 are hidden, matching the five rows the info dialog also hides.
        ImageView ejer11;
        ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ImageView ejer12;
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13;
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14;
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15;
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Applies the test device list to later ad requests, including the one built in
        // loadBanner.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the visibility depends on the subscription flag; loadBanner is still posted below
        // in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real width instead of zero.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textoPausa;
        textoPausa = findViewById(R.id.textPausa);
        textoPausa.setText(R.string.preparate);


        // The "pito" (whistle) and "voz" (voice) settings are read from the default preferences,
        // and both default to on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        String s = "45";
        // Gives 45 seconds, which the timer below turns into 45000 ms.
        duration = Integer.parseInt(s);

        //proggress bar
        progressBar = findViewById(R.id.progressBar);

        // Rotating the bar by 180 degrees draws it mirrored, so it empties from the opposite end
        // as the value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Ticks every 100 ms. The timer does not stop itself when paused: the next tick that sees
        // a flag cancels it, so timeRemaining holds the last shown value.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long l) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division shows whole seconds, for example l = 44950 shows "44".
                    textView.setText(String.valueOf(l / 1000));
                    // With duration 45 the divisor is 450, so 45000 ms gives 100 and 22500 ms
                    // gives 50; the value falls linearly to 0.
                    int progress = (int) (l / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = l;
                }
            }

            @Override
            public void onFinish() {
                // Stops a timer that ended after a pause or exit from playing the whistle,
                // speaking or opening M15.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, so going
                // back from M15 cannot return into the finished sequence.
                finishAffinity();

            }

        }.start();

        //progress bar
        //close rutina
        ImageView close;
        close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The close icon shows the same exit prompt as the back key and pauses the timer
                // while it is open.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        //close rutina

        //share
        ImageView shareBt;
        shareBt = findViewById(R.id.buttonShare);
        shareBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing pauses the routine the same way the info buttons do; it stays paused
                // after the chooser closes.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });
        //share

        //continuar
        ImageView continuarB;

        continuarB = findViewById(R.id.continuar);
        continuarB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }
                // Resuming clears both flags before the new timer starts; otherwise its first tick
                // would cancel it at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Cancels the old timer in case it is still running, so two timers never update
                // the same views.
                countDownTimer.cancel();
                // Starts from the saved timeRemaining, while progress still divides by the full
                // duration. For example, 20000 ms left gives 20000 / 450 = 44, so the bar picks up
                // where it stopped.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long l) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(l / 1000));
                            int progress = (int) (l / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = l;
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
                            String texto = ejercicioName;
                            ttsManager.initQueue(texto);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });
        //continuar

        //Pausa
        ImageView pausa;
        pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Only the flag is set here; the running timer cancels itself on its next tick, at
                // most about 100 ms later.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }

            }
        });
        //Pausa

        //left Button

        ImageView left;
        left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags stops the timer and blocks its onFinish, so it cannot also
                // open M15 after this jump to M9.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicio0Name;
                    ttsManager.initQueue(texto);
                }
                Intent intent = new Intent(P15.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish closes only this activity, unlike the end of the timer, which uses
                // finishAffinity.
                finish();
            }
        });
        //left Button

        //Right Button
        ImageView right;

        right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same as the timer running out (speak the name, open M15), but without the
                // whistle and with finish instead of finishAffinity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        //Right Button
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF when the activity becomes visible again, unless a pause left it
        // stopped; only the continue button resumes from there.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly: it pauses the routine and asks through the same exit
        // dialog.
        new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Inner class, so its buttons can set isCanceled and finish this activity. Closing the dialog
     * or pressing continue only dismisses it, and the routine stays paused until the continue
     * button is pressed.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView closeDialog = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            closeDialog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // isCanceled is set before finish so that a timer that has not yet cancelled
                    // itself cannot open M15 after the routine's overview opens.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno2.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so the ad lifecycle calls are
        // guarded here and in the two methods below.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity after being paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the routine as cancelled so that a pending timer callback after destruction
        // neither plays sound nor starts another activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container before adding the new AdView, so it holds at most one banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        adView.loadAd(adRequest);

    }

    /**
     * Determines the size of the banner ad to load.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float widthPixels = adContainerView.getWidth();

        // The container's own width is used when it is non-zero; otherwise the full display width
        // is used. For example, 1080 px at density 2.625 gives an adaptive banner about 411 dp
        // wide.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
