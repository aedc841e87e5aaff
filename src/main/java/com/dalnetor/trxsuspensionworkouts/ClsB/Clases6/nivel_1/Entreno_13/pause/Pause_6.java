/*
 * Runs a 10-second rest countdown before the next exercise of a suspension-training routine,
 * showing that exercise's title and animated GIF and playing whistle and voice cues, then opens
 * the next workout screen. onCreate wires it all together. A countdown's ticks update a text label
 * and a progress bar and record the time left, and buttons pause, resume, skip back or forward,
 * share, open exercise info or open an exit dialog. The isPaused and isCanceled flags and
 * timeRemaining are shared by every handler: setting either flag makes the next tick cancel the
 * timer and stops onFinish from navigating, and resuming builds a fresh timer from the saved time.
 * Subscription flags in a private preference file decide whether banner and interstitial ads are
 * shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.Clase6Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.DialogInfoClases6Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_6 extends AppCompatActivity {

	private ProgressBar progressBar;
	private TextView textView;
	private SharedPreferences sharedPref;
	private int duration;
	private TTSManager ttsManager = null;
	/**
	 * Set by every control that leaves or freezes the screen; the running timer only notices it on
	 * its next tick, so stopping takes up to one 100 ms interval.
	 */
	private boolean isPaused = false;
	/**
	 * Set when the screen is being left for good (skip buttons, exit dialog, destruction), so a
	 * late onFinish cannot start MainActivity6 a second time.
	 */
	private boolean isCanceled = false;
	private CountDownTimer countDownTimer;
	/**
	 * Last millisUntilFinished seen while running; the continue button restarts the countdown from
	 * this value, so a pause at 6400 ms resumes with 6400 ms left.
	 */
	private long timeRemaining = 0;
	/**
	 * ejercicio0Name is spoken when going back to MainActivity5, ejercicioName when moving on to
	 * MainActivity6.
	 */
	String ejercicio0Name;
	String ejercicioName;
	String ejercicioGif;
	String ejercicioVideo;
	String ejercicioDesc;
	public static final String PREF_FILE = "MyPrfTRX";

	//***********************************************************************************
	// this method use only this class don't use another class
	private SharedPreferences getPreferenceObject() {
		// Mode 0 is Context.MODE_PRIVATE, so the subscription flags are readable only by this app.
		return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
	}

	private SharedPreferences.Editor getPreferenceEditObject() {
		SharedPreferences pref =
				getApplicationContext().getSharedPreferences(PREF_FILE, 0);
		return pref.edit();
	}
	public boolean getSubscribeItemValueFromPref(String key) {
		// A missing key reads as false, so a device that never stored a subscription flag is
		// treated as not subscribed and sees ads.
		return getPreferenceObject().getBoolean(key, false);
	}

	public void saveSubscribeItemValueToPref(String key, boolean value) {
		// commit() writes synchronously and blocks the calling thread until the file is saved.
		getPreferenceEditObject().putBoolean(key, value).commit();
	}

//***********************************************************************************

	// Activity内で表示する広告
	private InterstitialAd mInterstitialAd;

	//gif
	private GifImageView gifImageView;

	// Bannera admob
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private FrameLayout adContainerView;
	private AdView adView;

	// log
	private static final String TAG = "MyActivity";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait is forced so a rotation cannot recreate the activity and restart the countdown
		// from the full duration.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_clase_ejercicio_tabata);

		ImageView actionButtonInfoClases = findViewById(R.id.buttonInfoClases);
		actionButtonInfoClases.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				gifImageView.stopAnimation();
				isPaused = true;

				DialogInfoClases6Nivel1Entreno13 dialogInfoClases = new DialogInfoClases6Nivel1Entreno13(Pause_6.this);
			}
		});

		ejercicio0Name = getResources().getString(R.string.trx_15);
		ejercicioName = getResources().getString(R.string.trx_15);
		ejercicioDesc = getResources().getString(R.string.trx_15);
		ejercicioGif = Gifs.trx_15;
		ejercicioVideo = "1vX7DHlMyOo";


