/*
 * Describes the steps of the plan 6, level 1 workout for day 24. The class is built from 15
 * ejercicio entries, each an exercise of 35 s. The step activities M1 to M15 (exercises) and P2 to
 * P15 (rests) repeat these entries by position, so the order of the calls below sets which step
 * shows which exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 24 of plan 6 at level 1: 15 exercises of 35 s. */
public class Clase6Nivel1Entreno19 extends ClaseActivity {

    public Clase6Nivel1Entreno19() {
        // C6ActN1 and M1 are the two classes this workout connects to. M1 is the step that plays
        // entry 1 of the list that follows.
        clase(R.drawable.clases_06, R.string.dia24, R.string.Desc_planes_13, C6ActN1.class, M1.class);
        // Each entry gives a name, a description, a gif, a text key and 35 seconds. M1 repeats
        // these same values with step index 1.
        ejercicio(R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM", 35);
        ejercicio(R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw", 35);
        ejercicio(R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE", 35);
        ejercicio(R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY", 35);
        ejercicio(R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs", 35);
        ejercicio(R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE", 35);
        ejercicio(R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8", 35);
        ejercicio(R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA", 35);
        ejercicio(R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go", 35);
        ejercicio(R.string.z65, R.string.Desc_z65, Gifs.z65, "BCW8kgr8D9c", 35);
        ejercicio(R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50", 35);
        ejercicio(R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w", 35);
        ejercicio(R.string.z83, R.string.Desc_z83, Gifs.z83, "gRpViqO-H6M", 35);
        // Entry 14, z32, is what M14 and P14 repeat.
        ejercicio(R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI", 35);
        // z38 appears a second time here with the same arguments as entry 3. M15 and P15 refer to
        // it as step 15, so the list has 15 entries but 14 distinct exercises.
        ejercicio(R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE", 35);
    }
}
