/*
 * Callback that takes a Bundle; SwitchPanel implements it with an empty body.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.os.Bundle;

public interface BundleHandler {
    void handle(Bundle bundle);
}
