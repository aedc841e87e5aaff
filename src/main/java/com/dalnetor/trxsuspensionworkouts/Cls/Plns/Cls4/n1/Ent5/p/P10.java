package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent5.p;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent5.C4N1E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent5.DialogInfoClases4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent5.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity  {

    private boolean isPaused = false;

    private boolean isCanceled = false;

    /**
     * Written only by the timers' onTick. continuar restarts from this value, so it must hold the
     * remaining milliseconds of the most recent running timer.
     */
    private long timeRemaining = 0; // Variable para almacenar el tiempo restante en milisegundos

    private CountDownTimer countDownTimer;

    private GifImageView gifImageView;

    private TTSManager ttsManager = null;

    private SharedPreferences sharedPref;

    private int duration;

    private ProgressBar progressBar;

    private TextView textView;

    String ejercicioName;

    String ejercicioDesc;

    String ejercicioGif;

    String ejercicioVideo;

    String ejercicio0Name;


    //interstitial
    private InterstitialAd mInterstitialAd;

    //adMob
    private static final String TAG = "MyActivity";

    // Your ad unit id. Replace with your actual ad unit id.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private AdView adView;

    private FrameLayout adContainerView;


    public static final String PREF_FILE = "MyPrfTRX";

    //obtener SharedPref de las subscripciones
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE. This file is separate from the default preferences read into
        // sharedPref.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref=getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String purchaseItem) {
        return getPreferenceObject().getBoolean(purchaseItem, false);

    }
    public void saveSubscribeItemValueToPref(String purchaseItem, boolean value) {
        // commit writes synchronously. Its boolean result is not checked.
        getPreferenceEditObject().putBoolean(purchaseItem, value).commit();
    }
    //obtener SharedPref de las subscripciones


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //bloquea vertical

        setContentView(R.layout.activity_clase_ejercicio); //layout a usar

        //boton infoClases
        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //detener gif
                gifImageView.stopAnimation();
                // Setting the flag stops the countdown at its next tick. Closing the info dialog
                // does not clear it; only continuar restarts the timer.
                isPaused = true;

                new DialogInfoClases4Nivel1Entreno5(P10.this);
            }
        });

//************************VARIABLES****************************/

        ejercicio0Name = getResources().getString(R.string.z32);

        ejercicioName = getResources().getString(R.string.z64);

        ejercicioDesc = getResources().getString(R.string.Desc_z64);

        ejercicioGif = Gifs.z64;

        // Passed to DetailActCls as the "video" extra together with the title, description and
        // gif.
        ejercicioVideo = "kJTcAzsC1Go";

        //titulo
        TextView textTitulo = (TextView) findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        //icono inferior, cambiar
        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //icono inferior, cambiar
        ImageView image04 = (ImageView) findViewById(R.id.image);
        image04.setImageResource(R.drawable.clases_04);

        //gif usando libreria
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        //click para ver

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //detener gif
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent;
                intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo); //nombre ejercicio
                intent.putExtra("desc", desc);  //descripcion ejercicio
                intent.putExtra("gif", gif);  //gif ejercicio
                intent.putExtra("video", video);  //video ejercicio
                startActivity(intent);

                return;
            }
        });

        //mostrar adMob, si no pos las compre
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //test device
        RequestConfiguration requestConfiguration = new RequestConfiguration
                .Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }


        // Posting defers loadBanner until after layout, so adContainerView.getWidth() in getAdSize
        // returns the measured width instead of 0.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        //mostrar adMob

//************************VARIABLES****************************/

        //preferencias entre fragmentos
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

//************************TEMPORIZADOR****************************/
        //texto del cuadro de preparacion
        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // obtener el tiempo total de entrenamiento
        String total = "60";
        // convertir el tiempo a milisegundos
        int time1 = Integer.parseInt(total) * 1000;
        // Seconds are kept separately from time1 because the progress formula in both onTick
        // bodies divides by duration * 10.
        duration = time1 / 1000; //convertir en segundos
        progressBar = findViewById(R.id.progressBar); //obtener la instancia de progressBar
        // Rotating by 180 degrees makes the bar empty from the opposite side as the value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer); //obtener la instancia de textView
        ttsManager = new TTSManager();
        ttsManager.init(this); //voz

        //comienza cuenta regresiva
        countDownTimer = new CountDownTimer(time1, 100) {
            public void onTick(long millisUntilFinished) {
                // The two flags also stop this timer: on the first tick after either is set, it
                // cancels itself.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 59999 ms shows "59". The label drops to the
                    // next second as soon as any part of a second has passed.
                    textView.setText(String.valueOf(millisUntilFinished / 1000)); // display de textView se actualiza con el tiempo restante
                    // Worked example: total "60" gives time1 = 60000 ms and duration = 60, so the
                    // divisor is 600. At 60000 ms left the progress is 100, at 30000 ms it is 50,
                    // and at 599 ms it is 0. If the total changes, duration follows it, so the 0
                    // to 100 scale holds.
                    int progress = (int)(millisUntilFinished / (duration * 10)); // calculo del progreso del progressBar
                    progressBar.setProgress(progress);
                    // Paused at any point, the value here is the last tick's value. It can be up
                    // to one 100 ms interval older than the real remaining time.
                    timeRemaining = millisUntilFinished; // Almacena el tiempo restante
                } else {
                    cancel(); // Cancela el CountDownTimer si se presiona el botón de pausa o se cancela el temporizador
                }
            }
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Both preferences default to true, so whistle and voice are on until the keys are
                // written as false.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0); //progressbar cuando termine
                //abrir siguientes
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                // Passing 0 for both animations swaps exercise screens without a transition.
                overridePendingTransition(0, 0);
                // startActivity comes first so M10 exists before this activity and the ones
                // beneath it in the task are closed. Back from M10 then cannot return into this
                // routine.
                finishAffinity(); //cerrar actividades de la tarea
            }
        };
        countDownTimer.start();

