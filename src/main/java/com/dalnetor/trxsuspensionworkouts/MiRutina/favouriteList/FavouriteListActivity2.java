/*
 * Sets up day 2: its database MiRutinaDia2.db, the dia2 title, and the seven Dia2 catalogue
 * fragments as tabs.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.favouriteList;

import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.MiRutina1Frag1;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.MiRutina1Frag2;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.MiRutina1Frag3;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.MiRutina1Frag4;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.MiRutina1Frag5;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.MiRutina1Frag6;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.MiRutina1Frag7;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 2 of the routine. */
public class FavouriteListActivity2 extends FavouriteListActivity {

    public FavouriteListActivity2() {
        // The class order fixes which muscle-group label each tab button shows. The system creates
        // the activity through this no-argument constructor.
        super(2, R.string.dia2, MiRutina1Frag1.class, MiRutina1Frag2.class, MiRutina1Frag3.class,
                MiRutina1Frag4.class, MiRutina1Frag5.class, MiRutina1Frag6.class, MiRutina1Frag7.class);
    }
}
