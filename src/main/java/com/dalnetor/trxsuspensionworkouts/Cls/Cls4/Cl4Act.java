/*
 * Shows one workout class as a fixed list of fifteen exercises, each with a title, an animated
 * image and a "40" label, and lets a tap on any row open a detail screen for that exercise. A
 * ten-second countdown runs from start() and drives a progress bar and a seconds label. The click
 * handlers and the timer share the isPaused and isCanceled flags: any navigation or pause sets
 * them, and the timer stops itself on its next tick. When the countdown runs out, optional whistle
 * and voice cues play, then M1 opens and this activity's task stack is finished. A banner ad is
 * loaded after layout, and its container is hidden when the monthly subscription flag stored in
 * PREF_FILE is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

@SuppressWarnings({"deprecation"})
public class Cl4Act extends AppCompatActivity {
  // Rotated in onCreate and fed millisUntilFinished / 100, so a full 10000 ms countdown moves it
  // from 100 down to 0.
  private ProgressBar progressBar;
  // Shows whole seconds left during the countdown; textView2 holds the start prompt until the
  // first tick clears it.
  private TextView textView;
  private TextView textView2;
  // Hidden for monthly subscribers, and its laid-out width sets the banner width in getAdSize.
  private FrameLayout adContainerView;
  // Stays null until loadBanner runs from the posted Runnable, so each lifecycle method checks for
  // null before using it.
  private AdView adView;
  private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  // Holds the subscription flags, read by key id; voice and whistle settings live in the default
  // preferences instead.
  public static final String PREF_FILE = "MyPrfTRX";
  private TTSManager ttsManager = null;
  // Set by the pause button, share, menu, settings and every exercise row; only start() clears it,
  // and the timer checks it on each tick.
  private boolean isPaused = false;
  // Set whenever the screen is left (close, back, destroy, exercise rows) so that a running
  // countdown stops and onFinish does nothing.
  private boolean isCanceled = false;
  // Replaced on every start(); the previous instance is cancelled first so two timers never tick
  // against the same views.
  private CountDownTimer countDownTimer;
  // Starts at 10000 ms and is overwritten on each live tick, so a later start() resumes from the
  // last shown value instead of from ten seconds.
  private long timeRemaining = 10000;
  // Default preferences; the keys "voz" (voice) and "pito" (whistle) are read when each cue is
  // due, and both default to true.
  private SharedPreferences sharedPref;
  private static final String TAG = "MyActivity";

  ///////////////////////////////// MySharePrefence
  private SharedPreferences getPreferenceObject() {
    // Mode 0 is Context.MODE_PRIVATE; the same file name is used for reads and writes.
    return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
  }
  private SharedPreferences.Editor getPreferenceEditObject() {
    SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    return pref.edit();
  }
  // An id that was never stored reads as false, so an unknown subscription counts as not
  // subscribed.
  public boolean getSubscribeItemValueFromPref(String id) {
     return getPreferenceObject().getBoolean(id, false);
  }
  public void saveSubscribeItemValueToPref(String id, boolean value) {
     // commit() writes synchronously on the calling thread before returning.
     getPreferenceEditObject().putBoolean(id, value).commit();
  }
  // Fills the fixed class content, wires the row, toolbar and timer buttons, sets up ads, then
  // passes the launch intent to onNewIntent; sharedPref and ttsManager must exist before any timer
  // button is pressed.
  @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Locked to portrait, so a rotation does not recreate the activity and reset the countdown
    // state.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.activity_clase);
    ImageView image = findViewById(R.id.image);
    image.setImageResource(R.drawable.clases_04);
    TextView titulo = findViewById(R.id.titulo);
    titulo.setText(R.string.clases04);
    TextView desc = findViewById(R.id.desc);
    desc.setText(R.string.Desc_clases04);
    TextView text01 = findViewById(R.id.text01);
    // Rows are keyed in the order z03, z28, z37, z39, z43, z49, z55, z62, z70, z78, z88, z93, z95,
    // z76, z77; the same order is repeated for the GIFs and the titu/desc/gif strings below, so
    // all four lists must change together.
    text01.setText(R.string.z03);
    TextView text02 = findViewById(R.id.text02);
    text02.setText(R.string.z28);
    TextView text03 = findViewById(R.id.text03);
    text03.setText(R.string.z37);
    TextView text04 = findViewById(R.id.text04);
    text04.setText(R.string.z39);
    TextView text05 = findViewById(R.id.text05);
    text05.setText(R.string.z43);
    TextView text06 = findViewById(R.id.text06);
    text06.setText(R.string.z49);
    TextView text07 = findViewById(R.id.text07);
    text07.setText(R.string.z55);
    TextView text08 = findViewById(R.id.text08);
    text08.setText(R.string.z62);
    TextView text09 = findViewById(R.id.text09);
    text09.setText(R.string.z70);
    TextView text10 = findViewById(R.id.text10);
    text10.setText(R.string.z78);
    TextView text11 = findViewById(R.id.text11);
    text11.setText(R.string.z88);
    TextView text12 = findViewById(R.id.text12);
    text12.setText(R.string.z93);
    TextView text13 = findViewById(R.id.text13);
    text13.setText(R.string.z95);
    TextView text14 = findViewById(R.id.text14);
    text14.setText(R.string.z76);
    TextView text15 = findViewById(R.id.text15);
    text15.setText(R.string.z77);
    GifImageView gifIMG01 = findViewById(R.id.gif01);
    // Glide loads each Gifs entry asynchronously into its view, and the load is tied to this
    // activity's lifecycle.
    Glide.with(this).load(Gifs.z03).into(gifIMG01);
    GifImageView gifIMG02 = findViewById(R.id.gif02);
    Glide.with(this).load(Gifs.z28).into(gifIMG02);
    GifImageView gifIMG03 = findViewById(R.id.gif03);
    Glide.with(this).load(Gifs.z37).into(gifIMG03);
    GifImageView gifIMG04 = findViewById(R.id.gif04);
    Glide.with(this).load(Gifs.z39).into(gifIMG04);
    GifImageView gifIMG05 = findViewById(R.id.gif05);
    Glide.with(this).load(Gifs.z43).into(gifIMG05);
    GifImageView gifIMG06 = findViewById(R.id.gif06);
    Glide.with(this).load(Gifs.z49).into(gifIMG06);
    GifImageView gifIMG07 = findViewById(R.id.gif07);
    Glide.with(this).load(Gifs.z55).into(gifIMG07);
    GifImageView gifIMG08 = findViewById(R.id.gif08);
    Glide.with(this).load(Gifs.z62).into(gifIMG08);
    GifImageView gifIMG09 = findViewById(R.id.gif09);
    Glide.with(this).load(Gifs.z70).into(gifIMG09);
    GifImageView gifIMG10 = findViewById(R.id.gif10);
    Glide.with(this).load(Gifs.z78).into(gifIMG10);
    GifImageView gifIMG11 = findViewById(R.id.gif11);
    Glide.with(this).load(Gifs.z88).into(gifIMG11);
    GifImageView gifIMG12 = findViewById(R.id.gif12);
    Glide.with(this).load(Gifs.z93).into(gifIMG12);
    GifImageView gifIMG13 = findViewById(R.id.gif13);
    Glide.with(this).load(Gifs.z95).into(gifIMG13);
    GifImageView gifIMG14 = findViewById(R.id.gif14);
    Glide.with(this).load(Gifs.z76).into(gifIMG14);
    GifImageView gifIMG15 = findViewById(R.id.gif15);
    Glide.with(this).load(Gifs.z77).into(gifIMG15);
    TextView secs01 = findViewById(R.id.secs01);
    // Fixed label text; it is not derived from the 10000 ms countdown in timeRemaining.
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
    // Resolved once here as effectively final locals so that the anonymous row listeners below can
    // capture them.
    String titu01 = getString(R.string.z03);
    String desc01 = getString(R.string.Desc_z03);
    String gifIMG_01 = Gifs.z03;
    String titu02 = getString(R.string.z28);
    String desc02 = getString(R.string.Desc_z28);
    String gifIMG_02 = Gifs.z28;
    String titu03 = getString(R.string.z37);
    String desc03 = getString(R.string.Desc_z37);
    String gifIMG_03 = Gifs.z37;
    String titu04 = getString(R.string.z39);
    String desc04 = getString(R.string.Desc_z39);
    String gifIMG_04 = Gifs.z39;
    String titu05 = getString(R.string.z43);
    String desc05 = getString(R.string.Desc_z43);
    String gifIMG_05 = Gifs.z43;
    String titu06 = getString(R.string.z49);
    String desc06 = getString(R.string.Desc_z49);
    String gifIMG_06 = Gifs.z49;
    String titu07 = getString(R.string.z55);
    String desc07 = getString(R.string.Desc_z55);
    String gifIMG_07 = Gifs.z55;
    String titu08 = getString(R.string.z62);
    String desc08 = getString(R.string.Desc_z62);
    String gifIMG_08 = Gifs.z62;
    String titu09 = getString(R.string.z70);
    String desc09 = getString(R.string.Desc_z70);
    String gifIMG_09 = Gifs.z70;
    String titu10 = getString(R.string.z78);
    String desc10 = getString(R.string.Desc_z78);
    String gifIMG_10 = Gifs.z78;
    String titu11 = getString(R.string.z88);
    String desc11 = getString(R.string.Desc_z88);
    String gifIMG_11 = Gifs.z88;
    String titu12 = getString(R.string.z93);
    String desc12 = getString(R.string.Desc_z93);
    String gifIMG_12 = Gifs.z93;
    String titu13 = getString(R.string.z95);
    String desc13 = getString(R.string.Desc_z95);
    String gifIMG_13 = Gifs.z95;
    String titu14 = getString(R.string.z76);
    String desc14 = getString(R.string.Desc_z76);
    String gifIMG_14 = Gifs.z76;
    String titu15 = getString(R.string.z77);
    String desc15 = getString(R.string.Desc_z77);
    String gifIMG_15 = Gifs.z77;
    // Both flags are set so that a running countdown cancels on its next tick rather than jumping
    // to M1 while the detail screen is open; on return the user must press start, which resumes
    // from timeRemaining.
    layoutEjer01.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu01);
        intent.putExtra("desc", desc01);
        intent.putExtra("gif", gifIMG_01);
        // The extras go out under the keys titulo, desc, gif and video; only the video id string
        // differs in form from the shared row pattern.
        intent.putExtra("video", "x08sjIS7Q-Y");
        startActivity(intent);
      }
    });
    layoutEjer02.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu02);
        intent.putExtra("desc", desc02);
        intent.putExtra("gif", gifIMG_02);
        intent.putExtra("video", "RpBphrBnkzM");
        startActivity(intent);
      }
    });
    layoutEjer03.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu03);
        intent.putExtra("desc", desc03);
        intent.putExtra("gif", gifIMG_03);
        intent.putExtra("video", "rOmAC7jScvU");
        startActivity(intent);
      }
    });
    layoutEjer04.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu04);
        intent.putExtra("desc", desc04);
        intent.putExtra("gif", gifIMG_04);
        intent.putExtra("video", "GzjEFH4ioqY");
        startActivity(intent);
      }
    });
    layoutEjer05.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu05);
        intent.putExtra("desc", desc05);
        intent.putExtra("gif", gifIMG_05);
        intent.putExtra("video", "4h8Kr1iYGqs");
        startActivity(intent);
      }
    });
    layoutEjer06.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu06);
        intent.putExtra("desc", desc06);
        intent.putExtra("gif", gifIMG_06);
        intent.putExtra("video", "P7nsub4t6AE");
        startActivity(intent);
      }
    });
    layoutEjer07.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu07);
        intent.putExtra("desc", desc07);
        intent.putExtra("gif", gifIMG_07);
        intent.putExtra("video", "yadSyxuu0DA");
        startActivity(intent);
      }
    });
    layoutEjer08.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu08);
        intent.putExtra("desc", desc08);
        intent.putExtra("gif", gifIMG_08);
        intent.putExtra("video", "8bOE-awwvdc");
        startActivity(intent);
      }
    });
    layoutEjer09.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu09);
        intent.putExtra("desc", desc09);
        intent.putExtra("gif", gifIMG_09);
        intent.putExtra("video", "loYlX3awwt0");
        startActivity(intent);
      }
    });
    layoutEjer10.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu10);
        intent.putExtra("desc", desc10);
        intent.putExtra("gif", gifIMG_10);
        intent.putExtra("video", "P4JLDGwpY1w");
        startActivity(intent);
      }
    });
    layoutEjer11.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu11);
        intent.putExtra("desc", desc11);
        intent.putExtra("gif", gifIMG_11);
        intent.putExtra("video", "rOk4p4_Rjdc");
        startActivity(intent);
      }
    });
    layoutEjer12.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu12);
        intent.putExtra("desc", desc12);
        intent.putExtra("gif", gifIMG_12);
        intent.putExtra("video", "Q2eWSg5oHZw");
        startActivity(intent);
      }
    });
    layoutEjer13.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu13);
        intent.putExtra("desc", desc13);
        intent.putExtra("gif", gifIMG_13);
        intent.putExtra("video", "GvXwMoOGGiE");
        startActivity(intent);
      }
    });
    layoutEjer14.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu14);
        intent.putExtra("desc", desc14);
        intent.putExtra("gif", gifIMG_14);
        intent.putExtra("video", "5P_54Ds7-D4");
        startActivity(intent);
      }
    });
    layoutEjer15.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isPaused = true;
        isCanceled = true;
        Intent intent = new Intent(Cl4Act.this, DetailActCls.class);
        intent.putExtra("titulo", titu15);
        intent.putExtra("desc", desc15);
        intent.putExtra("gif", gifIMG_15);
        intent.putExtra("video", "1uZfCPPS5Hk");
        startActivity(intent);
      }
    });
    //////////////////////////////////////////////////Log the Mobile Ads SDK version.
    Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
    // The completion callback is empty, so the banner request does not wait for initialization to
    // finish.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
      }
    });
    // Applies the test-device list globally through MobileAds before the first ad request is built
    // in loadBanner.
    RequestConfiguration configuration =
        new RequestConfiguration.Builder()
            .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
            .build();
    MobileAds.setRequestConfiguration(configuration);
    adContainerView = findViewById(R.id.ad_view_container);
    // Only the monthly flag is checked here, and loadBanner is still posted below whichever branch
    // runs.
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
            // Runs after the pending layout pass, so in the usual case getAdSize reads a nonzero
            // container width.
            loadBanner();
          }
        });
    progressBar = findViewById(R.id.progressBar);
    // Flipped 180 degrees so the bar runs in the opposite direction while progress falls from 100
    // to 0.
    progressBar.setRotation(180);
    textView = findViewById(R.id.timer);
    textView2 = findViewById(R.id.timer2);
    textView2.setText(R.string.start);
    // One TTS instance serves the pause, start and first-exercise announcements; it is created
    // before any button can trigger speech.
    ttsManager = new TTSManager();
    ttsManager.init(Cl4Act.this);
    final ImageView buttonClose = findViewById(R.id.buttonClose);
    buttonClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          // Matches onBackPressed: cancels the countdown, finishes this screen and opens
          // RutinasSinEquipActivity.
          isCanceled = true;
          finish();
          startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
      } });
    final ImageView buttonShare = findViewById(R.id.buttonShare);
    buttonShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Only pauses; the countdown stops on its next tick and resumes from timeRemaining when
        // start is pressed again.
        isPaused = true;
        Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String sAux = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
        } });
    final ImageView buttonMenu = findViewById(R.id.buttonMenu);
    buttonMenu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          // DialogMenu builds and shows its dialog in its own constructor, so creating it is
          // enough.
          isPaused = true;
          new DialogMenu(Cl4Act.this); } });
    final ImageView buttonEditar = findViewById(R.id.buttonEditar);
    buttonEditar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          // Because voz and pito are read at each use rather than cached, a change to those
          // default preferences takes effect at the next cue.
          isPaused = true;
          startActivity(new Intent(getApplication(), UserSettingsActivity.class)); } });
    // Must be assigned before start() or the pause handler run, since both read it without a null
    // check.
    sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
    final ImageView buttonStart = findViewById(R.id.continuar);
    buttonStart.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          // The same call both starts a fresh countdown and resumes after a pause, because start()
          // continues from timeRemaining.
          start(); } });
    final ImageView buttonPause = findViewById(R.id.pausa);
    buttonPause.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
          // Announces the pause only when voice is enabled; the countdown itself halts on its next
          // tick once isPaused is set.
          boolean bvoz = sharedPref.getBoolean("voz", true);
          if (bvoz) {
              String text = getResources().getString(R.string.sn_pause);
              ttsManager.initQueue(text);
          }
          isPaused = true; } });
    onNewIntent(getIntent());
  }

  // Clears both flags, cancels any running timer, then counts down from the saved timeRemaining in
  // 100 ms ticks; for example, if it was paused at 6300 ms, the first tick shows 6 and progress
  // 63, and the voice start cue is queued right after the timer starts.
  private void start() {
    isPaused = false;
    isCanceled = false;
    // The local copy shadows the field; the timer writes progress back through
    // Cl4Act.this.timeRemaining.
    long timeRemaining = this.timeRemaining;
    // Guards against stacked timers when start is pressed twice or pressed again after a pause.
    if (countDownTimer != null) { countDownTimer.cancel(); }
        // Uses the app's own helper CountDownTimer, built with the remaining total and a 100 ms
        // tick interval.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
          @SuppressLint("SetTextI18n")
          public void onTick(long millisUntilFinished) {
            // The flags are read on each tick and at finish, so a pause takes effect within one 100 ms
            // interval. The timer then cancels itself, and timeRemaining keeps the last value it
            // saw.
            if (!isPaused && !isCanceled) {
                  // Integer division truncates: 9950 ms shows 9, and anything under 1000 ms shows
                  // 0.
                  textView.setText(String.valueOf(millisUntilFinished / 1000));
                  textView2.setText("");
                  // Tenths of a second: 7450 ms gives progress 74.
                  int progValue = (int) (millisUntilFinished / 100);
                  progressBar.setProgress(progValue);
                  // Saved only on live ticks, so the value kept after a pause is the last one the
                  // user saw.
                  Cl4Act.this.timeRemaining = millisUntilFinished;
            } else { cancel(); } }
          public void onFinish() {
              // A finish that arrives after a pause or cancel must not play cues or navigate.
              if (isPaused || isCanceled) { return; }
              boolean pito = sharedPref.getBoolean("pito", true);
              // The whistle plays only when "pito" is enabled, which it is by default.
              if (pito) { SoundPool.playWhistle(getApplicationContext()); }
              boolean bvoz = sharedPref.getBoolean("voz", true);
              if (bvoz) {
                  // Speaks the z03 title, the same key as the first exercise row.
                  String text = getResources().getString(R.string.z03);
                  ttsManager.initQueue(text);
              }
              progressBar.setProgress(0);
              // Opens M1 with no transition animation; finishAffinity then finishes this activity
              // and those below it in the task, so back will not return here.
              Intent intent = new Intent(Cl4Act.this, M1.class);
              startActivity(intent);
              overridePendingTransition(0, 0);
              finishAffinity();
          }
        };
        countDownTimer.start();
    boolean bvoz = sharedPref.getBoolean("voz", true);
    if (bvoz) {
        String text = getResources().getString(R.string.start2);
        ttsManager.initQueue(text);
    }
  }

  @Override
  public void onBackPressed() {
          // Setting isCanceled before finishing keeps a pending timer callback from opening M1
          // after leaving.
          isCanceled = true;
          finish();
          startActivity(new Intent(this, RutinasSinEquipActivity.class)); }
  @Override
  public void onPause() {
    // The ad is paused before super.onPause, mirroring the resume order below.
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
    // The ad is destroyed and isCanceled set so that any later tick or finish callback takes no
    // action.
    if (adView != null) {
      adView.destroy();
    }
    isCanceled = true;
    super.onDestroy();
  }
  private void loadBanner() {
    // A new AdView is made on each call, and removeAllViews drops any earlier one from the
    // container before the new one is added.
    adView = new AdView(this);
    adView.setAdUnitId(AD_UNIT_ID);
    adContainerView.removeAllViews();
    adContainerView.addView(adView);
    // Request an anchored adaptive banner sized to the container width.
    AdSize adSize = getAdSize();
    adView.setAdSize(adSize);
    AdRequest adRequest = new AdRequest.Builder().build();
    // Start loading the ad in the background.
    adView.loadAd(adRequest);
  }
  // Converts the container width to dp for an adaptive banner; for example, 1080 px at density
  // 2.75 gives (int) 392.7 = 392 dp.
  private AdSize getAdSize() {
    // Determine the screen width (less decorations) to use for the ad width.
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    float density = outMetrics.density;
    // Reads 0 before the container is laid out, which the fallback below handles.
    float adWidthPixels = adContainerView.getWidth();
    // If the ad hasn't been laid out, default to the full screen width.
    if (adWidthPixels == 0) {
      adWidthPixels = outMetrics.widthPixels;
    }
    int adWidth = (int) (adWidthPixels / density);
    // Here, an anchored adaptive banner is requested with the current orientation and screen width.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
  }

  // A non-static inner class, so its listeners can call the activity's preference and
  // startActivity methods; the constructor builds and shows the dialog.
  public class DialogMenu {
    DialogMenu(Context context) {
      final Dialog dialog = new Dialog(context);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setCancelable(true);
      // The transparent window background lets the dialog_menu layout's own shape show without the
      // default frame.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.setContentView(R.layout.dialog_menu);
      final ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
      final Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
      final Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);
      buttonClose.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          dialog.dismiss(); } });
      // The Pro button is hidden only when the monthly flag is true.
      if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
          getSubscribeItemValueFromPref(SubsActivity.yearlyId);
        }
      } else { buttonPro.setVisibility(View.GONE); }
      buttonPro.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Opens the subscription screen from the application context.
          startActivity(new Intent(getApplicationContext(), SubsActivity.class)); } });
      buttonOtherApps.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // ACTION_VIEW on an https URI lets the system choose a browser or store app to open the
          // developer page.
          Intent i = new Intent(Intent.ACTION_VIEW);
          i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
          startActivity(i); } });
      // Shown last, after all three buttons have listeners attached.
      dialog.show();
    }
  }
}
