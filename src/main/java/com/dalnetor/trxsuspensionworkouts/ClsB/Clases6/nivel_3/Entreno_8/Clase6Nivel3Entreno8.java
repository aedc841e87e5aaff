/*
 * Describes the day screen Clase6Nivel3Entreno8. clase sets its drawable, title and description,
 * the parent screen Clase6ActivityNivel_3, and MainActivity1 as the first step; each ejercicio
 * call then adds one exercise entry.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Clase6ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 8 of plan 6 at level 3: 8 exercises of 30 s. */
public class Clase6Nivel3Entreno8 extends ClaseActivity {

    public Clase6Nivel3Entreno8() {
        clase(R.drawable.clases_b_06, R.string.dia15, R.string.Desc_clases_b_03,
                Clase6ActivityNivel_3.class, MainActivity1.class);
        // The eight ejercicio calls run in step order, from MainActivity1's trx_11 to
        // MainActivity15's trx_06, each with the string key and the 30 s its step uses. The count
        // 8 passed by every Entreno_8 step matches this list.
        ejercicio(R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ", 30);
        ejercicio(R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo", 30);
        ejercicio(R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk", 30);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 30);
        ejercicio(R.string.trx_03, Gifs.trx_03, "71elshiqis0", 30);
        ejercicio(R.string.trx_04, Gifs.trx_04, "YydaGr2-88o", 30);
        ejercicio(R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU", 30);
        ejercicio(R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8", 30);
    }
}