//************************TEMPORIZADOR****************************/

//************************BUTTONS****************************/
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The routine stays paused while the dialog is open. Both "continuar" in the
                // dialog and dismissing it leave the countdown stopped until the screen's
                // continuar button.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //abrir menu compartir distintas opciones
                //detener animacion
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);

        continuar.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // check preference Voz
                      if (sharedPref.getBoolean("voz", true)) {
                          String text = getResources().getString(R.string.sn_weiter);
                          ttsManager.initQueue(text);
                      }
                      gifImageView.startAnimation();

                      // Reinicia la bandera de pausa
                      isPaused = false;
                      isCanceled = false;
                      // Comienza el CountDownTimer con el tiempo restante
                      if (countDownTimer != null) {
                          countDownTimer.cancel();
                      }
                      long time2 = timeRemaining;
                      countDownTimer = new CountDownTimer(time2, 100) {
                          public void onTick(long millisUntilFinished) {
                              if (!isPaused && !isCanceled) {
                                  textView.setText(String.valueOf(millisUntilFinished / 1000)); // display de textView se actualiza con el tiempo restante
                                  int progress = (int)(millisUntilFinished / (duration * 10)); // calculo del progreso del progressBar
                                  progressBar.setProgress(progress);
                                  timeRemaining = millisUntilFinished; // Almacena el tiempo restante
                              } else {
                                  cancel(); // Cancela el CountDownTimer si se presiona el botón de pausa o se cancela el temporizador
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
                              progressBar.setProgress(0); //progressbar cuando termine
                              //abrir siguientes
                              Intent intent = new Intent(P10.this, M10.class);
                              startActivity(intent);
                              overridePendingTransition(0, 0);
                              finishAffinity(); //cerrar actividades de la tarea
                          }
                      };
                      countDownTimer.start();
                  }
              });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);

        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                // The timer outlives finish(). Without this flag, it would keep ticking and its
                // onFinish would later open M10 on top of wherever the user went.
                isCanceled = true; // Cancela el CountDownTimer

                if (sharedPref.getBoolean("voz", true)) {
                    // Navigation backwards announces ejercicio0Name, while navigation forwards and
                    // onFinish announce ejercicioName.
                    String ejer = ejercicio0Name;
                    ttsManager.initQueue(ejer);
                }

                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike onFinish, only this screen is closed here, not the activities beneath it.
                finish();

            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true; // Cancela el CountDownTimer

                if (sharedPref.getBoolean("voz", true)) {
                    String ejer = ejercicioName;
                    ttsManager.initQueue(ejer);
                }

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

//************************BUTTONS****************************/

//************************ANUNCIO INT****************************/

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

//************************ANUNCIO INT****************************/



    }

//************************GIF****************************/
    @Override
    protected void onStart() {
        super.onStart();
        // onStart restarts the gif whenever the activity comes back, unless isPaused is set, as
        // after DetailActCls. isPaused is left unchanged, so the countdown stays stopped until
        // continuar.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }
//************************GIF****************************/

//************************BACK BUTTON****************************/

    @Override
    public void onBackPressed() {

        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;

    }

    private class DialogCerrarRutina
    {
        private DialogCerrarRutina(Context context)
        {
            final Dialog dialog2 = new Dialog(context);
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog2.setCancelable(true);
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog2.setContentView(R.layout.dialog_cerrar_rutina);

            //boton cerrar
            ImageView buttonCerrar = (ImageView) dialog2.findViewById(R.id.buttonCerrar);

            //boton salir
            final Button buttonSalir = (Button) dialog2.findViewById(R.id.buttonSalir);

            //boton continuar
            final Button buttonContinuar = (Button)  dialog2.findViewById(R.id.buttonContinuar);

            //click boton cerrar
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog2.dismiss();
                }
            });

            //click boton salir
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //cerrar rutinas completamente
                    dialog2.dismiss();
                    finishAffinity();
                    //retornar hoy
                    startActivity(new Intent(getApplicationContext(), C4N1E5.class));
                    mostrarAnuncioInt();
                    // The dialog was opened with isPaused set, so the timer is already stopping.
                    // The extra flag makes sure it cannot fire onFinish.
                    isCanceled = true;
                }
            });

            //click boton continuar
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog2.dismiss();
                }
            });


            dialog2.show();
        }
    }
//************************BACK BUTTON****************************/

//************************ADMOB****************************/

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle call checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

//************************ADMOB****************************/

//************************ADMOB BB****************************/

    private void loadBanner() {
        // Create an ad request.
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

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Pixels have to be converted to dp for the adaptive size. For example, 1080 px at density
        // 2.625 gives 411 dp.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

//******************************ADMOB BB*********************************************/

//******************************ANUNCIO INT*********************************************/
    private void mostrarAnuncioInt() {
        // A missing subscription key reads as false, so the ad is shown unless the subscription
        // was saved as true. The ad is also skipped if the load callback has not yet set
        // mInterstitialAd.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
//******************************ANUNCIO INT*********************************************/

}
