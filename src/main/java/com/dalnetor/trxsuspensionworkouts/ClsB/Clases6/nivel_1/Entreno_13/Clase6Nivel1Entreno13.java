/*
 * Describes a routine of eight identical 20-second exercises. clase() receives the image, the
 * title and description strings, the parent Clase6ActivityNivel_1 and the first step
 * MainActivity1, and then come tabata() and one ejercicio() per exercise.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 13 of plan 6 at level 1: 8 exercises of 20 s. */
public class Clase6Nivel1Entreno13 extends ClaseActivity {

    public Clase6Nivel1Entreno13() {
        clase(R.drawable.clases_b_06, R.string.dia24, R.string.Desc_clases_b_01,
                Clase6ActivityNivel_1.class, MainActivity1.class);
        // Its step classes pass true as the last routine() argument, while the Entreno_12 and
        // Entreno_14 steps pass false.
        tabata();
        // Eight calls of 20 s each give 160 s of work, which matches the 8 entries in
        // DialogInfoClases6Nivel1Entreno13 and the total of 8 in each step class.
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
