/*
 * Hosts the game view and installs its own handler in GameConstant.myHandler. A GOTO_ROLE message
 * starts the choice screen and finishes this activity. The shared static state set up here is
 * released when the activity is destroyed.
 */
package com.game.gameobstructrun;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.gameobstructrun.base.GameConstant;
import com.game.gameobstructrun.base.GamePictureResources;

public class PlayGameActivity extends CommonActivity {

	private PlayGameView myGameView;
	public int playerX, playerY;
	public GamePictureResources gamePictureResources = null;
        
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        	super.onCreate(savedInstanceState);
        	// Resources are published before PlayGameView is constructed, so GameConstant.res is
        	// already set while the view is being built.
        	GameConstant.res = getResources();
		GameConstant.Tag = 1;
		myGameView = new PlayGameView(this);
		myGameView.setFocusable(true);
		
		setContentView(myGameView);
        	setHandler();
	}
	 private void setHandler(){
           GameConstant.myHandler = new Handler(Looper.getMainLooper()){  
                public void handleMessage(Message msg){  
		    switch(msg.what){
		 	// GOTO_ROLE is 4, a value other constants also use, so its meaning here comes only
		 	// from this handler's switch.
		 	case GameConstant.GOTO_ROLE:
			    Intent intent = new Intent(PlayGameActivity.this, GameChoiceActivity.class);
			    startActivity(intent);
			    finish();
			    break;
		 	default:
			    break;
		    }
                }  
           };
	} 
	
	@Override
	protected void onDestroy() {
		// Calls clear() on the picture store, where the choice screen calls only
		// clearChoiceImages().
		GameConstant.gamePictureResources.clear();
		GameConstant.res = null;
		if(myGameView != null){
			myGameView = null;
		}
		System.gc();
		super.onDestroy();
	}
}
