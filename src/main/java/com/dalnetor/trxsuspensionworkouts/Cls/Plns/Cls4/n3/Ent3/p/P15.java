/*
 * Runs a 10-second "get ready" countdown before an exercise and shows the exercise's GIF, title
 * and an anchored adaptive banner ad. When the countdown ends it whistles and speaks the exercise
 * name, depending on preferences, then opens M15. The countdown, the continue button and the
 * navigation buttons share the isPaused, isCanceled, timeRemaining and runningTimer fields. A
 * pause only sets a flag, the running timer cancels itself on its next tick, and continue starts a
 * fresh timer from timeRemaining. Left, right, the exit dialog and onDestroy set isCanceled, so a
 * timer still finishing does not also navigate away.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.C4N3E3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.DialogInfoClases4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity {
    /**
     * Ad unit id given to the AdView built in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Same name as the literal used by the two preference helpers below. The subscription flag
     * lives in this file, while the sound settings are read from the default preferences.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;

    private GifImageView gifImageView;
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private TextView textView;
    /**
     * Countdown length in seconds. It sets the timer length and also scales the progress
     * calculation.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * isPaused makes a running timer stop on its next tick. isCanceled additionally marks that the
     * screen is being left, so onFinish must not navigate.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last tick that updated the display. The continue button restarts
     * from this value.
     */
    private long timeRemaining = 0;
    /**
     * Timer currently driving the display, kept so the continue button can cancel it before
     * starting a replacement.
     */
    private CountDownTimer runningTimer = null;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so ads stay visible until a subscription flag
     * is saved as true.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * Uses commit(), which writes synchronously and blocks until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        // Opening the workout info dialog pauses the countdown and the GIF, so time does not run
        // out while the list is read.
        ImageView infoClases = findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel3Entreno3(P15.this);
            }
        });

        // ejercicio0Name is spoken when moving left to M7. ejercicioName is shown as the title and
        // spoken on finish or when moving right.
        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);

        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

        // Effectively final local copies, so the anonymous click listener below can capture them.
        String tituloEjNiv = ejercicioName;
        String descEjNiv = ejercicioDesc;
        String gifNiv = ejercicioGif;
        String videoNiv = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses before opening the detail screen, which receives the title, description,
                // GIF and video id as extras.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(P15.this, DetailActCls.class);
                i.putExtra("titulo", tituloEjNiv);
                i.putExtra("desc", descEjNiv);
                i.putExtra("gif", gifNiv);
                i.putExtra("video", videoNiv);
                startActivity(i);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so nothing here waits for initialization before the
        // banner is requested.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // The container is hidden only when the monthly subscription flag is true. The banner is
        // still created afterward either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can
        // usually read a real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView text = (TextView) findViewById(R.id.textPausa);
        text.setText(R.string.preparate);

        // Whistle ("pito") and voice ("voz") settings come from the default preferences, and both
        // default to on.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Gives 10 seconds, so millisInFuture is 10 000 ms with a tick every 100 ms.
        duration = Integer.parseInt("10");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes the shrinking progress drain from the opposite side.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        long millisInFuture = duration * 1000;
        CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
                // Pausing never touches the timer directly. The timer sees the flag here and calls
                // cancel(), leaving timeRemaining at the last shown value.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText("" + millisUntilFinished / 1000);
                    // Converts milliseconds left into a percentage. With duration 10, 7300 ms
                    // gives 7300 / 100 = 73, and the label shows 7300 / 1000 = 7.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            // The flag check keeps a timer that was paused or left from playing sounds or opening
            // M15. Otherwise it ends the countdown and moves on, with finishAffinity also closing
            // the activities below this one.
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
                Intent i = new Intent(P15.this, M15.class);
                startActivity(i);
                P15.this.overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();
        runningTimer = countDownTimer;

        // Shows the exit confirmation and pauses. The timer stays stopped until the on-screen
        // continue button is used.
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing before the share chooser keeps the countdown from running out behind it.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // Resumes from timeRemaining with a new timer that repeats the same tick and finish logic
        // as the first one, and clears both flags so it can run.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The instance value is read here because the local name shadows the field. For
                // example, pausing at 4300 ms resumes a 4300 ms countdown.
                long timeRemaining = P15.this.timeRemaining; // Obtiene el tiempo restante desde la variable de instancia

                CountDownTimer countDownTimerContinue = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText("" + millisUntilFinished / 1000);
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            P15.this.timeRemaining = millisUntilFinished; // Actualiza la variable de instancia con el nuevo tiempo restante
                        }
                    }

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
                        Intent i = new Intent(P15.this, M15.class);
                        startActivity(i);
                        P15.this.overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                // Cancelling the tracked timer before replacing it keeps an earlier timer from
                // also updating the display or finishing.
                if (runningTimer != null) {
                    runningTimer.cancel();
                }
                runningTimer = countDownTimerContinue;
                countDownTimerContinue.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets only the flag. The running timer cancels itself on its next tick, within
                // about 100 ms.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags stops the countdown and blocks its onFinish before M7 is
                // opened. finish() then closes only this activity.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent i = new Intent(P15.this, M7.class);
                startActivity(i);
                P15.this.overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips ahead to M15 without waiting, with both flags set so the countdown cannot
                // open M15 a second time.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent i = new Intent(P15.this, M15.class);
                startActivity(i);
                P15.this.overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the GIF still when returning to a paused screen, for example after the detail
        // screen or the share chooser.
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
        // Back never leaves directly. It asks for confirmation through the exit dialog and pauses
        // meanwhile.
        new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner runs, so every lifecycle forward checks for
        // it first.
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
        // Marks the screen as left so a timer callback that arrives afterward does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView each time and clears the container first, so only one banner is ever
     * attached.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units, falling back to the
     * screen width if layout has not measured it yet. For example, 1080 px at density 2.75 gives
     * 392 after truncation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class, so its buttons can set the activity's isCanceled flag and finish the activity
     * directly.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context c){
            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView closeImage = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting isCanceled before finishing keeps the paused timer from navigating
                    // to M15. C4N3E3 is then started in place of this screen.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), C4N3E3.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog. The countdown stays paused until the on-screen
                    // continue button is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
