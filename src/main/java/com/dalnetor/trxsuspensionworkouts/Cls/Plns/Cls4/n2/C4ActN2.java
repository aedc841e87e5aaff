/*
 * Builds a list screen in its constructor. One cabecera call sets the header, the plan image and a
 * screen class, and each fila call adds a row pairing a day label and a description with the
 * training class it opens. Every row reuses the plan image passed to cabecera.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ListaActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1.C4N2E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.C4N2E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.C4N2E3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.C4N2E4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.C4N2E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6.C4N2E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent7.C4N2E7;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** The trainings of plan 4 at level 2: a tap opens one; back returns to the routines without equipment. */
public class C4ActN2 extends ListaActivity {

    public C4ActN2() {
        // Gives the plan title, the level string, the shared plan image and
        // RutinasSinEquipActivity as the screen class tied to the header.
        cabecera(R.string.plns_plan_4, R.string.level_medium, R.drawable.clases_04, RutinasSinEquipActivity.class);
        // The first row links R.string.dia1 to C4N2E1. R.string.Desc_planes_10 is reused later by
        // the C4N2E6 row.
        fila(R.string.dia1, R.string.Desc_planes_10, R.drawable.clases_04, C4N2E1.class);
        fila(R.string.dia2, R.string.Desc_planes_02, R.drawable.clases_04, C4N2E2.class);
        fila(R.string.dia3, R.string.Desc_planes_18, R.drawable.clases_04, C4N2E3.class);
        // Day labels skip dia4 and dia8. As a result, training number 4, C4N2E4, appears under
        // R.string.dia5, and C4N2E7 under R.string.dia9.
        fila(R.string.dia5, R.string.Desc_planes_22, R.drawable.clases_04, C4N2E4.class);
        fila(R.string.dia6, R.string.Desc_planes_01, R.drawable.clases_04, C4N2E5.class);
        fila(R.string.dia7, R.string.Desc_planes_10, R.drawable.clases_04, C4N2E6.class);
        fila(R.string.dia9, R.string.Desc_planes_11, R.drawable.clases_04, C4N2E7.class);
    }
}
