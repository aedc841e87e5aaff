/*
 * Declares the Clase5Nivel3Entreno12 routine in its constructor: one clase call with a drawable,
 * two strings and two classes, then fifteen ejercicio calls. The order of those calls matches the
 * step indexes that the Ent12 P classes pass, so each entry lines up with one step. Every entry
 * passes 40, the same value each Ent12 P step gives to step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.CActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 15 of plan 5 at level 3: 15 exercises of 40 s. */
public class Clase5Nivel3Entreno12 extends ClaseActivity {

    public Clase5Nivel3Entreno12() {
        // M1 is the Ent12 step that P2 names as its first neighbour, so the chain that P2
        // continues begins at the class passed here.
        clase(R.drawable.clases_05, R.string.dia15, R.string.Desc_planes_10, CActN3.class, M1.class);
        // Call order is step order: this first entry, z11, is the exercise P2 passes as its
        // preceding one.
        ejercicio(R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE", 40);
        ejercicio(R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U", 40);
        ejercicio(R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w", 40);
        ejercicio(R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0", 40);
        ejercicio(R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE", 40);
        ejercicio(R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc", 40);
        ejercicio(R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk", 40);
        ejercicio(R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU", 40);
        ejercicio(R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI", 40);
        ejercicio(R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go", 40);
        // The eleventh entry, z33, matches P11's step(11, ...) call, and P12 passes it as its
        // preceding exercise.
        ejercicio(R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw", 40);
        ejercicio(R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA", 40);
        ejercicio(R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE", 40);
        ejercicio(R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs", 40);
        // The fifteenth entry, z75, matches P15's step(15, ...); fifteen calls equal the 15 that
        // each Ent12 step passes to routine.
        ejercicio(R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w", 40);
    }
}
