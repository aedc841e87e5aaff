/*
 * Runs the 10-second get-ready countdown before the exercise shown in the title, then hands off to
 * M15. onCreate wires the views, the banner ad and the text-to-speech helper, then starts a
 * CountDownTimer whose ticks update a text counter and a progress bar. The isPaused and isCanceled
 * flags are shared by the click handlers: they make the running timer cancel itself on its next
 * tick and make onFinish return without navigating. Continue builds a new timer from
 * timeRemaining, the last value a tick recorded. The arrows, the exit button of the close dialog
 * and a finished countdown each start another activity and leave this one.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.Clase5Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.DialogInfoClases5Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    /**
     * Speaks exercise names and status words. It is created and initialised in onCreate before the
     * timer starts, so the timer and click callbacks can use it.
     */
    private TTSManager ttsManager = null;
    /**
     * Default preferences: the "pito" switch gates the whistle and the "voz" switch gates speech,
     * and both count as on when absent.
     */
    private SharedPreferences sharedPref;

    private GifImageView gifImageView;

    /**
     * isPaused makes the timer stop on its next tick and keeps onStart from restarting the GIF.
     * isCanceled is set when leaving the screen, so a countdown that is still scheduled never
     * navigates.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last running tick. It stays 0 until the first tick and is the start
     * value for the timer that Continue builds.
     */
    private long timeRemaining = 0;
    /**
     * Countdown length in seconds. It also sets the progress scale, because ticks compute millis /
     * (duration * 10).
     */
    private int duration;
    private TextView textView;

    private ProgressBar progressBar;
    /**
     * ejercicioName is the upcoming exercise, spoken on moving to M15. ejercicio0Name is spoken on
     * going back to M7; they match rows eight and seven of the info dialog.
     */
    String ejercicioName;
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Subscription flags live in the PREF_FILE store, separate from the default preferences in
     * sharedPref; mode 0 keeps the file private to the app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * A key that was never stored reads as false, so a fresh install counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously; its boolean result is not returned to the caller.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private AdView adView;

    private static final String TAG = "MyActivity";
    public static final String PREF_FILE = "MyPrfTRX";

    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking to portrait stops rotation from recreating the activity, which would run
        // onCreate again and start a fresh 10-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        // Mostrar dialog recordatorio
        final ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses the countdown. It resumes only through Continue,
                // because the dialog never clears isPaused.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno10(P15.this);
            }
        });


        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        // Ejercicio Actual
        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // Gif INICIO
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(P15.this).load(ejercicioGif).into(gifImageView);

        // Ejercicio Actual
        ImageView ejer = findViewById(R.id.ejer8);
        // The ejer8 icon is tinted with colorRojo to mark this screen's place among the routine's
        // exercises.
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        // Rutina Actual
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        //IR A DESCRIPCION EJERCICIO
        final String titulo1 = ejercicioName;
        // The listener below captures these final copies and passes them to DetailActCls as the
        // extras titulo, desc, gif and video.
        final String desc1 = ejercicioDesc;
        final String gif1 = ejercicioGif;
        final String video1 = ejercicioVideo;
        LinearLayout information = findViewById(R.id.info);
        information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing before leaving means onStart will not restart the GIF when the user
                // comes back from the detail screen.
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                //enviamos valores a la siguiente actividad:
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc",desc1);
                intent.putExtra("gif", gif1);
                intent.putExtra("video", video1);
                startActivity(intent);
            }
        });


        // Inicializar SDK para Google AdMob
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing in this activity waits for initialisation
        // to finish.
        MobileAds.initialize(P15.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Cargar banner Google AdMob
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers to SubsActivity.monthlyId get the container hidden. GONE gives it zero
        // width, which getAdSize replaces with the screen width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's measured width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        // Tts + Preparación
        TextView preparaPausa = findViewById(R.id.textPausa);
        String preparate = getResources().getString(R.string.preparate);
        preparaPausa.setText(preparate);


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String seconds = "10";
        // Parsing "10" gives a 10-second preparation, which is a 10000 ms timer ticking every 100
        // ms.
        duration = Integer.parseInt(seconds);

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain in the mirrored direction as progress
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Get voz
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // timer preparacion/ pausa
        countDownTimer = new CountDownTimer(duration * 1000,  100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling from inside onTick leaves timeRemaining at the last running
                    // value, which Continue resumes from.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A paused or cancelled countdown never navigates. This keeps the arrows and the
                // exit button of the close dialog from being followed by a second jump to M15.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String name = ejercicioName;
                    ttsManager.initQueue(name);
                }
                progressBar.setProgress(0);
                Intent act1 = new Intent(P15.this, M15.class);
                startActivity(act1);
                overridePendingTransition(0, 0);
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity, so back from M15 does not return to them.
                finishAffinity();
            }
        }.start();



        // Cerrar Rutina
        final ImageView buttonCerrarRutina = findViewById(R.id.buttonClose);
        buttonCerrarRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer reads isPaused only on its next tick, so setting it after the dialog
                // opens still stops the countdown.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        // Compartir Rutina
        final ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent,"Share with"));
            }
        });


        // Continuar
        final ImageView continuar = findViewById(R.id.continuar);
        // Continue clears both flags, so it undoes a cancellation as well as a pause.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The old timer is cancelled before the new one is built, so two timers never
                // update the same views at once.
                countDownTimer.cancel();
                // duration stays 10, so progress keeps the same 0–100 scale. Resuming at 4300 ms
                // shows 4 and progress 43.
                countDownTimer = new CountDownTimer(timeRemaining,  100) {
                    @Override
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

                    @Override
                    public void onFinish() {
                        // This is the same guard as in the first timer: a pause or leaving the
                        // screen during the resumed run blocks navigation.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String name = ejercicioName;
                            ttsManager.initQueue(name);
                        }
                        progressBar.setProgress(0);
                        Intent act2 = new Intent(P15.this, M15.class);
                        startActivity(act2);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Pause
        final ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                // Pause only sets the flag. The timer stops itself on its next tick, and
                // timeRemaining keeps the last running value.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });


        // Ejercicio Anterior
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Setting both flags makes the running timer cancel on its next tick, and its
                // onFinish returns early after this screen is left.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String name = ejercicio0Name;
                    ttsManager.initQueue(name);
                }
                Intent act3 = new Intent(P15.this, M7.class);
                startActivity(act3);
                overridePendingTransition(0, 0);
                // finish, not finishAffinity, so only this screen closes when moving to M7.
                finish();

            }
        });

        // Ejercicio Proximo
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Skips the rest of the countdown and goes to M15 at once, announcing the same
                // name that onFinish would.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String name = ejercicioName;
                    ttsManager.initQueue(name);
                }
                Intent act4 = new Intent(P15.this, M15.class);
                startActivity(act4);
                overridePendingTransition(0, 0);
                finish();

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning from the info, detail or share screens leaves isPaused set, so the GIF stays
        // still until Continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF animation is stopped whenever the activity is no longer visible.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed()
    {
        // Back does not leave the screen: it opens the same close dialog as buttonClose and pauses
        // the countdown.
        new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /**
     * A non-static inner class, so its buttons can set isCanceled and call finish and
     * startActivity on the enclosing activity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cancel = dialog.findViewById(R.id.buttonCerrar);
            Button btnCancel = dialog.findViewById(R.id.buttonSalir);
            Button btnAccept = dialog.findViewById(R.id.buttonContinuar);

            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // isCanceled is set before finish so a pending tick cancels the timer and
                    // onFinish returns early. Leaving for Clase5Nivel3Entreno10 is then not
                    // followed by a jump to M15.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno10.class));
                }
            });

            // buttonContinuar only closes the dialog; the countdown stays paused until the
            // continuar control is pressed.
            btnAccept.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView is null until loadBanner runs after layout, so every lifecycle hook checks it
        // first.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled means a timer that is still scheduled cannot start M15 after
        // destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing any earlier child leaves this banner as the container's only view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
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
            // A zero width, from a container not yet laid out or hidden with GONE, falls back to
            // the full screen width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp and truncated: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The anchored adaptive size picks a banner height suited to that dp width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
