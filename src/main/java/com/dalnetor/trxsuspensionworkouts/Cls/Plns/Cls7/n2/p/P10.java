/*
 * Runs one timed exercise screen of a routine: it shows the exercise's name and GIF, counts 60
 * seconds down on a progress bar and a text, and then, when allowed by saved preferences, whistles
 * and speaks before replacing itself with M10. The pause, info, detail, share, close and back
 * actions all set isPaused; the next timer tick then cancels the timer while timeRemaining keeps
 * the last value reached. The continue button clears the flags and starts a new timer from that
 * value. The left and right arrows set isCanceled and jump straight to M9 or M10. A subscription
 * flag in the MyPrfTRX file hides the banner container and suppresses the interstitial shown when
 * the routine is quit through DialogCerrarRutina.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * isPaused and isCanceled let the anonymous listeners, the inner DialogCerrarRutina and onDestroy
 * stop a running countdown without holding the timer themselves.
 */
public class P10 extends AppCompatActivity  {

	private static final String TAG = "MyActivity";

	/**
	 * Countdown length in seconds, set to 60 in onCreate; it is also the base of the progress
	 * formula, where duration * 10 milliseconds count as one percent.
	 */
	private int duration;
	private SharedPreferences sharedPref;
	private ProgressBar progressBar;
	private TextView textView;
	private TTSManager ttsManager = null;

	/**
	 * True while the user has paused or opened something over the exercise; onTick, onFinish and
	 * onStart all read it.
	 */
	private boolean isPaused =false;
	/**
	 * Set when the screen is being left (arrows, quit, onDestroy); like isPaused it stops the
	 * timer, and only the continue button clears it again.
	 */
	private boolean isCanceled = false;
	private CountDownTimer countDownTimer;
	/**
	 * Milliseconds left at the last tick that ran unpaused; the continue button starts the
	 * replacement timer from this value.
	 */
	private long timeRemaining=0;
	private GifImageView gifImageView;

		//esto es para los videos de youtube
		String ejercicioVideo;
		String ejercicioName;
		String ejercicioDesc;
		String ejercicioGif;

		/**
		 * Name spoken when the left arrow goes back to M9, read from R.string.z88.
		 */
		String ejercicio0Name;

	private AdView adView;
	private FrameLayout adContainerView;
	private InterstitialAd mInterstitialAd;

	/**
	 * Named preference file that holds the subscription booleans, kept apart from the default
	 * preferences that hold the sound and voice settings.
	 */
	public static final String PREF_FILE = "MyPrfTRX";

	/**
	 * Unit id for the banner built in loadBanner; the interstitial takes its id from a string
	 * resource instead.
	 */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Mode 0 is Context.MODE_PRIVATE; this reader and the editor below open the same PREF_FILE.
	 */
	private SharedPreferences getPreferenceObject() {
		return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
	}

