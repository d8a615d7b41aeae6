/*
 * Builds the playback controls as popup windows over the GL surface: a status label at the top, a
 * row of nine square image buttons along the bottom, and a progress strip of a disabled seek bar
 * between two images. Every size and position is a fraction of the surface width and height given
 * to the constructor, so the controls scale with the surface. Nothing appears until showButtons
 * places the label and buttons. Each button calls a native method, and most then rebuild the label
 * through freshStatus from the native current animation index.
 */
package com.zalmevik.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalmevik.activity.R;

public class ButtonGroup {
    public Button lastButton, pauseButton, nextButton, abButton,
            speedDownButton, zoomOutButton, rotateButton, tabButton,
            shuButton;
    public Button zoomInButton;
    public PopupWindow popupBackAB, popupLast, popupPause, popupNext,
            popupSpeedDown, popupZoomOut, popupRotate, popupTab, popupshu;
    public PopupWindow popupZoomIn;
    private PopupWindow popupText;

    private SeekBar progressSeekBar;
    private PopupWindow popupProgress;
    private TextView statusView;
    private boolean lastPlayIsRepeat;

    private int surfaceWidth, surfaceHeight;
    private Activity activity;
    private SurfaceView surfaceView;

    /**
     * Last move number shown, 1-based, written by freshStatus.
     */
    private int curanim = 0;

