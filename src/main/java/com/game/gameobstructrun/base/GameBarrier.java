/*
 * Holds one obstacle or pickup on the track and draws it each frame. The bitmap array is chosen by
 * type, and the object then shifts left by the scroll span. Type 3 also cycles animation frames,
 * and once its state is nonzero it arcs up and back down instead of scrolling. Callers read and
 * set coordinates between draws.
 */
package com.game.gameobstructrun.base;

import android.graphics.Canvas;

public class GameBarrier {

	/**阻挡物X坐标*/
	private int barrierX = 0;
	/**阻挡物Y坐标*/
	private int barrierY = 0;
	/**阻挡物类型*/
	public int type = 0;
	/**阻挡物的位图索引*/
	private int bmpNum = 0;
        /**0:走，其他:被撞飞*/
	public int state = 0;
        /**被撞飞过程步骤*/
	private int stepY = 0;
        /**
         * Initial rise of the knocked-away arc; each later step reduces it by 8.
         */
        private int stanY = 80;
	public GameBarrier(int x, int y, int type, int bmpNum) {
		this.barrierX = x;
		this.barrierY = y;
		this.type = type;
		this.bmpNum = bmpNum;
                this.state = 0;
                stepY = 0;
	}
	/**
	 * 获取阻挡的X坐标
	 * @return
	 */
	public int getBarrierX(){
		return barrierX;
	}
	
	/**
	 * 获取阻挡的Y坐标
	 * @return
	 */
	public int getBarrierY(){
		return barrierY;
	}
        public void setBarrierY(int y){
                barrierY = y;
	}
        public void setBarrierX(int x){
                barrierX = x;
	}
	
	/**
	 * 获取当前显示的画面索引
	 * @return
	 */
	public int getBmpNum(){
		return bmpNum;
	}
	
	/**
	 * 设置当前显示画面索引
	 * @param bmpNum
	 */
	public void setBmpNum(int bmpNum){
		this.bmpNum = bmpNum;
	}
	/**
	 * 绘制阻挡物
	 * @param canvas
	 * @param span
	 */
	public void DrawBarrier(Canvas canvas, int span) {
		// Position changes after drawing, so each frame shows the position computed on the
		// previous call; types outside 0 to 5 are neither drawn nor moved.
		switch (type) {
		/**画阻挡物岩石*/
		case 0:
			canvas.drawBitmap(GameConstant.gamePictureResources.gameStoneBmp[bmpNum], barrierX, barrierY, null);
			barrierX -= span;
			break;
                 /**画阻挡物冰陡*/
		case 1:
			canvas.drawBitmap(GameConstant.gamePictureResources.gameGlideStoneBmp[bmpNum], barrierX, barrierY, null);
			barrierX -= span;
			break;
            
			/**画阻挡物陷阱*/
		case 2:
			canvas.drawBitmap(GameConstant.gamePictureResources.gameHoleBmp[bmpNum], barrierX, barrierY, null);
			barrierX -= span;
			break;
			/**画阻挡物野猪*/
		case 3:
		        if (state == 0 ) {
			      	// bmpNum counts draws, and each bitmap frame is held for 5 draws; with 4
			      	// frames, bmpNum reaches 20, 20/5 equals the length, and it wraps to 0.
			      	canvas.drawBitmap(GameConstant.gamePictureResources.gameBoarBmp[bmpNum/5], barrierX, barrierY, null);
                                bmpNum ++;	
				if(bmpNum/5 == GameConstant.gamePictureResources.gameBoarBmp.length){
					bmpNum = 0;
				}
				barrierX -= span;
			} else {
                                
				canvas.drawBitmap(GameConstant.gamePictureResources.boarHit, barrierX, barrierY, null);
				barrierX += span/3;
                                if (stepY < 10) {			
                                        // The arc rises 80 at step 0, 72 at step 1 and 8 at step
                                        // 9; step 10 moves 0, then step 11 falls 8 and step 12
                                        // falls 16, mirroring the climb while drifting right by
                                        // span/3.
                                        barrierY -= stanY - stepY * 8;
                                } else {
                                        barrierY += stepY * 8 - stanY;
                               }
                                stepY ++;
			}

			break;
			
			/**画阻挡物金币*/
		case 4:
			canvas.drawBitmap(GameConstant.gamePictureResources.gameGoldBmp, barrierX, barrierY, null);
			barrierX -= span;
			break;
			/**画加速道具*/
		case 5:
			canvas.drawBitmap(GameConstant.gamePictureResources.gameJiaSuBmp, barrierX, barrierY, null);
			barrierX -= span;
			break;
		default:
			break;
		}
	}
}
