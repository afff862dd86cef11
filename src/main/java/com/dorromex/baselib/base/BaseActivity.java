package com.dorromex.baselib.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own screens; each sets its content view itself.
 */
public class BaseActivity extends AppCompatActivity {
}
