/*
 * Runs a fixed 10-second get-ready countdown before one exercise of a Tabata workout, showing the
 * exercise name, an animated GIF, whole seconds left and a draining progress bar. The timer
 * callbacks share the isPaused, isCanceled and timeRemaining fields with the buttons and lifecycle
 * methods. Pausing sets a flag so the running timer cancels itself, and resuming builds a new
 * timer from the saved time. When the count ends, the whistle and spoken name play according to
 * the default preferences and MainActivity4 opens. Previous and next buttons jump between screens,
 * while close and back open an exit dialog. Banner and interstitial ads appear unless a
 * subscription flag is stored in a private preferences file.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.DialogInfoClases20;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_4 extends AppCompatActivity {
	/**
	 * Countdown length in seconds. It is also the base of the progress divisor, so the bar starts
	 * at 100 whatever the length.
	 */
	private int duration;
	private TTSManager ttsManager = null;
	private ProgressBar progressBar;
	private TextView textView;
	private SharedPreferences sharedPref;
	/**
	 * Read by every timer tick. Pause, info, share, close and back set it, and the next tick then
	 * cancels the timer while timeRemaining keeps the last value for resuming.
	 */
	private boolean isPaused = false;
    /**
     * Set when leaving the screen (previous, next, exit dialog, onDestroy) so a timer still
     * running neither updates views nor opens MainActivity4 from onFinish.
     */
    private boolean isCanceled = false;
	private com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer countDownTimer;
	/**
	 * Milliseconds left at the last unpaused tick; the continue button restarts the count from
	 * this value.
	 */
	private long timeRemaining = 0;
	private GifImageView gifImageView;

    private InterstitialAd mInterstitialAd;

	String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private FrameLayout adContainerView;
    private AdView adView;
    // Log ad tag.
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Private preferences file that holds subscription flags, separate from the default
	 * preferences that hold the whistle and voice settings.
	 */
	public static final String PREF_FILE = "MyPrfTRX";

	private SharedPreferences getPreferenceObject() {
		return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
	}
	private SharedPreferences.Editor getPreferenceEditObject() {
		return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
	}

	public boolean getSubscribeItemValueFromPref(String itemName) {
		return getPreferenceObject().getBoolean(itemName, false);
	}

	public void saveSubscribeItemValueToPref(String itemName, boolean isItemAvailable) {
		// commit writes synchronously and its boolean result is ignored. A key never saved reads
		// back as false through the default in getSubscribeItemValueFromPref.
		getPreferenceEditObject().putBoolean(itemName, isItemAvailable).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_clase_ejercicio_tabata);

		ImageView btnInfo = findViewById(R.id.buttonInfoClases);
		btnInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gifImageView.stopAnimation();
				isPaused = true;
				DialogInfoClases20 dialogoClases = new DialogInfoClases20(Pause_4.this);
			}
		});

		// ejercicio0Name is spoken when going back to the previous screen and ejercicioName when
		// moving on. Name and description both read the same string resource.
		ejercicio0Name = getResources().getString(R.string.trx_17);
		ejercicioName = getResources().getString(R.string.trx_07);
		ejercicioDesc = getResources().getString(R.string.trx_07);
		ejercicioGif = Gifs.trx_07;
		ejercicioVideo = "s-ImSgX1Fl4";

		TextView txtNombreEjercicio = findViewById(R.id.titulo);
		txtNombreEjercicio.setText(ejercicioName);

		gifImageView = findViewById(R.id.gifImageView);
		Glide.with(this).load(ejercicioGif).into(gifImageView);

		ImageView ejer4 = (ImageView) findViewById(R.id.ejer4);
		ejer4.setImageResource(R.drawable.ic_ejercicios);
		ejer4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

		ImageView image = (ImageView) findViewById(R.id.image);
		image.setImageResource(R.drawable.clases_b_11);
		final String title = ejercicioName;
		final String desc = ejercicioDesc;
		final String gif = ejercicioGif;
		final String video = ejercicioVideo;

		LinearLayout imgButton = (LinearLayout) findViewById(R.id.info);
		imgButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				gifImageView.stopAnimation();
				isPaused = true;

				Intent intent = new Intent(Pause_4.this, DetailActCls.class);
				intent.putExtra("titulo", title);
				intent.putExtra("desc", desc);
				intent.putExtra("gif", gif);
				intent.putExtra("video", video);
				startActivity(intent);
			}
		});

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Update your RequestConfiguration to include the test device(s).
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag hides the banner; loadBanner is posted in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers the load until after layout, so getAdSize can read the container's
        // measured width instead of 0.
        adContainerView.post(
                new Runnable() {
					@Override
					public void run() {
						loadBanner();
					}
				});

		((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

			sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_4.this);
			String durR = "10";
			// Fixed at 10; the string is parsed rather than read from settings.
			duration = Integer.parseInt(durR);
			progressBar = (ProgressBar) findViewById(R.id.progressBar);
			// Rotated 180 degrees so the bar drains in the opposite direction.
			progressBar.setRotation(180);
			textView = (TextView) findViewById(R.id.timer);
			ttsManager = new TTSManager();
			ttsManager.init(this);

			// 10 seconds becomes 10000 ms, with a callback every 100 ms.
			long durationInMillis = (long) duration * 1000L;
			long tick = 100L;

			countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(durationInMillis, tick) {
				public void onTick(long millisUntilFinished) {
					// When either flag is set the tick cancels this timer instead of drawing,
					// which is how pausing actually stops the countdown.
					if (!isPaused && !isCanceled) {
						// Whole seconds, truncated: 9950 ms shows 9.
						textView.setText(String.valueOf(millisUntilFinished / 1000L));
						// duration * 10 is 100 for 10 seconds, so 10000 ms gives 100 and 5000 ms
						// gives 50. The value falls toward 0 as a percentage of the full length.
						int progres = (int) (millisUntilFinished / (duration * 10));
						progressBar.setProgress(progres);
						timeRemaining = millisUntilFinished; // Guardamos el tiempo restante
					} else {
						cancel();
					}
				}

				public void onFinish() {

					// Keeps a paused or abandoned screen from moving on to the next exercise.
					if (isPaused || isCanceled) {
						return;
					}
					// Both sound settings default to true when never set.
					if (sharedPref.getBoolean("pito", true)) {
						SoundPool.playWhistle(getApplicationContext());
					}
					if (sharedPref.getBoolean("voz", true)) {
						String speakme = (ejercicioName);
						ttsManager.initQueue(speakme);
					}

					progressBar.setProgress(0);
					Intent intent = new Intent(Pause_4.this, MainActivity4.class);
					startActivity(intent);
					overridePendingTransition(0,0);
					// finishAffinity closes this activity and those below it with the same
					// affinity, so the screen stack does not grow with each step.
					finishAffinity();
				}
			}.start();

		ImageView btnClose = (ImageView) findViewById(R.id.buttonClose);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog shows itself from its constructor. Because isPaused stays set after
				// the dialog is dismissed, the countdown stays stopped until continue is pressed.
				DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_4.this);
				gifImageView.stopAnimation();
				isPaused = true;
			}
		});
		ImageView btnShare = (ImageView) findViewById(R.id.buttonShare);
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gifImageView.stopAnimation();
				isPaused = true;
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Share with"));
			}
		});

		ImageView btnContinuar = (ImageView) findViewById(R.id.continuar);
		btnContinuar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sharedPref.getBoolean("voz", true)) {
					String speakme = getResources().getString(R.string.sn_weiter);
					ttsManager.initQueue(speakme);
				}

				// Reanudar el GIF
				gifImageView.startAnimation();

				isPaused = false;
				isCanceled = false;

				// Tiempo restante en milisegundos
				long timeRemainingMillis = timeRemaining;

				// The paused timer has already cancelled itself, so a fresh one is built from
				// timeRemaining. Cancelling the old one again covers a timer that is still
				// running.
				countDownTimer.cancel();
				countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(timeRemainingMillis, 100L) {
					@Override
					public void onTick(long millisUntilFinished) {
						if (!isPaused && !isCanceled) {
							textView.setText(String.valueOf(millisUntilFinished / 1000L));
							// This still divides by the full duration, so after resuming at 4000
							// ms the bar carries on from 40 rather than restarting at 100.
							int progres = (int) (millisUntilFinished / (duration * 10));
							progressBar.setProgress(progres);
							timeRemaining = millisUntilFinished; // Actualizamos el tiempo restante
						} else {
							cancel();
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
							String speakme = (ejercicioName);
							ttsManager.initQueue(speakme);
						}
						progressBar.setProgress(0);

						Intent intent = new Intent(Pause_4.this, MainActivity4.class);
						startActivity(intent);
						overridePendingTransition(0,0);
						finishAffinity();
					}
				}.start();
			}
		});

		ImageView btnPausa = (ImageView) findViewById(R.id.pausa);
		btnPausa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only sets the flag. The running timer cancels itself on its next tick, about 100
				// ms later at most.
				gifImageView.stopAnimation();
				isPaused = true;
				if (sharedPref.getBoolean("voz", true)) {
					String speakme = getResources().getString(R.string.sn_pause);
					ttsManager.initQueue(speakme);
				}
			}
		});

		ImageView btnLeft = (ImageView) findViewById(R.id.left);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both flags are set before navigating so the abandoned timer neither ticks nor
				// finishes into MainActivity4.
				isPaused = true;
				isCanceled = true;

				if (sharedPref.getBoolean("voz", true)) {
					String speakme = (ejercicio0Name);
					ttsManager.initQueue(speakme);
				}

				Intent intent = new Intent(Pause_4.this, com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts.MainActivity3.class);
				startActivity(intent);
				overridePendingTransition(0,0);
				// Jumping manually closes only this screen with finish, unlike the timer's
				// finishAffinity.
				finish();
			}
		});
		ImageView btnNext = (ImageView) findViewById(R.id.right);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;

				if (sharedPref.getBoolean("voz", true)) {
					String speakme = (ejercicioName);
					ttsManager.initQueue(speakme);
				}

				Intent intent = new Intent(Pause_4.this, MainActivity4.class);
				startActivity(intent);
				overridePendingTransition(0,0);
				finish();
			}
		});

        // Interstitial ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The loaded ad is only stored here and shown later from the exit dialog. A failed load
        // leaves the field null, and mostrarAnuncioInt then shows nothing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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
	/**
	 * The GIF restarts whenever the activity becomes visible, unless isPaused is set.
	 */
	protected void onStart() {
		super.onStart();
		if (!isPaused) {
			gifImageView.startAnimation();
		}
	}
	/**
	 * Pairs with onStart so the animation runs only while the screen is visible.
	 */
	protected void onStop() {
		super.onStop();
		gifImageView.stopAnimation();
	}
	@Override
	public void onBackPressed() {
		// Replaces the default back navigation with the exit confirmation; the activity stays open
		// unless the user chooses exit.
		DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_4.this);
		gifImageView.stopAnimation();
		isPaused = true;
	}
	/**
	 * Builds and shows a confirmation dialog from its constructor, so creating an instance is the
	 * whole action. Close and continue only dismiss it and leave isPaused as it was.
	 */
	private class DialogCerrarRutina {
		private DialogCerrarRutina(Context context) {
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(true);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.dialog_cerrar_rutina);
			ImageView btnClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
			Button btnSalir = (Button) dialog.findViewById(R.id.buttonSalir);
			Button btnContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			btnSalir.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The task's stack is finished first, then Clase20Activity starts. The
					// interstitial is offered only when the monthly flag is false, and isCanceled
					// keeps the pending timer from opening MainActivity4.
					dialog.dismiss();
					finishAffinity();
					startActivity(new Intent(getApplicationContext(), Clase20Activity.class));
					if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
						if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
							getSubscribeItemValueFromPref(SubsActivity.yearlyId);
						}
					} else {
						mostrarAnuncioInt();
					}
					isCanceled = true;
				}
			});
			btnContinuar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

    /**
     * Rechecks the monthly flag and does nothing when no interstitial has loaded yet.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_4.this);
            };
        }
    }
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner follows the activity lifecycle: paused here, resumed in onResume and
        // destroyed in onDestroy. The null check covers calls made before loadBanner has run.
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
        // Marks the countdown as cancelled so a later tick stops the timer and onFinish returns
        // without starting MainActivity4.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a single banner in it even if loadBanner runs again.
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

        // Width in pixels, which is 0 before the container has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units: a 1080 px width at density 2.75 gives 392
        // (392.7 truncated).
        int adWidth = (int) (adWidthPixels/density);
        // The SDK picks the adaptive banner height from this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
