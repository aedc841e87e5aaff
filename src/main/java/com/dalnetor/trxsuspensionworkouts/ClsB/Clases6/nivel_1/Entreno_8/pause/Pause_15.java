/*
 * Runs a 35-second get-ready countdown before exercise trx_06, showing its animation and title.
 * When the count reaches zero it whistles, speaks the exercise name and opens MainActivity15. The
 * timer callbacks and the button listeners share three fields: isPaused and isCanceled make a
 * running timer cancel itself on its next tick and skip its finish, and timeRemaining keeps the
 * last ticked value so the continue button can build a fresh timer from there. The left and right
 * buttons leave early for MainActivity7 or MainActivity15. A banner is sized after layout and
 * hidden when the stored monthly subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.Clase6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.DialogInfoClases6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {
    /**
     * Spoken when the left button returns to the previous exercise; ejercicioName is both the
     * title and what is spoken on finish or on the right button.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private GifImageView gifImageView;
    /**
     * The view container where the banner should be rendered.
     */
    private FrameLayout adContainerView;

    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by every button or dialog that interrupts the countdown and cleared only by the continue
     * button; onStart also reads it to decide whether the animation restarts.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (left, right, exit dialog, onDestroy) and cleared only by the
     * continue button.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last running tick; it is still 0 until the first tick arrives,
     * and continue builds its new timer from whatever it holds.
     */
    private long timeRemaining = 0;

    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * Both helpers open the same file named by PREF_FILE in mode 0, separate from the default
     * preferences that hold the whistle and voice switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a device that never stored the flag is treated as not
     * subscribed and keeps the banner.
     */
    public boolean getSubscribeItemValueFromPref(final String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously; its boolean success result is ignored.
     */
    public void saveSubscribeItemValueToPref(final String key, final boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    public static final String PREF_FILE = "MyPrfTRX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Locked to portrait, so rotating the device does not recreate the activity and restart
        // the countdown from 35.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

// BOTON DE INFORMACION //
        ImageView buttonInfoCls = (ImageView) findViewById(R.id.buttonInfoClases);
        // Opening the info dialog pauses the countdown through the flag; dismissing the dialog
        // does not unpause, so the user resumes with the continue button.
        buttonInfoCls.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //parar GIF al entrar en la info
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases6Nivel1Entreno8(Pause_15.this); //llama al dialogo info.

            }

        });


        // The description is filled from the same string as the title.
        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);


        //  ESPECIFICO EJERCICIO  //
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);


        //img ejer8
        ImageView ejer8 = (ImageView) findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView18 = (ImageView) findViewById(R.id.image);
        imageView18.setImageResource(R.drawable.clases_b_06);


        //  VARIABLES PARA LLAMARLAS MEDIANTE LA CLASE DETAILACT  //

        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;


        // titu, des, g and v are final copies so this anonymous listener can capture them.
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v1) {
                //parar GIF al ir a la info
                gifImageView.stopAnimation();
                isPaused = true;

                // These four key strings are the only link to the detail screen, so renaming a key
                // here without the reader losing track of it drops that value.
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);

                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);

            }

        });



        // Only exercise icons one to eight stay visible, with ejer8 the one tinted above.
        ImageView ej09 = (ImageView) findViewById(R.id.ejer9);
        ej09.setVisibility(View.GONE);
        ImageView ej10 = (ImageView) findViewById(R.id.ejer10);
        ej10.setVisibility(View.GONE);
        ImageView ej11 = (ImageView) findViewById(R.id.ejer11);
        ej11.setVisibility(View.GONE);
        ImageView ej12 = (ImageView) findViewById(R.id.ejer12);
        ej12.setVisibility(View.GONE);
        ImageView ej13 = (ImageView) findViewById(R.id.ejer13);
        ej13.setVisibility(View.GONE);
        ImageView ej14 = (ImageView) findViewById(R.id.ejer14);
        ej14.setVisibility(View.GONE);
        ImageView ej15 = (ImageView) findViewById(R.id.ejer15);
        ej15.setVisibility(View.GONE);



        //BANNER//
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, and the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        // set your test device ID
        final String testDeviceId = "ABCDEF012345";
        // Requests from the listed device id are served as test ads.
        RequestConfiguration requestConfiguration = new RequestConfiguration
                .Builder()
                .setTestDeviceIds(Arrays.asList(testDeviceId))
                .build();

        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

// ELIMINA LOS BANNERS TRAS LA SUBSCRIPCION//
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

