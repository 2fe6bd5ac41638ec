/*
 * Draws a mode menu and a role-choice screen on a SurfaceView from its own render thread, with
 * slide transitions between the two and a notice strip that scrolls along the bottom. Construction
 * creates or reuses the shared database and picture objects held in static GameConstant fields,
 * loads the choice images, computes every position by scaling a 1920x1080 layout, and may start
 * the music service. surfaceCreated starts the thread running run(), which reads currentState each
 * frame and draws that screen. onKeyDown changes currentState, menuFocus and roleFocusIsBoy, and
 * the loop picks these up on its next frame. Leaving the screen clears flagMenu and sends EXIT or
 * LOAD_GAME to GameConstant.myHandler.
 */
package com.game.gameobstructrun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.game.gameobstructrun.base.GameConstant;
import com.game.gameobstructrun.base.GamePictureResources;
import com.game.gameobstructrun.base.MyMusicService;
import com.game.gameobstructrun.database.DBService;

import java.io.IOException;

/**
 * 显示可选择模式与角色的界面
 *
 */
public class GameChoiceView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	private int roleTitleX, roleTitleY;		//"请选择角色的标题图的X、Y坐标
	/**
	 * run() reads this at the start of every frame, and onKeyDown reads it on each key press. Key
	 * presses set GOTO_ROLE and ROLE_GOTO_MENU; those two slide states then switch themselves to
	 * ROLE_SELECT or GAME_MENU once the slide has moved a full screen height.
	 */
	private byte currentState;				//当前菜单状态码（2-选模式界面，4-进入选角，5-选角界面，6-返回选模式）
	private Context myContext;				//主Activity的引用
	private SurfaceHolder mSurfaceHolder;
	/**
	 * The render loop and doDrawPart both use this field; it holds the canvas from lockCanvas
	 * until unlockCanvasAndPost.
	 */
	private Canvas mCanvas;
	/**
	 * Volatile so that the render thread sees the false written by surfaceDestroyed or onKeyDown
	 * on another thread and leaves its loop.
	 */
	private volatile boolean flagMenu;
	private Thread menuThread;				//刷新界面的线程
	private int boyX, boyY;					//男孩头像X、Y坐标
	private int boyNameX, boyNameY;			//男孩名字X、Y坐标
	private int girlX, girlY;				//女孩头像X、Y坐标
	private int girlNameX, girlNameY;		//女孩名字X、Y坐标
	/**
	 * Pixels moved per frame during a slide. For a height of 1080 it is 135, so the slide draws
	 * steps 0 to 7; at step 8, 8*135 = 1080 is no longer below the height and the state switches.
	 */
	private int menuGoToRoleMoveSpan;		//从菜单进入选角的移动速度 
	/**
	 * Shared by both slide directions. It is reset to 0 each time a slide ends, so the next slide
	 * starts from the resting positions.
	 */
	private int menuGoToRoleMoveStep;		//从菜单进入选角的移动步数 
	private int title02X, title02Y;			//标题图片的坐标（模式图片标题）
	private int menuX, menuY;			//菜单背景图的坐标
	/**
	 * Stays null when sound is off. The same Intent is reused for every sound request, and each
	 * request replaces its MUSIC_NAME extra before calling startService.
	 */
	private Intent intent = null;			//设置Intent的音乐播放器服务
	
	private int noticeWidth, noticeHeight;	//公告滚动条的宽和高
	private int noticeX, noticeY;			//公告滚动条的x,y坐标点
	/**
	 * Kept at 1 or more so that noticeWidth / noticeMoveSpan never divides by zero. A width of
	 * 1920 gives 2; a width of 800 gives 800*2/1920 = 0, which is raised to 1.
	 */
	private int noticeMoveSpan;				//公告条的移动间距
	/**
	 * Counts frames of notice scrolling. All four states share it, so the strip keeps scrolling
	 * while the screens change.
	 */
	private int noticeMoveStep;				//公告条的移动步数
	/**
	 * onKeyDown keeps this between 0 and 2, wrapping at both ends.
	 */
	private int menuFocus;					//菜单的焦点(0-快跑，1-计时，2-返回)
	/**
	 * Set only in initLocation, so a return to the menu keeps the last role picked.
	 */
	private boolean roleFocusIsBoy;			//角色选择，焦点落在男孩身上
	
	/**
	 * The three buttons share one X and sit 152 design pixels apart vertically; see initLocation.
	 */
	private int btnKuaiPaoX, btnKuaiPaoY;
	private int btnTimeX, btnTimeY;
	private int btnExitX, btnExitY;
	
	/**
	 * 构造器
	 * 
	 * @param context
	 */
	public GameChoiceView(Context context){
		super(context);
		myContext = context;
		// Positions and currentState are filled in before the callback is registered, so the
		// render thread started from surfaceCreated finds them set.
		initBasicGameCanvas();
		mSurfaceHolder = this.getHolder();
		mSurfaceHolder.addCallback(this);
		/* 如果控制是否开启音效播放的常量为真 */
		if(GameConstant.isPlaySound){
			// MAIN_BG is the first name sent through the shared Intent; later key presses reuse
			// this object with other names.
			intent = new Intent(myContext, MyMusicService.class);
			intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.MAIN_BG);
			myContext.startService(intent);
		}
	}
	
	/**
	 * 初始化游戏常量类值 
	 */
	private void initBasicGameCanvas(){
		// The database and picture objects are created only when their static fields are still
		// null, so later instances reuse them. loadChoiceImages, however, runs on every
		// construction.
		if(GameConstant.db == null) GameConstant.db = new DBService(myContext);
		//初始化对象
		if(GameConstant.gamePictureResources == null) 
			GameConstant.gamePictureResources = new GamePictureResources();
		try {
			//加载选择界面所需的图像资源
			GameConstant.gamePictureResources.loadChoiceImages();
		} catch (IOException e) {
			// A failed image load is printed and construction carries on.
			e.printStackTrace();
		}
		currentState = GameConstant.GAME_MENU;
		// This must follow the database setup above, because initLocation calls getMaxScore, which
		// reads GameConstant.db.
		initLocation();
	}
	
		
	/**
	 * 初始化图片坐标
	 */
	private void initLocation(){
		getMaxScore();
		// Each coordinate multiplies before dividing, in integer math, to scale from 1920x1080.
		// For example, a width of 1280 gives title02X = 1280*250/1920 = 166, with the fraction
		// dropped.
		noticeWidth = GameConstant.currentWidth;
		// The strip height is a fixed 43 pixels and is not scaled with the screen.
		noticeHeight = 43;
		noticeX = 0;
		// For a height of 720 this gives 720*1000/1080 = 666.
		noticeY = GameConstant.currentHeight * 1000 / 1080;
		noticeMoveSpan = Math.max(GameConstant.currentWidth * 2 / 1920, 1);
		noticeMoveStep = 0;
		menuFocus = 0;
		title02X = GameConstant.currentWidth*250/1920
				;
		title02Y = GameConstant.currentHeight*25/1080
				;
		menuX=GameConstant.currentWidth*665/1920
				;
		menuY=GameConstant.currentHeight*530/1080
				;
		// All three menu buttons share one X; only their Y values differ.
		btnExitX = btnTimeX = btnKuaiPaoX=GameConstant.currentWidth*697/1920;
		btnKuaiPaoY= GameConstant.currentHeight*548/1080
				;
		btnTimeY= GameConstant.currentHeight*700/1080
				;
		btnExitY= GameConstant.currentHeight*852/1080
				;
		
		// One eighth of the screen height per frame, so every slide takes about eight frames
		// whatever the resolution.
		menuGoToRoleMoveSpan = GameConstant.currentHeight * 135 / 1080
				;
		menuGoToRoleMoveStep = 0;
		roleFocusIsBoy = true;
		
		roleTitleX = GameConstant.currentWidth*798/1920
				;
		roleTitleY = GameConstant.currentHeight*31/1080
				;
		boyX = GameConstant.currentWidth*241/1920
				;
		boyY = GameConstant.currentHeight*133/1080
				;
		boyNameX = GameConstant.currentWidth*274/1920
				;
		boyNameY = GameConstant.currentHeight*880/1080
				;
		girlX = GameConstant.currentWidth*1053/1920
				;
		girlY = GameConstant.currentHeight*280/1080
				;
		girlNameX = GameConstant.currentWidth*1120/1920
				;
		girlNameY = GameConstant.currentHeight*880/1080
				;
	}
	
	/**
	 * 得到数据库中最高分 
	 */
	private void getMaxScore(){
		// Stores the result in the static GameConstant.maxScore; no other method in this class
		// reads it.
		GameConstant.maxScore = GameConstant.db.getMaxScore();
	}

	
	/**
	 * Positions come from GameConstant's stored size, so a change in surface size does not move
	 * anything.
	 */
	public void surfaceChanged(SurfaceHolder holder, int arg1, int arg2, int arg3) {}


	public void surfaceCreated(SurfaceHolder holder) {
		// The flag is set before the thread starts so that its loop runs. State fields keep their
		// values, so a new surface resumes the same screen.
		flagMenu = true;
		menuThread = new Thread(this);
		menuThread.start();
	}

