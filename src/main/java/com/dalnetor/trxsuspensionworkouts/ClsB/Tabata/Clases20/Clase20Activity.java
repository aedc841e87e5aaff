/*
 * Configures the start screen of the Clases20 routine: image, title, description,
 * ClaseTabataActivity and the first step MainActivity1, then tabata() and eight exercise entries.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.ClaseTabataActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The start screen of this class: its 8 exercises of 20 s. */
public class Clase20Activity extends ClaseActivity {

    public Clase20Activity() {
        clase(R.drawable.clases_b_11, R.string.clases_b_20, R.string.Desc_clases_b_20,
                ClaseTabataActivity.class, MainActivity1.class);
        tabata();
        // The entries run in step order and must match DialogInfoClases20's arrays and steps 1 to
        // 8. trx_02 appears both second and eighth, with the same gif and string id each time.
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 20);
        ejercicio(R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk", 20);
        ejercicio(R.string.trx_17, Gifs.trx_17, "bbwHnc35guY", 20);
        ejercicio(R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4", 20);
        ejercicio(R.string.trx_20, Gifs.trx_20, "66fminpAxmw", 20);
        ejercicio(R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ", 20);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 20);
        ejercicio(R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk", 20);
    }
}
