/*
 * Runs one timed step of a workout: it shows the current exercise's name and GIF, counts down 50
 * seconds on a text field and a progress bar, then whistles and speaks as enabled in preferences
 * and moves on to M15. The countdown and the buttons share isPaused, isCanceled and timeRemaining:
 * buttons only set the flags, the running timer cancels itself at its next tick, and the continue
 * button builds a fresh timer from timeRemaining. The left and right images jump to M9 or M15 at
 * once. Close and back open a confirmation dialog whose exit button returns to
 * Clase5Nivel2Entreno2. A banner ad is also loaded, with its container hidden when the monthly
 * subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.Clase5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.DialogInfoClases5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Countdown length in seconds; it also scales the progress value, where millisUntilFinished /
     * (duration * 10) runs from 100 at the start down to 0.
     */
    private  int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate before the timer starts; every spoken cue goes through
     * it.
     */
    private TTSManager ttsManager = null;
    /**
     * The timer ticks read isPaused and isCanceled. Setting either one is what stops the
     * running countdown, at its next tick.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisecond count a running tick recorded; the continue button restarts from it. It
     * stays 0 until the first tick has run.
     */
    private long timeRemaining = 0;
    /**
     * ejercicio0Name is the name spoken when going back to M9; the other four describe the current
     * exercise and are sent to the detail screen.
     */
    String ejercicio0Name,ejercicioName,ejercicioDesc,ejercicioGif,ejercicioVideo;
    private GifImageView gifImageView;

    private static final String TAG = "MyActivity";
    /**
     * Name of the preference file that holds the subscription flags; the timer's "pito" and "voz"
     * switches are read from the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE,
                        0);
        return pref.edit();
    }
    /**
     * A missing key reads as false, so a device with nothing stored counts as not subscribed and
     * shows the ad container.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously and returns whether it succeeded; the result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        ImageView buttonInfoClases = (ImageView)findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing is only a flag: the timer stops at its next tick, and nothing restarts
                // it automatically when the dialog closes, only the continue image does.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno2(P15.this);
            }
        });
        // These two keys match the ninth and tenth rows of the info dialog, the previous and
        // current exercise of this step.
        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        // Sent to the detail screen as the "video" extra.
        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);


        gifImageView = (GifImageView)findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);


        final ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // Tints the tenth step marker red; markers eleven to fifteen are hidden below, so the
        // indicator shows ten steps with this one highlighted.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView clase = (ImageView) findViewById(R.id.image);
        clase.setImageResource(R.drawable.clases_05);

        // Copies taken here for the info listener, so the extras carry the values the fields hold
        // at this point.
        final String titulo1 = ejercicioName;
        final String titulo2 = ejercicioDesc;
        final String titulo3 = ejercicioGif;
        final String titulo4 = ejercicioVideo;
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Leaving for the detail screen pauses the step; onStart later sees isPaused and
                // leaves the GIF stopped.
                Intent myIntent = new Intent(P15.this, DetailActCls.class);
                myIntent.putExtra("titulo",titulo1);
                myIntent.putExtra("desc",titulo2);
                myIntent.putExtra("gif",titulo3);
                myIntent.putExtra("video",titulo4);
                startActivity(myIntent);
            }
        });

        ImageView ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ImageView ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner load below does not wait for
        // initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Applied here, before loadBanner runs through the posted Runnable, so it is in place
        // before any ad request is built.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the flag; the posted loadBanner below runs
        // either way.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Yields 50, the countdown length in seconds.
        duration = Integer.parseInt("50");

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Rotated 180 degrees so the filled part is drawn from the opposite edge as the progress
        // value falls toward 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(P15.this);

        // 100 ms ticks refresh text and bar ten times a second; integer division shows whole
        // seconds, so 49,950 ms displays "49".
        long countDownInterval=100;
        long durationMillis=duration*1000;
        countDownTimer = new CountDownTimer(durationMillis, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                // A tick only records timeRemaining while running, so after a pause it holds the
                // value from the last tick before the flag was seen.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        // With duration 50 the divisor is 500: 50,000 ms gives 100, 25,000 ms
                        // gives 50, 499 ms gives 0.
                        int progress = (int) (millisUntilFinished / (duration*10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished;
                }
            }
            public void onFinish() {
                // Stops a paused or cancelled countdown from still whistling and starting M15.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" and "voz" default to true, so the whistle and speech play unless a
                // preference explicitly turns them off.
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    String text2Speech = ejercicioName;
                    ttsManager.initQueue(text2Speech);
                }
                progressBar.setProgress(0);
                // overridePendingTransition(0, 0) removes the switch animation; finishAffinity
                // closes this activity and the ones below it in the task with the same affinity,
                // so back does not return into the finished steps.
                Intent myIntent = new Intent(P15.this, M15.class);
                P15.this.startActivity(myIntent);
                P15.this.overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();


        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit button is the only one that sets isCanceled; closing or continuing just
                // dismisses, leaving the step paused until the continue image is pressed.
                class DialogCerrarRutina {
                    private DialogCerrarRutina(final Context c) {
                        final Dialog dialog = new Dialog(c);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                                isCanceled = true;
                                dialog.dismiss();
                                finish();
                                // Leaves the step and opens Clase5Nivel2Entreno2 in its place.
                                startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno2.class));
                            }
                        });
                        buttonContinuar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
                // Creating the dialog shows it; the step is paused in the same click.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing pauses the step as well, and onStart keeps the GIF stopped on return.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i,"Share with"));
            }
        });

        ImageView continuar = (ImageView)findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes by clearing both flags and replacing the timer with one that runs for
                // timeRemaining; the progress divisor still uses duration, so the bar continues
                // where it stopped, e.g. 30,000 ms remaining shows 60.
                if (sharedPref.getBoolean("voz",true)) {
                    String text2Speech = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text2Speech);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long countDownInterval=100;
                long durationMillis=timeRemaining;
                // Cancelling first matters when continue is pressed while the old timer is still
                // running: with the flags cleared both timers would tick and both would finish,
                // starting M15 twice.
                countDownTimer.cancel();
                // Same tick and finish logic as the timer in onCreate; a change to one must be
                // made in the other.
                countDownTimer = new CountDownTimer(durationMillis, countDownInterval) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration*10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito",true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz",true)) {
                            String text2Speech = ejercicioName;
                            ttsManager.initQueue(text2Speech);
                        }
                        progressBar.setProgress(0);
                        Intent myIntent = new Intent(P15.this, M15.class);
                        P15.this.startActivity(myIntent);
                        P15.this.overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = (ImageView)findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sets the flag; the timer cancels itself at its next tick and keeps
                // timeRemaining for the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String text2Speech = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text2Speech);
                }
            }
        });

        ImageView left = (ImageView)findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags stops the timer and keeps its onFinish from starting M15
                // after this jump to M9. finish() closes only this activity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String text2Speech = ejercicio0Name;
                    ttsManager.initQueue(text2Speech);
                }
                Intent myIntent = new Intent(P15.this, M9.class);
                P15.this.startActivity(myIntent);
                P15.this.overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = (ImageView)findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips to M15 like a natural finish, but without the whistle, and with finish()
                // instead of finishAffinity().
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String text2Speech = ejercicioName;
                    ttsManager.initQueue(text2Speech);
                }
                Intent myIntent = new Intent(P15.this, M15.class);
                P15.this.startActivity(myIntent);
                P15.this.overridePendingTransition(0, 0);
                finish();
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts only when not paused, so after the detail screen or share chooser it
        // stays stopped until continue is pressed.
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
        // Same confirmation dialog as the close image in onCreate, with the same button behaviour.
        class DialogCerrarRutina {
            private DialogCerrarRutina(final Context c) {
                final Dialog dialog = new Dialog(c);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                        isCanceled = true;
                        dialog.dismiss();
                        finish();
                        startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno2.class));
                    }
                });
                buttonContinuar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the checks in these three
        // lifecycle methods.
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
        // Set so a timer still ticking cancels itself and its onFinish does not start M15 after
        // destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier ad view so repeated loads never stack views in the container.
        adContainerView.removeAllViews();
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

        // If the ad hasn't been laid out, default to the full screen width.
        float adWidthPixels = adContainerView.getWidth();
        // The width is 0 when the container has not been laid out or is GONE for a subscriber, so
        // the full screen width is used.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size, e.g. 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
