/*
 * Shows a fixed session screen of fifteen exercises. Each row has a title, a Glide-loaded GIF and
 * a static "40" label, and tapping a row opens DetailActCls. The continue button starts a
 * countdown that drives a progress bar and a seconds label, with spoken cues gated by the "voz"
 * preference and a whistle gated by "pito". When the countdown ends, the activity starts M1 and
 * clears its task stack. The flags isPaused and isCanceled are shared between the click handlers
 * and the timer callbacks, and timeRemaining carries the last ticked time so a restart resumes
 * from there; a banner container is hidden when the monthly subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Cl23Act extends AppCompatActivity {

  /**
   * Names the private preferences file that holds subscription flags; the "voz" and "pito"
   * switches come from the default shared preferences instead.
   */
  public static final String PREF_FILE = "MyPrfTRX";
  private FrameLayout adContainerView;
  /**
   * Stays null until loadBanner runs from the posted layout callback, so every lifecycle method
   * checks it before use.
   */
  private AdView adView;
  private ProgressBar progressBar;
  private TextView textView;
  private TextView textView2;
  private TTSManager ttsManager = null;
  /**
   * Set by the pause, share, menu, settings and row handlers; the next onTick sees it and cancels
   * the timer, leaving timeRemaining at the last ticked value.
   */
  private boolean isPaused = false;
  /**
   * Like isPaused it stops the countdown on the next tick, and it also makes onFinish return early
   * so M1 is not launched after closing or destroying the screen.
   */
  private boolean isCanceled = false;
  private CountDownTimer timer = null;
  /**
   * Starts at 10 seconds and is overwritten on every live tick, so start() resumes from the last
   * reported time rather than restarting the full interval.
   */
  private long timeRemaining = 10000;
  private SharedPreferences sharedPref;
  private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
  private static final String TAG = "MyActivity";

  private SharedPreferences getPreferenceObject() {
    // Mode 0 is MODE_PRIVATE, so only this app reads the flags.
    return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
  }

  private SharedPreferences.Editor getPreferenceEditObject() {
    SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    return pref.edit();
  }

  public boolean getSubscribeItemValueFromPref(String ItemName) {
    SharedPreferences pref = getPreferenceObject();
    // A flag that was never saved reads as false, which keeps the banner container visible and the
    // Pro button shown.
    return pref.getBoolean(ItemName, false);
  }

  public void saveSubscribeItemValueToPref(String ItemName, boolean IsPurchase) {
    SharedPreferences.Editor editor = getPreferenceEditObject();
    // commit writes synchronously and its boolean result is ignored here.
    editor.putBoolean(ItemName, IsPurchase).commit();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Locks the screen to portrait, so the layout and the banner width measured later only see one
    // orientation.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.activity_clase);

    ImageView image = findViewById(R.id.image);
    image.setImageResource(R.drawable.clases_23);
    TextView titulo = findViewById(R.id.titulo);
    titulo.setText(R.string.clases23);
    TextView desc = findViewById(R.id.desc);
    desc.setText(R.string.Desc_clases23);

    // Fills the fifteen row titles; the order of string keys here must match the GIF,
    // detail-string and video order further down, or a row would open another exercise's detail.
    TextView text01 = findViewById(R.id.text01);
    text01.setText(R.string.z15);
    TextView text02 = findViewById(R.id.text02);
    text02.setText(R.string.z33);
    TextView text03 = findViewById(R.id.text03);
    text03.setText(R.string.z38);
    TextView text04 = findViewById(R.id.text04);
    text04.setText(R.string.z39);
    TextView text05 = findViewById(R.id.text05);
    text05.setText(R.string.z43);
    TextView text06 = findViewById(R.id.text06);
    text06.setText(R.string.z49);
    TextView text07 = findViewById(R.id.text07);
    text07.setText(R.string.z52);
    TextView text08 = findViewById(R.id.text08);
    text08.setText(R.string.z86);
    TextView text09 = findViewById(R.id.text09);
    text09.setText(R.string.z88);
    TextView text10 = findViewById(R.id.text10);
    text10.setText(R.string.z64);
    TextView text11 = findViewById(R.id.text11);
    text11.setText(R.string.z32);
    TextView text12 = findViewById(R.id.text12);
    text12.setText(R.string.z17);
    TextView text13 = findViewById(R.id.text13);
    text13.setText(R.string.z23);
    TextView text14 = findViewById(R.id.text14);
    text14.setText(R.string.z20);
    TextView text15 = findViewById(R.id.text15);
    text15.setText(R.string.z45);

    // Each GIF key from Gifs is handed to Glide, which loads it asynchronously into the row's view
    // tied to this activity's lifecycle.
    GifImageView gif01 = findViewById(R.id.gif01);
    Glide.with(this).load(Gifs.z15).into(gif01);
    GifImageView gif02 = findViewById(R.id.gif02);
    Glide.with(this).load(Gifs.z33).into(gif02);
    GifImageView gif03 = findViewById(R.id.gif03);
    Glide.with(this).load(Gifs.z38).into(gif03);
    GifImageView gif04 = findViewById(R.id.gif04);
    Glide.with(this).load(Gifs.z39).into(gif04);
    GifImageView gif05 = findViewById(R.id.gif05);
    Glide.with(this).load(Gifs.z43).into(gif05);
    GifImageView gif06 = findViewById(R.id.gif06);
    Glide.with(this).load(Gifs.z49).into(gif06);
    GifImageView gif07 = findViewById(R.id.gif07);
    Glide.with(this).load(Gifs.z52).into(gif07);
    GifImageView gif08 = findViewById(R.id.gif08);
    Glide.with(this).load(Gifs.z86).into(gif08);
    GifImageView gif09 = findViewById(R.id.gif09);
    Glide.with(this).load(Gifs.z88).into(gif09);
    GifImageView gif10 = findViewById(R.id.gif10);
    Glide.with(this).load(Gifs.z64).into(gif10);
    GifImageView gif11 = findViewById(R.id.gif11);
    Glide.with(this).load(Gifs.z32).into(gif11);
    GifImageView gif12 = findViewById(R.id.gif12);
    Glide.with(this).load(Gifs.z17).into(gif12);
    GifImageView gif13 = findViewById(R.id.gif13);
    Glide.with(this).load(Gifs.z23).into(gif13);
    GifImageView gif14 = findViewById(R.id.gif14);
    Glide.with(this).load(Gifs.z20).into(gif14);
    GifImageView gif15 = findViewById(R.id.gif15);
    Glide.with(this).load(Gifs.z45).into(gif15);


    // These per-row labels are fixed text and are not read by the countdown, which uses
    // timeRemaining instead.
    TextView secs01 = findViewById(R.id.secs01);
    secs01.setText("40");
    TextView secs02 = findViewById(R.id.secs02);
    secs02.setText("40");
    TextView secs03 = findViewById(R.id.secs03);
    secs03.setText("40");
    TextView secs04 = findViewById(R.id.secs04);
    secs04.setText("40");
    TextView secs05 = findViewById(R.id.secs05);
    secs05.setText("40");
    TextView secs06 = findViewById(R.id.secs06);
    secs06.setText("40");
    TextView secs07 = findViewById(R.id.secs07);
    secs07.setText("40");
    TextView secs08 = findViewById(R.id.secs08);
    secs08.setText("40");
    TextView secs09 = findViewById(R.id.secs09);
    secs09.setText("40");
    TextView secs10 = findViewById(R.id.secs10);
    secs10.setText("40");
    TextView secs11 = findViewById(R.id.secs11);
    secs11.setText("40");
    TextView secs12 = findViewById(R.id.secs12);
    secs12.setText("40");
    TextView secs13 = findViewById(R.id.secs13);
    secs13.setText("40");
    TextView secs14 = findViewById(R.id.secs14);
    secs14.setText("40");
    TextView secs15 = findViewById(R.id.secs15);
    secs15.setText("40");

    // Declared final because the anonymous click listeners below capture them.
    final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
    final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
    final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
    final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
    final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
    final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
    final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
    final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
    final LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
    final LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
    final LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
    final LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
    final LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
    final LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
    final LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

    // For each row, the title, description and GIF key are read once here as final locals so the
    // listeners can put them into the detail intent; the keys follow the row order above.
    final String titu01 = getString(R.string.z15);
    final String des01 = getString(R.string.Desc_z15);
    final String g01 = Gifs.z15;
    final String titu02 = getString(R.string.z33);
    final String des02 = getString(R.string.Desc_z33);
    final String g02 = Gifs.z33;
    final String titu03 = getString(R.string.z38);
    final String des03 = getString(R.string.Desc_z38);
    final String g03 = Gifs.z38;
    final String titu04 = getString(R.string.z39);
    final String des04 = getString(R.string.Desc_z39);
    final String g04 = Gifs.z39;
    final String titu05 = getString(R.string.z43);
    final String des05 = getString(R.string.Desc_z43);
    final String g05 = Gifs.z43;
    final String titu06 = getString(R.string.z49);
    final String des06 = getString(R.string.Desc_z49);
    final String g06 = Gifs.z49;
    final String titu07 = getString(R.string.z52);
    final String des07 = getString(R.string.Desc_z52);
    final String g07 = Gifs.z52;
    final String titu08 = getString(R.string.z86);
    final String des08 = getString(R.string.Desc_z86);
    final String g08 = Gifs.z86;
    final String titu09 = getString(R.string.z88);
    final String des09 = getString(R.string.Desc_z88);
    final String g09 = Gifs.z88;
    final String titu10 = getString(R.string.z64);
    final String des10 = getString(R.string.Desc_z64);
    final String g10 = Gifs.z64;
    final String titu11 = getString(R.string.z32);
    final String des11 = getString(R.string.Desc_z32);
    final String g11 = Gifs.z32;
    final String titu12 = getString(R.string.z17);
    final String des12 = getString(R.string.Desc_z17);
    final String g12 = Gifs.z17;
    final String titu13 = getString(R.string.z23);
    final String des13 = getString(R.string.Desc_z23);
    final String g13 = Gifs.z23;
    final String titu14 = getString(R.string.z20);
    final String des14 = getString(R.string.Desc_z20);
    final String g14 = Gifs.z20;
    final String titu15 = getString(R.string.z45);
    final String des15 = getString(R.string.Desc_z45);
    final String g15 = Gifs.z45;

    // Each row listener stops any running countdown by setting both flags, then opens the detail
    // screen with the title, description, GIF key and a fixed video id string for that row.
    layoutEjer01.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Setting the flags before startActivity means the timer cancels itself on its next
            // tick while the detail screen is shown; the user restarts it with the continue
            // button.
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu01);
            intent.putExtra("desc", des01);
            intent.putExtra("gif", g01);
            intent.putExtra("video", "SzlE8B9SV6U");
            startActivity(intent);
          }
        });
    layoutEjer02.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu02);
            intent.putExtra("desc", des02);
            intent.putExtra("gif", g02);
            intent.putExtra("video", "R4repvKqAmw");
            startActivity(intent);
          }
        });
    layoutEjer03.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu03);
            intent.putExtra("desc", des03);
            intent.putExtra("gif", g03);
            intent.putExtra("video", "8XToAM3I8YE");
            startActivity(intent);
          }
        });
    layoutEjer04.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu04);
            intent.putExtra("desc", des04);
            intent.putExtra("gif", g04);
            intent.putExtra("video", "GzjEFH4ioqY");
            startActivity(intent);
          }
        });
    layoutEjer05.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu05);
            intent.putExtra("desc", des05);
            intent.putExtra("gif", g05);
            intent.putExtra("video", "4h8Kr1iYGqs");
            startActivity(intent);
          }
        });
    layoutEjer06.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu06);
            intent.putExtra("desc", des06);
            intent.putExtra("gif", g06);
            intent.putExtra("video", "P7nsub4t6AE");
            startActivity(intent);
          }
        });
    layoutEjer07.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu07);
            intent.putExtra("desc", des07);
            intent.putExtra("gif", g07);
            intent.putExtra("video", "E0H8ps7zvb8");
            startActivity(intent);
          }
        });
    layoutEjer08.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu08);
            intent.putExtra("desc", des08);
            intent.putExtra("gif", g08);
            intent.putExtra("video", "ZcEpO65_OdU");
            startActivity(intent);
          }
        });
    layoutEjer09.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu09);
            intent.putExtra("desc", des09);
            intent.putExtra("gif", g09);
            intent.putExtra("video", "rOk4p4_Rjdc");
            startActivity(intent);
          }
        });
    layoutEjer10.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu10);
            intent.putExtra("desc", des10);
            intent.putExtra("gif", g10);
            intent.putExtra("video", "kJTcAzsC1Go");
            startActivity(intent);
          }
        });
    layoutEjer11.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu11);
            intent.putExtra("desc", des11);
            intent.putExtra("gif", g11);
            intent.putExtra("video", "PCZJbQdYpsI");
            startActivity(intent);
          }
        });
    layoutEjer12.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu12);
            intent.putExtra("desc", des12);
            intent.putExtra("gif", g12);
            intent.putExtra("video", "mDIeogZ8SYQ");
            startActivity(intent);
          }
        });
    layoutEjer13.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu13);
            intent.putExtra("desc", des13);
            intent.putExtra("gif", g13);
            intent.putExtra("video", "hovRGLJPQtU");
            startActivity(intent);
          }
        });
    layoutEjer14.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu14);
            intent.putExtra("desc", des14);
            intent.putExtra("gif", g14);
            intent.putExtra("video", "cGd6TOb4q1I");
            startActivity(intent);
          }
        });
    layoutEjer15.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isPaused = true;
            isCanceled = true;
            Intent intent = new Intent(Cl23Act.this, DetailActCls.class);
            intent.putExtra("titulo", titu15);
            intent.putExtra("desc", des15);
            intent.putExtra("gif", g15);
            intent.putExtra("video", "Gd_n6VHpwJQ");
            startActivity(intent);
          }
        });

    // Log the Mobile Ads SDK version.
    Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

    // The completion listener is empty, so nothing here waits for initialization before the banner
    // request is posted below.
    MobileAds.initialize(
        this,
        new OnInitializationCompleteListener() {
          @Override
          public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
    // Registers the listed id as a test device for the Mobile Ads SDK; it applies to requests made
    // after this call.
    RequestConfiguration requestConfiguration =
        new RequestConfiguration.Builder()
            .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
            .build();
    MobileAds.setRequestConfiguration(requestConfiguration);

    adContainerView = findViewById(R.id.ad_view_container);
    // Only the monthly flag hides the container; the other subscription ids are not checked here.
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

    // Views used by the timer callbacks are stored in fields because onTick and onFinish run after
    // onCreate returns.
    progressBar = findViewById(R.id.progressBar);
    // Rotating the bar by 180 degrees makes it drain from the opposite side as the progress value
    // falls.
    progressBar.setRotation(180);
    textView = findViewById(R.id.timer);
    textView2 = findViewById(R.id.timer2);
    // Shows the start prompt until the first live tick clears this label.
    textView2.setText(R.string.start);
    ttsManager = new TTSManager();
    // The TTS manager is created before any handler that can speak, and every spoken cue below
    // goes through its queue.
    ttsManager.init(this);

    ImageView buttonClose = findViewById(R.id.buttonClose);
    buttonClose.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(final View view) {
            // Marks the session as canceled before finishing so a running timer stops and its
            // onFinish does not start M1; the routine list is then opened explicitly.
            isCanceled = true;
            finish();
            startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
          }
        });
    ImageView buttonShare = findViewById(R.id.buttonShare);
    buttonShare.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(final View view) {
            // Only pauses the countdown; the share chooser does not set isCanceled, so the
            // continue button can resume from timeRemaining.
            isPaused = true;
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareBody =
                "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(intent, "Share with"));
          }
        });

    ImageView buttonMenu = findViewById(R.id.buttonMenu);
    buttonMenu.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(final View view) {
            // DialogMenu builds and shows its dialog in its constructor, so creating the object is
            // all that is needed and the reference is not used afterwards.
            isPaused = true;
            DialogMenu alert = new DialogMenu(Cl23Act.this);
          }
        });

    ImageView buttonEditar = findViewById(R.id.buttonEditar);
    buttonEditar.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Pauses the countdown before opening the settings screen, where the "voz" and "pito"
            // switches read below can be changed.
            isPaused = true;
            Intent i = new Intent(getApplication(), UserSettingsActivity.class);
            startActivity(i);
          }
        });
    // Read again at each use rather than cached as booleans, so changes made on the settings
    // screen apply on the next cue.
    sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

    ImageView continuar = findViewById(R.id.continuar);
    continuar.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(final View view) {
            // Each tap restarts from timeRemaining; start() cancels any earlier timer first, so
            // repeated taps do not leave two countdowns running.
            start();
          }
        });

    ImageView pause = findViewById(R.id.pausa);
    pause.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(final View view) {
            // The pause cue is spoken before the flag is set, and the timer then cancels on its
            // next tick.
            if (sharedPref.getBoolean("voz", true)) {
              String text = getResources().getString(R.string.sn_pause);
              ttsManager.initQueue(text);
            }
            isPaused = true;
          }
        });
    // Hands the launching intent to onNewIntent; this class does not override it, so the inherited
    // handling applies.
    onNewIntent(getIntent());
  }

  /**
   * Clears both flags so the new timer's callbacks run. It then builds a fresh timer from
   * timeRemaining, because a canceled timer is not restarted, and announces the start if voice is
   * on.
   */
  private void start() {
    isPaused = false;
    isCanceled = false;
    long finalTime = timeRemaining;
    // Cancelling the previous timer keeps two timers from both writing timeRemaining and both
    // reaching onFinish.
    if (timer != null) {
      timer.cancel();
    }

    // Built with the remaining milliseconds and a step of 100, matching the division by 100 used
    // for the progress value.
    timer = new CountDownTimer(finalTime, 100) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Flags are polled here rather than cancelling the timer directly from the handlers, so a
        // pause takes effect on the next tick and timeRemaining keeps the value from the tick
        // before.
        if (isPaused || isCanceled) {
          cancel();
        } else {
          // Integer division truncates: at 7350 ms left the label shows 7 and the progress becomes
          // 73, and with the initial 10000 ms the value is at most 100.
          textView.setText(String.valueOf(millisUntilFinished / 1000));
          textView2.setText("");
          int progress = (int) (millisUntilFinished / 100);
          progressBar.setProgress(progress);
          timeRemaining = millisUntilFinished;
        }
      }

      @Override
      public void onFinish() {
        // Guards the case where the timer runs out before a tick noticed the pause or cancel flag,
        // so no sound plays and M1 is not opened.
        if (isPaused || isCanceled) {
          return;
        }
        if (sharedPref.getBoolean("pito", true)) {
          SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
          String text = getResources().getString(R.string.z15);
          ttsManager.initQueue(text);
        }
        // The bar is zeroed explicitly because the last tick before finishing can leave a small
        // nonzero value.
        progressBar.setProgress(0);
        // Moves to M1 with no transition animation, then finishAffinity removes this activity and
        // the ones below it in the same task.
        Intent i = new Intent(Cl23Act.this, M1.class);
        startActivity(i);
        overridePendingTransition(0, 0);
        finishAffinity();
      }
    };
    timer.start();

    // This start cue is queued after timer.start(), so the countdown is already running while it
    // is spoken.
    if (sharedPref.getBoolean("voz", true)) {
      String text = getResources().getString(R.string.start2);
      ttsManager.initQueue(text);
    }
  }

  @Override
  public void onBackPressed() {
    // Back follows the same path as the close button: the countdown is canceled and the routine
    // list is started instead of simply returning.
    isCanceled = true;
    finish();
    startActivity(new Intent(this, RutinasSinEquipActivity.class));
  }

  /** Called when leaving the activity */
  @Override
  public void onPause() {
    // Pauses the banner before the superclass call so it stops work while the activity is in the
    // background.
    if (adView != null) {
      adView.pause();
    }
    super.onPause();
  }

  /** Called when returning to the activity */
  @Override
  public void onResume() {
    super.onResume();
    // Resumes the banner only after super.onResume, and only if loadBanner has already created it.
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
    // Setting the flag on destroy lets a still-running timer cancel itself and keeps onFinish from
    // starting M1 for a destroyed screen.
    isCanceled = true;
    super.onDestroy();
  }

  /**
   * Non-static inner class so its listeners can call the outer activity's preference helpers and
   * startActivity.
   */
  public class DialogMenu {

    DialogMenu(Context context) {

      final Dialog dialog = new Dialog(context);
      // The title bar must be removed before setContentView, as Dialog requires window features to
      // be requested first.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setCancelable(true);
      // A transparent window background lets the shape of the dialog_menu layout show instead of
      // the default dialog frame.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
      dialog.setContentView(R.layout.dialog_menu);

      ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
      Button buttonPro = dialog.findViewById(R.id.buttonPro);
      Button buttonOtrasApps = dialog.findViewById(R.id.buttonOtherApps);

      buttonCerrar.setOnClickListener(
          new View.OnClickListener() {
            public void onClick(final View view) {
              dialog.dismiss();
            }
          });

      // Only the monthly flag hides the Pro button; when it is false the biyearly and yearly
      // checks change nothing, so the button stays visible.
      if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        buttonPro.setVisibility(View.GONE);
      } else {
        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
        } else {
          if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
          } else {
          }
        }
      }

      buttonPro.setOnClickListener(
          new View.OnClickListener() {
            public void onClick(final View view) {
              // The intent is built from the application context, but startActivity is the outer
              // activity's method, so the subscription screen opens in this task.
              Intent i = new Intent(getApplicationContext(), SubsActivity.class);
              startActivity(i);
            }
          });
      buttonOtrasApps.setOnClickListener(
          new View.OnClickListener() {
            public void onClick(final View view) {
              // Opens the store developer page through ACTION_VIEW, letting the system pick the
              // app that handles the URL.
              Intent intent = new Intent(Intent.ACTION_VIEW);
              intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
              startActivity(intent);
            }
          });

      // Shown at the end, after all listeners and visibility are set, so the dialog never appears
      // half configured.
      dialog.show();
    }
  }

  /**
   * Runs from the posted runnable so the container has been laid out and getAdSize can read its
   * width. Any earlier view in the container is removed before the new AdView is added.
   */
  private void loadBanner() {
    adView = new AdView(this);
    adView.setAdUnitId(AD_UNIT_ID);
    adContainerView.removeAllViews();
    adContainerView.addView(adView);
    AdSize adSize = getAdSize();
    // The size has to be set before loadAd, since the request is made for the size the view
    // carries.
    adView.setAdSize(adSize);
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
    // A width of 0 means the container has not been measured yet, so the full screen width in
    // pixels is used instead.
    if (adWidthPixels == 0) {
      adWidthPixels = outMetrics.widthPixels;
    }

    // Converts pixels to density-independent units by truncation: 1080 px at density 2.75 gives
    // 392.7, stored as 392.
    int adWidth = (int) (adWidthPixels / density);

    // We are using an adaptive banner here.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(/* context= */ this, adWidth);
  }
}
