package com.dalnetor.trxsuspensionworkouts.Tools.Medidas;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetor.trxsuspensionworkouts.R;

/**
 * The body measurements: weight and five girths, kept between visits in the preferences file
 * "medidas", one key per field (the field's id name). They are saved whenever the screen is left.
 */
public class MedidasActivity extends AppCompatActivity {

    private static final int[] CAMPOS = {R.id.peso, R.id.pecho, R.id.cintura, R.id.cadera, R.id.brazo, R.id.muslo};

    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medidas);
        prefs = getSharedPreferences("medidas", MODE_PRIVATE);
        for (int campo : CAMPOS) {
            ((EditText) findViewById(campo)).setText(prefs.getString(getResources().getResourceEntryName(campo), ""));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = prefs.edit();
        for (int campo : CAMPOS) {
            editor.putString(getResources().getResourceEntryName(campo), ((EditText) findViewById(campo)).getText().toString());
        }
        editor.apply();
    }
}
