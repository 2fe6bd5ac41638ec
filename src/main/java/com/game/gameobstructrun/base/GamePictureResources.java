/*
 * Holds the Bitmaps the game draws, decoded from app drawables through GameConstant.res, and frees
 * them in two batches. loadChoiceImages fills the menu and role-choice images, and
 * clearChoiceImages recycles them. loadGameImages fills the play-screen images, picking the boy or
 * girl animation frames by its sex argument, and clear recycles those. The fields are public, so
 * callers read them directly; each one stays null until its load method runs and goes back to null
 * after its clear method. Both clear methods assume the matching load ran first, because they call
 * recycle without null checks, except on gameJiaSuBmp.
 */
package com.game.gameobstructrun.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.game.gameobstructrun.R;

import java.io.IOException;

public class GamePictureResources
{
	public Bitmap choiceBgBmp = null;  //角色选择背景图
	public Bitmap choiceTitleBmp = null;  //角色选择标题图片
	public Bitmap noticeBmp = null;  //注意事项
	public Bitmap blackBmp = null;  //角色选择黑条
	  
	/**
	 * Each two-element button array below holds a pair of separate bitmaps at index 0 and 1,
	 * decoded from the matching 01 and 02 resources.
	 */
	public Bitmap[] btnKuaiPaoBmp = new Bitmap[2];  //进入游戏
	public Bitmap[] btnExitBmp = new Bitmap[2];      //退出游戏  
	public Bitmap[] btnTimeBmp = new Bitmap[2];      //时间按钮
	 
	public Bitmap roleTitle = null;  //角色标题
	public Bitmap[] btnBoyBmp = new Bitmap[2];  //小男头像
	public Bitmap[] btnBoyNameBmp = new Bitmap[2];  //男生名称
	public Bitmap[] btnGirlBmp = new Bitmap[2];  //小女头像
	public Bitmap[] btnGirlNameBmp = new Bitmap[2];  //女生名称
	public Bitmap menuBg = null;  //选择菜单背景
	public Bitmap arrowLeft = null;  //向左箭头
	public Bitmap arrowRight = null;  //向右箭头
	
	public Bitmap[] btnStartGameBmp = new Bitmap[2];
	public Bitmap[] btnScoreListBmp = new Bitmap[2];
	public Bitmap textBg = null; //提示信息背景
	/**
	 * Decoded in loadChoiceImages but not touched by clearChoiceImages or clear, so it stays
	 * loaded after both.
	 */
	public Bitmap loadingBmp = null; //loading图片
	public Bitmap sexBg = null ; 
	
	public Bitmap[] gameSkyBmp = new Bitmap[4];  //季节背景图片
	/**
	 * Entry i feeds gameSkyBmp[i]. The loop in loadGameImages runs to gameSkyBmp.length (4), so
	 * this array needs at least four ids.
	 */
	private int[] gameSkyBgId = { //季节背景图片id
		R.drawable.bg01,
		R.drawable.bg02,
		R.drawable.bg03,
		R.drawable.bg04
	};
	/**
	 * Allocated by loadGameImages with its length taken from the chosen id array: 12 frames for
	 * sex 0 (boyRunBmpId), 11 for any other value (girlRunBmpId). It is null until that call, so
	 * clear throws NullPointerException if it runs first.
	 */
	public Bitmap[] playerBmp;  //角色奔跑动画资源数组
	/**
	 * Sized the same way from boyHuaDiBmpId or girlHuaDiBmpId, which gives 3 frames for either
	 * sex.
	 */
	public Bitmap[] playerCrouchBmp; //画蹲动画资源数组
	public Bitmap playerStandBmp = null;  //角色站立图片
	public Bitmap playerLife = null;  //角色生命图片

	private int[] girlHuaDiBmpId = { //女孩画蹲动画资源图片id
		R.drawable.nv_huadi0001,
		R.drawable.nv_huadi0002,
		R.drawable.nv_huadi0003
	};
	private int[] boyHuaDiBmpId = { //男孩画蹲动画资源图片id
		R.drawable.nan_huadi0001,
		R.drawable.nan_huadi0002,
		R.drawable.nan_huadi0003
	};
	
