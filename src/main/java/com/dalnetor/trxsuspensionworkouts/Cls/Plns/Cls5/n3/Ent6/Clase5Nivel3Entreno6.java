/*
 * Builds the class entry with one clase call, which fixes the clases_05 drawable, two string
 * resources, the CActN3 class and M1 as the first step. After that, an ordered list of ejercicio
 * calls follows, each passing a name, description, animation, identifier string and 45 seconds.
 * The order of these calls matches the step indices used by the P and M screens of this routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.CActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 7 of plan 5 at level 3: 15 exercises of 45 s. */
public class Clase5Nivel3Entreno6 extends ClaseActivity {

    public Clase5Nivel3Entreno6() {
        // M1 is passed here as the entry screen, so moving or renaming the first step must update
        // this argument.
        clase(R.drawable.clases_05, R.string.dia7, R.string.Desc_planes_12, CActN3.class, M1.class);
        ejercicio(R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0", 45);
        ejercicio(R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak", 45);
        ejercicio(R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM", 45);
        ejercicio(R.string.z07, R.string.Desc_z07, Gifs.z07, "HPfyY8XATxo", 45);
        ejercicio(R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM", 45);
        ejercicio(R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE", 45);
        ejercicio(R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U", 45);
        ejercicio(R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w", 45);
        // z01 appears again at position 9, and z28 at positions 5 and 13, so a name alone does not
        // pick out a single entry in this list.
        ejercicio(R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0", 45);
        ejercicio(R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE", 45);
        // Positions 10 and 11, z38 then z22, match P11 of this routine, which passes z22 to step
        // and z38 as its last neighbours argument.
        ejercicio(R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y", 45);
        ejercicio(R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc", 45);
        ejercicio(R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM", 45);
        ejercicio(R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI", 45);
        ejercicio(R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk", 45);
    }
}
