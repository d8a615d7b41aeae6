/*
 * Builds a full-screen popup for choosing, by remote control, a routine ("skeleton"), one of 24
 * moves ("action") and a male or female figure ("character"), each shown in a GridView fed by a
 * ListAdapter over Item lists. The constructor shows a hint dialog, sets up the three tabs, fills
 * the three grids and installs their click handlers. A click stores 1 plus the clicked row id in
 * one of three long fields. Except for skeleton ids 2 and 3, which show a notice and are reset to
 * 0, the handler then repaints the visible rows and calls submitChoise. submitChoise forwards each
 * nonzero stored choice to the native methods and dismisses the popup, and the dismiss listener
 * calls native setPlay.
 */
package com.zalmevik.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalmevik.activity.R;
import com.zalmevik.adapter.ListAdapter;
import com.zalmevik.model.ImageStyle;
import com.zalmevik.model.Item;

import java.util.ArrayList;
import java.util.List;

public class ChoiseTabWindow extends PopupWindow{
	private LinearLayout layMenu;
	
	/**
	 * These three fields each hold 1 plus the adapter row id of the last accepted click in their
	 * grid. A value of 0 means nothing is chosen, and submitChoise skips that choice. They are
	 * never cleared after a submit, so a later click on any tab sends the earlier choices again.
	 */
	private long choiseSkeletonId;
	private long choiseActionId;
	private long choiseCharacterId;
	
	protected Menu myMenu;
	private View view;
	protected SurfaceView surfaceView = null;
	
