/*
 * Builds the start screen from two static tables. onCreate turns each TABS element into a button
 * in the bar, and a tap calls show, which makes a fresh instance of that tab's fragment and swaps
 * it into the fragment container. The last tab hosts EntriesFragment, which reads ENTRIES to fill
 * a list and hands the tapped entry's Opener the host activity. Button and row order follow array
 * order, and labels are string resource ids resolved only when a view is built.
 */
package com.dalnetor.trxsuspensionworkouts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalnetor.trxsuspensionworkouts.Cls.FragmentClases;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.C4ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.C4ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.C4ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.DialogClases5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.DialogClases6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.DialogClases7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.DialogClases8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.C9ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.C9ActN3;
import com.dalnetor.trxsuspensionworkouts.ClsB.FragmentClasesB;
import com.dalnetor.trxsuspensionworkouts.ClsB.FragmentClasesPlanes;
import com.dalnetor.trxsuspensionworkouts.Ejer.EjerciciosFragment;
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.Ejer3Act;
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.Ejer4Act;
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.Ejer5Act;
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.Ejer7Act;
import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.Ejer8Act;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutina1ActivityMusculo1;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutina1ActivityMusculo2;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3.Rutina1ActivityMusculo3;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4.Rutina1ActivityMusculo4;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5.Rutina1ActivityMusculo5;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6.Rutina1ActivityMusculo6;
import com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutina2Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R3.Rutinas.Rutina3R10Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R3.Rutinas.Rutina3R1Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R3.Rutinas.Rutina3R6Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R3.Rutinas.Rutina3R7Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R3.Rutinas.Rutina3R8Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R3.Rutinas.Rutina3R9Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R5.Rutinas.Rutina5R2Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R5.Rutinas.Rutina5R3Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R5.Rutinas.Rutina5R6Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R5.Rutinas.Rutina5R7Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R5.Rutinas.Rutina5R8Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R5.Rutinas.Rutina5R9Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R6.Rutinas.Rutina6R10Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R6.Rutinas.Rutina6R1Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R6.Rutinas.Rutina6R8Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R6.Rutinas.Rutina6R9Activity;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.EstClasesActivity;
import com.dalnetor.trxsuspensionworkouts.MiRutina.MiRutinaHomeFragment;
import com.dalnetor.trxsuspensionworkouts.Tools.ToolsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: a bar of labelled buttons, each showing one of the app's top-level lists in
 * the container above it, and "More" with the parts that no list leads to.
 */
public class MainActivity extends AppCompatActivity {

    /** How an entry of "More" opens its part. */
    interface Opener {
        /**
         * EntriesFragment passes the activity it is attached to, so the opener receives a live
         * context at tap time rather than when the static array is built.
         */
        void open(Context context);
    }

    /** A top-level list: the label of its button and its fragment. */
    private static final class Tab {
        /**
         * String resource id, given to Button.setText(int) as the button text.
         */
        final int label;
        /**
         * Instantiated by class name through the FragmentFactory, whose default path calls a
         * public no-argument constructor; EntriesFragment is a public static nested class so it
         * can be built that way.
         */
        final Class<? extends Fragment> fragment;

        Tab(int label, Class<? extends Fragment> fragment) {
            this.label = label;
            this.fragment = fragment;
        }
    }

    /** An entry of "More": its label and what it opens. */
    static final class Entry {
        /**
         * String resource id, resolved with getString as the row text in EntriesFragment.
         */
        final int label;
        final Opener opener;

        Entry(int label, Opener opener) {
            this.label = label;
            this.opener = opener;
        }

        /**
         * Builds an entry whose opener starts the given activity with an explicit Intent created
         * from the context handed in at tap time.
         */
        static Entry activity(int label, Class<?> activity) {
            return new Entry(label, context -> context.startActivity(new Intent(context, activity)));
        }
    }

    /**
     * Index 0 is the tab shown on a fresh start, and the buttons appear in this order; reordering
     * changes which list opens first.
     */
    private static final Tab[] TABS = {
            new Tab(R.string.tab_clases_b, FragmentClasesB.class),
            new Tab(R.string.tab_planes, FragmentClasesPlanes.class),
            new Tab(R.string.tab_clases, FragmentClases.class),
            new Tab(R.string.tab_ejercicios, EjerciciosFragment.class),
            new Tab(R.string.mirutina, MiRutinaHomeFragment.class),
            new Tab(R.string.tab_tools, ToolsFragment.class),
            new Tab(R.string.more, EntriesFragment.class),
    };

