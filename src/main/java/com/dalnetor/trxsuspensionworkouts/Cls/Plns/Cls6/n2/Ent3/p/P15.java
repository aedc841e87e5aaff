/*
 * Runs one exercise screen of a workout, showing the exercise's title and gif while a ten-second
 * countdown runs. When the countdown ends, it plays a whistle and speaks the exercise name, each
 * depending on a preference switch, and then replaces itself with M15. The countdown and the
 * buttons share two flags, isPaused and isCanceled. Most buttons only set these flags, and the
 * running timer cancels itself at its next tick once either is true, keeping the last remaining
 * time in timeRemaining. Continue builds a fresh timer from that remaining time. Side buttons jump
 * to M7 or M15, and an adaptive banner ad is shown unless a subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.Clase6Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.DialogInfoClases6Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity  {
    /**
     * Names the private preferences file that holds subscription flags, separate from the default
     * preferences used for the sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // An absent key reads as false, so a device with no stored flag is treated as not
        // subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value){
        // commit() writes synchronously, and its boolean result is dropped.
        getPreferenceEditObject().putBoolean(key,value).commit();
    }


    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds; it is also the base of the divisor used for the progress value.
     */
    private int duration;
    private TextView textView;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    private GifImageView gifImageView = null;


    /**
     * Set by each button that interrupts the countdown; the timer callbacks read it to stop
     * themselves.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen so a pending timer callback neither ticks nor navigates.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick, used as the length of the timer that continue
     * creates; it starts at 0.
     */
    private long timeRemaining = 0;

    private static final String TAG = "MyActivity";

    private AdView adView;
    private FrameLayout adContainerView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    String ejercicioGif;
    String ejercicioVideo;

    String ejercicioName;
    String ejercicio0Name;
    String ejercicioDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stopping the gif and setting isPaused halts the countdown at its next tick while
                // the info dialog is open.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno3(P15.this);
            }
        });

        // ejercicio0Name is spoken when moving back to M7, and ejercicioName is spoken when moving
        // on or when the countdown ends.
        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        TextView tituloView = findViewById(R.id.titulo);
        tituloView.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejerciciosButton = findViewById(R.id.ejer8);
        ejerciciosButton.setImageResource(R.drawable.ic_ejercicios);
        ejerciciosButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);

        // These final copies are captured by the anonymous click listener below.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout infoButton = findViewById(R.id.info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                // The detail screen receives the title, description, gif and video id as string
                // extras under these keys.
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());


        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the subscription flag stored under
        // SubsActivity.monthlyId.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }


        // The banner size depends on the container width, so wait until it is laid out.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // The default preferences hold the "pito" and "voz" switches, and both default to true, so
        // whistle and voice are on unless turned off.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("10");
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain in the opposite direction as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Ten seconds times 1000 gives 10000 ms, with a tick requested every 100 ms.
        long duration4 = duration * 1000;
        int interval4 = 100;
        countDownTimer = new CountDownTimer(duration4, interval4) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A paused or canceled timer stops itself here rather than being stopped by the
                // button; timeRemaining keeps the value from the last unpaused tick.
                if (isPaused || isCanceled){
                    cancel();
                }else{
                    // Integer division truncates, so 9950 ms shows "9" and anything under 1000 ms
                    // shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration * 10 is 100, so 10000 ms gives 100 and 4300 ms gives 43, a
                    // percentage of the full ten seconds. A resumed timer keeps the same scale
                    // because duration is unchanged.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // This guard keeps the screen from moving on if the user paused or left during the
                // last interval.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String txt = ejercicioName;
                    ttsManager.initQueue(txt);
                }
                // The bar is reset before leaving. finishAffinity then closes this activity and
                // the ones below it in the task that share its affinity, so back from M15 does not
                // return to them.
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The confirmation dialog opens while the flags pause the countdown. Its continue
                // button only dismisses it, so the timer resumes only through this screen's
                // continue control.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused=true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused=true;
                // Sharing pauses first, since the chooser covers this screen.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuer = findViewById(R.id.continuar);
        continuer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String txt = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(txt);
                }

                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts, or its first tick would
                // cancel it again.
                isPaused = false;
                isCanceled = false;
                // The old timer is canceled before being replaced. If continue is pressed while
                // the countdown is still running, skipping this would leave two timers ticking,
                // and both could reach onFinish.
                countDownTimer.cancel();
                // The new timer starts from timeRemaining, so a countdown paused at 6200 ms runs
                // 6200 ms more.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled){
                            cancel();
                        }else{
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    // Runs the same finish steps as the first timer: whistle, voice, progress
                    // reset, then M15.
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String txt = ejercicioName;
                            ttsManager.initQueue(txt);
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

        ImageView pausar = findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Unlike continue, pause does not cancel the timer directly; the flag stops it at
                // its next tick.
                isPaused=true;
                if (sharedPref.getBoolean("voz", true)) {
                    String txt = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(txt);
                }
            }
        });

        ImageView izquierda = findViewById(R.id.left);
        izquierda.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags stop the running timer, so it can neither tick nor open M15 after
                // this screen jumps back.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String txt = ejercicio0Name;
                    ttsManager.initQueue(txt);
                }
                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Uses finish() rather than finishAffinity(), so the screens below stay in the
                // back stack on manual moves.
                finish();
            }
        });

        ImageView derecha = findViewById(R.id.right);
        derecha.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // Skipping forward announces this exercise's own name, as the countdown end does,
                // before opening M15.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String txt = ejercicioName;
                    ttsManager.initQueue(txt);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart restarts the gif unless isPaused is set; the countdown stays as isPaused left it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping the gif in onStop saves work while the screen is hidden; onStart brings it back
        // only if the screen is not paused.
        gifImageView.stopAnimation();
    }


    @Override
    public void onBackPressed() {
        // Back does not leave directly: it opens the exit confirmation and pauses, like the close
        // button.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused=true;
    }

    @Override
    public void onPause() {
        // The ad view exists only after loadBanner has run from the posted runnable, which is why
        // these lifecycle methods check for null.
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
        // Marks the timer as canceled so a callback still queued after destruction does nothing.
        isCanceled = true;
        super.onDestroy();
    }




    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);


        // Add the ad view to our view hierarchy.
        adContainerView.removeAllViews();
        // removeAllViews keeps the container to this one ad view if loadBanner runs again.
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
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

        // The container width in pixels is nonzero only after layout, which is why loadBanner is
        // posted.
        float adWidthPixels = adContainerView.getWidth();


        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: 1080 px at density 2.625 gives 411 dp, the width unit the
        // adaptive banner size takes.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);

    }

    /**
     * Exit confirmation shown by the close button and the back key. As an inner class, it writes
     * P15's isCanceled directly.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrarSub = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrarSub.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // isCanceled is set before finishing, so the countdown can neither tick nor
                    // open M15 once the user has chosen to leave.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    // Starting the next activity after finish() still works, because finish only
                    // schedules this activity's destruction.
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno3.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Continuar only closes the dialog, and the countdown stays paused until the
                    // screen's own continue button is used.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
