/*
 * Declares an activity with no behavior of its own.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.app.Activity;

public class ForSearch extends Activity {

}
