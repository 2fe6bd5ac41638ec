/*
 * Runs a side-scrolling runner game on a SurfaceView. A render thread started from surfaceCreated
 * loops over gameState: it shows a countdown, then each frame draws the scrolling sky, barriers,
 * score and player before dealWithCase advances the simulation, and it redraws the pause or result
 * screen only on request. The simulation scrolls stones, blocks, pits, boars, coins and sprint
 * props held in barrierArray, tests them against per-pose hitboxes, and moves the player through a
 * playerState machine of run, jump, glide, fall, dash, hit, pit drop and revive. Key callbacks on
 * the UI thread set the flags the loop reads, such as isOnTouchDown, isDown, isRepaint,
 * playerState and gameState. All layout is scaled from a 1920x1080 design to
 * GameConstant.currentWidth and currentHeight, and scores are stored through the database object
 * held in GameConstant.
 */
package com.game.gameobstructrun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.game.gameobstructrun.base.GameBarrier;
import com.game.gameobstructrun.base.GameConstant;
import com.game.gameobstructrun.base.GamePictureResources;
import com.game.gameobstructrun.base.GamePlayer;
import com.game.gameobstructrun.base.MyMusicService;
import com.game.gameobstructrun.base.Util;
import com.game.gameobstructrun.database.DBService;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

/**
 * Registers itself as its own surface callback and runs itself as the render thread, so every
 * field below is shared between that thread and the key callbacks.
 */
public class PlayGameView extends SurfaceView implements SurfaceHolder.Callback,Runnable{
	public GamePlayer player;
	/**
	 * Hitboxes for each pose: a head box and an other (body and feet) box for walking, jumping up,
	 * gliding, oblique falling and dashing. initHitData sets their sizes once, and
	 * updateCollisionPoint moves them with the player every frame.
	 */
	private int headInWalkX,headInWalkY;
	private int otherInWalkX,otherInWalkY;
	private int headInUpX,headInUpY;
	private int otherInUpX,otherInUpY;
	private int headInFloatX,headInFloatY;
	private int otherInFloatX,otherInFloatY;
	private int headInObliqueX,headInObliqueY;
	private int otherInObliqueX,otherInObliqueY;
	private int headInSlipX,headInSlipY;
	private int otherInSlipX,otherInSlipY;
	/**
	 * Home position and drawn size of the player. The run state drifts back toward playerRunX, and
	 * playerRunY is standing height on the ground line.
	 */
	private int playerRunX,playerRunY;
	private int playerRunWidth,playerRunHeight;
	private int headInWalkWidth,headInWalkHeight;
	private int otherInWalkWidth,otherInWalkHeight;
	private int headInUpWidth,headInUpHeight;
	private int otherInUpWidth,otherInUpHeight;
	private int headInFloatWidth,headInFloatHeight;
	private int otherInFloatWidth,otherInFloatHeight;
	private int headInObliqueWidth,headInObliqueHeight;
	private int otherInObliqueWidth,otherInObliqueHeight;
	private int headInSlipWidth,headInSlipHeight;
	private int otherInSlipWidth,otherInSlipHeight;
	/**
	 * Per-frame movement spans in pixels, scaled in initLocation. At 1080 high a direct fall is 30
	 * px and a glide is 2 px, so a glide sinks fifteen times slower.
	 */
	private int jumpDownDirectSpan;
	private int jumpDownFloatSpan1;
	private int keepDownMoveSpan;
	private int backMoveSpan;
	/**
	 * Pixels per frame the player sinks into a pit. Unlike the other spans, it is not scaled to
	 * the screen.
	 */
	private int FellSpanY=70;
	/**
	 * jumpUpSize counts rising frames, and each one rises jumpUpMaxMove - jumpUpSize*jumpUpSpan.
	 * At 1080 high that gives 77, 70, 63 px and so on, reaching zero on the eleventh frame.
	 * KeepDownSize counts dash frames in the same way.
	 */
	private int jumpUpMaxMove;
	private int jumpUpSpan;
	private int jumpUpSize;
	private int jumpKeepDown;
	private int KeepDownSize;
	/**
	 * Per-frame knock-back speeds after a hit. outScreenSpanX is replaced by x/6 of the hitbox on
	 * every hit, and inScreenSpanX stays -1 until the first revive computes it.
	 */
	private int outScreenSpanX;
	private int outScreenSpanY;
	private int inScreenSpanX=-1;
	/**
	 * Everything that scrolls toward the player: type 0 stones, type 1 raised blocks, type 2 pits,
	 * type 3 boars, type 4 coins and type 5 sprint props.
	 */
	private ArrayList<GameBarrier> barrierArray=new ArrayList<GameBarrier>();
	/**
	 * Sizes indexed by bitmap number. Stones use indices 0..5, type 1 blocks use bmpNum+6 (6..8),
	 * and pitWidth is indexed by a pit's bmpNum 0..3.
	 */
	private int[] barrierWidth=new int[9];
	private int[] barrierHeight = new int[9];
	private int[] pitWidth=new int[4];
	/**
	 * Ground line y. Barriers stand on it, and playerRunY is pitY minus the player height; at 1080
	 * high pitY is 883.
	 */
	private int pitY;
	private int skylevel;
	private int goldWidth,goldHeight;
	/**
	 * Coin rows, worked at 1920x1080 with coins 171 px square: ground row 652, high row 244, low
	 * row 380, and each step of a sloped pattern is 136 px.
	 */
	private int goldFirstHalfY,goldHighY,goldLowY,goldUpDownOffset,goldIconY;
	private int boarWidth,boarHeight,boarX,boarY;
	private int pigWidth;
	/**
	 * Spacing between boars in a herd of two, three or four: 189, 166 and 136 px at 1920 wide, so
	 * bigger herds are packed tighter. boarOffsetY lifts each boar sprite above pitY.
	 */
	private int boarOffset2X=GameConstant.currentWidth*189/1920,boarOffset3X=GameConstant.currentWidth*166/1920,boarOffset4X=GameConstant.currentWidth*136/1920;
	private int boarOffsetY=GameConstant.currentHeight*345/1080;
	/**
	 * Spawn cursor in screen x. getBarrier places the next group at propX and advances it by the
	 * group width plus a gap, while setStateData pulls it left each frame. New groups are only
	 * made while it is below 2500, which keeps the queue of upcoming barriers about that far
	 * ahead.
	 */
	private int propX=GameConstant.currentWidth;
	/**
	 * Width of the most recently placed group, added to the rolled gap so the next group starts
	 * after it.
	 */
	private int offset;
	/**
	 * Redraw request for the pause and result screens. run() draws them once per true value and
	 * clears it, so handlers set it whenever what is shown changes.
	 */
	private boolean isRepaint=true;
	private Typeface mFace;
	private Paint scoreFont=new Paint();
	private Random random=new Random();
	private byte gameState;
	private byte playerState;
	private SurfaceHolder mSurfaceHolder = null;
	/**
	 * Loop flag for run(). It is volatile because the UI thread clears it in surfaceDestroyed and
	 * on exit while the render thread reads it.
	 */
	private volatile boolean flagDraw;
	private Canvas mycCanvas;
	private Thread mThread=null;
	/**
	 * True from a jump press until landing, and also during a revive. While it is set, the jump
	 * key does nothing.
	 */
	private boolean isAnimation=false;
	/**
	 * True while the jump key is still held after the rise. onKeyUp clears it, which turns a glide
	 * into a direct fall.
	 */
	private boolean isDown=false;
	/**
	 * Obstacle difficulty in the range 20..1000. It rises in dealWithCase and shifts both the
	 * obstacle-size weights and the gap weights in getBarrier.
	 */
	private int gameDifficulty=-1;
	/**
	 * A value of -1 means unset. initStartTime stamps each timer with the current time on the
	 * first running frame.
	 */
	private long difficultyTime=-1,barrierTime=-1,sprintTime=-1,sprintSpaceTime=-1;
	/**
	 * Set when a sprint prop is touched. The sprint itself starts in dealWithCase on the next even
	 * skyBgMoveStep.
	 */
	private boolean mayBeSpeedUp=false;
	/**
	 * Gap scale in percent applied to obstacle spacing: 100 normally, doubled while sprinting, and
	 * tied to speed in mode 1.
	 */
	private int stretch=100;
	/**
	 * Kind of the last spawned group, read when choosing the gap after it. stoneType is written
	 * only for stones, so for other groups it keeps its previous value.
	 */
	private int type=-1,stoneType=-1;
	private Context myContext;
	private int  countDownX, countDownY;
	private int  skyBgX, skyBgY;
	/**
	 * skyBgMoveStep counts frames into the current background screen, and the scroll offset in
	 * pixels is skyBgMoveStep*skyBgMoveSpan.
	 */
	private int  skyBgMoveStep,skyBgMoveSpan,skyBgMoveAdd,skyBgWidth,skyBgHeight,barrierMoveSpan;
	private int  playerScoreX, playerScoreY;
    private int  suspendX,suspendY,pauseTitleX,pauseTitleY,btnGoOnX,btnGoOnY,btnSuspendExitX,btnSuspendExitY,btnSuspendRestartX, btnSuspendRestartY;
	private boolean isRestart=true;
	/**
	 * Highlighted pause button: 0 is resume, 1 restart and 2 exit.
	 */
	private byte suspendFocus=0;
	private int  skyCurrentBgNumber=0;
	private int  skyNextBgNumber=0;
	private long cloudTime=-1;
	private int  signX,signY;
	private Intent intent;
	/**
	 * True while a key is held. onKeyDown sets it and the end of every onKeyUp clears it. It stops
	 * key repeat from re-triggering actions and decides how long jumps and dashes last.
	 */
	private boolean isOnTouchDown=false;
	private int balanceX,balanceY,balanceTitleX,balanceTitleY,balanceScoreX,
	balanceScoreY,maxScoreX,maxScoreY,balanceBtnBgX,balanceBtnBgY,btnRestartX,btnRestartY,
	btnExitX,btnExitY,currentScoreBgX,currentScoreBgY,maxScoreBgX,maxScoreBgY;
	private int  recordTipsX,recordTipsY;
	private Paint balanceScoreFont=new Paint();
	/**
	 * Sets up all game data before registering the callback, so the thread that surfaceCreated
	 * starts finds everything ready. The music intent is built only when sound is on, and every
	 * use of it below sits inside an isPlaySound check.
	 */
	public PlayGameView(Context context) {
		super(context);
		myContext=context;
		initBasicGameCanvas();
		mSurfaceHolder = getHolder ();
		mSurfaceHolder.addCallback (this);
		if(GameConstant.isPlaySound==true)
		{
			intent=new Intent(myContext,MyMusicService.class);
		}
	}
	
