/*
 * Robolectric tests of the whole app: the main screen builds with its bar and fragment, every
 * concrete Activity class in target/classes is declared, and PrefManager keeps the first-launch
 * flag across instances.
 */
package com.dalnetor.trxsuspensionworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.dalnetor.trxsuspensionworkouts.IntroSlider.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void mainActivityStartsAndShowsItsBar() {
        // setup() takes the activity through create, start, resume and visible, so the views and
        // fragments made in those steps exist here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout bar = activity.findViewById(R.id.bar);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            labels.add(((Button) bar.getChildAt(i)).getText().toString());
        }
        // The failure message lists the labels that were found.
        assertTrue(labels.toString(), labels.contains("More"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
    }

    @Test
    public void everyActivityClassIsDeclaredInTheManifest() throws Exception {
        // The path is relative to the working directory, so the test expects the compiled classes
        // there.
        Path root = new File("target/classes").toPath();
        List<String> names;
        try (Stream<Path> files = Files.walk(root.resolve("com/dalnetor/trxsuspensionworkouts"))) {
            // com/dalnetor/trxsuspensionworkouts/Subs/SubsActivity.class becomes
            // com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity; 6 is the length of .class, and
            // names with $ (inner and anonymous classes) are dropped.
            names = files.map(p -> root.relativize(p).toString())
                    .filter(p -> p.endsWith(".class") && !p.contains("$"))
                    .map(p -> p.substring(0, p.length() - 6).replace(File.separatorChar, '.'))
                    .collect(Collectors.toList());
        }
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        int activities = 0;
        for (String name : names) {
            // false loads the class without running its static initialisers.
            Class<?> c = Class.forName(name, false, getClass().getClassLoader());
            // Abstract bases such as SuplementoActivity and VideoRecActivity can't be launched, so
            // they are skipped.
            if (Activity.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
                activities++;
                try {
                    // Robolectric's package manager answers from the app's manifest; an undeclared
                    // activity throws NameNotFoundException.
                    pm.getActivityInfo(new ComponentName("com.dalnetor.trxsuspensionworkouts", name), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    fail(name + " is not declared in AndroidManifest.xml");
                }
            }
        }
        // Keeps an empty walk from passing with nothing checked.
        assertTrue(activities > 0);
    }

    @Test
    public void prefManagerKeepsTheFirstLaunchFlag() {
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        // Robolectric gives each test a fresh application, so no earlier test's flag is seen here.
        assertTrue(prefs.isFirstTimeLaunch());
        prefs.setFirstTimeLaunch(false);
        // A second PrefManager reads false, so the flag was stored and not only held by the first
        // instance.
        assertEquals(false, new PrefManager(RuntimeEnvironment.getApplication()).isFirstTimeLaunch());
    }
}
