/*
 * Shows one exercise: its title, amounts, series, text, animated image and an embedded YouTube
 * video, all read from the "spWords" preferences, plus a rest countdown timer. The start button
 * toggles on whether countDownTimer is null, and startTimer, stopCountdown and onFinish keep that
 * field in step with the button label. When the countdown finishes it posts a notification, plays
 * a sound, vibrates and resets the controls. The options menu picks its layout from a subscription
 * flag stored in a separate preferences file.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.Datos;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Ejer.wordActivity.CustomWebChromeClient;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.concurrent.TimeUnit;

public class DetailRAct extends AppCompatActivity {

    /**
     * Preferences file for subscription flags, separate from the "spWords" file that holds the
     * exercise data.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    TextView t_descanso, countdownTimerText;
    MediaPlayer pito;
    Vibrator vibrator;
    Button startTimer, resetTimer;
    /**
     * Non-null only while a countdown runs, so the start button reads it as its running state.
     */
    CountDownTimer countDownTimer;

    SharedPreferences sp;
    Toolbar mToolBar;

    public TextView titulo, cantidad, cantidad_a, series, series_a;
    public GifImageView gifImageView ;
    public TextView texto;
    private WebView webView;

    /**
     * Mode 0 is the value of Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so a user counts as not subscribed until the flag is
        // saved.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and blocks until the file is stored, and its result is
        // ignored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_rutina);

        // Temporizador Rutinas
        t_descanso = (TextView) findViewById(R.id.t_descanso);
        // Default rest length in seconds, which the start button reads back as text.
        t_descanso.setText("35");

        // Created once and released in onDestroy, and onFinish plays it each time a countdown
        // ends.
        pito = MediaPlayer.create(DetailRAct.this, R.raw.pito);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        countdownTimerText = (TextView) findViewById(R.id.countdownText);
        startTimer = (Button) findViewById(R.id.startTimer);
        resetTimer = (Button) findViewById(R.id.resetTimer);

        startTimer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(countDownTimer == null) {
                    String sSeconds = t_descanso.getText().toString();

                    // Empty text shows a toast instead of starting. Otherwise the seconds are
                    // turned into milliseconds for startTimer.
                    if (!sSeconds.equals("") && sSeconds.length() > 0) {
                        // the rest time is given in seconds
                        // For example, "35" becomes 35 * 1000 = 35000 ms.
                        int timeRemaining = Integer.parseInt(sSeconds) * 1000;
                        // startTimer stores the new timer in countDownTimer, so the next click
                        // takes the stop branch.
                        startTimer(timeRemaining);
                        startTimer.setText(getString(R.string.stop_timer));
                    } else {
                        Toast.makeText(DetailRAct.this, R.string.agregaTuTiempo, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Stopping keeps the last time shown, and only reset restores the placeholder
                    // text.
                    stopCountdown();
                    startTimer.setText(getString(R.string.start_timer));
                }
            }
        });

        resetTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any running countdown, then returns both the button label and the
                // display to their idle text.
                stopCountdown();
                startTimer.setText(getString(R.string.start_timer));
                countdownTimerText.setText(getString(R.string.timer));
            }
        });

        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Holds the fields of the selected exercise, which onResume and the video URL read.
        sp = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        titulo = (TextView) findViewById(R.id.titulo);
        cantidad = (TextView) findViewById(R.id.cantidad);
        cantidad_a = (TextView) findViewById(R.id.cantidad_a);
        series = (TextView) findViewById(R.id.series);
        series_a = (TextView) findViewById(R.id.series_a);
        gifImageView = (GifImageView) findViewById(R.id.imageGif);
        texto = (TextView) findViewById(R.id.texto);

        // Temporizador Rutinas
        t_descanso = (TextView) findViewById(R.id.t_descanso);
        t_descanso.setText("35");

        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is needed for the embedded player, which the URL enables through
        // enablejsapi=1.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new CustomWebChromeClient(this));

        // The "video" preference value goes straight into the embed path. If it is missing, the
        // fallback text ends up in the URL.
        String html = "<html><body style='margin:0;padding:0;'>" +
                "<iframe allow='fullscreen;' id='player' type='text/html' width='100%' height='100%'" +
                " src='"+("https://www.youtube.com/embed/" + (sp.getString("video", "Data N/A")) + "?enablejsapi=1")+"' frameborder='0'>" +
                "</iframe></body></html>";
        webView.loadDataWithBaseURL(null,html, "text/html", "UTF-8",null);
    }



    @Override
    protected void onResume() {
        super.onResume();
        sp.getInt("titulo", 0);
        sp.getInt("cantidad", 0);
        sp.getString("cantidad_a", "Data N/A");
        sp.getInt("series", 0);
        sp.getString("series_a", "Data N/A");
        sp.getString("gif", "Data N/A");
        sp.getInt("texto", 0);
        sp.getString("video", "Data N/A");

        // These int values go to setText(int), which treats them as string resource IDs, so the
        // stored values must be valid resource IDs.
        titulo.setText(sp.getInt("titulo", 0));
        cantidad.setText(sp.getInt("cantidad", 0));
        cantidad_a.setText(sp.getString("cantidad_a", "Data N/A"));
        series.setText(sp.getInt("series", 0));
        series_a.setText(sp.getString("series_a", "Data N/A"));
        texto.setText(sp.getInt("texto", 0));
        // Glide loads the stored image address asynchronously into the GIF view.
        Glide.with(this).load(sp.getString("gif", "Data N/A")).into(gifImageView);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        int id = item.getItemId();

        // Sends the app's store address as plain text through a system chooser.
        if (id == R.id.action_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(share, "Share with"));
            return true;
        }

        if (id == R.id.action_versiongold) {
            Intent intent = new Intent(DetailRAct.this, SubsActivity.class);
            startActivity(intent);
        }

        // Opens the developer's store page in whatever app handles the address.
        if (id == R.id.otrasapps) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=6714107968326890021"));
            startActivity(i);
        }

        // The toolbar up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Does nothing when no countdown runs, so callers can call it without checking first.
     */
    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling first keeps a pending onFinish from calling the player after it is released.
        stopCountdown();
        if (pito != null) {
            pito.release();
            pito = null;
        }
        super.onDestroy();
    }


    // comienza el tiempo para tomar sonar el pito de alarma
    private static final int NOTIF_ALERTA_ID = 1;
    /**
     * The same ID is used to create the channel and to build the notification, so the two must
     * match.
     */
    private static final String CHANNEL_ID = "descanso";
    /**
     * A tick interval of 1000 ms updates the display about once a second.
     */
    private void startTimer(int pTimeInMillis) {
        countDownTimer = new CountDownTimer(pTimeInMillis, 1000) {

            String Title, Text;
            public void onTick(long millisUntilFinished) {

                // Each field subtracts the larger units already counted. For 3725000 ms: 1 hour,
                // 62 − 60 = 2 minutes, 3725 − 3720 = 5 seconds, giving "01:02:05". For 35000 ms it
                // gives "00:00:35".
                String timeLeftText = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                //showing the remaining time in textview
                countdownTimerText.setText(timeLeftText);
            }

            public void onFinish() {

                NotificationManager mNotManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Notification channels exist from Android 8.0 onward. Creating one with an
                // existing ID does not add a duplicate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mNotManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                            getString(R.string.finaldelejercicio), NotificationManager.IMPORTANCE_DEFAULT));
                }
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(DetailRAct.this, CHANNEL_ID)
                                .setSmallIcon(R.drawable.logo)
                                .setLargeIcon(BitmapFactory.decodeResource(DetailRAct.this.getResources(), R.drawable.logo))
                                .setContentTitle(Title = getResources().getString(R.string.app_name))
                                .setContentText(Text = getResources().getString(R.string.finaldelejercicio))
                                .setContentInfo("")
                                .setTicker("Alert!");
                // Tapping the notification opens this activity. FLAG_IMMUTABLE is required when
                // targeting Android 12 and later.
                Intent notIntent = new Intent(DetailRAct.this, DetailRAct.class);
                PendingIntent contIntent = PendingIntent.getActivity(
                        DetailRAct.this, 0, notIntent, PendingIntent.FLAG_IMMUTABLE);
                mBuilder.setContentIntent(contIntent);
                // Uses a fixed ID, so each finished countdown replaces the previous notification
                // instead of stacking.
                mNotManager.notify(NOTIF_ALERTA_ID, mBuilder.build());
                pito.start();
                vibrator.vibrate(1000);
                Toast.makeText(DetailRAct.this, R.string.finaldelejercicio, Toast.LENGTH_LONG).show();
                countdownTimerText.setText(R.string.finaldelejercicio);
                // Clearing the field lets the next start click begin a new countdown, and the
                // label goes back to start.
                countDownTimer = null;
                startTimer.setText(getString(R.string.start_timer));
            }
        }.start();
    }
}