	/**
	 * Creates the shared database, the player and the image holder on first use, loads the images
	 * for the player's sex, then lays out the scene. The player must exist first because
	 * initLocation and initGoldProperty read and set its fields. Images must load before
	 * initGoldProperty reads playerLife's height, and a failed load is only printed.
	 */
	private void initBasicGameCanvas(){
		if(GameConstant.db==null)
		{
			GameConstant.db=new DBService(myContext);
		}
		if(player==null){
			player=new GamePlayer(GameConstant.sex);
		}
		if(GameConstant.gamePictureResources==null)
		{
			GameConstant.gamePictureResources=new GamePictureResources();
		}
		try {
			GameConstant.gamePictureResources.loadGameImages(player.getSex());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 20 is the low end of the difficulty range used by getBarrier's weights.
		gameDifficulty=20;
		gameState=GameConstant.COUNT_DOWN;// countdown state
		initLocation();
		clearBarrier();
		playerState=GameConstant.COMMON;// normal running
		jumpUpSize = 0;
		// At 1080 high this is 7 px, the amount by which each rising frame climbs less than the
		// one before.
		jumpUpSpan=GameConstant.currentHeight * 7 / 1080;
		KeepDownSize=0;
	}
	/**
	 * Scales every position from the 1920x1080 design, multiplying before dividing so integer
	 * division only drops a fraction at the end. At 1920x1080, pitY is 883, playerRunY is 383 and
	 * playerRunX is 230.
	 */
	private void initLocation(){
		pitWidth[0]=GameConstant.currentWidth*170 / 1920;
		pitWidth[1]=GameConstant.currentWidth*290 / 1920;
		pitWidth[2]=GameConstant.currentWidth*410 / 1920;
		pitWidth[3]=GameConstant.currentWidth*500 / 1920;
		pitY		= GameConstant.currentHeight - GameConstant.currentHeight *197 / 1080;
		//背景 X,Y坐标
		skyBgWidth		= GameConstant.currentWidth;
		skyBgHeight		= GameConstant.currentHeight;
		skyBgX			= 0;
		skyBgY			= 0;
		
		//"玩家x,y坐标"
		playerRunWidth=GameConstant.currentWidth * 500 / 1920;
		playerRunHeight=GameConstant.currentHeight * 500 / 1080;
		// Centres the player sprite on the x a quarter of the way across the screen.
		playerRunX		= GameConstant.currentWidth / 4-playerRunWidth/2;
		playerRunY		= pitY      -playerRunHeight;
		player.initData(playerRunX,playerRunY);
		//"倒计时 x,y坐标"
		countDownX		= (GameConstant.currentWidth - GameConstant.currentWidth * 816 / 1920) / 2;
		countDownY		= (GameConstant.currentHeight  - GameConstant.currentHeight * 816 / 1080) / 2;
	
		playerScoreX=GameConstant.currentWidth*3/4;
		playerScoreY=GameConstant.currentHeight*100 / 1080;
		// initHitData must run after player.initData, because it reads player.playerX and playerY.
		initHitData();
	//==========障碍物======================
		initBarrier();
	//=========暂停======================
		suspendX		= GameConstant.currentWidth*733 / 1920;
		suspendY		= GameConstant.currentHeight*302 / 1080;
		pauseTitleX		= GameConstant.currentWidth*845 / 1920;
		pauseTitleY		= GameConstant.currentHeight*185 / 1080;
		btnGoOnX=btnSuspendExitX=btnSuspendRestartX=GameConstant.currentWidth*765 / 1920;
		btnGoOnY=GameConstant.currentHeight*320 / 1080;
		btnSuspendExitY		= GameConstant.currentHeight*624 / 1080;
		btnSuspendRestartY	= GameConstant.currentHeight*472 / 1080;
	//========结算===========	
		balanceX=GameConstant.currentWidth*238 / 1920;
		balanceY=GameConstant.currentHeight*303 / 1080;
		balanceTitleX		= GameConstant.currentWidth*845 / 1920;
		balanceTitleY		= GameConstant.currentHeight*185 / 1080;
		balanceBtnBgX=GameConstant.currentWidth*1249 / 1920; 
		balanceBtnBgY=GameConstant.currentHeight*303 / 1080; 
		btnRestartX=GameConstant.currentWidth*1281 / 1920; 
		btnExitX=GameConstant.currentWidth*1281 / 1920;
		btnRestartY		= GameConstant.currentHeight *320/ 1080;
		btnExitY		= GameConstant.currentHeight *472/ 1080;
		currentScoreBgX=maxScoreBgX=GameConstant.currentWidth*529 / 1920; 
		currentScoreBgY=GameConstant.currentHeight*400 / 1080; 
		maxScoreBgY=GameConstant.currentHeight*579 / 1080; 
		maxScoreX=balanceScoreX=GameConstant.currentWidth*1129 / 1920;
		balanceScoreY=GameConstant.currentHeight*491 / 1080;
		maxScoreY=GameConstant.currentHeight*668 / 1080;
		signX=GameConstant.currentWidth/4;
		signY=GameConstant.currentHeight*700 / 1080;
		recordTipsX=GameConstant.currentWidth*665 / 1920;
		recordTipsY=GameConstant.currentHeight*326 / 1080;
		//			            分数字体
		mFace = Typeface.createFromAsset(myContext.getAssets(), "font/FZPWJW.TTF");
		scoreFont.setTextSize(GameConstant.currentHeight /10);	//设置字体大小
		scoreFont.setTextAlign(Align.RIGHT); 
		scoreFont.setStyle(Style.FILL_AND_STROKE);
		scoreFont.setTypeface(mFace);
		scoreFont.setColor(this.getResources().getColor(R.color.score_text_font));
		scoreFont.setAntiAlias(true);	//设置抗锯齿
		//设置总分字符字体
		balanceScoreFont.setTextSize(GameConstant.currentHeight /10);
		balanceScoreFont.setTextAlign(Align.RIGHT); 
		balanceScoreFont.setStyle(Style.FILL_AND_STROKE);
		balanceScoreFont.setTypeface(mFace);
		balanceScoreFont.setColor(this.getResources().getColor(R.color.balance_text_font));
		balanceScoreFont.setAntiAlias(true);	//设置抗锯齿
		//==============================
		if(GameConstant.gameMode==0){
			skyBgMoveSpan	= GameConstant.runSudu;						//背景移动速度
			barrierMoveSpan=skyBgMoveSpan;
		}else{
			skylevel=GameConstant.skylevel;
			skyBgMoveSpan	= GameConstant.sudu[skylevel];						//背景移动速度
			barrierMoveSpan=skyBgMoveSpan;
		}
		skyBgMoveAdd	= 1;  
		jumpUpMaxMove  = GameConstant.currentHeight * 77 / 1080; 					//起跳移动幅度
		jumpDownFloatSpan1=GameConstant.currentHeight*2 / 1080;	//悬浮下落移动幅度
		jumpDownDirectSpan=GameConstant.currentHeight*30/1080;
		keepDownMoveSpan=GameConstant.currentWidth*30/1920;		//前移移动幅度
		backMoveSpan=GameConstant.currentWidth*10/1920;  //角色后移移动幅度
		jumpKeepDown=GameConstant.currentWidth*30/1920;
		//				碰撞位移
		outScreenSpanX=GameConstant.currentWidth*15 / 1920;
		outScreenSpanY=GameConstant.currentHeight*25 / 1080;
		initBgMoveStep();  
		initGameScene();
		initGoldProperty();
	}
	/**
	 * Sets each hitbox's size and first position as fractions of the 500x500 design sprite.
	 * Because playerRunWidth is currentWidth*500/1920, these positions match updateCollisionPoint
	 * up to rounding. For example, the walking head x offset is 500*385/500 = 385 px at 1920 wide
	 * in both.
	 */
	private void initHitData(){
		headInWalkWidth=playerRunWidth*100 / 500;
		headInWalkHeight=playerRunHeight*80 / 500;
		headInWalkX		= player.playerX + playerRunWidth*385 / 500;
		headInWalkY		= player.playerY  +playerRunHeight*334 /500;
		
		otherInWalkWidth=playerRunWidth*50 / 500;
		otherInWalkHeight=playerRunHeight*80 / 500;
		otherInWalkX    =playerRunWidth*376/500 + player.playerX;
		otherInWalkY    =playerRunHeight*416 /500+player.playerY;
		
		headInUpWidth=playerRunWidth*100 / 500;
		headInUpHeight=playerRunHeight*80 / 500;
		headInUpX     	=playerRunWidth*376/500 + player.playerX;
    	headInUpY     	=playerRunHeight*345 /500+player.playerY;
    	
		otherInUpWidth=playerRunWidth*50 / 500;
		otherInUpHeight=playerRunHeight*60 / 500;
		otherInUpX      =playerRunWidth*404/500 + player.playerX;
		otherInUpY      =playerRunHeight*434 /500+player.playerY;
		
		headInFloatWidth=playerRunWidth*100 / 500;
		headInFloatHeight=playerRunHeight*50 / 500;
		headInFloatX    =playerRunWidth*367/500 + player.playerX;
		headInFloatY    =playerRunHeight*350 /500+ player.playerY;
		
		otherInFloatWidth=playerRunWidth*65 / 500;
		otherInFloatHeight=playerRunHeight*80 / 500;
		otherInFloatX   =playerRunWidth*407/500 + player.playerX;
		otherInFloatY   =playerRunHeight*412 /500+player.playerY;
		
		headInObliqueWidth=playerRunWidth*105 / 500;
		headInObliqueHeight=playerRunHeight*57 / 500;
		headInObliqueX 	=playerRunWidth*368/500 + player.playerX;
		headInObliqueY 	=playerRunHeight*352 / 500 +player.playerY;
		
		otherInObliqueWidth=playerRunWidth*50 / 500;
		otherInObliqueHeight=playerRunHeight*70 / 500;
		otherInObliqueX 	=playerRunWidth*422/500 + player.playerX;
		otherInObliqueY 	=playerRunHeight*424 /500+player.playerY;
		
		headInSlipWidth=playerRunWidth*100 / 500;
		headInSlipHeight=playerRunHeight*50 / 500;
		headInSlipX     =playerRunWidth*338/500 + player.playerX;
		headInSlipY     =playerRunHeight*398 / 500 +player.playerY;
		
		otherInSlipWidth=playerRunWidth*140 / 500;
		otherInSlipHeight=playerRunHeight*40 / 500;
		otherInSlipX     =playerRunWidth*354/500 + player.playerX;
		otherInSlipY     =playerRunHeight*453 / 500 +player.playerY;
		}
	/**
	 * Coin size and rows are measured up from pitY. goldIconY places the HUD coin counter 20 px
	 * below the life icon, so playerLife must already be loaded.
	 */
	private void initGoldProperty(){
		//金币
		goldWidth=goldHeight=GameConstant.currentWidth*171/1920;
		goldFirstHalfY=pitY-goldHeight-GameConstant.currentHeight*60/1080;
		goldHighY=pitY-GameConstant.currentHeight*468/1080-goldHeight;
		goldLowY=pitY-GameConstant.currentHeight*332/1080-goldHeight;
		goldUpDownOffset=GameConstant.currentHeight*136/1080;
		goldIconY = player.lifeY+GameConstant.gamePictureResources.playerLife.getHeight()+20;
	}
	/**
	 * At 1080 high, stones 0..2 are about 146 px tall, stones 3..5 are 242 to 327 px, and the type
	 * 1 blocks (6..8) are about 470 px. boarX and boarY place the boar's hit area inside its
	 * sprite, and pigWidth is a boar sprite's full width used when advancing the spawn cursor.
	 */
	private void initBarrier(){
		
		barrierWidth[0]=GameConstant.currentWidth*130 / 1920;
		barrierHeight[0]=GameConstant.currentHeight*147 / 1080;
		barrierWidth[1]=GameConstant.currentWidth*239 / 1920;
		barrierHeight[1]=GameConstant.currentHeight*145 / 1080;
		barrierWidth[2]=GameConstant.currentWidth*355 / 1920;
		barrierHeight[2]=GameConstant.currentHeight*146 / 1080;
		
		barrierWidth[3]=GameConstant.currentWidth*124 / 1920;
		barrierHeight[3]=GameConstant.currentHeight*242 / 1080;
		barrierWidth[4]=GameConstant.currentWidth*236 / 1920;
		barrierHeight[4]=GameConstant.currentHeight*245 / 1080;
		barrierWidth[5]=GameConstant.currentWidth*125 / 1920;
		barrierHeight[5]=GameConstant.currentHeight*327 / 1080;
		
		barrierWidth[6]=GameConstant.currentWidth*159 / 1920;
		barrierHeight[6]=GameConstant.currentHeight*472 / 1080;
		barrierWidth[7]=GameConstant.currentWidth*255 / 1920;
		barrierHeight[7]=GameConstant.currentHeight*476  /1080;
		barrierWidth[8]=GameConstant.currentWidth*315 / 1920;
		barrierHeight[8]=GameConstant.currentHeight*461 /1080;
		
		//野猪
		boarWidth=GameConstant.currentWidth*210 / 1920;
		boarHeight=GameConstant.currentHeight*181 / 1080;
		boarX=GameConstant.currentWidth*74 / 1920;
		boarY=GameConstant.currentHeight*(345-181) / 1080;
		pigWidth=GameConstant.currentWidth*450 / 1920;
	}
	private void initBgMoveStep(){
		skyBgMoveStep 	= 0;
	}
	private void initGameScene(){
		// Both sky indices start at bitmap 0, so the first screen scrolls into a copy of itself.
		skyNextBgNumber= 0;
		skyCurrentBgNumber = 0;
	}
	/**
	 * Empties barrierArray. It is used at setup, on restart and on exit.
	 */
	private void clearBarrier(){
		if(barrierArray!=null){
			for(int i=0;i<barrierArray.size();i++){
				barrierArray.remove(i);
			}
		}
		barrierArray.clear();
	}
	/**
	 * Only flags a repaint, so a paused or finished screen is redrawn. The layout is not
	 * recomputed here.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		isRepaint=true;
	}

	/**
	 * Each surface creation starts a new render thread. surfaceDestroyed clears flagDraw and waits
	 * for the loop to end after its current pass.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		flagDraw = true;
		mThread = new Thread(this);
		mThread.start();
	}

	/**
	 * Blocks the calling thread until run() returns. During the countdown that wait includes the
	 * remaining sleeps of showCounterAnim.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		flagDraw=false;
		try {
			mThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each pass handles one gameState. In GAME_OVER and SUSPEND_GAME nothing is drawn unless
	 * isRepaint is set, so the loop spins until a key handler or surfaceChanged asks for a frame.
	 */
	@Override
	public void run() {
		while (flagDraw) {
			switch (gameState) {
				case GameConstant.COUNT_DOWN:	
					// The loading bitmap is freed during the first countdown; later countdowns
					// find it null.
					if(GameConstant.gamePictureResources.loadingBmp!=null){
						GameConstant.gamePictureResources.loadingBmp.recycle();
						GameConstant.gamePictureResources.loadingBmp=null;
						System.gc();
					}
					// showCounterAnim holds this thread for the whole countdown, so running starts
					// only after it finishes.
					showCounterAnim();
					if(GameConstant.isPlaySound==true)
					{
						intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.GAME_BG);
						myContext.startService(intent);
					}
					gameState=GameConstant.START_GAME;
					break;
				case GameConstant.START_GAME:
					initStartTime();
				   	long currentTime=System.currentTimeMillis();
					// Draws the state left by the previous update and then updates, so the shown
					// frame trails the simulation by one step.
					synchronized (mSurfaceHolder) { 
						mycCanvas=mSurfaceHolder.lockCanvas();
						Draw();
						mSurfaceHolder.unlockCanvasAndPost(mycCanvas);
					}
					dealWithCase(currentTime);
					long endTime=System.currentTimeMillis();
					int diffTime=(int)(endTime-currentTime);
					// Spins and yields until more than TIME_IN_FRAME ms have passed since the
					// frame began. A frame that already took longer goes straight on.
					while (diffTime <= GameConstant.TIME_IN_FRAME) {
							diffTime=(int)(System.currentTimeMillis()-currentTime);
							Thread.yield();
					}
					break;
				case GameConstant.GAME_OVER:
					if(isRepaint){			
						isRepaint=false;
						synchronized (mSurfaceHolder) { 
							mycCanvas=mSurfaceHolder.lockCanvas();
							Draw();
							showBalance();
							mSurfaceHolder.unlockCanvasAndPost(mycCanvas);
						}
					}
					break;
				case GameConstant.SUSPEND_GAME:
					if(isRepaint){			
						isRepaint=false;
						synchronized (mSurfaceHolder) { 
							mycCanvas=mSurfaceHolder.lockCanvas();
							Draw();
							showSuspend();
							mSurfaceHolder.unlockCanvasAndPost(mycCanvas);
						}
					}
			}
		}
	}
	
