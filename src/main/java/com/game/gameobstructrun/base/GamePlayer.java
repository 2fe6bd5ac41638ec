/*
 * Holds one runner's state (lives, gold, score, position, invincibility) and draws it each frame.
 * A caller sets position and state, then calls drawAnimation and drawLife once per frame with the
 * same state code. Both methods advance frame counters or timers on every call, so calling them
 * more than once per frame speeds the animation up. Sprite frames come from the shared bitmaps in
 * GameConstant.gamePictureResources.
 */
package com.game.gameobstructrun.base;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

public class GamePlayer {

	public int life;// 生命值

	public int gold;

	private int sex; // 性别

	public int playerX;

	public int playerY;

	public boolean isOblique = false;// 是否处于斜角下落状态

	public int lifeX;

	public int lifeY;

	private int runNum;// 奔跑动作数组下标

	private int glideNum;

	public int jump45DownNum;

	private int sprintNum;

	public boolean isGod; // 是否处于无敌状态

	private long reviveTime = 0; // 复活时间

	private boolean isFla = false; // 人物无敌时(复活)时的待机闪烁效果

	private int digree1 = 0;

	private int digree2 = 360;

	private int scaleDown = 1;

	public double score;// 分数

	public boolean isSpeedUp;


	/**
	 * Fixes the life-icon row origin at (10, 10); life stays 0 and position stays at the origin
	 * until initData runs, so initData must come before the first round.
	 */
	public GamePlayer(int sex) {
		this.sex = sex;
		lifeX = 10;
		lifeY = 10;
		this.isGod = false;
		this.score = 0;
		this.gold = 0;
	}

	/**
	 * Resets every frame index and round value. The revive state (isGod, reviveTime, the blink
	 * flag, and the revive icon's angle and scale) is left alone and carries over between rounds.
	 */
	public void initData(int x,int y) {
		runNum = 0;
		glideNum = 0;
		jump45DownNum = 0;
		this.life = 3;
		this.score = 0;
		this.playerX = x;
		this.playerY = y;
		this.gold = 0;
		this.isSpeedUp = false;
		this.sprintNum = 0;
	}

	public int getSex() {
		return sex;
	}
	

	public void drawAnimation(Canvas canvas, int playerState) {

		long currentTime = System.currentTimeMillis();
		// While invincible, isFla flips on each call, so the sprite is skipped on every other
		// frame, which gives the blink. The window ends 3000 ms after reviveTime; if isGod is set
		// while reviveTime is still 0, the first call clears it at once.
		if (isGod) {
			isFla = !isFla;
			if (currentTime - reviveTime > 3000) {
				isGod = false;
				isFla = false;
			}
		}

		if (!isFla) {
			switch (playerState) {
			// 状态编号
			case GameConstant.JUMP_UP:// 起跳
				// Above the top edge, the source rect drops the first -playerY rows and the sprite
				// is drawn from y 0. Example: a 100-pixel-high sprite at playerY -30 copies rows
				// 30..100 into screen rows 0..70.
				if (playerY <0) {
					canvas.drawBitmap(
							GameConstant.gamePictureResources.jumpUpBmp, new Rect(
									0,									
									-playerY
									, GameConstant.gamePictureResources.jumpUpBmp
											.getWidth(),
									GameConstant.gamePictureResources.jumpUpBmp
											.getHeight()),

							new Rect(playerX, 0, playerX
									+ GameConstant.gamePictureResources.jumpUpBmp
											.getWidth(),
									GameConstant.gamePictureResources.jumpUpBmp
											.getHeight()+playerY),
							null);
				} else {
					canvas.drawBitmap(
							GameConstant.gamePictureResources.jumpUpBmp, playerX, playerY,
							null);
				}
				break;
			case GameConstant.COMMON:// 奔跑
				// Sprinting uses its own frame list and index; without speed-up, control falls
				// through into the run-cycle case below.
				if(isSpeedUp) {
					canvas.drawBitmap(GameConstant.gamePictureResources.playerSprintBmp[sprintNum], playerX, playerY, null);
					sprintNum++;
					if(sprintNum==GameConstant.gamePictureResources.playerSprintBmp.length)
						sprintNum=0;
					break;
				}
			case GameConstant.PLAYER_DROP:// 逆向奔跑
				// Each state keeps its own frame index, which wraps to 0 at the end of its array
				// and is not reset when the state changes.
				canvas.drawBitmap(GameConstant.gamePictureResources.playerBmp[runNum],
						playerX, playerY, null);
				runNum++;
				if(runNum==GameConstant.gamePictureResources.playerBmp.length)
					runNum=0;			
				break;
			case GameConstant.KEEP_DOWN:// 滑翔
				canvas.drawBitmap(GameConstant.gamePictureResources.playerCrouchBmp[glideNum],
						playerX, playerY, null);
				glideNum++;
				if(glideNum==GameConstant.gamePictureResources.playerCrouchBmp.length)
					glideNum=0;				
				break;
			case GameConstant.PLAYER_REVIVE:// 复活
				// reviveTime is refreshed on every revive frame that is drawn, so the 3000 ms
				// invincibility window counts from the last such frame, not the first.
				reviveTime = System.currentTimeMillis(); // 获取游戏人物复活时间
				canvas.drawBitmap(GameConstant.gamePictureResources.playerBmp[0], playerX, playerY, null);
				break;
			case GameConstant.HIT:// 被撞
				canvas.drawBitmap(GameConstant.gamePictureResources.hitBmp,
						playerX, playerY, null);
				break;
			case GameConstant.JUMP_FLOAT:// 空中掉落
				canvas.drawBitmap(GameConstant.gamePictureResources.jumpDownBmp,
						playerX, playerY, null);
				break;
			case GameConstant.JUMP_DIRECT:// 空中斜角
				// isOblique chooses the diagonal fall. jump45DownNum wraps at 2, so jump45DownBmp
				// needs at least two frames, and any frames beyond the second are unused.
				if (isOblique) {
					canvas.drawBitmap(
							GameConstant.gamePictureResources.jump45DownBmp[jump45DownNum],
							playerX, playerY, null);	
					jump45DownNum++;
					if(jump45DownNum==2)
						jump45DownNum=0;
					
				} else {
					canvas.drawBitmap(
							GameConstant.gamePictureResources.jumpDownBmp, playerX,
							playerY, null);
				}
				break;
			}
		}

	}

