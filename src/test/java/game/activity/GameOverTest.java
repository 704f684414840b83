/*
 * Robolectric tests of the menu and game-over screens and of the statistics store. Helpers build a
 * GameOverActivity from an intent carrying a CurrentGame whose budget is the final cash, read the
 * score text, and reload the stored statistics through a fresh DataBaseUtil. Another helper clicks
 * a button and returns the intent it started. The tests expect each created game-over screen to
 * count one game and to update the high score once.
 */
package game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmLeaderboard;

import dataBase.DataBaseUtil;
import main.dopewars.R;
import model.game.CurrentGame;
import model.game.GameAllTime;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	/**
	 * The game travels under the currentGame extra, and setup drives create, start and resume, so
	 * the statistics are already saved when the controller returns.
	 */
	private static ActivityController<GameOverActivity> gameOverScreen(int finalCash) {
		CurrentGame game = new CurrentGame();
		game.getMyInventory().setBudget(finalCash);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class)
				.putExtra("currentGame", game);
		return Robolectric.buildActivity(GameOverActivity.class, intent).setup();
	}

	private static GameOverActivity gameOver(int finalCash) {
		return gameOverScreen(finalCash).get();
	}

	private static String scoreText(Activity activity) {
		return ((TextView) activity.findViewById(R.id.gameOverScore)).getText().toString();
	}

	/**
	 * A new DataBaseUtil is used every time, so the values come from the database and not from an
	 * object that already holds them.
	 */
	private static GameAllTime stored() {
		GameAllTime allTime = new GameAllTime();
		new DataBaseUtil().fillAllTimeObj(allTime, RuntimeEnvironment.getApplication());
		return allTime;
	}

	private static Intent click(Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		// Returns the next started intent, or null when the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void mainMenuStartsNormalAndUnlimitedGames() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		Intent normal = click(menu, R.id.newGameButton);
		assertEquals(DopeWarsAndrActivity.class.getName(), normal.getComponent().getClassName());
		assertFalse(normal.getBooleanExtra(DopeWarsAndrActivity.IS_UNLIMITED, true));
		assertTrue(click(menu, R.id.unlimitedModeButton).getBooleanExtra(DopeWarsAndrActivity.IS_UNLIMITED, false));
	}

	@Test
	public void gameOverKeepsTheHighScoreAndCountsGames() {
		// The first game at 2500 beats the empty store's 0, so it is announced as a high score and
		// stored.
		ActivityController<GameOverActivity> first = gameOverScreen(2500);
		assertEquals("New high score!\nFinal cash: 2,500$", scoreText(first.get()));
		assertEquals(2500, stored().getHighScore());
		assertEquals(1, stored().getGamesPlayed());

		// Turning the device counts no further game.
		Configuration landscape = new Configuration(first.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		first.configurationChange(landscape);
		assertEquals(1, stored().getGamesPlayed());

		// 1000 is below 2500, so the screen shows the plain score text, the high score stays and
		// only the count rises.
		assertEquals("Final cash: 1,000$", scoreText(gameOver(1000)));
		assertEquals(2500, stored().getHighScore());
		assertEquals(2, stored().getGamesPlayed());

		// A score equal to the stored high score still counts as a new high score.
		assertTrue(scoreText(gameOver(2500)).startsWith("New high score!"));
		assertEquals(3, stored().getGamesPlayed());
	}

	@Test
	public void okReturnsToTheMenuWhichStartsANewGame() {
		GameOverActivity activity = gameOver(100);
		Intent menuIntent = click(activity, R.id.gameOverOk);
		assertTrue(activity.isFinishing());
		assertEquals(MainMenuActivity.class.getName(), menuIntent.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TOP returns to an existing menu instead of stacking another menu
		// above the finished game.
		assertTrue((menuIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// Building the menu from that intent checks that it can still start a game.
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, menuIntent).setup().get();
		assertEquals(DopeWarsAndrActivity.class.getName(),
				click(menu, R.id.newGameButton).getComponent().getClassName());
	}

	@Test
	public void submitScoreLogsInFirstThenSubmitsDirectly() {
		// The only test that logs in, so the stand-in starts logged out.
		assertFalse(Swarm.isLoggedIn());
		// A finished game's screen, gone before the login, submits nothing.
		gameOverScreen(4321).pause().stop().destroy();
		GameOverActivity first = gameOver(1234);
		// While logged out, the click logs in and then submits; the last entry holds the score as
		// its second element.
		first.findViewById(R.id.submitScore).performClick();
		assertTrue(Swarm.isLoggedIn());
		int[] last = SwarmLeaderboard.submissions.get(SwarmLeaderboard.submissions.size() - 1);
		assertEquals(12109, last[0]);
		assertEquals(1234, last[1]);
		// The button is disabled after a submission, which blocks sending the same score twice.
		assertFalse(first.findViewById(R.id.submitScore).isEnabled());
		for (int[] submission : SwarmLeaderboard.submissions) {
			assertNotEquals(4321, submission[1]);
		}

		int submitted = SwarmLeaderboard.submissions.size();
		// Once logged in, one click adds exactly one submission carrying the new score.
		gameOver(777).findViewById(R.id.submitScore).performClick();
		assertEquals(submitted + 1, SwarmLeaderboard.submissions.size());
		assertEquals(777, SwarmLeaderboard.submissions.get(submitted)[1]);
	}

	@Test
	public void storeStartsAtZeroAndKeepsWhatIsSaved() {
		DataBaseUtil dataBaseUtil = new DataBaseUtil();
		// The adapter is created on first use, so none exists before the first database call.
		assertNull(dataBaseUtil.getMySQLiteAdapter());
		GameAllTime allTime = stored();
		assertEquals(0, allTime.getHighScore());
		assertEquals(0, allTime.getGamesPlayed());

		dataBaseUtil.saveSaveScore(300, 4, RuntimeEnvironment.getApplication());
		// stored() then reads through a different adapter, so the asserted values come from the
		// database.
		dataBaseUtil.getMySQLiteAdapter().close();
		assertEquals(300, stored().getHighScore());
		assertEquals(4, stored().getGamesPlayed());
	}
}
