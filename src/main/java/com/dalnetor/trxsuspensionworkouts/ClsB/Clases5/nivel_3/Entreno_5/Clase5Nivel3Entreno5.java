/*
 * Describes one training day for Clase5ActivityNivel_3: a header set by clase and an ordered list
 * of 15 exercises, each added by an ejercicio call with a name, gif, id string and time.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Clase5ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 5 of plan 5 at level 3: 15 exercises of 50 s. */
public class Clase5Nivel3Entreno5 extends ClaseActivity {

    public Clase5Nivel3Entreno5() {
        // The two classes handed over are Clase5ActivityNivel_3 and MainActivity1, the first step
        // class of this routine's workouts package.
        clase(R.drawable.clases_b_05, R.string.dia9, R.string.Desc_clases_b_01,
                Clase5ActivityNivel_3.class, MainActivity1.class);
        // The order of these calls sets the order of the list, and the pause classes pass the same
        // names at the same positions; for example, Pause_11 uses trx_09, the eleventh call.
        ejercicio(R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ", 50);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 50);
        ejercicio(R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk", 50);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 50);
        ejercicio(R.string.trx_03, Gifs.trx_03, "71elshiqis0", 50);
        ejercicio(R.string.trx_04, Gifs.trx_04, "YydaGr2-88o", 50);
        ejercicio(R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU", 50);
        ejercicio(R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8", 50);
        ejercicio(R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4", 50);
        ejercicio(R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA", 50);
        ejercicio(R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ", 50);
        ejercicio(R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s", 50);
        ejercicio(R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg", 50);
        ejercicio(R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME", 50);
        // Every call passes 50, the same time that this routine's pause classes pass to step.
        ejercicio(R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc", 50);
    }
}
