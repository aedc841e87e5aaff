/*
 * Builds the Clase15 start screen with one clase call for its image, title, description and two
 * linked activity classes, followed by seven ejercicio entries.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.ClaseHiitActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The start screen of this class: its 7 exercises of 35 s. */
public class Clase15Activity extends ClaseActivity {

    public Clase15Activity() {
        // ClaseHiitActivity and MainActivity1 of Clases15 are the two activity classes this screen
        // is tied to. The drawable is the same one the Clases13 and Clases14 steps pass.
        clase(R.drawable.clases_b_10, R.string.clases_b_15, R.string.Desc_clases_b_15,
                ClaseHiitActivity.class, MainActivity1.class);
        // Each entry gives a string, a gif, an id and 35 s. The ids for trx_10, trx_17 and trx_18
        // are the ones the Clases13 steps pass for those same exercises.
        ejercicio(R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s", 35);
        ejercicio(R.string.trx_17, Gifs.trx_17, "bbwHnc35guY", 35);
        ejercicio(R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s", 35);
        ejercicio(R.string.trx_17, Gifs.trx_17, "bbwHnc35guY", 35);
        ejercicio(R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s", 35);
        ejercicio(R.string.trx_17, Gifs.trx_17, "bbwHnc35guY", 35);
        // This seventh entry ends the trx_10/trx_17 alternation of the first six.
        ejercicio(R.string.trx_18, Gifs.trx_18, "wh105gSfmVI", 35);
    }
}
