/*
 * Computes a body-fat percentage from the weight, the height in cm, the age and the hombre choice
 * each time the calcular button is pressed.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.ComCorporal;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Entrada;

/**
 * Body-fat percentage by the Deurenberg formula: fat % = 1.20 x BMI + 0.23 x age - 10.8 x sex - 5.4,
 * with BMI = weight (kg) / height (m)^2 and sex 1 for a man, 0 for a woman.
 */
public class ComCorporalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_corporal);

        EditText peso = findViewById(R.id.peso);
        EditText altura = findViewById(R.id.altura);
        EditText edad = findViewById(R.id.edad);
        RadioButton hombre = findViewById(R.id.hombre);
        TextView resultado = findViewById(R.id.resultado);
        findViewById(R.id.calcular).setOnClickListener(view -> {
            // All three fields are read before the null check, so each bad field shows its own
            // error at once.
            Double kg = Entrada.numero(peso);
            Double cm = Entrada.numero(altura);
            Double anos = Entrada.numero(edad);
            if (kg != null && cm != null && anos != null) {
                // Read left to right, this is cm*cm/10000, the height in metres squared: 175 cm
                // gives 3.0625, and 70 kg then gives a BMI of 22.857.
                double imc = kg / (cm / 100 * cm / 100);
                // Man, 70 kg, 175 cm, 30 years: 27.43 + 6.9 - 10.8 - 5.4 = 18.13 %; an unchecked
                // hombre counts as a woman.
                double grasa = 1.20 * imc + 0.23 * anos - 10.8 * (hombre.isChecked() ? 1 : 0) - 5.4;
                resultado.setText(getString(R.string.grasa_resultado, grasa));
            }
        });
    }
}
