package com.zalmevik.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.zalmevik.activity.R;

public class ControlerKeyEvent {

	private Activity activity;
	private SurfaceView surfaceView;
	private TextView statusView;
	public ButtonGroup buttonGroup;
	/**
	 * One-based move number for the status text, derived from the zero-based native index, so
	 * index 0 shows as 第1式.
	 */
	private int curanim = 0;

	public ControlerKeyEvent(Activity activity, SurfaceView surfaceView,
			TextView statusView) {
		this.activity = activity;
		this.surfaceView = surfaceView;
		this.statusView = statusView;
	}

	public void doClickEvent(int keycode) {

		// key codes are passed on to the native player as its own button codes
		switch (keycode) {

		case KeyEvent.KEYCODE_B:
			buttonEvent(53);
			freshStatus();
			break;
		case KeyEvent.KEYCODE_C:
			buttonEvent(40);
			freshStatus();
			break;
		case KeyEvent.KEYCODE_D:
			buttonEvent(52);
			freshStatus();
			break;
		case KeyEvent.KEYCODE_E:
			buttonEvent(36);
			freshStatus();
			break;
		case KeyEvent.KEYCODE_F:
			buttonEvent(30);
			freshStatus();
			break;
		case KeyEvent.KEYCODE_G:
			buttonEvent(51);
			freshStatus();
			break;
		case KeyEvent.KEYCODE_H:
			buttonEvent(50);
			freshStatus();
			break;
		case KeyEvent.KEYCODE_I:
			buttonEvent(31);
			freshStatus();
			break;
		// J and MENU behave the same way: playback is paused first, then the inflated tabs layout
		// is shown centred on surfaceView with no offset.
		case KeyEvent.KEYCODE_J:
			setPause();
			View tabs = activity.getLayoutInflater().inflate(R.layout.tabs, null);
			ChoiseTabWindow window = new ChoiseTabWindow(activity, tabs);
			window.showAtLocation(surfaceView, Gravity.CENTER, 0, 0);
			break;
		case KeyEvent.KEYCODE_MENU:
			setPause();
			View menuTabs = activity.getLayoutInflater().inflate(R.layout.tabs, null);
			ChoiseTabWindow menuWindow = new ChoiseTabWindow(activity, menuTabs);
			menuWindow.showAtLocation(surfaceView, Gravity.CENTER, 0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Speed level 1 and any value outside -3..3 fall to the default and show the same label as 0.
	 */
	private String getSpeedString() {

		String SpeedString = "";
		switch (getSpeed()) {
		case -3:
			SpeedString = "减速1/8";
			break;
		case -2:
			SpeedString = "减速1/4";
			break;
		case -1:
			SpeedString = "减速1/2";
			break;
		case 0:
			SpeedString = "正常速度";
			break;
		case 2:
			SpeedString = "快进*2";
			break;
		case 3:
			SpeedString = "快退*2";
			break;
		default:
			SpeedString = "正常速度";
		}
		return SpeedString;
	}

	/**
	 * Only status values 0, 1 and 2 have their own labels; any other value takes the default.
	 */
	private String getStatusString() {
		String StatusString = "";
		switch (getStatus()) {
		case 0:
			StatusString = "暂停";
			break;
		case 1:
			StatusString = "招式重复";
			break;
		case 2:
			StatusString = "连续播放";
			break;
		default:
			StatusString = "正常速度";
		}
		return StatusString;
	}

	/**
	 * The native index must lie in 0..23 to fit the 24-name table; for example, index 4 shows 第5式
	 * with the fifth name.
	 */
	private void freshStatus() {
		String[] animations = { "起势", "金刚捣碓", "懒扎衣", "右六封四闭", "左单鞭", "左揽锤",
				"右揽锤", "护心锤", "白鹤亮翅", "斜行", "前招", "后招", "掩手肱拳", "三发力", "斜飞势",
				"掩手肱拳", "中分掌", "背折靠", "交叉步云手", "雀地龙", "上步七星", "退步跨虎", "双锂手", "收势" };
		getStatusString();
		getSpeedString();
		curanim = getCurAnimation() + 1;
		String curAnimationName = animations[getCurAnimation()];
		statusView.setText("太极二十四式     第" + curanim + "式： " + curAnimationName );

	}

	public native void setPause();

	public native void setPlay();

	public native void buttonEvent(int key);

	public native int getSpeed();

	public native int getStatus();

	public native int getCurAnimation();
}
