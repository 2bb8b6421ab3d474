/*
 * An empty activity with no behavior of its own; the splash opens it.
 */
package com.quavitia.temptationlivewalpaper;

import android.app.Activity;

public class MainActivity extends Activity {
}