	/**
	 * choiseTabWindowView must be a TabHost whose layout holds the skeleton, action and character
	 * tab contents and the skeletonList, actionList and characterList grids, because each of these
	 * is looked up by id below. Building the popup does not display it; only the hint dialog
	 * appears here.
	 */
	public ChoiseTabWindow(final Context context,View choiseTabWindowView){
		// The popup fills its parent in both directions, and the last argument makes it focusable
		// so the grids can take remote-control key focus.
		super(choiseTabWindowView, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,true);
		setFocusable(true);
		// Outside touches dismiss a PopupWindow only when it has a background, which is why the
		// empty BitmapDrawable is set next.
		this.setOutsideTouchable(true);
		//设置PopupWindow弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());
		// Every dismissal calls native setPlay, whether it comes from an outside touch, the back
		// key or the dismiss() at the end of submitChoise.
		setOnDismissListener(new OnDismissListener() {
			
			public void onDismiss() {
				setPlay();
			}
		});
		  // This hint dialog is shown as soon as the popup object is created. Its OK button has a
		  // null listener, so pressing it only closes the dialog.
		  final ImageView img = new ImageView(context);
		  img.setImageResource(R.drawable.yaokong);
		  new AlertDialog.Builder(context).setTitle("需通过遥控器进行选择！")
		  .setView(img)
	        .setPositiveButton("确定", null)
	        .create()
	        .show();
		  //TabHost用来选择用户想要Activity 或者View用的。 
		  final TabHost tabHost = (TabHost)choiseTabWindowView;
		  // setup() must run before addTab when a TabHost is not hosted by a TabActivity. Without
		  // it, adding the first tab fails.
		  tabHost.setup();
		  // Index 0 is the skeleton tab's indicator, 1 the action tab's and 2 the character tab's.
		  // All three start with their "new" background.
		  final TextView[] tags = new TextView[3];
	        for (int i = 0; i < 3; i++) {
	        	tags[i] = new TextView(context);
	        	tags[i].setPadding(0, 15, 0, 5);
	        	tags[i].setTextColor(Color.WHITE);
	        	tags[i].setGravity(Gravity.CENTER);
	        }
	        tags[0].setBackgroundResource(R.drawable.twonew);
	        tags[1].setBackgroundResource(R.drawable.threenew);
	        tags[2].setBackgroundResource(R.drawable.onenew);
	        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
				
				// The "old" drawable marks the selected tab and the "new" drawables the others.
				// For example, selecting "action" gives tags[1] threeold while tags[0] and tags[2]
				// go back to twonew and onenew. An id that matches none of the three tags passed
				// to newTabSpec leaves all backgrounds unchanged.
				public void onTabChanged(String tabId) {
					if (tabId.equals("skeleton")) {
	            		tags[0].setBackgroundResource(R.drawable.twoold);
	            		tags[1].setBackgroundResource(R.drawable.threenew);
	            		tags[2].setBackgroundResource(R.drawable.onenew);
					} else if(tabId.equals("action")){
	            		tags[0].setBackgroundResource(R.drawable.twonew);
	            		tags[1].setBackgroundResource(R.drawable.threeold);
	            		tags[2].setBackgroundResource(R.drawable.onenew);
					} else if(tabId.equals("character")){
	            		tags[0].setBackgroundResource(R.drawable.twonew);
	            		tags[1].setBackgroundResource(R.drawable.threenew);
	            		tags[2].setBackgroundResource(R.drawable.oneold);
					}
				}
			});
	        //创建新的选项卡
	        TabHost.TabSpec skeletonSpec = tabHost.newTabSpec("skeleton");
	        //新选项卡的名称 
	        skeletonSpec.setIndicator(tags[0]);
	        //新选项卡指向一个资源文件 
	        skeletonSpec.setContent(R.id.skeleton);
	        //添加到TabHost里面 
	        tabHost.addTab(skeletonSpec);
	        TabHost.TabSpec actionSpec = tabHost.newTabSpec("action");
	        actionSpec.setIndicator(tags[1]);
	        actionSpec.setContent(R.id.action);
	        tabHost.addTab(actionSpec);
	        TabHost.TabSpec characterSpec = tabHost.newTabSpec("character");
	        characterSpec.setIndicator(tags[2]);
	        //  主内容  
	        characterSpec.setContent(R.id.character);
	        tabHost.addTab(characterSpec);
	        
	        /*
			 * 
			 * 添加界面的字段
			 */ 

	        List<Item> skeletonList = new ArrayList<Item>();
	        //数据动态源设置
	        Item skeleton1 = new Item();
	        // The routine items get ids 1 to 3 in the same order they are added to skeletonList.
	        skeleton1.setId(1);
	        skeleton1.setIcon(getContentView().getResources().getDrawable(R.drawable.taiji24));
	        skeleton1.setName("太极二十四式");
	        skeleton1.setImageStyle(ImageStyle.GONE);
	        
	        Item skeleton2 = new Item();
	        skeleton2.setId(2);
	        skeleton2.setIcon(getContentView().getResources().getDrawable(R.drawable.taiji36));
	        skeleton2.setName("太极三十六式");
	        skeleton2.setImageStyle(ImageStyle.GONE);

	        Item skeleton3 = new Item();
	        skeleton3.setId(3);
	        skeleton3.setIcon(getContentView().getResources().getDrawable(R.drawable.taiji42));
	        skeleton3.setName("太极四十二式");
	        skeleton3.setImageStyle(ImageStyle.GONE);
	        
	        skeletonList.add(skeleton1);
	        skeletonList.add(skeleton2);
	        skeletonList.add(skeleton3);
	        
	       GridView skeletonListView = choiseTabWindowView.findViewById(R.id.skeletonList);
	       // A transparent cache color hint keeps the grid background visible while scrolling.
	       skeletonListView.setCacheColorHint(Color.TRANSPARENT);
	       ListAdapter skeletonAdapter = new ListAdapter(skeletonList,context);
	       skeletonListView.setAdapter(skeletonAdapter);
	       skeletonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//选择骨架ID
				System.out.println("yangsahi===="+"%d"+id);
				// Adding 1 keeps 0 free as the "nothing chosen" value, so an adapter row id of 0
				// is stored as 1.
				choiseSkeletonId = 1 + id;
				//选择后改变颜色 
				if(choiseSkeletonId == 2 || choiseSkeletonId == 3){
					if(choiseSkeletonId == 2){
						final ImageView imgqidai = new ImageView(context);
						imgqidai.setImageResource(R.drawable.qidai);
						AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("          　太极三十六式！")
						.setView(imgqidai)
					    .setPositiveButton("确定", null);
					    builder.create().show();  
					    } else if(choiseSkeletonId == 3){
						final ImageView imgqidai = new ImageView(context);
						imgqidai.setImageResource(R.drawable.qidai);
						AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("          　太极四十二式！")
						.setView(imgqidai)
					    .setPositiveButton("确定", null);
					    builder.create().show();  
					}
					// These routines are not available yet, so no routine stays chosen.
					choiseSkeletonId = 0;
				}else{
		        	// getChildCount covers only the rows the grid currently has on screen, so rows
		        	// scrolled out of view keep whatever background they had. Each row view must
		        	// contain an itemName TextView, or setTextColor would fail on null.
		        	for (int i = 0; i < parent.getChildCount(); i++) {
					    parent.getChildAt(i).setBackgroundResource(R.drawable.listbg);
					    TextView itemName = parent.getChildAt(i).findViewById(R.id.itemName);
					    itemName.setTextColor(Color.WHITE);
				    }

				    // Accepting routine 1 also resubmits the stored action and character and
				    // closes the popup.
				    submitChoise();	
				}
			}
			
		});
	       /*
	        * 
			 * 添加界面的字段
			 */ 
	        List<Item> actionList = new ArrayList<Item>();
	       //太极二十四式
	        Item action1 = new Item();
	        // The 24 action items get ids 1 to 24, matching their order in actionList.
	        action1.setId(1);
	        action1.setIcon(getContentView().getResources().getDrawable(R.drawable.icon1));
	        action1.setName("太极二十四式 第一式 ：起式");
	        action1.setImageStyle(ImageStyle.GONE);
	        
	        Item action2 = new Item();
	        action2.setId(2);
	        action2.setIcon(getContentView().getResources().getDrawable(R.drawable.icon2));
	        action2.setName("太极二十四式 第二式 ：金刚捣碓");
	        action2.setImageStyle(ImageStyle.GONE);
	        
	        Item action3 = new Item();
	        action3.setId(3);
	        action3.setIcon(getContentView().getResources().getDrawable(R.drawable.icon3));
	        action3.setName("太极二十四式 第三式 ：懒扎衣");
	        action3.setImageStyle(ImageStyle.GONE);
	        
	        Item action4 = new Item();
	        action4.setId(4);
	        action4.setIcon(getContentView().getResources().getDrawable(R.drawable.icon4));
	        action4.setName("太极二十四式 第四式 ：右六封四闭");
	        action4.setImageStyle(ImageStyle.GONE);
	        
	        Item action5 = new Item();
	        action5.setId(5);
	        action5.setIcon(getContentView().getResources().getDrawable(R.drawable.icon5));
	        action5.setName("太极二十四式 第五式 ：左单鞭");
	        action5.setImageStyle(ImageStyle.GONE);
	        
	        Item action6 = new Item();
	        action6.setId(6);
	        action6.setIcon(getContentView().getResources().getDrawable(R.drawable.icon6));
	        action6.setName("太极二十四式 第六式 ：左揽锤");
	        action6.setImageStyle(ImageStyle.GONE);
	        
	        Item action7 = new Item();
	        action7.setId(7);
	        action7.setIcon(getContentView().getResources().getDrawable(R.drawable.icon7));
	        action7.setName("太极二十四式 第七式 ：右揽锤");
	        action7.setImageStyle(ImageStyle.GONE);
	        
	        Item action8 = new Item();
	        action8.setId(8);
	        action8.setIcon(getContentView().getResources().getDrawable(R.drawable.icon8));
	        action8.setName("太极二十四式 第八式 ：护心锤");
	        action8.setImageStyle(ImageStyle.GONE);
	        
	        Item action9 = new Item();
	        action9.setId(9);
	        action9.setIcon(getContentView().getResources().getDrawable(R.drawable.icon9));
	        action9.setName("太极二十四式 第九式 ：白鹤亮翅");
	        action9.setImageStyle(ImageStyle.GONE);
	        
	        Item action10 = new Item();
	        action10.setId(10);
	        action10.setIcon(getContentView().getResources().getDrawable(R.drawable.icon10));
	        action10.setName("太极二十四式 第十式 ：斜行");
	        action10.setImageStyle(ImageStyle.GONE);
	        
	        Item action11 = new Item();
	        action11.setId(11);
	        action11.setIcon(getContentView().getResources().getDrawable(R.drawable.icon11));
	        action11.setName("太极二十四式 第十一式 ：前招");
	        action11.setImageStyle(ImageStyle.GONE);
	        
	        Item action12 = new Item();
	        action12.setId(12);
	        action12.setIcon(getContentView().getResources().getDrawable(R.drawable.icon12));
	        action12.setName("太极二十四式 第十二式 ：后招");
	        action12.setImageStyle(ImageStyle.GONE);
	        
	        Item action13 = new Item();
	        action13.setId(13);
	        action13.setIcon(getContentView().getResources().getDrawable(R.drawable.icon13));
	        action13.setName("太极二十四式 第十三式 ：掩手肱拳");
	        action13.setImageStyle(ImageStyle.GONE);
	        
	        Item action14 = new Item();
	        action14.setId(14);
	        action14.setIcon(getContentView().getResources().getDrawable(R.drawable.icon14));
	        action14.setName("太极二十四式 第十四式 ：三发力");
	        action14.setImageStyle(ImageStyle.GONE);
	        
	        Item action15 = new Item();
	        action15.setId(15);
	        action15.setIcon(getContentView().getResources().getDrawable(R.drawable.icon15));
	        action15.setName("太极二十四式 第十五式 ：斜飞势");
	        action15.setImageStyle(ImageStyle.GONE);
	        
	        Item action16 = new Item();
	        action16.setId(16);
	        action16.setIcon(getContentView().getResources().getDrawable(R.drawable.icon16));
	        action16.setName("太极二十四式 第十六式 ：掩手肱拳");
	        action16.setImageStyle(ImageStyle.GONE);
	        
	        Item action17 = new Item();
	        action17.setId(17);
	        action17.setIcon(getContentView().getResources().getDrawable(R.drawable.icon17));
	        action17.setName("太极二十四式 第十七式 ：中分掌");
	        action17.setImageStyle(ImageStyle.GONE);
	        
	        Item action18 = new Item();
	        action18.setId(18);
	        action18.setIcon(getContentView().getResources().getDrawable(R.drawable.icon18));
	        action18.setName("太极二十四式 第十八式 ：背折靠");
	        action18.setImageStyle(ImageStyle.GONE);
	        
	        Item action19 = new Item();
	        action19.setId(19);
	        action19.setIcon(getContentView().getResources().getDrawable(R.drawable.icon19));
	        action19.setName("太极二十四式 第十九式 ：交叉步云手");
	        action19.setImageStyle(ImageStyle.GONE);
	        
	        Item action20 = new Item();
	        action20.setId(20);
	        action20.setIcon(getContentView().getResources().getDrawable(R.drawable.icon20));
	        action20.setName("太极二十四式 第二十式 ：雀地龙");
	        action20.setImageStyle(ImageStyle.GONE);
	        
	        Item action21 = new Item();
	        action21.setId(21);
	        action21.setIcon(getContentView().getResources().getDrawable(R.drawable.icon21));
	        action21.setName("太极二十四式 第二十一式 ：上步七星");
	        action21.setImageStyle(ImageStyle.GONE);
	        
	        Item action22 = new Item();
	        action22.setId(22);
	        action22.setIcon(getContentView().getResources().getDrawable(R.drawable.icon22));
	        action22.setName("太极二十四式 第二十二式 ：退步跨虎");
	        action22.setImageStyle(ImageStyle.GONE);
	        
	        Item action23 = new Item();
	        action23.setId(23);
	        action23.setIcon(getContentView().getResources().getDrawable(R.drawable.icon23));
	        action23.setName("太极二十四式 第二十三式 ：双锂手");
	        action23.setImageStyle(ImageStyle.GONE);
	        
	        Item action24 = new Item();
	        action24.setId(24);
	        action24.setIcon(getContentView().getResources().getDrawable(R.drawable.icon24));
	        action24.setName("太极二十四式 第二十四式 ：收势");
	        action24.setImageStyle(ImageStyle.GONE);
	        
	        // The list order decides the grid positions, so moving an add call here changes which
	        // move a given row represents.
	        actionList.add(action1);
	        actionList.add(action2);
	        actionList.add(action3);
	        actionList.add(action4);
	        actionList.add(action5);
	        actionList.add(action6);
	        actionList.add(action7);
	        actionList.add(action8);
	        actionList.add(action9);
	        actionList.add(action10);
	        actionList.add(action11);
	        actionList.add(action12);
	        actionList.add(action13);
	        actionList.add(action14);
	        actionList.add(action15);
	        actionList.add(action16);
	        actionList.add(action17);
	        actionList.add(action18);
	        actionList.add(action19);
	        actionList.add(action20);
	        actionList.add(action21);
	        actionList.add(action22);
	        actionList.add(action23);
	        actionList.add(action24);
	       
	       // Unlike the other two grids, this one keeps its default cache color hint.
	       GridView actionListView = choiseTabWindowView.findViewById(R.id.actionList);
	       ListAdapter actionAdapter = new ListAdapter(actionList, context);
	       actionListView.setAdapter(actionAdapter);
	       actionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//选择动作ID
				 System.out.println("zhaoshi===="+"%d"+id);
				 // Like the routine choice, the stored action is the row id plus 1; row id 23, for
				 // example, is stored as 24. Every action is accepted.
				 choiseActionId = 1 + id;
			     for (int i = 0; i < parent.getChildCount(); i++) {
				    parent.getChildAt(i).setBackgroundResource(R.drawable.listbg);
				    TextView itemName = parent.getChildAt(i).findViewById(R.id.itemName);
				    itemName.setTextColor(Color.WHITE);
			    }
			    // This lookup on the clicked row is used only for the log line.
			    TextView itemName = view.findViewById(R.id.itemName);
			    System.out.println("ididididididi=========="+itemName);
			    // Each action click submits right away, so choosing a move also closes the popup
			    // and resends any stored routine and character.
			    submitChoise();	
			}
		});
	       
	       
	       /*
	        * 
			 * 添加界面的字段
			 */ 
		  List<Item> characterList = new ArrayList<Item>();
	        //数据动态源设置
	        Item character1 = new Item();
	        // Character ids are 1 for the first item and 2 for the second, so choiseCharacterId
	        // ends up 1 or 2 when the adapter row ids are 0 and 1.
	        character1.setId(1);
	        character1.setIcon(getContentView().getResources().getDrawable(R.drawable.man));
	        character1.setName("男人");
	        character1.setImageStyle(ImageStyle.GONE);
	        
	        Item character2 = new Item();
	        character2.setId(2);
	        character2.setIcon(getContentView().getResources().getDrawable(R.drawable.woman));
	        character2.setName("女人");
	        character2.setImageStyle(ImageStyle.GONE);

	        characterList.add(character1);
	        characterList.add(character2);
	        GridView characterListView = choiseTabWindowView.findViewById(R.id.characterList);
	        characterListView.setCacheColorHint(Color.TRANSPARENT);
	        ListAdapter  characterAdapter = new ListAdapter(characterList, context);
	        characterListView.setAdapter(characterAdapter);
	        characterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Every character click is accepted and submitted; no value is filtered out.
					choiseCharacterId = 1 + id;
				    for (int i = 0; i < parent.getChildCount(); i++) {
					    parent.getChildAt(i).setBackgroundResource(R.drawable.listbg);
					    TextView itemName = parent.getChildAt(i).findViewById(R.id.itemName);
					    itemName.setTextColor(Color.WHITE);
					    
				    }
	
				    submitChoise();	
				}

			
			});
	        
	        
	    		
		
}
	
	  /**
	   * The order matters: setPlay runs first, then skeletonEvent, characterEvent and actionEvent
	   * for each choice that is nonzero, and dismiss() runs last. Dismissing triggers the dismiss
	   * listener, so setPlay is called a second time after the events. For example, with routine 1
	   * and action 5 stored and no character, a submit calls setPlay, skeletonEvent(1),
	   * actionEvent(5), then setPlay again.
	   */
	  private void submitChoise(){

			System.out.println("choiseconfirm:"+choiseSkeletonId);
			System.out.println("choisecharacter:"+choiseCharacterId);
			setPlay();
			// The results of the skeleton and character calls are not used.
			if (choiseSkeletonId != 0) {
				skeletonEvent(choiseSkeletonId);
			    System.out.println("choiseconfirm:"+choiseSkeletonId);
			}
			if (choiseCharacterId != 0) {
				characterEvent(choiseCharacterId);
			    System.out.println("choisecharacter:"+choiseCharacterId);
			}
		  
		  // actionEvent is called once per submit; its result controls the log line.
		  if(choiseActionId != 0){
           // actionEvent is native, so it can only run when the library that implements it is
           // loaded. Otherwise this call throws UnsatisfiedLinkError, as do the other native
           // calls.
           boolean reset = actionEvent(choiseActionId);
		    if(reset){
		    	System.out.println("choiseaction:"+choiseActionId);
		    }

		  }
		  
		    // dismiss() runs after all native calls. That makes the popup close after any click
		    // that reaches submitChoise, whatever the native calls return.
		    this.dismiss();
		  }
	  
	    /**
	     * These four methods are implemented in native code through JNI and take the stored
	     * 1-based ids. Only actionEvent's result is read by this class.
	     */
	    public native boolean actionEvent(long actionId);
	    
	    public native boolean characterEvent(long characterId);
	    
	    public native void setPlay();
	    
	    public native boolean skeletonEvent(long skeletonId);
}
