/*
 * Builds the day list for plan 5 at level 3 with one inherited dias call in the constructor. The
 * call passes a title string, a difficulty string and an image, then eleven routine classes.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.DiasPlanActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.Clase5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.Clase5Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_4.Clase5Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.Clase5Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_9.Clase5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_10.Clase5Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.Clase5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.R;

/** The 11 days of plan 5 at level 3. */
public class Clase5ActivityNivel_3 extends DiasPlanActivity {

    /**
     * Nothing else is set up or overridden, so this one call is the whole configuration. Adding or
     * removing a day means editing its class arguments.
     */
    public Clase5ActivityNivel_3() {
        // The image is R.drawable.clases_b_05, the same drawable every Entreno_1 step passes to
        // routine. The day classes are listed in ascending order, so after the three resource ids,
        // argument k is Clase5Nivel3EntrenoK. Swapping two entries swaps the routines at those
        // positions.
        dias(R.string.clases_b_05, R.string.level_hard, R.drawable.clases_b_05,
                Clase5Nivel3Entreno1.class, Clase5Nivel3Entreno2.class, Clase5Nivel3Entreno3.class,
                Clase5Nivel3Entreno4.class, Clase5Nivel3Entreno5.class, Clase5Nivel3Entreno6.class,
                Clase5Nivel3Entreno7.class, Clase5Nivel3Entreno8.class, Clase5Nivel3Entreno9.class,
                Clase5Nivel3Entreno10.class, Clase5Nivel3Entreno11.class);
    }
}
