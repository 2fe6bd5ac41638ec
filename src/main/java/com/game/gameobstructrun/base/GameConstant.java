/*
 * Holds process-wide static state shared by the activities, views and handler: screen size,
 * Resources, the picture store, sound flags, speed settings, the current handler and database
 * service. It also holds the integer codes used as message and state identifiers. The fields are
 * mutable statics, so their values persist across activities until something resets them. Several
 * code groups reuse the same numbers, so a code's meaning depends on which switch or handler reads
 * it.
 */
package com.game.gameobstructrun.base;

import android.content.res.Resources;
import android.os.Handler;

import com.game.gameobstructrun.database.DBService;

public class GameConstant {
	
        public static String Token = "";
	/** 界面标识符 */
        public static int Tag = 0;
	/** 选择的关卡 */
	public static int gameLevel = 1;
	/** 玩家的性别 */
	public static int sex = 0;
	
	/** 游戏中每帧的时间周期 */
	public static int TIME_IN_FRAME = 35;
	 public static int currentWidth = 0;
	 public static int currentHeight = 0;
	 /**
	  * Assigned in each activity's onCreate and set to null in its onDestroy.
	  */
	 public static Resources res = null;
	/** 声音配置 */
	 public static boolean isPlaySound = true;
	 public static boolean isPlayBgSound = true;
	 /**
	  * Both activities' onDestroy methods call clearing methods on this object, so it must be
	  * assigned before either screen is destroyed.
	  */
	 public static GamePictureResources gamePictureResources = null;
	  public static int skylevel = 0;
   /**
    * Ascending speed steps from 20 to 160; runSudu and sleepTime beside it are mutable and not
    * tied to this table here.
    */
   public final static int[] sudu = {20, 24,30, 40, 48,60, 64,80, 96, 120,128,160};
   public static int runSudu = 15;
   public static int sleepTime = 500;
     
   /**
    * Each activity replaces this handler in onCreate. A message sent here goes to whichever
    * activity installed it last and is handled on the main looper.
    */
   public static Handler myHandler;
         
	// ---------------------------
	/** 游戏菜单 */
	/** 帮助按钮 */
	public static final byte GAME_RULE = 0;
	public static final byte GAME_HELP = 1;
	public static final byte GAME_MENU = 2;
	public static final byte GAME_OVER = 3;
	public static final byte EXIT_GAME = 4;
	/**
	 * LOAD_GAME 7 is acted on by the choice screen's handler; ABOUT_OUR is also 7, and EXIT_GAME,
	 * GOTO_ROLE and PLAYER_REVIVE all equal 4.
	 */
	public static final byte LOAD_GAME = 7;
	public static DBService db;
        public static double maxScore = 0;
	/**
	 * COUNT_DOWN, HIT, PLAYER_DROP and PLAYER_REVIVE run from 1 to 4, overlapping the menu codes
	 * above.
	 */
	public static final byte COUNT_DOWN = 1;
	/** 碰撞 */
	public static final byte HIT = 2;
	
	/** 人物下落 */
	public static final byte PLAYER_DROP = 3;	
	public static final byte PLAYER_REVIVE = 4;
	// ---------------------------
        public static final int NAN_JUMP = 4;
        public static final int NAN_HUA_DI= 6;
        public static final int NV_JUMP = 3;
        public static final int NV_HUA_DI= 5;
        public static final int NV_OVER=7;
        public static final int NAN_OVER=8;   
        public static final int SELECT_NV=9;
        public static final int SELECT_NAN=10;    
        public static final int NV_ZHUANG=11;
        public static final int NAN_ZHUANG=12;
        public static final int NV_DROP =13;
        public static final int NAN_DROP = 14;
        public static final int NV_JUMP_CHAN = 15;
        public static final int NAN_JUMP_CHAN = 16;
        public static final int STOP_MUSIC = 17;
        public static final int PAUSE_MUSIC = 18;
        public static final int GOON_MUSIC = 19;
        public static final int NV_JUMP_DOWN = 20;
        public static final int NAN_JUMP_DOWN = 21;
        public static final int BLOW_PIG = 22;
        public static final int BUTTON = 23;
        public static final int JIA_SU = 24;
        public static final int ENTER_BUTTON = 25;
	public static int gameMode = 0;
	// ---------------------------
	public static final byte RULE_MENU = 0;
	public static final byte GOTO_MENU = 1;
	public static final byte START_GAME = 2;
	public static final byte SON_MENU = 3;
	/** 选择角色 */
	public static final byte GOTO_ROLE = 4;
	/**
	 * Same value as ROLE_SELECT below, so the two cannot be told apart within one switch.
	 */
	public static final byte SUSPEND_GAME = 5;
	/** 选择角色 */
	public static final byte ROLE_SELECT = 5;
	public static final byte ROLE_GOTO_MENU = 6;
	public static final byte SELECT_ENTER = 0;
	// ---------------------------
	/** 跳跃状态 */
	public static final byte JUMP_UP = 0;
	/**
	 * Jump states use 0, 1, 5 and 6, leaving gaps in the run.
	 */
	public static final byte KEEP_DOWN = 1;
	/** 跳跃状态 */
	public static final byte JUMP_FLOAT = 5;
	/** 跳跃状态 */
	public static final byte JUMP_DIRECT = 6;
	// ---------------------------
	/** MyJumpView初始化常量,普通跳跃状态下，最大的高度（数组下标)*/
	public static final int JUMP_MAX_HIGH = 11;
	/** MyJumpView初始化常量*/
	public static final int JUMP_MIN_HIGH = 2;
	/** MyJumpView初始化常量*/
	public static final int KEEP_DOWN_MAX = 14;
	/** MyJumpView初始化常量*/
	public static final int KEEP_DOWN_MIN = 8;
	
	// ---------------------------
	/** 音乐配置 */
	public static final String MUSIC_NAME="music_name";

	
	// ---------------------------
	/** 窗帘移动方向 */
	/** 中间往上下移动 */
	public static final byte CENTER_TO_BOTTOM=5;
	/** 上下往中间移动 */
	public static final byte BOTTOM_TO_CENTER=6;
	/** 关于我们 */
	public static final byte ABOUT_OUR=7;
	/** 退出 */
	public static final byte EXIT=8;
	/** 中间向左右两边移动 */
	public static final byte CENTER_TO_LEFT=9;
	/** 左右两边向中间移动 */
	public static final byte LEFT_TO_CENTER=10;
	
	// ---------------------------
	public static final byte INTERFACE_CENTER=0;
	/**
	 * Interface positions run from 0 for center to 4 for bottom.
	 */
	public static final byte INTERFACE_LEFT=1;
	public static final byte INTERFACE_RIGHT=2;
	public static final byte INTERFACE_TOP=3;
	public static final byte INTERFACE_BOTTOM=4;

	
	// ---------------------------
	/** 游戏背景资源 */
	public static final int MAIN_BG = 1;
	/** 游戏背景资源 */
	public static final int GAME_BG = 2;
	public static final int OUT_IN_SCREEN_FRAME = 20;

        
        /**
         * COMMON is the only negative byte code here, so it never matches any other constant in
         * this class.
         */
        public static final byte COMMON = -1;
}