TextView textTitulo = findViewById(R.id.titulo);
textTitulo.setText(ejercicioName);

// gif 1
		gifImageView = findViewById(R.id.gifImageView);
		Glide.with(this).load(ejercicioGif).into(gifImageView);

		ImageView ej6 = findViewById(R.id.ejer6);
		ej6.setImageResource(R.drawable.ic_ejercicios);
		// Tints the ej6 indicator with colorRojo using SRC_IN, which keeps the icon's shape and
		// replaces its colours.
		ej6.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

		ImageView imagen = findViewById(R.id.image);
		imagen.setImageResource(R.drawable.clases_b_06);

		// Final copies let the anonymous click listener below capture these values for the
		// DetailActCls extras.
		final String titulo = ejercicioName;
		final String desc = ejercicioDesc;
		final String gif1 = ejercicioGif;
		final String video = ejercicioVideo;

		LinearLayout info = findViewById(R.id.info);
		info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				gifImageView.stopAnimation();
				// Pausing before opening the detail screen keeps the countdown from finishing and
				// navigating away while the user reads.
				isPaused = true;

				Intent i = new Intent(Pause_6.this, DetailActCls.class);
				i.putExtra("titulo",titulo);
				i.putExtra("desc",desc);
				i.putExtra("gif",gif1);
				i.putExtra("video",video);
				startActivity(i);
			}
		});


	// Barra anuncio
		Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});

		RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
		MobileAds.setRequestConfiguration(requestConfiguration);

		adContainerView = findViewById(R.id.ad_view_container);

		// Only the monthly subscription flag is checked here; the banner is still created by
		// loadBanner either way, but its container stays hidden.
		if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
			adContainerView.setVisibility(View.GONE);
		} else {
			adContainerView.setVisibility(View.VISIBLE);
		}

		// Since we're loading the banner based on the adContainerView size, we need to wait until this
		// view is laid out before we can get the width.
		adContainerView.post(
				new Runnable() {
					@Override
					public void run() {
						loadBanner();
					}
				});

		TextView textPausa = findViewById(R.id.textPausa);
		textPausa.setText(R.string.preparate);

		sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// The rest length in seconds; it drives the timer's 10000 ms total and the divisor of the
		// progress formula.
		duration = Integer.parseInt("10");

		progressBar = findViewById(R.id.progressBar);
		// Rotating the bar by 180 degrees makes it drain in the opposite direction as the progress
		// value falls.
		progressBar.setRotation(180);
		textView = findViewById(R.id.timer);

		ttsManager = new TTSManager();
		ttsManager.init(this);

		// Ticks are requested every 100 ms so the bar moves smoothly, while the label shows whole
		// seconds through integer division.
		countDownTimer = new CountDownTimer(duration * 1000, 100) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (!isPaused && !isCanceled) {
					textView.setText(String.valueOf(millisUntilFinished / 1000));
					// Dividing by duration * 10 turns milliseconds into a percentage of the full
					// rest: 7300 / (10 * 10) gives 73, and 10000 gives 100.
					int progress = (int) ((millisUntilFinished  / (duration * 10)));
					progressBar.setProgress(progress);
					timeRemaining = millisUntilFinished; // Save the time remaining
				} else {
					// Pausing works by cancelling from inside the tick; timeRemaining keeps the
					// value from the last tick that ran.
					cancel(); // This will cancel the timer when isPaused is true or isCanceled is true
				}
			}

			@Override
			public void onFinish() {
				// Prevents navigation when the user paused or left just before time ran out.
				if (isPaused || isCanceled) {
				    return;
				}


				// The "pito" and "voz" settings default to true, so the whistle and voice play
				// unless the user turned them off.
				if (sharedPref.getBoolean("pito", true)) {
					SoundPool.playWhistle(getApplicationContext());
				}


				if (sharedPref.getBoolean("voz", true)) {
					String queue = ejercicioName;
					ttsManager.initQueue(queue);
				}


				progressBar.setProgress(0);

				Intent i = new Intent(Pause_6.this, MainActivity6.class);
				startActivity(i);
				overridePendingTransition(0, 0);
				// finishAffinity closes this activity and the ones below it in the task, so Back
				// from the next workout screen cannot return to this rest screen.
				finishAffinity();
			}
		};
		countDownTimer.start();

		ImageView accion = findViewById(R.id.buttonClose);
		accion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_6.this);
				gifImageView.stopAnimation();
				isPaused = true;
			}
		});

		// shared
		ImageView shared = findViewById(R.id.buttonShare);
		shared.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				gifImageView.stopAnimation();
				isPaused = true;


				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(shareIntent, "Share with"));
			}
		});

		ImageView continuar = findViewById(R.id.continuar);
		continuar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (sharedPref.getBoolean("voz", true)) {
					String queue = getResources().getString(R.string.sn_weiter);
					ttsManager.initQueue(queue);
				}


				gifImageView.startAnimation();

				isPaused = false;
				isCanceled = false;

				// The old timer is cancelled before being replaced so two timers cannot tick at
				// once and both reach onFinish.
				countDownTimer.cancel();
				// The replacement copies the original callbacks but starts from timeRemaining;
				// duration stays 10, so the progress percentage keeps the same scale.
				countDownTimer = new CountDownTimer(timeRemaining, 100) {
					@Override
					public void onTick(long millisUntilFinished) {
						if (!isPaused && !isCanceled) {
							textView.setText(String.valueOf(millisUntilFinished / 1000));
							int progress = (int) ((millisUntilFinished  / (duration * 10)));
							progressBar.setProgress(progress);
							timeRemaining = millisUntilFinished; // Save the time remaining
						} else {
							cancel(); // This will cancel the timer when isPaused is true or isCanceled is true
						}
					}

					@Override
					public void onFinish() {
						if (isPaused || isCanceled) {
						    return;
						}
						if (sharedPref.getBoolean("pito", true)) {
							SoundPool.playWhistle(getApplicationContext());
						}

						if (sharedPref.getBoolean("voz", true)) {
							String queue = ejercicioName;
							ttsManager.initQueue(queue);
						}


						progressBar.setProgress(0);

						Intent i = new Intent(Pause_6.this, MainActivity6.class);
						startActivity(i);
						overridePendingTransition(0, 0);
						finishAffinity();
					}
				};
				countDownTimer.start();
			}
		});

		ImageView pausa = findViewById(R.id.pausa);
		pausa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gifImageView.stopAnimation();

				// Only the flag is set here; the next tick sees it and cancels the timer.
				isPaused = true;

				if (sharedPref.getBoolean("voz", true)) {
					String queue = getResources().getString(R.string.sn_pause);
					ttsManager.initQueue(queue);
				}
			}
		});

		ImageView left = findViewById(R.id.left);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isPaused = true;
				// Both flags are set so the running timer cancels on its next tick and its
				// onFinish cannot also launch MainActivity6.
				isCanceled = true; // Set isCanceled to true to stop the timer

				if (sharedPref.getBoolean("voz", true)) {
					String queue = ejercicio0Name;
					ttsManager.initQueue(queue);
				}


				Intent i = new Intent(Pause_6.this, MainActivity5.class);
				startActivity(i);
				overridePendingTransition(0, 0);
				// Unlike the finish of the countdown, only this activity is closed, so earlier
				// screens stay on the back stack.
				finish();
			}
		});

		ImageView right = findViewById(R.id.right);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isPaused = true;
				isCanceled = true; // Set isCanceled to true to stop the timer

				if (sharedPref.getBoolean("voz", true)) {
					String queue = ejercicioName;
					ttsManager.initQueue(queue);
				}


				// Skipping forward reaches the same screen the countdown would open, without the
				// whistle.
				Intent i = new Intent(Pause_6.this, MainActivity6.class);
				startActivity(i);
				overridePendingTransition(0, 0);
				finish();
			}
		});

