/*
 * Rest step configured through inherited StepActivity calls, with no fields or overrides.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.Clase6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.DialogInfoClases6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno4: rest before exercise 6 of 8, z49, 10 s. */
public class P6 extends StepActivity {

    /**
     * step takes M6's z49 data, and neighbours links M5 to M6 and names M5's z43. routine's fourth
     * and fifth arguments, 8 and true, match the Ent3 routine as well.
     */
    public P6() {
        routine(Clase6Nivel2Entreno4.class, DialogInfoClases6Nivel2Entreno4::new, R.drawable.clases_06, 8, true);
        step(6, true, 10, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        neighbours(M5.class, M6.class, R.string.z43);
    }
}
