/*
 * Configures a Cl16Act exercise step by constructor calls, after P7 and before P8, with 10 as the
 * routine total.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl16Act: exercise 7 of 10, z53, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl16Act.class, DialogInfoClases16NoEquip::new, R.drawable.clases_16, 10, false);
        // z53 also appears as the third neighbours argument in M6 and P8.
        step(7, false, 40, R.string.z53, R.string.Desc_z53, Gifs.z53, "aKRixbyS1wE");
        // z43 is M8's exercise string, the exercise following P8.
        neighbours(P7.class, P8.class, R.string.z43);
    }
}
