package com.dalnetor.trxsuspensionworkouts.Cls.Datos;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.dalnetor.trxsuspensionworkouts.R;

/**
 * Sound settings of the workouts: "voz" (voice cues) and "pito" (whistle), booleans in the default
 * preferences that every workout screen reads, both on until switched off.
 */
public class UserSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_settings);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        bind(sharedPref, R.id.switchVoz, "voz");
        bind(sharedPref, R.id.switchPito, "pito");
    }

    private void bind(SharedPreferences sharedPref, int switchId, String key) {
        SwitchCompat toggle = findViewById(switchId);
        toggle.setChecked(sharedPref.getBoolean(key, true));
        toggle.setOnCheckedChangeListener((button, isChecked) -> sharedPref.edit().putBoolean(key, isChecked).apply());
    }
}
