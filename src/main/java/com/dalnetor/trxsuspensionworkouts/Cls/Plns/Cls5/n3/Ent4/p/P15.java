/*
 * Runs one timed step of a suspension-training workout. It shows an exercise title and GIF and
 * counts ten seconds down on a text view and a reversed progress bar. When the countdown ends, it
 * whistles and speaks the exercise name if enabled, then opens M15. The flags isPaused and
 * isCanceled tie everything together: buttons, dialogs and lifecycle callbacks set them, and each
 * timer tick checks them and cancels itself. Resuming builds a fresh timer from timeRemaining, and
 * a banner ad container is hidden when a stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.Clase5Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.DialogInfoClases5Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    /**
     * ejercicio0Name is spoken before the left button moves back to M7. The other four describe
     * the current exercise and are passed to the detail screen.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;
    private TTSManager ttsManager = null;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds. It also sets the progress divisor, so the bar stays in 0–100
     * whatever its value.
     */
    private int duration;
    private SharedPreferences sharedPref;
        private AdView adView;
        private FrameLayout adContainerView;
        private GifImageView gifImageView;
        public static final String PREF_FILE = "MyPrfTRX"; // nombre del fichero de shared preferences
        /**
         * While true, ticks cancel the timer, onFinish does nothing and onStart leaves the GIF
         * stopped. Only the continue button sets it back to false.
         */
        private boolean isPaused = false;
        /**
         * Set when this screen is being left, by the left and right buttons, the exit dialog and
         * onDestroy. A timer still pending then can neither update views nor navigate.
         */
        private boolean isCanceled = false;
        /**
         * Replaced on every resume. The field always holds the latest timer so the continue button
         * can cancel it before starting another.
         */
        private CountDownTimer countDownTimer;
        /**
         * The last millisUntilFinished seen by an unpaused tick, used as the resume point. It
         * stays 0 until the first tick runs.
         */
        private long timeRemaining = 0;



        @Override
        protected void onCreate ( final Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//Evitar giro de pantalla
            setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
            buttonInfoClases.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // gifImageView is only assigned further down in onCreate, but this listener can only
            // fire after onCreate returns, so it is set by then.
            gifImageView.stopAnimation();
            isPaused = true;
            // The info dialog does not resume anything, so after closing it the countdown stays
            // paused until continue is pressed.
            new DialogInfoClases5Nivel3Entreno4(P15.this);
        }
    });



            //detalles del ejercicio anterior
            ejercicio0Name = getResources().getString(R.string.z52);

            //detalles del ejercicio
            ejercicioName = getResources().getString(R.string.z55);
            ejercicioDesc = getResources().getString(R.string.Desc_z55);
            ejercicioGif = Gifs.z55;
            // This id is only forwarded as the "video" extra. How it is used is up to
            // DetailActCls.
            ejercicioVideo = "yadSyxuu0DA";

            final TextView titulo = (TextView) findViewById(R.id.titulo);
            titulo.setText(ejercicioName);

            gifImageView = (GifImageView) findViewById(R.id.gifImageView);
       Glide.with(P15.this).load(ejercicioGif).into(gifImageView);

        final ImageView ejercicios = (ImageView)findViewById(R.id.ejer8);
            ejercicios.setImageResource(R.drawable.ic_ejercicios);
            ejercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

            final ImageView image = (ImageView)findViewById(R.id.image);
            image.setImageResource(R.drawable.clases_05);

            // Local final copies fix the values that the anonymous click listener below captures.
            final String tituloEjercicio = ejercicioName;
            final String descEjercicio = ejercicioDesc;
            final String gifEjercicio = ejercicioGif;
            final String videoEjercicio = ejercicioVideo;

            final LinearLayout info = (LinearLayout) findViewById(R.id.info);
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gifImageView.stopAnimation();
                    isPaused = true;

                    // The detail screen opens on top of this one. This activity stays alive and
                    // paused, so returning shows the same frozen countdown.
                    Intent intent = new Intent(P15.this, DetailActCls.class);

                    intent.putExtra("titulo", tituloEjercicio);
                    intent.putExtra("desc", descEjercicio);
                    intent.putExtra("gif", gifEjercicio);
                    intent.putExtra("video", videoEjercicio);

                    startActivity(intent);

                }
            });



            // Log the Mobile Ads SDK version.
            Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

            // The completion listener is empty, and loadBanner does not wait for initialization to
            // finish.
            MobileAds.initialize(
                    this,
                    new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {}
                    });

            // Device ABCDEF012345
            MobileAds.setRequestConfiguration(
                    new RequestConfiguration.Builder()
                            .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                            .build());

            adContainerView = findViewById(R.id.ad_view_container);


            // Reads the key SubsActivity.monthlyId from PREF_FILE with a default of false, so the
            // banner is shown whenever nothing true has been stored.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId )) {
                // Si la versión de pago por suscripción mensual esta comprada, cambiamos los permisos a "Premium"

                //Ocultar banners de publicidad
                adContainerView.setVisibility(View.GONE);

            }else{

                adContainerView.setVisibility(View.VISIBLE);

            }

            // Start loading the ad in the background.
            adContainerView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Posting to the container defers loading until after layout, so
                            // getAdSize can usually read the container's real width instead of 0.
                            loadBanner();
                        }
                    });

            // cuenta regresiva preparate
            final TextView textPausa = (TextView) findViewById(R.id.textPausa);
            textPausa.setText(R.string.preparate);

            //--------------------------------------------------------------------------
            // TTS y sonido: prefs
            //--------------------------------------------------------------------------
            sharedPref = PreferenceManager.getDefaultSharedPreferences( this );

            // duración fija de la cuenta regresiva, en segundos
            String time = "10";
            // "10" parses to 10, and milliseconds becomes 10 * 1000 = 10000.
            duration = Integer.parseInt(time); //converting string to int

            //--------------------------------------------------------------------------
            // milliseconds coge el duration y los multiplica para que sean segundos
            //--------------------------------------------------------------------------
            long milliseconds = duration * 1000;

            progressBar = findViewById(R.id.progressBar);
            // Rotating by 180 degrees mirrors the bar, so it drains from the opposite side as the
            // progress value falls.
            progressBar.setRotation(180);
            textView = findViewById(R.id.timer);

            //TTS se iniliazilce pero no se empieza a dirijr el texto
            ttsManager = new TTSManager();
            ttsManager.init(this);

            // Ticks every 100 ms. The text still shows whole seconds, but the bar moves in 1%
            // steps.
            countDownTimer = new CountDownTimer(milliseconds , 100) {
                public void onTick(long millisUntilFinished) {
                    if (isPaused || isCanceled) {
                        // This is how a pause takes effect. The pause button only sets the flag,
                        // and the timer stops itself at its next tick, leaving timeRemaining at
                        // the last unpaused value.
                        cancel();
                    } else {
                        // Integer division truncates, so anything from 9000 to 9999 ms displays as
                        // 9.
                        textView.setText(String.valueOf(millisUntilFinished/1000));
                        // With duration 10 the divisor is 100. So 10000 ms gives 100 and 4350 ms
                        // gives 43: the percentage of the full ten seconds that is left. The
                        // resumed timer uses the same formula, so the bar continues from where it
                        // stopped.
                        int progress = (int) (millisUntilFinished/(duration*10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished;
                    }
                }

                @Override
                public void onFinish() {
                    if (isPaused || isCanceled) {
                        return;
                    }

                    // "pito" and "voz" come from the default shared preferences, not PREF_FILE,
                    // and both default to true when unset.
                    if (sharedPref.getBoolean("pito", true)) {
                        SoundPool.playWhistle(getApplicationContext()); // activa pito al acabar el tiempo
                    }
                    if (sharedPref.getBoolean("voz", true)) {
                        // activa TTS de voz al acabar el tiempo
                        String text = ejercicioName;
                        ttsManager.initQueue(text);
                    }

                    progressBar.setProgress(0);

                    //siguiente activity
                    Intent intent = new Intent(P15.this, M15.class);
                    startActivity(intent);
                    // Passing 0 for both animations makes the next step replace this one without a
                    // transition.
                    overridePendingTransition(0, 0);
                    // finishAffinity also finishes the activities below this one in the task that
                    // share its affinity. So this path clears the stack, whereas the left and
                    // right buttons only finish this screen.
                    finishAffinity();

                }
            }.start();

            //--------------------------------------------------------------------------
            //botón cerrar actividad
            //--------------------------------------------------------------------------
            ImageView cerrar = (ImageView) findViewById(R.id.buttonClose);
            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The exit dialog does not resume the timer. Its continue and close buttons
                    // only dismiss it, so the countdown stays paused afterwards.
                    new DialogCerrarRutina(P15.this);
                    gifImageView.stopAnimation();
                    isPaused = true;

                }
            });
            //--------------------------------------------------------------------------
            //botón compartir rutina
            //--------------------------------------------------------------------------
            ImageView share = (ImageView) findViewById(R.id.buttonShare);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //detiene GIF
                    gifImageView.stopAnimation();
                    isPaused = true;

                    // Shares the app's store link as plain text through a system chooser, after
                    // pausing the countdown.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                    startActivity(Intent.createChooser(shareIntent, "Share with"));

                }
            });

            //--------------------------------------------------------------------------
            //Botón continuar
            //--------------------------------------------------------------------------
            ImageView continuar = (ImageView)findViewById(R.id.continuar);
            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The resume phrase is spoken only when voice is enabled, and it is queued
                    // before the timer restarts.
                    if (sharedPref.getBoolean("voz", true)) {
                        String text = getResources().getString(R.string.sn_weiter);
                        ttsManager.initQueue(text);
                    }

                    gifImageView.startAnimation();
                    isPaused = false;
                    isCanceled = false;

                    // retomar el tiempo restante de la pausa
                    long time = timeRemaining;

                    // Cancelling first is needed when continue is pressed while already running.
                    // isPaused is false then, so the old timer would keep ticking, and both timers
                    // would reach onFinish and start M15 twice.
                    countDownTimer.cancel();
                    // Starts from timeRemaining, not from duration. These callbacks repeat those
                    // of the first timer, so any change to tick or finish behaviour has to be made
                    // in both.
                    countDownTimer = new CountDownTimer(time , 100) {
                        public void onTick(long millisUntilFinished) {
                            if (isPaused || isCanceled) {
                                cancel();
                            } else {
                                textView.setText(String.valueOf(millisUntilFinished/1000));
                                int progress = (int) (millisUntilFinished/(duration*10));
                                progressBar.setProgress(progress);
                                timeRemaining = millisUntilFinished;
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (isPaused || isCanceled) {
                                return;
                            }
                            if (sharedPref.getBoolean("pito", true)) {
                                SoundPool.playWhistle(getApplicationContext()); // activa pito al acabar el tiempo
                            }

                            if (sharedPref.getBoolean("voz", true)) {
                                String text = ejercicioName;
                                ttsManager.initQueue(text);
                            }
                            progressBar.setProgress(0);

                            //siguiente activity
                            Intent intent = new Intent(P15.this, M15.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            finishAffinity();

                        }
                    }.start();
                }
            });
            //--------------------------------------------------------------------------
            // Botón Play/Pausa
            //--------------------------------------------------------------------------
            ImageView pausa = (ImageView) findViewById(R.id.pausa);
            pausa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gifImageView.stopAnimation();
                    // No cancel call here: the flag makes the next tick cancel the timer. The GIF
                    // stops at once.
                    isPaused = true;

                   if (sharedPref.getBoolean("voz", true)) {
                        // activa TTS de voz al pausar
                        String text = getResources().getString(R.string.sn_pause);
                        ttsManager.initQueue(text);
                    }

                }
            });

            //--------------------------------------------------------------------------
            // Botón izquierda: ejercicio previo
            //--------------------------------------------------------------------------
            ImageView left = (ImageView) findViewById(R.id.left);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    isPaused = true;
                    // Setting both flags makes any pending tick cancel and any onFinish return, so
                    // the timer cannot also start M15 after this navigation.
                    isCanceled = true;

                    if (sharedPref.getBoolean("voz", true)) {
                        // activa TTS de voz con el ejercicio previo
                        String text = ejercicio0Name;
                        ttsManager.initQueue(text);
                    }

                    //activity anterior
                    Intent intent = new Intent(P15.this, M7.class);
                    // Goes back to the previous step M7. finish closes only this activity, unlike
                    // the end-of-timer path.
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();

                }
            });

            //--------------------------------------------------------------------------
            // Botón derecha: ejercicio siguiente
            //--------------------------------------------------------------------------
            ImageView right = (ImageView) findViewById(R.id.right);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    isPaused = true;
                    isCanceled = true;

                    if (sharedPref.getBoolean("voz", true)) {
                        // activa TTS de voz con el ejercicio
                        String text = ejercicioName;
                        ttsManager.initQueue(text);
                    }

                    //siguiente activity
                    Intent intent = new Intent(P15.this, M15.class);
                    // Skips the rest of the countdown and opens the same M15 step the timer would
                    // have opened.
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();

                }
            });

        }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF runs only while the activity is visible: onStart restarts it unless paused, and
        // onStop halts it.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    //mientras El GifImageView esté visible se ejecuten estos eventos:
    @Override
    protected void onStop() {
        super.onStop();
        // Only the GIF stops. Neither flag changes, so the countdown keeps running while the
        // screen is hidden, and its onFinish can still start M15.
        gifImageView.stopAnimation();
    }
        @Override
        public void onBackPressed() {

            // llama a dialogo cerrar rutina
            new DialogCerrarRutina(this);
            gifImageView.stopAnimation();
            isPaused = true;
        }

        // 1. Definir la funcion getPreferenceObject
        private SharedPreferences getPreferenceObject() {
            // Mode 0 is MODE_PRIVATE. Both helpers open the same PREF_FILE, which is separate from
            // the default preferences holding "pito" and "voz".
            return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        }
        // 2. Definir la funcion getPreferenceEditObject
        private SharedPreferences.Editor getPreferenceEditObject() {
            SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0);
            return pref.edit();
        }
    /**
     * Funcion para obtener la compra hecha.
     * @param  idItem - Id de un item comprado
     * @return valor  - Devuele true o false segun se haya hecho la compra o no
     */
    public boolean getSubscribeItemValueFromPref(String idItem){
        SharedPreferences pref = getPreferenceObject();
        // Returns false when the key has never been stored.
        return  pref.getBoolean(idItem,false);
    }
    /**
     * Funcion para guardar la compra hecha.
     * @param idItem - Id de un item comprado
     * @param value  - true o false segun se haya hecho la compra o no
     */
    public void saveSubscribeItemValueToPref(String idItem, boolean value){
        SharedPreferences.Editor edit = getPreferenceEditObject();
        // commit writes synchronously, and its boolean result is not checked.
        edit.putBoolean(idItem, value).commit();
    }

        /**
         * Crear el diálogo para cerrar la rutina
         */
        private class  DialogCerrarRutina {
            /**
             * As an inner class, its listeners can set the activity's isCanceled and call the
             * activity's finish and startActivity.
             */
            private DialogCerrarRutina (Context context) {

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
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Setting isCanceled before leaving stops a paused or running timer from
                    // opening M15 afterwards.
                    isCanceled = true;

                    dialog.dismiss();
                    // finish only schedules the close, so the startActivity call below still runs
                    // from this activity.
                    finish();
                    Intent intent = new Intent(getApplicationContext(), Clase5Nivel3Entreno4.class);
                    startActivity(intent);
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
    /**
     * Static, so the Log.d call in onCreate can use it even though it is declared further down.
     */
    private static final String TAG = "MyActivity";
        /** The ad unit ID for the banner ads. */
        private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
        @Override
        public void onPause() {
            // adView stays null until the posted loadBanner runs, so lifecycle calls before that
            // simply skip the ad.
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
            // Marks the screen as left, so a timer that outlives the activity neither touches
            // views nor starts M15.
            isCanceled = true;
            super.onDestroy();
        }
        /** Load a banner ad. */
        private void loadBanner() {
            // Create the banner view.
            adView = new AdView(this);
            adView.setAdUnitId(AD_UNIT_ID);
            // Clearing the container first keeps a single AdView in it if loadBanner runs again.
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
            // getWidth returns 0 before the container has been laid out, which is why the screen
            // width is used as a fallback.
            float adWidthPixels = adContainerView.getWidth();
            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }
            // Converts pixels to density-independent units. For example, 1080 px at density 2.75
            // is 392.7, which truncates to 392.
            int adWidth = (int) (adWidthPixels / density);
            // Asks the SDK for an anchored adaptive banner at that width for the current
            // orientation. The SDK chooses the height.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }
}
