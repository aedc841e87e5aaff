/*
 * Hands DiasPlanActivity the title, the level_hard label, the image and the five Entreno classes
 * of plan 4 at level 3, all from its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.DiasPlanActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.Clase4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.Clase4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.Clase4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.Clase4Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.Clase4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.R;

/** The 5 days of plan 4 at level 3. */
public class Clase4ActivityNivel_3 extends DiasPlanActivity {

    public Clase4ActivityNivel_3() {
        // The classes go in Entreno_1 to Entreno_5 order, and R.drawable.clases_b_04 is the same
        // image the level-3 step screens pass to routine.
        dias(R.string.clases_b_04, R.string.level_hard, R.drawable.clases_b_04,
                Clase4Nivel3Entreno1.class, Clase4Nivel3Entreno2.class, Clase4Nivel3Entreno3.class,
                Clase4Nivel3Entreno4.class, Clase4Nivel3Entreno5.class);
    }
}
