/*
 * Launcher screen built on SwarmActivity. It wires two buttons that both start
 * DopeWarsAndrActivity and differ only in the IS_UNLIMITED extra, then applies the shared font to
 * both buttons.
 */
package game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.swarmconnect.SwarmActivity;

import main.dopewars.R;

import util.activity.ActivityUtils;

/**
 * The launcher: starts a normal or an unlimited game.
 */
public class MainMenuActivity extends SwarmActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu);

		startGameOnClick(R.id.newGameButton, false);
		startGameOnClick(R.id.unlimitedModeButton, true);

		// Initialize fonts
		ActivityUtils.initViewWithFontButtons(this, R.id.newGameButton, R.id.unlimitedModeButton);
	}

	/**
	 * The listener captures isUnlimited, so the new game button always sends false and the
	 * unlimited button always sends true.
	 */
	private void startGameOnClick(int buttonId, final boolean isUnlimited) {
		findViewById(buttonId).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainMenuActivity.this, DopeWarsAndrActivity.class);
				intent.putExtra(DopeWarsAndrActivity.IS_UNLIMITED, isUnlimited);
				startActivity(intent);
			}
		});
	}
}
