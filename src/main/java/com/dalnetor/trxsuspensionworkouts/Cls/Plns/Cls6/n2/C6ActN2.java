/*
 * Builds the medium-level list of plan 6 trainings from one header call and a run of row calls,
 * all made in the constructor. The header sets the plan title, the level, the shared image and the
 * screen that back returns to. Each row pairs a day label and a description with the training
 * class it opens, and the rows appear in the order of the fila calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ListaActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1.Clase6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent2.Clase6Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.Clase6Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.Clase6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.Clase6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.Clase6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.Clase6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent10.Clase6Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent14.Clase6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16.Clase6Nivel2Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.Clase6Nivel2Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.Clase6Nivel2Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.Clase6Nivel2Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20.Clase6Nivel2Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.Clase6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent23.Clase6Nivel2Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** The trainings of plan 6 at level 2: a tap opens one; back returns to the routines without equipment. */
public class C6ActN2 extends ListaActivity {

    public C6ActN2() {
        // The header takes the plan title, the medium-level string, the image that every row also
        // uses, and RutinasSinEquipActivity as the class that back returns to.
        cabecera(R.string.plns_plan_6, R.string.level_medium, R.drawable.clases_06, RutinasSinEquipActivity.class);
        // Each fila call takes a day label, a description id, an image and the training class to
        // open; all 21 rows here pass R.drawable.clases_06.
        fila(R.string.dia1, R.string.Desc_planes_10, R.drawable.clases_06, Clase6Nivel2Entreno1.class);
        fila(R.string.dia2, R.string.Desc_planes_02, R.drawable.clases_06, Clase6Nivel2Entreno2.class);
        fila(R.string.dia3, R.string.Desc_planes_18, R.drawable.clases_06, Clase6Nivel2Entreno3.class);
        // Day labels and training numbers are set separately for each row and do not match: dia5
        // opens Entreno4 here, and by the last row dia30 opens Entreno23. Moving a row therefore
        // means moving the label together with its class.
        fila(R.string.dia5, R.string.Desc_planes_22, R.drawable.clases_06, Clase6Nivel2Entreno4.class);
        fila(R.string.dia6, R.string.Desc_planes_01, R.drawable.clases_06, Clase6Nivel2Entreno5.class);
        fila(R.string.dia7, R.string.Desc_planes_12, R.drawable.clases_06, Clase6Nivel2Entreno6.class);
        fila(R.string.dia8, R.string.Desc_planes_17, R.drawable.clases_06, Clase6Nivel2Entreno7.class);
        fila(R.string.dia10, R.string.Desc_planes_03, R.drawable.clases_06, Clase6Nivel2Entreno8.class);
        fila(R.string.dia11, R.string.Desc_planes_11, R.drawable.clases_06, Clase6Nivel2Entreno9.class);
        fila(R.string.dia12, R.string.Desc_planes_19, R.drawable.clases_06, Clase6Nivel2Entreno10.class);
        fila(R.string.dia13, R.string.Desc_planes_13, R.drawable.clases_06, Clase6Nivel2Entreno11.class);
        // Description ids are not unique to a row: Desc_planes_01 appears for dia6 and dia16, and
        // Desc_planes_11 appears for dia11, dia18 and dia22.
        fila(R.string.dia16, R.string.Desc_planes_01, R.drawable.clases_06, Clase6Nivel2Entreno12.class);
        fila(R.string.dia18, R.string.Desc_planes_11, R.drawable.clases_06, Clase6Nivel2Entreno14.class);
        fila(R.string.dia19, R.string.Desc_planes_12, R.drawable.clases_06, Clase6Nivel2Entreno15.class);
        fila(R.string.dia21, R.string.Desc_planes_10, R.drawable.clases_06, Clase6Nivel2Entreno16.class);
        fila(R.string.dia22, R.string.Desc_planes_11, R.drawable.clases_06, Clase6Nivel2Entreno17.class);
        fila(R.string.dia23, R.string.Desc_planes_12, R.drawable.clases_06, Clase6Nivel2Entreno18.class);
        fila(R.string.dia24, R.string.Desc_planes_13, R.drawable.clases_06, Clase6Nivel2Entreno19.class);
        fila(R.string.dia27, R.string.Desc_planes_14, R.drawable.clases_06, Clase6Nivel2Entreno20.class);
        fila(R.string.dia29, R.string.Desc_planes_16, R.drawable.clases_06, Clase6Nivel2Entreno22.class);
        // The last fila call ties dia30 to Clase6Nivel2Entreno23 with description Desc_planes_17,
        // which dia8 also uses.
        fila(R.string.dia30, R.string.Desc_planes_17, R.drawable.clases_06, Clase6Nivel2Entreno23.class);
    }
}
