package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.Clase3ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.DialogInfoClases3Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Pause screen before exercise trx_06: a 20 s countdown that then opens MainActivity15. Left goes
 * back to MainActivity7, and right skips straight to MainActivity15.
 */
public class Pause_15 extends AppCompatActivity {

    ////////////////////////РЕКЛАМА/////////////////////////////

    private static final String TAG = "MyActivity";

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // The banner ad view.
    private AdView adView;

    // A placeholder for the ads container
    private FrameLayout adContainerView;



    ///////////////ПОКУПКА И ПОДПИСКА/////////////////////////

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Subscription flags live in PREF_FILE, not in the default preferences that hold "pito" and
     * "voz". An unset key reads false, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key){

        return getPreferenceObject().getBoolean(key, false);

    }
    public void saveSubscribeItemValueToPref(String item, boolean value){

        // commit() writes synchronously, and its boolean result is ignored.
        getPreferenceEditObject().putBoolean(item, value).commit();

    }

    //Получение правил , Режимы приватности/////////////////
    private SharedPreferences getPreferenceObject() {

        // Mode 0 is MODE_PRIVATE. The application context keeps these preferences independent of
        // this activity's lifetime.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);

    }

    //Установка предпочтительных значений//////////////
    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);

        return pref.edit();

    }


    ////////////// CLASES B /////////////////

    private TTSManager ttsManager = null;
    // для таймера/////
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * isPaused and isCanceled are read in the timers' onTick. Setting either one makes the
     * next tick call cancel() instead of updating the views.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick, which the play button resumes from. It stays 0 until the
     * first tick.
     */
    private long timeRemaining = 0;


    private GifImageView gifImageView;

    //CLASE SHARE/////

    String ejercicio0Name; //для кнопок left-right(активити)
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Запрет поворота
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        // аппаратная кнопка назад (код в методе onBackPressed())


        // Кнопка info clases
        final ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);

        // The info dialog pauses the gif and the timer. Closing the dialog does not resume them;
        // only the play button does.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //останавливаем gif перед воспроизведением
                gifImageView.stopAnimation();

                //остановка setTextAndSpeek
                isPaused = true;

                // вызов диалогового окна, в котором информация по количеству повторов и повтор gif
                DialogInfoClases3Nivel3 dialogInfo = new DialogInfoClases3Nivel3(Pause_15.this);
            }
        });


        // CLASES B

        ejercicio0Name = getResources().getString(R.string.trx_05); //Для кнопок left right activity
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        // СТАНДАРТНЫЕ ДАННЫЕ ДЛЯ ЭТОЙ КЛАССЫ!!!!!!!!!!
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);


        // EJERCICIOS EN USO

        ImageView ejer8 = (ImageView) findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        // Tints ejer8 red to mark the current exercise; ejer9 to ejer15 are hidden further down.
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);



        //IMAGE DE FONDO
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_03);



        //INFO----------------------------------------------------------

        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;


        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //останавливаем gif перед воспроизведением
                gifImageView.stopAnimation();

                //остановка setTextAndSpeek
                isPaused = true;

                //Pasamos informacion importante en Activity 2
                Intent i = new Intent(Pause_15.this, DetailActCls.class);
                // These extra keys are what DetailActCls receives, so renaming one here changes
                // what it gets.
                i.putExtra("titulo", titulo2);
                i.putExtra("desc",desc);
                i.putExtra("gif",gif);
                i.putExtra("video",video);
                startActivity(i);
            }
        });



        //ЕСЛИ ИСПОЛЬЗУЕТСЯ МНОГО ЕЖЕДНЕВНЫХ УПРАЖНЕНИЙ

        ImageView ejer9 = (ImageView) findViewById(R.id.ejer9);ejer9.setVisibility(View.GONE);
        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);ejer10.setVisibility(View.GONE);
        ImageView ejer11 = (ImageView) findViewById(R.id.ejer11);ejer11.setVisibility(View.GONE);
        ImageView ejer12 = (ImageView) findViewById(R.id.ejer12);ejer12.setVisibility(View.GONE);
        ImageView ejer13 = (ImageView) findViewById(R.id.ejer13);ejer13.setVisibility(View.GONE);
        ImageView ejer14 = (ImageView) findViewById(R.id.ejer14);ejer14.setVisibility(View.GONE);
        ImageView ejer15 = (ImageView) findViewById(R.id.ejer15);ejer15.setVisibility(View.GONE);


        ////////////////////////РЕКЛАМА///////////////////////////////////////////


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });


        // Devices listed as test devices receive test ads instead of live ones.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());


        // Get your ads container from the layout.
        adContainerView = findViewById(R.id.ad_view_container);

        ////ОТКЛЮЧЕНИЕ РЕКЛАМЫ - ПОДПИСЧИКИ///////////
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {

            // Make banner ad invisible
            adContainerView.setVisibility(View.GONE);

        } else {

            // Make banner ad visible
            adContainerView.setVisibility(View.VISIBLE);

        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
            .post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The runnable runs after layout, so adContainerView has a measured
                            // width for getAdSize(). Until it runs, adView is null, which is why
                            // the lifecycle methods check it.
                            loadBanner();
                        }
                    });


        // Код для таймера
        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        //заранее задается текст вместо время встроеное
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The pause lasts 20 s. Below, progress divides by duration * 10 = 200, so 20000 ms → 100
        // and 10000 ms → 50: the percent of the pause still left.
        duration = Integer.parseInt("20");

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180° so the bar is drawn mirrored as it empties.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // TTS is set up before the timer starts, so onFinish and the buttons can queue speech.
        ttsManager.init(this);


        // Duration - продолжительность
        int durations = duration;
        //DURACION
        countDownTimer = new CountDownTimer(durations * 1000, 100 ) {
            // Ticks every 100 ms. The text shows whole seconds by truncation, so 19999 ms → "19".
            public void onTick(long millisUntilFinished) {

                // After a pause or cancel this timer is never restarted; the play handler builds a
                // new one from timeRemaining.
                if(isPaused || isCanceled) {
                    cancel();
                }
                else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // процент оставшегося времени
                    int progress = (int)((millisUntilFinished/(duration*10)));

                    // Integer division: 19999 / 200 = 99, so the bar moves one step every 200 ms.
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" and "voz" default to true, so the whistle and speech stay on until those
                // keys are stored as false.
                if(sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz",true)) {
                    String s = ejercicioName;
                    // Speaks the upcoming exercise name before switching to it.
                    ttsManager.initQueue(s);
                }

                progressBar.setProgress(0);

                Intent i = new Intent(Pause_15.this, MainActivity15.class);
                // overridePendingTransition(0, 0) has to follow startActivity() to replace that
                // launch's animation.
                startActivity(i);

                //Sin transición de Actividad
                overridePendingTransition(0, 0);

                // finishAffinity() also closes the activities below this one in the task, so Back
                // from MainActivity15 does not return to earlier screens. Left and right use
                // finish() instead.
                finishAffinity();
            }
        }.start();



        //---------------КЛИК ПО КРЕСТИКУ ДИАЛОГ-------------------

        final ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //вызов диалогового окна своего ---------
                DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_15.this);

                //останавливаем gif перед воспроизведением
                gifImageView.stopAnimation();

                //остановка setTextAndSpeek
                isPaused = true;
            }
        });



        //------------КЛИК ПО КНОПКЕ ПОДЕЛИТЬСЯ--------------------------


        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //останавливаем gif перед воспроизведением
                gifImageView.stopAnimation();

                //остановка setTextAndSpeek
                isPaused = true;

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));


            }
        });



        //------------КЛИК ПО КНОПКЕ ИГРАТЬ-------------------------------

        final ImageView play = (ImageView) findViewById(R.id.continuar);


        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sharedPref.getBoolean("voz",true)) {
                    String s = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(s);
                }
                //запускаем gif при нажатие на play
                gifImageView.startAnimation();

                //отключаем остановку таймера
                isPaused = false;
                // Clearing both flags lets the new timer's ticks run. It starts from timeRemaining
                // with the same 200 divisor, so text and bar continue from where they stopped.
                isCanceled = false;

                // продолжаем с оставшегося времени
                long durations = timeRemaining;
                //DURACION
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(durations , 100) {
                    // Same tick logic as the first timer, so a later pause stops this one the same
                    // way.
                    public void onTick(long millisUntilFinished) {
                        if(isPaused || isCanceled) {
                            cancel();
                        }
                        else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // процент оставшегося времени
                            int progress = (int)((millisUntilFinished/(duration*10)));

                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito",true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if(sharedPref.getBoolean("voz",true)) {
                            String s = ejercicioName;
                            ttsManager.initQueue(s);
                        }
                        progressBar.setProgress(0);

                        Intent i = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(i);

                        //Sin transición de Actividad
                        overridePendingTransition(0, 0);

                        finishAffinity();
                    }
                }.start();
            }
        });



        //------------КЛИК ПО КНОПКЕ ПАУЗА-------------------

        final ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //останавливаем gif перед воспроизведением
                gifImageView.stopAnimation();

                //остановка setTextAndSpeek
                isPaused = true;

                if(sharedPref.getBoolean("voz",true)) {
                    String s = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(s);
                }
            }
        });


        //------------КЛИК ПО КНОПКЕ Влево----------------

        final ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //останавливаем setTextAndSpeek
                isPaused = true;
                // Both flags are set, so the running timer cancels on its next tick rather than
                // updating views after this screen is left.
                isCanceled = true;

                if(sharedPref.getBoolean("voz",true)) {
                    String s = ejercicio0Name;
                    ttsManager.initQueue(s);
                }

                Intent i = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(i);

                //Sin transición de Actividad
                overridePendingTransition(0, 0);

                // finish() closes only this screen; the earlier activities stay in the task.
                finish();

            }
        });


        //------------КЛИК ПО КНОПКЕ Вправо----------------

        final ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //останавливаем setTextAndSpeek
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz",true)) {
                    String s = ejercicioName;
                    ttsManager.initQueue(s);
                }

                Intent i = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(i);

                //Sin transición de Actividad
                overridePendingTransition(0, 0);

                finish();

            }
        });

    }



    //запускаем gif при запуске второй активити
    @Override
    protected void onStart() {
        super.onStart();

        // onCreate has already assigned gifImageView, so it is non-null here.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    //останавливаем gif при выходе с активити
    @Override
    protected void onStop() {
        super.onStop();

        gifImageView.stopAnimation();
    }

    // аппаратная кнопка назад (окно с выбором)
    @Override
    public void onBackPressed() {

        //вызов диалогового окна своего ---------
        DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_15.this);

        // Back opens the exit dialog instead of leaving, because super.onBackPressed() is never
        // called. The timer and gif pause while the dialog is up.
        gifImageView.stopAnimation();

        //остановка setTextAndSpeek
        isPaused = true;

    }


    //---------------БЛОК МАЛЕНЬКИЙХ ДИАЛОГОВ----------------

    // диалоговое окно которое выводится при нажатие кнопки Salir



    //Cuadro кнопка выхода из TRABAJO
    private class DialogCerrarRutina {

        /**
         * Exit dialog, shown from the constructor. Close and continue only dismiss it, so the
         * timer stays paused until play is pressed.
         */
        private DialogCerrarRutina(final Context activity) {

            // custom dialog
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //Controlar la transparencia de fondo
            dialog.setContentView(R.layout.dialog_cerrar_rutina);


            // set the custom dialog components - text, image and button
            final ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            // если кликнули на кнопку "cerrar"
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();


                }
            });

            final Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);

            // если кликнули на кнопку "salir"
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //Остановка таймера (код)
                    isCanceled = true;

                    // закрыть текущую активити
                    dialog.dismiss();
                    finish();



                    // перестроение activity
                    Intent intent = new Intent(getApplicationContext(), Clase3ActivityNivel_3.class);
                    // Salir sets isCanceled, closes the dialog, finishes this screen and opens
                    // Clase3ActivityNivel_3.
                    startActivity(intent);
                }
            });

            final Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // если кликнули на кнопку "continuar"
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                }
            });

            dialog.show();

        }
    }

    // LOAD BANNER


    @Override
    public void onPause() {
        if (adView != null) {
            // The ad pauses before super.onPause() and resumes after super.onResume(), mirroring
            // the activity lifecycle order.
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
            // adView is still null here if the posted loadBanner() never ran.
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Requests an ad from the Mobile Ads SDK and displays it on the ad_view_container FrameLayout of
     * the activity.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // Each call creates a new AdView; removeAllViews() below drops any earlier one from the
        // container.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        //using adaptive banner
        // Get AdSize
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }


    ///////////////////////adaptive banner/////////////////////
    // Determine the screen width (less decorations) to use for the ad width
    // If the ad hasn't been laid out, default to the full screen width
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // When the container is GONE for subscribers, or not yet laid out, its width is 0 and
            // the screen width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size: 1080 px at density 2.75 gives 392 dp,
        // truncated.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



}