	private int[] girlRunBmpId = {  //女孩主角奔跑动画资源图片id
		R.drawable.nv_run0001, 
		R.drawable.nv_run0002,
		R.drawable.nv_run0003,
		R.drawable.nv_run0004, 
		R.drawable.nv_run0005,
		R.drawable.nv_run0006,
		R.drawable.nv_run0007,
		R.drawable.nv_run0008,
		R.drawable.nv_run0009,
		R.drawable.nv_run0010, 
		R.drawable.nv_run0011
	};
	private int[] boyRunBmpId = {  //男孩主角奔跑动画资源图片id
		R.drawable.nan_run0001,
		R.drawable.nan_run0002,
		R.drawable.nan_run0003,
		R.drawable.nan_run0004,
		R.drawable.nan_run0005,
		R.drawable.nan_run0006,
		R.drawable.nan_run0007,
		R.drawable.nan_run0008,
		R.drawable.nan_run0009,
		R.drawable.nan_run0010,
		R.drawable.nan_run0011,
		R.drawable.nan_run0012
	};
	private int[] girlSprintBmpId = { //女孩冲刺动画资源图片id
		R.drawable.nv_2duanchong0001,
		R.drawable.nv_2duanchong0002,
		R.drawable.nv_2duanchong0003
	};
	private int[] boySprintBmpId = {//男孩冲刺动画资源图片id
		R.drawable.nan_2duanchong0001,
		R.drawable.nan_2duanchong0002,
		R.drawable.nan_2duanchong0003
	};
	/**
	 * Fixed at 3, and its length bounds the loop that indexes boySprintBmpId and girlSprintBmpId.
	 * Those id arrays need at least this many entries.
	 */
	public Bitmap[] playerSprintBmp = new Bitmap[3]; //角色冲刺动画资源图片
	public Bitmap jumpUpBmp = null; //起跳上升
	public Bitmap jumpDownBmp = null; //起跳下降
	public Bitmap[] jump45DownBmp = new Bitmap[2]; //45度下降资源图片
	public Bitmap hitBmp = null; //碰撞动画资源 
	
	/**
	 * Three groups that loadGameImages reads at fixed offsets: entries 0-5 fill gameStoneBmp, 6-8
	 * fill gameGlideStoneBmp (offset 6), and 9-12 fill gameHoleBmp (offset 9). Inserting or
	 * removing an id shifts every later group, so the offsets and the array lengths 6, 3 and 4
	 * must be changed together.
	 */
	private int[] BarrierBmpIds = { //障碍位图资源id
		R.drawable.stone01,  //正常石头1
	    R.drawable.stone02,  //正常石头2
	    R.drawable.stone03,  //正常石头3
	    R.drawable.stone04,  //正常石头4
	    R.drawable.stone05,  //正常石头5
	    R.drawable.stone06,  //正常石头6
	    
	    R.drawable.glide_stone01,
	    R.drawable.glide_stone02,
	    R.drawable.glide_stone03,
	    
	    R.drawable.hole01,  //坑id
	    R.drawable.hole02,
	    R.drawable.hole03,
	    R.drawable.hole04
	};
	
	public Bitmap[] gameStoneBmp = new Bitmap[6]; //正常石头位图数组
	public Bitmap[] gameGlideStoneBmp = new Bitmap[3]; //滚动石头位图数组
	public Bitmap[] gameHoleBmp = new Bitmap[4]; //坑位图数组
	private int[] gameBoarId = {   //野猪障碍动画资源图片
		R.drawable.boar0001,
		R.drawable.boar0002,
		R.drawable.boar0003
	};
	public Bitmap[] gameBoarBmp = new Bitmap[3];   //野猪资源数组
	public Bitmap boarHit = null;  //野猪碰撞
	
	public Bitmap gameGoldBmp = null;  //金币图片
	public Bitmap rideOrderBmp = null;  //叉
	public Bitmap carrotNumberBmp = null;  //胡萝卜数量
	public Bitmap meterBmp = null;  //米
	/**
	 * Decoded only when GameConstant.gameMode is 0 at load time, so it can be null during play;
	 * clear checks it before recycling.
	 */
	public Bitmap gameJiaSuBmp = null;  //加速图标
	public Bitmap ruleBgBmp = null;  //游戏规则背景
	public Bitmap blackBgBmp = null;  //游戏规则黑色背景
	
	public Bitmap[] btnStartRunBmp = new Bitmap[2];  //开始游戏按钮图片
	public Bitmap[] btnHelpBmp = new Bitmap[2];  //帮助按钮图片
	public Bitmap[] gameRuleBmp = new Bitmap[4];  //游戏规则图片
	
	public Bitmap gameCounterBmp = null;  //倒计时图片
	
