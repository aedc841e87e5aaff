/*
 * Describes Entreno_8 for its class screen. clase sets the image, title, description, parent
 * screen and first step, then eight ejercicio calls list the exercises in the same order that the
 * step classes run them.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Clase5ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 8 of plan 5 at level 3: 8 exercises of 35 s. */
public class Clase5Nivel3Entreno8 extends ClaseActivity {

    public Clase5Nivel3Entreno8() {
        // MainActivity1 is the first step; Pause_2 names it as its previous class.
        clase(R.drawable.clases_b_05, R.string.dia15, R.string.Desc_clases_b_03,
                Clase5ActivityNivel_3.class, MainActivity1.class);
        // Each call takes a name, a gif, a video id and a time in seconds; the 35 matches the time
        // that each Entreno_8 exercise step passes to step.
        ejercicio(R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ", 35);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 35);
        ejercicio(R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_03, Gifs.trx_03, "71elshiqis0", 35);
        ejercicio(R.string.trx_04, Gifs.trx_04, "YydaGr2-88o", 35);
        ejercicio(R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU", 35);
        ejercicio(R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8", 35);
    }
}
