/*
 * Runs one step of a timed exercise sequence as an activity. It shows the exercise name and gif,
 * counts down ten seconds on a text label and a progress bar, then plays whistle and voice cues
 * and jumps to M15, clearing the back stack. The timer callbacks, the buttons and the lifecycle
 * methods coordinate only through isPaused, isCanceled and timeRemaining. Pausing sets a flag so
 * the next tick stops the timer, and continuing builds a fresh timer from the remaining time.
 * Arrow buttons jump to M7 or M15, the close dialog returns to Clase6Nivel1Entreno3, and a banner
 * ad is shown unless a stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.Clase6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.DialogInfoClases6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

	/**
	 * This private preferences file (mode 0 is MODE_PRIVATE) holds the subscription flags. The
	 * whistle and voice switches live separately, in the default shared preferences.
	 */
	public static final String PREF_FILE = "MyPrfTRX";

	private GifImageView gifImageView;
	private ProgressBar progressBar;
	private TextView textView;
	private SharedPreferences sharedPref;
	/**
	 * Countdown length in seconds. It also serves as the divisor that scales remaining
	 * milliseconds into progress-bar units.
	 */
	private int duration;

	private TTSManager ttsManager = null;
	/**
	 * When either flag is set, the next timer tick cancels the timer and onFinish does nothing.
	 * Only the continue button clears them again.
	 */
	private boolean isPaused = false;
	private boolean isCanceled = false;
	private CountDownTimer countDownTimer;
	/**
	 * Updated on every live tick so the continue button can restart the countdown from this point.
	 */
	private long timeRemaining = 0;

	String ejercicio0Name;
	String ejercicioName;
	String ejercicioDesc;
	String ejercicioGif;
	String ejercicioVideo;

	private static final String TAG = "MyActivity";
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private FrameLayout adContainerView;

	private SharedPreferences getPreferenceObject() {
		return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
	}

	private SharedPreferences.Editor getPreferenceEditObject() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
		return pref.edit();
	}

	/**
	 * A missing key reads as false, so a device with no stored purchase is treated as a
	 * non-subscriber.
	 */
	public boolean getSubscribeItemValueFromPref(String sku) {
		return getPreferenceObject().getBoolean(sku, false);
	}

	public void saveSubscribeItemValueToPref(String sku, boolean value) {
		// commit() writes synchronously; its success result is not checked.
		getPreferenceEditObject().putBoolean(sku, value).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.activity_clase_ejercicio_tabata);

		ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
		buttonInfoClases.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting isPaused halts the countdown at its next tick. It stays halted until the
				// continue button is pressed.
				gifImageView.stopAnimation();
				isPaused = true;
				new DialogInfoClases6Nivel1Entreno3(P15.this);
			}
		});

		ejercicio0Name = getResources().getString(R.string.z102);
		ejercicioName = getResources().getString(R.string.z37);
		ejercicioDesc = getResources().getString(R.string.Desc_z37);
		ejercicioGif = Gifs.z37;
		ejercicioVideo = "rOmAC7jScvU";

		TextView titulo = findViewById(R.id.titulo);
		titulo.setText(ejercicioName);

		gifImageView = findViewById(R.id.gifImageView);
		Glide.with(this).load(ejercicioGif).into(gifImageView);

		ImageView colorEjer8 = findViewById(R.id.ejer8);
		colorEjer8.setImageResource(R.drawable.ic_ejercicios);
		colorEjer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

		ImageView imageInfo = findViewById(R.id.image);
		imageInfo.setImageResource(R.drawable.clases_06);

		// These finals capture the values for the listener below, which passes them to
		// DetailActCls as the extras "titulo", "desc", "gif" and "video".
		final String titulo2 = ejercicioName;
		final String desc2 = ejercicioDesc;
		final String gif2 = ejercicioGif;
		final String video2 = ejercicioVideo;

		LinearLayout buttonInfo = findViewById(R.id.info);
		buttonInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gifImageView.stopAnimation();
				isPaused = true;
				Intent i = new Intent(P15.this, DetailActCls.class);
				i.putExtra("titulo", titulo2);
				i.putExtra("desc", desc2);
				i.putExtra("gif", gif2);
				i.putExtra("video", video2);
				startActivity(i);
			}
		});

		Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
		// The completion callback is empty, so the banner load below does not wait for
		// initialization to finish.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});

		RequestConfiguration configuration =
				new RequestConfiguration.Builder()
						.setTestDeviceIds(Arrays.asList("ABCDEF012345"))
						.build();
		MobileAds.setRequestConfiguration(configuration);

		adContainerView = findViewById(R.id.ad_view_container);

		// The subscription flag is keyed by SubsActivity.monthlyId. Only a stored true hides the
		// ad container.
		String unSub = SubsActivity.monthlyId;

		Boolean checkPlan = getSubscribeItemValueFromPref(unSub);

		// Subscribers don't see the banner
		if (checkPlan) {
			adContainerView.setVisibility(View.GONE);
		} else {
			adContainerView.setVisibility(View.VISIBLE);
		}

		// Posting to the container defers loadBanner until after layout, so getAdSize can read a
		// real container width.
		adContainerView.post(new Runnable() {
			@Override
			public void run() {
				loadBanner();
			}
		});

		TextView textPausa = findViewById(R.id.textPausa);
		textPausa.setText(R.string.preparate);

		sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// Parses to 10, giving a ten-second countdown.
		duration = Integer.parseInt("10");

		progressBar = findViewById(R.id.progressBar);
		// Rotating the bar 180 degrees makes it drain from the opposite end as progress falls.
		progressBar.setRotation(180);

		textView = findViewById(R.id.timer);

		ttsManager = new TTSManager();
		ttsManager.init(this);

		// The timer gets 10000 ms in total (duration * 1000). The same tick and finish logic is
		// repeated in the continue handler, so any change must be made in both places.
		countDownTimer = new CountDownTimer(duration * 1000, 100) {
			@Override
			public void onTick(final long millisUntilFinished) {
				// Pause works by polling here: this timer cancels itself on the first tick after a
				// flag is set, and it never reaches the navigation in onFinish.
				if (isPaused || isCanceled) {this.cancel();} else {
					textView.setText(String.valueOf(millisUntilFinished / 1000));
					// Remaining milliseconds are divided by duration * 10, which maps them onto
					// 0–100. For example, 10000 / 100 gives 100, 4500 / 100 gives 45, and 99 / 100
					// gives 0.
					int progress = (int) (((millisUntilFinished) / (duration * 10)));
					progressBar.setProgress(progress);
					timeRemaining = millisUntilFinished;
				}
			}

			@Override
			public void onFinish() {
				// A timer that ends while paused or canceled must not play sounds or navigate
				// away.
				if (isPaused || isCanceled) {
					return;
				}
				// Both "pito" and "voz" default to true when never set, so the whistle and voice
				// are on out of the box.
				if (sharedPref.getBoolean("pito", true)) {
					SoundPool.playWhistle(getApplicationContext());
				}
				if (sharedPref.getBoolean("voz", true)) {
					String text = ejercicioName;
					ttsManager.initQueue(text);
				}
				progressBar.setProgress(0);

				// finishAffinity closes this activity and those below it in the task, so the next
				// step starts without earlier steps on the back stack.
				Intent intent = new Intent(P15.this, M15.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finishAffinity();
			}
		};
		countDownTimer.start();

		ImageView buttonCerrar = findViewById(R.id.buttonClose);
		buttonCerrar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirmation dialog opens while the countdown is paused. Its "continue"
				// button only dismisses the dialog and leaves isPaused true.
				new DialogCerrarRutina(P15.this);
				gifImageView.stopAnimation();
				isPaused = true;
			}
		});

		ImageView buttonShare = findViewById(R.id.buttonShare);
		buttonShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gifImageView.stopAnimation();
				isPaused = true;
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
				startActivity(Intent.createChooser(shareIntent, "Share with"));
			}
		});

		ImageView continuar = findViewById(R.id.continuar);
		continuar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears both flags and restarts the gif and the timer. It also works while the
				// timer is still running, because the old timer is cancelled before a new one
				// starts.
				if (sharedPref.getBoolean("voz", true)) {
					String text = getResources().getString(R.string.sn_weiter);
					ttsManager.initQueue(text);
				}
				gifImageView.startAnimation();
				isPaused = false;
				isCanceled = false;

				// Resume the countdown from where it was paused
				countDownTimer.cancel();
				// The restarted timer runs only for the saved timeRemaining. Its progress still
				// divides by duration * 10, so the bar resumes at the same level instead of
				// refilling.
				countDownTimer = new CountDownTimer(timeRemaining, 100) {
					@Override
					public void onTick(final long millisUntilFinished) {
						if (isPaused || isCanceled) {this.cancel();} else {
							textView.setText(String.valueOf(millisUntilFinished / 1000));
							int progress = (int) (((millisUntilFinished) / (duration * 10)));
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
							SoundPool.playWhistle(getApplicationContext());
						}
						if (sharedPref.getBoolean("voz", true)) {
							String text = ejercicioName;
							ttsManager.initQueue(text);
						}
						progressBar.setProgress(0);

						Intent intent = new Intent(P15.this, M15.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finishAffinity();
					}
				};

				countDownTimer.start();
			}
		});

		ImageView pauseInfo = findViewById(R.id.pausa);
		pauseInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gifImageView.stopAnimation();
				// This only sets the flag; the running timer notices it on its next tick and
				// cancels itself.
				isPaused = true;
				if (sharedPref.getBoolean("voz", true)) {
					String text = getResources().getString(R.string.sn_pause);
					ttsManager.initQueue(text);
				}
			}
		});

		ImageView leftInfo = findViewById(R.id.left);
		leftInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both flags are set before leaving, so the abandoned timer can never reach
				// onFinish and start M15 on its own.
				isPaused = true;
				isCanceled = true;

				if (sharedPref.getBoolean("voz", true)) {
					String text = ejercicio0Name;
					ttsManager.initQueue(text);
				}

				Intent i = new Intent(P15.this, M7.class);
				startActivity(i);
				overridePendingTransition(0, 0);
				// finish() is used here instead of finishAffinity, so only this activity is
				// removed.
				finish();
			}
		});

		ImageView rightInfo = findViewById(R.id.right);
		rightInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;

				if (sharedPref.getBoolean("voz", true)) {
					String text = ejercicioName;
					ttsManager.initQueue(text);
				}

				Intent i = new Intent(P15.this, M15.class);
				startActivity(i);
				overridePendingTransition(0, 0);
				finish();
			}
		});

	}

	/**
	 * This is a non-static inner class so its buttons can set isCanceled and finish the enclosing
	 * activity.
	 */
	private class DialogCerrarRutina {

		private DialogCerrarRutina(Context context) {

			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(true);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.dialog_cerrar_rutina);

			ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
			Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
			Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

			buttonCerrar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			buttonSalir.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// isCanceled stops the countdown from navigating after this screen is closed
					// and the user is sent to Clase6Nivel1Entreno3.
					isCanceled = true;
					dialog.dismiss();
					P15.this.finish();
					startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno3.class));
				}
			});

			buttonContinuar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing here keeps the countdown paused; the screen's own continue button
					// is what resumes it.
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Restarts only the gif, unless paused; isPaused is left as it was, so a paused countdown
		// stays paused.
		if (!isPaused) {
			gifImageView.startAnimation();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only the gif stops here; the countdown is left to the flags.
		gifImageView.stopAnimation();
	}

	@Override
	public void onBackPressed() {
		// Back does not leave the screen directly; it opens the same close dialog and pauses like
		// the close button does.
		new DialogCerrarRutina(this);
		gifImageView.stopAnimation();
		isPaused = true;
	}

	@Override
	public void onPause() {
		// adView stays null until the posted loadBanner has run, hence the checks in every
		// lifecycle method.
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
		// Setting isCanceled here means a tick that arrives after destruction cancels the timer
		// instead of updating views or navigating.
		isCanceled = true;
		super.onDestroy();
	}

	private void loadBanner() {
		adView = new AdView(this);
		adView.setAdUnitId(AD_UNIT_ID);
		// Clearing the container first keeps a second load from stacking two banners.
		adContainerView.removeAllViews();
		adContainerView.addView(adView);
		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Converts the available width from pixels to dp for the adaptive anchored banner size.
	 */
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float density = outMetrics.density;
		float adWidthPixels = adContainerView.getWidth();

		// Before layout the container has no width yet, so fall back to the screen width
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}
		// For example, a width of 1080 px at density 3.0 gives 360 dp, which is the width the
		// adaptive banner size is requested for.
		int adWidth = (int) (adWidthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}
