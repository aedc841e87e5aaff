package com.dalnetor.trxsuspensionworkouts.Cls;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetor.trxsuspensionworkouts.MainActivity;

/**
 * The routines without equipment: the class list (FragmentClases) on a screen of its own, where
 * the class and plan screens return. They start it as a fresh root, so back goes to the app's
 * start screen.
 */
public class RutinasSinEquipActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FragmentClases()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }
}
