/*
 * Describes day 1 of plan 6 at level 2 for ClaseActivity. One clase call gives the image, the day
 * label, the description, the day list Clase6ActivityNivel_2 and the first step screen,
 * MainActivity1. Fifteen ejercicio calls then list the exercises in the order that the step
 * screens run them.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Clase6ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 1 of plan 6 at level 2: 15 exercises of 40 s. */
public class Clase6Nivel2Entreno1 extends ClaseActivity {

    public Clase6Nivel2Entreno1() {
        clase(R.drawable.clases_b_06, R.string.dia1, R.string.Desc_clases_b_10,
                Clase6ActivityNivel_2.class, MainActivity1.class);
        // Each entry gives the name, the gif, a string key and 40 s, and these match the step
        // screens. For example, the eleventh entry, trx_09, matches Pause_11's step call, so the
        // day's total is 15 × 40 s = 600 s of exercise.
        ejercicio(R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ", 40);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 40);
        ejercicio(R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk", 40);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 40);
        ejercicio(R.string.trx_03, Gifs.trx_03, "71elshiqis0", 40);
        ejercicio(R.string.trx_04, Gifs.trx_04, "YydaGr2-88o", 40);
        ejercicio(R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU", 40);
        ejercicio(R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8", 40);
        ejercicio(R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4", 40);
        ejercicio(R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA", 40);
        ejercicio(R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ", 40);
        ejercicio(R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s", 40);
        ejercicio(R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg", 40);
        ejercicio(R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME", 40);
        ejercicio(R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc", 40);
    }
}
