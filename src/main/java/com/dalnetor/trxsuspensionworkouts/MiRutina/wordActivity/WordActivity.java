package com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.R;

/**
 * One exercise of the routine: the exercise detail screen fed from what the catalogue and the day
 * screens store in "spWords" (word, pos, gif, texto, video), with its muscle group and a note that
 * the user edits, kept under the stored editText key, which names the day and the exercise.
 */
public class WordActivity extends DetailActCls {

    /** The notes, one per editText key. */
    public static final String NOTAS = "MiRutinaNotas";

    private EditText nota;
    private String clave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences sp = getSharedPreferences("spWords", MODE_PRIVATE);
        setIntent(new Intent(getIntent()).putExtra("titulo", getString(sp.getInt("word", 0)))
                .putExtra("desc", getString(sp.getInt("texto", 0)))
                .putExtra("gif", sp.getString("gif", null))
                .putExtra("video", sp.getString("video", null)));
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.subtitulo)).setText(sp.getInt("pos", 0));
        clave = sp.getString("editText", null);
        nota = new EditText(this);
        nota.setHint(R.string.mirutina_nota);
        nota.setText(getSharedPreferences(NOTAS, MODE_PRIVATE).getString(clave, ""));
        TextView texto = findViewById(R.id.texto);
        ViewGroup parent = (ViewGroup) texto.getParent();
        parent.addView(nota, parent.indexOfChild(texto) + 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSharedPreferences(NOTAS, MODE_PRIVATE).edit().putString(clave, nota.getText().toString()).apply();
    }
}
