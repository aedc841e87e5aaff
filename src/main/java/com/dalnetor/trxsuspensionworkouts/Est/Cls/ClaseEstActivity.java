package com.dalnetor.trxsuspensionworkouts.Est.Cls;

import com.dalnetor.trxsuspensionworkouts.Ent.Datos.RutinaActivity;
import com.dalnetor.trxsuspensionworkouts.Ent.Datos.Word;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/**
 * A stretching class: the name, description and image of its row in the stretching list over the
 * catalogue's stretching exercises, each opening in DetailRAct like a routine's.
 */
public abstract class ClaseEstActivity extends RutinaActivity {

    /** The class of row fila (from 0) of DatosEstiramientosClases.EST. */
    protected void clase(int fila) {
        DatosEstiramientosClases clase = DatosEstiramientosClases.EST.get(fila);
        cabecera(clase.getDesc(), clase.getImage(), clase.getNombre());
        wordsList.add(new Word("8bOE-awwvdc", R.string.z62, R.string.Desc_z62, Gifs.z62, R.string.hint_reps, "15", R.string.hint_series, "1"));
        wordsList.add(new Word("sFNgGBd9M7w", R.string.z75, R.string.Desc_z75, Gifs.z75, R.string.hint_reps, "15", R.string.hint_series, "1"));
    }
}
