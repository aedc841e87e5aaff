/*
 * Lists the five day routines of plan 4 at level 2 by passing the plan title, a level label, an
 * image and the five routine classes to the inherited dias helper of DiasPlanActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.DiasPlanActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.Clase4Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.Clase4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.Clase4Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_4.Clase4Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.Clase4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.R;

/** The 5 days of plan 4 at level 2. */
public class Clase4ActivityNivel_2 extends DiasPlanActivity {

    public Clase4ActivityNivel_2() {
        // The day classes go in as five class arguments, in order Entreno1 to Entreno5.
        // clases_b_04 is also the image that the level-1 and level-2 step routines pass.
        dias(R.string.clases_b_04, R.string.level_medium, R.drawable.clases_b_04,
                Clase4Nivel2Entreno1.class, Clase4Nivel2Entreno2.class, Clase4Nivel2Entreno3.class,
                Clase4Nivel2Entreno4.class, Clase4Nivel2Entreno5.class);
    }
}
