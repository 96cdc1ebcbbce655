/*
 * Lazily created, process-wide registry that builds a SwitchController for each integer id and
 * keeps it in one of two caches, one of them for shared use. getSwitch returns the cached
 * controller or builds a new one with the application context; unknown ids and a fixed set of ids
 * get a NoopSwitch. Only WifiSwitch receives the shared flag. Controllers stay cached after their
 * release method runs, so a later lookup returns the released instance.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.Context;
import android.util.SparseArray;

public final class SwitchFactory {
    
    private static SwitchFactory instance = null;
    /**
     * Used for non-shared requests, and for every controller made when the context is null;
     * entries are keyed by the controller's getId().
     */
    private SparseArray switchCache;
    /**
     * Used only for shared requests made with a non-null context.
     */
    private SparseArray sharedCache;
    
    private SwitchFactory() {
        switchCache = new SparseArray();
        sharedCache = new SparseArray();
    }
    
    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public static synchronized SwitchFactory getInstance() {
        if (instance == null) {
            instance = new SwitchFactory();
        }
        return instance;
    }
    
    /**
     * Shorthand for a non-shared lookup.
     */
    public final SwitchController getSwitch(Context context, int id) {
        return getSwitch(context, id, false);
    }
    
    public final SwitchController getSwitch(Context context, int id, boolean isShared) {
        SwitchController swicthcontroller = null;
        if (isShared) {
            swicthcontroller = (SwitchController) sharedCache.get(id);
        } else {
            swicthcontroller = (SwitchController) switchCache.get(id);
        }
        
        // With no context, a cached controller of any type is returned if one exists. Otherwise a
        // NoopSwitch is made and put in switchCache, even when the request is shared.
        if (context == null) {
            if (swicthcontroller == null) {
                swicthcontroller = new NoopSwitch();
                switchCache.put(swicthcontroller.getId(), swicthcontroller);
            }
        } else {
            // Controllers hold this context and register receivers against it, so the application
            // context keeps them independent of the calling component's lifetime.
            context = context.getApplicationContext();
            if (swicthcontroller == null) {
                // For example, id 20 builds a WifiSwitch that is told whether the request is
                // shared, and id 3 builds a NoopSwitch.
                switch (id) {
                case 1:
                    swicthcontroller = new SoundSwitch(context);
                    break;
                case 2:
                    swicthcontroller = new TimeoutSwitch(context);
                    break;
                case 3:
                case 4:
                case 7:
                case 9:
                case 13:
                case 16:
                    swicthcontroller = new NoopSwitch();
                    break;
                case 5:
                    swicthcontroller = new RingerSwitch(context);
                    break;
                case 6:
                    swicthcontroller = new VibrateSwitch(context);
                    break;
                case 10:
                    swicthcontroller = new BluetoothSwitch(context);
                    break;
                case 11:
                    swicthcontroller = new LockScreenSwitch(context);
                    break;
                case 12:
                    swicthcontroller = new BatterySwitch(context);
                    break;
                case 14:
                    swicthcontroller = new BrightnessSwitch(context);
                    break;
                case 15:
                    swicthcontroller = new GpsSwitch(context);
                    break;
                case 17:
                    swicthcontroller = new RotateSwitch(context);
                    break;
                case 18:
                    swicthcontroller = new DataSwitch(context);
                    break;
                case 19:
                    swicthcontroller = new AirplaneSwitch(context);
                    break;
                case 20:
                    swicthcontroller = new WifiSwitch(context, isShared);
                    break;
                case 21:
                    swicthcontroller = new HapticSwitch(context);
                    break;
                default:
                    swicthcontroller = new NoopSwitch();
                    break;
  
                }
                // Storing under getId() rather than the requested id keeps lookups hitting the
                // cache when the two match: AirplaneSwitch returns 19, TimeoutSwitch 2 and
                // VibrateSwitch 6, matching their cases.
                if (isShared) {
                    sharedCache.put(swicthcontroller.getId(), swicthcontroller);
                } else {
                    switchCache.put(swicthcontroller.getId(), swicthcontroller);
                }
            }
        }
        return swicthcontroller;
    }
}
