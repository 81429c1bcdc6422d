/*
 * Drives the game through Robolectric from end to end. start() builds the activity, swaps in a
 * seeded Random and notes when the engine began. Every later step moves the shared main-looper
 * clock with idle or await, so the engine's 16 ms ticks run in step with SystemClock. Touches go
 * through touch, which turns a camera point into view pixels; tap, swipeAcross and onScreen build
 * on it to start rounds and slash chosen zombies or bombs. The tests check the outcome by reading
 * the game's own fields, and one runs the AdServer script as a child JVM so the ad box can load.
 */
package com.blogspot.lorraria.zombieninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the game as Android starts it, lets game time pass on the main looper, and touches its view
 * at points of the 800x480 camera.
 */
@RunWith(RobolectricTestRunner.class)
public class ZombieNinjaTest {
	private static final String GAME_OVER = "\n\nGame Over.\nTouch screen to Re-Play";

	private ActivityController<ZombieNinja> controller;
	private ZombieNinja game;
	/**
	 * Taken right after setup; awayFromTick measures the countdown's phase from it, so it must be
	 * set before any idling.
	 */
	private long engineStart;

	private void start() {
		controller = Robolectric.buildActivity(ZombieNinja.class).setup();
		game = controller.get();
		// A fixed seed makes the kinds and bombs that appear repeat from run to run. It is set
		// before any tap starts a round.
		game.random = new Random(3);
		engineStart = SystemClock.uptimeMillis();
		// Lets the first engine ticks run before a test touches anything.
		idle(200);
	}

