/*
 * Shows the fifteen-exercise TRX session screen with a 10-second lead-in countdown that opens the
 * workout activity when it runs out. onCreate fills each row's label, GIF and seconds text, and
 * wires every tap target. It also sets up text-to-speech, the adaptive banner and the toolbar
 * buttons. The countdown state is held in timeRemaining plus the isPaused and isCanceled flags:
 * start() clears the flags and builds a new timer from timeRemaining. Every tick checks the flags,
 * and any handler that sets them stops the timer without losing the remaining time. Two preference
 * stores are used: the default preferences hold the voz and pito sound toggles, and PREF_FILE
 * holds subscription flags.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel1Entreno12 extends AppCompatActivity {
	/**
	 * Created and initialized at the end of onCreate's view setup; every spoken cue goes through
	 * initQueue and is gated on the voz preference, which defaults to true.
	 */
	private TTSManager ttsManager = null;
	/**
	 * Both flags are read inside onTick. Setting either one stops the running countdown at its
	 * next tick, so up to 100 ms later. timeRemaining is left as it was, so the next start()
	 * resumes from there.
	 */
	private boolean isPaused = false;
	private boolean isCanceled = false;
	/**
	 * Replaced on every start(); the previous instance is canceled first so two timers never tick
	 * into the same fields.
	 */
	private CountDownTimer countDownTimer;
	private ProgressBar progressBar;
	/**
	 * Milliseconds left in the lead-in countdown, starting at 10000 (10 s). Each live tick
	 * overwrites it, so after a pause it holds the last shown value and the next start() continues
	 * from there instead of restarting at 10 s.
	 */
	private long timeRemaining = 10000;
	private TextView textView;
	private TextView textView2;
	/**
	 * Default preferences holding the voz (speech) and pito (whistle) toggles, both read with a
	 * default of true; this is a different store from PREF_FILE.
	 */
	private SharedPreferences sharedPref;
	// Log tag.
	private static final String TAG = "MyActivity";
	
	// Banner ad unit ID.
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	
	/**
	 * Stays null until loadBanner runs from the runnable posted in onCreate, which is why the
	 * lifecycle methods check it before forwarding calls.
	 */
	private AdView adView;
	private FrameLayout adContainerView;
	
	/**
	 * Mode 0 is Context.MODE_PRIVATE; opened from the application context so the store is shared
	 * with any other screen using the same file name.
	 */
	private SharedPreferences getPreferenceObject() {
		return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
	}
	
	private SharedPreferences.Editor getPreferenceEditObject() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
		return pref.edit();
	}
	
	/**
	 * Name of the private store that holds subscription flags, keyed by the ids exposed on
	 * SubsActivity.
	 */
	public static final String PREF_FILE = "MyPrfTRX";
	/**
	 * Returns false for a key that was never written, so a user with no stored subscription is
	 * treated as not subscribed.
	 */
	public boolean getSubscribeItemValueFromPref(String key) {
		return getPreferenceObject().getBoolean(key, false);
	}
	
	/**
	 * commit() writes synchronously on the calling thread, so the value is on disk by the time
	 * this returns.
	 */
	public void saveSubscribeItemValueToPref(String key, boolean value) {
		getPreferenceEditObject().putBoolean(key, value).commit();
	}
	/**
	 * Builds the whole screen in one pass, then registers listeners; nothing starts the countdown
	 * here, so it only begins when the play button calls start().
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait lock keeps rotation from recreating the activity, which would reset the
		// countdown fields to their initial values.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_clase);
		
		// Add the icon to ImageView
		ImageView imageView = findViewById(R.id.image);
		// Header image for this session.
		imageView.setImageResource(R.drawable.clases_b_06);
		
		TextView textTitulo = findViewById(R.id.titulo);
		textTitulo.setText(R.string.dia22);
		
		TextView textDesc = findViewById(R.id.desc);
		textDesc.setText(R.string.Desc_clases_b_01);
		
		TextView textInfEjer1 = (TextView) findViewById(R.id.text01);
		// Row n's label, GIF, seconds text and detail extras all use the same exercise, in the
		// order trx_11, trx_15, trx_02, trx_01, then trx_03 to trx_10, then trx_12 to trx_14.
		textInfEjer1.setText(R.string.trx_11);
		
		TextView textInfEjer2 = (TextView) findViewById(R.id.text02);
		textInfEjer2.setText(R.string.trx_15);
		
		TextView textInfEjer3 = (TextView) findViewById(R.id.text03);
		textInfEjer3.setText(R.string.trx_02);
		
		TextView textInfEjer4 = (TextView) findViewById(R.id.text04);
		textInfEjer4.setText(R.string.trx_01);
		
		TextView textInfEjer5 = (TextView) findViewById(R.id.text05);
		textInfEjer5.setText(R.string.trx_03);
		
		TextView textInfEjer6 = (TextView) findViewById(R.id.text06);
		textInfEjer6.setText(R.string.trx_04);
		
		TextView textInfEjer7 = (TextView) findViewById(R.id.text07);
		textInfEjer7.setText(R.string.trx_05);
		
		TextView textInfEjer8 = (TextView) findViewById(R.id.text08);
		textInfEjer8.setText(R.string.trx_06);
		
		TextView textInfEjer9 = (TextView) findViewById(R.id.text09);
		textInfEjer9.setText(R.string.trx_07);
		
		TextView textInfEjer10 = (TextView) findViewById(R.id.text10);
		textInfEjer10.setText(R.string.trx_08);
		
		TextView textInfEjer11 = (TextView) findViewById(R.id.text11);
		textInfEjer11.setText(R.string.trx_09);
		
		TextView textInfEjer12 = (TextView) findViewById(R.id.text12);
		textInfEjer12.setText(R.string.trx_10);
		
		TextView textInfEjer13 = (TextView) findViewById(R.id.text13);
		textInfEjer13.setText(R.string.trx_12);
		
		TextView textInfEjer14 = (TextView) findViewById(R.id.text14);
		textInfEjer14.setText(R.string.trx_13);
		
		TextView textInfEjer15 = (TextView) findViewById(R.id.text15);
		textInfEjer15.setText(R.string.trx_14);
		
		
		
		// Load the exercise GIFs
		GifImageView gifImageView1 = (GifImageView) findViewById(R.id.gif01);
		// Glide.with(activity) ties each load to this activity's lifecycle, so the requests are
		// dropped when the screen is destroyed.
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_11).into(gifImageView1);
		
		GifImageView gifImageView2 = (GifImageView) findViewById(R.id.gif02);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_15).into(gifImageView2);
		
		GifImageView gifImageView3 = (GifImageView) findViewById(R.id.gif03);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_02).into(gifImageView3);
		
		GifImageView gifImageView4 = (GifImageView) findViewById(R.id.gif04);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_01).into(gifImageView4);

		GifImageView gifImageView5 = (GifImageView) findViewById(R.id.gif05);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_03).into(gifImageView5);
		
		GifImageView gifImageView6 = (GifImageView) findViewById(R.id.gif06);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_04).into(gifImageView6);
		
		GifImageView gifImageView7 = (GifImageView) findViewById(R.id.gif07);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_05).into(gifImageView7);
		
		GifImageView gifImageView8 = (GifImageView) findViewById(R.id.gif08);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_06).into(gifImageView8);
		
		GifImageView gifImageView9 = (GifImageView) findViewById(R.id.gif09);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_07).into(gifImageView9);
		
		GifImageView gifImageView10 = (GifImageView) findViewById(R.id.gif10);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_08).into(gifImageView10);
		
		GifImageView gifImageView11 = (GifImageView) findViewById(R.id.gif11);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_09).into(gifImageView11);
		
		GifImageView gifImageView12 = (GifImageView) findViewById(R.id.gif12);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_10).into(gifImageView12);
		
		GifImageView gifImageView13 = (GifImageView) findViewById(R.id.gif13);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_12).into(gifImageView13);
		
		GifImageView gifImageView14 = (GifImageView) findViewById(R.id.gif14);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_13).into(gifImageView14);
		
		GifImageView gifImageView15 = (GifImageView) findViewById(R.id.gif15);
		Glide.with(Clase6Nivel1Entreno12.this).load(Gifs.trx_14).into(gifImageView15);
		
		
		// Exercise durations in seconds
		TextView textD1 = (TextView) findViewById(R.id.secs01);
		// Each of the fifteen rows shows 35 as display text only; the countdown on this screen
		// runs from timeRemaining, not from these values.
		textD1.setText(String.valueOf(35));
		
		TextView textD2 = (TextView) findViewById(R.id.secs02);
		textD2.setText(String.valueOf(35));
		
		TextView textD3 = (TextView) findViewById(R.id.secs03);
		textD3.setText(String.valueOf(35));
		
		TextView textD4 = (TextView) findViewById(R.id.secs04);
		textD4.setText(String.valueOf(35));
		
		TextView textD5 = (TextView) findViewById(R.id.secs05);
		textD5.setText(String.valueOf(35));
		
		TextView textD6 = (TextView) findViewById(R.id.secs06);
		textD6.setText(String.valueOf(35));
		
		TextView textD7 = (TextView) findViewById(R.id.secs07);
		textD7.setText(String.valueOf(35));
		
		TextView textD8 = (TextView) findViewById(R.id.secs08);
		textD8.setText(String.valueOf(35));
		
		TextView textD9 = (TextView) findViewById(R.id.secs09);
		textD9.setText(String.valueOf(35));
		
		TextView textD10 = (TextView) findViewById(R.id.secs10);
		textD10.setText(String.valueOf(35));
		
		TextView textD11 = (TextView) findViewById(R.id.secs11);
		textD11.setText(String.valueOf(35));
		
		TextView textD12 = (TextView) findViewById(R.id.secs12);
		textD12.setText(String.valueOf(35));
		
		TextView textD13 = (TextView) findViewById(R.id.secs13);
		textD13.setText(String.valueOf(35));
		
		TextView textD14 = (TextView) findViewById(R.id.secs14);
		textD14.setText(String.valueOf(35));
		
		TextView textD15 = (TextView) findViewById(R.id.secs15);
		textD15.setText(String.valueOf(35));

		// Whole-row layouts used as tap targets for opening each exercise's detail screen.
		LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
		LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
		LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
		LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
		LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
		LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
		LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
		LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
		LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
		LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
		LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
		LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
		LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
		LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
		LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);
		
		// Title, description and GIF passed to the detail screen of each exercise
		String titu01, des01, g01;
		// Title and description are read from the same string resource, and the gif value is the
		// same Gifs field loaded into row 1's image, so the detail screen matches the row.
		titu01 = getString(R.string.trx_11);
		des01 = getString(R.string.trx_11);
		g01 = Gifs.trx_11;
		
		String titu02, des02, g02;
		titu02 = getString(R.string.trx_15);
		des02 = getString(R.string.trx_15);
		g02 = Gifs.trx_15;
		
		
		String titu03, des03, g03;
		titu03 = getString(R.string.trx_02);
		des03 = getString(R.string.trx_02);
		g03 = Gifs.trx_02;
		
		String titu04, des04, g04;
		titu04 = getString(R.string.trx_01);
		des04 = getString(R.string.trx_01);
		g04 = Gifs.trx_01;
		
		String titu05, des05, g05;
		titu05 = getString(R.string.trx_03);
		des05 = getString(R.string.trx_03);
		g05 = Gifs.trx_03;
		
		String titu06, des06, g06;
		titu06 = getString(R.string.trx_04);
		des06 = getString(R.string.trx_04);
		g06 = Gifs.trx_04;
		
		String titu07, des07, g07;
		titu07 = getString(R.string.trx_05);
		des07 = getString(R.string.trx_05);
		g07 = Gifs.trx_05;
		
		String titu08, des08, g08;
		titu08 = getString(R.string.trx_06);
		des08 = getString(R.string.trx_06);
		g08 = Gifs.trx_06;
		
		String titu09, des09, g09;
		titu09 = getString(R.string.trx_07);
		des09 = getString(R.string.trx_07);
		g09 = Gifs.trx_07;
		
		String titu10, des10, g10;
		titu10 = getString(R.string.trx_08);
		des10 = getString(R.string.trx_08);
		g10 = Gifs.trx_08;
		
		String titu11, des11, g11;
		titu11 = getString(R.string.trx_09);
		des11 = getString(R.string.trx_09);
		g11 = Gifs.trx_09;
		
		String titu12, des12, g12;
		titu12 = getString(R.string.trx_10);
		des12 = getString(R.string.trx_10);
		g12 = Gifs.trx_10;
		
		String titu13, des13, g13;
		titu13 = getString(R.string.trx_12);
		des13 = getString(R.string.trx_12);
		g13 = Gifs.trx_12;
		
		String titu14, des14, g14;
		titu14 = getString(R.string.trx_13);
		des14 = getString(R.string.trx_13);
		g14 = Gifs.trx_13;
		
		String titu15, des15, g15;
		titu15 = getString(R.string.trx_14);
		des15 = getString(R.string.trx_14);
		g15 = Gifs.trx_14;
		
		
		// Set onClickListeners on each layout
		layoutEjer01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Setting both flags makes the running countdown cancel itself on its next tick
				// before the detail screen opens. timeRemaining is kept, so pressing play after
				// returning resumes from the shown second, because start() clears both flags.
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu01);
				pantalla.putExtra("desc", des01);
				pantalla.putExtra("gif", g01);
				// A fixed per-row identifier string handed to DetailActCls unchanged under the
				// video key.
				pantalla.putExtra("video", "Fk57kheTfgQ");
				startActivity(pantalla);
			}
		});
		
		layoutEjer02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flow as row 1 with row 2's values; rows 3 to 15 below repeat it with their
				// own title, description, gif and video extras.
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu02);
				pantalla.putExtra("desc", des02);
				pantalla.putExtra("gif", g02);
				pantalla.putExtra("video", "1vX7DHlMyOo");
				startActivity(pantalla);
			}
		});
		
		layoutEjer03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu03);
				pantalla.putExtra("desc", des03);
				pantalla.putExtra("gif", g03);
				pantalla.putExtra("video", "S8EtXsz4uhk");
				startActivity(pantalla);
			}
		});
		
		layoutEjer04.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu04);
				pantalla.putExtra("desc", des04);
				pantalla.putExtra("gif", g04);
				pantalla.putExtra("video", "zo6UENcKIsg");
				startActivity(pantalla);
			}
		});
		
		layoutEjer05.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu05);
				pantalla.putExtra("desc", des05);
				pantalla.putExtra("gif", g05);
				pantalla.putExtra("video", "71elshiqis0");
				startActivity(pantalla);
			}
		});
		
		layoutEjer06.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu06);
				pantalla.putExtra("desc", des06);
				pantalla.putExtra("gif", g06);
				pantalla.putExtra("video", "YydaGr2-88o");
				startActivity(pantalla);
			}
		});
		
		layoutEjer07.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu07);
				pantalla.putExtra("desc", des07);
				pantalla.putExtra("gif", g07);
				pantalla.putExtra("video", "Le_HtGd7_SU");
				startActivity(pantalla);
			}
		});
		
		layoutEjer08.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu08);
				pantalla.putExtra("desc", des08);
				pantalla.putExtra("gif", g08);
				pantalla.putExtra("video", "k7OD8v9VTC8");
				startActivity(pantalla);
			}
		});

		layoutEjer09.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu09);
				pantalla.putExtra("desc", des09);
				pantalla.putExtra("gif", g09);
				pantalla.putExtra("video", "s-ImSgX1Fl4");
				startActivity(pantalla);
			}
		});
		
		layoutEjer10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu10);
				pantalla.putExtra("desc", des10);
				pantalla.putExtra("gif", g10);
				pantalla.putExtra("video", "puC1GZkIyxA");
				startActivity(pantalla);
			}
		});
		
		layoutEjer11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu11);
				pantalla.putExtra("desc", des11);
				pantalla.putExtra("gif", g11);
				pantalla.putExtra("video", "YzOvnvRDBLQ");
				startActivity(pantalla);
			}
		});

		layoutEjer12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu12);
				pantalla.putExtra("desc", des12);
				pantalla.putExtra("gif", g12);
				pantalla.putExtra("video", "X4llxIUyG6s");
				startActivity(pantalla);
			}
		});
		
		layoutEjer13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu13);
				pantalla.putExtra("desc", des13);
				pantalla.putExtra("gif", g13);
				pantalla.putExtra("video", "0ClPx1LCoBg");
				startActivity(pantalla);
			}
		});
		
		layoutEjer14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu14);
				pantalla.putExtra("desc", des14);
				pantalla.putExtra("gif", g14);
				pantalla.putExtra("video", "q9oUsnOHtME");
				startActivity(pantalla);
			}
		});
		
		layoutEjer15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Last row; like the others it stops the countdown before leaving so the timer
				// cannot reach onFinish and jump to the workout while the detail screen is open.
				isPaused = true;
				isCanceled = true;
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, DetailActCls.class);
				pantalla.putExtra("titulo", titu15);
				pantalla.putExtra("desc", des15);
				pantalla.putExtra("gif", g15);
				pantalla.putExtra("video", "fb1c0VB7pAc");
				startActivity(pantalla);
			}
		});
		
		// Log the Mobile Ads SDK version.
		Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			// The completion callback is empty, and the banner load is scheduled separately
			// through the posted runnable, without waiting for initialization.
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});
		// This configuration applies to every ad request made afterwards by the Mobile Ads SDK in
		// this process, including the one from loadBanner.
		RequestConfiguration requestConfiguration =
				new RequestConfiguration.Builder()
						.setTestDeviceIds(Arrays.asList("ABCDEF012345"))
						.build();
		MobileAds.setRequestConfiguration(requestConfiguration);
		
		// Hide the ad container for monthly subscribers.
		adContainerView = findViewById(R.id.ad_view_container);
		// Only the monthly flag decides the banner's visibility here; the flag comes from
		// PREF_FILE and is false when it was never saved.
		boolean isPurchased = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
		if(isPurchased) {
			adContainerView.setVisibility(View.GONE);
		} else {
			adContainerView.setVisibility(View.VISIBLE);
		}
		// Since we're loading the banner based on the adContainerView size,
		// we need to wait until this view is laid out before we load it.
		
		adContainerView.post(
				new Runnable() {
					@Override
					public void run() {
						// Runs after the container's first layout pass, so getAdSize can read a
						// real container width instead of 0.
						loadBanner();
					}
				});

		progressBar = findViewById(R.id.progressBar);
		// Rotating by 180 degrees flips the bar so it shrinks from the opposite side as the
		// progress value falls from 100 toward 0.
		progressBar.setRotation(180);
		textView = findViewById(R.id.timer); // countdown seconds
		textView2 = findViewById(R.id.timer2); // start text
		textView2.setText(R.string.start);
		
		ttsManager = new TTSManager();
		// Initialized before any listener can fire, since the pause and play handlers and the
		// timer callbacks all queue speech through it.
		ttsManager.init(this);

		ImageView Close = findViewById(R.id.buttonClose);
		Close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Stops the countdown so a pending onFinish returns early instead of opening the
				// workout, then replaces this screen with the level list.
				isCanceled = true;
				finish();
				startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_1.class));
			}
		});
		
		ImageView Share = findViewById(R.id.buttonShare);
		Share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Pauses only; the countdown stays stopped after the share sheet closes until play
				// is pressed again.
				isPaused = true;
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Share with"));
			}
		});
		
		ImageView Menu = findViewById(R.id.buttonMenu);
		Menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isPaused = true;
				// The constructor builds and shows the dialog itself, so no reference needs to be
				// kept.
				DialogMenu dialogMenu = new DialogMenu(Clase6Nivel1Entreno12.this);
				
			}
		});
		
		ImageView Edit = findViewById(R.id.buttonEditar);
		Edit.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				// Pauses before opening settings; changes to voz or pito are picked up on the next
				// read, because sharedPref is queried on each use rather than cached.
				isPaused = true;
				startActivity(new Intent(getApplication(), UserSettingsActivity.class));
			}
		});

		// Assigned before the listeners can run, which matters because the pause handler and the
		// timer callbacks read from it.
		sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		
		ImageView play = findViewById(R.id.continuar);
		play.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Starts or resumes the countdown from timeRemaining; a second tap cancels the
				// current timer and starts a new one from the last saved value.
				start();
			}
		});
		
		ImageView stop = findViewById(R.id.pausa);
		stop.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The spoken cue is queued before the flag is set; the timer then stops at its
				// next tick and keeps timeRemaining for resuming.
				if (sharedPref.getBoolean("voz", true)) {
					String pause = getResources().getString(R.string.sn_pause);
					ttsManager.initQueue(pause);
				}
				isPaused = true;
			}
		});
		// Passes the launch intent through onNewIntent once at the end of setup.
		onNewIntent(getIntent());
	}

	/**
	 * Clears both stop flags, replaces any existing timer with one running for timeRemaining at a
	 * 100 ms step, starts it, and then queues the spoken start cue. Called only from the play
	 * button, so the first start runs the full 10000 ms.
	 */
	private void start() {
		isPaused = false;
		isCanceled = false;
		// Without this, a previous timer could keep ticking alongside the new one and both would
		// write timeRemaining and the views.
		if (countDownTimer != null) {
		    countDownTimer.cancel();
		}
		countDownTimer = new CountDownTimer(timeRemaining, 100) {
			@SuppressLint("SetTextI18n")
			@Override
			public void onTick(long millisUntilFinished) {
				if (!isPaused && !isCanceled) {
					// Integer division drops the fraction: 9950 ms shows 9, and 999 ms shows 0, so
					// the last second is displayed as 0.
					textView.setText(String.valueOf(millisUntilFinished / 1000));
					textView2.setText("");
					
					// One progress unit per 100 ms: 10000 ms gives 100 and 3450 ms gives 34,
					// matching the tick interval.
					int progress = (int) (millisUntilFinished / 100);
					progressBar.setProgress(progress);
					
					// Saved only on live ticks, so the value kept after a pause is the last one
					// actually shown.
					timeRemaining = millisUntilFinished;
				} else {
					// A tick that finds either flag set cancels this timer, leaving the views and
					// timeRemaining as they were on the previous tick.
					cancel();
				}
			}
			
			@Override
			public void onFinish() {
				// Keeps a stopped or destroyed screen from playing the whistle and navigating if
				// the timer still reaches its end.
				if (isPaused || isCanceled) {
				    return;
				}
				
				// The whistle plays only when pito is true, which is the default when the key is
				// absent.
				if (sharedPref.getBoolean("pito", true)) {
					SoundPool.playWhistle(getApplicationContext());
				}
				
				if (sharedPref.getBoolean("voz", true)) {
					// Announces the first exercise, the same trx_11 string shown on row 1, before
					// the workout screen opens.
					String ejercicio = getResources().getString(R.string.trx_11);
					ttsManager.initQueue(ejercicio);
				}
				// Clears the bar before leaving.
				progressBar.setProgress(0);
				Intent pantalla = new Intent(Clase6Nivel1Entreno12.this, MainActivity1.class);
				startActivity(pantalla);
				
				// Passing 0 for both animations makes the switch to the workout screen immediate.
				overridePendingTransition(0, 0);
				// Finishes this activity and the activities below it in the task that share its
				// affinity, so back from the workout does not return here.
				finishAffinity();
			}
		};
		
		countDownTimer.start();
		
		// Queued after the timer starts, so the spoken start cue does not delay the countdown.
		if (sharedPref.getBoolean("voz", true)) {
			String inicio = getResources().getString(R.string.start2);
			ttsManager.initQueue(inicio);
		}
	}
	@Override
	public void onBackPressed() {
		// Same as the close button: the flag stops any running countdown and blocks onFinish, then
		// the level list replaces this screen.
		isCanceled = true;
		finish();
		startActivity(new Intent(this, Clase6ActivityNivel_1.class));
	}

	/** Called when leaving the activity. */
	@Override
	public void onPause() {
		// The null check covers the time before the posted loadBanner has run.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	/** Called when returning to the activity. */
	@Override
	public void onResume() {
		// super.onResume() runs before the ad resumes, the reverse of onPause's order.
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	
	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Destroying the banner releases its resources. The flag stops a timer that is still
		// ticking at its next tick and makes onFinish return early, so no navigation happens after
		// destruction.
		if (adView != null) {
			adView.destroy();
		}
		isCanceled = true;
		super.onDestroy();
	}
	
	/** Creates the banner ad view and loads an ad into it. */
	private void loadBanner() {
		// Create a new ad view.
		adView = new AdView(this);
		// Builds a fresh AdView each call; the ad unit id must be set before loadAd.
		adView.setAdUnitId(AD_UNIT_ID);
		// Clears any previous banner so repeated calls do not stack views in the container.
		adContainerView.removeAllViews();
		adContainerView.addView(adView);
		
		// Optimize ad size for different configurations
		AdSize adSize = getAdSize();
		// The size must be set before loading; it is computed from the container width at this
		// moment.
		adView.setAdSize(adSize);
		
		// Create an ad request.
		AdRequest adRequest =
				new AdRequest.Builder()
						.build();
		
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
	}
	
	/** Determine the banner size for the given screen width. */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		// Fills outMetrics with the display's size and density, which are used for both the
		// fallback width and the pixel-to-dp conversion.
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		
		float density = outMetrics.density;
		
		// Width in pixels after layout; this is 0 if the container has not been measured yet.
		float adWidthPixels = adContainerView.getWidth();
		
		// If the ad hasn't been laid out, default to the full screen width
		if (adWidthPixels == 0) {
			// Falls back to the full screen width when the container has no width yet.
			adWidthPixels = outMetrics.widthPixels;
		}
		
		// Converts pixels to dp, truncating: 1080 px at density 2.625 gives 411 dp.
		int adWidth = (int) (adWidthPixels / density);
		
		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	/**
	 * Inner (non-static) class so its listeners can call the activity's startActivity and
	 * preference helpers directly; all the work happens in the constructor.
	 */
	public class DialogMenu {
		DialogMenu(Context context){
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Lets the back key dismiss the dialog as well as the close button.
			dialog.setCancelable(true);
			// Only the layout's own background is drawn.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// The layout must be set before the findViewById calls below, which look up views
			// inside this content.
			dialog.setContentView(R.layout.dialog_menu);
			
			ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
			Button buttonPro = dialog.findViewById(R.id.buttonPro);
			Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
			
			buttonCerrar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});

			// Hides the Pro button for monthly subscribers, using the same PREF_FILE flag that
			// hides the banner.
			boolean isPurchased = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
			if(isPurchased) {
				buttonPro.setVisibility(View.GONE);
			}else{
				if(!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
					getSubscribeItemValueFromPref(SubsActivity.yearlyId);
				}
			}
			// Opens the subscription screen without dismissing the dialog, so the dialog is still
			// showing on return.
			buttonPro.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					startActivity(new Intent(getApplicationContext(), SubsActivity.class));
				}
			});

			
			buttonOtherApps.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// ACTION_VIEW with a web URI is handled by whichever app the system resolves,
					// such as a store app or a browser.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
					startActivity(intent);
				}
			});
			
			// The dialog is shown as the last step of the constructor, after all listeners are
			// attached.
			dialog.show();
		}
	}
}