	/**
	 * Advances one frame in a fixed order: sprint start and end, difficulty, removal of passed
	 * barriers, hitbox update, collisions, coin-to-life exchange, pit check, movement by state,
	 * then spawning. Hitboxes are refreshed before the tests so they match the position just
	 * drawn. The state handlers run after the tests, so a HIT or PLAYER_DROP set this frame
	 * already moves the player.
	 */
	private void dealWithCase(long currentTime){
	  
		// Starting a sprint doubles stretch and the barrier speed and sets skyBgMoveAdd to 2. In
		// mode 0 that doubles both the background step and the score gain per frame, and the drift
		// back becomes 20 px instead of 10 at 1920 wide.
		if(mayBeSpeedUp&&skyBgMoveStep%2==0){
			sprintTime=System.currentTimeMillis();
			stretch*=2;
			skyBgMoveAdd = 2; 									//背景步数
			barrierMoveSpan=GameConstant.runSudu * 2; 	//障碍物移动速度
			backMoveSpan=GameConstant.currentWidth*20/1920; //角色后移移动幅度
			player.isSpeedUp=true;
			mayBeSpeedUp=false;
		}
		// A sprint ends 10 s after it began. Hitting a stone, block or boar in judgeFun ends it
		// sooner with the same resets.
		if(player.isSpeedUp&&currentTime-sprintTime>10000){
			skyBgMoveAdd = 1; 									//背景步数
			barrierMoveSpan=GameConstant.runSudu ; 	//障碍物移动速度
			backMoveSpan=GameConstant.currentWidth*10/1920; //角色后移移动幅度
			stretch=100;
			player.isSpeedUp=false;
		}
		// Difficulty climbs by 20 every 5 s and stops at 1000, which takes 49 raises, about 245 s
		// of play.
		if(currentTime-difficultyTime>5000){
			difficultyTime=currentTime;
			gameDifficulty=gameDifficulty+20;
			if(gameDifficulty>1000){
				gameDifficulty=1000;
			}
		}
		barrierClear();
		updateCollisionPoint();	
	    collision();
	    // Coins above 50 buy one life per frame: at 51 coins the player gains a life and keeps 1
	    // coin.
	    if(player.gold>50){
	    	player.life++;
	    	player.gold-=50;
	    }
 		fellDead();
		setStateData();
		getBarrier(currentTime);
	}
	/**
	 * Keeps the spawn queue full. While propX is under 2500, it places one group at propX and
	 * moves propX past the group plus a gap. In mode 0 a sprint prop comes first once 40 s have
	 * passed since the last one. Otherwise a roll of 0 in five places a coin pattern, and the
	 * other four rolls place one obstacle sized by difficulty.
	 */
	private void getBarrier(long currentTime){
	  	if(propX<2500){
	  	/**********************生成障碍********************************/
			if(GameConstant.gameMode==0&&currentTime-sprintSpaceTime>40000){
				sprintSpaceTime=currentTime;
				// The sprint prop sits at goldFirstHalfY raised by 0..299 px. propX then moves 471
				// px at 1920 wide, and no gap is rolled.
				int y=goldFirstHalfY-random.nextInt(300);
				barrierArray.add(new GameBarrier(propX,y,5,0));
				propX+=GameConstant.currentWidth*471/1920;
			}else{
				int num=random.nextInt(5);
				switch (num) {
				case 0:
					// Type 4 makes the gap after the coins equal to just their width.
					type=4;
					switch (random.nextInt(1)) {
					case 0:
						// Places one to three ground-row coins, then goldLowerHalf continues in
						// the upper rows from the number of columns already used.
						switch (random.nextInt(3)+1) {
						case 1:
							goldLowerHalf(0);
							break;
						case 2:
							switch (random.nextInt(2)) {
							case 0:
								barrierArray.add(new GameBarrier(propX,goldFirstHalfY,4,0));
								barrierArray.add(new GameBarrier(propX+goldWidth,goldFirstHalfY,4,0));
								break;
							case 1:
								barrierArray.add(new GameBarrier(propX,goldFirstHalfY,4,0));
								// The second coin is raised by goldUpDownOffset, so the pair rises
								// to the right.
								barrierArray.add(new GameBarrier(propX+goldWidth,goldFirstHalfY-goldUpDownOffset,4,0));
								break;
							}
							goldLowerHalf(2);
							break;
						case 3:
							switch (random.nextInt(2)) {
							case 0:
								barrierArray.add(new GameBarrier(propX,goldFirstHalfY,4,0));
								barrierArray.add(new GameBarrier(propX+goldWidth,goldFirstHalfY,4,0));
								barrierArray.add(new GameBarrier(propX+goldWidth*2,goldFirstHalfY,4,0));
								break;
							case 1:
								barrierArray.add(new GameBarrier(propX,goldFirstHalfY,4,0));
								barrierArray.add(new GameBarrier(propX+goldWidth,goldFirstHalfY-goldUpDownOffset,4,0));
								barrierArray.add(new GameBarrier(propX+goldWidth*2,goldFirstHalfY-goldUpDownOffset*2,4,0));
								break;
							}
							goldLowerHalf(3);
							break;
						}
						break;
					case 1:
						switch (random.nextInt(1)) {
						case 0:
							num=random.nextInt(6)+7;
							for(int i=0;i<num;i++){
								barrierArray.add(new GameBarrier(propX+goldWidth*i,goldFirstHalfY,4,0));
							}
							offset=goldWidth*num;
							break;
						case 1:
							num=random.nextInt(6)+7;
							for(int i=0;i<num;i++){
								barrierArray.add(new GameBarrier(propX+i*159,goldFirstHalfY,4,0));
							}
							offset=(goldWidth+159)*num-159;
							break;
						case 2:
							num=random.nextInt(6)+7;
							for(int i=0;i<num;i++){
								barrierArray.add(new GameBarrier(propX+goldWidth*i,goldLowY,4,0));
							}
							offset=goldWidth*num;
							break;
						case 3:
							num=random.nextInt(6)+7;
							for(int i=0;i<num;i++){
								barrierArray.add(new GameBarrier(propX+i*174,(pitY-462)-goldHeight,4,0));
							}
							offset=(goldWidth+174)*num-174;
							break;
						}
						break;
					}
					break;
				default:
					// Splits rolls 1..1000 into five tiers of growing obstacle size. At difficulty
					// 20 the weights are 494, 485, 9 and 9: rolls 1..494 give the smallest stone,
					// 495..979 the second tier, and only 998..1000 the top tier. At 1000 the
					// weights are 0, 0, 0 and 500, so rolls split evenly between the two largest
					// tiers.
					long one_weight=((1000000-gameDifficulty*gameDifficulty)*1000)/(2000000-gameDifficulty*gameDifficulty+gameDifficulty*1000);
					long two_weight=((1000000-gameDifficulty*1000))*1000/(2000000-gameDifficulty*gameDifficulty+gameDifficulty*1000);
					long three_weight=((1000-gameDifficulty)*1000*gameDifficulty)/(2000000-gameDifficulty*gameDifficulty+gameDifficulty*1000);
					long four_weight=(1000000*gameDifficulty)/(2000000-gameDifficulty*gameDifficulty+gameDifficulty*1000);
					num=random.nextInt(1000)+1;
					if(num>one_weight){
						if(num>one_weight+two_weight){
							if(num>one_weight+two_weight+three_weight){
								if(num>one_weight+two_weight+three_weight+four_weight){
									// Top tier: the widest short stone, the tallest stone, the 500
									// px pit or a herd of four boars. stoneType groups stones by
									// height (0 short, 1 mid, 2 tallest), and the gap bases grow
									// with it.
									switch (random.nextInt(4)) {
									case 0:
										type=0;
										stoneType=0;
										barrierArray.add(new GameBarrier(propX,pitY-barrierHeight[2],0,2));
										offset=barrierWidth[2];
										break;
									case 1:
										type=0;
										stoneType=2;
										barrierArray.add(new GameBarrier(propX,pitY-barrierHeight[5],0,5));
										offset=barrierWidth[5];
										break;
									case 2:
										type=2;
										barrierArray.add(new GameBarrier(propX,pitY-6,2,3));
										offset=pitWidth[3];
										break;
									case 3:
										type=3;
										barrierArray.add(new GameBarrier(propX,pitY-boarOffsetY,3,0));
										barrierArray.add(new GameBarrier(propX+boarOffset4X,pitY-boarOffsetY,3,0));
										barrierArray.add(new GameBarrier(propX+boarOffset4X*2,pitY-boarOffsetY,3,0));
										barrierArray.add(new GameBarrier(propX+boarOffset4X*3,pitY-boarOffsetY,3,0));
										offset=pigWidth+boarOffset4X*3;
										break;
									}
								}else{
									// Fourth tier: stone 4, block 8, pit 2 or three boars.
									switch (random.nextInt(4)) {
									case 0:
										type=0;
										stoneType=1;
										barrierArray.add(new GameBarrier(propX,pitY-barrierHeight[4],0,4));
										offset=barrierWidth[4];
										break;
									case 1:
										type=1;
										// A type 1 block's bottom edge sits a quarter of the
										// player height above pitY.
										barrierArray.add(new GameBarrier(propX,pitY-barrierHeight[8]-playerRunHeight/4,1,2));
										offset=barrierWidth[8];
										break;
									case 2:
										type=2;
										barrierArray.add(new GameBarrier(propX,pitY-7,2,2));
										offset=pitWidth[2];
										break;
									case 3:
										type=3;
										barrierArray.add(new GameBarrier(propX,pitY-boarOffsetY,3,0));
										barrierArray.add(new GameBarrier(propX+boarOffset3X,pitY-boarOffsetY,3,0));
										barrierArray.add(new GameBarrier(propX+boarOffset3X*2,pitY-boarOffsetY,3,0));
										offset=pigWidth+boarOffset3X*2;
										break;
									}
								}
							}else{
								// Third tier: stone 1, block 7, pit 1 or two boars.
								switch (random.nextInt(4)) {
								case 0:
									type=0;
									stoneType=0;
									barrierArray.add(new GameBarrier(propX,pitY-barrierHeight[1],0,1));
									offset=barrierWidth[1];
									break;
								case 1:
									type=1;
									barrierArray.add(new GameBarrier(propX,pitY-barrierHeight[7]-playerRunHeight/4,1,1));
									offset=barrierWidth[7];
									break;
								case 2:
									type=2;
									barrierArray.add(new GameBarrier(propX,pitY-7,2,1));
									offset=pitWidth[1];
									break;
								case 3:
									type=3;
									barrierArray.add(new GameBarrier(propX,pitY-boarOffsetY,3,0));
									barrierArray.add(new GameBarrier(propX+boarOffset2X,pitY-boarOffsetY,3,0));
									offset=pigWidth+boarOffset2X;
									break;
								}
							}
						}else{
							// Second tier: stone 3, block 6, the narrowest pit or a single boar.
							switch (random.nextInt(4)) {
							case 0:
								type=0;
								stoneType=1;
								barrierArray.add(new GameBarrier(propX,pitY-barrierHeight[3],0,3));
								offset=barrierWidth[3];
								break;
							case 1:
								type=1;
								barrierArray.add(new GameBarrier(propX,pitY-barrierHeight[6]-playerRunHeight/4,1,0));
								offset=barrierWidth[6];
								break;
							case 2:
								type=2;
								barrierArray.add(new GameBarrier(propX,pitY-7,2,0));
								offset=pitWidth[0];
								break;
							case 3:
								type=3;
								barrierArray.add(new GameBarrier(propX,pitY-boarOffsetY,3,0));
								offset=pigWidth;
								break;
							}
						}
					}else{
						// Roll at or below one_weight: the smallest stone only.
						type=0;
						stoneType=0;
						barrierArray.add(new GameBarrier(propX,pitY-barrierHeight[0],0,0));
						offset=barrierWidth[0];
					}
					break;
				}
				// Picks one of four gap bands. At difficulty 20 the weights are 499, 490 and 9, so
				// about half the rolls land in the widest band. At 1000 all three are 0, so every
				// gap comes from the narrowest band.
				long one_weight=((1000000-gameDifficulty*gameDifficulty)*1000)/(2000000-gameDifficulty*gameDifficulty);
				long two_weight=((1000000-gameDifficulty*1000))*1000/(2000000-gameDifficulty*gameDifficulty);
				long three_weight=((1000-gameDifficulty)*1000*gameDifficulty)/(2000000-gameDifficulty*gameDifficulty);
				num=random.nextInt(1000)+1;
				if(num>one_weight){
					if(num>one_weight+two_weight){
						if(num>one_weight+two_weight+three_weight){
							// Narrowest band. Stone gaps grow with stoneType, and every gap scales
							// by stretch: a short stone at stretch 100 gives 360 plus its width,
							// and 720 plus its width while sprinting. Other types add a random
							// spread; a pit, for example, gets 360..500 px before stretch. Coins
							// add no gap.
							switch (type) {
							case 0:
								switch (stoneType) {
								case 0:
									num=stretch*360/100+offset;
									break;
								case 1:
									num=stretch*500/100+offset;
									break;
								case 2:
									num=stretch*590/100+offset;
									break;
								}
								break;
							case 1:
								num=(random.nextInt(101)+200)*stretch/100+offset;
								break;
							case 2:
								num=(random.nextInt(141)+360)*stretch/100+offset;
								break;
							case 3:
								num=(random.nextInt(51)+100)*stretch/100+offset;
								break;
							case 4:
								num=offset;
								break;
							}
							propX+=num;
						}else{
							// Second band. Each stone base is 100 px more than in the narrowest
							// band, and the random ranges for blocks, pits and boars move up.
							switch (type) {
							case 0:
								switch (stoneType) {
								case 0:
									num=stretch*460/100+offset;
									break;
								case 1:
									num=stretch*600/100+offset;
									break;
								case 2:
									num=stretch*690/100+offset;
									break;
								}
								break;
							case 1:
								num=(random.nextInt(101)+300)*stretch/100+offset;
								break;
							case 2:
								num=(random.nextInt(201)+500)*stretch/100+offset;
								break;
							case 3:
								num=(random.nextInt(101)+150)*stretch/100+offset;
								break;
							case 4:
								num=offset;
								break;
							}
							propX+=num;
						}
					}else{
						// Third band, with stone bases of 610, 750 and 840 and wider random
						// ranges.
						switch (type) {
						case 0:
							switch (stoneType) {
							case 0:
								num=stretch*610/100+offset;
								break;
							case 1:
								num=stretch*750/100+offset;
								break;
							case 2:
								num=stretch*840/100+offset;
								break;
							}
							break;
						case 1:
							num=(random.nextInt(201)+400)*stretch/100+offset;
							break;
						case 2:
							num=(random.nextInt(201)+700)*stretch/100+offset;
							break;
						case 3:
							num=(random.nextInt(101)+250)*stretch/100+offset;
							break;
						case 4:
							num=offset;
							break;
						}
						propX+=num;
					}
				}else{
					// Widest band, taken by rolls at or below one_weight. Stone gaps are 810, 950
					// or 1040, and pits get 900..1100 px before stretch.
					switch (type) {
					case 0:
						switch (stoneType) {
						case 0:
							num=stretch*810/100+offset;
							break;
						case 1:
							num=stretch*950/100+offset;
							break;
						case 2:
							num=stretch*1040/100+offset;
							break;
						}
						break;
					case 1:
						num=(random.nextInt(201)+600)*stretch/100+offset;
						break;
					case 2:
						num=(random.nextInt(201)+900)*stretch/100+offset;
						break;
					case 3:
						num=(random.nextInt(151)+350)*stretch/100+offset;
						break;
					case 4:
						num=offset;
						break;
					}
					propX+=num;
				}
			}
	  	}
	}
	/**
	 * Moves the player with the handler for playerState, then advances the score, the background
	 * step and the spawn cursor. The score gains skyBgMoveSpan*skyBgMoveAdd*12/currentWidth per
	 * frame: at span 20, add 1 and 1920 wide that is 0.125, so one full screen of 96 frames is
	 * worth 12.
	 */
	private void setStateData(){
		switch (playerState) {
	 	case GameConstant.COMMON:
			setRunData();
			break;
	 	case GameConstant.JUMP_UP:
			setJumpUpData();
			break;
	 	case GameConstant.KEEP_DOWN:
			setKeepDownData();
			break;
	 	case GameConstant.HIT:
			setHitData();
			break;
	 	case GameConstant.PLAYER_DROP:
			setDropData();
			break;
	 	case GameConstant.PLAYER_REVIVE:
			setReviveData();
			break;
	 	case GameConstant.JUMP_FLOAT:
			setJumpFloatData();
			break;
	 	case GameConstant.JUMP_DIRECT:
			setJumpDirectData();
			break;
	 	 }
		player.score+=skyBgMoveSpan*skyBgMoveAdd*12.0/GameConstant.currentWidth;
		// Mode 1 steps the background by one per frame even while sprinting; mode 0 steps by
		// skyBgMoveAdd.
		if(GameConstant.gameMode==1){
			skyBgMoveStep++;
		}else if(GameConstant.gameMode==0){
			skyBgMoveStep+=skyBgMoveAdd;
		}
		// The spawn cursor moves at the background speed, skyBgMoveSpan, not at barrierMoveSpan.
		propX-=skyBgMoveSpan;
	}
	/**
	 * 复活
	 */
	private void setReviveData(){
		player.isGod=true;
		player.playerX+=inScreenSpanX;
		if(player.playerX<playerRunX&& player.playerX+inScreenSpanX>playerRunX)
		{
			player.playerX = playerRunX;
			playerState=GameConstant.COMMON;
			isOnTouchDown=false;
			isAnimation=false;
		}
	}
	/**
	 * 角色落下
	 */
	private void setDropData(){
		if(player.playerY<GameConstant.currentHeight&&player.playerX>0){
			player.playerY+=FellSpanY;
			player.playerX-=skyBgMoveSpan;
		}else{
			jumpUpSize = 0;
			KeepDownSize=0;
			gameOver();
		}
	}
	/**
	 * With lives left, it takes one and restarts the player at the left edge and ground height in
	 * PLAYER_REVIVE with isGod set; inScreenSpanX is computed on the first revive and then kept.
	 * With none left, it switches to GAME_OVER, requests one repaint of the result screen and
	 * plays the end sound for the player's sex.
	 */
	private void gameOver(){
		if (player.life > 0) {
			player.life--;
			playerState=GameConstant.PLAYER_REVIVE;
  			player.isGod=true;
  			isAnimation=true;
			player.playerX = 0;
			player.playerY = playerRunY;
			if(-1==inScreenSpanX)
			{
				inScreenSpanX = GameConstant.currentWidth/4/GameConstant.OUT_IN_SCREEN_FRAME;
			}
		} else {
			gameState=GameConstant.GAME_OVER;
			playerState = GameConstant.COMMON;
			isRepaint = true;
			isOnTouchDown=false;
			if(GameConstant.isPlaySound==true)
			{
				if(player.getSex()==0){
					intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NAN_OVER);
				}else{
					intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NV_OVER);
				}
				myContext.startService(intent);
			}
		}
	}
	/**
	 * Knock-back moves the player up and left each frame until its sprite is fully past the left
	 * edge or its top is above the screen, then calls gameOver. The x speed comes from the hitbox
	 * at the moment of the hit: a box at x 600 gives 100 px per frame. At 1080 high it also rises
	 * 25 px per frame.
	 */
	private void setHitData(){
		if(player.playerX+playerRunWidth >= 0&& player.playerY>=0){
			player.playerX -= outScreenSpanX;
			player.playerY -= outScreenSpanY;
		}else{
			jumpUpSize = 0;
			KeepDownSize=0;
			gameOver();
		}
	}
	/**
	 * Running drifts back toward the home x by backMoveSpan. Above ground, for example after
	 * stepping off a barrier top, it falls 30 px per frame at 1080 high unless the walk box is
	 * about to land on a barrier, and it snaps to the ground when the next step would pass it.
	 */
	private void setRunData(){
		if(player.playerX>playerRunX){
			player.playerX -= backMoveSpan;
		}else{
			player.playerX = playerRunX;
		}
		if (player.playerY < playerRunY) {
			if (player.playerY + jumpDownDirectSpan > playerRunY) {
				player.playerY = playerRunY;
			}else if(!dropUpBarrierFun(otherInWalkX,otherInWalkY,otherInWalkWidth,otherInWalkHeight,jumpDownDirectSpan)){
				player.playerY += jumpDownDirectSpan;
			}
		}else {
			isAnimation = false;
			player.playerY = playerRunY;
		}
	}
	/**
	 * A dash moves right by keepDownMoveSpan per frame, clamped to the right edge. It continues
	 * while the key is held, up to KEEP_DOWN_MAX frames, and the KEEP_DOWN_MIN clause keeps it
	 * going without the key. Still, releasing any key in onKeyUp resets the count and returns the
	 * player to running at once.
	 */
	private void setKeepDownData(){
		if((isOnTouchDown&&KeepDownSize<GameConstant.KEEP_DOWN_MAX)||KeepDownSize<GameConstant.KEEP_DOWN_MIN){
			player.playerX += keepDownMoveSpan;  
			if(player.playerX + playerRunWidth > GameConstant.currentWidth){
					player.playerX = GameConstant.currentWidth - playerRunWidth;
			}
			KeepDownSize++;
		}else{
			KeepDownSize = 0;
			playerState=GameConstant.COMMON;
		}
	}
	/**
	 * Direct fall after a jump: 30 px per frame at 1080 high, ending on the ground line or on a
	 * barrier top. An oblique fall also moves right by jumpKeepDown and tests the oblique foot
	 * box; a straight fall tests the glide foot box.
	 */
	private void setJumpDirectData(){
		if (player.playerY < playerRunY) {
			if (player.playerY + jumpDownDirectSpan > playerRunY) {
				player.playerY = playerRunY;
				isAnimation = false;
				playerState=GameConstant.COMMON;
			}else{
				if(player.isOblique){
					if(dropUpBarrierFun(otherInObliqueX,otherInObliqueY,otherInObliqueWidth,otherInObliqueHeight,jumpDownDirectSpan)){
						isAnimation = false;
						playerState=GameConstant.COMMON;
					}else{
						player.playerY += jumpDownDirectSpan; 
						player.playerX += jumpKeepDown;  
						if(player.playerX + playerRunWidth > GameConstant.currentWidth){
							player.playerX = GameConstant.currentWidth - playerRunWidth;
						}
					}
				}else{
					if(dropUpBarrierFun(otherInFloatX,otherInFloatY,otherInFloatWidth,otherInFloatHeight,jumpDownDirectSpan)){
						isAnimation = false;
						playerState=GameConstant.COMMON;
					}else{
						player.playerY += jumpDownDirectSpan;  
					}	
				}									
			}
		}else {
			isAnimation = false;
			player.playerY = playerRunY; 	
			playerState=GameConstant.COMMON;	
		}
	}
	/**
	 * Slow glide while the jump key stays held: it sinks by jumpDownFloatSpan1 per frame and, when
	 * oblique, drifts right by the same amount. Releasing the key clears isDown, so the next frame
	 * turns the glide into a straight direct fall.
	 */
	private void setJumpFloatData(){
		if(!isDown){
			 playerState=GameConstant.JUMP_DIRECT;
			 player.isOblique=false;
		}else{
			if (player.playerY < playerRunY) {
				if (player.playerY + jumpDownFloatSpan1 > playerRunY) {
					player.playerY = playerRunY;
					isAnimation = false;
					playerState=GameConstant.COMMON;
				}else{
					if(dropUpBarrierFun(otherInFloatX,otherInFloatY,otherInFloatWidth,otherInFloatHeight,jumpDownFloatSpan1)){
						isAnimation = false;
						playerState=GameConstant.COMMON;
					}else{
						player.playerY += jumpDownFloatSpan1;  
					}							
				}
			}else {
				isAnimation = false;
				player.playerY = playerRunY; 	
				playerState=GameConstant.COMMON;	
			}
			if(player.isOblique){
				player.playerX += jumpDownFloatSpan1;  
				if(player.playerX + playerRunWidth > GameConstant.currentWidth){
					player.playerX = GameConstant.currentWidth - playerRunWidth;
				}
			}
			
		}
	}
	/**
	 * 角色跳跃
	 */
	private void setJumpUpData(){
		if((isOnTouchDown&&jumpUpSize <= GameConstant.JUMP_MAX_HIGH)||jumpUpSize <= GameConstant.JUMP_MIN_HIGH){
			player.playerY -= jumpUpMaxMove - jumpUpSize*jumpUpSpan;
			jumpUpSize++;
		}else{
			jumpUpSize = 0;
			if(GameConstant.isPlaySound==true)
			{
				if(player.getSex()==0){
					intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NAN_JUMP_DOWN);
				}else{
					intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NV_JUMP_DOWN);
				}
				myContext.startService(intent);
			}
			if(isOnTouchDown){
				isDown = true;
				player.isOblique=true;
				playerState=GameConstant.JUMP_FLOAT;
			}else{
				playerState=GameConstant.JUMP_DIRECT;
			}
		}
	}
	
	/**
	 * Drops barriers whose right edge, after this frame's move of barrierMoveSpan, would lie left
	 * of x 0. Each type measures its width from its own table.
	 */
	private void barrierClear(){
		GameBarrier gb;
		for(int i = 0; i < barrierArray.size(); i++){
			gb = barrierArray.get(i);
			switch (gb.type) {
			case 0:
				if (gb.getBarrierX()+barrierWidth[gb.getBmpNum()]+barrierMoveSpan < 0) {
					barrierArray.remove(i); 
				}
				break;
			case 1:
				if (gb.getBarrierX()+barrierWidth[gb.getBmpNum()+6]+barrierMoveSpan < 0) {
					barrierArray.remove(i); 
				}
				break;
			case 2:
				if (gb.getBarrierX()+pitWidth[gb.getBmpNum()] + barrierMoveSpan < 0) {
					barrierArray.remove(i); 
				}
				break;
			case 3:
				if (gb.getBarrierX() + boarWidth + barrierMoveSpan < 0) {
					barrierArray.remove(i); 
				}
				break;
			case 4:
			case 5:				
				if (gb.getBarrierX() + goldWidth + barrierMoveSpan < 0) {
					barrierArray.remove(i); 
				}
				break;
			}
		}
	}
	private void initStartTime(){
		if(difficultyTime==-1){
			difficultyTime=System.currentTimeMillis();
		}
		if(barrierTime==-1){
			barrierTime=System.currentTimeMillis();
		}
		if(cloudTime==-1){
			cloudTime=System.currentTimeMillis();
		}
		if(sprintSpaceTime==-1){
			sprintSpaceTime=System.currentTimeMillis();
		}
	}
	/**
	 * Pause screen over the frozen scene. suspendFocus picks which of the three buttons uses its
	 * highlighted bitmap [1]; the others use bitmap [0].
	 */
	private void showSuspend(){
		mycCanvas.drawBitmap(GameConstant.gamePictureResources.ruleBgBmp, 0, 0, null);
		mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameSuspendBmp, suspendX, suspendY, null);
		mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameSuspendTitleBmp, pauseTitleX, pauseTitleY, null);
		switch (suspendFocus) {	
			case 0:
				mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameSuspendGoOnBmp[1], btnGoOnX, btnGoOnY, null);
				mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameBalanceRestartBmp[0], btnSuspendRestartX,btnSuspendRestartY, null);  
				mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameBalanceExitBmp[0], btnSuspendExitX, btnSuspendExitY, null);
				break;
			case 1:					
				mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameSuspendGoOnBmp[0], btnGoOnX, btnGoOnY, null);
				mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameBalanceRestartBmp[1], btnSuspendRestartX, btnSuspendRestartY, null);  
				mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameBalanceExitBmp[0], btnSuspendExitX, btnSuspendExitY, null);
				break;
			case 2:
				mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameSuspendGoOnBmp[0], btnGoOnX, btnGoOnY, null);
				mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameBalanceRestartBmp[0], btnSuspendRestartX, btnSuspendRestartY, null);  
				mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameBalanceExitBmp[1], btnSuspendExitX, btnSuspendExitY, null);
				break;
		}
	}
	/**
	 *  	游戏绘画
	 */
	public void  Draw (){					
		// A screen is done when step*span reaches the width, e.g. 1920/20 = 96 steps, so
		// skyBgMoveSpan must never be 0. In mode 1 skylevel counts screens and the speed index is
		// skylevel/6, so speed changes every six screens until it stays at the last one. stretch
		// follows the speed: 100 at sudu[0], plus one percent per extra pixel of speed.
		if(skyBgMoveStep>=GameConstant.currentWidth/skyBgMoveSpan)
		{
			skyBgMoveStep=0;
			if(GameConstant.gameMode==1){
				skylevel++;	
				skyBgMoveSpan=GameConstant.sudu[Math.min(skylevel/6, GameConstant.sudu.length-1)];
				barrierMoveSpan=skyBgMoveSpan;
				stretch=skyBgMoveSpan+100-GameConstant.sudu[0];
			}
			// The next sky becomes current. If the new roll equals it, next stays the same bitmap,
			// so the same sky scrolls in again.
			skyCurrentBgNumber = skyNextBgNumber; 	//当前背景图
			int number= random.nextInt(4);		//生成下一个背景数字
			if (number != skyCurrentBgNumber) {
				skyNextBgNumber = number;
			}
		}

		// Draws the current sky shifted left by step*span and fills the gap on the right with the
		// start of the next sky. At 1920 wide, span 20 and step 10, current columns 200..1920 go
		// to 0..1720 and next columns 0..200 go to 1720..1920.
		mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameSkyBmp[skyCurrentBgNumber],
				new Rect(skyBgMoveStep * skyBgMoveSpan, 0, skyBgWidth, skyBgHeight),
				new Rect(0, 0, GameConstant.currentWidth  - skyBgMoveStep* skyBgMoveSpan, GameConstant.currentHeight), null);
		mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameSkyBmp[skyNextBgNumber],
				new Rect(0, 0, skyBgMoveStep* skyBgMoveSpan, skyBgHeight),
				new Rect(GameConstant.currentWidth  -skyBgMoveStep* skyBgMoveSpan, 0, GameConstant.currentWidth, GameConstant.currentHeight), null);			
			//绘制障碍物
			for (int i = 0; i < barrierArray.size(); i++) {
				GameBarrier gb = barrierArray.get(i);
				if(gb.getBarrierY()<GameConstant.currentWidth){
					// Barriers get a span of 0 while paused or over and barrierMoveSpan while
					// running. The collision tests add that same span to getBarrierX.
					if(gameState==GameConstant.GAME_OVER||gameState==GameConstant.SUSPEND_GAME){
						gb.DrawBarrier(mycCanvas, 0);
					}else{
						gb.DrawBarrier(mycCanvas, barrierMoveSpan);
					}
				}
			}
			// Truncates the score to a whole number for the HUD distance.
			int myScore = (int)(player.score*100/100);
			
