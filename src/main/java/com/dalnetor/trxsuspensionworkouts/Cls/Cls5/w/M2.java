/*
 * Sets up step 2 of Cl5Act, the M step between P2 and P3, through constant constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: exercise 2 of 8, z63, 35 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        step(2, false, 35, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // z64 is step 3's exercise, used by P3 and M3. The z63 above is what P3 names back.
        neighbours(P2.class, P3.class, R.string.z64);
    }
}