	private void idle(long millis) {
		// idleFor advances the clock and runs every task due by then, including each posted engine
		// tick.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void await(BooleanSupplier condition) {
		// At most 1000 steps of 16 ms, about 16 s of game time. The final assert makes a condition
		// that never holds fail the test instead of hanging it.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			idle(16);
		}
		assertTrue(condition.getAsBoolean());
	}

	private void touch(int action, float x, float y) {
		View view = ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// Scales the camera point to view pixels; the engine scales back by camera over view size.
		// For example, with a view 400 px wide, x 400 becomes 200 px, and the engine maps 200 *
		// 800 / 400 back to 400.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 800, y * view.getHeight() / 480, 0));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void swipeAcross(Shape shape) {
		// Centre of the shape. The swipe goes down at 40 to its left, moves through left, centre
		// and right, and lifts at 40 to its right.
		float x = shape.getX() + shape.getWidth() / 2, y = shape.getY() + shape.getHeight() / 2;
		touch(MotionEvent.ACTION_DOWN, x - 40, y);
		for (int dx = -40; dx <= 40; dx += 40) {
			touch(MotionEvent.ACTION_MOVE, x + dx, y);
		}
		touch(MotionEvent.ACTION_UP, x + 40, y);
		// About three engine ticks, so any work the game leaves to its updates has run before the
		// caller checks.
		idle(50);
	}

	/** Waits for a shape of the list on screen, away from a countdown tick (one a second since the engine started). */
	private <T extends Shape> T onScreen(List<T> shapes, Predicate<T> which) {
		// A shape counts only with its top strictly between 0 and 300 of the 480-high camera, so a
		// swipe through its centre lands on the view.
		Predicate<T> found = s -> which.test(s) && s.getY() > 0 && s.getY() < 300;
		// Both must hold together: a countdown tick between the swipe and the checks after it
		// would change game.seconds.
		await(() -> awayFromTick() && shapes.stream().anyMatch(found));
		return shapes.stream().filter(found).findFirst().get();
	}

	private boolean awayFromTick() {
		// For example, 2350 ms after the start gives phase 350, which is accepted; 1950 gives 950,
		// which is rejected. This keeps clear of the 100 ms after each tick and the 200 ms before
		// the next.
		long phase = (SystemClock.uptimeMillis() - engineStart) % 1000;
		return phase > 100 && phase < 800;
	}

	private Music music() throws Exception {
		// mMusic is private, so it is read by reflection.
		Field field = ZombieNinja.class.getDeclaredField("mMusic");
		field.setAccessible(true);
		return (Music) field.get(game);
	}

	@Test
	public void launchShowsTheStartMessageAndPlaysMusic() throws Exception {
		start();
		assertTrue(game.txtMessage.getText().contains("ZOMBIE NINJA"));
		assertTrue(game.txtMessage.getText().endsWith("Touch screen to start."));
		assertTrue(music().isPlaying());
		assertTrue(ShadowLog.getLogsForTag("AndEngine").isEmpty());
	}

	@Test
	public void touchStartsARoundOfThirtySeconds() {
		start();
		tap(400, 240);
		assertEquals(Constants.STATE_RUNNING, game.state);
		assertEquals(30, game.seconds);
		assertEquals("", game.txtMessage.getText());
	}

	@Test
	public void zombiesAreThrownUpAndRemovedAtTheGround() {
		start();
		// Two seconds without a touch must spawn nothing.
		idle(2000);
		assertTrue("no zombie before the round starts", game.listVirus.isEmpty());
		tap(400, 240);
		await(() -> !game.listVirus.isEmpty());
		ZombieNinja.Virus zombie = game.listVirus.get(0);
		float thrownFrom = zombie.getY();
		idle(300);
		// A smaller y means the zombie moved up, since y grows downward.
		assertTrue(zombie.getY() < thrownFrom);
		await(() -> !game.listVirus.contains(zombie));
		// Removal happens only once the zombie's bottom has reached 960.
		assertTrue(zombie.getY() + zombie.getHeight() >= 960);
		assertNull(zombie.getParent());
	}

	@Test
	public void slashingChopsAZombieForTheSecondsOfItsKind() {
		start();
		tap(400, 240);
		// Moves 0 to 249 run x from 0 to 747 in 3 px steps at height 60. The assertion expects one
		// trail entry fewer than the 250 moves.
		touch(MotionEvent.ACTION_DOWN, 0, 60);
		for (int move = 0; move < 250; move++) {
			touch(MotionEvent.ACTION_MOVE, move * 3, 60);
		}
		touch(MotionEvent.ACTION_UP, 750, 60);
		assertEquals("a long swipe leaves its whole trail", 249, game.listFingerLine.size());
		idle(250);
		assertTrue("one clean-up pass removes the whole trail", game.listFingerLine.isEmpty() && game.listFingerRect.isEmpty());
		// Pairs of kind and seconds added: kind 1 adds 2 s, kind 2 adds 1 s, kind 6 adds 5 s.
		int[][] kindAndSeconds = { { 1, 2 }, { 2, 1 }, { 6, 5 } };
		for (int[] expected : kindAndSeconds) {
			ZombieNinja.Virus zombie = onScreen(game.listVirus, v -> v.type == expected[0]);
			// Snapshot before the swipe, so each check measures only this chop.
			int seconds = game.seconds, pieces = game.listChoppedPieces.size(), badges = game.pointsList.size();
			swipeAcross(zombie);
			assertTrue(zombie.toRemove);
			assertEquals("kind " + expected[0], seconds + expected[1], game.seconds);
			assertEquals(pieces + 2, game.listChoppedPieces.size());
			assertEquals(badges + 1, game.pointsList.size());
			// This swipe's trail is still present 50 ms after it ends.
			assertFalse(game.listFingerLine.isEmpty());
			await(() -> !game.listVirus.contains(zombie));
			// virusCount must match the zombies still in the list that have not collided.
			assertEquals("a chopped zombie is counted off once", game.listVirus.stream().filter(v -> !v.isCollided).count(), game.virusCount);
		}
		assertEquals(Constants.STATE_RUNNING, game.state);
	}

	@Test
	public void slashingABombEndsTheGame() {
		start();
		tap(400, 240);
		ZombieNinja.Bomb bomb = onScreen(game.listBomb, b -> true);
		swipeAcross(bomb);
		assertEquals("paused for the explosion", Constants.STATE_PAUSED, game.state);
		assertEquals(1, game.explosionList.size());
		// 1.5 s covers the explosion pause.
		idle(1500);
		assertEquals(Constants.STATE_NOT_RUNNING, game.state);
		assertEquals(GAME_OVER, game.txtMessage.getText());
		assertNull(game.explosionList.get(0).getParent());
	}

	@Test
	public void countdownEndsTheGameAndATouchAfterThePauseStartsANewRound() {
		start();
		tap(400, 240);
		// Ten seconds of a 30-second round leaves 20.
		idle(10_000);
		assertEquals("Seconds: 20", game.txtSecs.getText());
		// This brings the total to 30.7 s; the await then allows for the end of the round and the
		// start of the pause.
		idle(20_700);
		await(() -> game.state == Constants.STATE_PAUSED);
		assertTrue("one clean-up pass removes every zombie", game.listVirus.isEmpty());
		assertEquals(GAME_OVER, game.txtMessage.getText());
		tap(400, 240);
		assertEquals("a touch in the pause is ignored", Constants.STATE_PAUSED, game.state);
		// The pause ends within 600 ms; only then does a tap start a new round.
		idle(600);
		assertEquals(Constants.STATE_NOT_RUNNING, game.state);
		assertTrue(game.listVirus.isEmpty());
		// No server listens on port 80 here, so no ad box is made.
		assertNull("no ad box without the ad server", game.myAdManager.myAd);
		tap(400, 240);
		assertEquals(Constants.STATE_RUNNING, game.state);
		assertEquals(30, game.seconds);
	}

	@Test
	public void gameOverShowsTheAdBoxWhichOpensTheMarket() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Source-file mode runs the script in a child JVM. Its relative path and the server's
		// folder both assume the project root as the working directory.
		Process adServer = new ProcessBuilder(java, "stubs/adserver/AdServer.java").start();
		try {
			// Waits up to 300 × 100 ms, about 30 s, for the port to accept connections.
			for (int i = 0; i < 300 && !isListening(); i++) {
				Thread.sleep(100);
			}
			start();
			tap(400, 240);
			// The 30-second round plus its pause.
			idle(31_600);
			assertEquals(Constants.STATE_NOT_RUNNING, game.state);
			assertNotNull(game.myAdManager.myAd);
			// Tap near the top-left corner, where the ad box is expected.
			tap(10, 10);
			Intent market = shadowOf(game).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals("market://details?id=com.blogspot.lorraria.zombieninja", market.getDataString());
			assertNull("a new round removes the ad box", game.myAdManager.myAd);
		} finally {
			// Stops the child JVM and waits for it, so port 80 is free for later runs.
			adServer.destroy();
			adServer.waitFor();
		}
	}

	private static boolean isListening() {
		try (Socket socket = new Socket("127.0.0.1", 80)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Test
	public void musicPausesAndResumesWithTheActivity() throws Exception {
		start();
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		assertTrue(music().isPlaying());
	}

	@Test
	public void bootCompletedStartsAirpush() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Runs the broadcast delivery queued on the main looper before the log is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("Airpush").stream().anyMatch(log -> log.msg.contains("YOUR_APP_ID")));
	}
}
