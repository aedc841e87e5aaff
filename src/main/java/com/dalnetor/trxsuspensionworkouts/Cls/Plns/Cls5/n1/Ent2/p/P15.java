/*
 * Runs one timed exercise step of a guided workout. It shows the exercise's name and GIF, counts
 * down 55 seconds on a text label and an inverted progress bar, then optionally whistles and
 * speaks the name and moves on to M15. The flags isPaused and isCanceled are shared by the buttons
 * and the timer callbacks: a tick that sees either flag cancels its timer, and timeRemaining keeps
 * the last ticked value so Continuar can start a fresh timer from there. The arrow buttons leave
 * at once for M9 or M15, while the close button and system back open a confirm dialog first. A
 * banner ad container is hidden when a subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.Clase5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.DialogInfoClases5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    /**
     * Created in onCreate and used by the timer's finish callback and by the Continuar, Pausa and
     * arrow buttons to speak short phrases.
     */
    private TTSManager ttsManager = null;

    /**
     * Spoken by the back arrow, while ejercicioName is spoken at timer end and by the forward
     * arrow.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;

    private GifImageView gifImageView;

    /**
     * Set by the info, detail, share, close, pause and arrow buttons and by system back; it is
     * cleared only by the Continuar button. isCanceled is set by the arrows, the Salir button and
     * onDestroy, and it too is cleared only by Continuar.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last tick that ran while not paused. It stays 0 until the first
     * such tick.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;
    /**
     * Length of the step in seconds. It sets the timer length and also scales the progress bar
     * value.
     */
    private int duration;

    private static final String TAG = "MyActivity";
    // Deine Anzeigen-ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Deine Anzeige.
    private AdView adView;

    // Ein Container für die Anzeige (für die bessere Darstellung).
    private FrameLayout adContainerView;

    /**
     * Opens PREF_FILE in mode 0 (MODE_PRIVATE). This store is separate from the default
     * preferences that hold the pito and voz switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String item_id) {
        return getPreferenceObject().getBoolean(item_id, false);
    }

    /**
     * commit() writes synchronously on the calling thread.
     */
    public void saveSubscribeItemValueToPref(String item_id, boolean value) {
        getPreferenceEditObject().putBoolean(item_id, value).commit();
    }

    public static final String PREF_FILE = "MyPrfTRX";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking to portrait avoids the configuration-change recreation that would run onCreate
        // again and start a new countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);

        // Opening the info dialog stops the GIF and sets isPaused, so the next tick cancels the
        // countdown. Dismissing the dialog does not resume it; the user must press Continuar.
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel1Entreno2 dialogInfoClases5Nivel1Entreno2 = new DialogInfoClases5Nivel1Entreno2(P15.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView text = findViewById(R.id.titulo);
        text.setText(ejercicioName);

        // GIF
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Miniatura
        ImageView imagen = findViewById(R.id.ejer10);
        // Ten thumbnails are in use, and the tenth is tinted red with SRC_IN to mark this exercise
        // as the current position.
        imagen.setImageResource(R.drawable.ic_ejercicios);
        imagen.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView foto = findViewById(R.id.image);
        foto.setImageResource(R.drawable.clases_05);

        // These final locals give the anonymous listener fixed copies of the values it sends to
        // the detail screen.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout buttonInfoEjerc = findViewById(R.id.info);
        buttonInfoEjerc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing first keeps the countdown from running out and navigating away while
                // DetailActCls covers this screen.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent myIntent = new Intent(P15.this, DetailActCls.class);
                myIntent.putExtra("titulo", titulo);
                myIntent.putExtra("desc", desc);
                myIntent.putExtra("gif", gif);
                myIntent.putExtra("video", video);
                startActivity(myIntent);
            }
        });

        // Ocultar visibilidad
        ImageView ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ImageView ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialization callback is empty, so nothing here waits for or uses its result.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()

                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The flag is read from PREF_FILE under SubsActivity.monthlyId. It defaults to false, so
        // ads are shown when nothing is stored.
        boolean isVip = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (isVip) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Lade das Banner nachdem das Layout gesetzt wurde da wir hier erst wissen wie breit es sein darf und wir die Breite anpassen können.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView descanso = findViewById(R.id.textPausa);
        descanso.setText(R.string.preparate);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is modal, so setting isPaused right after showing it still stops the
                // countdown at the next tick, within about 100 ms.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing pauses the step like the other overlays, and returning from the chooser
                // does not restart it.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                String sAux = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });

        // pito and voz are read from this store with a default of true, so the whistle and voice
        // stay on until they are saved as off.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsing the constant gives 55 seconds.
        duration = Integer.parseInt("55");
        // Duracion de descanso aqui
        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation makes the bar drain toward the opposite side from its normal
        // fill direction.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 55 × 1000 = 55000 ms in total, with a tick every 100 ms.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {

            public void onTick(long millisUntilFinished) {
                // Check if the user has paused or canceled the timer
                if (isPaused || isCanceled) {
                    // Pause or cancel the timer
                    cancel();
                } else {
                    // Integer division truncates, so 54999 ms shows as 54.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // This maps milliseconds to a 0 to 100 scale. For example, 55000 / (55 × 10) =
                    // 100 at the start, 27500 / 550 = 50 halfway, and 0 at the end.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // timeRemaining is updated only on ticks that run while not paused, so after a
                    // pause it holds the value from the last tick before the pause.
                    timeRemaining = millisUntilFinished;
                }

            }

            public void onFinish() {

                // If the step was paused or cancelled after its last tick, finishing does nothing,
                // so only an uninterrupted run navigates from here.
                if (isPaused || isCanceled) {
                    return;
                }

            //If Pito in the SharedPreferences is enabled then the beep will run
            if (sharedPref.getBoolean("pito", true)) {
                SoundPool.playWhistle(getApplicationContext());
            }

            if (sharedPref.getBoolean("voz", true)) {
                String speech = ejercicioName;

                ttsManager.initQueue(speech);
            }

                progressBar.setProgress(0);
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity, not just this screen.
                Intent myIntent = new Intent(P15.this, M15.class);
                P15.this.startActivity(myIntent);
                P15.this.overridePendingTransition(0, 0);
                P15.this.finishAffinity();

            }

        }.start();

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {
                    String speech = getResources().getString(R.string.sn_weiter);

                    ttsManager.initQueue(speech);
                }

                // Both flags must be cleared before the new timer starts, or its first tick would
                // cancel it at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The old timer is cancelled explicitly so that pressing Continuar while it is
                // still running does not leave two timers ticking.
                countDownTimer.cancel();
                // The new timer resumes from timeRemaining. For example, a pause at 30200 ms gives
                // a new 30200 ms timer, and because progress is still divided by the full
                // duration, the bar resumes at 30200 / 550 = 54.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    public void onTick(long millisUntilFinished) {
                        // Check if the user has paused or canceled the timer
                        if (isPaused || isCanceled) {
                            // Pause or cancel the timer
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }

                    }

                    public void onFinish() {

                        if (isPaused || isCanceled) {
                            return;
                        }

                        // This mirrors the first timer's finish: optional whistle and voice, then
                        // M15 with finishAffinity.
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        String speech = ejercicioName;

                        if (sharedPref.getBoolean("voz", true)) {
                            ttsManager.initQueue(speech);
                        }

                        progressBar.setProgress(0);
                        Intent myIntent = new Intent(P15.this, M15.class);
                        P15.this.startActivity(myIntent);
                        P15.this.overridePendingTransition(0, 0);
                        P15.this.finishAffinity();

                    }

                }.start();

            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the flag is set here; the running timer stops itself at its next tick.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String speech = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(speech);
                }
            }
        });

        ImageView buttonAtras = findViewById(R.id.left);
        buttonAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop the timer
                // Pause or cancel your timer
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String speech = ejercicio0Name;

                    ttsManager.initQueue(speech);
                }

                // The back arrow uses finish rather than finishAffinity, so only this activity is
                // closed.
                Intent myIntent = new Intent(P15.this, M9.class);
                P15.this.startActivity(myIntent);
                P15.this.overridePendingTransition(0, 0);
                P15.this.finish();

            }
        });

        ImageView buttonSiguiente = findViewById(R.id.right);
        buttonSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stop the timer
                // Pause or cancel your timer
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String speech = ejercicioName;

                    ttsManager.initQueue(speech);
                }

                // The forward arrow skips the rest of the countdown and goes to the same target as
                // the timer's end, but it closes only this activity.
                Intent myIntent = new Intent(P15.this, M15.class);
                P15.this.startActivity(myIntent);
                P15.this.overridePendingTransition(0, 0);
                P15.this.finish();

            }
        });
    }

    @Override
    protected void onStart() {
        // Does not restart the GIF after returning from DetailActCls or the share chooser. isPaused
        // stays true, so the countdown waits for Continuar.
        super.onStart();
        // Start the animation when the activity is visible
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop the animation when the activity is not visible
        gifImageView.stopAnimation();
    }

    /**
     * System back does not finish the activity here; it opens the confirm dialog and pauses, and
     * the dialog decides whether to leave.
     */
    @Override
    public void onBackPressed(){


        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
    // The banner is paused before the superclass call and resumed after it in onResume.
    if (adView != null) {
        adView.pause();
    }
        super.onPause();
    }

    /** Called when returning to the activity. */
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
        if (adView != null) {
            adView.destroy();
        }
        // A timer still running after destruction sees isCanceled at its next tick and cancels,
        // and its onFinish will not start M15.
        isCanceled = true;
        super.onDestroy();
    }

    /** Eine Anzeige laden. */
    private void loadBanner() {
        // Erstelle eine neue Anzeige und füge sie dem Anzeigencontainer hinzu.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Starte das Laden der Anzeige
        adView.loadAd(adRequest);
    }

    /** Ermittelt die Breite des angepassten Anzeigenbanners basierend auf der Breite des Anzeigencontainers. */
    private AdSize getAdSize() {
        // Bestimme die Breite des Anzeigencontainers
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Dividing by density converts pixels to dp. For example, 1080 px / 2.625 gives an adWidth
        // of 411.
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Wenn die Breite null ist, verwenden wir die Breite des Bildschirms.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * This is an inner class, not a static one, so its listeners can set the activity's isCanceled
     * field and call finish and startActivity on the activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the dialog leaves isPaused true, so the countdown stays stopped
                    // until the activity's Continuar button is pressed.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled keeps the stopped timer's callbacks from navigating. The activity
                    // then finishes and Clase5Nivel1Entreno2 is started.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno2.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only dismisses the dialog and does not restart the timer; that still
                    // needs the activity's own Continuar button.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}