    /**
     * EntriesFragment maps a tapped row position straight to an index here, so the row order is
     * this array's order. The constructor references used for the dialog entries mean those
     * classes need a constructor that accepts a Context; tapping one creates a new instance with
     * the host activity.
     */
    static final Entry[] ENTRIES = {
            Entry.activity(R.string.plns_plan_4_n1, C4ActN1.class),
            Entry.activity(R.string.plns_plan_4_n2, C4ActN2.class),
            Entry.activity(R.string.plns_plan_4_n3, C4ActN3.class),
            new Entry(R.string.plns_plan_5, DialogClases5::new),
            new Entry(R.string.plns_plan_6, DialogClases6::new),
            new Entry(R.string.planes_07, DialogClases7::new),
            new Entry(R.string.planes_08, DialogClases8::new),
            Entry.activity(R.string.plns_plan_9_n2, C9ActN2.class),
            Entry.activity(R.string.plns_plan_9_n3, C9ActN3.class),
            Entry.activity(R.string.ent_musculo1, Rutina1ActivityMusculo1.class),
            Entry.activity(R.string.ent_musculo2, Rutina1ActivityMusculo2.class),
            Entry.activity(R.string.ent_musculo3, Rutina1ActivityMusculo3.class),
            Entry.activity(R.string.ent_musculo4, Rutina1ActivityMusculo4.class),
            Entry.activity(R.string.ent_musculo5, Rutina1ActivityMusculo5.class),
            Entry.activity(R.string.ent_musculo6, Rutina1ActivityMusculo6.class),
            Entry.activity(R.string.ent_rutina2, Rutina2Activity.class),
            Entry.activity(R.string.ent_rutina3_1, Rutina3R1Activity.class),
            Entry.activity(R.string.ent_rutina3_6, Rutina3R6Activity.class),
            Entry.activity(R.string.ent_rutina3_7, Rutina3R7Activity.class),
            Entry.activity(R.string.ent_rutina3_8, Rutina3R8Activity.class),
            Entry.activity(R.string.ent_rutina3_9, Rutina3R9Activity.class),
            Entry.activity(R.string.ent_rutina3_10, Rutina3R10Activity.class),
            Entry.activity(R.string.ent_rutina5_2, Rutina5R2Activity.class),
            Entry.activity(R.string.ent_rutina5_3, Rutina5R3Activity.class),
            Entry.activity(R.string.ent_rutina5_6, Rutina5R6Activity.class),
            Entry.activity(R.string.ent_rutina5_7, Rutina5R7Activity.class),
            Entry.activity(R.string.ent_rutina5_8, Rutina5R8Activity.class),
            Entry.activity(R.string.ent_rutina5_9, Rutina5R9Activity.class),
            Entry.activity(R.string.ent_rutina6_1, Rutina6R1Activity.class),
            Entry.activity(R.string.ent_rutina6_8, Rutina6R8Activity.class),
            Entry.activity(R.string.ent_rutina6_9, Rutina6R9Activity.class),
            Entry.activity(R.string.ent_rutina6_10, Rutina6R10Activity.class),
            Entry.activity(R.string.ejer_noeqp3, Ejer3Act.class),
            Entry.activity(R.string.ejer_noeqp4, Ejer4Act.class),
            Entry.activity(R.string.ejer_noeqp5, Ejer5Act.class),
            Entry.activity(R.string.ejer_noeqp7, Ejer7Act.class),
            Entry.activity(R.string.ejer_noeqp8, Ejer8Act.class),
            Entry.activity(R.string.est_clases, EstClasesActivity.class),
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout bar = findViewById(R.id.bar);
        for (Tab tab : TABS) {
            Button button = new Button(this);
            // setText(int) looks up the resource, so the label follows the current locale.
            button.setText(tab.label);
            // Each pass of the loop has its own tab variable, so each listener shows the tab of
            // its own button.
            button.setOnClickListener(v -> show(tab));
            bar.addView(button);
        }
        // After recreation the FragmentManager restores the fragment that was in the container, so
        // the first tab is shown only on a fresh start, and the user's current list is not
        // replaced.
        if (savedInstanceState == null) {
            show(TABS[0]);
        }
    }

    /**
     * Makes a new fragment on every tap, even for the tab already shown, and replaces whatever the
     * container holds; nothing goes on the back stack, so Back does not step through earlier tabs.
     */
    private void show(Tab tab) {
        // Going through the factory lets a custom FragmentFactory, if one is set, build the
        // fragment; the default one calls the no-argument constructor.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), tab.fragment.getName());
        // commit schedules the transaction on the main thread, so the new fragment is not yet
        // attached when show returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /** The list of "More": one row per entry, a tap opens it. */
    public static class EntriesFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Labels are rebuilt each time the view is created, in ENTRIES order, so label i
            // always belongs to ENTRIES[i].
            List<String> labels = new ArrayList<>();
            for (Entry entry : ENTRIES) {
                labels.add(getString(entry.label));
            }
            ListView list = new ListView(requireContext());
            // simple_list_item_1 shows one line of text per row, taken from the label list.
            list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
            // The row position indexes ENTRIES directly; for example, position 0 starts C4ActN1
            // and position 3 creates DialogClases5 with the host activity.
            list.setOnItemClickListener((parent, view, position, id) -> ENTRIES[position].opener.open(requireActivity()));
            return list;
        }
    }
}