	public void drawLife(Canvas canvas, int playerState) {
		// Icon i is drawn at x = 2 * lifeX + width * i; with lifeX 10 and a 40-pixel icon, three
		// lives sit at 20, 60 and 100.
		for (int i = 0; i < life; i++) { // 画生命值
			canvas.drawBitmap(GameConstant.gamePictureResources.playerLife, lifeX
					+ (GameConstant.gamePictureResources.playerLife.getWidth() * i + lifeX),
					lifeY, null);
		}

		if (GameConstant.PLAYER_REVIVE == playerState) { // 如果当人物状态为复活时,则额外显示一个旋转并且逐渐缩小的个人头像
			Matrix matrix = new Matrix();

			if (digree1 < 0)
				digree1 = 0;
			if (digree2 > 360)
				digree2 = 360;

			// The pivot is the centre of the slot at x = life * (width + lifeX) + lifeX. With life
			// 2, lifeX 10 and width 40, that is 110 + 20 = 130, and y is lifeY plus half the icon
			// height.
			matrix.setRotate(
					digree2,
					life
							* (GameConstant.gamePictureResources.playerLife.getWidth() + lifeX)
							+ lifeX
							+ GameConstant.gamePictureResources.playerLife
									.getWidth() / 2,
					lifeY
							+ GameConstant.gamePictureResources.playerLife.getHeight()
							/ 2);
			// setMatrix replaces the canvas's whole matrix rather than combining with it, so the
			// matrix is saved first and restored once the icon is drawn.
			canvas.save();
			canvas.setMatrix(matrix);
			// Each side is inset by 5 * scaleDown, so the drawn icon is width - 10 * scaleDown
			// wide; a 40-pixel icon draws at 30, 20 and then 10 over the first three revive
			// frames.
			canvas.drawBitmap(
					GameConstant.gamePictureResources.playerLife,

					new Rect(
							0,
							0,
							GameConstant.gamePictureResources.playerLife
									.getWidth(),
							GameConstant.gamePictureResources.playerLife
									.getHeight()),

					new Rect(
							life
									* (GameConstant.gamePictureResources.playerLife
											.getWidth() + lifeX)
									+ lifeX
									+ scaleDown * 5,
							lifeY + scaleDown * 5,
							life
									* (GameConstant.gamePictureResources.playerLife
											.getWidth() + lifeX)
									+ lifeX
									+ scaleDown * 5
									+ (GameConstant.gamePictureResources.playerLife
											.getWidth() - scaleDown * 10),
							lifeY
									+ scaleDown * 5
									+ GameConstant.gamePictureResources.playerLife
											.getHeight() - scaleDown * 10),
					null);
			canvas.restore();

			// The angle drops 60 degrees and the inset grows on each revive frame. Only scaleDown
			// is reset when another state is drawn, so the angle carries on from where the last
			// revive left it.
			digree2 = digree2 - 60;
			scaleDown++;

		} else {
			scaleDown = 1;
		}
	}

}
