/*
 * Sets up day 5: its database MiRutinaDia5.db, the dia5 title, and the seven Dia5 catalogue
 * fragments as tabs.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.favouriteList;

import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.MiRutina1Frag1;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.MiRutina1Frag2;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.MiRutina1Frag3;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.MiRutina1Frag4;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.MiRutina1Frag5;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.MiRutina1Frag6;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.MiRutina1Frag7;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 5 of the routine. */
public class FavouriteListActivity5 extends FavouriteListActivity {

    public FavouriteListActivity5() {
        // The fragment classes follow the order of the muscle-group labels, one per tab. The
        // no-argument constructor lets the system create the activity.
        super(5, R.string.dia5, MiRutina1Frag1.class, MiRutina1Frag2.class, MiRutina1Frag3.class,
                MiRutina1Frag4.class, MiRutina1Frag5.class, MiRutina1Frag6.class, MiRutina1Frag7.class);
    }
}
