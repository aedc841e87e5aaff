/*
 * Lists the seven trainings of plan 4 at the hard level. The constructor sets a header first and
 * then adds one row per training, each holding a label, a description, the shared drawable and a
 * target class.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ListaActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.C4N3E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent2.C4N3E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.C4N3E3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4.C4N3E4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.C4N3E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6.C4N3E6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.C4N3E7;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** The trainings of plan 4 at level 3: a tap opens one; back returns to the routines without equipment. */
public class C4ActN3 extends ListaActivity {

    public C4ActN3() {
        // The header takes the plan 4 name, the level_hard label, the drawable, and
        // RutinasSinEquipActivity as the class passed last.
        cabecera(R.string.plns_plan_4, R.string.level_hard, R.drawable.clases_04, RutinasSinEquipActivity.class);
        fila(R.string.dia1, R.string.Desc_planes_10, R.drawable.clases_04, C4N3E1.class);
        fila(R.string.dia2, R.string.Desc_planes_02, R.drawable.clases_04, C4N3E2.class);
        fila(R.string.dia3, R.string.Desc_planes_18, R.drawable.clases_04, C4N3E3.class);
        // From this row on, the labels skip numbers: dia5 pairs with C4N3E4, and dia6, dia7 and
        // dia9 pair with E5, E6 and E7. Label numbers and class numbers therefore differ.
        fila(R.string.dia5, R.string.Desc_planes_22, R.drawable.clases_04, C4N3E4.class);
        fila(R.string.dia6, R.string.Desc_planes_01, R.drawable.clases_04, C4N3E5.class);
        // Desc_planes_10 is reused here, the same description as the C4N3E1 row.
        fila(R.string.dia7, R.string.Desc_planes_10, R.drawable.clases_04, C4N3E6.class);
        fila(R.string.dia9, R.string.Desc_planes_11, R.drawable.clases_04, C4N3E7.class);
    }
}
