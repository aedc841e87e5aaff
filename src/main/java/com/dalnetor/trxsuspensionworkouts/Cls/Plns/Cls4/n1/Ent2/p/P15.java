/*
 * Runs one timed step of a workout. onCreate shows the exercise name, its animation and the class
 * image, then starts a 55-second countdown that updates a seconds label and a rotated progress
 * bar. When the countdown reaches zero it plays a whistle and speaks the name, depending on
 * preferences, and then replaces the task with M15. The pause, continue, info, share, close and
 * back actions all set the shared isPaused and isCanceled flags, which every timer callback reads.
 * A pause makes the running timer cancel itself, and continue builds a new timer from
 * timeRemaining. The left and right buttons jump to M9 or M15 at once, and a banner ad is placed
 * after layout.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.C4N1E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.DialogInfoClases4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * The full countdown length in seconds. It sets the first timer's length and also scales the
     * progress value in every tick.
     */
    private int duration;
    /**
     * Set by every action that leaves or covers the exercise, and cleared only by the continue
     * button. Ticks and onFinish both read it.
     */
    private boolean isPaused = false;
    /**
     * Set when the step is abandoned (left, right, exit or destroy). It makes a running timer stop
     * and keeps onFinish from moving on to M15.
     */
    private boolean isCanceled = false;
    /**
     * The last millisUntilFinished seen on an unpaused tick. Continue restarts the countdown from
     * this value.
     */
    private long timeRemaining = 0;
    /**
     * Holds the most recent timer, so continue can cancel it before starting a replacement.
     */
    private CountDownTimer countDownTimer;
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private GifImageView gifImageView;
    /**
     * A named preference file used only for the subscription flag. The voice and whistle switches
     * live in the default shared preferences.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String key) {
        // An absent key reads as false, so the ad container is shown until the flag has been
        // stored as true.
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and returns whether it succeeded, and that result is ignored
        // here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // The info dialog never clears isPaused, so after it closes the countdown
                        // stays stopped until continue is pressed.
                        gifImageView.stopAnimation();
                        isPaused = true;
                        DialogInfoClases4Nivel1Entreno2 cuadroDialogoInfo = new DialogInfoClases4Nivel1Entreno2(P15.this);
                    }
                });
        // ejercicio0Name is spoken when the left button goes back to M9, and ejercicioName is
        // spoken at finish and on the right button.
        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        String gif = ejercicioGif;
        Glide.with(this).load(gif).into(gifImageView);
        // The tinted ejer10 icon marks the current position in the row of step icons, and icons 11
        // to 15 are hidden further down.
        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);
        // These locals are captured by the listener below, so they must stay effectively final.
        String strTitle = ejercicioName;
        String strDesc = ejercicioDesc;
        String strGif = ejercicioGif;
        String strVideo = ejercicioVideo;
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(
                new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls receives the exercise under these four extra keys.
                Intent i = new Intent(P15.this, DetailActCls.class);
                i.putExtra("titulo", strTitle);
                i.putExtra("desc", strDesc);
                i.putExtra("gif", strGif);
                i.putExtra("video", strVideo);
                startActivity(i);
            }
        });
        ImageView ejer11 = (ImageView) findViewById(R.id.ejer11);
        ImageView ejer12 = (ImageView) findViewById(R.id.ejer12);
        ImageView ejer13 = (ImageView) findViewById(R.id.ejer13);
        ImageView ejer14 = (ImageView) findViewById(R.id.ejer14);
        ImageView ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, and the banner load below does not wait for
        // initialization.
        MobileAds.initialize(P15.this, new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        RequestConfiguration configuration = new RequestConfiguration
                .Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post runs loadBanner after the layout pass, so getAdSize can read the container's
        // measured width.
        adContainerView.post(new Runnable() {
            @Override public void run() {
                loadBanner();
            }
        });
        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        // CONFIGURACION VOZ Y PITO
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The countdown lasts 55 seconds, even though the info dialog lists 35 for each row.
        duration = Integer.parseInt("55");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips its direction, so the fill shrinks from the other end
        // as time runs down.
        progressBar.setRotation(180f);
        textView = (TextView) findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(P15.this);
        // 55 × 1000 = 55,000 ms, which fits comfortably in an int before it is widened to long.
        long durationMillis = duration * 1000;
        CountDownTimer timer = null;
        // The timer ticks every 100 ms, so the label and the bar refresh ten times a second.
        timer = new CountDownTimer(durationMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A paused tick cancels the timer instead of holding it. timeRemaining keeps the
                // value from the last unpaused tick, so continue resumes from within about one
                // tick interval of where the pause happened.
                if (!isPaused) {
                    if (isCanceled) {
                        cancel();
                    } else {
                        // Integer division truncates the seconds, so 54,950 ms shows as "54".
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        // This gives the percentage of the full duration. With 27,500 ms left,
                        // 27,500 / (55 × 10) = 50.
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished;
                    }
                } else {
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // This guard means a paused or abandoned step never plays the sound or moves on to
                // the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both "pito" and "voz" default to true when the user has never set them.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(P15.this.getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent i = new Intent(P15.this, M15.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities below this one that share its
                // affinity, so back from M15 does not return here.
                finishAffinity();
            }
        };
        timer.start();
        countDownTimer = timer;
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // The close dialog appears at once, and the flags set in the same handler
                        // stop the timer on its next tick.
                        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
                        gifImageView.stopAnimation();
                        isPaused = true;
                    }
        });
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        gifImageView.stopAnimation();
                        isPaused = true;
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        String text = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                        share.putExtra(Intent.EXTRA_TEXT, text);
                        startActivity(Intent.createChooser(share, "Share with"));
                    }
        });
        //-- CONTINUAR
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (sharedPref.getBoolean("voz", true)) {
                            String textWeiter = getResources().getString(R.string.sn_weiter);
                            ttsManager.initQueue(textWeiter);
                        }
                        // Both flags are cleared before the new timer starts; otherwise its first
                        // tick would cancel it straight away.
                        gifImageView.startAnimation();
                        isPaused = false;
                        isCanceled = false;
                        // Cancelling the previous timer first keeps two countdowns from updating
                        // the label and the bar at the same time.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // The new timer runs only for the time that was left, but progress is
                        // still divided by the full duration, so the bar continues from where it
                        // stopped.
                        long durationMillis = timeRemaining;
                        CountDownTimer timer = null;
                        // These callbacks repeat the first timer's logic line for line, so any
                        // change must be made in both places.
                        timer = new CountDownTimer(durationMillis, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (!isPaused) {
                                    if (isCanceled) {
                                        cancel();
                                    } else {
                                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                                        int progress = (int) (millisUntilFinished / (duration * 10));
                                        progressBar.setProgress(progress);
                                        timeRemaining = millisUntilFinished;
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
                                    SoundPool.playWhistle(P15.this.getApplicationContext());
                                }
                                if (sharedPref.getBoolean("voz", true)) {
                                    String text = ejercicioName;
                                    ttsManager.initQueue(text);
                                }
                                progressBar.setProgress(0);
                                Intent i = new Intent(P15.this, M15.class);
                                startActivity(i);
                                overridePendingTransition(0, 0);
                                finishAffinity();
                            }
                        };
                        timer.start();
                        countDownTimer = timer;
                    }
                });
        //-- PAUSA
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pausing does not cancel the timer directly. Its next tick sees isPaused
                        // and cancels itself.
                        gifImageView.stopAnimation();
                        isPaused = true;
                        if (sharedPref.getBoolean("voz", true)) {
                            String textPause = getResources().getString(R.string.sn_pause);
                            ttsManager.initQueue(textPause);
                        }
                    }
                });
        //-- LEFT
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting both flags stops the running timer and keeps its onFinish from
                        // also starting M15.
                        isPaused = true;
                        isCanceled = true;
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicio0Name;
                            ttsManager.initQueue(text);
                        }
                        Intent i = new Intent(P15.this, M9.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        // finish, rather than finishAffinity, closes only this screen and leaves
                        // the lower activities in place.
                        finish();
                    }
                });
        //-- RIGHT
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isPaused = true;
                        isCanceled = true;
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        Intent i = new Intent(P15.this, M15.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts only when the step is not paused. Returning from the detail or
        // share screen therefore leaves it still until continue is pressed.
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
        // Back opens the exit confirmation instead of calling super, so the activity stays open
        // unless the user chooses to leave.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /**
     * An inner class, so its buttons can set the outer activity's flags and call its finish method
     * directly.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isCanceled stops the timer on its next tick, finish closes this screen, and
                    // the C4N1E2 screen is opened in its place.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    Intent i = new Intent(getApplicationContext(), C4N1E2.class);
                    startActivity(i);
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Continuing from the dialog only closes it. The countdown stays paused until
                    // the on-screen continue button is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, which is why each lifecycle call
        // checks it.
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
        // Setting the flag here makes any timer still ticking cancel itself and skip navigation
        // once the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Removing existing children keeps a repeated call from stacking several banners in the
        // container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // The width is 0 before layout, so the screen width is used instead. For example, 1,080 px
        // at a density of 2.625 gives an ad width of 411 dp.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
