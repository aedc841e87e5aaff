/*
 * Exercise step of Cl14Act, configured by three inherited StepActivity calls, sitting between rest
 * classes P13 and P14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: exercise 13 of 15, z103, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Number 13 with the z103 ids, the same ids that M12 passes to neighbours as its forward
        // label.
        step(13, false, 40, R.string.z103, R.string.Desc_z103, Gifs.z103, "DILcloQLjns");
        // The label looks forward: z104 is M14's step string id, and P15 later passes that same id
        // back as its label.
        neighbours(P13.class, P14.class, R.string.z104);
    }
}
