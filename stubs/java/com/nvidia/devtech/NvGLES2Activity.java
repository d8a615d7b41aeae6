// Stand-in for the GL activity framework that MainActivity extends; only what MainActivity uses.
// It makes a SurfaceView the content view, takes the surface size from the view's layout, calls
// init() once and render() then, hands keys and touches to keyEvent and inputEvent, and calls
// cleanup() on destroy. It draws nothing and plays no sound.
package com.nvidia.devtech;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

public abstract class NvGLES2Activity extends Activity {
    protected SurfaceView surfaceView;
    protected int surfaceWidth;
    protected int surfaceHeight;
    private boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = new SurfaceView(this);
        surfaceView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                surfaceWidth = right - left;
                surfaceHeight = bottom - top;
                if (!initialized) {
                    initialized = init();
                }
                render(surfaceWidth, surfaceHeight, true);
            }
        });
        setContentView(surfaceView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyEvent(keyCode, event.getUnicodeChar(), event.getAction(), event)
                || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyEvent(keyCode, event.getUnicodeChar(), event.getAction(), event)
                || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return inputEvent(event.getAction(), event.getX(), event.getY(), event);
    }

    @Override
    protected void onDestroy() {
        cleanup();
        super.onDestroy();
    }

    public abstract boolean init();

    public abstract void cleanup();

    public abstract boolean render(int width, int height, boolean redrawNeeded);

    public abstract boolean keyEvent(int key, int unicode, int action, KeyEvent keyEvent);

    public abstract boolean inputEvent(int action, float x, float y, MotionEvent event);

    public abstract void openAL_run(byte[] buffer);
}
