/*
 * Runs a 25-second rest countdown before exercise trx_06, then opens MainActivity15. One timer at
 * a time drives the seconds label and a rotated progress bar. Buttons and lifecycle callbacks stop
 * it only by setting isPaused or isCanceled, which each tick checks before cancelling itself,
 * while timeRemaining keeps the last ticked value so the resume button can start a fresh timer
 * from it. Other controls open the info dialog, a detail screen, a share chooser or a
 * close-confirmation dialog, or jump to MainActivity7 or MainActivity15. A banner ad is loaded
 * after layout into a container hidden for monthly subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.Clase3ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.DialogInfoClases3Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

@SuppressWarnings("SpellCheckingInspection")
public class Pause_15 extends AppCompatActivity {

    private TTSManager ttsManager =  null;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;

    private SharedPreferences sharedPref;
    /**
     * These two flags are the only link from buttons and lifecycle callbacks to the running timer.
     * Setting either one makes the next onTick cancel the timer and makes onFinish return without
     * navigating.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Holds the milliseconds left at the last tick that ran unpaused. It is 0 until the first
     * tick, and the resume button starts its new timer from this value.
     */
    private long timeRemaining = 0;

    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Both helpers open the same PREF_FILE store in private mode (0). This store is separate from
     * the default preferences read into sharedPref for the whistle and voice switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for an id that was never saved, so a missing entry counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(id, false);
    }
    /**
     * commit writes synchronously before returning, so a read made right after this call sees the
     * new value.
     */
    public void saveSubscribeItemValueToPref(String id, boolean value) {
        getPreferenceEditObject()
                .putBoolean(id, value)
                .commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        // Opening the info dialog pauses the countdown at its next tick. Dismissing the dialog
        // does not clear isPaused, so the user must press the resume button to continue.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases3Nivel2(Pause_15.this);
            }
        });

        // ejercicio0Name is spoken only by the left button before it opens MainActivity7.
        // ejercicioName is used as the title and is spoken when the rest ends or the right button
        // skips ahead.
        ejercicio0Name =  getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";
        TextView title = (TextView) findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8 = (ImageView) findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colour, so the eighth marker stands out
        // in red among the markers; markers nine to fifteen are hidden below.
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_03);

        // These final copies let the anonymous listener capture them; they are sent as extras to
        // the detail screen when the info area is tapped.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout linearLayoutInfo = (LinearLayout) findViewById(R.id.info);
        linearLayoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo",titulo);
                intent.putExtra("desc",desc);
                intent.putExtra("gif",gif);
                intent.putExtra("video",video);
                startActivity(intent);
            }
        });

        ImageView ejer9 = (ImageView) findViewById(R.id.ejer9);
        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ImageView ejer11 = (ImageView) findViewById(R.id.ejer11);
        ImageView ejer12 = (ImageView) findViewById(R.id.ejer12);
        ImageView ejer13 = (ImageView) findViewById(R.id.ejer13);
        ImageView ejer14 = (ImageView) findViewById(R.id.ejer14);
        ImageView ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer9.setVisibility(View.GONE);
        ejer10.setVisibility(View.GONE);
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });
        // The listed device IDs are marked as test devices, and the configuration is set before
        // loadBanner builds its request through the posted runnable below.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers get no ads.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // loadBanner is posted so it runs after the container has been laid out and getAdSize can
        // read its real width; a direct call here would see width 0 and fall back to the screen
        // width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        TextView pausa = (TextView) findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("25");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Rotating the bar 180 degrees draws it mirrored, so it drains from the opposite end as
        // progress falls toward 0.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // For a 25-second rest this gives 25000 ms, counted down with a tick every 100 ms.
        long milliSec = duration * 1000;


        // While running, each tick shows whole seconds left (24900 ms shows 24) and sets progress
        // to millisUntilFinished / (duration * 10), which divides by 250 for 25 s: 25000 ms gives
        // 100 and 12500 ms gives 50. When paused or canceled, the tick cancels the timer instead
        // and leaves timeRemaining at the last running value.
        countDownTimer = new CountDownTimer(milliSec, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int animationProgress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(animationProgress);
                    timeRemaining = millisUntilFinished;
                }else{
                    cancel();
                }
            }
            // Returns early if either flag is set, so a timer stopped near the end cannot
            // navigate. Otherwise it plays the whistle and speaks the next name when the pito and
            // voz switches are on (both default true), then opens MainActivity15.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }

                boolean pito_bool = sharedPref.getBoolean("pito", true);
                if (pito_bool){
                    SoundPool.playWhistle(getApplicationContext());
                }

                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                Intent i = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity together with the activities below it in the
                // task that share its affinity, so back from MainActivity15 does not lead to this
                // rest screen.
                finishAffinity();
            }
        }.start();

        final ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the confirmation dialog and pauses meanwhile; only the dialog's exit
                // button ends the activity.
                new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Sharing pauses like the other overlays, and the countdown stays stopped after
                // returning until the resume button is pressed.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled before the new one starts, so two timers never update
                // the same views. Progress still divides by the full duration, so resuming at
                // 10000 ms continues the bar at 40 instead of restarting it at 100.
                long time = timeRemaining;
                // Resume the countdown from where it was paused.
                countDownTimer.cancel();
                // Its callbacks repeat the first timer's, so a change to one must be copied to the
                // other.
                countDownTimer = new CountDownTimer(time, 100) {

                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled){
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int animationProgress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(animationProgress);
                            timeRemaining = millisUntilFinished;
                        }else{
                            cancel();
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean pito_bool = sharedPref.getBoolean("pito", true);
                        if (pito_bool){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        boolean voz = sharedPref.getBoolean("voz", true);
                        if (voz) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent i = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }

                }.start();
            }
        });

        ImageView pausar = (ImageView) findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing only sets the flag; the running timer stops itself on its next tick,
                // within about 100 ms, and keeps timeRemaining for resume.
                isPaused = true;
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so the old timer cancels on its next tick and
                // its onFinish cannot open MainActivity15 after this jump to MainActivity7. finish
                // here keeps the activities below, unlike finishAffinity in onFinish.
                isPaused = true;
                isCanceled = true;
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent i = new Intent(Pause_15.this, MainActivity7.class );
                startActivity( i );
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This works like the timer ending early, except that it plays no whistle and uses
                // finish instead of finishAffinity.
                isPaused = true;
                isCanceled = true;
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent i = new Intent(Pause_15.this, MainActivity15.class );
                startActivity( i );
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts on every return to the screen unless isPaused is set; the
        // countdown stays stopped too.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops here; isPaused is untouched, so leaving the screen does not
        // pause the countdown.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it asks for confirmation through the same dialog as the
        // close button and pauses the countdown meanwhile.
        new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * A non-static inner class, so its listeners can set the activity's isCanceled and call finish
     * and startActivity. Like the info dialog, its constructor shows the dialog and nothing keeps
     * the instance.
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
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finishing, so a pending onFinish returns instead of
                    // opening MainActivity15 on top of Clase3ActivityNivel_2.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase3ActivityNivel_2.class));
                }
            });
            // Continuing only dismisses the dialog. isPaused stays true, so the countdown resumes
            // only through the resume button.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }



    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle call checks it
        // first.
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
    public  void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes any later tick cancel the timer and any onFinish return, so a
        // destroyed activity never starts MainActivity15.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the runnable posted in onCreate. It replaces whatever the container held with a
     * new AdView and assigns adView here, which is when the pause, resume and destroy calls begin
     * to reach it.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adSize on the AdView.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Start loading the ad in the background.
        adView.loadAd(adRequestBuilder.build());


    }


    /**
     * The ad width in dp is the container's pixel width divided by density. For example, a
     * 1080-pixel container at density 2.75 gives 392.7, which is truncated to 392 and passed to
     * the anchored adaptive size for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
}
