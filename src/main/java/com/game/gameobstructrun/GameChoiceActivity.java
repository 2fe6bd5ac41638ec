/*
 * Shows the choice screen and routes messages sent through the shared static handler. A load
 * message starts the play activity and finishes this one, and an exit message kills the process.
 * Resources are published to GameConstant on create and released on destroy.
 */
package com.game.gameobstructrun;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.gameobstructrun.base.GameConstant;

public class GameChoiceActivity extends CommonActivity {
	private GameChoiceView mView =null;
	private Intent intent = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        	super.onCreate(savedInstanceState);
		GameConstant.res = getResources();
		mView = new GameChoiceView(this);
		mView.setFocusable(true);
		setContentView(mView);
		// Installing the handler replaces whatever handler the previous screen stored in
		// GameConstant.myHandler, so messages posted afterwards reach this activity.
		setHandler();
	}
        private void setHandler(){
        	GameConstant.myHandler = new Handler(Looper.getMainLooper()){  
                 	public void handleMessage(Message msg){  
                 		
                 		switch(msg.what){
	                	case GameConstant.LOAD_GAME:
	                		
	                		intent = new Intent(GameChoiceActivity.this, PlayGameActivity.class);
	                		startActivity(intent);
	                		finish();
	                		break;
	                	case GameConstant.EXIT:
	                		android.os.Process.killProcess(android.os.Process.myPid());
	                		break;
	                	default:
	                		break;
	                }
                 	}  
        	};
        }
        
	@Override
	protected void onDestroy() {
		// Static fields outlive the activity, so the choice images and the Resources reference are
		// dropped here before the activity goes away.
		GameConstant.gamePictureResources.clearChoiceImages();
		GameConstant.res = null;
		if(mView != null){
			mView = null;
		}
		System.gc();
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
}
