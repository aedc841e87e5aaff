/*
 * Shows the seventh-day workout screen of this plan, with fifteen exercise rows, a ten-second
 * preparation countdown, a banner ad and a menu. In onCreate each row's title, GIF and "35" second
 * label are filled in, and tapping a row opens DetailActCls with that exercise's extras. The
 * continue button runs start(), which counts down from the stored timeRemaining; when the
 * countdown ends it launches M1 and clears this task. Pausing, cancelling, opening another screen
 * or being destroyed sets the shared isPaused/isCanceled flags, which the timer checks on every
 * tick so that it stops instead of moving on. Subscription flags read from the "MyPrfTRX"
 * preferences decide whether the ad container and the menu's Pro button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity holding the exercise list, the countdown, the TTS prompts and the adaptive banner; its
 * private flags are written by click handlers and lifecycle callbacks and read inside the timer
 * callbacks.
 */
public class Clase6Nivel1Entreno6 extends AppCompatActivity {

	/**
	 * Name of the preferences file that stores subscription booleans, one per product id; it is
	 * separate from the default preferences used for the voice and whistle settings.
	 */
	public static final String PREF_FILE = "MyPrfTRX";
	public Clase6Nivel1Entreno6() {
	} 

	private SharedPreferences getPreferenceObject() {
		return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
	}
	/**
	 * Each call opens a new editor, so any value put on it must be committed on that same editor.
	 */
	private SharedPreferences.Editor getPreferenceEditObject() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
		return pref.edit();
	}
	/**
	 * Returns false for any item id that has never been saved, so the ad and the Pro button stay
	 * visible until a purchase flag is written as true.
	 */
	public boolean getSubscribeItemValueFromPref(String itemId) {
		return getPreferenceObject().getBoolean(itemId, false);
	}

	/**
	 * commit() writes synchronously, so the flag can be read back from the file as soon as this
	 * returns.
	 */
	public void saveSubscribeItemValueToPref(String itemId, boolean value) {
		getPreferenceEditObject().putBoolean(itemId, value).commit();
	}
	/**
	 * Default shared preferences, holding the "voz" (voice prompts) and "pito" (whistle) switches,
	 * both read with a default of true; assigned midway through onCreate.
	 */
	private SharedPreferences sharedPref;
	private TTSManager ttsManager = null;
	private ProgressBar progressBar;
	private TextView textView,textView2;
	/**
	 * Set by pause, share, menu, settings and row taps; cleared only by start(). While it is true
	 * the next tick cancels the timer and onFinish does nothing.
	 */
	private boolean isPaused = false;
	/**
	 * Set when leaving the screen (close, back, row tap, onDestroy) so a running countdown cannot
	 * launch M1 after the user has left.
	 */
	private boolean isCanceled = false;
	/**
	 * Only one countdown is kept; start() cancels the previous one before creating a new timer.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Milliseconds left in the preparation countdown: 10000 at first, then updated on every
	 * unpaused tick so that a resume continues from the last value shown.
	 */
	private long timeRemaining = 10000;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_clase);
		
		ImageView img = findViewById(R.id.image);
		img.setImageResource(R.drawable.clases_06);
		
		TextView titu = findViewById(R.id.titulo);
		titu.setText(R.string.dia7);
		
		TextView desc = findViewById(R.id.desc);
		desc.setText(R.string.Desc_planes_12);
		
		// Rows 1 and 9 both show exercise z01 and rows 5 and 13 both show z28; each text slot is
		// paired with the GIF and detail data of the same index below.
		TextView tex01 = findViewById(R.id.text01);
		tex01.setText(R.string.z01);
		TextView tex02 = findViewById(R.id.text02);
		tex02.setText(R.string.z02);
		TextView tex03 = findViewById(R.id.text03);
		tex03.setText(R.string.z63);
		TextView tex04 = findViewById(R.id.text04);
		tex04.setText(R.string.z07);
		TextView tex05 = findViewById(R.id.text05);
		tex05.setText(R.string.z28);
		TextView tex06 = findViewById(R.id.text06);
		tex06.setText(R.string.z11);
		TextView tex07 = findViewById(R.id.text07);
		tex07.setText(R.string.z15);
		TextView tex08 = findViewById(R.id.text08);
		tex08.setText(R.string.z78);
		TextView tex09 = findViewById(R.id.text09);
		tex09.setText(R.string.z01);
		TextView tex10 = findViewById(R.id.text10);
		tex10.setText(R.string.z38);
		TextView tex11 = findViewById(R.id.text11);
		tex11.setText(R.string.z22);
		TextView tex12 = findViewById(R.id.text12);
		tex12.setText(R.string.z73);
		TextView tex13 = findViewById(R.id.text13);
		tex13.setText(R.string.z28);
		TextView tex14 = findViewById(R.id.text14);
		tex14.setText(R.string.z32);
		TextView tex15 = findViewById(R.id.text15);
		tex15.setText(R.string.z102);

		// Each GIF is loaded asynchronously by Glide and tied to this activity's lifecycle.
		GifImageView gifView01 = findViewById(R.id.gif01);
		Glide.with(this).load(Gifs.z01).into(gifView01);
		GifImageView gifView02 = findViewById(R.id.gif02);
		Glide.with(this).load(Gifs.z02).into(gifView02);
		GifImageView gifView03 = findViewById(R.id.gif03);
		Glide.with(this).load(Gifs.z63).into(gifView03);
		GifImageView gifView04 = findViewById(R.id.gif04);
		Glide.with(this).load(Gifs.z07).into(gifView04);
		GifImageView gifView05 = findViewById(R.id.gif05);
		Glide.with(this).load(Gifs.z28).into(gifView05);
		GifImageView gifView06 = findViewById(R.id.gif06);
		Glide.with(this).load(Gifs.z11).into(gifView06);
		GifImageView gifView07 = findViewById(R.id.gif07);
		Glide.with(this).load(Gifs.z15).into(gifView07);
		GifImageView gifView08 = findViewById(R.id.gif08);
		Glide.with(this).load(Gifs.z78).into(gifView08);
		GifImageView gifView09 = findViewById(R.id.gif09);
		Glide.with(this).load(Gifs.z01).into(gifView09);
		GifImageView gifView10 = findViewById(R.id.gif10);
		Glide.with(this).load(Gifs.z38).into(gifView10);
		GifImageView gifView11 = findViewById(R.id.gif11);
		Glide.with(this).load(Gifs.z22).into(gifView11);
		GifImageView gifView12 = findViewById(R.id.gif12);
		Glide.with(this).load(Gifs.z73).into(gifView12);
		GifImageView gifView13 = findViewById(R.id.gif13);
		Glide.with(this).load(Gifs.z28).into(gifView13);
		GifImageView gifView14 = findViewById(R.id.gif14);
		Glide.with(this).load(Gifs.z32).into(gifView14);
		GifImageView gifView15 = findViewById(R.id.gif15);
		Glide.with(this).load(Gifs.z102).into(gifView15);
		
		// Every row shows a fixed 35-second label; these labels are display only and are not read
		// by the countdown here.
		TextView sec01 = findViewById(R.id.secs01);
		sec01.setText("35");
		TextView sec02 = findViewById(R.id.secs02);
		sec02.setText("35");
		TextView sec03 = findViewById(R.id.secs03);
		sec03.setText("35");
		TextView sec04 = findViewById(R.id.secs04);
		sec04.setText("35");
		TextView sec05 = findViewById(R.id.secs05);
		sec05.setText("35");
		TextView sec06 = findViewById(R.id.secs06);
		sec06.setText("35");
		TextView sec07 = findViewById(R.id.secs07);
		sec07.setText("35");
		TextView sec08 = findViewById(R.id.secs08);
		sec08.setText("35");
		TextView sec09 = findViewById(R.id.secs09);
		sec09.setText("35");
		TextView sec10 = findViewById(R.id.secs10);
		sec10.setText("35");
		TextView sec11 = findViewById(R.id.secs11);
		sec11.setText("35");
		TextView sec12 = findViewById(R.id.secs12);
		sec12.setText("35");
		TextView sec13 = findViewById(R.id.secs13);
		sec13.setText("35");
		TextView sec14 = findViewById(R.id.secs14);
		sec14.setText("35");
		TextView sec15 = findViewById(R.id.secs15);
		sec15.setText("35");
		
		LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
		LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
		LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
		LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
		LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
		LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
		LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
		LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
		LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
		LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
		LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
		LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
		LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
		LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
		LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);
		
		// The title, description and GIF are captured here as effectively-final locals so the
		// anonymous click listeners below can pass them as extras.
		String titu01 = getString(R.string.z01);
		String des01 = getString(R.string.Desc_z01);
		String g01 = Gifs.z01;
		
		String titu02 = getString(R.string.z02);
		String des02 = getString(R.string.Desc_z02);
		String g02 = Gifs.z02;
		
		String titu03 = getString(R.string.z63);
		String des03 = getString(R.string.Desc_z63);
		String g03 = Gifs.z63;
		
		String titu04 = getString(R.string.z07);
		String des04 = getString(R.string.Desc_z07);
		String g04 = Gifs.z07;
		
		String titu05 = getString(R.string.z28);
		String des05 = getString(R.string.Desc_z28);
		String g05 = Gifs.z28;
		
		String titu06 = getString(R.string.z11);
		String des06 = getString(R.string.Desc_z11);
		String g06 = Gifs.z11;
		
		String titu07 = getString(R.string.z15);
		String des07 = getString(R.string.Desc_z15);
		String g07 = Gifs.z15;
		
		String titu08 = getString(R.string.z78);
		String des08 = getString(R.string.Desc_z78);
		String g08 = Gifs.z78;
		
		String titu09 = getString(R.string.z01);
		String des09 = getString(R.string.Desc_z01);
		String g09 = Gifs.z01;
		
		String titu10 = getString(R.string.z38);
		String des10 = getString(R.string.Desc_z38);
		String g10 = Gifs.z38;
		
		String titu11 = getString(R.string.z22);
		String des11 = getString(R.string.Desc_z22);
		String g11 = Gifs.z22;
		
		String titu12 = getString(R.string.z73);
		String des12 = getString(R.string.Desc_z73);
		String g12 = Gifs.z73;
		
		String titu13 = getString(R.string.z28);
		String des13 = getString(R.string.Desc_z28);
		String g13 = Gifs.z28;
		
		String titu14 = getString(R.string.z32);
		String des14 = getString(R.string.Desc_z32);
		String g14 = Gifs.z32;
		
		String titu15 = getString(R.string.z102);
		String des15 = getString(R.string.Desc_z102);
		String g15 = Gifs.z102;
		
		// Each row handler raises both flags so the countdown stops at its next tick and will not
		// open M1 while the detail screen is in front, then sends the "titulo", "desc", "gif" and
		// "video" extras to DetailActCls.
		layoutEjer01.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){ 
				isPaused = true;
				isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu01);
				intent.putExtra("desc", des01);
				intent.putExtra("gif", g01);
				intent.putExtra("video", "qcRAk5ydfu0");
				startActivity(intent); 
				
				
			}
		});
		layoutEjer02.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){
					isPaused = true;
					isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu02);
				intent.putExtra("desc", des02);
				intent.putExtra("gif", g02);
				intent.putExtra("video", "sNKyT22Drak");
				startActivity(intent); 
				
			}
		});
		layoutEjer03.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){ 
					isPaused = true;
					isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu03);
				intent.putExtra("desc", des03);
				intent.putExtra("gif", g03);
				intent.putExtra("video", "W-whbDygCLM");
				startActivity(intent); 
				
			}
		});
		layoutEjer04.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){ 
					isPaused = true;
					isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu04);
				intent.putExtra("desc", des04);
				intent.putExtra("gif", g04);
				intent.putExtra("video", "HPfyY8XATxo");
				startActivity(intent); 
				
			}
		});
		layoutEjer05.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){
					isPaused = true;
					isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu05);
				intent.putExtra("desc", des05);
				intent.putExtra("gif", g05);
				intent.putExtra("video", "RpBphrBnkzM");
				startActivity(intent); 
				
			}
		});
		layoutEjer06.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){ 
					isPaused = true;
					isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu06);
				intent.putExtra("desc", des06);
				intent.putExtra("gif", g06);
				intent.putExtra("video", "FgA3zq0ygXE");
				startActivity(intent); 
				
			}
		});
		layoutEjer07.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){
					isPaused = true;
					isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu07);
				intent.putExtra("desc", des07);
				intent.putExtra("gif", g07);
				intent.putExtra("video", "SzlE8B9SV6U");
				startActivity(intent); 
				
			}
		});
		layoutEjer08.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){
					isPaused = true;
					isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu08);
				intent.putExtra("desc", des08);
				intent.putExtra("gif", g08);
				intent.putExtra("video", "P4JLDGwpY1w");
				startActivity(intent); 
				
			}
		});
		// Row 9 repeats row 1's exercise and therefore sends the same video id.
		layoutEjer09.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){ 
					isPaused = true;
					isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu09);
				intent.putExtra("desc", des09);
				intent.putExtra("gif", g09);
				intent.putExtra("video", "qcRAk5ydfu0");
				startActivity(intent); 
				
			}
		});
		layoutEjer10.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){ 
				
				isPaused = true;
				isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu10);
				intent.putExtra("desc", des10);
				intent.putExtra("gif", g10);
				intent.putExtra("video", "8XToAM3I8YE");
				startActivity(intent); 
				
			}
		});
		layoutEjer11.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){ 
					isPaused = true;
					isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu11);
				intent.putExtra("desc", des11);
				intent.putExtra("gif", g11);
				intent.putExtra("video", "8DfxDglAL5Y");
				startActivity(intent); 
				
			}
		});
		layoutEjer12.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){
					isPaused = true;
					isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu12);
				intent.putExtra("desc", des12);
				intent.putExtra("gif", g12);
				intent.putExtra("video", "CfPpScpPQVc");
				startActivity(intent); 
				
			}
		});
		layoutEjer13.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){
					isPaused = true;
					isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu13);
				intent.putExtra("desc", des13);
				intent.putExtra("gif", g13);
				intent.putExtra("video", "RpBphrBnkzM");
				startActivity(intent); 
				
			}
		});
		layoutEjer14.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){
					isPaused = true;
					isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu14);
				intent.putExtra("desc", des14);
				intent.putExtra("gif", g14);
				intent.putExtra("video", "PCZJbQdYpsI");
				startActivity(intent); 
				
			}
		});
		layoutEjer15.setOnClickListener(new View.OnClickListener(){
				public void onClick(View p1){ 
					isPaused = true;
					isCanceled = true;
				Intent intent = new Intent(Clase6Nivel1Entreno6.this, DetailActCls.class);
				intent.putExtra("titulo", titu15);
				intent.putExtra("desc", des15);
				intent.putExtra("gif", g15);
				intent.putExtra("video", "qWGC6RQJqGk");
				startActivity(intent); 
				
			}
		});
		
		// Must run before the visibility check below, because it assigns adContainerView; without
		// it the next line would dereference null.
		initializeTheApplication();
		
		// Only the monthly subscription flag hides the banner container.
		if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
			adContainerView.setVisibility(View.GONE);
		}else {
			adContainerView.setVisibility(View.VISIBLE);
		}
		// Posting defers loadBanner until the container has been laid out, so getAdSize can read a
		// real width; the banner is built whether or not the container is visible.
		adContainerView.post(
				new Runnable() {
					@Override
					public void run() {
						loadBanner();
					}
				});
		
		
		progressBar = findViewById(R.id.progressBar);
		// Rotating the bar by 180 degrees makes it visually drain in the opposite direction as the
		// progress value falls.
		progressBar.setRotation(180);
		
		textView = findViewById(R.id.timer);
		textView2 = findViewById(R.id.timer2);
		textView2.setText(R.string.start);
		// The TTS engine is set up once here and then shared by the pause prompt and the prompts
		// in start().
		ttsManager = new TTSManager();
		ttsManager.init(this);
		
		
		
		// Closing sets isCanceled before finish so any running countdown ends silently, then
		// returns to the C6ActN1 screen.
		ImageView btnClose = findViewById(R.id.buttonClose);
		btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isCanceled = true;
					finish();
					startActivity(new Intent(getApplicationContext(), C6ActN1.class));
				}
			});
		
		// The share chooser covers this screen, so the countdown is paused; the user resumes it
		// with the continue button.
		ImageView buttonShare = findViewById (R.id.buttonShare);
		buttonShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isPaused = true;
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
					startActivity(Intent.createChooser(shareIntent, "Share with"));
				}
			});
		
		// Opening the menu pauses the countdown; the dialog does not resume it on dismiss.
		ImageView buttonMenu = findViewById(R.id.buttonMenu);
		buttonMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isPaused = true;
					new DialogMenu(Clase6Nivel1Entreno6.this);
				}
			});
		
		ImageView btnEditar = findViewById(R.id.buttonEditar);
		btnEditar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isPaused = true;
					startActivity(new Intent(getApplication(), UserSettingsActivity.class));
				}
			});
		
		sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Continue both starts the first countdown and resumes after a pause, since start() begins
		// from whatever timeRemaining holds.
		ImageView btnContinue = findViewById(R.id.continuar);
		btnContinue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					start();
				}
			});	
		
		// Speaks the pause prompt when voice is enabled, then sets isPaused; the timer actually
		// stops on its next tick, at most about 100 ms later, and timeRemaining keeps the last
		// ticked value.
		ImageView btnPause = findViewById(R.id.pausa);
		btnPause.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (sharedPref.getBoolean("voz", true)) {
						String sn_pause = getResources().getString(R.string.sn_pause);
						ttsManager.initQueue(sn_pause);
					}
					isPaused = true;
				}
			});
		
		// Passes the launching intent to onNewIntent; no override of it appears in this class.
		onNewIntent(getIntent());
		
	}

	/**
	 * Behaves like the close button: the countdown is cancelled and the C6ActN1 screen is opened
	 * instead of simply popping back.
	 */
	@Override
	public void onBackPressed() {
		isCanceled = true;
		finish();
		startActivity(new Intent(this, C6ActN1.class));
		return;
	}
	
	/**
	 * Clears both flags, cancels any earlier timer, then starts a new 100 ms-interval countdown
	 * from timeRemaining and queues the spoken start prompt. Example: paused at 6400 ms, a resume
	 * counts down from 6400.
	 */
	private void start() {
		isPaused = false;
		isCanceled = false;
		// 10 segundos Prep Entrenamiento, o lo que quede tras una pausa
		long timeRemaining = this.timeRemaining;
		if (countDownTimer != null) {
		    countDownTimer.cancel();
		}
		// The local copy shadows the field, so the field can be updated on each tick without
		// changing this timer's starting length.
		countDownTimer = new CountDownTimer(timeRemaining, 100) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Both flags are checked on every tick, so a pause or exit set from any handler
				// stops updates within one interval.
				if (!isPaused && !isCanceled) {
					textView.setText("" + millisUntilFinished / 1000);
					textView2.setText("");
					// Progress is in tenths of a second: 6400 ms gives text "6" (integer division)
					// and progress 64; the first tick of a fresh run gives at most 100.
					int progress = (int) (millisUntilFinished / 100);
					progressBar.setProgress(progress);
					// Saving the remaining time here is what lets a later start() resume from
					// where the pause happened.
					Clase6Nivel1Entreno6.this.timeRemaining = millisUntilFinished; }
					else {
					// The timer stops itself here, so a pause needs no direct reference to it.
					cancel();
				} }
			
				@Override
				public void onFinish() {
					// Guards against a finish that arrives after the user paused or left, which
					// would otherwise open M1.
					if (isPaused || isCanceled) {
					    return;
					}
					// Both cues default to on when the user has never changed the setting.
					if (sharedPref.getBoolean("pito", true)) {
						SoundPool.playWhistle(getApplicationContext());
					}
					if (sharedPref.getBoolean("voz", true)) {
						// Announces the first exercise, z01, because M1 is the screen that follows
						// the preparation countdown.
						String titu01 = getResources().getString(R.string.z01);
						ttsManager.initQueue(titu01);
					}
					progressBar.setProgress(0);
					Intent intent = new Intent(Clase6Nivel1Entreno6.this, M1.class);
					startActivity(intent);
					overridePendingTransition(0, 0);
					// Finishes this activity and those below it in the same task, so back from M1
					// does not return to the countdown.
					finishAffinity();
				}
		}.start();
		// Queued right after the timer starts, so the spoken start cue accompanies the first
		// ticks.
		if (sharedPref.getBoolean("voz", true)) {
			String sn_run = getResources().getString(R.string.start2);
			ttsManager.initQueue(sn_run);
		}
	}


	/**
	 * Assigned in initializeTheApplication; it is null until then, which is why that call must
	 * come before the first use of it in onCreate.
	 */
	private FrameLayout adContainerView;
	private AdView adView;

	// Banner ad unit ID.
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private static final String TAG = "MyActivity";

	/**
	 * Starts the Mobile Ads SDK with an empty completion listener, so ad loading does not wait for
	 * initialization, registers test device ids through the request configuration, and looks up
	 * the ad container.
	 */
	private void initializeTheApplication() {
		// Log the Mobile Ads SDK version.
		Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

		MobileAds.initialize(
				this,
				new OnInitializationCompleteListener() {
					@Override
					public void onInitializationComplete(InitializationStatus initializationStatus) {}
				});
		MobileAds.setRequestConfiguration(
				new RequestConfiguration.Builder()
						.setTestDeviceIds(Arrays.asList("ABCDEF012345"))
						.build());

		// Since we're loading the banner based on the adContainerView size, we need to wait until this
		// view is laid out before we can get the width.
		adContainerView = findViewById(R.id.ad_view_container);

	}

	 /**
	  * Pauses the banner before the activity pauses; adView is null if loadBanner has not run yet.
	  */
	 @Override public void onPause() {
		 if (adView != null){ adView.pause(); }
		 super.onPause();
		 
	 }

	 @Override public void onResume() {
		 super.onResume();
		 if (adView != null){ adView.resume(); }
		 
	 }

	 /**
	  * Also marks the countdown cancelled, so a timer still ticking after destruction ends without
	  * starting M1.
	  */
	 @Override public void onDestroy() {
		 if (adView != null){ adView.destroy(); }
		 isCanceled = true;
		 super.onDestroy();
	 }

	 /**
	  * Builds a fresh AdView for each call and replaces whatever is in the container, so calling
	  * it twice leaves only the latest banner attached.
	  */
	 private void loadBanner() {
		 adView = new AdView(this);
		 adView.setAdUnitId(AD_UNIT_ID);

		 // Replace ad container with new ad view.
		 adContainerView.removeAllViews();
		 adContainerView.addView(adView);

        
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		 
	 }

	 /**
	  * Converts the container width from pixels to dp for an anchored adaptive banner. Example:
	  * 1080 px at density 3.0 gives 360 dp.
	  */
	 private AdSize getAdSize() {
		 Display display = getWindowManager().getDefaultDisplay();
		 DisplayMetrics outMetrics = new DisplayMetrics();
		 display.getMetrics(outMetrics);

		 float density = outMetrics.density;
		 float adWidthPixels = adContainerView.getWidth();
		 // A width of 0 means the container has not been measured yet; the full screen width is
		 // used instead.
		 if (adWidthPixels == 0){
			 adWidthPixels = outMetrics.widthPixels;
		 }

		 int adWidth = (int) (adWidthPixels / density);
		 return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
		 
	 }
/**
 * Inner (non-static) class so it can read the outer activity's subscription flags and start
 * activities from it; all of its work happens in the constructor, which builds and shows the
 * dialog.
 */
public class DialogMenu {
	DialogMenu(Context context) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		// A transparent window background lets the dialog_menu layout supply its own shape.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_menu);
		
		ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

		Button buttonPro = dialog.findViewById(R.id.buttonPro);
		Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
		
		buttonCerrar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		// The Pro button is hidden only for the monthly flag; the biyearly and yearly branches
		// change nothing, so the button stays visible for those.
		if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
			buttonPro.setVisibility(View.GONE);
		} else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
		} else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
		}
		// Opens the subscription screen while leaving the dialog open.
		buttonPro.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getApplicationContext(), SubsActivity.class));
				}
			});
		// Opens the store developer page through an ACTION_VIEW intent, which requires some
		// installed app that can handle that link.
		buttonOtherApps.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
					startActivity(intent);
				}
			});
		
		dialog.show();
	}
}

}