// Anuncio INTERS

		MobileAds.initialize(
				this,
				new OnInitializationCompleteListener() {
					@Override
					public void onInitializationComplete(InitializationStatus initializationStatus) {}});

		// Request an ad.
		AdRequest adRequest = new AdRequest.Builder().build();

		// The loaded interstitial is kept in mInterstitialAd and only shown from the exit dialog;
		// if loading fails the field stays null and mostrarAnuncioInt shows nothing.
		InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						// Handle the error
						mInterstitialAd = null;
					}
				});
	}

//onStart
	@Override
	protected void onStart() {
		super.onStart();

		// Keeps the GIF frozen when returning from the info, share or detail screens while paused.
		if (!isPaused) {
			gifImageView.startAnimation();
		}

	}
	// Stop the GIF animation when the activity is stopped
	@Override
	protected void onStop() {
		super.onStop();
		// Stops the animation whenever the screen is hidden; onStart restarts it only if the
		// routine is not paused.
		gifImageView.stopAnimation();
	}



	@Override
	public void onBackPressed() {
		// Back does not leave directly; it opens the exit confirmation and pauses the countdown.
		DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_6.this);
		gifImageView.stopAnimation();
		isPaused = true;
	}


//mostrarAnuncioInt
private void mostrarAnuncioInt(){

	// Re-checks the monthly flag and the ad reference, so the interstitial is shown only to users
	// without that subscription and only once one has loaded.
	if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
		if (mInterstitialAd != null) {
			mInterstitialAd.show(this);
		}
	}

}



	// Dialog asking whether to leave the routine
	private class DialogCerrarRutina {

		/**
		 * Builds and shows a confirmation dialog: the close and continue buttons only dismiss it,
		 * and the exit button leaves the routine.
		 */
		private DialogCerrarRutina(final Context context) {

			final Dialog dialog = new Dialog(context);

			// Remove the dialog title
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			// Dismissing by touching outside or with Back leaves isPaused set, so the user has to
			// press continue to resume the countdown.
			dialog.setCancelable(true);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.dialog_cerrar_rutina);

			ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

			Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
			Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

			buttonCerrar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					dialog.dismiss();

				}
			});

			buttonSalir.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					dialog.dismiss();
					// Closes the routine's screens and returns to Clase6Nivel1Entreno13, then may
					// show the interstitial over it.
					finishAffinity();
					Intent i = new Intent(getApplicationContext(), Clase6Nivel1Entreno13.class);
					startActivity(i);
					if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
						mostrarAnuncioInt();
					} else {
						if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
							if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
							}
						}
					}


					// Stops any pending timer callback from navigating to MainActivity6 after the
					// user chose to leave.
					isCanceled = true;

				}
			});

			buttonContinuar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					dialog.dismiss();

				}
			});

			dialog.show();
		}
	}
	/** Called when leaving the activity. */
	@Override
	public void onPause() {
		// The banner is paused before the superclass call and resumed after it, bracketing the
		// lifecycle change.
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
		// Makes any tick or finish after destruction do nothing instead of updating views or
		// starting another activity.
		isCanceled = true;
		super.onDestroy();
	}

	/** Load a banner ad. */
	private void loadBanner() {

		// Create a new ad view.
		adView = new AdView(this);
		adView.setAdUnitId(AD_UNIT_ID);
		// Clears the container before adding the new AdView, so a second call does not stack
		// banners.
		adContainerView.removeAllViews();
		adContainerView.addView(adView);

		AdSize adSize = getAdSize();
		// Set the adaptive ad size to the ad view.
		adView.setAdSize(adSize);
		// Start loading the ad in the background.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/** Determine the adaptive ad size based on the ad container width. */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		// The width is read after layout because loadBanner runs from adContainerView.post.
		float adWidthPixels = adContainerView.getWidth();

		// If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			// A container width of 0 means layout has not happened yet, so the full display width
			// is used instead.
			adWidthPixels = outMetrics.widthPixels;
		}

		// Converts pixels to density-independent units for the adaptive size API; 1080 px at
		// density 3.0 gives 360.
		int adWidth = (int) (adWidthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

}
