/*
 * Runs a 40-second rest countdown before the next exercise in a suspension workout sequence. It
 * shows the upcoming exercise's title and GIF, a progress bar, and a banner ad that is hidden when
 * the monthly subscription flag is stored. onCreate wires everything. The timer, the continue,
 * pause, left and right buttons, and the close dialog share the isPaused and isCanceled flags plus
 * timeRemaining: a tick updates the display only while both flags are false, and otherwise cancels
 * its own timer, and onFinish does nothing if either flag is set. Pausing therefore stops a timer
 * at its next tick, and only the continue button starts a new timer from the saved remaining time.
 * When a timer runs out it plays sound and speech as set in the default preferences, opens
 * MainActivity9 and calls finishAffinity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.Clase6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.DialogInfoClases6Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_7.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_9 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate before the first timer starts, so every timer callback
     * and button can queue speech on it.
     */
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    /**
     * Set by every pause-like action; cleared only by the continue button, which is also the only
     * place a new timer is built after a pause.
     */
    private boolean isPaused = false;
    /**
     * Marks that this screen is being left, through left, right, the exit dialog or onDestroy, so
     * a timer still alive cannot fire onFinish and start MainActivity9.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by a running tick; it stays 0 until the first tick and is the
     * length of the timer the continue button creates.
     */
    private long timeRemaining = 0;
    private TextView textView;
    /**
     * Rest length in seconds, used both for the timer length (times 1000) and as the progress
     * divisor (times 10).
     */
    private int duration;
    /**
     * Default preference store read for the "pito" (whistle) and "voz" (speech) flags, both
     * defaulting to true when absent.
     */
    private SharedPreferences sharedPref;

    // Name
    String ejercicio0Name,ejercicioName,ejercicioGif,ejercicioDesc,ejercicioVideo;

    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    // Ads
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    //DECLARAR GifImageView
    private GifImageView gifImageView;

    // ----------------------------------------------------------
    // SUSCRIPCION
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is private mode on the "MyPrfTRX" store, which is separate from the default
     * preferences held in sharedPref.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so the banner stays visible until a true value
     * is stored under that item name.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    /**
     * commit writes synchronously on the calling thread, unlike apply.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value){
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks portrait so a rotation cannot recreate the activity, which would start a new
        // 40-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = (ImageView)findViewById(R.id.buttonInfoClases);

        // The info icon stops the GIF and sets isPaused, so the running timer cancels itself on
        // its next tick while the info dialog is open; the dialog object is not kept.
        buttonInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // GifImageView can STOP Here
                    gifImageView.stopAnimation();
                    isPaused = true;

                    new DialogInfoClases6Nivel1Entreno7(Pause_9.this);

                }

        });


        // INFO sets
        ejercicio0Name = getResources().getString(R.string.trx_21);

        // Title and description both come from the same string resource; ejercicio0Name is spoken
        // only when the left button is used, and ejercicioName is spoken when the rest ends or
        // right is pressed.
        ejercicioName = getResources().getString(R.string.trx_14);
        ejercicioDesc = getResources().getString(R.string.trx_14);
        ejercicioGif = Gifs.trx_14;
        ejercicioVideo = "fb1c0VB7pAc";


        // HIDE
        ejer11 = (ImageView) findViewById(R.id.ejer11);
        // The five ejer11 to ejer15 views are hidden for this screen.
        ejer11.setVisibility(View.GONE);

        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);

        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);

        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);

        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        // TEXT - TITLE
        TextView textViewTitulo;
        String titulo = ejercicioName;
        textViewTitulo = (TextView)findViewById(R.id.titulo);
        textViewTitulo.setText(titulo);

        // GIFS ANDROID
        // Inicializar el GifImageView
        this.gifImageView = (GifImageView) this.findViewById(R.id.gifImageView);
        // 3) Uso el metodo de Glide para asignar el GIF que se animara
        Glide
                .with(this)
                .load(ejercicioGif)
                .into(gifImageView); // Especifica el ImageView donde se mostrará el GIF

        // CLOSE VIEWS
        ImageView ejer9 = (ImageView) findViewById(R.id.ejer9);
        // SRC_IN tints only the opaque pixels of the ejer9 icon with colorRojo and keeps its
        // shape.
        ejer9.setImageResource(R.drawable.ic_ejercicios);
        int colorRojo = ContextCompat.getColor(getApplicationContext(), R.color.colorRojo);
        ejer9.setColorFilter(colorRojo, PorterDuff.Mode.SRC_IN);


        //CAMBIAR FONDO
        ImageView imageViewBack;
        int backImg = R.drawable.clases_b_06;
        imageViewBack = (ImageView) findViewById(R.id.image);
        imageViewBack.setImageResource(backImg);

        // DisplayInfoClases
        final String titulo1 = ejercicioName;
        // Final copies are needed because the anonymous listener below captures them.
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.info);
        buttonLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // GifImageView can STOP Here
                gifImageView.stopAnimation();
                // Pausing before DetailActCls opens means the timer stops at its next tick, and
                // onStart will not restart the GIF on return.
                isPaused = true;

                // AQUI DEBE ENVIAR AL DetailAct
                // ************    VAMOS TODOS A DetailAct

                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                // *****************
                startActivity(intent);

            }
        });

        // ----------------------------
        // ADS
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; the banner load below does not wait for initialisation
        // to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Test Device
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();

        // Registers the listed device id as a test device for later ad requests.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Hide the banner for subscribers.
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

        // TIMER
        TextView texto = (TextView) findViewById(R.id.textPausa);
        texto.setText(R.string.preparate);


        // TTS
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        // The rest length is parsed from the string literal, giving 40 seconds.
        String durationSec = "40";

        this.duration = Integer.parseInt(durationSec);

        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar shrink from the opposite side as progress falls.
        this.progressBar.setRotation(180);

        this.textView = (TextView) findViewById(R.id.timer);

        // TTS
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 * 1000 = 40000 ms in total, with a tick requested every 100 ms.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates the seconds shown, for example 39999 ms shows
                    // "39" and 999 ms shows "0".
                    textView.setText("" + millisUntilFinished / 1000);
                    // calculamos el progreso del temporizador y establecemos el progreso en la progressBar
                    int progress = (int) ((millisUntilFinished) / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling from inside the tick is how a pause takes effect; this timer is
                    // never restarted, and continue replaces it with a new one.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // If the timer is paused or leaving, it does not launch the next exercise.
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

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it with the same
                // affinity, so Back from MainActivity9 cannot return to this rest screen.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constructing the dialog shows it; the timer stops at its next tick because
                // isPaused is set, and the dialog's own buttons do not clear it.
                new Pause_9.DialogCerrarRutina(Pause_9.this);
                // GifImageView can STOP Here
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // SHARE
        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GifImageView can STOP Here
                gifImageView.stopAnimation();
                // Sharing pauses like the other exits, so the countdown does not finish while the
                // chooser is open.
                isPaused = true;
                // ---------
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                //Escriba el mensaje a compartir
                String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                share.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });


        // *******
        ImageView buttonCont = (ImageView) findViewById(R.id.continuar);
        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // GifImageView START
                gifImageView.startAnimation();
                // Both flags must be cleared before the new timer starts, or its first tick would
                // cancel it again.
                isPaused = false;
                isCanceled = false;


                // The local copy shadows the field; for example, a pause at 23400 ms makes a 23400
                // ms timer whose first progress is 23400 / 400 = 58, because the divisor still
                // uses the full duration.
                long timeRemaining = Pause_9.this.timeRemaining;
                // Stops the previous timer before its only reference is replaced, which matters
                // when continue is pressed while it is still running.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText("" + millisUntilFinished / 1000);
                            // calculamos el progreso del temporizador y establecemos el progreso en la progressBar
                            int progress = (int) ((millisUntilFinished) / (duration * 10));
                            progressBar.setProgress(progress);
                            // Writes the field, not the local copy, so a later pause and continue
                            // resumes from this tick.
                            Pause_9.this.timeRemaining = millisUntilFinished;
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

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);

                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });


        // *******
        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // GifImageView STOP Here
                gifImageView.stopAnimation();
                // Only the flag is set here; the running timer cancels itself on its next tick, at
                // most about 100 ms later, leaving timeRemaining at that tick's value.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }


            }
        });

        // left

        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags keeps the abandoned timer from reaching MainActivity9 after
                // this screen has moved to MainActivity8.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);

                }
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);

                overridePendingTransition(0, 0);
                // Unlike the timer's end, left and right use finish, so only this activity is
                // closed.
                finish();
            }
        });

        // right
        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right skips the rest of the pause and goes straight to MainActivity9, speaking
                // the upcoming exercise name.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);

                }
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);

                overridePendingTransition(0, 0);
                finish();
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, for example back from DetailActCls. It restarts
        // the GIF unless paused; isPaused stays true until the continue button starts a new timer.
        if (!isPaused) {
            gifImageView.startAnimation();  // 4) Inicio la animación del GIF
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops every time the screen is hidden; the countdown is not touched here.
        gifImageView.stopAnimation();  // 4) Detengo la animación del GIF
    }

    // Cuando volvemos atras


    @Override
    public void onBackPressed() {
        // Back does not leave directly; it pauses and asks through the exit dialog.
        new DialogCerrarRutina(this);
        // GifImageView can STOP Here
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes; adView
        // stays null until the posted loadBanner runs.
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
        // Marks cancellation so a timer still running after destruction stops at its next tick and
        // its onFinish returns early.
        isCanceled = true;
        super.onDestroy();
    }
    /** Shows a banner ad whose width is determined by the screen width. */

    private void loadBanner() {
        // Each call builds a new AdView; removeAllViews drops any earlier banner before the new
        // one is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width in pixels; it reads 0 before layout, which is why loadBanner is
        // posted instead of called directly.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, for example 1080 px at density 2.75 gives 392 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    //DialogCerrarRutina
    private class DialogCerrarRutina {
        /**
         * Exists only for its constructor, which builds and shows the exit confirmation and acts
         * on the outer activity's flags.
         */
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets back or an outside tap dismiss it; as with the close and
            // continue buttons, isPaused stays true, so the countdown stays stopped until the
            // screen's continue button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exiting sets isCanceled so the stopped timer can never fire, closes this
                    // screen and opens Clase6Nivel1Entreno7.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno7.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses; the timer is not restarted here, so the user must press the
                    // screen's continue button to resume the countdown.
                    dialog.dismiss();

                }
            });

            dialog.show();
        }
    }

}
