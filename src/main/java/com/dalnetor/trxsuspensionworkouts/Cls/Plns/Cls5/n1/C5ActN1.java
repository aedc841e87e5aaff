/*
 * Builds the level-1 list for plan 5 in the public no-arg constructor. One cabecera call sets the
 * header, and fifteen fila calls each pair a day label, a description, the plan image and the
 * training activity it opens. Android creates activities through a public no-arg constructor, so
 * this setup runs before any lifecycle method and the constructor has to stay parameterless.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ListaActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent1.Clase5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent2.Clase5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.Clase5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4.Clase5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8.Clase5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.Clase5Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.Clase5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12.Clase5Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent13.Clase5Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent14.Clase5Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent15.Clase5Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** The trainings of plan 5 at level 1: a tap opens one; back returns to the routines without equipment. */
public class C5ActN1 extends ListaActivity {

    public C5ActN1() {
        // The header and all fifteen rows use the same clases_05 drawable. Changing the plan image
        // means editing all sixteen calls.
        cabecera(R.string.plns_plan_5, R.string.level_easy, R.drawable.clases_05, RutinasSinEquipActivity.class);
        // The sequence of fila calls below is the only place in this file that pairs each day
        // label with a training class, from Clase5Nivel1Entreno1 to Clase5Nivel1Entreno15.
        fila(R.string.dia1, R.string.Desc_planes_10, R.drawable.clases_05, Clase5Nivel1Entreno1.class);
        fila(R.string.dia2, R.string.Desc_planes_02, R.drawable.clases_05, Clase5Nivel1Entreno2.class);
        fila(R.string.dia3, R.string.Desc_planes_18, R.drawable.clases_05, Clase5Nivel1Entreno3.class);
        // Day labels skip numbers while the trainings stay consecutive. From here on the day no
        // longer equals the training index: dia5 opens Clase5Nivel1Entreno4, and dia21 opens
        // Clase5Nivel1Entreno15.
        fila(R.string.dia5, R.string.Desc_planes_22, R.drawable.clases_05, Clase5Nivel1Entreno4.class);
        fila(R.string.dia6, R.string.Desc_planes_01, R.drawable.clases_05, Clase5Nivel1Entreno5.class);
        fila(R.string.dia7, R.string.Desc_planes_12, R.drawable.clases_05, Clase5Nivel1Entreno6.class);
        fila(R.string.dia9, R.string.Desc_planes_17, R.drawable.clases_05, Clase5Nivel1Entreno7.class);
        fila(R.string.dia10, R.string.Desc_planes_03, R.drawable.clases_05, Clase5Nivel1Entreno8.class);
        fila(R.string.dia11, R.string.Desc_planes_11, R.drawable.clases_05, Clase5Nivel1Entreno9.class);
        fila(R.string.dia13, R.string.Desc_planes_19, R.drawable.clases_05, Clase5Nivel1Entreno10.class);
        fila(R.string.dia14, R.string.Desc_planes_13, R.drawable.clases_05, Clase5Nivel1Entreno11.class);
        // Description ids repeat. Desc_planes_10 serves dia1 and dia15, Desc_planes_11 serves
        // dia11 and dia18, and 12 and 13 also each serve two rows, so editing one of those strings
        // changes two rows.
        fila(R.string.dia15, R.string.Desc_planes_10, R.drawable.clases_05, Clase5Nivel1Entreno12.class);
        fila(R.string.dia18, R.string.Desc_planes_11, R.drawable.clases_05, Clase5Nivel1Entreno13.class);
        fila(R.string.dia19, R.string.Desc_planes_12, R.drawable.clases_05, Clase5Nivel1Entreno14.class);
        // The last row pairs dia21 with training 15, so fifteen rows cover a span of twenty-one
        // day labels.
        fila(R.string.dia21, R.string.Desc_planes_13, R.drawable.clases_05, Clase5Nivel1Entreno15.class);
    }
}
