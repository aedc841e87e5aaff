/*
 * Builds exercise step 6 of Cl6Act between P6 and P7. Its step call is copied in P6 except for the
 * rest flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: exercise 6 of 10, z18, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(6, false, 40, R.string.z18, R.string.Desc_z18, Gifs.z18, "2lynchmmi9k");
        // z22 is M7's step string, which P7, the class that follows, also uses for its own step
        // call.
        neighbours(P6.class, P7.class, R.string.z22);
    }
}