//当前surface值销毁
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The loop is stopped and waited for, so nothing draws on the surface once it is gone.
		flagMenu = false;
		try {
			// If the wait is interrupted, the exception is printed and the method returns without
			// waiting further.
			menuThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * 线程doing方法 
	 */
	public void run() {
		// There is no pause between frames, so every animation advances once per drawn frame. Each
		// surfaceCreated starts a fresh thread, and surfaceDestroyed clears flagMenu and waits for
		// the current one to finish its frame and exit.
		while(flagMenu){
			// GAME_MENU and ROLE_SELECT draw still screens. GOTO_ROLE and ROLE_GOTO_MENU draw one
			// slide step per frame.
			switch(currentState){
			case GameConstant.GAME_MENU: //模式选择界面   
				// The holder is locked for the whole frame, so doDrawPart, which locks the same
				// object, cannot take the canvas partway through a frame.
				synchronized (mSurfaceHolder) { 
					mCanvas=mSurfaceHolder.lockCanvas();
					// The full background is redrawn first on every frame, so nothing from the
					// previous frame shows through.
					mCanvas.drawBitmap(GameConstant.gamePictureResources.choiceBgBmp, 0, 0, null);
					mCanvas.drawBitmap(GameConstant.gamePictureResources.choiceTitleBmp, title02X, title02Y, null);
					mCanvas.drawBitmap(GameConstant.gamePictureResources.blackBmp, menuX, menuY, null);
					// The focused button is drawn with index 1 of its bitmap pair; the others use
					// index 0.
					switch(menuFocus){
					case 0://快跑
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnKuaiPaoBmp[1], btnKuaiPaoX, btnKuaiPaoY, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnTimeBmp[0], btnTimeX, btnTimeY, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnExitBmp[0], btnExitX, btnExitY, null);
						break;
					case 1://定时
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnKuaiPaoBmp[0], btnKuaiPaoX, btnKuaiPaoY, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnTimeBmp[1], btnTimeX, btnTimeY, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnExitBmp[0], btnExitX, btnExitY, null);
						break;
					case 2://返回
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnKuaiPaoBmp[0], btnKuaiPaoX, btnKuaiPaoY, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnTimeBmp[0], btnTimeX, btnTimeY, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnExitBmp[1], btnExitX, btnExitY, null);
						break;
					}
					// At width 1920 and span 2, the step runs from 0 to 959 and is reset when it
					// reaches 960, so one full scroll takes 960 frames.
					if(noticeMoveStep == (noticeWidth / noticeMoveSpan)) {//当位图条移动到末端时将移动步数置为0
						noticeMoveStep = 0;
					}
					// The strip is drawn in two pieces so it appears to scroll left and wrap. At
					// step 100 with span 2, source x 200 to 1920 goes to screen x 0 to 1720, and
					// source x 0 to 200 fills 1720 to 1920. At step 0 the second piece has zero
					// width.
					mCanvas.drawBitmap(GameConstant.gamePictureResources.noticeBmp, 
							new Rect(noticeMoveSpan * noticeMoveStep, 0, noticeWidth, noticeHeight), 
							new Rect(noticeX, noticeY, noticeWidth - noticeMoveSpan * noticeMoveStep, 
									noticeY + noticeHeight), null);
					mCanvas.drawBitmap(GameConstant.gamePictureResources.noticeBmp,	
						new Rect(0, 0, noticeMoveSpan * noticeMoveStep, noticeHeight), 
						new Rect(noticeWidth - noticeMoveSpan * noticeMoveStep, noticeY, noticeWidth, 
								noticeY + noticeHeight), null);
					noticeMoveStep ++;
					mSurfaceHolder.unlockCanvasAndPost(mCanvas);
				} 
				break;
			case GameConstant.GOTO_ROLE://进入选角界面
				// At step k, the menu parts are drawn k*span higher. The role parts start one
				// screen height below their resting place and also rise by k*span, so both screens
				// move up together.
				if((menuGoToRoleMoveStep * menuGoToRoleMoveSpan) < GameConstant.currentHeight){//下一个界面未出现一屏时
					synchronized (mSurfaceHolder) { 
						mCanvas=mSurfaceHolder.lockCanvas();
						mCanvas.drawBitmap(GameConstant.gamePictureResources.choiceBgBmp, 0, 0, null);
						//菜单上移，选角部分上移进入屏幕
						mCanvas.drawBitmap(GameConstant.gamePictureResources.choiceTitleBmp, title02X, 
								title02Y - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.blackBmp, menuX, 
								menuY - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
						switch(menuFocus){
						case 0://快跑
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnKuaiPaoBmp[1], btnKuaiPaoX, btnKuaiPaoY - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnTimeBmp[0], btnTimeX, btnTimeY - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnExitBmp[0], btnExitX, btnExitY - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							break;
						case 1://定时
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnKuaiPaoBmp[0], btnKuaiPaoX, btnKuaiPaoY - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnTimeBmp[1], btnTimeX, btnTimeY - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnExitBmp[0], btnExitX, btnExitY - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							break;
						case 2://返回
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnKuaiPaoBmp[0], btnKuaiPaoX, btnKuaiPaoY - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnTimeBmp[0], btnTimeX, btnTimeY - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnExitBmp[1], btnExitX, btnExitY - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							break;
						}
						mCanvas.drawBitmap(GameConstant.gamePictureResources.roleTitle, roleTitleX, 
								roleTitleY + GameConstant.currentHeight - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
						if(roleFocusIsBoy){	//当用户选择男孩时
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnBoyBmp[1], boyX, boyY + GameConstant.currentHeight - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnBoyNameBmp[1], boyNameX, boyNameY + GameConstant.currentHeight - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnGirlBmp[0], girlX, girlY + GameConstant.currentHeight - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnGirlNameBmp[0], girlNameX, girlNameY + GameConstant.currentHeight - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
						}else {		//当用户选择女孩时
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnBoyBmp[0], boyX, boyY + GameConstant.currentHeight - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnBoyNameBmp[0], boyNameX, boyNameY + GameConstant.currentHeight - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnGirlBmp[1], girlX, girlY + GameConstant.currentHeight - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnGirlNameBmp[1], girlNameX, girlNameY + GameConstant.currentHeight - menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
						}
						if(noticeMoveStep == (noticeWidth / noticeMoveSpan)) {//当位图条移动到末端时将移动步数置为0
							noticeMoveStep = 0;
						}
						mCanvas.drawBitmap(GameConstant.gamePictureResources.noticeBmp, 
								new Rect(noticeMoveSpan * noticeMoveStep, 0, noticeWidth, noticeHeight), 
								new Rect(noticeX, noticeY, noticeWidth - noticeMoveSpan * noticeMoveStep, 
										noticeY + noticeHeight), null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.noticeBmp,	
							new Rect(0, 0, noticeMoveSpan * noticeMoveStep, noticeHeight), 
							new Rect(noticeWidth - noticeMoveSpan * noticeMoveStep, noticeY, noticeWidth, 
									noticeY + noticeHeight), null);
						noticeMoveStep ++;
						mSurfaceHolder.unlockCanvasAndPost(mCanvas);
					}
					// Advanced after the frame is posted, outside the holder lock.
					menuGoToRoleMoveStep ++;
				}else {
					menuGoToRoleMoveStep = 0;		//界面移动步数清0
					// The frame that switches state draws nothing; the next pass draws ROLE_SELECT
					// at the resting positions.
					currentState = GameConstant.ROLE_SELECT;
				}
				break;
			case GameConstant.ROLE_SELECT:	//保持选角界面UI刷新（即公告移动），用于等待用户按键选择男孩或女孩
				synchronized (mSurfaceHolder) { 
					mCanvas=mSurfaceHolder.lockCanvas();
					mCanvas.drawBitmap(GameConstant.gamePictureResources.choiceBgBmp, 0, 0, null);
					// These are the resting positions, with no offset.
					mCanvas.drawBitmap(GameConstant.gamePictureResources.roleTitle, roleTitleX, roleTitleY, null);
					if(roleFocusIsBoy){	//当用户选择男孩时
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnBoyBmp[1], boyX, boyY, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnBoyNameBmp[1], boyNameX, boyNameY, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnGirlBmp[0], girlX, girlY, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnGirlNameBmp[0], girlNameX, girlNameY, null);
					}else {		//当用户选择女孩时
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnBoyBmp[0], boyX, boyY, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnBoyNameBmp[0], boyNameX, boyNameY, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnGirlBmp[1], girlX, girlY, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.btnGirlNameBmp[1], girlNameX, girlNameY, null);
					}
					if(noticeMoveStep == (noticeWidth / noticeMoveSpan)) {//当位图条移动到末端时将移动步数置为0
						noticeMoveStep = 0;
					}
					mCanvas.drawBitmap(GameConstant.gamePictureResources.noticeBmp, 
							new Rect(noticeMoveSpan * noticeMoveStep, 0, noticeWidth, noticeHeight), 
							new Rect(noticeX, noticeY, noticeWidth - noticeMoveSpan * noticeMoveStep, 
									noticeY + noticeHeight), null);
					mCanvas.drawBitmap(GameConstant.gamePictureResources.noticeBmp,	
						new Rect(0, 0, noticeMoveSpan * noticeMoveStep, noticeHeight), 
						new Rect(noticeWidth - noticeMoveSpan * noticeMoveStep, noticeY, noticeWidth, 
								noticeY + noticeHeight), null);
					noticeMoveStep ++;
					mSurfaceHolder.unlockCanvasAndPost(mCanvas);
				}
				break;
			case GameConstant.ROLE_GOTO_MENU:	//选角界面返回模式选择界面：角色界面下移，模式界面下移进入屏幕
				// This reverses GOTO_ROLE. The role parts sink by k*span, and the menu parts start
				// one screen height above their resting place and drop by the same amount.
				if((menuGoToRoleMoveStep * menuGoToRoleMoveSpan) < GameConstant.currentHeight){//下一个界面未出现一屏时
					synchronized (mSurfaceHolder) { 
						mCanvas=mSurfaceHolder.lockCanvas();
						mCanvas.drawBitmap(GameConstant.gamePictureResources.choiceBgBmp, 0, 0, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.roleTitle, roleTitleX, 
								roleTitleY + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
						if(roleFocusIsBoy){	//当用户选择男孩时
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnBoyBmp[1], boyX, boyY + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnBoyNameBmp[1], boyNameX, boyNameY + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnGirlBmp[0], girlX, girlY + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnGirlNameBmp[0], girlNameX, girlNameY + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
						}else {		//当用户选择女孩时
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnBoyBmp[0], boyX, boyY + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnBoyNameBmp[0], boyNameX, boyNameY + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnGirlBmp[1], girlX, girlY + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnGirlNameBmp[1], girlNameX, girlNameY + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
						}
						//菜单从上方下移进入屏幕
						mCanvas.drawBitmap(GameConstant.gamePictureResources.choiceTitleBmp, title02X, 
								title02Y - GameConstant.currentHeight + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.blackBmp, menuX, 
								menuY - GameConstant.currentHeight + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
						switch(menuFocus){ 
						case 0://快跑
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnKuaiPaoBmp[1], btnKuaiPaoX, btnKuaiPaoY 
									- GameConstant.currentHeight + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnTimeBmp[0], btnTimeX, 
									btnTimeY - GameConstant.currentHeight + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnExitBmp[0], btnExitX, 
									btnExitY - GameConstant.currentHeight + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							break;
						case 1://定时
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnKuaiPaoBmp[0], btnKuaiPaoX, 
									btnKuaiPaoY - GameConstant.currentHeight + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnTimeBmp[1], btnTimeX, 
									btnTimeY - GameConstant.currentHeight + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnExitBmp[0], btnExitX, btnExitY - GameConstant.currentHeight + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							break;
						case 2://返回
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnKuaiPaoBmp[0], btnKuaiPaoX, 
									btnKuaiPaoY - GameConstant.currentHeight + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnTimeBmp[0], btnTimeX, 
									btnTimeY - GameConstant.currentHeight + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							mCanvas.drawBitmap(GameConstant.gamePictureResources.btnExitBmp[1], btnExitX, btnExitY - GameConstant.currentHeight + menuGoToRoleMoveStep * menuGoToRoleMoveSpan, null);
							break;
						}
						if(noticeMoveStep == (noticeWidth / noticeMoveSpan)) {//当位图条移动到末端时将移动步数置为0
							noticeMoveStep = 0;
						}
						mCanvas.drawBitmap(GameConstant.gamePictureResources.noticeBmp, 
								new Rect(noticeMoveSpan * noticeMoveStep, 0, noticeWidth, noticeHeight), 
								new Rect(noticeX, noticeY, noticeWidth - noticeMoveSpan * noticeMoveStep, 
										noticeY + noticeHeight), null);
						mCanvas.drawBitmap(GameConstant.gamePictureResources.noticeBmp,	
							new Rect(0, 0, noticeMoveSpan * noticeMoveStep, noticeHeight), 
							new Rect(noticeWidth - noticeMoveSpan * noticeMoveStep, noticeY, noticeWidth, 
									noticeY + noticeHeight), null);
						noticeMoveStep ++;
						mSurfaceHolder.unlockCanvasAndPost(mCanvas);
					}
					menuGoToRoleMoveStep ++;
				}else {
					menuGoToRoleMoveStep = 0;
					// The counter is cleared first, so a later GOTO_ROLE starts from step 0.
					currentState = GameConstant.GAME_MENU;
				}
				break;
			}
		}
	}
	
	
	/**
	 * 按键响应事件（根据键值进入另一组方法处理） 
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys are handled only in GAME_MENU and ROLE_SELECT. Presses during either slide match no
		// case and are dropped.
		switch(currentState){
		case GameConstant.GAME_MENU:
			switch(keyCode){
			case KeyEvent.KEYCODE_DPAD_UP://按下'↑'键（焦点向上位移）
				/* 开启音效播放功能才在按键时播放音效 */
				if(GameConstant.isPlaySound){
					// The BUTTON name is sent through the shared Intent to MyMusicService.
					intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.BUTTON);
					myContext.startService(intent);
				}
				// Up from the first entry wraps to 2; down from 2, below, wraps to 0.
				menuFocus --;
				if(menuFocus == -1){
					menuFocus = 2;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN://按下'↓'键（焦点向下位移）
				/* 开启音效播放功能才在按键时播放音效 */
				if(GameConstant.isPlaySound){
					intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.BUTTON);
					myContext.startService(intent);
				}
				menuFocus ++;
				if(menuFocus == 3){
					menuFocus = 0;
				}
				break;
			case KeyEvent.KEYCODE_BACK://按下回退键	
			case KeyEvent.KEYCODE_ESCAPE://按下返回键
				// This only ends the render loop once its current frame is done; the view and its
				// surface stay in place.
				flagMenu = false; //停止UI刷新
				if(intent != null){
					myContext.stopService(intent);
				}
				// The handler receives EXIT; what that changes is decided by the handler, not
				// here.
				Message msg = GameConstant.myHandler.obtainMessage(GameConstant.EXIT);// 通知UI线程切换至菜单界面
				GameConstant.myHandler.sendMessage(msg);
				break;
			case KeyEvent.KEYCODE_PROG_RED://按下遥控器红色键
			case KeyEvent.KEYCODE_BUTTON_1://按下手柄'1'键
			case KeyEvent.KEYCODE_A://按下'A'键（确认键） 
			case KeyEvent.KEYCODE_DPAD_CENTER://按下导航键的中心
			case KeyEvent.KEYCODE_ENTER://按下回车键  
				/* 开启音效播放功能才在按键时播放音效 */
				if(GameConstant.isPlaySound){
					intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.ENTER_BUTTON);
					myContext.startService(intent);
				}
				switch(menuFocus){
				case 0:	
					// The mode is stored in the static GameConstant.gameMode. The new state starts
					// the upward slide on the render thread's next frame.
					GameConstant.gameMode = 0;
					currentState = GameConstant.GOTO_ROLE;
					break;
				case 1:
					GameConstant.gameMode = 1;
					currentState = GameConstant.GOTO_ROLE;
					break;
				// The third entry leaves the screen the same way as the back key: stop the loop,
				// stop the music service, then send EXIT to the handler.
				case 2:	
					flagMenu = false; //停止UI刷新
					if(intent != null){
						myContext.stopService(intent);
					}
					Message msg1 = GameConstant.myHandler.obtainMessage(GameConstant.EXIT);// 通知UI线程切换至菜单界面
					GameConstant.myHandler.sendMessage(msg1);
					break;
				}
				break;
			}
			break;
		case GameConstant.ROLE_SELECT:
			switch(keyCode){
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// With only two roles, left and right both just flip the focus.
				roleFocusIsBoy = !roleFocusIsBoy;
				/* 开启音效播放功能才在按键时播放音效 */
				if(GameConstant.isPlaySound){
					// SELECT_NV plays when focus moves to the girl, and SELECT_NAN when it moves
					// to the boy.
					if(!roleFocusIsBoy){
						intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.SELECT_NV);
					}
					else{
						intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.SELECT_NAN);
					}
					myContext.startService(intent);
				}
				break;
			case KeyEvent.KEYCODE_BACK:	//按下回退键	
			case KeyEvent.KEYCODE_ESCAPE://按下返回键
				// Going back starts the downward slide and plays no sound.
				currentState = GameConstant.ROLE_GOTO_MENU;	//回到模式选择界面
				break;
			case KeyEvent.KEYCODE_A://按下'A'键（确认键） 
			case KeyEvent.KEYCODE_ENTER://按下回车键  
			case KeyEvent.KEYCODE_DPAD_CENTER://按下导航键的中心
			case KeyEvent.KEYCODE_PROG_RED://按下遥控器红色键
			case KeyEvent.KEYCODE_BUTTON_1://按下手柄'1'键
				if(roleFocusIsBoy){
					// The pick is stored statically: 0 for the boy, 1 for the girl.
					GameConstant.sex = 0;
				}else{
					GameConstant.sex = 1;
				}
				// doDrawPart locks the same holder as the render loop, so the two never hold the
				// canvas at once.
				flagMenu = false; //停止UI刷新
				//绘制加载游戏图片的提示图片
				doDrawPart(GameConstant.gamePictureResources.loadingBmp, 0, 0, false);
				/* 开启音效播放功能才在按键时播放音效 */
				if(GameConstant.isPlaySound){
					// Stopping the music is asked for through startService with STOP_MUSIC; the
					// service itself keeps running.
					intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.STOP_MUSIC);
					myContext.startService(intent);
				}
				// The handler receives LOAD_GAME after the loading image has been drawn.
				Message msg = GameConstant.myHandler.obtainMessage(GameConstant.LOAD_GAME);// 通知UI线程切换至游戏界面
				GameConstant.myHandler.sendMessage(msg);
				break;
			}
			break;
		}
		// Every key is reported as handled, including keys that match no case.
		return true;
	}
	

	/**
	 * 刷新画图最小区域的方法  
	 * 
	 * @param bmp
	 * @param bmpX
	 * @param bmpY
	 */
	public synchronized void doDrawPart(Bitmap bmp, int bmpX, int bmpY, boolean isDrawBg){
		// A null bitmap draws nothing.
		if(bmp == null) return;
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		try {
			// Only the bitmap's own rectangle is locked, so the rest of the surface keeps its last
			// frame. The holder is taken before the surface, in the same order as the render loop.
			synchronized (mSurfaceHolder) {
				// Only the bitmap's rectangle is locked, which here is the loading image at 0,0.
				// If lockCanvas returns null, drawBitmap throws, the exception is printed, and the
				// finally block skips posting because mCanvas is null.
				mCanvas = mSurfaceHolder.lockCanvas(new Rect(bmpX, bmpY, bmpX + width, bmpY + height));
				mCanvas.drawBitmap(bmp, bmpX, bmpY, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			//如果canvas不为空，将canvas提交
			if(mCanvas != null){
				// Posting happens in finally, so a canvas that was locked is released even if
				// drawing threw.
				mSurfaceHolder.unlockCanvasAndPost(mCanvas);
			}
		}
	}
}
