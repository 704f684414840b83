/*
 * Shows the result of a finished game, taking the CurrentGame from the "currentGame" intent extra.
 * It loads all-time stats into a GameAllTime through DataBaseUtil and saves the updated high score
 * and a games-played count one higher. One button returns to MainMenuActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. The other submits the final budget to a Swarm leaderboard, either
 * directly when logged in or through a login listener once login starts. onDestroy unregisters
 * that listener and closes the database adapter.
 */
package game.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmActiveUser;
import com.swarmconnect.SwarmActivity;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.SwarmLoginManager;
import com.swarmconnect.delegates.SwarmLoginListener;

import dataBase.DataBaseUtil;

import main.dopewars.R;

import model.game.CurrentGame;
import model.game.GameAllTime;

import util.StringUtil;
import util.activity.ActivityUtils;

public class GameOverActivity extends SwarmActivity {
	
	private DataBaseUtil dbUtil;
	private CurrentGame gamecurrent;
	private GameAllTime allTime = new GameAllTime();
	private SwarmLoginListener loginListener;
	
	private static GameOverActivity instance;

	public GameOverActivity() {
		instance = this;
	}

	/**
	 * Returns this activity, or null after it is destroyed; used as the context for the menu
	 * intent and for Swarm.init.
	 */
	public static Activity getContext() {
		return instance;
	}
	
	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover);
		
		dbUtil = new DataBaseUtil();
		
		// allTime must be filled before the comparison below.
		dbUtil.fillAllTimeObj(allTime, this);
		
		gamecurrent = (CurrentGame) this.getIntent().getSerializableExtra("currentGame");
		
		//Set the text views with the expected values
		TextView gameOverScore = findViewById(R.id.gameOverScore);
		String gameOverString;		
		// A stored score strictly greater than the budget is kept; a tie or a better budget
		// replaces it. For example, stored 5000 and budget 5000 gives the high-score message and
		// saves 5000.
		if (allTime.getHighScore() > gamecurrent.getMyInventory().getBudget()) {
			gameOverString = StringUtil.getFinalScoreString(gamecurrent.getMyInventory().getBudget(), getResources());
			dbUtil.saveSaveScore(allTime.getHighScore(), allTime.getGamesPlayed() + 1, this);
		} else {
			gameOverString = StringUtil.getFinalScoreHighScoreString(gamecurrent.getMyInventory().getBudget(), getResources());
			dbUtil.saveSaveScore(gamecurrent.getMyInventory().getBudget(), allTime.getGamesPlayed() + 1, this);
		}
		
		gameOverScore.setText(gameOverString);
		
		backButtonListener();
		submitButtonListener();
		
		// Initialize fonts
		ActivityUtils.initViewWithFontTextViews(this, R.id.gameOverScore);
		ActivityUtils.initViewWithFontButtons(this, R.id.gameOverOk, R.id.submitScore);
		
		processAds();
	}
	
	/**
	 * Only hides the banner; nothing is loaded here.
	 */
	private void processAds() {
		if (!getResources().getBoolean(R.bool.show_ads)) {
			findViewById(R.id.adView).setVisibility(View.GONE);
	    }
	}
	
	private void backButtonListener() {
		Button gameOverOkButton = findViewById(R.id.gameOverOk);
		gameOverOkButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GameOverActivity.this.finish();
				Intent intent = new Intent(GameOverActivity.getContext(), MainMenuActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				GameOverActivity.this.startActivity(intent);
			}
		});
	}
	
	private void submitButtonListener() {
		// Submits the score when a login that was started from the button below completes.
		// The listener is removed again in onDestroy, so a finished game submits nothing.
		loginListener = new SwarmLoginListener() {
			
			@Override
			public void userLoggedOut() {
				
			}
			
			@Override
			public void userLoggedIn(SwarmActiveUser user) {
				SwarmLeaderboard.submitScoreAndShowLeaderboard(12109, gamecurrent.getMyInventory().getBudget());
			}
			
			@Override
			public void loginStarted() {
				
			}
			
			@Override
			public void loginCanceled() {
				
			}
		};
		SwarmLoginManager.addLoginListener(loginListener);
		
		final Button highScoresButton = findViewById(R.id.submitScore);
		highScoresButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Swarm.isLoggedIn()) {
					SwarmLeaderboard.submitScoreAndShowLeaderboard(12109, gamecurrent.getMyInventory().getBudget());
				} else {
					// Start the Swarm login process
					Swarm.init(GameOverActivity.getContext(), 0, "YOUR_SWARM_APP_KEY");
				}
				// Disabled after either path, so each screen makes at most one submit attempt from
				// this button.
				highScoresButton.setEnabled(false);
			}
			
		});
	}
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		SwarmLoginManager.removeLoginListener(loginListener);
		if (instance == this) {
			instance = null;
		}
		// The adapter is closed only if one was created.
		if (dbUtil.getMySQLiteAdapter() != null) {
			dbUtil.getMySQLiteAdapter().close();
		}
    }
}
