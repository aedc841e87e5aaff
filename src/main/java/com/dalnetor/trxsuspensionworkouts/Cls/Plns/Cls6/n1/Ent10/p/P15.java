/*
 * Runs the "get ready" screen before one exercise: a ten-second countdown with a progress bar, the
 * exercise's animated image and title, an optional banner ad and spoken cues. When the countdown
 * ends without being paused or cancelled, it whistles and speaks the exercise name according to
 * the "pito" and "voz" preferences, then starts M15 and calls finishAffinity. Pausing works by
 * setting isPaused, which makes the running timer cancel itself on its next tick while
 * timeRemaining keeps the last shown time; the continue button builds a fresh timer from that
 * value. The left and right buttons jump straight to M7 or M15, and the close icon or back key
 * open DialogCerrarRutina, whose exit button returns to Clase6Nivel1Entreno10.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent10.p;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent10.Clase6Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent10.DialogInfoClases6Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent10.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent10.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

@SuppressWarnings("deprecation")
@SuppressLint("LongLogTag")
public class P15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Ad unit passed to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"; //Ads Adaptive ID

    private AdView adView;
    private FrameLayout adContainerView;


    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Created and initialised in onCreate; every spoken cue on this screen goes through its
     * initQueue.
     */
    private TTSManager ttsManager = null;
    /**
     * Default preferences holding the whistle switch "pito" and the voice switch "voz", both read
     * with true as the default.
     */
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds; it also scales the progress value in both timers.
     */
    private int duration;
    /**
     * Set by every control that halts the countdown and read by both timers' onTick and onFinish;
     * only the continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Marks a countdown that must never go on to M15; continue clears it again.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick, which continue uses as the new timer's length.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Private preferences file holding the subscription flag, separate from the default
     * preferences in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A key that was never stored reads as false, so a user with no saved subscription sees
        // ads.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonShowDialog = findViewById(R.id.buttonInfoClases);
        buttonShowDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the animation and flags the pause, so the countdown halts on its next tick
                // while the preview dialog is open.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno10(P15.this);
            }
        });


        // ejercicio0Name is spoken only by the left button; ejercicioName titles the screen, is
        // passed to the detail screen and is spoken at the end of the countdown and by the right
        // button.
        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(P15.this).load(ejercicioGif).into(gifImageView);

        final ImageView ejer8 = (ImageView) findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        final ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // Final copies so the anonymous listener below can capture them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout ejerIcon = findViewById(R.id.info);
        ejerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls receives the four values under the keys "titulo", "desc", "gif" and
                // "video".
                Intent intent = new Intent(P15.this, DetailActCls.class);
                    intent.putExtra("titulo", titulo);
                    intent.putExtra("desc",desc);
                    intent.putExtra("gif",gif);
                    intent.putExtra("video",video);
                    startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialisation runs asynchronously, and the empty listener means nothing waits for it
        // before loadBanner runs.
        MobileAds.initialize(P15.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad requests from the listed test device id are served as test ads.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Gets a reference to the ad container.
        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers see no ads
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // Only the monthly subscription key is checked here.
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container has been laid out, so getAdSize can
        // read its real width; it also runs when the container is GONE.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView text = (TextView) findViewById(R.id.textPausa);
        text.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Ten seconds, so totalDuration below is 10000 ms.
        duration = Integer.parseInt("10");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees draws it flipped as its progress value falls.
        progressBar.setRotation(180f);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // TTS is set up before the timer starts, so any cue queued by the timer or the buttons has
        // a manager to go to.
        ttsManager.init(this);


        // Cuenta regresiva antes del ejercicio
        long totalDuration = duration * 1000; // Duración en milisegundos
        // Built with the total in milliseconds and 100 as its interval.
        countDownTimer = new CountDownTimer(totalDuration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once a flag is set, the timer cancels itself on its next tick, so updates stop
                // up to one interval later and timeRemaining keeps the last shown value.
                if (!isPaused && !isCanceled) {
                    // Actualiza el texto del temporizador con el tiempo restante
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Seconds text truncates (9950 ms shows "9"), and progress is the percentage
                    // left: duration * 10 is 100, so 7300 ms gives 73.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Actualizar el tiempo restante
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that reaches its end after a pause or cancel must not whistle, speak or
                // start M15.
                if (isPaused || isCanceled) {
                    return;
                }
                // Realiza alguna acción cuando la cuenta regresiva haya terminado
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, unlike the left and right buttons, which call only finish.
                finishAffinity();
            }

        }.start();


        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows itself in its constructor; the pause flag stops the countdown
                // on its next tick while the dialog is open.
                DialogCerrarRutina d = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pauses like the info button, then offers a plain-text message through a chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        final ImageView button = findViewById(R.id.continuar);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                // Clears both flags before the new timer starts, because its onTick would
                // otherwise cancel it at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Read before cancelling, so the new timer resumes from the last unpaused tick;
                // pausing at 6200 ms resumes with 6200 ms.
                long duracion = timeRemaining;
                // Cancelling the old timer first keeps two timers from driving the same views;
                // progress still divides by duration, so the bar continues from where it stopped
                // instead of refilling to 100.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(duracion, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Actualiza el texto del temporizador con el tiempo restante
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Actualizar el tiempo restante
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same guard as the first timer: a pause or cancel before the end skips
                        // the navigation.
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
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }

                }.start();
            }
        });

        final ImageView button2 = findViewById(R.id.pausa);
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pause only sets the flag; the running timer notices it on its next tick and
                // cancels itself.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        final ImageView button3 = findViewById(R.id.left);
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // Setting both flags keeps the running timer from reaching its navigation to M15
                // after this jump.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                // Only finish is called here, so the activities below this one stay in the task.
                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        final ImageView button4 = findViewById(R.id.right);
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                // Same destination as the end of the countdown, but without the whistle and with
                // finish instead of finishAffinity.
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
        // After a stop the animation restarts only if the user had not paused, keeping the image
        // in step with the countdown.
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
        // super is not called, so back never closes the screen directly; it opens the exit dialog
        // and pauses the countdown.
        DialogCerrarRutina d = new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /*
    * Ads Methods
    * */
    @Override
    public void onPause() {
        // adView stays null until loadBanner has run, hence the null checks in these three
        // callbacks.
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
        // Marks the countdown cancelled, so a timer still running after destroy stops on its next
        // tick and skips the navigation.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps repeated calls from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The adaptive size has to be set on the view before loadAd.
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

        // Width in pixels; it is 0 if the container has not been laid out or is GONE, in which
        // case the screen width is used.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the SDK: 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner non-static class, so its buttons can set isCanceled and finish the enclosing activity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context mContext) {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finishing, so the paused timer never goes on to
                    // M15, and the user returns to Clase6Nivel1Entreno10.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno10.class));
                }
            });
            // Continue and the close icon only dismiss; isPaused stays true, so the countdown
            // stays stopped until the screen's continue button is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}
