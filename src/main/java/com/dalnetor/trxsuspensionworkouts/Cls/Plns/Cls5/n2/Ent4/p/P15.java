/*
 * Runs a ten-second get-ready countdown before the exercise marked eighth in the workout strip. It
 * shows that exercise's name, animation and a draining progress bar, then whistles, speaks the
 * name and hands over to M15 while clearing the task. Buttons and timer share isPaused, isCanceled
 * and timeRemaining: pause, info, share, back and close set isPaused, the running timer then
 * cancels itself on its next tick, and the continue button starts a fresh timer from
 * timeRemaining. The left and right arrows cancel the countdown and jump straight to M7 or M15. A
 * banner ad is loaded after layout, and its container is hidden for monthly subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.Clase5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.DialogInfoClases5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/********************************* Tabata ************************************/

public class P15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in whole seconds (10); it also scales the progress bar, because each tick
     * divides the remaining milliseconds by duration*10.
     */
    private int duration;
    private TextView textView;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops ticks from updating the screen and makes the running timer cancel itself;
     * isCanceled does the same and also marks that the screen is being left, and onFinish ignores
     * the end when either is set.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran unpaused; the continue button restarts the
     * countdown from this value. It stays 0 until such a tick has run.
     */
    private long timeRemaining = 0;
    /**
     * Private preference file holding subscription flags, read through
     * getSubscribeItemValueFromPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private GifImageView gifImageView;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(P15.PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(P15.PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // Absent keys read as false, so a user with no stored flag is treated as not subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String subscribeItemName, boolean value) {
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        getPreferenceEditObject().putBoolean(subscribeItemName, value).commit();
    }

    private void showAlertDialog() {
        // Opening the confirm dialog also pauses: the flag makes the next tick cancel the timer
        // while keeping timeRemaining for a later resume.
        new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always goes through the confirm dialog.
        showAlertDialog();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel2Entreno4 customDialog = new DialogInfoClases5Nivel2Entreno4(P15.this);
            }
        });

        // z52 and z55 are the seventh and eighth rows of the info dialog's list; z52 is spoken
        // only when the left arrow is used.
        ejercicio0Name = getResources().getString(R.string.z52);

        ejercicioName = getResources().getString(R.string.z55);
        ejercicioDesc = getResources().getString(R.string.Desc_z55);
        ejercicioGif = Gifs.z55;
        ejercicioVideo = "yadSyxuu0DA";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // Marks the eighth slot of the workout strip in red; SRC_IN replaces the icon's colour
        // while keeping its shape.
        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource (R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        // The listener below captures these final copies, so it sends the values as they are at
        // this point to the detail screen.
        final String ejercicioTitulo = ejercicioName;
        final String ejercicioDir = ejercicioDesc;
        final String ejercicioImage = ejercicioGif;
        final String ejercicioVid = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen receives the four values as string extras under these keys.
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", ejercicioTitulo);
                intent.putExtra("desc", ejercicioDir);
                intent.putExtra("gif", ejercicioImage);
                intent.putExtra("video", ejercicioVid);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialization result is ignored; the banner is requested separately in loadBanner.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; the container is hidden for subscribers, while
        // the post below still runs loadBanner.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPause = findViewById(R.id.textPausa);
        textPause.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String val = "10";
        // The preparation time is fixed at ten seconds; the string must stay a valid integer, or
        // parseInt throws.
        duration = Integer.parseInt(val);
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains from the opposite side as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Created before the timer so the timer callbacks and the buttons can queue speech.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 10 seconds become 10000 ms, counted down in 100 ms ticks.
        long durationInMillis = duration * 1000;

        countDownTimer = new CountDownTimer(durationInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 7300 ms left the text shows "7" and progress is 7300 / (10*10) =
                // 73, so the bar falls from 100 to 0 over the ten seconds. Once paused or
                // canceled, the timer cancels itself here, leaving timeRemaining at the last value
                // shown.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    long divisor = duration * 10;
                    int progress = (int) (millisUntilFinished / divisor);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Skips the hand-over when the countdown was paused or abandoned, so M15 is not
                // started from a stopped screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice each default to on when their keys are absent; the voice
                // announces this exercise's name as the next screen starts.
                boolean playPito = sharedPref.getBoolean("pito",true);
                if (playPito) SoundPool.playWhistle(getApplicationContext());
                boolean playVoz = sharedPref.getBoolean("voz",true);
                if (playVoz) {
                    String voz = ejercicioName;
                    ttsManager.initQueue(voz);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15 .this, M15 .class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so back from M15 does not return here.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertDialog();
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing pauses the countdown and the gif; they stay stopped until continue is
                // pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, ("https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts"));
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue restarts the gif, clears both flags and builds a new timer from
                // timeRemaining, because the old one has already cancelled itself while paused.
                boolean playVoz = sharedPref.getBoolean("voz",true);
                if (playVoz) {
                    String voz = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(voz);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resume the countdown from where it was paused
                long durationInMillis = timeRemaining;
                // Cancelling the old timer before replacing it keeps two timers from driving the
                // same views and flags.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(durationInMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            long divisor = duration * 10;
                            int progress = (int) (millisUntilFinished / divisor);
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            this.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean playPito = sharedPref.getBoolean("pito",true);
                        if (playPito) SoundPool.playWhistle(getApplicationContext());
                        // Uses the voice setting read when continue was pressed, not one read when
                        // the countdown ends.
                        if (playVoz) {
                            String voz = ejercicioName;
                            ttsManager.initQueue(voz);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P15 .this, M15 .class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing only sets the flag; the timer stops itself on its next tick, and
                // timeRemaining keeps the last value shown.
                gifImageView.stopAnimation();
                isPaused = true;
                boolean playVoz = sharedPref.getBoolean("voz",true);
                if (playVoz) {
                    String voz = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(voz);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isCanceled as well as isPaused makes any tick or finish still pending
                // before finish() do nothing; finish() closes only this activity, unlike the timer
                // path's finishAffinity.
                isPaused = true;
                isCanceled = true;
                boolean playVoz = sharedPref.getBoolean("voz",true);
                if (playVoz) {
                    String voz = ejercicio0Name;
                    ttsManager.initQueue(voz);
                }
                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right skips the rest of the countdown and opens M15 at once, announcing the same
                // name as a normal finish.
                isPaused = true;
                isCanceled = true;
                boolean playVoz = sharedPref.getBoolean("voz",true);
                if (playVoz) {
                    String voz = ejercicioName;
                    ttsManager.initQueue(voz);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts on return only when not paused, so coming back from the info,
        // detail or share screens leaves the gif still until continue is pressed.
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
    public void onPause() {
        // adView stays null until loadBanner has run, hence the null checks in these lifecycle
        // methods.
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
        // Marks the countdown canceled so a tick or finish arriving after destruction neither
        // touches views nor starts M15.
        isCanceled = true;
        super.onDestroy();
    }

    //ADMOB
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Replaces whatever the container held with a new AdView sized for the container; it runs from
     * the posted Runnable, after layout.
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
     * Converts the container width from pixels to dp, falling back to the screen width if layout
     * has not set one; for example 1080 px at density 2.75 gives 392 dp, and the SDK picks an
     * anchored adaptive banner for that width in the current orientation.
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
     * Confirm-exit dialog; as an inner class it can set the activity's isCanceled and call finish
     * directly.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit cancels the countdown, closes this screen and opens
                    // Clase5Nivel2Entreno4; the close icon and the continue button only dismiss,
                    // leaving the countdown paused until the screen's own continue button is
                    // pressed.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    Intent intent = new Intent(getApplicationContext(), Clase5Nivel2Entreno4.class);
                    startActivity(intent);
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }

}
