/*
 * Builds the start screen of a fifteen-exercise routine: one clase call sets its image, title,
 * description and two target screens, and then fifteen ejercicio calls list the exercises in
 * order.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** The start screen of this class: its 15 exercises of 35 s. */
public class Clase7ActivityNivel_1 extends ClaseActivity {

    public Clase7ActivityNivel_1() {
        // Passes the app's MainActivity and this routine's MainActivity1, the step that Pause_2
        // links back to as the first of the sequence.
        clase(R.drawable.clases_b_07, R.string.clases_b_07, R.string.Desc_clases_b_07,
                MainActivity.class, MainActivity1.class);
        // Each call adds one exercise with its name, animation, video id and 35 s; the 15 calls
        // match the total of 15 that every pause of this routine passes, so adding or removing one
        // means changing that total as well.
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 35);
    }
}
