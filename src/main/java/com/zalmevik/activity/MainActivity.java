/*
 * Hosts the native GLES2 renderer: the native libraries load with the class, and onCreate fixes
 * landscape, reads name and length pairs from the "time" asset, and copies the MC_Media asset tree
 * into the app data folder. On the first focus gain, the surface offset goes to native code, the
 * control group and key handler are built from the surface size, and a timer shows a rotate hint.
 * Key presses reach the key handler and then the base class. Rendering, input and audio run in
 * native methods.
 */
package com.zalmevik.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.PopupWindow;

import com.nvidia.devtech.NvGLES2Activity;
import com.zalmevik.view.ButtonGroup;
import com.zalmevik.view.ControlerKeyEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivity extends NvGLES2Activity {
    private Button rotateHintButton;
    private PopupWindow rotateHintWindow;
    private int runCount;
    private Activity activity;
    private String sdcardPath;
    private ButtonGroup buttonGroup;
    private ControlerKeyEvent controlerKeyEvent;

    static {
        // Runs when the class loads, before onCreate, so every native method below can bind; a
        // missing library throws UnsatisfiedLinkError here.
        System.loadLibrary("ogre");
        System.loadLibrary("ois");
        System.loadLibrary("openal");
        System.loadLibrary("jni");
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        ArrayList<AnimationInfo> animInfos = new ArrayList<AnimationInfo>();

        try {
            // Each line is split on single spaces: field 0 is ignored, field 1 is the name and
            // field 2 the length, so "3 walk 120" yields walk with 120.
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("time"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                String info[] = line.split(" ");
                // A line with fewer than three fields or a non-numeric length throws here, and the
                // catch below then ends reading, so later lines are skipped.
                animInfos.add(new AnimationInfo(info[1], Integer.parseInt(info[2])));
                System.out.println(info[1]+"    "+info[2]);
            }
            bufReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // CopyAssets builds every target path from this field, so it must be set before the call
        // below.
        sdcardPath="data/data/com.zalmevik.activity";
        CopyAssets("MC_Media");
    }

    /**
     * Posts a runnable to this thread's handler every 4000 ms; runCount counts the runs, so the
     * first run only reposts and the second, about 8 s after the call, shows the rotate hint.
     */
    void windowstart() {
        Handler handler = new Handler();
        runCount = 0;
        final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (runCount == 1) {
                    // The hint is 0.56 of the surface on each side, placed 0.66 of the width from
                    // the left and 0.51 of the height up: at 1280×720 that is 716×403 at x 844, y
                    // 367.
                    rotateHintButton = new Button(surfaceView.getContext());
                    rotateHintButton.setBackgroundResource(R.drawable.rotate);
                    //创建PopupWindow
                    rotateHintWindow = new PopupWindow(rotateHintButton, (int) (surfaceWidth * 0.56),
                            (int) (surfaceHeight * 0.56));
                    // 显示浮动窗口
                    rotateHintWindow.showAtLocation(surfaceView, Gravity.LEFT | Gravity.BOTTOM,
                            (int) (surfaceWidth * 0.66), (int) (surfaceHeight * 0.51));
                    handler.removeCallbacks(this);
                }
                handler.postDelayed(this, 4000);
                runCount++;
            }
        };
        handler.postDelayed(mRunnable, 4000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        int dx, dy, h;
        h = getWindowManager().getDefaultDisplay().getHeight();

        dx = 0;
        // dy is the surface height less the display height, so 720 against 720 gives 0; dx is
        // always 0.
        dy = surfaceView.getHeight() - h;
        setOffsets(dx, dy);
        super.onWindowFocusChanged(hasFocus);
        // The controls are sized from the surface, so they are built once its size is known.
        if (hasFocus && buttonGroup == null) {
            // The null check keeps later focus gains from building a second control set and timer.
            buttonGroup = new ButtonGroup(this, surfaceView, surfaceWidth, surfaceHeight, false);
            buttonGroup.showButtons();
            controlerKeyEvent = new ControlerKeyEvent(this, surfaceView, buttonGroup.getStatusView());
            windowstart();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before the first focus gain the handler is null, so keys only reach the base class.
        if (controlerKeyEvent != null) controlerKeyEvent.doClickEvent(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public native boolean init();

    @Override
    public native void cleanup();

    @Override
    public native boolean render(int width, int height, boolean redrawNeeded);

    @Override
    public native boolean keyEvent(int key, int unicode, int action, KeyEvent keyEvent);

    @Override
    public native boolean inputEvent(int action, float x, float y, MotionEvent event);

    public native void setOffsets(int dx, int dy);

    @Override
    public native void openAL_run(byte[] buffer);

    public native void addResourceLocation(String path, String type);

    /**
     * Copies assets/folderName into sdcardPath/folderName. Entries with no dot in the name are
     * treated as folders and copied recursively first. A file that fails to copy is reported and
     * removes the folder again, so that a later start copies it anew.
     */
    public void CopyAssets(String folderName){
        AssetManager assetManager = this.getAssets();

        String[] files = null;
        try {
            files = assetManager.list(folderName);
        } catch (IOException e1) {
        }

        File targetFolder = new File(sdcardPath + "/" + folderName);
        if (targetFolder.isFile()) throw new RuntimeException("Folder " + sdcardPath + "/" + folderName + " is a file");
        // Assets are only copied when the target folder did not exist yet
        if (!targetFolder.isDirectory()) {
            // mkdir makes one level; a subfolder's call runs inside its parent's loop after this
            // line, so parents exist before children, but sdcardPath itself must already exist.
            targetFolder.mkdir();

            for(String filename : files){
                if (filename.contains(".")==false)
                    CopyAssets(folderName + "/" + filename);

                try {
                    InputStream in = assetManager.open(folderName + "/" + filename);

                    OutputStream out = new FileOutputStream(sdcardPath + "/" + folderName + "/" + filename);

                    copyFile(in, out);

                    in.close();
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    // A subfolder, copied above, also fails to open as a file and stays. Any other
                    // failure, a subfolder that was removed again included, removes this folder.
                    if (!new File(sdcardPath + "/" + folderName + "/" + filename).isDirectory()) {
                        e.printStackTrace();
                        delete(targetFolder);
                        return;
                    }
                }
            }
        }
    }

    /** Deletes a file, or a folder with all that it holds. */
    private void delete(File file) {
        // listFiles gives null for a plain file, which ends the recursion; children go first
        // because File.delete removes only empty folders.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }

    private void copyFile(InputStream in, OutputStream out)
            throws IOException {
        // Copies in 1024-byte chunks and writes only the count read, so 2500 bytes go out as 1024,
        // 1024 and 452; the caller closes both streams.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