	private SharedPreferences.Editor getPreferenceEditObject() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
		return pref.edit();
	}

	/**
	 * A missing key reads as false, so a user with no stored subscription is treated as
	 * unsubscribed and gets ads.
	 */
	public boolean getSubscribeItemValueFromPref(String key) {
		return getPreferenceObject().getBoolean(key, false);
	}

	/**
	 * commit writes synchronously, so a read made right after this call already sees the new
	 * value.
	 */
	public void saveSubscribeItemValueToPref(String key, boolean value) {
		getPreferenceEditObject().putBoolean(key, value).commit();
	}


	/**
	 * Sets everything up in one pass: views, ads, the voice engine and the first timer, which
	 * starts before the later buttons are wired.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_clase_ejercicio);

		//botón para llamar al dialogo con la etapa de la clase
		ImageView btnInfo = (ImageView) findViewById(R.id.buttonInfoClases);
		btnInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// Pauses before the info dialog opens; closing that dialog does not resume, only
				// the continue button does.
				gifImageView.stopAnimation();
				isPaused = true;

				new DialogInfoClases7Nivel2(P10.this);
			}
		});

		//EJERCICIO que se muestra
		ejercicio0Name = getResources().getString(R.string.z88);
		// The exercise shown is fixed to the z63 entries; the video id is only passed on to the
		// detail screen.
		ejercicioName = getResources().getString(R.string.z63);
		ejercicioDesc = getResources().getString(R.string.Desc_z63);
		ejercicioGif = Gifs.z63;
		ejercicioVideo = "W-whbDygCLM";

		//Nombre del ejercicio en la cabecera
		((TextView)findViewById(R.id.titulo)).setText(ejercicioName);

		//GIF que se muestra
		gifImageView = (GifImageView) findViewById(R.id.gifImageView);

		Glide.with(this).load(ejercicioGif).into(gifImageView);

		//ICONOS Rutina
		ImageView ej = (ImageView) findViewById(R.id.ejer10);
		ej.setImageResource(R.drawable.ic_ejercicios);
		// SRC_IN keeps the shape of the tenth step icon and paints it entirely in the red colour,
		// marking the current step.
		ej.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

		//IMAGEN que se muestra
		ImageView im = (ImageView) findViewById(R.id.image);
		im.setImageResource(R.drawable.clases_07);
		//abrir pantalla detalle para ver ejercicio
		final String titu = ejercicioName;
		final String des = ejercicioDesc;
		final String g = ejercicioGif;
		final String v = ejercicioVideo;

		LinearLayout bt = (LinearLayout) findViewById(R.id.info);
		bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				// Pauses before opening the detail screen, so the countdown does not run on behind
				// it.
				gifImageView.stopAnimation();
				isPaused = true;

				//ir a segunda pantalla detalle de ejercicio
				Intent intent = new Intent(P10.this, DetailActCls.class);
				// DetailActCls receives the title, description, GIF and video id as string extras
				// under these four keys.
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
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});



		RequestConfiguration configuration =
				new RequestConfiguration.Builder()
						.setTestDeviceIds(Arrays.asList("ABCDEF012345"))
						.build();
		MobileAds.setRequestConfiguration(configuration);

		// The container is hidden for subscribers, but the posted loadBanner below runs in both
		// cases.
		adContainerView = findViewById(R.id.ad_view_container);

		//si esta suscrito el usuario, no se ve la publicidad.				 
		if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
			adContainerView.setVisibility(View.GONE);
		} else {
			adContainerView.setVisibility(View.VISIBLE);
		}


		// Posting defers loadBanner until after the container has been laid out, so getAdSize can
		// read its real width instead of 0.
		adContainerView.post(new Runnable() {
			@Override
			public void run() {
				loadBanner();
			}
		});

		TextView textPausa = (TextView) findViewById(R.id.textPausa);
		textPausa.setText(R.string.preparate);

		// The default preferences hold the "pito" (whistle) and "voz" (voice) switches, both read
		// as on when absent.
		sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


		//tiempo del timer en la activity
		duration = Integer.parseInt("60");

		// create a progress bar and start the countdown
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		// The bar is drawn rotated 180 degrees while its value falls from 100 toward 0.
		progressBar.setRotation(180);
		textView = (TextView)findViewById(R.id.timer);

		//para que lea en alto el nombre del ejercicio
		ttsManager = new TTSManager();
		// The voice engine is initialised here, before the timer or any button can ask it to
		// speak.
		ttsManager.init(this);

		//Aqui es para el TIMER TIEMPO que se muestra en el progressbar
		countDownTimer = new CountDownTimer(duration * 1000, 100) {


			@Override
			public void onTick(long millisUntilFinished) {
				// While running, the text shows whole seconds left and the bar a 0–100 value: with
				// duration 60, 45300 ms gives "45" and 45300 / 600 = 75. Once either flag is set,
				// the tick cancels this timer instead and timeRemaining keeps its last running
				// value.
				if (!isPaused & !isCanceled){
					textView.setText(String.valueOf(millisUntilFinished / 1000));

					int progress = (int) (millisUntilFinished / (duration * 10));
					progressBar.setProgress(progress);

					timeRemaining = millisUntilFinished;

				}else{
					this.cancel();

				}

			}

			@Override
			public void onFinish() {
				// Returning early when paused or canceled keeps a stopped screen from whistling,
				// speaking or navigating.
				if (isPaused || isCanceled) {
					return;
				}
				if (sharedPref.getBoolean("pito", true)) {
					SoundPool.playWhistle(getApplicationContext());
				}

				if (sharedPref.getBoolean("voz", true)) {
					String s = ejercicioName;
					ttsManager.initQueue(s);
				}

				progressBar.setProgress(0);
				// Moves on to M10 with no transition animation; finishAffinity closes this
				// activity and those below it in the task that share its affinity.
				Intent intentactivity = new Intent(P10.this, M10.class);
				startActivity(intentactivity);
				overridePendingTransition(0, 0);
				finishAffinity();

			}
		}.start();

		//boton para cerrar rutina
		ImageView btnCerrar = (ImageView) findViewById(R.id.buttonClose);
		btnCerrar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {


				// Opening the quit dialog also pauses the screen; its continue button does not
				// undo that.
				new DialogCerrarRutina(P10.this);

				gifImageView.stopAnimation();
				isPaused = true;

			}
		});


		//botón para compartir la App 
		ImageView btnShare = (ImageView) findViewById(R.id.buttonShare);
		btnShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// The share chooser pauses the screen as well; returning needs the continue
				// button.
				gifImageView.stopAnimation();
				isPaused = true;

				//aqui lo de compartir la app! facebook, whatsapp,...
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(android.content.Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
				startActivity(Intent.createChooser(i, "Share with"));

			}
		});

		//botón de continuar cuando se pone en modo pausa
		ImageView btnContinuar = (ImageView) findViewById(R.id.continuar);
		// Speaks sn_weiter if voice is on, clears both flags, restarts the GIF and swaps in a
		// timer that starts at timeRemaining.
		btnContinuar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//si quiere la voz, lea sn_weiter
				if (sharedPref.getBoolean("voz", true)) {
					String s = getResources().getString(R.string.sn_weiter);
					ttsManager.initQueue(s);
				}

				gifImageView.startAnimation();
				isPaused = false;
				isCanceled = false;

				countdown();

			}
			private void countdown() {

				// The old timer is cancelled first, so it cannot keep ticking or reach onFinish
				// alongside the new one.
				countDownTimer.cancel();
				// The callbacks repeat the first timer's. Progress still divides by the full
				// duration, so the bar resumes where it stopped: 30000 ms left restarts it at 50.
				countDownTimer = new CountDownTimer(timeRemaining,100) {

					@Override
					public void onTick(long millisUntilFinished) {
						if(!isPaused & !isCanceled){
							textView.setText(String.valueOf(millisUntilFinished / 1000));
							int progress = (int) (millisUntilFinished / (duration * 10));
							progressBar.setProgress(progress);

							timeRemaining = millisUntilFinished;
						}else {
							this.cancel();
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
							String s = ejercicioName;
							ttsManager.initQueue(s);
						}

						progressBar.setProgress(0);
						Intent intentactivity = new Intent(P10.this, M10.class);
						startActivity(intentactivity);
						overridePendingTransition(0, 0);
						finishAffinity();
					}
				}.start();

			}
		});

		//botón de pausa
		ImageView btnPausa = (ImageView) findViewById(R.id.pausa);
		// Only sets the flag and speaks sn_pause; the timer itself is stopped by its own next
		// tick.
		btnPausa.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {


				gifImageView.stopAnimation();
				isPaused = true;

				if (sharedPref.getBoolean("voz", true)) {
					String s = getResources().getString(R.string.sn_pause);
					ttsManager.initQueue(s);

				}

			}

		});

		//botón para ir a atrás o adelante con el ejercicio
		//botón a la izquierda para ir al ejercicio anterior si lo hubiera
		ImageView btnPrevius = (ImageView) findViewById(R.id.left);
		btnPrevius.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// Both flags make this screen's timer cancel at its next tick and its onFinish
				// return early, since the screen moves to M9 right away.
				isPaused = true;
				isCanceled = true;

				if (sharedPref.getBoolean("voz", true)) {
					String s = ejercicio0Name;
					ttsManager.initQueue(s);
				}

								// finish rather than finishAffinity, so only this screen is closed
								// before M9 shows.
								Intent intent = new Intent(P10.this, M9.class);
								startActivity(intent);
								overridePendingTransition(0, 0);
								finish();
			}
			
		});

		//botón a la derecha para ir al siguiente ejercicio si lo hubiera
		ImageView btnSiguiente = (ImageView) findViewById(R.id.right);

		btnSiguiente.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// Same stop as the left arrow, then M10 opens and this screen is finished.
				isPaused = true;
				isCanceled = true;

				if (sharedPref.getBoolean("voz", true)) {
					String s = ejercicioName;
					ttsManager.initQueue(s);
				}

							Intent intent = new Intent(P10.this, M10.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
					}

		});

// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});


// Request an ad.
		AdRequest adRequest = new AdRequest.Builder().build();

// Load the interstitial ad.
		InterstitialAd.load(/* context= */ this, getResources().getString(R.string.interstitial_ad_unit_id),
				/* adRequest= */ adRequest,
				/* loadCallback= */ new InterstitialAdLoadCallback() {
					// mInterstitialAd is set only once a load succeeds and is reset to null on
					// failure; mostrarAnuncioInt checks for null before showing it.
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until an ad is loaded.
						mInterstitialAd = interstitialAd;
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						mInterstitialAd = null;
					}
				});


	}
	
	/**
	 * On return the GIF animates again only if the screen was not left paused.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (!isPaused) {
			gifImageView.startAnimation();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		gifImageView.stopAnimation();
	}


	/**
	 * super is not called, so back never leaves directly; it pauses and asks through
	 * DialogCerrarRutina.
	 */
	@Override
	public void onBackPressed() {

		new DialogCerrarRutina(this);

		//Aqui stop Animation
		gifImageView.stopAnimation();
		isPaused = true;

	}

	// Pause ads and free up resources when the app is no longer being actively used.
	@Override
	public void onPause() {
		// The banner exists only after loadBanner has run, hence the null checks in the three
		// lifecycle methods.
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
		// Marks the countdown canceled, so a timer still ticking after the activity is gone
		// cancels itself and its onFinish does nothing.
		isCanceled = true;
		super.onDestroy();
	}

	/** Begin adView ad creation. */
	private void loadBanner() {

		// Each call builds a fresh AdView and clears the container first, so the container holds
		// one banner at a time.
		adView = new AdView(this);
		adView.setAdUnitId(AD_UNIT_ID);

		// Remove the previous ad.
		adContainerView.removeAllViews();

		// Add the adView to the view hierarchy.
		adContainerView.addView(adView);

		// The size depends on the container's measured width, which is why loadBanner runs posted
		// after layout.
		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);

		// Request an ad.
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

	}

	/** Determine the screen width (less decorations) to use for the ad width. */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = adContainerView.getWidth();

		// If the ad hasn't been laid out, default to the full screen width.
		if (adWidthPixels == 0) {
			// An unmeasured container reports width 0, so the full screen width is used instead.
			adWidthPixels = outMetrics.widthPixels;
		}

		// Pixels divided by density give dp: 1080 px at density 2.75 gives 392.7, truncated to
		// 392.
		int adWidth = (int) (adWidthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	/**
	 * Shows the interstitial only for non-subscribers and only once one has finished loading;
	 * otherwise nothing happens.
	 */
	private void mostrarAnuncioInt() {

		if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

			if (mInterstitialAd != null) {
				// Show the ad.
				mInterstitialAd.show(P10.this);
			}

		}
	}

	//Cuadro de dialogo para cerrar rutina
	private class DialogCerrarRutina {

		/**
		 * As an inner class its buttons can reach the activity's finishAffinity, mostrarAnuncioInt
		 * and isCanceled; building it shows the dialog at once.
		 */
		private DialogCerrarRutina (Context context) {

			final Dialog dialogo = new Dialog(context);

			dialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogo.setCancelable(true);
			dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogo.setContentView(R.layout.dialog_cerrar_rutina);

			ImageView btnClose = (ImageView) dialogo.findViewById(R.id.buttonCerrar);
			Button btnSalir = (Button) dialogo.findViewById(R.id.buttonSalir);
			Button btnContinuar = (Button) dialogo.findViewById(R.id.buttonContinuar);

			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					dialogo.dismiss();
				}
			});

			btnSalir.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

							// Quits the routine: it finishes this activity and those below it with
							// the same affinity, opens C7ActN2, offers the interstitial, and sets
							// isCanceled so the countdown can no longer navigate.
							dialogo.dismiss();
							finishAffinity();

							Intent intent = new Intent(getApplicationContext(), C7ActN2.class);
							startActivity(intent);

							mostrarAnuncioInt();

							isCanceled = true;



				}
			});

			// Only closes the dialog; the screen stays paused until the on-screen continue button
			// is pressed.
			btnContinuar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

							dialogo.dismiss();
				}
			});

			dialogo.show();

		}
	}
}