// Load the banner once the container has been laid out.
        adContainerView.post(new Runnable() {
            // Posting defers loadBanner until after the pending layout pass, so getAdSize can read
            // the container's measured width.
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        // Countdown length in seconds; both timers also divide by duration * 10, so at 35 the
        // divisor is 350 and the bar starts at 100.
        duration = Integer.parseInt("35");


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar is drawn rotated half a turn, so as its value falls from 100 to 0 it empties
        // from the opposite end.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);


//  VOZ  //
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // int arithmetic widened to long: 35 becomes 35 000 ms.
        long timeLeft = duration * 1000;

        // The continue handler repeats this tick and finish logic in its own timer, so a change
        // here has to be made in both places.
        countDownTimer = new CountDownTimer(timeLeft, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Buttons never cancel the timer themselves; a set flag makes it cancel on its
                // next tick, leaving the last shown values on screen.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 34 999 ms shows 34 and the final second shows
                    // 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // 35 000 / 350 = 100 at the start, 17 500 / 350 = 50 halfway, 0 at the end.
                    int progress = (int) (millisUntilFinished / (duration * 10));

                    progressBar.setProgress(progress);
                    // Only updated while running, so after a pause it holds the last ticked value
                    // and continue resumes from there.
                    timeRemaining = millisUntilFinished; // Almacena el tiempo restante real
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Covers flags set after the last tick: once the user paused or left, there is no
                // whistle and no navigation.
                if (isPaused || isCanceled) {
                    return;
                }

                //  Añadimos un sonido al llegar al 0  //
                final Boolean pito = sharedPref.getBoolean("pito", true);

                // Both switches default to true when the user never stored them in the default
                // preferences.
                if (pito) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                final Boolean voz = sharedPref.getBoolean("voz", true);

                if (voz) {

                    String ejerName = ejercicioName;
                    ttsManager.initQueue(ejerName);

                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // finishAffinity closes this activity and those below it in the task, so back from
                // MainActivity15 does not return here or to earlier screens.
                finishAffinity();

            }
        }.start();



// BOTON X Cerrrar rutina //
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The dialog opens first, then the animation stops and the countdown pauses;
                // choosing to continue in the dialog only dismisses it.
                new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }

        });


        //boton COMPARTIR//
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //parar GIF al compartir
                gifImageView.stopAnimation();
                // Sharing also pauses the countdown, and it resumes only through the continue
                // button.
                isPaused = true;

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");

                String appURL = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                i.putExtra(Intent.EXTRA_TEXT, appURL);
                startActivity(Intent.createChooser(i, "Share with"));


            }


        });



        //boton CONTINUAR//

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Read once per click; the new timer's onFinish reuses this captured value instead
                // of reading the preference again.
                final Boolean voz = sharedPref.getBoolean("voz", true);

                if (voz) {

                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);

                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;


                // Example: paused with 12 400 ms left starts a 12 400 ms timer, and since the bar
                // still divides by 350 it resumes near 35 instead of refilling.
                long timeLeft = timeRemaining;


                // The old timer may still be running if continue is pressed without a pause;
                // without this cancel both timers would reach onFinish and open MainActivity15
                // twice.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeLeft, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));

                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Almacena el tiempo restante real
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        final Boolean pito = sharedPref.getBoolean("pito", true);

                        if (pito) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        //  voz  //

                        if (voz) {
                            String ejerName = ejercicioName;

                            ttsManager.initQueue(ejerName);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        finishAffinity();

                    }
                }.start();

            }


        });




        //boton  Stop//

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                //parar GIF al pausar
                gifImageView.stopAnimation();
                // Pausing only sets the flag; the timer stops itself on its next tick.
                isPaused = true;

                final Boolean voz = sharedPref.getBoolean("voz", true);

                if (voz) {

                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);

                }


            }


        });
        //boton  Left//

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                // Both flags are set before navigating so the countdown stops on its next tick and
                // its onFinish cannot open another exercise screen.
                isPaused = true;
                isCanceled = true;



                final Boolean voz = sharedPref.getBoolean("voz", true);

                if(voz){

                    String ejercicio0 = ejercicio0Name;
                    ttsManager.initQueue(ejercicio0);

                }

                // Unlike onFinish, finish() closes only this activity on the way back to
                // MainActivity7.
                Intent intent = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0,0);

                finish();

            }


        });

        //boton  Right//

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                isPaused = true;
                isCanceled = true;



                final Boolean voz = sharedPref.getBoolean("voz", true);

                if(voz){

                    String ejercicio9 = ejercicioName;
                    ttsManager.initQueue(ejercicio9);

                }

                // Skips the rest of the countdown and opens the same screen onFinish would.
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0,0);

                finish();

            }


        });


    }



    @Override
    protected void onStart() {
        super.onStart();
        // After returning from the detail screen, the share chooser or a dialog, the animation
        // restarts only if the countdown is not paused; onStop stops it whenever the screen is
        // hidden.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();

    }



    //  BACK PULSADO EN MI MOVIL  //

    @Override
    public void onBackPressed() {

        // The back key does not leave directly; like the close button, it opens the exit dialog
        // and pauses.
        new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }



    //DIALOGOS//



    // cerrar rutina//

    private class DialogCerrarRutina {

        /**
         * An inner class so its listeners can set isCanceled and finish the enclosing activity;
         * like the info dialog, all the work happens in the constructor.
         */
        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir  = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar  = (Button) dialog.findViewById(R.id.buttonContinuar);



            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {

                    dialog.dismiss();  //cerrar dialogo

                }


            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override


                public void onClick(View view) {

                    // isCanceled is set before finishing so a pending tick cancels the timer and
                    // onFinish does nothing, then the routine screen opens.
                    isCanceled = true;
                    dialog.dismiss();
                    Pause_15.this.finish();
                    startActivity(new Intent(getApplicationContext(),
                            Clase6Nivel1Entreno8.class));




                }

            });


            // Continuar and the close icon only dismiss, leaving isPaused true, so the countdown
            // stays stopped until the continue button is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {

                    dialog.dismiss();  //cerrar dialogo



                }

            });


            dialog.show();
        }
    }





    // METODOS DE BANNER  //

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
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
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Also marks the countdown canceled, so a later tick cancels the timer instead of updating
        // views of a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

/*--------------------AdMob-------------------*/

    private void loadBanner() {
        // A new AdView is built on each call, and any previous child is removed from the container
        // before the new one is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);


        // Remove previous ad view from container and create a newly created one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // We've already set adView's ad unit ID. Now set its size.
        adView.setAdSize(adSize);

        // Request a generic ad from Google.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    // Determine the screen width to use for the ad width.
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is 0 if the container has not been measured, for example while it is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // The adaptive height follows the current orientation, which the portrait lock keeps
        // fixed.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



}
