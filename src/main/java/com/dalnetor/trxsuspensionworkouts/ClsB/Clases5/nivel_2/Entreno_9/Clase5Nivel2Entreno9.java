/*
 * Defines the ten-exercise workout of Clase5Nivel2Entreno9, each exercise lasting 40 seconds. The
 * constructor first sets the header data with clase, then adds one ejercicio per exercise in the
 * order the step classes run them, from MainActivity1 through MainActivity15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Clase5ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 9 of plan 5 at level 2: 10 exercises of 40 s. */
public class Clase5Nivel2Entreno9 extends ClaseActivity {

    public Clase5Nivel2Entreno9() {
        // MainActivity1 is the step that starts this workout; it passes null as its previous step.
        clase(R.drawable.clases_b_05, R.string.dia17, R.string.Desc_clases_b_11,
                Clase5ActivityNivel_2.class, MainActivity1.class);
        // The ten entries match the count 10 that this day's step classes pass to routine; the
        // exercise steps also pass 40 seconds, while the pauses pass 50.
        ejercicio(R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ", 40);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 40);
        ejercicio(R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk", 40);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 40);
        ejercicio(R.string.trx_03, Gifs.trx_03, "71elshiqis0", 40);
        ejercicio(R.string.trx_04, Gifs.trx_04, "YydaGr2-88o", 40);
        ejercicio(R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU", 40);
        ejercicio(R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8", 40);
        ejercicio(R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4", 40);
        // The tenth entry, trx_08, is what MainActivity15 runs as the last step.
        ejercicio(R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA", 40);
    }
}
