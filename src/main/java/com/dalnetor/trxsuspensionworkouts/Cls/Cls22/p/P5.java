/*
 * Configures the step before exercise 5 of Cl22Act. Its step call shares M5's title, description,
 * gif and string, and differs only in passing true and 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: rest before exercise 5 of 15, z65, 50 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(5, true, 50, R.string.z65, R.string.Desc_z65, Gifs.z65, "BCW8kgr8D9c");
        // R.string.z62 is M4's title, the previous exercise, whereas M classes such as M4 pass the
        // next exercise's title here.
        neighbours(M4.class, M5.class, R.string.z62);
    }
}
