/*
 * Runs one countdown screen of a workout: it shows the current exercise's name and GIF, counts ten
 * seconds down with a label and a progress bar, and then moves on to M15. When time runs out it
 * plays a whistle and speaks the name, each only if its preference allows. Pause, info, share,
 * close and back set isPaused, which makes the running timer cancel itself on its next tick. The
 * continue button clears the flags and builds a fresh timer from timeRemaining. A banner ad loads
 * once the container is laid out, and the container is hidden for subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.Clase6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.DialogInfoClases6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {
	
	/**
	 * These are the default shared preferences, which are separate from PREF_FILE. The "pito" key
	 * gates the whistle and "voz" gates all spoken text, and both count as true when unset.
	 */
	private SharedPreferences sharedPref;

	private ProgressBar progressBar;
	private TextView textView;
	/**
	 * The countdown length in seconds. It also scales the progress formula in both timers, so the
	 * first and any resumed timer must see the same value.
	 */
	private int duration;
	private TTSManager ttsManager = null;
	/**
	 * A set flag cancels the timer on its next tick.
	 */
	private boolean isPaused = false;
	/**
	 * Set when leaving by left, right, the exit dialog or onDestroy. The timer callbacks treat it
	 * exactly like isPaused, and only the continue button clears it.
	 */
	private boolean isCanceled = false;
	/**
	 * This is replaced rather than restarted: continuing cancels the current instance and assigns
	 * a new one.
	 */
	private CountDownTimer countDownTimer;

	/**
	 * Milliseconds left as of the last running tick. It starts at 0 and is the length the continue
	 * button resumes with.
	 */
	private long timeRemaining = 0;
	private GifImageView gifImageView;


	//ADMOB
	private static final String TAG = "MyActivity";
	private FrameLayout adContainerView;
	private AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Subscription flags live in this file. Mode 0 is MODE_PRIVATE.
	 */
	public static final String PREF_FILE = "MyPrfTRX";

	private SharedPreferences getPreferenceObject() {
		return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
	}

	private SharedPreferences.Editor getPreferenceEditObject() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
		return pref.edit();
	}

	/**
	 * Returns false for a product key that was never saved, so a device with no stored flag counts
	 * as not subscribed.
	 */
	public boolean getSubscribeItemValueFromPref(String productId) {
		return getPreferenceObject().getBoolean(productId, false);
	}

	/**
	 * commit() writes to storage synchronously on the calling thread, unlike apply().
	 */
	public void saveSubscribeItemValueToPref(String productId, boolean value) {
		getPreferenceEditObject().putBoolean(productId, value).commit();
	}


	/**
	 * These are set once in onCreate. ejercicioName is spoken on finish and on the right button,
	 * and ejercicio0Name on the left button.
	 */
	String ejercicioName;
	String ejercicioDesc;
	String ejercicioGif;
	String ejercicioVideo;
	String ejercicio0Name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_clase_ejercicio_tabata);
		//*****Dialogo INFO***
		ImageView infoClases = (ImageView) findViewById(R.id.buttonInfoClases);
		infoClases.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pauses the GIF and the timer before the exercise list opens. Nothing in the
				// dialog resumes them, so the user must press continue afterwards.
				gifImageView.stopAnimation();
				isPaused = true;
				DialogInfoClases6Nivel2Entreno4 cdd = new DialogInfoClases6Nivel2Entreno4(P15.this);
			}
		});
		// z52 and z55 are the same keys as rows seven and eight of the info dialog.
		ejercicio0Name = getResources().getString(R.string.z52);
		ejercicioName = getResources().getString(R.string.z55);
		ejercicioDesc = getResources().getString(R.string.Desc_z55);
		ejercicioGif = Gifs.z55;
		ejercicioVideo = "yadSyxuu0DA";
		TextView titulo = (TextView) findViewById(R.id.titulo);
		titulo.setText(ejercicioName);
		gifImageView = (GifImageView) findViewById(R.id.gifImageView);
		Glide.with(this).load(ejercicioGif).into(gifImageView);
		ImageView ejerRojo = (ImageView) findViewById(R.id.ejer8);
		ejerRojo.setImageResource(R.drawable.ic_ejercicios);
		// SRC_IN keeps the icon's shape but replaces its colors with colorRojo, which marks the
		// ejer8 slot.
		ejerRojo.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
		ImageView image = (ImageView) findViewById(R.id.image);
		image.setImageResource(R.drawable.clases_06);
		// Final local copies are what the click listener captures and passes on as extras.
		final String title  = ejercicioName;
		final String desc  = ejercicioDesc;
		final String gif  = ejercicioGif;
		final String video  = ejercicioVideo;
		LinearLayout buttonInfo = (LinearLayout) findViewById(R.id.info);
		buttonInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gifImageView.stopAnimation();
				isPaused = true;
				// DetailActCls receives the exercise through the keys "titulo", "desc", "gif" and
				// "video".
				Intent intent = new Intent(P15.this, DetailActCls.class);
				intent.putExtra("titulo", title);
				intent.putExtra("desc", desc);
				intent.putExtra("gif", gif);
				intent.putExtra("video", video);
				startActivity(intent);
			}
		});
		// Log the Mobile Ads SDK version.
		Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
		// The initialization result is ignored, and loadBanner does not wait for this callback.
		MobileAds.initialize(P15.this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});
		RequestConfiguration configuration =
				new RequestConfiguration.Builder()
						.setTestDeviceIds(Arrays.asList("ABCDEF012345"))
						.build();
		MobileAds.setRequestConfiguration(configuration);
		adContainerView = findViewById(R.id.ad_view_container);
		// A missing flag reads as false, so the banner container is visible by default.
		boolean monthlyItem = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
		if (monthlyItem == true) {  //BANNER NO VISIBLE SI ÉS CLIENT
			adContainerView.setVisibility(View.GONE);
		} else {        //BANNER VISIBLE SI VERSIÓ FREE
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

		//PREPARATE
		TextView textPausa = (TextView) findViewById(R.id.textPausa);
		textPausa.setText(R.string.preparate);
		sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String tempsdef = "10";
		// duration is 10, so the first timer runs 10 × 1000 = 10000 ms with ticks about every 100
		// ms.
		duration = Integer.parseInt(tempsdef);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Rotating the bar a half turn makes it fill and drain from the opposite end.
		progressBar.setRotation(180);
		textView = (TextView) findViewById(R.id.timer);
		ttsManager = new TTSManager();
		// The speech helper is set up here, before any initQueue call in the timer or the buttons.
		ttsManager.init(this);
		long millisecondsInFuture = duration * 1000; // Duración en milisegundos
		long countDownInterval = 100; // Intervalo en milisegundos a 0.1 segundos
		countDownTimer = new CountDownTimer(millisecondsInFuture, countDownInterval) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Once either flag is set, the next tick stops the timer instead of updating the
				// views.
				if (!isPaused && !isCanceled) {
					// Actualizar la interfaz de usuario cada 0.1 segundos
					long secondsRemaining = millisUntilFinished / 1000;
					// Integer division truncates, so 9950 ms shows 9 and the label reads 0 for the
					// whole final second.
					textView.setText(String.valueOf(secondsRemaining));
					// The divisor is duration × 10 = 100, so 10000 ms gives 100, 4560 ms gives 45,
					// and the value falls toward 0.
					int progress = (int) (millisUntilFinished / (duration * 10));
					progressBar.setProgress(progress);
					// This is saved only on running ticks, so after a pause it holds the last time
					// shown, which is where continuing picks up.
					timeRemaining = millisUntilFinished; // Guardar tiempo restante
				} else {
					// Pausar temporizador
					cancel();
				}
			}

			@Override
			public void onFinish() {
				// A finish that arrives after a pause or cancel must not play sounds or open the
				// next screen.
				if (isPaused || isCanceled) {
				    return;
				}
				if (sharedPref.getBoolean("pito", true)) {
					SoundPool.playWhistle(getApplicationContext());
				}
				if (sharedPref.getBoolean("voz", true)) {
					String spokenText = ejercicioName; // Texto a pronunciar
					ttsManager.initQueue(spokenText); // Inicializar la cola de TTS
				}
				progressBar.setProgress(0);
				// PASAR DE PANTALLA
				Intent intent = new Intent(P15.this, M15.class);
				startActivity(intent);
				// Zero animations make the switch instant. The call only takes effect right after
				// startActivity or finish.
				overridePendingTransition(0, 0);
				// Closes this activity and those below it in the task with the same affinity. The
				// left and right buttons call finish() instead and close only this one.
				finishAffinity();
			}
		};
		countDownTimer.start();
		//BUTTON CLOSE
		ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
		buttonClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogCerrarRutina cdd = new DialogCerrarRutina(P15.this);
				gifImageView.stopAnimation();
				// The flag is set after the dialog is created, and the dialog's continue button
				// leaves it set, so the countdown stays stopped.
				isPaused = true;
			}
		});

		//BUTTON SHARE
		ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
		buttonShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gifImageView.stopAnimation();
				isPaused = true;
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
				intent.putExtra(Intent.EXTRA_TEXT,
						shareBody);
				startActivity(Intent.createChooser(intent, "Share with"));
			}
		});
		//BUTTON CONTINUAR
		ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
		buttonContinuar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "voz" gates this announcement just as it gates the exercise names.
				if (sharedPref.getBoolean("voz", true)) {
					String spokenText = getResources().getString(R.string.sn_weiter);
					ttsManager.initQueue(spokenText);
				}
				gifImageView.startAnimation();
				isPaused = false;
				isCanceled = false;
				// Resumes from the last running tick: pausing at 4560 ms restarts with 4560 ms.
				long millisecondsInFuture = timeRemaining; // Continuar desde el tiempo restante
				long countDownInterval = 100; // Intervalo en milisegundos a 0.1 segundos
				// Cancelling the old timer first keeps two timers from writing to the same views
				// and both reaching onFinish.
				countDownTimer.cancel();
				// This repeats the first timer's callbacks, so any change to tick or finish
				// behavior must be made in both places.
				countDownTimer = new CountDownTimer(millisecondsInFuture, countDownInterval) {
					@Override
					public void onTick(long millisUntilFinished) {
						if (!isPaused && !isCanceled) {
							// Actualizar la interfaz de usuario cada 0.1 segundos
							long secondsRemaining = millisUntilFinished / 1000;
							textView.setText(String.valueOf(secondsRemaining));
							// duration is unchanged, so the same scale holds: resuming at 4560 ms
							// shows 45.
							int progress = (int) (millisUntilFinished / (duration * 10));
							progressBar.setProgress(progress);
							timeRemaining = millisUntilFinished; // Guardar tiempo restante
						} else {
							// Pausar temporizador
							cancel();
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
							String spokenText = ejercicioName; // Texto a pronunciar
							ttsManager.initQueue(spokenText); // Inicializar la cola de TTS
						}
						progressBar.setProgress(0);
						// PASAR DE PANTALLA
						Intent intent = new Intent(P15.this, M15.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finishAffinity();
					}
				};
				countDownTimer.start();
			}
		});
		//BUTTON PAUSE
		ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
		buttonPausa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gifImageView.stopAnimation();
				// Only the flag is set here. The timer cancels itself on its next tick, up to
				// about 100 ms later.
				isPaused = true;
				if (sharedPref.getBoolean("voz", true)) {
					String spokenText = getResources().getString(R.string.sn_pause);
					ttsManager.initQueue(spokenText);
				}
			}
		});
		//BUTTON LEFT
		ImageView buttonLeft = (ImageView) findViewById(R.id.left);
		buttonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				// Both flags are set before leaving, so this timer's later ticks and its onFinish
				// cannot start a second screen.
				isCanceled = true;  // Cancelar temporizador
				if (sharedPref.getBoolean("voz", true)) {
					String spokenText = ejercicio0Name; // Texto a pronunciar
					ttsManager.initQueue(spokenText); // Inicializar la cola de TTS
				}
				// PASAR DE PANTALLA
				Intent intent = new Intent(P15.this, M7.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
		//BUTTON RIGHT
		ImageView buttonRight = (ImageView) findViewById(R.id.right);
		buttonRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				// This reaches the same target as a finished countdown, but closes only this
				// activity.
				isCanceled = true;  // Cancelar temporizador
				if (sharedPref.getBoolean("voz", true)) {
					String spokenText = ejercicioName; // Texto a pronunciar
					ttsManager.initQueue(spokenText); // Inicializar la cola de TTS
				}
				// PASAR DE PANTALLA
				Intent intent = new Intent(P15.this, M15.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
	}
	//FIN ONCREATE

	private class DialogCerrarRutina {
		/**
		 * An inner class, so its buttons can set isCanceled and finish the enclosing activity.
		 * Constructing it shows it.
		 */
		private DialogCerrarRutina(final Context context){
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(true);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.dialog_cerrar_rutina);
			final ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
			final Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
			final Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
			buttonClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing here leaves isPaused set. The countdown resumes only through the
					// screen's continue button.
					dialog.dismiss();
				}
			});
			buttonSalir.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is set before finishing, so the timer cannot reach onFinish and
					// open the next screen after the user has chosen to exit.
					isCanceled = true;  // Cancelar temporizador
					dialog.dismiss();
					finish();
					startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno4.class));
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

	@Override
	protected void onStart() {
		super.onStart();
		// The gif restarts on every start unless the timer is paused.
		if (!isPaused) {
			gifImageView.startAnimation();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops only the GIF and leaves the timer untouched.
		gifImageView.stopAnimation();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never leaves the screen directly. It opens the exit dialog
		// and pauses instead.
		DialogCerrarRutina cdd = new DialogCerrarRutina(P15.this);
		gifImageView.stopAnimation();
		isPaused = true;
	}

	/**
	 * Called when leaving the activity
	 */
	@Override
	public void onPause() {
		// adView stays null until the posted loadBanner runs, which is why this method, onResume
		// and onDestroy check for null.
		if (adView != null) {
			adView.pause();
		}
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
		// A timer that is still scheduled cancels itself on its next tick and skips its finish
		// step.
		isCanceled = true;
		super.onDestroy();
	}

	private void loadBanner() {
		// Create a new ad view.
		adView = new AdView(this);
		adView.setAdUnitId(AD_UNIT_ID);
		// Clearing the container first means repeated calls leave only one AdView inside it.
		adContainerView.removeAllViews();
		adContainerView.addView(adView);
		// Get the ad size with screen width.
		AdSize adSize = getAdSize();
		// Set the adaptive ad size to the ad view.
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
		float adWidthPixels = adContainerView.getWidth();
		// If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			adWidthPixels = outMetrics.widthPixels;
		}
		// Converts pixels to dp: a 1080 px container at density 2.625 gives 411.43, which the int
		// cast truncates to 411.
		int adWidth = (int) (adWidthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}
