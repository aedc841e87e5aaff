/*
 * Declares the Entreno_13 workout in its constructor. The clase call gives its image, texts, its
 * parent screen Clase6ActivityNivel_2 and its first step MainActivity1. Then tabata() is called,
 * followed by eight ejercicio calls that list the same exercise at 20 s each.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Clase6ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 13 of plan 6 at level 2: 8 exercises of 20 s. */
public class Clase6Nivel2Entreno13 extends ClaseActivity {

    public Clase6Nivel2Entreno13() {
        // MainActivity1 is the Entreno_13 step that passes null as its previous neighbour, so it
        // is the entry into the step chain.
        clase(R.drawable.clases_b_06, R.string.dia24, R.string.Desc_clases_b_01,
                Clase6ActivityNivel_2.class, MainActivity1.class);
        // The steps of this workout pass true as routine's last argument, where Entreno_12's steps
        // pass false.
        tabata();
        // The eight calls line up with the 8 that each Entreno_13 step passes to routine and with
        // the eight entries in DialogInfoClases6Nivel2Entreno13.
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 20);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 20);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 20);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 20);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 20);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 20);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 20);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 20);
    }
}
