/*
 * SurfaceView that turns on the camera flash in torch mode. It needs a live preview surface, so
 * the camera is opened only once the surface holder exists. If startTorch is called before
 * surfaceCreated, a pending flag defers the start until the surface appears. stopTorch and
 * surfaceDestroyed both release the camera and clear the field, so a later start opens the camera
 * again.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class FlashTorchSurface extends SurfaceView implements android.view.SurfaceHolder.Callback {

    private SurfaceHolder holder = null;
    private Camera camera = null;
    /**
     * Set when startTorch runs before the surface exists; surfaceCreated consumes it, and
     * stopTorch clears it so a stop cancels a deferred start.
     */
    private boolean pendingStart = false;
    
    public FlashTorchSurface(Context context) {
        super(context);
        setupHolder();
    }

    public FlashTorchSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupHolder();
    }

    public FlashTorchSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupHolder();
    }

    /**
     * Returns true both when the torch is lit and when the start is only deferred. The result of a
     * deferred start, run later from surfaceCreated, is discarded.
     */
    public final boolean startTorch() {
        boolean result = true;
        if (holder == null) {
            pendingStart = true;
        } else {
            
            try {
                camera = Camera.open();
                camera.setPreviewDisplay(holder);
            } catch (Exception e) {
                // If setPreviewDisplay fails, the camera that was opened is released here so it is
                // not left held.
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
                return false;
            }
            try {
                camera.startPreview();
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
            } catch (RuntimeException e) {
                e.printStackTrace();
                // Delegates cleanup to stopTorch, which turns the flash off and releases the
                // camera because both camera and holder are set.
                stopTorch();
                result = false;
            }
        }
        return result;
    }

    public final void stopTorch() {
        pendingStart = false;
        // Nothing is open in this case, so only the pending flag needs clearing.
        if (holder == null || camera == null) {
            return;
        }

        try {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Even when the parameter change fails, the preview is still stopped and the camera
            // released, so the device is not left locked.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
    
    private void setupHolder() {
        SurfaceHolder sh = getHolder();
        sh.addCallback(this);
        // The push-buffers type is what camera preview needs on older platform versions; newer
        // versions set it automatically and ignore this call.
        sh.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (pendingStart) {
            pendingStart = false;
            startTorch();
        }
        return;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        return;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released when the surface goes away, since the preview has nowhere to
        // draw; the holder field stays set.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        return;
    }

}
