/*
 * Runs a 10-second "get ready" countdown before one exercise, showing its title, GIF and a
 * progress bar, then opens M15. The timer callbacks, the pause, info, share and close actions and
 * the dialogs all coordinate through the shared isPaused and isCanceled flags. Any pause makes the
 * running timer cancel itself on its next tick, and continuar starts a fresh timer from the last
 * recorded timeRemaining. Left and right end the countdown early and move to M7 or M15. A banner
 * ad is shown unless the subscription flag stored in PREF_FILE is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent3.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent3.Clase6Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent3.DialogInfoClases6Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent3.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {


    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * This private file holds only subscription flags; the whistle and voice settings come from
     * the default preferences in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";

    private TTSManager ttsManager = null;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * The countdown length in seconds; it also scales the progress bar, so changing it keeps the
     * bar range consistent.
     */
    private int duration;
    private SharedPreferences sharedPref;

    /**
     * isPaused stops the countdown but allows continuar to resume it; isCanceled marks that the
     * screen is being left, so timer callbacks must not navigate.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last unpaused tick; continuar restarts from this value.
     */
    private long timeRemaining =0;

    /**
     * The previous exercise's name, spoken when the left arrow goes back.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

   /**
    * Mode 0 is MODE_PRIVATE.
    */
   private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

   private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(PREF_FILE,0).edit();
        return editor;
    }

    /**
     * A missing key reads as false, so users without a stored flag see ads.
     */
    public boolean getSubscribeItemValueFromPref(String keyFlag){
        return getPreferenceObject().getBoolean(keyFlag, false);
    }

    public void saveSubscribeItemValueToPref(String keyFlag, boolean value){
        // commit() writes synchronously and blocks until the value is stored.
        getPreferenceEditObject().putBoolean(keyFlag, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio_tabata);

        final ImageView buttonInfoClases = (ImageView)findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno3(P15.this);

            }
        });

        ejercicio0Name = this.getResources().getString(R.string.z102);
        ejercicioName = this.getResources().getString(R.string.z37);
        ejercicioDesc = this.getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(P15.this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8 = (ImageView)findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView)findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // These final locals are the values captured by the info listener and passed as extras to
        // the detail screen.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video= ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);

            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Requests from the listed test device IDs receive test ads.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Hide the ad container for subscribers.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription key is checked here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView prepare = findViewById(R.id.textPausa);
        prepare.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The countdown length is parsed from a string; "10" gives duration 10 and 10,000 ms
        // below.
        String secs = "10";
        duration = Integer.parseInt(secs);

        progressBar = findViewById(R.id.progressBar);
        // Rota la barra de progreso
        progressBar.setRotation(180f); // Puedes cambiar el ángulo según tus necesidades

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Inicia el temporizador
        long milis = (long)duration*1000;
        // The timer ticks every 100 ms. Progress is millisUntilFinished / (duration*10), a 0–100
        // scale; at 7,500 ms left with duration 10 that is 75, and the label shows 7,500/1000 = 7
        // because the division truncates.
        countDownTimer = new CountDownTimer(milis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Actualiza el TextView con el tiempo restante
                if( !isPaused && !isCanceled ) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Actualiza la barra de progreso
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }else{ cancel(); }
            }

            @Override
            public void onFinish() {
                // If onFinish still runs after a pause or cancel, it returns here without
                // advancing.
                if (isPaused || isCanceled) {
                    return;
                }
                // Temporizador finalizado
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicioName);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finishAffinity also closes the activities below this one in the task, unlike the
                // finish() used by the arrows.
                finishAffinity();

            }
        }.start();

        ImageView buttonClose = (ImageView)findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the exit confirmation and pauses the countdown while it is open.
                new P15.DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView)findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                // The chooser lets the user pick the app that shares the store link; the countdown
                // stays paused.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaks the resume cue, restarts the GIF and clears both flags before a fresh
                // timer is built from timeRemaining.
                if(sharedPref.getBoolean("voz", true)) {
                    String weiter = P15.this.getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The old timer is cancelled first so two timers cannot both tick and both open
                // M15.
                countDownTimer.cancel();
                // This repeats the first timer's tick and finish logic, so any change to one must
                // also be made in the other.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Actualiza el TextView con el tiempo restante
                        if( !isPaused && !isCanceled ) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Actualiza la barra de progreso
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }else{ cancel(); }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // Temporizador finalizado
                        if(sharedPref.getBoolean("voz", true)) {
                            ttsManager.initQueue(ejercicioName);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();

                    }
                }.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only sets the flag; the running timer cancels itself on its next tick.
                gifImageView.stopAnimation();
                isPaused = true;
                if(sharedPref.getBoolean("voz", true)) {
                    String pause = P15.this.getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags stops the running timer and blocks its onFinish from also
                // opening M15.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicio0Name);
                }

                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finish() leaves the earlier activities in the task, unlike finishAffinity on
                // normal completion.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the rest of the countdown and goes straight to M15.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicioName);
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
        // This restarts the animation on returning from another screen, unless the countdown is
        // paused; then both wait until continuar is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the screen is hidden; onStart restarts it only if the countdown
        // is not paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // The back key opens the exit confirmation instead of closing the screen, and the
        // countdown pauses.
        new P15.DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * This is an inner, non-static class so its buttons can set isCanceled and call finish() and
     * startActivity on the enclosing activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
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

                    // isCanceled is set first so a late timer callback cannot open M15 after the
                    // user has chosen to leave for Clase6Nivel3Entreno3.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno3.class));

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Continuar only closes the dialog; the countdown stays paused until the
                    // continuar button on the screen is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks in these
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
        // Marking the screen canceled makes any remaining timer ticks cancel the timer and its
        // onFinish return early.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the adView.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated load from stacking AdViews.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's laid-out width is in pixels; it is 0 before layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing pixels by density gives dp for the adaptive size, for example 1,080 px at
        // density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }


}
