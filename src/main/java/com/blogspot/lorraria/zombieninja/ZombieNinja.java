/*
 * Runs a timed swipe-to-slash game on an AndEngine activity with Box2D physics. A 0.1-second timer
 * spawns falling zombie sprites and occasional bombs, and a one-second timer counts the play time
 * down. Each touch move leaves a short-lived invisible rectangle that checks for hits. Slashing a
 * zombie splits it into two spinning halves with a blood spray and adds seconds, while slashing a
 * bomb starts an explosion that ends the round. Most objects are removed in two steps: their own
 * update or markForCleanUp sets a toRemove flag, then trimGameObjects on the next timer tick
 * detaches them, destroys their bodies and drops them from the shared lists. An inner manager
 * downloads a banner image and link during loading and shows the image as a tappable sprite after
 * each game over.
 */
package com.blogspot.lorraria.zombieninja;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.airpush.android.Airpush;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

	/**
	 * Listens to the whole scene for swipes and round starts, and to registered touch areas for
	 * taps on the ad sprite. All timers, lists and game state live on this activity, and the inner
	 * classes read and change them directly.
	 */
	public class ZombieNinja extends BaseGameActivity implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener

	{
		// CONSTANTS
		private static final int CAMERA_WIDTH = 800;
		/**
		 * Logical scene size is 800 by 480. Spawn positions, walls and text are placed in this
		 * space, and the camera scales it to the device screen.
		 */
		private static final int CAMERA_HEIGHT = 480;
		private static final float DEMO_VELOCITY = 100.0f;
		private static final int LAYER_BACKGROUND = 0;
		/**
		 * Resolves to 1, the index of the scene's second and last layer, which holds the moving
		 * game objects.
		 */
		private static final int LAYER_BALLOON = LAYER_BACKGROUND + 1;
		/**
		 * Density 1, elasticity 0.5 and friction 0.5, shared by every zombie and bomb body.
		 */
		private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);

		/**
		 * Type codes stored in Virus.type and ChoppedPieces.type. They choose the art for the
		 * halves and the seconds a slash awards: green 1, red 2, man2 5.
		 */
		private static final int VIRUS_TYPE_RED = 1;
		private static final int VIRUS_TYPE_GREEN = 2;
		private static final int VIRUS_TYPE_MAN2 = 6;
		private static final int BOMB_TYPE_RED = 5;
		/**
		 * Type code given to the ad sprite so onAreaTouched can tell it apart from zombies.
		 */
		private static final int AD_BOX = 3;

		private static final String APPLICATION_ID = "YOUR_AIRPUSH_APP_ID";
		private static final String APPLICATION_KEY = "YOUR_AIRPUSH_API_KEY";
		private static final boolean TEST_MODE = false;
		private static final String ADMOB_APPLICATION_ID = "YOUR_ADMOB_PUBLISHER_ID";
		private static final boolean ADMOB_TEST_MODE = true;

		float aX = 0, aY = 0;
		float bX = 0, bY = 0;
		FingerLine fingerLine;
		Explosion explosion;
		// BOX2D BOdy for line
		BodyLine bodyLine;

		Body lb;

		/**
		 * Count of zombies treated as alive; addVirus and addBomb stop spawning at 20. It rises on
		 * each zombie spawn and falls on each slash or on a zombie reaching the ground during
		 * play. A bomb hit or a new round resets it.
		 */
		int virusCount = 0;
		public List<Virus> listVirus = new ArrayList<Virus>();
		/**
		 * Counts 0.1-second doTask ticks since the last spawn.
		 */
		int delayVirusAdd = 0;
		public List<Explosion> explosionList = new ArrayList<Explosion>();

		private Camera mCamera;
		private Texture mFontTexture;
		protected boolean enableAds = true;

		private Font mFont;
		private Music mMusic;
		private Sound mCollect, mWhoosh, soundExplode, soundChopped2;

		private Texture mBackgroundTexture;
		private TextureRegion mBackgroundTextureRegion;
		private Texture mGroundTexture;
		private TextureRegion mGroundTextureRegion;

		ChangeableText txtSecs, txtMessage;

		Sound soundSlash1;

		Texture txPoints1, txPoints2, txPoints5, txPointsMinus1, txPointsMinus2, txPointsMinus5, txZombieMan2;
		TextureRegion trPoints1, trPoints2, trPoints5, trPointsMinus1, trPointsMinus2, trPointsMinus5, trgZombieMan2;

		Texture txBomb, txExplosion;
		TextureRegion trgBomb, trExplosion;

		private Texture txVirusRed, txVirusGreen;
		Texture txVirusRedTop, txVirusRedBottom, txVirusGreenTop, txVirusGreenBottom,
				txZombieMan2Top, txZombieMan2Bottom;
		private TextureRegion trgVirusRed, trgVirusGreen;
		TextureRegion trgVirusRedTop, trgVirusRedBottom, trgVirusGreenTop, trgVirusGreenBottom,
				trgZombieMan2Top, trgZombieMan2Bottom;

		Texture txGush1, txGush2, txGush3, txGush4;
		TextureRegion trgGush1, trgGush2, trgGush3, trgGush4;

		Sprite sprGround;

		Scene scene;

		PhysicsWorld mPhysicsWorld;

		MyAdManager myAdManager;

		int pointIndex = 0;
		boolean isDrawing = false;
		public List<BodyLine> listBodyLine = new ArrayList<BodyLine>();
		public List<FingerLine> listFingerLine = new ArrayList<FingerLine>();
		public List<FingerRect> listFingerRect = new ArrayList<FingerRect>();

		public List<ChoppedPieces> listChoppedPieces = new ArrayList<ChoppedPieces>();
		public List<Gush> listGush = new ArrayList<Gush>();

		public List<Bomb> listBomb = new ArrayList<Bomb>();
		/**
		 * pauseCounter counts doTask ticks spent paused; pauseValue is the limit passed to
		 * pauseGame.
		 */
		int pauseCounter = 0, pauseValue = 0;

		public List<Points> pointsList = new ArrayList<Points>();
		Random random = new Random();
		Points points;
		Virus virus = null;
		/**
		 * Remaining play time in seconds. The one-second timer lowers it while running, and
		 * slashes raise it.
		 */
		int seconds = 30;
		protected boolean showInRightCorner = true;

		Shape ground;

		/**
		 * Moves from pre-run to running on the first touch, to paused on game over, then to
		 * not-running, where the next touch starts a new round.
		 */
		int state = Constants.STATE_PRE_RUN;

		/**
		 * Touch points of the current swipe, reused as a ring of 200 slots; pointIndex is the next
		 * slot to fill.
		 */
		Vector2[] vectorPoints = new Vector2[200];

		/**
		 * Spawns one zombie if fewer than 20 are counted and a round is running; it is called from
		 * doTask.
		 */
		public void addVirus() {

			if (virusCount < 20) {
				if (state == Constants.STATE_RUNNING) {
					// Picks one of three zombie kinds, each with a one-in-three chance.
					int whichZombie = random.nextInt(3);
					if (whichZombie == 0) {
						// x is drawn from 0 up to 800 minus the sprite width, so the sprite starts
						// fully on screen; y 240 is mid-height.
						virus = new Virus(random.nextInt(CAMERA_WIDTH - trgVirusRed.getWidth()), 240, trgVirusRed);
						virus.bombType = 1;
						virus.type = VIRUS_TYPE_RED;
					} else if (whichZombie == 1) {
						virus = new Virus(random.nextInt(CAMERA_WIDTH - trgVirusRed.getWidth()), 240, trgVirusGreen);
						virus.bombType = 2;
						virus.type = VIRUS_TYPE_GREEN;
					} else {
						virus = new Virus(random.nextInt(CAMERA_WIDTH - trgVirusRed.getWidth()), 240, trgZombieMan2);
						virus.bombType = 6;
						virus.type = VIRUS_TYPE_MAN2;
					}

					listVirus.add(virus);

					virusCount++;
					// The connector copies the body's position and rotation onto the sprite on
					// each physics step.
					Body bodyVirus = PhysicsFactory.createCircleBody(mPhysicsWorld, virus, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(virus, bodyVirus, true, true));
					// Physics y points down the screen, so -10 throws the zombie upward before
					// gravity of 9 pulls it back down.
					bodyVirus.setLinearVelocity(new Vector2(0, -10));
					// Registered as a touch area, so touches on it reach onAreaTouched before the
					// scene listener.
					scene.registerTouchArea(virus);
					scene.getLastChild().attachChild(virus);
				}
			}
		}

		/**
		 * Shares the 20-zombie cap but does not raise virusCount. Bombs are not touch areas; only
		 * swipe rectangles detect them.
		 */
		public void addBomb() {
			if (virusCount < 20) {
				if (state == Constants.STATE_RUNNING) {
					// Starts at the bottom edge (y 480) with twice a zombie's upward speed.
					Bomb bomb = new Bomb(random.nextInt(CAMERA_WIDTH - trgVirusRed.getWidth()), CAMERA_HEIGHT, trgBomb);
					bomb.type = BOMB_TYPE_RED;
					listBomb.add(bomb);
					Body bodyBomb = PhysicsFactory.createCircleBody(mPhysicsWorld, bomb, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
					bodyBomb.setLinearVelocity(new Vector2(0, -20));
					scene.getLastChild().attachChild(bomb);
					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(bomb, bodyBomb, true, true));
				}
			}
		}

		/**
		 * Replaces a slashed zombie with top and bottom halves placed 50 px above and below the
		 * hit point.
		 */
		public void createChoppedPieces(int type, float xPos, float yPos)

		{

			ChoppedPieces cpTop, cpBottom;

			// Any type other than red or green gets the man2 halves.
			if (type == VIRUS_TYPE_RED) {
				cpTop = new ChoppedPieces(xPos, yPos - 50, trgVirusRedTop);
				cpTop.type = VIRUS_TYPE_RED;
				cpBottom = new ChoppedPieces(xPos, yPos + 50, trgVirusRedBottom);
				cpBottom.type = VIRUS_TYPE_RED;

			} else if (type == VIRUS_TYPE_GREEN) {
				cpTop = new ChoppedPieces(xPos, yPos - 50, trgVirusGreenTop);
				cpTop.type = VIRUS_TYPE_GREEN;
				cpBottom = new ChoppedPieces(xPos, yPos + 50, trgVirusGreenBottom);
				cpBottom.type = VIRUS_TYPE_GREEN;

			} else {
				cpTop = new ChoppedPieces(xPos, yPos - 50, trgZombieMan2Top);
				cpTop.type = VIRUS_TYPE_MAN2;
				cpBottom = new ChoppedPieces(xPos, yPos + 50, trgZombieMan2Bottom);
				cpBottom.type = VIRUS_TYPE_MAN2;

			}

			listChoppedPieces.add(cpTop);
			listChoppedPieces.add(cpBottom);

			// Same values as FIXTURE_DEF, but not a sensor, so the halves bounce off the side
			// walls and each other.
			FixtureDef fixtureDefChoppedPieces = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
			Body bodyVirusTop = PhysicsFactory.createCircleBody(mPhysicsWorld, cpTop, BodyDef.BodyType.DynamicBody, fixtureDefChoppedPieces);
			Body bodyVirusBottom = PhysicsFactory.createCircleBody(mPhysicsWorld, cpBottom, BodyDef.BodyType.DynamicBody, fixtureDefChoppedPieces);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(cpTop, bodyVirusTop, true, true));
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(cpBottom, bodyVirusBottom, true, true));

			int topAngle, bottomAngle;

			// A coin flip decides which half spins which way, and the other half always gets the
			// opposite sign. For example, top 37 and bottom -82 spin apart. Either value can be 0,
			// since nextInt(100) returns 0 to 99.
			if (random.nextInt(2) == 0) {
				topAngle = random.nextInt(100);
				bottomAngle = random.nextInt(100) * -1;
			} else {
				topAngle = random.nextInt(100) * -1;
				bottomAngle = random.nextInt(100);
			}
			bodyVirusTop.applyAngularImpulse(topAngle, true);
			bodyVirusBottom.applyAngularImpulse(bottomAngle, true);

			scene.getLastChild().attachChild(cpTop);
			scene.getLastChild().attachChild(cpBottom);

		}

		/**
		 * Throws five blood droplets around the hit point, each with a random one of four images.
		 */
		public void createGush(float xPos, float yPos)

		{

			final int GUSH_TOTAL = 5;

			TextureRegion tr = null;

			FixtureDef fixtureDefChoppedPieces = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
			// Sensor fixtures let droplets fall under gravity without colliding with walls, halves
			// or each other.
			fixtureDefChoppedPieces.isSensor = true;
			for (int i = 0; i < GUSH_TOTAL; i++) {
				int gushType = random.nextInt(4);

				// nextInt(4) always matches one of the four cases, so tr is set before the first
				// droplet is built.
				switch (gushType) {
				case 0:
					tr = trgGush1;
					break;
				case 1:
					tr = trgGush2;
					break;
				case 2:
					tr = trgGush3;
					break;
				case 3:
					tr = trgGush4;
					break;
				}

				float xRandom = random.nextInt(100);
				float yRandom = random.nextInt(100);
				int position = random.nextInt(4);

				// xPos and yPos are changed in place, so each droplet is offset from the previous
				// one rather than from the hit point. For example, from (100,100), case 0 with 30
				// and 20 gives (130,120). A following case 1 with 50 and 10 then gives (80,110).
				switch (position) {
				case 0:
					xPos += xRandom;
					yPos += yRandom;
					break;
				case 1:
					xPos -= xRandom;
					yPos -= yRandom;
					break;
				case 2:
					xPos += xRandom;
					yPos -= yRandom;
					break;
				case 3:
					xPos -= xRandom;
					yPos += yRandom;
					break;
				}

				Gush gush = new Gush(xPos, yPos, tr);
				// Fades from opaque to clear over half a second; Gush also flags itself for
				// removal after six updates.
				gush.registerEntityModifier(new AlphaModifier(.5f, 1.0f, 0.0f));

				listGush.add(gush);

				Body bodyGush = PhysicsFactory.createCircleBody(mPhysicsWorld, gush, BodyDef.BodyType.DynamicBody, fixtureDefChoppedPieces);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(gush, bodyGush, true, true));

				scene.getLastChild().attachChild(gush);

			}

		}

		/**
		 * Registers a repeating 0.1-second timer on the engine, not the scene, so doTask runs in
		 * every state, including pre-run and paused.
		 */
		private void createDoTaskTimeHandler() {
			Engine engine = this.getEngine();
			final TimerHandler doTaskTimerHandler;

			final float timePassed = 0.1f;

			doTaskTimerHandler = new TimerHandler(timePassed, true, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					doTask();

				}
			});

			engine.registerUpdateHandler(doTaskTimerHandler);
		}

		/**
		 * Registers a repeating one-second timer that counts play time down and ends the round
		 * when it runs out.
		 */
		private void createOneSecondTimerHandler() {
			Engine engine = this.getEngine();
			final TimerHandler oneSecondTimerHandler;

			final float timePassed = 1;

			oneSecondTimerHandler = new TimerHandler(timePassed, true, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					// Time drops only while running, so pauses and the wait between rounds use
					// none.
					if (state == Constants.STATE_RUNNING) {
						seconds--;
					}
					// A round starts at 30; after 30 ticks the label shows 0, and the 31st tick
					// drops seconds to -1 and ends the round. Setting seconds back to 0 stops the
					// block from repeating, because the state is no longer running.
					if (seconds < 0) {
						// While paused, onSceneTouchEvent ignores touches, so the game-over screen
						// holds for about six doTask ticks before a touch can restart.
						pauseGame(5);
						seconds = 0;
						markForCleanUp();
						txtMessage.setText(GAME_OVER);
						txtSecs.setText("Seconds: " + 0);
						myAdManager.showAd();
					}
					if (state == Constants.STATE_RUNNING) {
						// Update seconds
						txtSecs.setText("Seconds: " + seconds);
					}
				}
			});

			engine.registerUpdateHandler(oneSecondTimerHandler);
		}

		/**
		 * Runs every 0.1 seconds and drives spawning, the pause countdown and removal of flagged
		 * objects.
		 */
		public void doTask()

		{
			if (state == Constants.STATE_PRE_RUN) {
				// Rewrites the start message on every tick until the first touch changes the
				// state.
				txtMessage.setText(START_MESSAGE);
			}

			if (state == Constants.STATE_RUNNING) {
				delayVirusAdd++;

				// The counter must exceed 10, so a zombie spawns on every 11th tick, about 1.1
				// seconds apart. Each spawn also has a one-in-five chance of adding a bomb.
				if (delayVirusAdd > 10) {
					addVirus();
					delayVirusAdd = 0;
					int whichBomb = random.nextInt(5);
					if (whichBomb == 0) {
						addBomb();
					}
				}
			}

			if (state == Constants.STATE_PAUSED) {
				// Example: after pauseGame(5), the counter reaches 6 on the sixth tick, exceeds 5,
				// and the state becomes not-running. Both counters are cleared for the next pause.
				pauseCounter++;
				if (pauseCounter > pauseValue) {
					state = Constants.STATE_NOT_RUNNING;
					pauseCounter = 0;
					pauseValue = 0;
				}
			}

			// Runs in every state, so objects flagged in any phase are gone within one tick.
			trimGameObjects();

		}

		private void drawLine(float aX, float aY, float bX, float bY) {
			bodyLine = new BodyLine(aX, aY, bX, bY, 10f);
			listBodyLine.add(bodyLine);

			fingerLine = new FingerLine(aX, aY, bX, bY, 10f);
			listFingerLine.add(fingerLine);

			FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
			objectFixtureDef.isSensor = true;

			lb = PhysicsFactory.createLineBody(mPhysicsWorld, bodyLine, objectFixtureDef);

			bodyLine.setVisible(false);

			if (aX == 0)
				fingerLine.setVisible(false);
			else
				fingerLine.setVisible(true);

			fingerLine.setColor(1f, .2f, .2f);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(bodyLine, lb, true, true));

			mEngine.getScene().getLastChild().attachChild(bodyLine);
			mEngine.getScene().getLastChild().attachChild(fingerLine);

		}

		/**
		 * Only zombies and the ad sprite are registered as touch areas, and both implement
		 * MyTouchable, so the cast holds. It always returns false, so the scene's own touch
		 * listener still gets the event and a press on a zombie can begin a swipe.
		 */
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.isActionDown()) {
				MyTouchable touchableObject = (MyTouchable) pTouchArea;

				Log.v("a", "ON AREA TOUCHED");

				if (touchableObject.getType() == AD_BOX) {
					myAdManager.showPage(pTouchArea);
				}
			}

			return false;
		}

		/**
		 * Resets only time and count; the caller sets the state and flags leftover objects.
		 */
		public void initGame() {
			seconds = 30;
			virusCount = 0;
		}

		/**
		 * Only sets flags; the next trimGameObjects call does the detaching and body destruction.
		 * Points and explosions are not flagged here, as they flag themselves in their own
		 * updates.
		 */
		public void markForCleanUp()

		{
			for (int i = 0; i < listVirus.size(); i++) {
				Virus v = listVirus.get(i);
				v.toRemove = true;
			}
			if (myAdManager.myAd != null) {
				myAdManager.myAd.toRemove = true;
			}

			for (int i = 0; i < listFingerLine.size(); i++) {
				FingerLine fLine = listFingerLine.get(i);
				fLine.toRemove = true;
			}
			for (int i = 0; i < listFingerRect.size(); i++) {
				FingerRect f = listFingerRect.get(i);
				f.toRemove = true;
			}

			for (int i = 0; i < listChoppedPieces.size(); i++) {
				ChoppedPieces cp = listChoppedPieces.get(i);
				cp.toRemove = true;
			}

			for (int i = 0; i < listGush.size(); i++) {
				Gush g = listGush.get(i);
				g.toRemove = true;
			}

			for (int i = 0; i < listBomb.size(); i++) {
				Bomb b = listBomb.get(i);
				b.toRemove = true;
			}

		}

		/**
		 * Music pauses and resumes together with the engine.
		 */
		@Override
		public void onGamePaused() {
			this.mMusic.pause();
			super.onGamePaused();
		}

		@Override
		public void onGameResumed() {
			this.mMusic.play();
			super.onGameResumed();
		}

		/**
		 * The timers start only after loading, because doTask and the timer callback use the text
		 * fields, physics world and scene created in onLoadScene.
		 */
		@Override
		public void onLoadComplete() {
			createOneSecondTimerHandler();
			createDoTaskTimeHandler();
		}

		@Override
		public Engine onLoadEngine() {
			// Airpush init
			@SuppressWarnings("unused")
			Airpush airpush = new Airpush(getApplicationContext(), APPLICATION_ID, APPLICATION_KEY, TEST_MODE);

			// Screen resolution stuff
			int cameraWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
			// The display size sets only the aspect ratio of the resolution policy; scene
			// coordinates stay 800 by 480.
			int cameraHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

			this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

			// The surface takes the display's own ratio, so the fixed 800 by 480 camera view is
			// stretched to fill the whole screen.
			final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
					new RatioResolutionPolicy(cameraWidth, cameraHeight), // Take the whole screen, if possible.
					this.mCamera);

			engineOptions.setNeedsSound(true);
			engineOptions.setNeedsMusic(true);

			// Touch callbacks run on the engine's update thread, the same thread as the timers and
			// entity updates that read and change the shared lists.
			engineOptions.getTouchOptions().setRunOnUpdateThread(true);

			return new Engine(engineOptions);
		}

		/**
		 * Asset base paths must be set before the createFromAsset calls below. Each image gets its
		 * own power-of-two texture with the region at 0,0, and loadTextures then sends the
		 * textures to the texture manager.
		 */
		@Override
		public void onLoadResources() {
			FontFactory.setAssetBasePath("font/");

			TextureRegionFactory.setAssetBasePath("gfx/");

			this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "cartoon_regular.ttf", 32, true, Color.WHITE);
			mEngine.getTextureManager().loadTexture(this.mFontTexture);
			mEngine.getFontManager().loadFont(this.mFont);

			txVirusRed = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trgVirusRed = TextureRegionFactory.createFromAsset(txVirusRed, this, "zombie_boy.png", 0, 0);

			txExplosion = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trExplosion = TextureRegionFactory.createFromAsset(txExplosion, this, "burst.png", 0, 0);

			txVirusGreen = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trgVirusGreen = TextureRegionFactory.createFromAsset(txVirusGreen, this, "zombie_man.png", 0, 0);

			// Load gfx for background
			mBackgroundTexture = new Texture(1024, 512, TextureOptions.DEFAULT);
			mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "background.jpg", 0, 0);

			mGroundTexture = new Texture(512, 256, TextureOptions.DEFAULT);
			mGroundTextureRegion = TextureRegionFactory.createFromAsset(this.mGroundTexture, this, "ground.jpg", 0, 0);

			txPoints1 = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trPoints1 = TextureRegionFactory.createFromAsset(txPoints1, this, "collected1.png", 0, 0);

			txPoints2 = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trPoints2 = TextureRegionFactory.createFromAsset(txPoints2, this, "collected2.png", 0, 0);

			txPoints5 = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trPoints5 = TextureRegionFactory.createFromAsset(txPoints5, this, "collected5.png", 0, 0);

			txPointsMinus1 = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trPointsMinus1 = TextureRegionFactory.createFromAsset(txPointsMinus1, this, "lost1.png", 0, 0);

			txVirusRedTop = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trgVirusRedTop = TextureRegionFactory.createFromAsset(txVirusRedTop, this, "zombie_boy_top.png", 0, 0);

			txVirusRedBottom = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trgVirusRedBottom = TextureRegionFactory.createFromAsset(txVirusRedBottom, this, "zombie_boy_bottom.png", 0, 0);

			txVirusGreenTop = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trgVirusGreenTop = TextureRegionFactory.createFromAsset(txVirusGreenTop, this, "zombie_man_top.png", 0, 0);
			txVirusGreenBottom = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			trgVirusGreenBottom = TextureRegionFactory.createFromAsset(txVirusGreenBottom, this, "zombie_man_bottom.png", 0, 0);

			txBomb = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trgBomb = TextureRegionFactory.createFromAsset(txBomb, this, "bomb.png", 0, 0);

			txZombieMan2 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trgZombieMan2 = TextureRegionFactory.createFromAsset(txZombieMan2, this, "zombie_man2.png", 0, 0);

			txZombieMan2Top = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trgZombieMan2Top = TextureRegionFactory.createFromAsset(txZombieMan2Top, this, "zombie_man2_top.png", 0, 0);

			txZombieMan2Bottom = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trgZombieMan2Bottom = TextureRegionFactory.createFromAsset(txZombieMan2Bottom, this, "zombie_man2_bottom.png", 0, 0);

			txVirusGreenBottom = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trgVirusGreenBottom = TextureRegionFactory.createFromAsset(txVirusGreenBottom, this, "zombie_man_bottom.png", 0, 0);

			txGush1 = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			txGush2 = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			txGush3 = new Texture(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			txGush4 = new Texture(16, 16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			trgGush1 = TextureRegionFactory.createFromAsset(txGush1, this, "gush1.png", 0, 0);
			trgGush2 = TextureRegionFactory.createFromAsset(txGush2, this, "gush2.png", 0, 0);
			trgGush3 = TextureRegionFactory.createFromAsset(txGush3, this, "gush3.png", 0, 0);
			trgGush4 = TextureRegionFactory.createFromAsset(txGush4, this, "gush4.png", 0, 0);

			mEngine.getTextureManager().loadTextures(txVirusRedTop, txVirusRedBottom, txExplosion, txPoints1, txPoints2, txPoints5
					, mBackgroundTexture, txVirusRed, txVirusGreen, mGroundTexture);

			mEngine.getTextureManager().loadTextures(txVirusGreenTop, txVirusGreenBottom, txGush1, txGush2, txGush3, txGush4);

			mEngine.getTextureManager().loadTextures(txBomb, txZombieMan2, txZombieMan2Top, txZombieMan2Bottom);

			SoundFactory.setAssetBasePath("mfx/");
			// If a sound fails to load, the error is logged and that field stays null.
			try {
				this.mCollect = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "collectpresent.mp3");
				this.mWhoosh = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "whoosh.mp3");
				this.soundExplode = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "crush.ogg");
				this.soundSlash1 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "slash1.ogg");
				this.soundChopped2 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "chopped2.ogg");

			} catch (final IOException e) {
				Debug.e(e);
			}

			MusicFactory.setAssetBasePath("mfx/");
			try {
				// Music loops for the whole session; onGamePaused and onGameResumed pause and
				// restart it.
				this.mMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "vampirehunter.mp3");
				mMusic.setLooping(true);
			} catch (final IOException e) {
				Debug.e(e);
			}

			// Created here because its constructor loads a font through mEngine. getAdUrls must
			// run before onLoadScene calls getAdBox, which reads imageUrl.
			myAdManager = new MyAdManager();
			myAdManager.getAdUrls();

		}

		@Override
		public Scene onLoadScene() {
			// Two layers: the first holds the background, labels, ground and walls; the last holds
			// every spawned object and swipe shape.
			this.scene = new Scene(2);

			this.scene.setOnSceneTouchListener(this);

			this.scene.getFirstChild().attachChild(new Sprite(0, 0, this.mBackgroundTextureRegion));

			txtSecs = new ChangeableText(400, 10, mFont, "", 32);
			txtMessage = new ChangeableText(10, 55, mFont, "", 512);
			scene.getFirstChild().attachChild(txtSecs);
			scene.getFirstChild().attachChild(txtMessage);

			// Gravity of +9 on y pulls bodies down the screen; the false argument turns off body
			// sleeping.
			this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.0f), false);
			// The ground lies at y 960, twice the camera height, so falling objects leave the view
			// well before they touch it and flag themselves.
			ground = new Rectangle(0, 960, CAMERA_WIDTH, 2);

			FixtureDef fixDefGround = PhysicsFactory.createFixtureDef(0, 0, 0);
			// As a sensor, the ground lets bodies pass through; each sprite detects it with
			// collidesWith in its own update.
			fixDefGround.isSensor = true;

			// Invisible 2 px walls at x 0 and x 798 keep bodies from drifting off the sides.
			Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
			Shape right = new Rectangle(798, 0, 2, CAMERA_HEIGHT);
			left.setVisible(false);
			right.setVisible(false);

			FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);

			PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, fixDefGround);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);

			scene.getFirstChild().attachChild(ground);
			scene.getFirstChild().attachChild(left);
			scene.getFirstChild().attachChild(right);

			// Registering the world as a scene update handler steps the physics with each scene
			// update.
			scene.registerUpdateHandler(this.mPhysicsWorld);

			scene.setOnAreaTouchListener(this);
			if (!this.mMusic.isPlaying()) {
				this.mMusic.play();
			}

			entityModifier = new LoopEntityModifier(null, 2, null, new AlphaModifier(5, 1, 0));

			// Builds the ad texture now, from the imageUrl fetched in onLoadResources.
			myAdManager.getAdBox();

			return this.scene;
		}

		LoopEntityModifier entityModifier;

		@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			boolean isHandled = false;

			// In the paused state nothing is done and false is returned, until doTask moves the
			// state to not-running.
			if (state == Constants.STATE_RUNNING || state == Constants.STATE_PAUSED) {

				if (state == Constants.STATE_RUNNING) {
					// Each new press restarts the chain at slot 0, so the first move of a touch
					// draws no segment.
					if (pSceneTouchEvent.isActionDown()) {
						isDrawing = true;
						pointIndex = 0;
						soundSlash1.play();

					}

					if (pSceneTouchEvent.isActionUp()) {
						isDrawing = false;

					}
					if (pSceneTouchEvent.isActionMove()) {
						// When all 200 slots are used, the last point moves to slot 0 and filling
						// resumes at slot 1. The next segment then joins the old swipe end to the
						// new point.
						if (pointIndex == vectorPoints.length) {
							vectorPoints[0] = vectorPoints[pointIndex - 1];
							pointIndex = 1;
						}
						vectorPoints[pointIndex] = new Vector2(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

						if (pointIndex != 0) {

							// The hit rectangle is 20 by 20 and centred on the previous point. It
							// stays invisible, and its update checks for zombies and bombs.
							FingerRect r = new FingerRect(vectorPoints[pointIndex - 1].x - 10, vectorPoints[pointIndex - 1].y - 10, 20, 20);
							r.setVisible(false);
							r.registerEntityModifier(new AlphaModifier(.5f, 1.0f, 0.0f));
							listFingerRect.add(r);
							scene.getLastChild().attachChild(r);
						}

						if (pointIndex != 0) {
							// Visible trail segment from the previous point to this one; it fades
							// over half a second and is flagged after six updates.
							FingerLine l = new FingerLine(vectorPoints[pointIndex - 1].x, vectorPoints[pointIndex - 1].y, vectorPoints[pointIndex].x,
									vectorPoints[pointIndex].y, 10f);
							l.setColor(1f, .8f, 1f);
							l.registerEntityModifier(new AlphaModifier(.5f, 1.0f, 0.0f));
							listFingerLine.add(l);
							scene.getLastChild().attachChild(l);
						}
						pointIndex++;
						isHandled = true;
					}
				}
			} else {
				// Any touch in pre-run or not-running starts a round: it clears the message,
				// resets time and count, flags leftover objects and removes the ad sprite.
				txtMessage.setText("");
				state = Constants.STATE_RUNNING;
				initGame();

				markForCleanUp();

				myAdManager.removeAd();

				isHandled = true;

			}
			return isHandled;
		}

		@Override
		protected void onSetContentView() {

			// Replaces the default content view with a relative layout that holds the render
			// surface and a banner view.
			final RelativeLayout relativeLayout = new RelativeLayout(this);
			final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

			final AdView adView = new AdView(this, AdSize.BANNER, ADMOB_APPLICATION_ID);

			adView.refreshDrawableState();

			// With enableAds off, the banner view is still added but no ad is requested.
			if (enableAds) {
				adView.setVisibility(View.VISIBLE);

				// Testing AdMob Info:
				final AdRequest adRequest = new AdRequest();
				adRequest.setTesting(ADMOB_TEST_MODE);
				adView.loadAd(adRequest);

			}

			this.mRenderSurfaceView = new RenderSurfaceView(this);
			// The render surface must take the engine as its renderer, or nothing is drawn.
			this.mRenderSurfaceView.setRenderer(this.mEngine);

			final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
					super.createSurfaceViewLayoutParams());
			surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			// Copied from the surface parameters, then resized to full width and content height.
			// With showInRightCorner it is pinned to the bottom with content aligned right.
			final android.widget.RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
					super.createSurfaceViewLayoutParams());
			if (this.showInRightCorner) {
				adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adView.setHorizontalGravity(Gravity.RIGHT);
			}
			adViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			adViewLayoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;

			relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
			relativeLayout.addView(adView, adViewLayoutParams);

			this.setContentView(relativeLayout, relativeLayoutLayoutParams);
		}

		private static final String GAME_OVER = "\n\nGame Over.\n" + "Touch screen to Re-Play";
		private static final String START_MESSAGE = "                  ZOMBIE NINJA\n" + "                  Swipe on Zombies to destroy them and earn\n"
				+ "                  play time.\n"
				+ "                  Each Zombie slashed earns you 1, 2 or 5 \n"
				+ "                  seconds playtime\n"
				+ "                  Also the countdown timer is ticking!\n"
				+ "                  Avoid slashing the bomb!\n"
				+ "       Objective is to stay in play for as long as\n"
				+ "       possible. Touch screen to start.";

		/**
		 * Sets the paused state; doTask then counts 0.1-second ticks until the count exceeds
		 * howManyTicks. For example, 5 ends the pause on the sixth tick.
		 */
		public void pauseGame(int howManyTicks) {
			state = Constants.STATE_PAUSED;
			pauseValue = howManyTicks;
		}

		/**
		 * Destroys the shape's body first, if it has one, so physics stops moving it, then
		 * detaches the shape. Trail lines and hit rectangles have no connector and are only
		 * detached.
		 */
		private void removeFace(final Shape face) {

			final Scene scene = this.mEngine.getScene();

			final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(
					face);

			if (facePhysicsConnector != null) {
				this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
				this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
			}

			scene.getLastChild().detachChild(face);

			scene.getChild(LAYER_BALLOON).detachChild(face);
		}

		// detach and destroy every game object flagged for removal
		public void trimGameObjects() {
			// Removal shifts later items down, so i-- makes the next pass check the item that
			// moved into slot i.
			for (int i = 0; i < listVirus.size(); i++) {
				Virus v = listVirus.get(i);
				if (v.toRemove) {
					removeFace(v);
					scene.unregisterTouchArea(v);
					listVirus.remove(i);
					i--;
					// Slashed zombies were already subtracted in FingerRect, so only zombies that
					// reached the ground during play are subtracted here.
					if (state == Constants.STATE_RUNNING && !v.isCollided) {
						virusCount--;
					}
				}
			}

			// Explosions and points are detached from the top layer but not removed from their
			// lists.
			for (int i = 0; i < explosionList.size(); i++) {
				Explosion e = explosionList.get(i);
				if (e.toRemove) {
					scene.getLastChild().detachChild(e);
				}
			}

			for (int i = 0; i < pointsList.size(); i++) {
				Points p = pointsList.get(i);
				if (p.toRemove) {
					scene.getLastChild().detachChild(p);
				}
			}

			for (int i = 0; i < listFingerLine.size(); i++) {
				FingerLine fLine = listFingerLine.get(i);
				if (fLine.toRemove) {
					removeFace(fLine);
					listFingerLine.remove(i);
					i--;
				}
			}

			for (int i = 0; i < listFingerRect.size(); i++) {
				FingerRect f = listFingerRect.get(i);
				if (f.toRemove) {
					removeFace(f);
					listFingerRect.remove(i);
					i--;
				}
			}

			for (int i = 0; i < listChoppedPieces.size(); i++) {
				ChoppedPieces cp = listChoppedPieces.get(i);
				if (cp.toRemove) {
					removeFace(cp);
					listChoppedPieces.remove(i);
					i--;
				}
			}

			for (int i = 0; i < listGush.size(); i++) {
				Gush g = listGush.get(i);
				if (g.toRemove) {
					removeFace(g);
					listGush.remove(i);
					i--;
				}
			}

			for (int i = 0; i < listBomb.size(); i++) {
				Bomb b = listBomb.get(i);
				if (b.toRemove) {
					removeFace(b);
					listBomb.remove(i);
					i--;
				}
			}
		}

		/**
		 * Fetches an ad image URL and link during loading, and then shows at most one ad sprite at
		 * a time in the scene.
		 */
		class MyAdManager

		{
			/**
			 * Builds a 12 px black font and a text object; it needs mEngine, so it must be built
			 * after onLoadEngine.
			 */
			public MyAdManager() {
				Texture txFontDebug = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				fontDebug = new Font(txFontDebug, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 12, true, Color.BLACK);
				mEngine.getTextureManager().loadTexture(txFontDebug);
				mEngine.getFontManager().loadFont(fontDebug);
				tDebug = new ChangeableText(10f, 240f, fontDebug, "", 128);

			}

			/**
			 * Filled by getAdUrls; both stay null if that request fails.
			 */
			String marketUrl, imageUrl;

			public MyAd myAd;
			Texture txAd;
			TextureRegion trAd;

			Font fontDebug;
			ChangeableText tDebug;

			/**
			 * If imageUrl is null or malformed, url stays null and openConnection throws into the
			 * catch. Any failure here leaves trAd null, so showAd then does nothing.
			 */
			public void getAdBox() {

				URL url = null;

				try {
					url = new URL(imageUrl);
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				}

				try {
					StringBuilder sb = new StringBuilder();

					HttpURLConnection conn;

					conn = (HttpURLConnection) url.openConnection();

					conn.setDoInput(true);
					conn.connect();
					int length = conn.getContentLength();

					sb.append("contentLength: " + length + "\n");
					InputStream is = conn.getInputStream();
					if (is != null)
						sb.append("Input Stream is OK\n");
					Bitmap bmp = BitmapFactory.decodeStream(is);

					if (bmp != null)
						sb.append("Bmp is OK\n");

					// Set the BMP as texture source
					ITextureSource bitmapTextureSource = new BitmapTextureSource(bmp);

					// The downloaded bitmap is placed at 0,0 in a 512 by 64 texture.
					txAd = new Texture(512, 64, TextureOptions.BILINEAR);
					trAd = TextureRegionFactory.createFromSource(txAd, bitmapTextureSource, 0, 0);

					mEngine.getTextureManager().loadTexture(txAd);

				} catch (Exception e) {
				}

			}

			/**
			 * Reads the whole response body, joining lines with the platform line separator, then
			 * splits on single spaces. The first token becomes the image URL and the second the
			 * link. Fewer than two tokens throws inside the try, so marketUrl stays null.
			 */
			public void getAdUrls()

			{
				BufferedReader in = null;
				try {
					HttpClient client = new DefaultHttpClient();
					HttpGet request = new HttpGet();
					request.setURI(new URI("http://adserver.example/adurls.txt"));
					HttpResponse response = client.execute(request);
					in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

					StringBuffer sb = new StringBuffer("");
					String line = "";

					String NL = System.getProperty("line.separator");

					while ((line = in.readLine()) != null) {
						sb.append(line + NL);
					}

					in.close();

					String[] link = sb.toString().split(" ");

					imageUrl = link[0];
					marketUrl = link[1];

				} catch (Exception e) {
					System.out.println("ERROR: " + e.toString());
				} finally {
					// Closing here also releases the reader when an exception skipped the close
					// inside the try; closing an already closed reader has no effect.
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			}

			/**
			 * Unregisters the touch area before detaching. Clearing myAd lets showAd build a new
			 * sprite after the next game over.
			 */
			public void removeAd()

			{
				if (myAd != null)

				{
					scene.unregisterTouchArea(myAd);

					scene.getLastChild().detachChild(myAd);
					myAd = null;

					scene.getLastChild().detachChild(tDebug);
				}

			}

			/**
			 * Adds the ad sprite at the top-left corner, only if none is showing and the texture
			 * was downloaded.
			 */
			public void showAd() {
				if (myAd == null) {
					if (trAd != null) {
						myAd = new MyAd(0, 0, trAd);
						myAd.setType(AD_BOX);
						scene.getLastChild().attachChild(myAd);
						scene.registerTouchArea(myAd);
					}
				}
			}

			/**
			 * Opens the downloaded link in a view intent. isAdTouched limits this to one launch
			 * per ad sprite; the sprite built after the next game over starts unset again.
			 */
			public void showPage(Scene.ITouchArea pTouchArea) {
				MyAd ad = (MyAd) pTouchArea;

				Intent webIntent = new Intent(Intent.ACTION_VIEW);
				webIntent.setData(Uri.parse(marketUrl));

				if (ad.isAdTouched == false) {
					ad.isAdTouched = true;
					startActivity(webIntent);
				}

			}

			/**
			 * Wraps the downloaded bitmap as a texture source; width and height come straight from
			 * the bitmap, and clone shares the same bitmap.
			 */
			class BitmapTextureSource implements ITextureSource {
				private Bitmap mBitmap = null;

				public BitmapTextureSource(final Bitmap pBitmap) {
					mBitmap = pBitmap;
				}

				@Override
				public BitmapTextureSource clone() {
					return new BitmapTextureSource(mBitmap);
				}

				@Override
				public int getHeight() {
					return mBitmap.getHeight();
				}

				@Override
				public int getWidth() {
					return mBitmap.getWidth();
				}

				@Override
				public Bitmap onLoadBitmap() {
					// Hands out a fresh copy on each load, so mBitmap stays available for later
					// loads whatever the caller does with the returned bitmap.
					return mBitmap.copy(mBitmap.getConfig(), false);
				}
			}

			/**
			 * Ad sprite whose type tag, set to AD_BOX by showAd, lets onAreaTouched recognise it.
			 */
			class MyAd extends Sprite implements MyTouchable

			{
				int type = 0;
				public boolean toRemove = false;
				boolean isAdTouched = false;

				public MyAd(final float pX, final float pY, final TextureRegion pTextureRegion) {
					super(pX, pY, pTextureRegion);
				}

				@Override
				public int getType() {
					return type;
				}

				@Override
				public void setType(int objectType) {
					type = objectType;
				}

			}
		}

		/**
		 * Type tag shared by touchable sprites, read by onAreaTouched to tell the ad from zombies.
		 */
		interface MyTouchable {
			int getType();

			void setType(int objectType);
		}

		/**
		 * A falling zombie. isCollided is set when a swipe rectangle hits it, and
		 * isChoppedSoundPlayed makes the sound and seconds award happen once.
		 */
		class Virus extends Sprite implements MyTouchable

		{
			int type = 0;
			public boolean toRemove = false;
			boolean isCollided = false, isSecondsAdded = false, isSecondsRemoved = false;
			public int bombType = 0;// explosive type
			public boolean isChoppedSoundPlayed = false;

			public Virus(final float pX, final float pY, final TextureRegion pTextureRegion) {
				super(pX, pY, pTextureRegion);
			}

			@Override
			public int getType() {
				return type;
			}

			/**
			 * Flags itself for removal once its sprite overlaps the ground rectangle at y 960.
			 */
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				if (this.collidesWith(ground))

				{
					this.toRemove = true;
				}
				super.onManagedUpdate(pSecondsElapsed);
			}

			@Override
			public void setType(int objectType) {
				type = objectType;
			}
		}

		/**
		 * One half of a slashed zombie; it flags itself when it reaches the ground, like a zombie.
		 */
		class ChoppedPieces extends Sprite implements MyTouchable

		{
			int type = 0;
			public boolean toRemove = false;
			boolean isCollided = false, isSecondsAdded = false, isSecondsRemoved = false;
			public int bombType = 0;// explosive type
			public boolean isChoppedSoundPlayed = false;

			public ChoppedPieces(final float pX, final float pY, final TextureRegion pTextureRegion) {
				super(pX, pY, pTextureRegion);
			}

			@Override
			public int getType() {
				return type;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				if (this.collidesWith(ground))

				{
					this.toRemove = true;
				}
				super.onManagedUpdate(pSecondsElapsed);
			}

			@Override
			public void setType(int objectType) {
				type = objectType;
			}
		}

		/**
		 * A blood droplet that counts its own updates.
		 */
		class Gush extends Sprite implements MyTouchable

		{
			int type = 0;
			public boolean toRemove = false;
			boolean isCollided = false, isSecondsAdded = false, isSecondsRemoved = false;
			public int bombType = 0;// explosive type
			public boolean isChoppedSoundPlayed = false;
			int life = 0;

			public Gush(final float pX, final float pY, final TextureRegion pTextureRegion) {
				super(pX, pY, pTextureRegion);
			}

			@Override
			public int getType() {
				return type;
			}

			/**
			 * Flags itself on the sixth update, whatever its position.
			 */
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				life++;
				if (life > 5) {
					this.toRemove = true;
				}
				super.onManagedUpdate(pSecondsElapsed);
			}

			@Override
			public void setType(int objectType) {
				type = objectType;
			}
		}

		/**
		 * Invisible 20 by 20 swipe rectangle that does all hit detection against zombies and bombs
		 * during its few updates.
		 */
		class FingerRect extends Rectangle

		{
			int removeCounter = 0;
			public boolean toRemove = false;
			boolean isCollided = false;

			public FingerRect(float aX, float aY, float width, float height) {
				super(aX, aY, width, height);
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				removeCounter++;

				// Flagged after six updates, but it keeps checking for hits until trimGameObjects
				// removes it.
				if (removeCounter > 5) {
					toRemove = true;
				}

				// check all live viruses for collision
				for (Virus v : listVirus) {
					// The isCollided check stops overlapping rectangles from counting the same
					// zombie twice before it is trimmed.
					if (this.collidesWith(v) && v.isCollided == false) {
						// remove ONE virus
						virusCount--;

						v.isCollided = true;
						v.toRemove = true;

						int virusType = v.getType();

						// mX and mY are this rectangle's position, so the halves and spray appear
						// at the swipe point rather than at the zombie's centre.
						createChoppedPieces(virusType, mX, mY);
						createGush(mX, mY);

						// Guards the sound and the award so each zombie pays out once.
						if (v.isChoppedSoundPlayed == false)

						{
							v.isChoppedSoundPlayed = true;
							soundChopped2.play();

							// add seconds based on Virus type
							if (virusType == VIRUS_TYPE_GREEN) {
								// Green adds 1 second and red 2; any other type adds 5. A matching
								// Points sprite appears 10 px above the zombie.
								seconds++;
								points = new Points(v.getX(), v.getY() - 10, trPoints1);
								pointsList.add(points);
								scene.getLastChild().attachChild(points);
							} else if (virusType == VIRUS_TYPE_RED) {
								seconds += 2;
								points = new Points(v.getX(), v.getY() - 10, trPoints2);
								pointsList.add(points);
								scene.getLastChild().attachChild(points);
							} else {
								seconds += 5;
								points = new Points(v.getX(), v.getY() - 10, trPoints5);
								pointsList.add(points);
								scene.getLastChild().attachChild(points);
							}
						}

						// At most one zombie is taken per rectangle per update.
						break;
					} else {
						// check for collision with bombs
						for (Bomb b : listBomb) {
							// The bombs are scanned in the else branch, for each zombie this
							// rectangle does not hit.
							if (this.collidesWith(b) && b.isCollided == false) {

								// destroy viruses
								virusCount = 0;

								// Marks the bomb hit and clears the zombie count.
								b.isCollided = true;
								// Destroying the body at once freezes the bomb where it was hit;
								// its sprite stays until Explosion flags it.
								PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(
										b);
								mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
								mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());

								// create explosion image and then attach as modifier!

								pauseGame(10);

								// Offset 32 px up and left from the bomb, then scaled from 1 to 5
								// over two seconds. pauseGame(10) just above stops spawning and
								// swipes meanwhile.
								explosion = new Explosion(b.getX() - 32, b.getY() - 32, trExplosion, b);
								explosion.registerEntityModifier(new ScaleModifier(2, 1, 5));

								explosionList.add(explosion);
								scene.getLastChild().attachChild(explosion);

								break;
							}
						}
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}

		}

		/**
		 * Visible trail segment of a swipe; it counts its own updates.
		 */
		class FingerLine extends Line

		{
			int removeCounter = 0;
			public boolean toRemove = false;
			boolean isCollided = false;

			public FingerLine(float aX, float aY, float bX, float bY, float thickness) {
				super(aX, aY, bX, bY, thickness);
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				removeCounter++;
				// Flagged on the sixth update.
				if (removeCounter > 5) {
					toRemove = true;
				}
				super.onManagedUpdate(pSecondsElapsed);
			}

		}

		/**
		 * A bomb; it flags itself once it reaches the ground, like a zombie.
		 */
		class Bomb extends Sprite implements MyTouchable

		{
			int type = 0;
			public boolean toRemove = false;
			boolean isCollided = false, isSecondsAdded = false, isSecondsRemoved = false;
			public int bombType = 0;// explosive type
			public boolean isChoppedSoundPlayed = false;

			public Bomb(final float pX, final float pY, final TextureRegion pTextureRegion) {
				super(pX, pY, pTextureRegion);
			}

			@Override
			public int getType() {
				return type;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				if (this.collidesWith(ground))

				{
					this.toRemove = true;
				}
				super.onManagedUpdate(pSecondsElapsed);
			}

			@Override
			public void setType(int objectType) {
				type = objectType;
			}
		}

		class BodyLine extends Line

		{
			int removeCounter = 0;
			public boolean toRemove = false;

			public BodyLine(float aX, float aY, float bX, float bY, float thickness) {
				super(aX, aY, bX, bY, thickness);
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				removeCounter++;
				if (removeCounter > 10) {
					toRemove = true;
				}
				super.onManagedUpdate(pSecondsElapsed);
			}

		}

		/**
		 * A score image that floats up and then disappears.
		 */
		class Points extends Sprite

		{
			int pointsLifeCountdown = 0;
			public boolean toRemove = false;
			boolean isCollectSoundPlayed = false;

			public Points(final float pX, final float pY, final TextureRegion pTextureRegion) {
				super(pX, pY, pTextureRegion);
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Rises 1 px per update and is flagged after 11 updates. The collect sound plays
				// once, on its first update.
				pointsLifeCountdown++;
				mY -= 1;

				if (pointsLifeCountdown > 10) {
					this.toRemove = true;
				}

				if (!isCollectSoundPlayed) {
					isCollectSoundPlayed = true;
					mCollect.play();
				}

				super.onManagedUpdate(pSecondsElapsed);
			}

		}

		/**
		 * Explosion sprite tied to the bomb that caused it; it ends the round when its countdown
		 * runs out.
		 */
		class Explosion extends Sprite

		{
			int explosionCountdown = 0;
			Bomb mBomb;
			boolean isExplodeSoundPlayed = false;
			public boolean toRemove = false;

			public Explosion(final float pX, final float pY, final TextureRegion pTextureRegion, Bomb bomb) {
				super(pX, pY, pTextureRegion);
				mBomb = bomb;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Increment life countdown
				explosionCountdown++;
				// After 31 updates it flags itself and its bomb. The guarded block below ends the
				// round only once, with the same steps as the one-second timer's game over.
				if (explosionCountdown > 30) {
					mBomb.toRemove = true;
					this.toRemove = true;

					if (!isExplodeSoundPlayed)

					{
						soundExplode.play();

						isExplodeSoundPlayed = true;
						pauseGame(5);
						seconds = 0;
						markForCleanUp();
						txtMessage.setText(GAME_OVER);
						txtSecs.setText("Seconds: " + 0);
						myAdManager.showAd();
					}
				}

				super.onManagedUpdate(pSecondsElapsed);
			}

		}

	}
