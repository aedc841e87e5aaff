/*
 * Runs one timed exercise screen of a suspension-training routine: it shows the exercise's
 * animated image with a 40-second countdown, a progress bar and a seconds label, then moves to a
 * pause screen when time runs out or the user steps left or right. The shared flags isPaused and
 * isCanceled tie every control to the running timer: a control that pauses or leaves sets them,
 * the timer cancels itself on its next tick, and the resume button builds a new timer from
 * timeRemaining. Voice prompts through TTSManager and a whistle depend on "voz" and "pito" in the
 * default preferences. A banner ad goes into a container that is hidden when the monthly
 * subscription flag is stored in PREF_FILE.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.Clase6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.DialogInfoClases6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class MainActivity4 extends AppCompatActivity {

   private static final String TAG = "MyActivity";
   private AdView adView;
   private FrameLayout adContainerView;
   private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
   /**
    * Set by every control that halts or leaves the screen; both timers check it on each tick and
    * in onFinish, and onStart checks it before restarting the animation.
    */
   private boolean isPaused = false;
   private boolean isCanceled = false; // Controla si el temporizador se canceló
   private CountDownTimer countDownTimer;
   /**
    * Holds the last millisUntilFinished seen by an active tick, so the resume button can restart
    * from that point; it stays 0 until the first tick runs.
    */
   private long timeRemaining = 0; // Tiempo restante del temporizador
   /**
    * Only ejer11 to ejer15 are looked up here, and only to hide them; the other fields are never
    * assigned in this class.
    */
   ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
   private GifImageView gifImageView; // Referencia al GifImageView
   String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicioNext;
   private TextView textView;
   private ProgressBar progressBar;
   /**
    * Countdown length in seconds, used both for the starting milliseconds and as the divisor in
    * the progress formula.
    */
   private int duration;
   /**
    * Default preferences, a different store from PREF_FILE; only the "voz" and "pito" switches are
    * read from it, each defaulting to true.
    */
   private SharedPreferences sharedPref;

   public static final String PREF_FILE = "MyPrfTRX";

   /**
    * Created and initialised late in onCreate, after the listeners that call initQueue are
    * registered; those listeners only run later on user clicks.
    */
   private TTSManager ttsManager = null;

   /**
    * Mode 0 is Context.MODE_PRIVATE, so the PREF_FILE store is private to this app.
    */
   private SharedPreferences getPreferenceObject() {
      return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
   }

   private SharedPreferences.Editor getPreferenceEditObject() {
      SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
      return pref.edit();
   }

   /**
    * Returns false for any key that has never been saved, so a user with no stored subscription is
    * treated as not subscribed and sees the ad container.
    */
   public boolean getSubscribeItemValueFromPref(String value) {
      return getPreferenceObject().getBoolean(value, false);
   }

   /**
    * commit() writes synchronously and blocks the calling thread until the flag is on disk.
    */
   public void saveSubscribeItemValueToPref(String value, boolean isBought) {
      getPreferenceEditObject().putBoolean(value, isBought).commit();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Fixed to portrait, so a rotation never recreates the activity and restarts the countdown.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      setContentView(R.layout.activity_clase_ejercicio);

      ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
      // Stops the animation and sets isPaused before the info dialog is built; the running timer
      // sees the flag on its next tick and cancels itself, keeping timeRemaining for a later
      // resume.
      buttonInfoClases.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            gifImageView.stopAnimation(); // Parar la animación del GifImageView
            isPaused = true; // Pausar el temporizador
            DialogInfoClases6Nivel3Entreno9 dialogInfoClases = new DialogInfoClases6Nivel3Entreno9(MainActivity4.this);
         }
      });

      // The title and the description passed to the detail screen both come from the same string
      // resource.
      ejercicioName = getResources().getString(R.string.trx_01);
      ejercicioDesc = getResources().getString(R.string.trx_01);
      ejercicioGif = Gifs.trx_01;
      ejercicioVideo = "zo6UENcKIsg";
      // ejercicioNext is spoken as the upcoming exercise when the user moves right or the
      // countdown ends.
      ejercicioNext = getResources().getString(R.string.trx_03);

      // Five exercise slots that this workout does not use are removed from the layout with GONE,
      // so they take no space.
      ejer11 = findViewById(R.id.ejer11);
      ejer11.setVisibility(View.GONE);
      ejer12 = findViewById(R.id.ejer12);
      ejer12.setVisibility(View.GONE);
      ejer13 = findViewById(R.id.ejer13);
      ejer13.setVisibility(View.GONE);
      ejer14 = findViewById(R.id.ejer14);
      ejer14.setVisibility(View.GONE);
      ejer15 = findViewById(R.id.ejer15);
      ejer15.setVisibility(View.GONE);

      ImageView imageView = findViewById(R.id.image);
      imageView.setImageResource(R.drawable.clases_b_06);

      TextView title = findViewById(R.id.titulo);
      title.setText(ejercicioName);

      gifImageView = findViewById(R.id.gifImageView); // Inicializar el GifImageView

      // Glide loads the animated image from the address in Gifs.trx_01 asynchronously into the
      // GifImageView.
      Glide.with(this)
              .load(ejercicioGif)
              .into(gifImageView);

      ImageView img4 = findViewById(R.id.ejer4);
      img4.setImageResource(R.drawable.ic_tool_8);

      LinearLayout linearLayout = findViewById(R.id.info);
      // Pauses, then opens the detail screen with the title, description, image address and video
      // id under the extra keys "titulo", "desc", "gif" and "video".
      linearLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            gifImageView.stopAnimation(); // Parar la animación del GifImageView
            isPaused = true; // Pausar el temporizador
            String titu = ejercicioName;
            String des = ejercicioDesc;
            String gifUrl = ejercicioGif;
            String videoId = ejercicioVideo;
            Intent intent = new Intent(MainActivity4.this, DetailActCls.class);
            intent.putExtra ("titulo", titu);
            intent.putExtra ("desc", des);
            intent.putExtra ("gif", gifUrl);
            intent.putExtra ("video", videoId);
            startActivity(intent);
         }
      });

      sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
      String time = "40";
      // The duration is fixed at 40 seconds; it is parsed from a string literal, so no user
      // setting changes it here.
      duration = Integer.parseInt(time);

      Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
      // Starts the ads SDK; the completion callback is empty, so nothing waits on it.
      MobileAds.initialize(this, new OnInitializationCompleteListener() {
         @Override
         public void onInitializationComplete(InitializationStatus initializationStatus) {}
      });
      // Registers the listed device ids as test devices for every ad request made after this
      // point.
      List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
      RequestConfiguration configuration =
              new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
      MobileAds.setRequestConfiguration(configuration);
      adContainerView = findViewById(R.id.ad_view_container);
      // Only the container's visibility depends on the subscription flag; the posted loadBanner
      // call below runs in both cases.
      if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
         adContainerView.setVisibility(View.GONE);
      } else {
         adContainerView.setVisibility(View.VISIBLE);
      }
      // post() queues loadBanner on the UI thread behind the current work, so the container has
      // usually been laid out and getAdSize can read its real width.
      adContainerView.post(
              new Runnable() {
                 @Override
                 public void run() {
                    loadBanner();
                 }
              });

      ImageView continuar = findViewById(R.id.continuar);
      // Resumes by cancelling any existing timer first, so only one timer ever updates the label,
      // then clears both flags and starts a fresh timer from timeRemaining.
      continuar.setOnClickListener(view -> {
         gifImageView.startAnimation(); // Reanudar la animación del GifImageView
         isPaused = false; // Reanudar el temporizador
         isCanceled = false; // Restablecer la variable de cancelación
         // Reanudar desde el tiempo restante
         long millisInFuture = timeRemaining;
         if (countDownTimer != null) {
             countDownTimer.cancel();
         }
         // Same tick and finish logic as the first timer in onCreate, but it counts down from the
         // saved remaining time instead of the full duration.
         countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
               if (!isPaused && !isCanceled) { // Verificar tanto la pausa como la cancelación
                  textView.setText(String.valueOf(millisUntilFinished / 1000));
                  // Same progress formula as the first timer in onCreate.
                  int progress = (int) (millisUntilFinished / (duration * 10));
                  progressBar.setProgress(progress);
                  timeRemaining = millisUntilFinished; // Actualizar el tiempo restante
               } else {
                  cancel();
               }
            }

            public void onFinish() {
               if (isPaused || isCanceled) {
                   return;
               }
               onCountdownFinish();
            }
         };
         // The voice prompt is queued only after the new timer has started.
         countDownTimer.start();

         if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.sn_weiter);
            ttsManager.initQueue(text);
         }
      });

      ImageView pausa = findViewById(R.id.pausa);
      // Pausing only stops the animation and sets isPaused; the timer cancels itself on its next
      // tick, at most 100 ms later, leaving timeRemaining at its last value.
      pausa.setOnClickListener(view -> {
         gifImageView.stopAnimation(); // Parar la animación del GifImageView
         if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.sn_pause);
            ttsManager.initQueue(text);
         }
         isPaused = true; // Pausar el temporizador
      });

      ImageView left = findViewById(R.id.left);
      // Going back sets both flags so no timer can call onCountdownFinish, announces the current
      // exercise, and replaces this screen with Pause_4.
      left.setOnClickListener(view -> {
         isPaused = true; // Pausar el temporizador
         isCanceled = true; // Marcar que fue cancelado
         if (sharedPref.getBoolean("voz", true)) {
            String say = getResources().getString(R.string.pausa);
            String name = ejercicioName;
            ttsManager.initQueue(say + name);
         }
         Intent intent = new Intent(getApplicationContext(), Pause_4.class);
         startActivity(intent);
         // Zero resource ids turn off the enter and exit animations, and finish() removes this
         // screen from the back stack.
         overridePendingTransition(0, 0);
         finish();
      });

      ImageView right = findViewById(R.id.right);
      // Going forward works like the back button, but it announces ejercicioNext and opens
      // Pause_5, the same screen onCountdownFinish opens.
      right.setOnClickListener(view -> {
         isPaused = true; // Pausar el temporizador
         isCanceled = true; // Marcar que fue cancelado
         if (sharedPref.getBoolean("voz", true)) {
            String say = getResources().getString(R.string.pausa);
            String name = ejercicioNext;
            ttsManager.initQueue(say + name);
         }
         Intent intent = new Intent(getApplicationContext(), Pause_5.class);
         startActivity(intent);
         overridePendingTransition(0, 0);
         finish();
      });

      ImageView buttonClose = findViewById(R.id.buttonClose);
      buttonClose.setOnClickListener(view1 -> {
         // The dialog's constructor builds and shows it; its close and continue buttons only
         // dismiss it, so the timer stays paused until the resume button is pressed.
         DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity4.this);
         gifImageView.stopAnimation(); // Parar la animación del GifImageView
         isPaused = true; // Pausar el temporizador
      });

      ImageView buttonShare = findViewById(R.id.buttonShare);
      // Pauses, then offers the store listing link as plain text through the system share chooser.
      buttonShare.setOnClickListener(view -> {
         gifImageView.stopAnimation(); // Parar la animación del GifImageView
         isPaused = true; // Pausar el temporizador
         Intent sendIntent = new Intent();
         sendIntent.setAction(Intent.ACTION_SEND);
         String url = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
         sendIntent.putExtra(Intent.EXTRA_TEXT, url);
         sendIntent.setType("text/plain");
         startActivity(Intent.createChooser(sendIntent, "Share with"));
      });

      progressBar = findViewById(R.id.progressBar);
      // Rotating by 180 degrees flips the bar, so it drains toward the opposite end as progress
      // falls.
      progressBar.setRotation(180f);

      textView = findViewById(R.id.timer);

      ttsManager = new TTSManager();
      ttsManager.init(this);

      // With duration 40, the timer starts at 40 * 1000 = 40000 ms and ticks every 100 ms.
      long millisInFuture = duration * 1000;
      if (countDownTimer != null) {
          countDownTimer.cancel();
      }
      // On each tick with neither flag set, the label shows whole seconds; for example, at 39950
      // ms the label shows 39. Progress is millisUntilFinished / 400, which gives 100 at 40000 ms
      // and 50 at 20000 ms.
      countDownTimer = new CountDownTimer(millisInFuture, 100) {
         public void onTick(long millisUntilFinished) {
            if (!isPaused && !isCanceled) { // Verificar tanto la pausa como la cancelación
               textView.setText(String.valueOf(millisUntilFinished / 1000));
               int progress = (int) (millisUntilFinished / (duration * 10));
               progressBar.setProgress(progress);
               timeRemaining = millisUntilFinished; // Actualizar el tiempo restante
            } else {
               cancel();
            }
         }

         public void onFinish() {
            // A timer that runs out after a pause or cancel must not move to the next screen, so
            // onFinish does nothing in that case.
            if (isPaused || isCanceled) {
                return;
            }
            onCountdownFinish();
         }
      };
      countDownTimer.start();
   }

   // Ciclo de vida del GifImageView
   @Override
   protected void onStart() {
      // The animation restarts on return to the screen only when the workout was not paused, so a
      // paused screen stays still.
      super.onStart();
      if (!isPaused) {
          gifImageView.startAnimation(); // Iniciar la animación del GifImageView cuando la actividad se inicia
      }
   }

   @Override
   protected void onStop() {
      super.onStop();
      // The animation stops whenever the screen is hidden; the countdown is not affected here.
      gifImageView.stopAnimation(); // Parar la animación del GifImageView cuando la actividad se detiene
   }

   @Override
   public void onBackPressed() {
      // Back does not leave the screen; it shows the exit dialog and pauses, like the close
      // button.
      DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity4.this);
      gifImageView.stopAnimation(); // Parar la animación del GifImageView
      isPaused = true; // Pausar el temporizador
   }

   private void onCountdownFinish() {
      // Sets the bar to 0 directly, since the last tick may have left a small positive value.
      progressBar.setProgress(0);
      // Whistle and voice are separate switches, so either one, both or neither can play before
      // moving to Pause_5.
      if (sharedPref.getBoolean("pito", true)) {
         SoundPool.playWhistle(getApplicationContext());
      }
      if (sharedPref.getBoolean("voz", true)) {
         String say = getResources().getString(R.string.pausa);
         String name = ejercicioNext;
         ttsManager.initQueue(say + name);
      }
      // Moves to Pause_5 without animation, and finish() removes this screen so back cannot return
      // to a finished countdown.
      startActivity(new Intent(this, Pause_5.class));
      overridePendingTransition(0, 0);
      finish();
   }

   /**
    * Its constructor builds and shows the exit confirmation, so creating an instance is enough to
    * display it.
    */
   private class DialogCerrarRutina {
      private DialogCerrarRutina(Context context) {
         final Dialog dialog = new Dialog(context);
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         // Cancelable, so the back key or a tap outside also dismisses the dialog and leaves the
         // workout paused.
         dialog.setCancelable(true);
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         dialog.setContentView(R.layout.dialog_cerrar_rutina);

         final ImageView exit = (ImageView) dialog.findViewById(R.id.buttonCerrar);
         final Button salirRutina = (Button) dialog.findViewById(R.id.buttonSalir);
         final Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

         exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dialog.dismiss();
            }
         });
         // Leaving sets isCanceled so no remaining tick can navigate, calls finishAffinity() to
         // finish this task's activities with the same affinity, then opens the
         // Clase6Nivel3Entreno9 screen.
         salirRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               isCanceled = true; // Indicar que se cerrará la actividad
               dialog.dismiss();
               finishAffinity();
               startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno9.class));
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

   @Override
   public void onPause() {
      // adView is null until the posted loadBanner has run, so each ad lifecycle call checks for
      // null first.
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
      // Marks the timer as canceled, so a tick after destruction stops the timer and onFinish does
      // not start another screen.
      isCanceled = true;
      super.onDestroy();
   }

   /**
    * Builds a new AdView each time and clears the container first, so the container holds only one
    * banner.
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
    * Converts the available width from pixels to dp for an anchored adaptive banner; for example,
    * 1080 px at density 2.625 gives 411 dp.
    */
   private AdSize getAdSize() {
      Display display = getWindowManager().getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);
      float density = outMetrics.density;
      float adWidthPixels = adContainerView.getWidth();
      // A width of 0 means the container has not been measured yet, so the full screen width is
      // used instead.
      if (adWidthPixels == 0) {
         adWidthPixels = outMetrics.widthPixels;
      }
      // The cast truncates, so the banner width is rounded down to a whole dp.
      int adWidth = (int) (adWidthPixels / density);
      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
   }
}
