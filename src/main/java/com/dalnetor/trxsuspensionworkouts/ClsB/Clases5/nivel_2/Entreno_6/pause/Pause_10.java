/*
 * Runs the 40-second rest that comes before exercise trx_03 in this workout. It counts down with a
 * progress bar, then whistles and speaks the exercise name (each only if enabled in the default
 * preferences) and opens MainActivity10. Two flags drive the flow: the pause, info, share, close
 * and navigation handlers set isPaused or isCanceled, and each timer tick checks them and cancels
 * the timer. timeRemaining keeps the last remaining time, so the continue button can start a fresh
 * timer from that point. A subscription flag in a separate preferences file decides whether the
 * banner container is shown and whether an interstitial appears when the routine is quit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.pause;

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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.Objects;

@SuppressWarnings("ConstantConditions")
public class Pause_10 extends AppCompatActivity {

   private static final String TAG = "MyActivity";
   /**
    * Stays null until onAdLoaded stores a loaded ad, and is reset to null on a load failure;
    * mostrarAnuncioInt checks it before showing.
    */
   private InterstitialAd mInterstitialAd;

   private TTSManager ttsManager = null;
   private TextView textView;
   private SharedPreferences sharedPref;
   private ProgressBar progressBar;
   /**
    * Length of the rest in whole seconds. It sets both the timer length and the progress divisor.
    */
   private int duration;
   private GifImageView gifImageView;

   private FrameLayout adContainerView;
   private AdView adView;
   private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

   /**
    * Every interrupting handler sets this true, and only the continue button sets it false again;
    * it also keeps onStart from restarting the GIF.
    */
   private boolean isPaused = false;
   /**
    * Set by navigation, by quitting and by onDestroy; the continue button clears it along with
    * isPaused.
    */
   private boolean isCanceled = false;
   private CountDownTimer countDownTimer;
   /**
    * Milliseconds left at the last tick that ran unpaused; it stays 0 until the first such tick.
    */
   private long timeRemaining = 0;

   /**
    * Subscription flags are kept here, separate from the default preferences that hold "pito" and
    * "voz".
    */
   public static final String PREF_FILE = "MyPrfTRX";

   private SharedPreferences getPreferenceObject() {
      // Mode 0 is Context.MODE_PRIVATE.
      return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
   }

   private SharedPreferences.Editor getPreferenceEditObject() {
      return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
   }

   /**
    * Returns false for a key that was never saved, so an unknown subscription counts as not
    * subscribed.
    */
   public boolean getSubscribeItemValueFromPref(String SUBSCRIBE_ITEM) {
      return getPreferenceObject().getBoolean(SUBSCRIBE_ITEM, false);
   }

   public void saveSubscribeItemValueToPref(String SUBSCRIBE_ITEM, boolean value) {
      // commit() writes synchronously, blocking until the value is stored.
      getPreferenceEditObject().putBoolean(SUBSCRIBE_ITEM, value).commit();
   }

   String ejercicio0Name;
   String ejercicioName;
   String ejercicioDesc;
   String ejercicioGif;
   String ejercicioVideo;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      setContentView(R.layout.activity_clase_ejercicio);

      ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
      buttonInfoClases.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            gifImageView.stopAnimation();
            isPaused = true;

            new DialogInfoClases5Nivel2Entreno6(Pause_10.this);

         }
      });

      // trx_01 and trx_03 are the exercises on either side of this rest: the left button speaks
      // the first, and onFinish and the right button speak the second.
      ejercicio0Name = getResources().getString(R.string.trx_01);
      ejercicioName = getResources().getString(R.string.trx_03);
      ejercicioDesc = getResources().getString(R.string.trx_03);
      ejercicioGif = Gifs.trx_03;
      ejercicioVideo = "71elshiqis0";

      TextView titulo = findViewById(R.id.titulo);
      titulo.setText(ejercicioName);

      gifImageView = findViewById(R.id.gifImageView);
      Glide.with(this).load(ejercicioGif).into(gifImageView);

      ImageView ejer = findViewById(R.id.ejer10);
      ejer.setImageResource(R.drawable.ic_ejercicios);
      ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

      ImageView image = findViewById(R.id.image);
      image.setImageResource(R.drawable.clases_b_05);

      // Final copies so the anonymous listener below can capture them.
      final String titu = ejercicioName;
      final String des = ejercicioDesc;
      final String g = ejercicioGif;
      final String v = ejercicioVideo;

      LinearLayout info = findViewById(R.id.info);
      info.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            gifImageView.stopAnimation();
            isPaused = true;
            // DetailActCls receives the extras under these keys. isPaused is already set, so the
            // countdown stays halted after returning.
            Intent intent = new Intent(Pause_10.this, DetailActCls.class);
            intent.putExtra("titulo", titu);
            intent.putExtra("desc", des);
            intent.putExtra("gif", g);
            intent.putExtra("video", v);
            startActivity(intent);
         }
      });

      Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
      MobileAds.initialize(this, new OnInitializationCompleteListener() {
         @Override
         public void onInitializationComplete(InitializationStatus initializationStatus) {
         }
      });

      // Requests from the listed device ids get test ads.
      RequestConfiguration requestConfiguration =
              new RequestConfiguration.Builder()
                      .setTestDeviceIds(
                              Arrays.asList("ABCDEF012345"
                              ))
                      .build();
      MobileAds.setRequestConfiguration(requestConfiguration);

      adContainerView = findViewById(R.id.ad_view_container);

      // Only the monthly flag is checked here; subscribers get the banner container hidden.
      if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
         adContainerView.setVisibility(View.GONE);
      } else {
         adContainerView.setVisibility(View.VISIBLE);
      }

      // Posting defers loadBanner until after the container's layout pass, so getAdSize can read a
      // real width. It runs whether or not the container is visible.
      adContainerView.post(new Runnable() {
         @Override
         public void run() {
            loadBanner();
         }
      });

      TextView descanso = findViewById(R.id.textPausa);
      descanso.setText(R.string.preparate);

      // Default preferences hold the "pito" switch that guards playWhistle and the "voz" switch
      // that guards speech; both count as true when unset.
      sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

      duration = Integer.parseInt("40");

      progressBar = findViewById(R.id.progressBar);
      // Turning the bar by 180 degrees makes it drain from the opposite end.
      progressBar.setRotation(180);

      textView = findViewById(R.id.timer);

      ttsManager = new TTSManager();
      ttsManager.init(this);

      // 40 × 1000 = 40000 ms, with a tick every 100 ms.
      long millisInFuture = duration * 1000;
      countDownTimer = new CountDownTimer(millisInFuture, 100) {

         public void onTick(long millisUntilFinished) {
            // Pause, close and navigation set flags, and the timer cancels itself on its next
            // tick, up to 100 ms later.
            if (isPaused || isCanceled) {
               this.cancel();
            } else {
               // Integer division truncates: 39999 to 39000 ms all show "39", and the last second
               // shows "0".
               textView.setText(String.valueOf(millisUntilFinished / 1000));
               // The divisor is duration × 10 = 400, so 40000 ms gives 100, 20000 gives 50 and
               // values below 400 give 0, which makes progress a percentage of the full rest.
               int progress = (int) (millisUntilFinished / (duration * 10));
               progressBar.setProgress(progress);
               timeRemaining = millisUntilFinished;
            }
         }

         public void onFinish() {
            // A timer that reaches its end after a pause or after leaving must not whistle, speak
            // or navigate.
            if (isPaused || isCanceled) {
                return;
            }
            if (sharedPref.getBoolean("pito", true)) {
               SoundPool.playWhistle(getApplicationContext());
            }

            if (sharedPref.getBoolean("voz", true)) {
               String speechString = ejercicioName;
               ttsManager.initQueue(speechString);
            }

            progressBar.setProgress(0);

            Intent intent = new Intent(Pause_10.this, MainActivity10.class);
            startActivity(intent);
            // Zero animations make the switch to the exercise screen instant. finishAffinity then
            // finishes this activity along with the ones below it in the task.
            overridePendingTransition(0, 0);
            finishAffinity();
         }

      }.start();

      ImageView buttonClose = findViewById(R.id.buttonClose);
      buttonClose.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The dialog itself stops nothing. Setting isPaused halts the countdown, and it stays
            // halted until the on-screen continue button is pressed.
            new DialogCerrarRutina(Pause_10.this);
            gifImageView.stopAnimation();
            isPaused = true;
         }
      });

      ImageView buttonShare = findViewById(R.id.buttonShare);
      buttonShare.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            gifImageView.stopAnimation();
            // The countdown halts while the share chooser is open and does not resume on return.
            isPaused = true;
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share with"));
         }
      });

      ImageView weiter = findViewById(R.id.continuar);

      weiter.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            if (sharedPref.getBoolean("voz", true)) {
               String speechString = getResources().getString(R.string.sn_weiter);
               ttsManager.initQueue(speechString);
            }

            gifImageView.startAnimation();
            isPaused = false;
            isCanceled = false;

            // Resumes from the last recorded time, not the full 40 s. For example, pausing at
            // 12345 ms left restarts at 12345 and shows "12".
            long millisInFuture = timeRemaining;
            // Cancels the previous instance so only one timer drives the views.
            countDownTimer.cancel();
            // Repeats the first timer's callbacks; any change to tick or finish behaviour must be
            // made in both places.
            countDownTimer = new CountDownTimer(millisInFuture, 100) {

               public void onTick(long millisUntilFinished) {
                  if (isPaused || isCanceled) {
                     this.cancel();
                  } else {
                     textView.setText(String.valueOf(millisUntilFinished / 1000));
                     // The divisor still uses the full duration, so the bar continues from where
                     // it stopped instead of refilling to 100.
                     int progress = (int) (millisUntilFinished / (duration * 10));
                     progressBar.setProgress(progress);
                     timeRemaining = millisUntilFinished;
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
                     String speechString = ejercicioName;
                     ttsManager.initQueue(speechString);
                  }

                  progressBar.setProgress(0);

                  Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                  startActivity(intent);
                  overridePendingTransition(0, 0);
                  finishAffinity();
               }

            }.start();

         }
      });

      ImageView pausa = findViewById(R.id.pausa);
      pausa.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            gifImageView.stopAnimation();
            isPaused = true;

            // Only the spoken cue and the GIF stop happen here; the timer cancels itself on its
            // next tick.
            if (sharedPref.getBoolean("voz", true)) {
               String speechString = getResources().getString(R.string.sn_pause);
               ttsManager.initQueue(speechString);
            }

         }
      });

      ImageView left = findViewById(R.id.left);
      left.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Both flags are set so the running timer neither updates views nor fires onFinish
            // after this screen is left.
            isPaused = true;
            isCanceled = true;

            if (sharedPref.getBoolean("voz", true)) {
               String speechString = ejercicio0Name;
               ttsManager.initQueue(speechString);
            }

            Intent intent = new Intent(Pause_10.this, MainActivity9.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            // finish() closes only this activity, unlike the finishAffinity in onFinish.
            finish();

         }

      });

      ImageView right = findViewById(R.id.right);
      right.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            isPaused = true;
            isCanceled = true;

            if (sharedPref.getBoolean("voz", true)) {
               String speechString = ejercicioName;
               ttsManager.initQueue(speechString);
            }

            Intent intent = new Intent(Pause_10.this, MainActivity10.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
         }
      });

      MobileAds.initialize(this, new OnInitializationCompleteListener() {
         @Override
         public void onInitializationComplete(InitializationStatus initializationStatus) {
         }
      });

      AdRequest adRequest = new AdRequest.Builder().build();

      // Loading starts at creation, and the ad becomes usable only once onAdLoaded runs; quitting
      // before that shows no interstitial.
      InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
              new InterstitialAdLoadCallback() {
                 @Override
                 public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                 }

                 @Override
                 public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialAd = null;
                 }
              });

   }

   @Override
   protected void onStart() {
      super.onStart();
      // Returning from the info screen or the share chooser keeps the GIF stopped until the
      // continue button is pressed.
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
      // super is not called, so back opens the confirm dialog instead of leaving, and it pauses
      // like the close button.
      new DialogCerrarRutina(Pause_10.this);
      gifImageView.stopAnimation();
      isPaused = true;
   }

   /**
    * A non-static inner class, so its handlers can call the enclosing activity's finishAffinity,
    * startActivity and preference helpers.
    */
   private class DialogCerrarRutina {
      private DialogCerrarRutina(final Context context) {
         final Dialog dialog = new Dialog(context);
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setCancelable(true);
         Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         dialog.setContentView(R.layout.dialog_cerrar_rutina);

         ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
         Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
         Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

         buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               dialog.dismiss();
            }
         });

         buttonSalir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

               dialog.dismiss();
               // Finishes this activity and the ones below it in its task, then opens the workout
               // screen.
               finishAffinity();

               startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno6.class));

               // Only users without the monthly flag reach mostrarAnuncioInt.
               if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                  if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                     getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                  }
               } else {
                  mostrarAnuncioInt();
               }

               // Marks the timer as canceled as well as paused, so it stays inert.
               isCanceled = true;

            }
         });

         // Only dismisses. isPaused stays true, so the countdown remains halted until the
         // on-screen continue button is pressed.
         buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               dialog.dismiss();

            }
         });

         dialog.show();
      }

   }

   private void mostrarAnuncioInt() {
      // Re-checks the monthly flag and shows the ad only if one has loaded; null means it is still
      // loading or failed.
      if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
         if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
         }
      }
   }

   /**
    * Called when leaving the activity
    */
   @Override
   public void onPause() {
      if (adView != null) {
         adView.pause();
      }
      // The banner is paused before the superclass call and resumed after it in onResume.
      super.onPause();
   }

   /**
    * Called when returning to the activity
    */
   @Override
   public void onResume() {
      super.onResume();
      if (adView != null) {
         adView.resume();
      }
   }

   /**
    * Called before the activity is destroyed
    */
   @Override
   public void onDestroy() {
      if (adView != null) {
         adView.destroy();
      }
      // Lets a timer still ticking after destruction cancel itself without navigating.
      isCanceled = true;
      super.onDestroy();
   }

   private void loadBanner() {

      // Each call creates a new AdView, and removeAllViews drops any earlier one, so the container
      // holds a single banner.
      adView = new AdView(this);

      adView.setAdUnitId(AD_UNIT_ID);

      adContainerView.removeAllViews();
      adContainerView.addView(adView);

      AdSize adSize = getAdSize();
      adView.setAdSize(adSize);

      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
   }

   private AdSize getAdSize() {
      Display display = getWindowManager().getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);

      float density = outMetrics.density;

      // The width is 0 before layout or while the container is GONE, and then the full screen
      // width is used instead.
      float adWidthPixels = adContainerView.getWidth();

      if (adWidthPixels == 0) {
         adWidthPixels = outMetrics.widthPixels;
      }

      // Converts pixels to dp: for example, 1080 px at density 2.75 gives 392 after truncation.
      int adWidth = (int) (adWidthPixels / density);

      // The library picks the banner height for this dp width in the current orientation.
      return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
   }
}
