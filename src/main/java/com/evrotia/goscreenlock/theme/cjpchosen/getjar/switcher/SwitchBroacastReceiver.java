/*
 * Broadcast receiver in the switch package that holds a SwitchListener field and tests it for null
 * on each broadcast it receives.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SwitchBroacastReceiver extends BroadcastReceiver {

    private SwitchListener listener ;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            
        }
    }

}
