/*
 * Stopwatch in which Start resumes from the time banked at the last Stop, and Reset goes back to
 * 00:00 whether the watch is running or stopped.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Cardio;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Chronometer;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetor.trxsuspensionworkouts.R;

/**
 * The stopwatch: Start counts on from where Stop left it, Reset sets it back to 00:00.
 */
public class CardioActivity extends AppCompatActivity {

    private Chronometer cronometro;
    /** Time counted before the last Stop, in ms. */
    private long transcurrido;
    private boolean enMarcha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardio);
        cronometro = findViewById(R.id.cronometro);

        findViewById(R.id.buttonStart).setOnClickListener(view -> {
            // Without this check a second Start would set the base from the old banked time and
            // jump the display back.
            if (!enMarcha) {
                // Backdates the base by the banked time: with 65000 ms banked, base = now - 65000
                // and the display resumes at 01:05.
                cronometro.setBase(SystemClock.elapsedRealtime() - transcurrido);
                cronometro.start();
                enMarcha = true;
            }
        });
        findViewById(R.id.buttonStop).setOnClickListener(view -> {
            if (enMarcha) {
                transcurrido = SystemClock.elapsedRealtime() - cronometro.getBase();
                cronometro.stop();
                enMarcha = false;
            }
        });
        findViewById(R.id.buttonReset).setOnClickListener(view -> {
            cronometro.setBase(SystemClock.elapsedRealtime());
            // While running, the watch keeps counting, now from 00:00; while stopped, the next
            // Start begins at zero.
            transcurrido = 0;
        });
    }
}
