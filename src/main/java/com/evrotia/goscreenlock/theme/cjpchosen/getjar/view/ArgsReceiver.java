/*
 * Lets a view take a Bundle of extras, as AnimatedMascot does with "type" and "param".
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.os.Bundle;

public interface ArgsReceiver {
    void receive(Bundle extras);
}
