/*
 * Sets up an exercise step of C8ActN3. Its z38 resources also appear in P6, the rest step just
 * before it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: exercise 6 of 10, z38, 50 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        step(6, false, 50, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // R.string.z78 is the title of M7, reached after P7. Reordering the routine means updating
        // both the class and this id.
        neighbours(P6.class, P7.class, R.string.z78);
    }
}
