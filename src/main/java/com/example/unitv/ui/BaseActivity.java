package com.example.unitv.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base de todas as telas do app: uma AppCompatActivity (FragmentManager, LiveData e AlertDialog do appcompat).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