	/**
	 * Decoded from the same drawable as blackBmp, but each decodeResource call yields its own
	 * Bitmap, so recycling blackBmp in clearChoiceImages leaves this one usable.
	 */
	public Bitmap gameSuspendBmp = null;  //游戏暂停背景
	public Bitmap gameSuspendTitleBmp = null;  //文字-暂停
	public Bitmap[] gameSuspendGoOnBmp = new Bitmap[2];  //文字-继续按钮
	
	
	public Bitmap gameBalanceBmp = null;  //游戏结束背景
	public Bitmap gameBalanceTitleBmp = null;  //文字-游戏结束
	public Bitmap BalanceBtnBgBmp = null;  //游戏结束按钮框背景
	public Bitmap[] gameBalanceRestartBmp = new Bitmap[2];  //游戏结束文字-重新开始
	public Bitmap[] gameBalanceExitBmp = new Bitmap[2];  //游戏结束文字-退出
	
	public Bitmap gameOverSignBmp = null;  //标志图片
	public Bitmap recordTips = null;  //恭喜获得排行榜信息图片
	public Bitmap scoreBgBmp = null;  //记分框的背景
	
	public void loadChoiceImages() throws IOException{
		// Depends on GameConstant.res being set before the call. Each decodeResource call builds a
		// new Bitmap, so calling this twice without clearChoiceImages in between replaces the
		// references without recycling the earlier bitmaps.
		choiceBgBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.background_x1920y1080);
		choiceTitleBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.title_x250y230);
		noticeBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.notice_x9y1031_);
		blackBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.black_main_x733y530);
		
		btnKuaiPaoBmp[0] = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.button_enter01_x765y548);
		btnKuaiPaoBmp[1]= BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.button_enter02_x765y548);
		btnExitBmp[0] = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.button_exit01_x765y852);
		btnExitBmp[1] = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.button_exit02_x765y852);
		btnTimeBmp[0] = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.button_time01_x765y700);
		btnTimeBmp[1] = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.button_time02_x765y700png);
		
		roleTitle = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.title_x798y31);
		
		btnBoyBmp[0] = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.avater_boy01_x241y133);
		btnBoyBmp[1]= BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.avater_boy02_x241y133);
		btnBoyNameBmp[0] = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.button_boy01_x274y880);
		btnBoyNameBmp[1]= BitmapFactory.decodeResource(
	GameConstant.res, R.drawable.button_boy02_x274y880);
		btnGirlBmp[0] = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.avater_girl01_x1053y280);
		btnGirlBmp[1]= BitmapFactory.decodeResource(
	GameConstant.res, R.drawable.avater_girl02_x1053y280);
		btnGirlNameBmp[0] = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.button_girl01_x1120y880);
		btnGirlNameBmp[1]= BitmapFactory.decodeResource(
GameConstant.res, R.drawable.button_girl02_x1120y880);
		
		loadingBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.loading);
	}
	
	public void clearChoiceImages(){
		// Recycles each bitmap that loadChoiceImages decoded, except loadingBmp, which releases
		// its pixel memory, and then nulls the field so the Bitmap object can be collected. A
		// recycled Bitmap cannot be drawn again, so nothing may still draw these images after this
		// call. No field is null-checked: a second call without reloading throws
		// NullPointerException at choiceBgBmp.recycle().
		choiceBgBmp.recycle();
		choiceBgBmp = null;
		choiceTitleBmp.recycle();
		choiceTitleBmp = null;
		noticeBmp.recycle();
		noticeBmp = null;
		blackBmp.recycle();
		blackBmp = null;
		
		// Both slots of every pair are freed, because index 0 and 1 hold distinct bitmaps.
		btnKuaiPaoBmp[0].recycle();
		btnKuaiPaoBmp[0] = null;
		btnKuaiPaoBmp[1].recycle();
		btnKuaiPaoBmp[1] = null;
		btnExitBmp[0].recycle();
		btnExitBmp[0] = null;
		btnExitBmp[1].recycle();
		btnExitBmp[1] = null;
		btnTimeBmp[0].recycle();
		btnTimeBmp[0] = null;
		btnTimeBmp[1].recycle();
		btnTimeBmp[1] = null;
		
		roleTitle.recycle();
		roleTitle = null;
		btnBoyBmp[0].recycle();
		btnBoyBmp[0] = null;
		btnBoyBmp[1].recycle();
		btnBoyBmp[1] = null;
		btnBoyNameBmp[0].recycle();
		btnBoyNameBmp[0] = null;
		btnBoyNameBmp[1].recycle();
		btnBoyNameBmp[1] = null;
		btnGirlBmp[0].recycle();
		btnGirlBmp[0] = null;
		btnGirlBmp[1].recycle();
		btnGirlBmp[1] = null;
		btnGirlNameBmp[0].recycle();
		btnGirlNameBmp[0] = null;
		btnGirlNameBmp[1].recycle();
		btnGirlNameBmp[1] = null;
	}
	/**
	 * 加载游戏素材
	 */
	public void loadGameImages(int sex) throws IOException { 
		// A sex value of 0 selects the boy (nan_) frames, and any other value selects the girl
		// (nv_) frames. The scenery, obstacle and dialog images are the same for both. Every field
		// assigned here is one that clear recycles, so an image added here needs a matching
		// recycle there.
		ruleBgBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.rule_bg);
		
	    //背景初始化
		for (int i = 0; i < gameSkyBmp.length; i++) {
			// decodeResource returns null rather than throwing when an id cannot be decoded. A
			// null left in any field loaded here makes clear throw when it reaches that recycle
			// call.
			gameSkyBmp[i] = BitmapFactory.decodeResource(
					GameConstant.res, gameSkyBgId[i]
			);
		}
		
		//根据性别读取相应的动画资源
		if(sex == 0)
		{
			   // New arrays are made on each call, sized from the id arrays: with sex 0,
			   // playerCrouchBmp gets 3 slots and playerBmp 12. The loops below therefore never
			   // index past boyHuaDiBmpId or boyRunBmpId.
			   playerCrouchBmp = new Bitmap[boyHuaDiBmpId.length]; //角色画蹲资源初始化
		       playerBmp = new Bitmap[boyRunBmpId.length];  //角色奔跑资源初始化
		       playerStandBmp = BitmapFactory.decodeResource(
			           GameConstant.res, R.drawable.nan_stand);
		       playerLife = BitmapFactory.decodeResource(
			           GameConstant.res, R.drawable.nan_life);
		       for (int i = 0; i < playerCrouchBmp.length; i++) {
		        	  playerCrouchBmp[i] = BitmapFactory.decodeResource(
			    	    		GameConstant.res, boyHuaDiBmpId[i]);
			       }
			   for (int i = 0; i < playerBmp.length; i++) {
		        	  playerBmp[i] = BitmapFactory.decodeResource(
			    	    		GameConstant.res, boyRunBmpId[i]);
			       }
			   // playerSprintBmp is reused, not reallocated, so the previous frames in it are
			   // overwritten without being recycled first.
			   for(int i = 0; i < playerSprintBmp.length ; i++)
				  playerSprintBmp[i] = BitmapFactory.decodeResource(
						  GameConstant.res, boySprintBmpId[i]);
			  jumpUpBmp = BitmapFactory.decodeResource(GameConstant.res,R.drawable.nan_jump_up);
			  jumpDownBmp = BitmapFactory.decodeResource(GameConstant.res,R.drawable.nan_jump_down);
			  jump45DownBmp[0] = BitmapFactory.decodeResource(GameConstant.res,R.drawable.nan_45chong0001);
			  jump45DownBmp[1] = BitmapFactory.decodeResource(GameConstant.res,R.drawable.nan_45chong0002);
			hitBmp = BitmapFactory.decodeResource(
					GameConstant.res, R.drawable.nan_zhuangyun);
		}
		else
		{
			   // Mirrors the boy branch, but girlRunBmpId has 11 entries, so playerBmp.length is
			   // 11 after this branch and 12 after the other one.
			   playerCrouchBmp = new Bitmap[girlHuaDiBmpId.length]; //角色画蹲资源初始化
		       playerBmp = new Bitmap[girlRunBmpId.length];  //角色奔跑资源初始化
		       playerStandBmp = BitmapFactory.decodeResource(
			           GameConstant.res, R.drawable.nv_stand);
		       playerLife = BitmapFactory.decodeResource(
			           GameConstant.res, R.drawable.nv_life);
		       for (int i = 0; i < playerCrouchBmp.length; i++) {
		        	  playerCrouchBmp[i] = BitmapFactory.decodeResource(
			    	    		GameConstant.res,girlHuaDiBmpId[i]);
			       }
			   for (int i = 0; i < playerBmp.length; i++) {
		        	  playerBmp[i] = BitmapFactory.decodeResource(
			    	    		GameConstant.res,girlRunBmpId[i]);
			       }
			   for(int i = 0; i < playerSprintBmp.length ; i++)
				  playerSprintBmp[i] = BitmapFactory.decodeResource(
						  GameConstant.res,girlSprintBmpId[i]);
			   jumpUpBmp = BitmapFactory.decodeResource(
					   GameConstant.res,R.drawable.nv_jump_up);
				jumpDownBmp = BitmapFactory.decodeResource(
				GameConstant.res,R.drawable.nv_jump_down);
				jump45DownBmp[0] = BitmapFactory.decodeResource(
				GameConstant.res,R.drawable.nv_45chong0001);
				jump45DownBmp[1] = BitmapFactory.decodeResource(
				GameConstant.res,R.drawable.nv_45chong0002);
				hitBmp = BitmapFactory.decodeResource(
		GameConstant.res, R.drawable.nv_zhuangji);
		}
		//障碍物初始化
		for(int i = 0 ; i < gameStoneBmp.length; i++){  //正常石头初始化
			// Reads BarrierBmpIds[0] through [5].
			gameStoneBmp[i] = BitmapFactory.decodeResource(
					GameConstant.res, BarrierBmpIds[i]);
		}
		for(int i = 0 ; i < gameGlideStoneBmp.length; i++){  //滚动石头初始化
			// Offset 6 skips the six plain stones: i = 0..2 reads BarrierBmpIds[6] through [8].
			gameGlideStoneBmp[i] = BitmapFactory.decodeResource(
					GameConstant.res, BarrierBmpIds[i+6]);
		}
		for(int i = 0 ; i < gameHoleBmp.length; i++){  //坑初始化
			// Offset 9 skips the stones and gliding stones: i = 3 reads BarrierBmpIds[12], the
			// last entry, so a fifth hole slot would run past the id array.
			gameHoleBmp[i] = BitmapFactory.decodeResource(
					GameConstant.res, BarrierBmpIds[i+9]);
		} 
		for(int i = 0; i < gameBoarBmp.length; i++){
			// The three boar frames come from gameBoarId in order, and boarHit below is a separate
			// single image.
			gameBoarBmp[i] = BitmapFactory.decodeResource(
					GameConstant.res, gameBoarId[i]);
		}
		boarHit = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.pig0001);

		gameGoldBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.coin);
		
		rideOrderBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.x);
		
		carrotNumberBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.carrot_number);
		//meters单词图片
		meterBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.meters);
		
		//加速图标
		if(GameConstant.gameMode == 0)
			gameJiaSuBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.speedup);
		
		
		//暂停界面
		gameSuspendBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.black_main_x733y530);
		// This and the two continue-button bitmaps are decoded on every load, whatever the game
		// mode.
		gameSuspendTitleBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.title_pause_x845y185);
		gameSuspendGoOnBmp[0] = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.continue_button01_x765y320);
		gameSuspendGoOnBmp[1]= BitmapFactory.decodeResource(
			GameConstant.res, R.drawable.continue_button02_x765y320);
		

		//倒计时
		gameCounterBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.go321);
		
		//游戏结算框
		gameBalanceBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.black_main_x238y303);
		gameBalanceTitleBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.title_over_x845y185);
		BalanceBtnBgBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.black_main_x1249y303); 
		gameBalanceRestartBmp[0] = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.restart_button01_x765y472);
		gameBalanceRestartBmp[1] = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.restart_button02_x765y472);
		gameBalanceExitBmp[0] = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.exit_button01_x765y624);
		gameBalanceExitBmp[1]= BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.exit_button02_x765y624);
		
		//游戏结束标志
		gameOverSignBmp =  BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.sign);
		
		//排行榜提示与记分框背景
		recordTips = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.record_tips_x665y326); 
		// Last image loaded. Every decode here runs on the calling thread, so the method returns
		// only once all the play-screen bitmaps are in memory.
		scoreBgBmp = BitmapFactory.decodeResource(
				GameConstant.res, R.drawable.results_display_x529y579); 
	}
	
	//清除游戏中的图片资源
	public void clear(){
		// Expects loadGameImages to have run. Apart from gameJiaSuBmp nothing is null-checked, so
		// calling this before loading, or twice, throws NullPointerException on the first null
		// field, which here is gameSkyBmp[0].
		for(int i = 0; i < gameSkyBmp.length; i++){
			gameSkyBmp[i].recycle();
			gameSkyBmp[i] = null;
		}
		// Walked by its own length, so the 11 or 12 frames from whichever sex was loaded last are
		// all freed.
		for(int i = 0; i < playerBmp.length; i++){ 
			playerBmp[i].recycle();
			playerBmp[i] = null;
		} 
		for(int i = 0; i < playerSprintBmp.length; i++){
			playerSprintBmp[i].recycle();
			playerSprintBmp[i] = null;
		}
		// The single player images are recycled before being nulled, so any later draw of them has
		// to wait for the next loadGameImages.
		playerStandBmp.recycle();
		playerStandBmp = null;
		playerLife.recycle();
		playerLife = null;
		
		// The crouch frames are 3 for either sex, and this loop uses the array's current length.
		for(int i = 0; i < playerCrouchBmp.length; i++){  //清除玩家
			playerCrouchBmp[i].recycle();
			playerCrouchBmp[i] = null;
		}
		jumpDownBmp.recycle();
		jumpDownBmp = null;
		jumpUpBmp.recycle();
		jumpUpBmp = null;
		jump45DownBmp[0].recycle();
		jump45DownBmp[0] = null;
		jump45DownBmp[1].recycle();
		jump45DownBmp[1] = null;
		hitBmp.recycle();
		hitBmp = null;
		
		gameCounterBmp.recycle();	//倒计时
		gameCounterBmp = null;
		//游戏结算框
		gameBalanceBmp.recycle();
		gameBalanceBmp = null;
		gameBalanceTitleBmp.recycle();
		gameBalanceTitleBmp = null;
		BalanceBtnBgBmp.recycle();
		BalanceBtnBgBmp = null;
		gameBalanceRestartBmp[0].recycle();
		gameBalanceRestartBmp[0] = null;
		gameBalanceRestartBmp[1].recycle();
		gameBalanceRestartBmp[1] = null;
		gameBalanceExitBmp[0].recycle();
		gameBalanceExitBmp[0] = null;
		gameBalanceExitBmp[1].recycle();
		gameBalanceExitBmp[1] = null;
		
		//游戏结束标志
		gameOverSignBmp.recycle();
		gameOverSignBmp = null;
		
		//恭喜获得排行榜信息
		recordTips.recycle();
		recordTips = null;
		//记分背景
		scoreBgBmp.recycle();
		scoreBgBmp = null;
		
		// The obstacle arrays keep their fixed lengths and are only emptied, so the next
		// loadGameImages fills the same arrays again.
		for(int i = 0; i < gameStoneBmp.length; i++)
		{
			gameStoneBmp[i].recycle();
			gameStoneBmp[i] = null;
		}
		for(int i = 0; i < gameGlideStoneBmp.length; i++)
		{
			gameGlideStoneBmp[i].recycle();
			gameGlideStoneBmp[i] = null;
		}
		for(int i = 0; i < gameHoleBmp.length; i++)
		{
			gameHoleBmp[i].recycle();
			gameHoleBmp[i] = null;
		}
		
		for(int i = 0; i < gameBoarBmp.length; i++)
		{
			gameBoarBmp[i].recycle();
			gameBoarBmp[i] = null;
		} 
		gameGoldBmp.recycle();	//金币
		gameGoldBmp = null;
		rideOrderBmp.recycle();  //叉
		rideOrderBmp = null;
		carrotNumberBmp.recycle();  //胡萝卜
		carrotNumberBmp = null;
		meterBmp.recycle(); // meters单词图片
		meterBmp = null;	
		
		rideOrderBmp = null;

		// Null-checked because loadGameImages decodes it only when gameMode is 0.
		if(gameJiaSuBmp != null)
		{
			gameJiaSuBmp.recycle();  //加速
			gameJiaSuBmp = null;
		}
		//暂停界面
		gameSuspendBmp.recycle();
		gameSuspendBmp = null; 
		gameSuspendTitleBmp.recycle();
		gameSuspendTitleBmp = null; 
		gameSuspendGoOnBmp[0].recycle();
		gameSuspendGoOnBmp[0] = null;  
		gameSuspendGoOnBmp[1].recycle();
		gameSuspendGoOnBmp[1] = null;
		
		//boar 碰撞
		boarHit.recycle();
		boarHit = null;
		
		//游戏规则背景
		ruleBgBmp.recycle();
		ruleBgBmp = null;
		// System.gc() only asks the runtime to collect. The recycle calls above have already
		// released the pixel memory, and nulling the fields leaves the Bitmap objects unreferenced
		// so they can be reclaimed.
		System.gc();
	}
}