//里程
			scoreFont.setTextAlign(Align.RIGHT); 
			scoreFont.setColor(this.getResources().getColor(R.color.score_text_font));
			mycCanvas.drawText(String.valueOf(myScore), playerScoreX, playerScoreY,scoreFont);
			mycCanvas.drawBitmap(GameConstant.gamePictureResources.meterBmp, playerScoreX, 0, null);
//金币得分
			
				mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameGoldBmp,player.lifeX,goldIconY , null);
				mycCanvas.drawBitmap(GameConstant.gamePictureResources.rideOrderBmp, player.lifeX+100,goldIconY+35 , null);
				scoreFont.setTextAlign(Align.LEFT); 
				scoreFont.setColor(this.getResources().getColor(R.color.gold_num_font));
				mycCanvas.drawText(String.valueOf(player.gold), player.lifeX+150, goldIconY+80, scoreFont);
//玩家角色= =======================================
			if(gameState!=GameConstant.GAME_OVER&&gameState!=GameConstant.SUSPEND_GAME){
				player.drawAnimation(mycCanvas,playerState);				
			}
//绘制血量
			player.drawLife(mycCanvas,playerState);
		}
		
	/**
	 * Draws a positive number with 72x74 digit sprites spaced 72 px apart. Digit d uses sprite
	 * column d-1, and 0 uses column 9, so 205 reads columns 1, 9 and 4. Zero or negative input
	 * draws nothing.
	 */
	public void  drawIntToBmp (int x,int y,int num){
		if(num>0){
			String numStr=num+"";
			Bitmap bmp;
			try{
				for(int i=0;i<numStr.length();i++){
					int intNum=Integer.parseInt(numStr.charAt(i)+"")-1;
					if(intNum==-1){
						intNum=9;
					}
					bmp=Util.getBitmap(GameConstant.gamePictureResources.carrotNumberBmp,intNum*72, 0, 72, 74);
					mycCanvas.drawBitmap(bmp, x+i*72, y, null);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	/**
	 * 	更新碰撞检测点 						    
	 **/		
	private void updateCollisionPoint(){
		headInWalkX		= player.playerX + GameConstant.currentWidth*385 / 1920;
		headInWalkY		= player.playerY  + GameConstant.currentHeight*334 / 1080;
		otherInWalkX    = player.playerX + GameConstant.currentWidth*376 / 1920;
		otherInWalkY    = player.playerY + GameConstant.currentHeight*416 / 1080;
		headInUpX     	= player.playerX+ GameConstant.currentWidth*376 / 1920;
    	headInUpY     	= player.playerY+GameConstant.currentHeight*345 / 1080;
		otherInUpX      = player.playerX + GameConstant.currentWidth*404 / 1920;
		otherInUpY      = player.playerY + GameConstant.currentHeight*434 / 1080;
		headInFloatX    = player.playerX+ GameConstant.currentWidth*367 / 1920;
		headInFloatY    =player.playerY + GameConstant.currentHeight*350 / 1080;
		otherInFloatX   = player.playerX+ GameConstant.currentWidth*407 / 1920;
		otherInFloatY   = player.playerY+ GameConstant.currentHeight*412 / 1080;
		headInObliqueX 	= player.playerX + GameConstant.currentWidth*368 / 1920;
		headInObliqueY 	= player.playerY+ GameConstant.currentHeight*352 / 1080;
		otherInObliqueX = player.playerX+ GameConstant.currentWidth*422 / 1920;
		otherInObliqueY =player.playerY+ GameConstant.currentHeight*424 / 1080;
		headInSlipX     =player.playerX+ GameConstant.currentWidth*338 / 1920;
		headInSlipY     =player.playerY+ GameConstant.currentHeight*398 / 1080;
		otherInSlipX     =player.playerX+ GameConstant.currentWidth*354 / 1920;
		otherInSlipY     =player.playerY+ GameConstant.currentHeight*453 / 1080;
	}
	/**
	 * Collects touched coins and sprint props first, then tests obstacles with the hitboxes of the
	 * current pose.
	 */
	private void collision(){
		GameBarrier gb;
		for(int i = 0; i < barrierArray.size(); i++){
			gb = barrierArray.get(i);
			// A coin counts when it overlaps the right half and bottom half of the player's sprite
			// box. It is removed and gold rises by one.
			if(gb.type==4){
				if (player.playerX + playerRunWidth > gb.getBarrierX() && player.playerX + playerRunWidth/2 < gb.getBarrierX() + goldWidth
					&& player.playerY + playerRunHeight >gb.getBarrierY()&&player.playerY + playerRunHeight/2<gb.getBarrierY() + goldHeight) {
					barrierArray.remove(i); 
					player.gold++;
				}
			}else if(gb.type==5){
				if (player.playerX + playerRunWidth > gb.getBarrierX() && player.playerX + playerRunWidth/2 < gb.getBarrierX() + goldWidth
						&& player.playerY + playerRunHeight >gb.getBarrierY()&&player.playerY + playerRunHeight/2<gb.getBarrierY() + goldHeight) {
					if(GameConstant.isPlaySound==true)
					{
						intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.JIA_SU);
						myContext.startService(intent);
					}
					barrierArray.remove(i); 
					mayBeSpeedUp=true;
				}
			}
		}
		// Each pose tests its head box first and tests the body box only if the head missed.
		// judgeFun applies any hit itself, so the results here only decide whether the second test
		// runs.
		switch (playerState) {
		case GameConstant.COMMON:
			if(!judgeFun(headInWalkX,headInWalkY,headInWalkWidth,headInWalkHeight)){
				if(judgeFun(otherInWalkX,otherInWalkY,otherInWalkWidth,otherInWalkHeight)){
				}
			}
			break;
		case GameConstant.JUMP_UP:
			if(!judgeFun(headInUpX,headInUpY,headInUpWidth,headInUpHeight)){
				if(judgeFun(otherInUpX,otherInUpY,otherInUpWidth,otherInUpHeight)){
				}
			}
			break;
		case GameConstant.JUMP_FLOAT:
			if(!judgeFun(headInFloatX,headInFloatY,headInFloatWidth,headInFloatHeight)){
				if(judgeFun(otherInFloatX,otherInFloatY,otherInFloatWidth,otherInFloatHeight)){
				}
			}
			break;
		case GameConstant.JUMP_DIRECT:
			if(player.isOblique){
				if(!judgeFun(headInObliqueX,headInObliqueY,headInObliqueWidth,headInObliqueHeight)){
					if(judgeFun(otherInObliqueX,otherInObliqueY,otherInObliqueWidth,otherInObliqueHeight)){
					}
				}
			}else{
				if(!judgeFun(headInFloatX,headInFloatY,headInFloatWidth,headInFloatHeight)){
					if(judgeFun(otherInFloatX,otherInFloatY,otherInFloatWidth,otherInFloatHeight)){
					}
				}
			}
			break;
		case GameConstant.KEEP_DOWN:
			if(!judgeFun(headInSlipX,headInSlipY,headInSlipWidth,headInSlipHeight)){
				if(judgeFun(otherInSlipX,otherInSlipY,otherInSlipWidth,otherInSlipHeight)){
				}
			}
			break;
		default:
			break;
		}   
	}
	/**
	 * Scans barriers still in state 0 for overlap with one box, placing each at getBarrierX plus
	 * barrierMoveSpan. Stones and blocks are tested only when isGod is false. A hit plays the
	 * crash sound, cancels any sprint, sets HIT and sets the knock-back x speed to x/6. Boars are
	 * tested against a hit area offset by boarX and boarY inside the sprite.
	 */
	private boolean judgeFun(int x,int y,int w,int h){
		GameBarrier gb;
		for(int i = 0; i < barrierArray.size(); i++){
			gb = barrierArray.get(i);
				if(gb.state==0){
					switch (gb.type) {
					case 0:
						if(!player.isGod){
							if (x + w >gb.getBarrierX() + barrierMoveSpan && x <gb.getBarrierX() + barrierMoveSpan + barrierWidth[gb.getBmpNum()]
				                	&& y + h > gb.getBarrierY() && y < gb.getBarrierY() + barrierHeight[gb.getBmpNum()]) {
								if(GameConstant.isPlaySound==true)
								{
									if(player.getSex()==0){
										intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NAN_ZHUANG);
										myContext.startService(intent);
									}else{
										intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NV_ZHUANG);
										myContext.startService(intent);
									}
								}
								if(player.isSpeedUp){
									skyBgMoveAdd = 1; 
									barrierMoveSpan=GameConstant.runSudu;
				                	stretch=100;
				                	backMoveSpan=GameConstant.currentWidth*10/1920; //角色后移移动幅度
				                	player.isSpeedUp=false;
								}
								playerState=GameConstant.HIT;											        
								outScreenSpanX=x/6;
								return true;
							}
						}else{
							return false;
						}
						break;
					case 1:	
						if(!player.isGod){
							if (x + w > gb.getBarrierX() + barrierMoveSpan && x < gb.getBarrierX() + barrierMoveSpan + barrierWidth[gb.getBmpNum()+6]
		   	                	&& y + h > gb.getBarrierY() && y < gb.getBarrierY() + barrierHeight[gb.getBmpNum()+6]) {
								if(GameConstant.isPlaySound==true)
								{
									if(player.getSex()==0){
										intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NAN_ZHUANG);
										myContext.startService(intent);
									}else{
										intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NV_ZHUANG);
										myContext.startService(intent);
									}
								}
								if(player.isSpeedUp){
									skyBgMoveAdd = 1; 
									barrierMoveSpan=GameConstant.runSudu;
				                	stretch=100;
				                	backMoveSpan=GameConstant.currentWidth*10/1920; //角色后移移动幅度
				                	player.isSpeedUp=false;
								}
								playerState=GameConstant.HIT;											        
								outScreenSpanX=x/6;
								return true;
							}
						}else{
							return false;
						}
						break;
					case 3:
						if (x + w > gb.getBarrierX() + barrierMoveSpan+boarX && x < gb.getBarrierX() + barrierMoveSpan +boarX+boarWidth
			                	&& y + h > gb.getBarrierY()+boarY && y < gb.getBarrierY() + boarY+boarHeight) {
							// A boar is knocked over by a dash, by an oblique fall, or by any
							// contact while invulnerable or sprinting. Its raised state keeps it
							// out of later scans. Any other contact hits the player.
							if (!player.isGod&&!player.isSpeedUp) {
								if(playerState==GameConstant.KEEP_DOWN){
									if(GameConstant.isPlaySound==true)
									{
										intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.BLOW_PIG);
										myContext.startService(intent);
									}
									gb.state++;
								}else if(playerState == GameConstant.JUMP_DIRECT && player.isOblique){
									if(GameConstant.isPlaySound==true)
									{
										intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.BLOW_PIG);
										myContext.startService(intent);
									}
									gb.state++;
								}else{
									if(GameConstant.isPlaySound==true)
									{
										if(player.getSex()==0){
											intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NAN_ZHUANG);
											myContext.startService(intent);
										}else{
											intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NV_ZHUANG);
											myContext.startService(intent);
										}
									}
									if(player.isSpeedUp){
										skyBgMoveAdd = 1; 
										stretch=100;
										barrierMoveSpan=GameConstant.runSudu;
					                	backMoveSpan=GameConstant.currentWidth*10/1920; //角色后移移动幅度
					                	player.isSpeedUp=false;
									}
									playerState=GameConstant.HIT;											        
									outScreenSpanX=x/6;
									return true;
								}
							}else{
								gb.state++;
								if(GameConstant.isPlaySound==true)
								{
									intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.BLOW_PIG);
									myContext.startService(intent);
								}
								return false;
							}
						}
						break;
					}
				}
			}
		return false;
	}
	/**
	 * Landing test: true when the box overlaps a stone or block horizontally, its bottom is at or
	 * above the barrier top, and one more step of span would cross it. The player is then snapped
	 * to stand on that top. Bottom 690, top 700 and span 30 lands, because 690 <= 700 and 720 >
	 * 700.
	 */
	private boolean dropUpBarrierFun(int x,int y,int w,int h,int span){
		GameBarrier gb;
		for(int i = 0; i < barrierArray.size(); i++){
			gb = barrierArray.get(i);
					switch (gb.type) {
					case 0:
						if (x + w > gb.getBarrierX() + barrierMoveSpan && x < gb.getBarrierX() + barrierMoveSpan + barrierWidth[gb.getBmpNum()]
			                	&& y + h <= gb.getBarrierY()&&y + h+span >gb.getBarrierY()) {
							player.playerY=gb.getBarrierY()-playerRunHeight;											        
							return true;
						}
						break;
					case 1:	
						if (x + w > gb.getBarrierX() + barrierMoveSpan && x < gb.getBarrierX() + barrierMoveSpan + barrierWidth[gb.getBmpNum()+6]
		   	                	&& y + h <= gb.getBarrierY()&&y + h+span >gb.getBarrierY()) {
							player.playerY=gb.getBarrierY()-playerRunHeight;										        
							return true;
						}
						break;
					default:
						break;
					}
		}
		return false;
	}
	/**
	 * 角色坠落死亡
	 */
	private void fellDead(){
		if(!player.isGod){
			// each check that misses falls through to the next hitbox
			switch (playerState) {
			case GameConstant.COMMON:
				if(deathFun(otherInWalkX,player.playerY,otherInWalkWidth,otherInWalkHeight)){
					return;
				}
			case GameConstant.JUMP_UP:
				if(deathFun(otherInUpX,player.playerY,otherInUpWidth,otherInUpHeight)){
					return;
				}
			case GameConstant.JUMP_FLOAT:
				if(deathFun(otherInFloatX,player.playerY,otherInFloatWidth,otherInFloatHeight)){
					return;
				}
			case GameConstant.JUMP_DIRECT:
				if(player.isOblique){
					if(deathFun(otherInObliqueX,player.playerY,otherInObliqueWidth,otherInObliqueHeight)){
					}
				}else{
					if(deathFun(otherInFloatX,player.playerY,otherInFloatWidth,otherInFloatHeight)){
					}
				}
				break;
			case GameConstant.KEEP_DOWN:
				if(deathFun(otherInSlipX,player.playerY,otherInSlipWidth,otherInSlipHeight)){
				}
				break;
			default:
				break;
			}
		}
	}
	/**
	 * While not sprinting, a standing player whose box lies entirely within a pit starts
	 * PLAYER_DROP. For a pit at 1000 with width 290 after the move, a box at x 1050 with width 50
	 * falls in, because 1050 >= 1000 and 1100 <= 1290. Pits are harmless during a sprint.
	 */
	private boolean deathFun(int x,int y,int w,int h){
		if(!player.isSpeedUp){
			GameBarrier gb;
			for(int i = 0; i < barrierArray.size(); i++){
				gb = barrierArray.get(i);
				if(gb.type==2){
					if (y >=playerRunY &&x >= gb.getBarrierX() + barrierMoveSpan && x + w <= gb.getBarrierX() + barrierMoveSpan  + pitWidth[gb.getBmpNum()]) {
						if(GameConstant.isPlaySound==true)
						{
							if(player.getSex()==0){
								intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NAN_DROP);
								myContext.startService(intent);
							}else{
								intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NV_DROP);
								myContext.startService(intent);
							}
						}
						playerState=GameConstant.PLAYER_DROP;
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Still frame behind the countdown: the current sky without scroll, the lives, and the
	 * standing sprite at the player's position.
	 */
	private void showBg(){ 
	    mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameSkyBmp[skyCurrentBgNumber], skyBgX, skyBgY, null);
		player.drawLife(mycCanvas,playerState);
		mycCanvas.drawBitmap(GameConstant.gamePictureResources.playerStandBmp, player.playerX, player.playerY, null);
	}
	 /**  倒计时  **/
	public  void showCounterAnim(){
		int Width=GameConstant.gamePictureResources.gameCounterBmp.getWidth()/8;
		int height=GameConstant.gamePictureResources.gameCounterBmp.getHeight();
		int bigWH=GameConstant.currentHeight *816/1080;
		Bitmap tempBmp;
		for (int bn=0;bn<8;bn++){
			tempBmp=Util.getBitmap(GameConstant.gamePictureResources.gameCounterBmp,bn*Width,  0, Width,height); 
			tempBmp=Util.changeBitmapSize(tempBmp, bigWH, bigWH);
			bn++;
			drawCountDown(tempBmp,countDownX,countDownY);
			try {
				Thread.sleep(GameConstant.sleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Locks the whole surface. The finally block posts the canvas whenever lockCanvas returned
	 * one, so an exception while drawing still releases the surface.
	 */
	public synchronized void drawCountDown(Bitmap bmp,int x,int y){
		if(bmp!=null){
			try{
				mycCanvas=mSurfaceHolder.lockCanvas();
				showBg();
				mycCanvas.drawBitmap(bmp, x, y, null);
			}catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (mycCanvas != null) {
					mSurfaceHolder.unlockCanvasAndPost(mycCanvas);
				}
			}
		}
	}
	/**
	 * Result panel: the current score and the stored best, formatted with at most two decimals
	 * (1234.567 becomes 1234.57), the button highlight chosen by isRestart, and the record banner
	 * when this run beats GameConstant.maxScore.
	 */
	private void showBalance(){
		mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameBalanceBmp, balanceX, balanceY, null);
		DecimalFormat df=new DecimalFormat("#.##");
		String myScore=df.format(player.score);
		mycCanvas.drawBitmap(GameConstant.gamePictureResources.scoreBgBmp, currentScoreBgX, currentScoreBgY, null);
		mycCanvas.drawText(myScore, balanceScoreX, balanceScoreY,balanceScoreFont);
		myScore=df.format(GameConstant.maxScore);
		mycCanvas.drawBitmap(GameConstant.gamePictureResources.scoreBgBmp, maxScoreBgX, maxScoreBgY, null);
		mycCanvas.drawText(myScore, maxScoreX,maxScoreY, balanceScoreFont);
		mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameBalanceTitleBmp, balanceTitleX, balanceTitleY, null);
		mycCanvas.drawBitmap(GameConstant.gamePictureResources.BalanceBtnBgBmp, balanceBtnBgX, balanceBtnBgY, null);
		if(isRestart){
			mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameBalanceRestartBmp[1], btnRestartX, btnRestartY, null); 
			mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameBalanceExitBmp[0], btnExitX, btnExitY, null);
		}else{
			mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameBalanceRestartBmp[0], btnRestartX, btnRestartY, null); 
			mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameBalanceExitBmp[1], btnExitX, btnExitY, null);
		}
		mycCanvas.drawBitmap(GameConstant.gamePictureResources.gameOverSignBmp, signX, signY, null);
		if(player.score>GameConstant.maxScore){
			mycCanvas.drawBitmap(GameConstant.gamePictureResources.recordTips, recordTipsX, recordTipsY, null);
		}			
	}

	/**
	 * 判断触控落点是否在指定的范围内  
	 * @param x 点击X坐标
	 * @param y 点击Y坐标
	 * @param startX 起始X坐标
	 * @param startY 起始Y坐标
	 * @param width 图片宽度
	 * @param height 图片高度
	 */
	public boolean isTouchInside(int x,int y,int startX,int startY,int width,int height)
	{
		// Uses strict comparisons, so a touch exactly on the left or top edge, such as x equal to
		// startX, counts as outside.
		return x>startX&&x<(startX+width)&&y>startY&&y<(startY+height);
	}
	/**
	 * Locks only the rectangle at x,y of size w by h, so the rest of the surface keeps its
	 * content, and draws the bitmap there.
	 */
	public synchronized void doDrawPart(Bitmap bmp,int x,int y,int w,int h,Bitmap bg){
		if(bmp!=null){
			try{
				mycCanvas=mSurfaceHolder.lockCanvas(new Rect(x, y, x+w, y+h));
				synchronized (mSurfaceHolder) {
					mycCanvas.drawBitmap(bmp, x, y, null);
				}
			}catch (Exception ex) {
				ex.printStackTrace();
			} finally {  
				if (mycCanvas != null) {
					mSurfaceHolder.unlockCanvasAndPost(mycCanvas);
				}
			}
		}
	}
	
	/**
	 * Ignores keys while the player is hit, dropping or reviving, and returns false so they pass
	 * on. In the running state a key acts only on its first press until onKeyUp clears
	 * isOnTouchDown, and the method returns false there; in the other handled states it returns
	 * true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (playerState) {
		case GameConstant.HIT:
		case GameConstant.PLAYER_REVIVE:
		case GameConstant.PLAYER_DROP:
			break;
		default:
			switch (gameState) {
				case 0:
					switch (keyCode) {
						case KeyEvent.KEYCODE_ENTER:
						case KeyEvent.KEYCODE_BUTTON_1:
							gameState = GameConstant.COUNT_DOWN;
							break;
					}
					break;
				case GameConstant.START_GAME:
					if(!isOnTouchDown){
						isOnTouchDown=true;
						switch (keyCode) {
							case KeyEvent.KEYCODE_BACK://暂停
							case KeyEvent.KEYCODE_ESCAPE://暂停
								// Pausing resets the focus to resume and asks run() to draw the
								// pause screen.
								isRepaint=true;
								suspendFocus=0;
								gameState=GameConstant.SUSPEND_GAME;
								break;
							case KeyEvent.KEYCODE_DPAD_UP://跳跃
							case KeyEvent.KEYCODE_A://跳跃
							case KeyEvent.KEYCODE_PROG_RED://跳跃
							case KeyEvent.KEYCODE_BUTTON_1://跳跃
								// A jump starts only when no jump or revive is in progress. The
								// first rise is applied here, and setJumpUpData continues from
								// size 1.
								if(!isAnimation){
									isAnimation = true;
									playerState=GameConstant.JUMP_UP;	
									player.playerY -= jumpUpMaxMove - jumpUpSize*jumpUpSpan;
									jumpUpSize=0;
									jumpUpSize++;
									break;
								}
								return false;
							case KeyEvent.KEYCODE_DPAD_DOWN://前移
							case KeyEvent.KEYCODE_B://前移
							case KeyEvent.KEYCODE_PROG_GREEN://前移
							case KeyEvent.KEYCODE_BUTTON_2://前移
								// On the ground this key starts a dash. In the air it makes the
								// fall oblique, which pushes the player right and lets a fall
								// knock boars over.
								if(playerState!=GameConstant.JUMP_FLOAT&&playerState!=GameConstant.JUMP_DIRECT){
									KeepDownSize++;
									playerState=GameConstant.KEEP_DOWN;	
									player.playerX += keepDownMoveSpan;  
									if(GameConstant.isPlaySound==true)
									{
										if(player.getSex()==0){
											intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NAN_HUA_DI);
										}else{
											intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NV_HUA_DI);
										}
										myContext.startService(intent);
									}									
								}else{
									if(GameConstant.isPlaySound==true)
									{
										if(player.getSex()==0){
											intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NAN_JUMP_CHAN);
										}else{
											intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.NV_JUMP_CHAN);
										}
										myContext.startService(intent);
									}
									player.isOblique=true;
								}
								break;
						}
						break;
					}
					return false;
				case GameConstant.GAME_OVER:
					// A key first pressed here arms onKeyUp, so a key held since the run does not
					// confirm when released.
					if(event.getRepeatCount()==0){
						isOnTouchDown=true;
					}
					switch (keyCode) {							
						case KeyEvent.KEYCODE_DPAD_UP:
							if(GameConstant.isPlaySound==true)
							{
								intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.BUTTON);
								myContext.startService(intent);
							}
							// Up and down both toggle between the two result buttons.
							if(isRestart){
								isRestart=false;
							}else{
								isRestart=true;
							}
							isRepaint=true;
							break;
						case KeyEvent.KEYCODE_DPAD_DOWN:
							if(GameConstant.isPlaySound==true)
							{
								intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.BUTTON);
								myContext.startService(intent);
							}
							if(isRestart){
								isRestart=false;
							}else{
								isRestart=true;
							}
							isRepaint=true;
							break;
					}
					break;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (gameState) {
			case GameConstant.START_GAME:
				// Any release ends a glide and a dash, and releasing a dash key also ends an
				// oblique fall.
				isDown=false;
				if(playerState==GameConstant.KEEP_DOWN){
					KeepDownSize = 0;
					playerState=GameConstant.COMMON;
				}
				switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_DOWN:
					case KeyEvent.KEYCODE_B:
					case KeyEvent.KEYCODE_PROG_GREEN:
					case KeyEvent.KEYCODE_BUTTON_2:
						player.isOblique=false;
						break;
				}
				break;
			case GameConstant.GAME_OVER:
				// Confirm acts only if the press began in this state, as armed in onKeyDown.
				if(!isOnTouchDown){
					break;
				}
				switch (keyCode) {
					case KeyEvent.KEYCODE_ENTER://确定
					case KeyEvent.KEYCODE_DPAD_CENTER://确定
					case KeyEvent.KEYCODE_PROG_RED://确定
					case KeyEvent.KEYCODE_BUTTON_1://确定
						// The score is saved before the best is read back, so maxScore already
						// includes this run.
						addScoreToDataBase();//将得分添加到分数据库中
						getMaxScore();//显示最高分
						// Restart restores base speeds, empties the scene, resets the player and
						// returns to COUNT_DOWN. The timers stamped by initStartTime keep their
						// values.
						if(isRestart){	
							//游戏速度值
							if(GameConstant.gameMode==0){
								barrierMoveSpan=skyBgMoveSpan=GameConstant.runSudu;
							}else{
								skylevel=GameConstant.skylevel;
								barrierMoveSpan=skyBgMoveSpan=GameConstant.sudu[skylevel];
							}
							backMoveSpan=GameConstant.currentWidth*10/1920; //角色后移移动幅度
							skyBgMoveAdd = 1; 									//背景步数
							stretch=100;
							
							playerState = GameConstant.COMMON;
							gameState = GameConstant.COUNT_DOWN;
							propX=GameConstant.currentWidth;
							gameDifficulty=20;
							player.initData(playerRunX,playerRunY);
							clearBarrier();
						}else{
							// Exit stops the render loop and the music, then sends GOTO_ROLE to
							// GameConstant.myHandler.
							flagDraw = false;
							clearBarrier();
							if(GameConstant.isPlaySound==true)
							{
								myContext.stopService(intent);
							}
							Message msg=GameConstant.myHandler.obtainMessage(GameConstant.GOTO_ROLE);
							GameConstant.myHandler.sendMessage(msg);
						}
						break;
				}
				break;
			case GameConstant.SUSPEND_GAME:
				switch (keyCode) {
					case KeyEvent.KEYCODE_ENTER:
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_PROG_RED://确定
					case KeyEvent.KEYCODE_BUTTON_1://确定
						// Resume returns to running with the scene as it was. Restart saves the
						// score and repeats the result-screen reset. Exit saves the score, stops
						// the loop and the music, and posts GOTO_ROLE.
						switch (suspendFocus) {
							case 0:
								gameState=GameConstant.START_GAME;							
								break;
							case 1:
								addScoreToDataBase();//将得分添加到分数据库中
								if(GameConstant.gameMode==0){
									barrierMoveSpan=skyBgMoveSpan=GameConstant.runSudu;
								}else{
									skylevel=GameConstant.skylevel;
									barrierMoveSpan=skyBgMoveSpan=GameConstant.sudu[skylevel];
								}
								backMoveSpan=GameConstant.currentWidth*10/1920; //角色后移移动幅度
								skyBgMoveAdd = 1; 									//背景步数
								stretch=100;
								
								playerState = GameConstant.COMMON;
								gameState = GameConstant.COUNT_DOWN;
								
								propX=GameConstant.currentWidth;
								gameDifficulty=20;
								player.initData(playerRunX,playerRunY);
								clearBarrier();
								break;
							case 2:
								addScoreToDataBase();//将得分添加到分数据库中
								flagDraw = false;	
								clearBarrier();
								if(GameConstant.isPlaySound==true)
								{
									myContext.stopService(intent);
								}
								Message msg=GameConstant.myHandler.obtainMessage(GameConstant.GOTO_ROLE);
								GameConstant.myHandler.sendMessage(msg);
								break;
						}
						suspendFocus=0;
						break;
					case KeyEvent.KEYCODE_DPAD_UP:
						if(GameConstant.isPlaySound==true)
						{
							intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.BUTTON);
							myContext.startService(intent);
						}
						// suspendFocus is a byte, so decrementing 0 gives -1, which wraps to 2;
						// moving down wraps 2 back to 0.
						suspendFocus--;
						if(suspendFocus<0){
							suspendFocus=2;
						}
						isRepaint=true;
						break;
					case KeyEvent.KEYCODE_DPAD_DOWN:
						if(GameConstant.isPlaySound==true)
						{
							intent.putExtra(GameConstant.MUSIC_NAME, GameConstant.BUTTON);
							myContext.startService(intent);
						}
						suspendFocus++;
						if(suspendFocus>2){
							suspendFocus=0;
						}
						isRepaint=true;
						break;
				}
				break;
		}
		isOnTouchDown=false;
		return true;
	}
	/**
	 * Same dirty-rectangle draw as doDrawPart, with the rectangle sized from the bitmap itself.
	 */
	public synchronized void doDrawLoading(Bitmap bmp,int x,int y){
		if(bmp!=null){
			int w=bmp.getWidth();
			int h=bmp.getHeight();
			try{
				mycCanvas=mSurfaceHolder.lockCanvas(new Rect(x, y, x+w, y+h));
				synchronized (mSurfaceHolder) {
					mycCanvas.drawBitmap(bmp, x, y,null);
				}
			}catch (Exception ex) {
				ex.printStackTrace();
			} finally {  
				if (mycCanvas != null) {
					mSurfaceHolder.unlockCanvasAndPost(mycCanvas);
				}
			}
		}
	}
	/**
	 * Stores this run's score. It is called on confirm at game over and on restart or exit from
	 * the pause screen.
	 */
	private void addScoreToDataBase()
	{
		GameConstant.db.insertScore(player.score);
	}
	private void getMaxScore()
	{
		GameConstant.maxScore=GameConstant.db.getMaxScore();
	}
	/**
	 * Adds zero to three coins in the high or low row, starting column coin widths after propX so
	 * they follow the ground coins already placed, and sets offset to the total width. For
	 * example, column 2 with three coins gives an offset of 5*goldWidth. Patterns are either flat
	 * or step down by goldUpDownOffset.
	 */
	private void goldLowerHalf(int column){
		int num=random.nextInt(3)+1;
		switch (num) {
		case 1:
			offset=goldWidth*column;
			break;
		case 2:
			switch (random.nextInt(4)) {
			case 0:
				barrierArray.add(new GameBarrier(propX+goldWidth*column,goldHighY,4,0));
				barrierArray.add(new GameBarrier(propX+(column+1)*goldWidth,goldHighY,4,0));
				break;
			case 1:
				barrierArray.add(new GameBarrier(propX+goldWidth*column,goldHighY,4,0));
				barrierArray.add(new GameBarrier(propX+(column+1)*goldWidth,goldHighY+goldUpDownOffset,4,0));
				break;
			case 2:
				barrierArray.add(new GameBarrier(propX+goldWidth*column,goldLowY,4,0));
				barrierArray.add(new GameBarrier(propX+(column+1)*goldWidth,goldLowY,4,0));
				break;
			case 3:
				barrierArray.add(new GameBarrier(propX+goldWidth*column,goldLowY,4,0));
				barrierArray.add(new GameBarrier(propX+(column+1)*goldWidth,goldLowY+goldUpDownOffset,4,0));
				break;
			}
			offset=(column+2)*goldWidth;
			break;
		case 3:
			switch (random.nextInt(4)) {
			case 0:
				barrierArray.add(new GameBarrier(propX+goldWidth*column,goldHighY,4,0));
				barrierArray.add(new GameBarrier(propX+(column+1)*goldWidth,goldHighY,4,0));
				barrierArray.add(new GameBarrier(propX+(column+2)*goldWidth,goldHighY,4,0));
				break;
			case 1:
				barrierArray.add(new GameBarrier(propX+goldWidth*column,goldHighY,4,0));
				barrierArray.add(new GameBarrier(propX+(column+1)*goldWidth,goldHighY+goldUpDownOffset,4,0));
				barrierArray.add(new GameBarrier(propX+(column+2)*goldWidth,goldHighY+goldUpDownOffset*2,4,0));
				break;
			case 2:
				barrierArray.add(new GameBarrier(propX+goldWidth*column,goldLowY,4,0));
				barrierArray.add(new GameBarrier(propX+(column+1)*goldWidth,goldLowY,4,0));
				barrierArray.add(new GameBarrier(propX+(column+2)*goldWidth,goldLowY,4,0));
				break;
			case 3:
				barrierArray.add(new GameBarrier(propX+goldWidth*column,goldLowY,4,0));
				barrierArray.add(new GameBarrier(propX+(column+1)*goldWidth,goldLowY+goldUpDownOffset,4,0));
				barrierArray.add(new GameBarrier(propX+(column+2)*goldWidth,goldLowY+goldUpDownOffset*2,4,0));
				break;
			}
			offset=(column+3)*goldWidth;
			break;
		}
	}

	
}
