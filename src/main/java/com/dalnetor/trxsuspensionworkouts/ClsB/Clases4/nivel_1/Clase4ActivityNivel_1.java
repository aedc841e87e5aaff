/*
 * Lists the training days of a plan for DiasPlanActivity by passing a title string, a level
 * string, a drawable and the day classes to the inherited dias call.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.DiasPlanActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.Clase4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.Clase4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.Clase4Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_4.Clase4Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.Clase4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.R;

/** The 5 days of plan 4 at level 1. */
public class Clase4ActivityNivel_1 extends DiasPlanActivity {

    public Clase4ActivityNivel_1() {
        // clases_b_04 is the same drawable that Clase4Nivel1Entreno1's steps pass to routine; the
        // day classes are passed in order from Entreno1 through Entreno5.
        dias(R.string.clases_b_04, R.string.level_easy, R.drawable.clases_b_04,
                Clase4Nivel1Entreno1.class, Clase4Nivel1Entreno2.class, Clase4Nivel1Entreno3.class,
                Clase4Nivel1Entreno4.class, Clase4Nivel1Entreno5.class);
    }
}