    public ButtonGroup(Activity _activity, SurfaceView _surfaceView,
                       int _surfaceWidth, int _surfaceHeight, boolean _lastPlayIsRepeat) {
        activity = _activity;
        surfaceView = _surfaceView;
        surfaceWidth = _surfaceWidth;
        surfaceHeight = _surfaceHeight;
        lastPlayIsRepeat = _lastPlayIsRepeat;

        LinearLayout progressLinear = new LinearLayout(activity);
        progressLinear.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView pic1 = new ImageView(activity);
        pic1.setImageResource(R.drawable.pictureone);
        // The two images take 1/17 of the width each and the seek bar 15/17; integer division can
        // leave a gap, so at 1280 wide 75 + 1129 + 75 = 1279.
        pic1.setLayoutParams(new ViewGroup.LayoutParams(surfaceWidth / 17,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        pic1.setScaleType(ImageView.ScaleType.FIT_XY);
        progressLinear.addView(pic1);
        progressSeekBar = new SeekBar(activity);
        progressSeekBar.setLayoutParams(new ViewGroup.LayoutParams(surfaceWidth * 15 / 17,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Progress runs from 0 to 10000, and the disabled bar moves only when code sets it, for
        // example through getProgressSeekBar.
        progressSeekBar.setMax(10000);
        progressSeekBar.setProgress(0);
        progressSeekBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.progress));
        progressSeekBar.setThumb(activity.getResources().getDrawable(R.drawable.horse));
        progressSeekBar.setEnabled(false);
        progressLinear.addView(progressSeekBar);
        ImageView pic2 = new ImageView(activity);
        pic2.setImageResource(R.drawable.picturetwo);
        pic2.setLayoutParams(new ViewGroup.LayoutParams(surfaceWidth / 17,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        pic2.setScaleType(ImageView.ScaleType.FIT_XY);
        progressLinear.addView(pic2);
        // The strip spans the whole surface width and a tenth of its height, 1280×72 at 1280×720.
        popupProgress = new PopupWindow(progressLinear, surfaceWidth,
                surfaceHeight / 10);

        statusView = new TextView(activity);
        // This starting text stays until the first freshStatus call replaces it.
        statusView.setText("太极十八式 预备状态中...");
        statusView.setTextColor(Color.BLACK);
        // At height 720 this gives 39 px.
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(surfaceHeight * 0.055));
        popupText = new PopupWindow(statusView, -3, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Every button popup is square, a tenth of the surface height per side, so 72×72 px at a
        // height of 720.
        float buttonSide = 0.1F;
        pauseButton = new Button(surfaceView.getContext());
        pauseButton.setBackgroundResource(R.drawable.pausenew);
        popupPause = new PopupWindow(pauseButton,
                (int) (surfaceHeight * buttonSide), (int) (surfaceHeight * buttonSide));
        nextButton = new Button(surfaceView.getContext());
        nextButton.setBackgroundResource(R.drawable.fastnew);
        popupNext = new PopupWindow(nextButton,
                (int) (surfaceHeight * buttonSide), (int) (surfaceHeight * buttonSide));
        lastButton = new Button(surfaceView.getContext());
        lastButton.setBackgroundResource(R.drawable.backnew);
        popupLast = new PopupWindow(lastButton,
                (int) (surfaceHeight * buttonSide), (int) (surfaceHeight * buttonSide));
        speedDownButton = new Button(surfaceView.getContext());
        speedDownButton.setBackgroundResource(R.drawable.slownew);
        popupSpeedDown = new PopupWindow(speedDownButton,
                (int) (surfaceHeight * buttonSide), (int) (surfaceHeight * buttonSide));
        zoomOutButton = new Button(surfaceView.getContext());
        zoomOutButton.setBackgroundResource(R.drawable.roomnew);
        popupZoomOut = new PopupWindow(zoomOutButton,
                (int) (surfaceHeight * buttonSide), (int) (surfaceHeight * buttonSide));
        rotateButton = new Button(surfaceView.getContext());
        rotateButton.setBackgroundResource(R.drawable.hengnew);
        popupRotate = new PopupWindow(rotateButton,
                (int) (surfaceHeight * buttonSide), (int) (surfaceHeight * buttonSide));
        abButton = new Button(surfaceView.getContext());
        abButton.setBackgroundResource(R.drawable.abnew);
        popupBackAB = new PopupWindow(abButton,
                (int) (surfaceHeight * buttonSide), (int) (surfaceHeight * buttonSide));
        tabButton = new Button(surfaceView.getContext());
        tabButton.setBackgroundResource(R.drawable.popuptabnew);
        popupTab = new PopupWindow(tabButton,
                (int) (surfaceHeight * buttonSide), (int) (surfaceHeight * buttonSide));
        shuButton = new Button(surfaceView.getContext());
        shuButton.setBackgroundResource(R.drawable.shunew);
        popupshu = new PopupWindow(shuButton,
                (int) (surfaceHeight * buttonSide), (int) (surfaceHeight * buttonSide));

        // Each control button sends its own integer code to native buttonEvent, and freshStatus
        // then rereads the current move so the label follows the change.
        speedDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonEvent(51);
                freshStatus();
            }
        });

        lastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonEvent(40);
                freshStatus();
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonEvent(30);
                freshStatus();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonEvent(31);
                freshStatus();
            }
        });

        zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonEvent(53);
                freshStatus();
            }
        });

        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonEvent(36);
                freshStatus();
            }
        });

        shuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonEvent(50);
                freshStatus();
            }
        });

        abButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonEvent(52);
                freshStatus();
            }
        });


        tabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses through native setPause before showing a ChoiseTabWindow built from the
                // tabs layout, centered on the surface.
                setPause();
                System.out.println("fffffffffffffffffffffffffffffff");
                View tabs = activity.getLayoutInflater().inflate(R.layout.tabs, null);
                ChoiseTabWindow tabWindow = new ChoiseTabWindow(activity, tabs);
                tabWindow.showAtLocation(surfaceView, Gravity.CENTER, 0, 0);
            }
        });

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on every progress change, those set by code included, so setting the bar
                // also refreshes the label.
                freshStatus();
            }
        });
    }

    /**
     * showAtLocation anchors to the surface's window, so this runs once the window has focus, as
     * MainActivity calls it; the label sits centered at the top, 0.005 of the height down, 3 px at
     * 720.
     */
    public void showButtons() {
        double bottomMargin = 0.03;
        // 显示浮动窗口
        popupText.showAtLocation(surfaceView, Gravity.TOP | Gravity.CENTER,
                0, (int) (surfaceHeight * 0.005));
        // Buttons step 0.1 of the width from 0.06, all 0.03 of the height above the bottom: at
        // 1280×720, x runs 76, 204 and on to 1100 at y 21, and the last 72 px button ends at 1172.
        popupSpeedDown.showAtLocation(surfaceView, Gravity.LEFT | Gravity.BOTTOM,
                (int) (surfaceWidth * 0.06), (int) (surfaceHeight * bottomMargin));
        popupTab.showAtLocation(surfaceView, Gravity.LEFT | Gravity.BOTTOM,
                (int) (surfaceWidth * 0.16), (int) (surfaceHeight * bottomMargin));
        popupBackAB.showAtLocation(surfaceView, Gravity.LEFT | Gravity.BOTTOM,
                (int) (surfaceWidth * 0.26), (int) (surfaceHeight * bottomMargin));
        popupLast.showAtLocation(surfaceView, Gravity.LEFT | Gravity.BOTTOM,
                (int) (surfaceWidth * 0.36), (int) (surfaceHeight * bottomMargin));
        popupPause.showAtLocation(surfaceView, Gravity.LEFT | Gravity.BOTTOM,
                (int) (surfaceWidth * 0.46), (int) (surfaceHeight * bottomMargin));
        popupNext.showAtLocation(surfaceView, Gravity.LEFT | Gravity.BOTTOM,
                (int) (surfaceWidth * 0.56), (int) (surfaceHeight * bottomMargin));
        popupshu.showAtLocation(surfaceView, Gravity.LEFT | Gravity.BOTTOM,
                (int) (surfaceWidth * 0.66), (int) (surfaceHeight * bottomMargin));
        popupZoomOut.showAtLocation(surfaceView, Gravity.LEFT | Gravity.BOTTOM,
                (int) (surfaceWidth * 0.76), (int) (surfaceHeight * bottomMargin));
        popupRotate.showAtLocation(surfaceView, Gravity.LEFT | Gravity.BOTTOM,
                (int) (surfaceWidth * 0.86), (int) (surfaceHeight * bottomMargin));
    }

    /**
     * These bind to libraries already loaded in the process, which MainActivity's static block
     * loads before it builds this group.
     */
    public native void buttonEvent(int key);

    public native int getStatus();

    public native int getSpeed();

    public native int gettimeinfo();

    public native int getCurAnimation();

    public native void setPause();

    public native void setPlay();

    /**
     * Maps the native speed code to a label: 0 normal, 2 double, and -1, -2, -3 half, quarter and
     * eighth speed; any other code also reads as normal.
     */
    private String getSpeedString() {
        String ss = "正常速度";
        switch (getSpeed()) {
            case 0:
                ss = "正常速度";
                break;
            case 2:
                ss = "快进*2";
                break;
            case -1:
                ss = "减速1/2";
                break;
            case -2:
                ss = "减速1/4";
                break;
            case -3:
                ss = "减速1/8";
                break;
            default:
                ss = "正常速度";
                break;
        }
        return ss;
    }

    /**
     * Maps the native status code: 0 paused, 1 repeating the move, 2 continuous play, 3 rewinding;
     * any other value falls back to the normal-speed label.
     */
    private String getStatusString() {
        String ss = "正常速度";
        switch (getStatus()) {
            case 0:
                ss = "暂停";
                break;
            case 1:
                ss = "招式重复";
                break;
            case 2:
                ss = "连续播放";
                break;
            case 3:
                ss = "回退";
                break;
            default:
                ss = "正常速度";
                break;
        }
        return ss;
    }

    public SeekBar getProgressSeekBar() {
        return progressSeekBar;
    }

    /**
     * The same TextView that freshStatus writes; MainActivity hands it to ControlerKeyEvent.
     */
    public TextView getStatusView() {
        return statusView;
    }

    /**
     * Rewrites the label as the 24-move title plus the current move's 1-based number and name.
     */
    public void freshStatus() {
        // Names of the 24 moves, indexed by the native 0-based animation number; two entries share
        // a name, so the index, not the name, tells moves apart.
        String animations[]={"起势","金刚捣碓","懒扎衣","右六封四闭","左单鞭","左揽锤","右揽锤","护心锤"
                ,"白鹤亮翅","斜行","前招","后招","掩手肱拳","三发力","斜飞势","掩手肱拳","中分掌",
                "背折靠","交叉步云手","雀地龙","上步七星","退步跨虎","双锂手","收势"};
        getStatusString();
        getSpeedString();
        // getCurAnimation is 0-based, so 0 shows move 1, 起势; a value outside 0 to 23 makes the
        // array lookup below throw ArrayIndexOutOfBoundsException.
        curanim=getCurAnimation()+1;
        String curAnimationName=animations[getCurAnimation()];
        statusView.setText("太极二十四式     "+"第"+curanim+"式： " + curAnimationName);
    }

}
