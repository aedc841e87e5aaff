/*
 * Fills a class-1 menu screen entirely from its constructor: one cabecera call builds the header,
 * which is linked to RutinasSinEquipActivity, then seven fila calls link one row each to the
 * routine screens C1ActM1 through C1ActM7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ListaActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** Class 1, by muscle group: its seven routines, each described as its own screen describes it. */
public class Cl1Act extends ListaActivity {

    public Cl1Act() {
        // The header uses the same image as every row below it. Only its description,
        // Desc_clases01, differs from the Desc_clases02 that all seven rows share.
        cabecera(R.string.clases01, R.string.Desc_clases01, R.drawable.clases_01, RutinasSinEquipActivity.class);
        // Title ids run musculo_1, 2, 12, 5, 6, 7, 13 while the screens run M1 to M7, so a row's
        // title number does not give its routine. Change the title and the class together.
        fila(R.string.musculo_1, R.string.Desc_clases02, R.drawable.clases_01, C1ActM1.class);
        fila(R.string.musculo_2, R.string.Desc_clases02, R.drawable.clases_01, C1ActM2.class);
        fila(R.string.musculo_12, R.string.Desc_clases02, R.drawable.clases_01, C1ActM3.class);
        fila(R.string.musculo_5, R.string.Desc_clases02, R.drawable.clases_01, C1ActM4.class);
        fila(R.string.musculo_6, R.string.Desc_clases02, R.drawable.clases_01, C1ActM5.class);
        fila(R.string.musculo_7, R.string.Desc_clases02, R.drawable.clases_01, C1ActM6.class);
        fila(R.string.musculo_13, R.string.Desc_clases02, R.drawable.clases_01, C1ActM7.class);
    }
}
