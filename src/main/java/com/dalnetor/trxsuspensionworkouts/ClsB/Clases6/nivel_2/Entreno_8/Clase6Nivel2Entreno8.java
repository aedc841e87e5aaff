/*
 * Builds the Entreno_8 summary screen data: a header set through clase and an ordered exercise
 * list set through ejercicio.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Clase6ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 8 of plan 6 at level 2: 8 exercises of 25 s. */
public class Clase6Nivel2Entreno8 extends ClaseActivity {

    public Clase6Nivel2Entreno8() {
        // MainActivity1 is the step whose previous neighbour is null, so it starts the Entreno_8
        // step chain. Clase6ActivityNivel_2.class is passed alongside it.
        clase(R.drawable.clases_b_06, R.string.dia15, R.string.Desc_clases_b_03,
                Clase6ActivityNivel_2.class, MainActivity1.class);
        // The list order matches the step indices, with trx_11 as step 1 and trx_15 as step 2, and
        // it uses the same video ids. There are eight calls, matching the total of 8 that each
        // step file passes to routine.
        ejercicio(R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ", 25);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 25);
        ejercicio(R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk", 25);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 25);
        ejercicio(R.string.trx_03, Gifs.trx_03, "71elshiqis0", 25);
        ejercicio(R.string.trx_04, Gifs.trx_04, "YydaGr2-88o", 25);
        ejercicio(R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU", 25);
        ejercicio(R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8", 25);
    }
}
