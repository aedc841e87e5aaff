/*
 * Configures the final step of the Cl11Act sequence; besides its step data it only names the class
 * that comes before it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: exercise 15 of 15, z34, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(15, false, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // Only P15 precedes; null and 0 replace the next class and string id that M2 to M14 pass.
        neighbours(P15.class, null, 0);
    }
}
