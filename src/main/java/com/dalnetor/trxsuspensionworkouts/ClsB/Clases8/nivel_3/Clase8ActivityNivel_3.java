/*
 * Builds the nivel_3 entry screen for Clase8. The screen registers its image, title, description
 * and two navigation classes through clase, then adds ten exercise entries through ejercicio.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** The start screen of this class: its 10 exercises of 50 s. */
public class Clase8ActivityNivel_3 extends ClaseActivity {

    public Clase8ActivityNivel_3() {
        // MainActivity1 here is the nivel_3 class from this level's workouts package, whose step
        // also passes 50 s.
        clase(R.drawable.clases_b_08, R.string.clases_b_08, R.string.Desc_clases_b_08,
                MainActivity.class, MainActivity1.class);
        // These ten entries match the count of 10 that each nivel_3 step passes to routine.
        // Together they add up to 10 × 50 = 500 s of exercise time.
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 50);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 50);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 50);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 50);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 50);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 50);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 50);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 50);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 50);
        ejercicio(R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg", 50);
    }
}
