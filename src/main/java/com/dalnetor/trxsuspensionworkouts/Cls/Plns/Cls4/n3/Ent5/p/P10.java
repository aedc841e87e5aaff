/*
 * Runs one timed exercise screen of a guided workout. It shows the exercise name and GIF and
 * counts down duration seconds on a text label and a rotated progress bar; at zero it plays a
 * whistle and speaks the name when the "pito" and "voz" preferences allow, then starts M10 and
 * closes itself and the activities below it through finishAffinity. The countdown, the pause
 * button, Continue and the Back/close paths share isPaused and isCanceled: any pause sets
 * isPaused, the running timer cancels itself on its next tick and leaves the last remaining time
 * in timeRemaining, and Continue builds a fresh timer from that value. The left and right buttons
 * jump straight to M9 or M10. A subscription flag in the MyPrfTRX preference file hides the banner
 * container and suppresses the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.C4N3E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * This ad unit is used only by the banner built in loadBanner; the interstitial takes its unit
     * id from a string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private int duration;
    /**
     * This file holds the subscription flag read by getSubscribeItemValueFromPref. The whistle and
     * voice switches live in the default preferences held in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Every button and Back path that stops the exercise sets this, and only Continue clears it.
     * The timer's onTick cancels the timer when it sees the flag, and onStart does not restart the
     * GIF while it is set.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving through left, right, the exit dialog or onDestroy, so that a timer callback
     * arriving later returns without navigating.
     */
    private boolean isCanceled = false;
    /**
     * Continue restarts the countdown from this value. It stays 0 until the first running tick has
     * stored a value.
     */
    private long timeRemaining = 0; // оставшееся время таймера
    private CountDownTimer countDownTimer;
    private InterstitialAd mInterstitialAd;

    /**
     * These are filled once in onCreate. ejercicioName is spoken at the end of the countdown and
     * by the right button; ejercicio0Name is spoken only by the left button.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;



    /**
     * Mode 0 equals Context.MODE_PRIVATE, so this opens the same file that getPreferenceEditObject
     * writes to.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a device that never stored a subscription is treated as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and blocks until the file is saved, unlike apply().
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView btnInfoClases = findViewById(R.id.buttonInfoClases);
        btnInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The exercise is paused before the info dialog opens. The dialog resumes nothing,
                // so the user has to press Continue afterwards.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel3Entreno5(P10.this);

            }
        });

        // This name is spoken when the left button opens M9.
        ejercicio0Name = this.getResources().getString(R.string.z32); // nombre del ejercicio previo

        ejercicioName = this.getResources().getString(R.string.z64); // nombre del ejercicio
        ejercicioDesc = this.getResources().getString(R.string.Desc_z64); // setear desc
        ejercicioGif = Gifs.z64; // es el gif del ejercicio
        ejercicioVideo = "kJTcAzsC1Go"; // es la url del youtube solo la id

        TextView tituloTextView = findViewById(R.id.titulo);
        tituloTextView.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejerImage = findViewById(R.id.ejer10);
        ejerImage.setImageResource(R.drawable.ic_ejercicios);
        ejerImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView entreno = findViewById(R.id.image);
        entreno.setImageResource(R.drawable.clases_04); // ponemos la imagen del entreno

        // These local copies hold the values set just above and are captured by the detail-screen
        // listener below.
        String finalEjercicioName = ejercicioName;
        String finalEjercicioDesc = ejercicioDesc;
        String finalEjercicioGif = ejercicioGif;
        String finalEjercicioVideo = ejercicioVideo;

        LinearLayout btnInfo = findViewById(R.id.info);
        btnInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { // Detalle del ejercicio
                gifImageView.stopAnimation();
                isPaused = true;
                // The timer is paused first, so coming back from the detail screen leaves the
                // exercise stopped until Continue is pressed.
                Intent sintent = new Intent(P10.this, DetailActCls.class);
                sintent.putExtra("titulo", finalEjercicioName);
                sintent.putExtra("desc", finalEjercicioDesc);
                sintent.putExtra("gif", finalEjercicioGif);
                sintent.putExtra("video", finalEjercicioVideo);
                startActivity(sintent);
            }
        });


        //*****************************************************************************************
        //**************************** BLOQUE PUBLICIDAD ******************************************
        //*****************************************************************************************
        // Inicialización, agregue aquí el ID de su dispositivo de prueba
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // método para decirle a los SDK de Mobile Ads que usen este dispositivo como dispositivo de prueba
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // The flag comes from PREF_FILE and defaults to false, so the banner container is visible
        // unless a subscription was stored.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE); // тут прячем рекламу, если есть подписка
        } else
            adContainerView.setVisibility(View.VISIBLE);
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        //*****************************************************************************************
        //*****************************************************************************************
        //*****************************************************************************************

        TextView preparate = findViewById(R.id.textPausa);
        preparate.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        // This is the exercise length in seconds. Both the millisecond total and the progress
        // divisor below are derived from it.
        duration = Integer.parseInt("50"); // setear aqui tiempo del pre-entreno

        // Находим ProgressBar по идентификатору
        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated so that the falling progress drains from the opposite end.
        progressBar.setRotation(180); // Поворот на 180 градусов
        // Находим TextView по идентификатору
        textView = findViewById(R.id.timer);

        // Инициализация TTS менеджера
        ttsManager = new TTSManager();
        // The manager is initialised once here with this activity and then used for every spoken
        // message on this screen.
        ttsManager.init(this);

        // With duration 50 this gives 50 * 1000 = 50000 ms. The int product stays in range for
        // durations up to about 2.1 million seconds.
        long millisInFuture = duration * 1000; // Время в миллисекундах

        // Создание CountDownTimer
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive after a pause or cancel update neither the UI nor
                // timeRemaining; they cancel the timer instead, so timeRemaining keeps the value
                // from the last running tick.
                if (!isPaused && !isCanceled) {
                    // Обновление текста TextView
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Обновление ProgressBar
                    int progress = (int) (millisUntilFinished / (duration * 10)); // duration * 1000 / (duration * 10) = 100 (max progress)
                    // With duration 50 the divisor is 500, so 50000 ms gives 100, 25000 gives 50
                    // and anything under 500 gives 0. The label shows 49999 / 1000 = 49 because
                    // integer division rounds down.
                    progressBar.setProgress(progress);
                    // Запоминание оставшегося времени
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel(); // Отменяем таймер, если пауза активирована или таймер отменен
                }
            }

            public void onFinish() {

                // A finish after a pause or cancel is ignored, so leaving through left, right or
                // the exit dialog cannot also trigger the whistle, the speech and the jump to M10.
                if (isPaused || isCanceled) {
                    return;
                }

                // проигрывание звука свистка
                if (sharedPref.getBoolean("pito", true))
                    SoundPool.playWhistle(getApplicationContext());

                // проигрываем голос + читаем название
                if (sharedPref.getBoolean("voz", true)) {

                    String mensaje = ejercicioName; // el sonido que voy a escuchar
                    // и начинаем читать
                    ttsManager.initQueue(mensaje);
                }

                // Таймер завершен, выполните действия здесь
                progressBar.setProgress(0);

                // Переход на следующий Activity
                Intent intent = new Intent(P10.this, M10.class); // этот id устанавливаете на зависимости от количества упраж по порядку
                startActivity(intent);
                // Passing 0,0 removes the transition animation, so the next exercise appears in
                // place.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it with the same
                // affinity, unlike the plain finish() used by the left and right buttons.
                finishAffinity();
            }
        };

        // The timer starts only after textView, progressBar, ttsManager and duration have been
        // set, because its callbacks use all of them.
        countDownTimer.start();


        ImageView btnClose = findViewById(R.id.buttonClose);
        btnClose.setOnClickListener(new View.OnClickListener() { // нажатие на кнопку крестик
            public void onClick(View view) {
                // Opening the exit dialog pauses the exercise. Choosing to stay only dismisses the
                // dialog, so the countdown remains stopped until Continue is pressed.
                DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView btnShare = findViewById(R.id.buttonShare);
        btnShare.setOnClickListener(new View.OnClickListener() { // нажатие на кнопку шаре
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Создаем интент для открытия диалогового окна "Поделиться"
                Intent sendIntent = new Intent();
                // Sharing pauses the exercise too, and returning from the chooser does not resume
                // it.
                sendIntent.setAction(Intent.ACTION_SEND); // ставим действие
                // Вводим данные, которые будем передавать
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // Устанавливаем тип передаваемых данных
                sendIntent.setType("text/plain");
                // Создаем диалоговое окно "Поделиться"
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                // Запускаем активность "Поделиться"
                startActivity(shareIntent);
            }
        });


        ImageView btnContinuar = findViewById(R.id.continuar); // кнопка продолжить
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {

                    // какой текст говорить при нажатии на кнопку продолжить
                    String mensaje = getResources().getString(R.string.sn_weiter);

                    // и начинаем читать
                    ttsManager.initQueue(mensaje);

                }

                gifImageView.startAnimation();
                // Both flags have to be cleared before the new timer starts, since its first tick
                // would otherwise cancel it.
                isPaused = false;
                isCanceled = false;

                // Возобновление таймера, если он был поставлен на паузу
                long millisUntilFinished = timeRemaining; // Устанавливаем оставшееся время
                // The old timer is cancelled explicitly because it is still running if Continue is
                // pressed without a pause, and two timers would then drive the same views. For
                // example, pausing with 32400 ms left restarts a 32400 ms timer whose label reads
                // 32 and whose progress reads 64.
                countDownTimer.cancel();
                // This timer repeats the onTick and onFinish of the first one, so a change to
                // either must be made to both.
                countDownTimer = new CountDownTimer(millisUntilFinished, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Обновление текста TextView
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Обновление ProgressBar
                            int progress = (int) (millisUntilFinished / (duration * 10)); // duration * 1000 / (duration * 10) = 100 (max progress)
                            progressBar.setProgress(progress);
                            // Запоминание оставшегося времени
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel(); // Отменяем таймер, если пауза активирована или таймер отменен
                        }
                    }

                    public void onFinish() {

                        if (isPaused || isCanceled) {
                            return;
                        }

                        // проигрывание звука свистка
                        if (sharedPref.getBoolean("pito", true))
                            SoundPool.playWhistle(getApplicationContext());

                        // читаем название упражнения, когда таймер закончится
                        if (sharedPref.getBoolean("voz", true)) {
                            String mensaje = ejercicioName;
                            // и начинаем читать
                            ttsManager.initQueue(mensaje);
                        }

                        // Таймер завершен, выполните действия здесь
                        progressBar.setProgress(0);

                        // Переход на следующий Activity
                        Intent intent = new Intent(P10.this, M10.class); // этот id устанавливаете на зависимости от количества упраж по порядку
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };

                countDownTimer.start();

            }
        });


        ImageView btnPausa = findViewById(R.id.pausa); // кнопка пауза
        btnPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                gifImageView.stopAnimation();
                // Pausing only raises the flag here; the timer is cancelled by its own next tick.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {

                    // какой текст говорить при нажатии на кнопку паузы
                    String mensaje = getResources().getString(R.string.sn_pause);

                    // и начинаем читать
                    ttsManager.initQueue(mensaje);

                }

            }
        });


        ImageView btnLeft = findViewById(R.id.left); // кнопка шаг назад
        btnLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Отмена текущего таймера
                isPaused = true;
                // Both flags are set so that onTick cancels the timer and any onFinish returns.
                // Only this activity is closed below, not the ones under it.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    // читаем название предыдущего упражнения
                    String mensaje = ejercicio0Name;

                    // и начинаем читать
                    ttsManager.initQueue(mensaje);

                }


                // Переход на предыдущий Activity
                Intent intent = new Intent(P10.this, M9.class); // этот id устанавливаете на зависимости от количества упраж по порядку
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        ImageView btnRigth = findViewById(R.id.right); // кнопка шаг вперед
        btnRigth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Отмена текущего таймера
                isPaused = true;
                // Skipping forward sets both flags, like the left button does, and speaks this
                // exercise's name, the same message onFinish speaks before opening M10.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    // читаем название упражнения
                    String mensaje = ejercicioName;

                    // и начинаем читать
                    ttsManager.initQueue(mensaje);

                }


                // Переход на следующий Activity
                Intent intent = new Intent(P10.this, M10.class); // этот id устанавливаете на зависимости от количества упраж по порядку
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });


        //*****************************************************************************************
        //*****************************************************************************************
        //*****************************************************************************************

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // The interstitial is requested at screen start, but only mostrarAnuncioInt shows it, when
        // the user exits through the close dialog.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    // The loaded ad is kept for mostrarAnuncioInt. Until this callback runs, or
                    // after a failure, the field is null and no interstitial is shown.
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts on returning to the screen only when the exercise is not paused, so a
        // paused screen stays frozen until Continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the animation stops here; the countdown is not touched by onStop.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() { // Нажатие на кнопку Назад
        // Back does not leave the screen; it opens the same exit dialog as the close button and
        // pauses the exercise.
        DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }


    //***************************************************************************************
    //**************** методы связанные с рекламой **************************************************
    //*****************************************************************************************
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so each lifecycle call to it is
        // guarded.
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
        // Marks the exercise canceled, so a timer callback that still arrives after destruction
        // cancels in onTick or returns from onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Создание AdView
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // The container is cleared first, so a repeated call replaces the banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Создание запроса на получение рекламы
        AdRequest adRequest = new AdRequest.Builder().build();

        // Загрузка объявления
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0 means the container has not been laid out yet, so the full screen width
            // is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp for the adaptive size call; for example, a 1080 px container
        // at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    private void mostrarAnuncioInt(){
        // Subscribers get no interstitial, and nothing is shown if loading has not finished or has
        // failed.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {  // publicidad
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    //*****************************************************************************
    //******************* Mensaje para preguntar si desea cerrar el ejercicio *************
    //*****************************************************************************
    private class DialogCerrarRutina {

        /**
         * Builds and shows the exit confirmation at once, so callers only need to construct it.
         */
        private DialogCerrarRutina(Context context) {

            final Dialog dialog;
            dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    dialog.dismiss();
                    // finishAffinity closes this workout's activities before C4N3E5 is started.
                    // isCanceled is then set so that a pending timer cannot open M10.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), C4N3E5.class));
                    mostrarAnuncioInt();
                    isCanceled = true;

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Staying only dismisses the dialog; the caller already set isPaused, so the
                    // exercise resumes through Continue.
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }


}
