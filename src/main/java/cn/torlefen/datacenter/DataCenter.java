/*
 * Holds the single game state: the saved user profile, the current run's result and the jump
 * physics, and it routes purchases, ranks and role calls. The constructor registers itself as
 * instance and loads or creates the profile. setEventListener must then be called before any run
 * starts, because it creates currentResult and every platform change, reset and game over goes
 * through the listener. Each frame, update first applies any SDK pay result left by
 * setPendingSdkCode, then steps a state machine from standby through charging and jumping to
 * landing or falling. Profile changes are written back to local storage with saveData.
 */
package cn.torlefen.datacenter;

import cn.torlefen.game.constant.DisplayConstants;
import cn.torlefen.game.constant.EventCodes;
import cn.torlefen.game.constant.EventNamePrefixes;
import cn.torlefen.game.constant.LayoutConstants;
import cn.torlefen.game.constant.SceneCodes;
import cn.torlefen.game.constant.SdkParams;
import cn.torlefen.game.constant.TimingConstants;
import cn.torlefen.game.vo.Bounds;
import cn.torlefen.game.vo.ORankItem;
import cn.torlefen.game.vo.OUser;
import cn.torlefen.game.vo.OUserResult;
import cn.torlefen.game.vo.Vector2;
import cn.stgame.engine.SoundManager;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.storage.LocalStorage;
import cn.stgame.engine.utils.Logger;
import cn.stgame.engine.utils.TimeUtils;
import cn.stgame.title.model.api.rank.GetList;
import cn.stgame.title.model.api.rank.SetResult;
import cn.stgame.title.model.api.usr.CreateRole;
import cn.stgame.title.model.api.usr.Rename;
import cn.stgame.title.utils.TitlePicker;

import com.celtgame.sdk.GameSdk;

import java.util.ArrayList;
import java.util.Date;

import org.andengine.util.debug.Debug;
import org.json.JSONException;
import org.json.JSONObject;

public class DataCenter {

	/**
	 * Set by the constructor, so the last DataCenter built wins; PayHelper and SdkCallback reach
	 * the game through it.
	 */
	public static DataCenter instance;

	/**
	 * User profile as defined in SO
	 */
	private static final String SAVE_KEY_USER = "SO_USER";
	/**
	 * Replaced as a whole by loadData; every change that must persist is followed by saveData.
	 */
	public OUser user;

	/**
	 * Created by setEventListener, not by the constructor; restart, revive and resetRun reset its
	 * counters, and endGame stamps and submits it.
	 */
	public OUserResult currentResult;

	/** ************************************* Event system ****************************************** **/
	private EventListener eventListener;

	/**
	 * Payment thing
	 */
	public int pendingPayId;
	/**
	 * Source of the current purchase; it is read only for pay ids 1 and 2 and is zeroed after
	 * every SDK result.
	 */
	private int payFrom;
	/**
	 * Zero means no result is waiting; otherwise it holds 30001 for success or 30002, and the next
	 * update consumes it.
	 */
	private int pendingSdkCode = 0;

	/**
	 * Promotion behaviour
	 */
	int promoTipCounter = 0;
	/**
	 * Counts presses made with than 0; when it reaches FREQUENCY_PROMO_THAN, a than promo is shown
	 * after the next landing.
	 */
	int thanCounter = 0;
	/**
	 * Counts the tip promos shown; every FREQUENCY_TRUE_TIP-th one uses pay id 4 instead of 6.
	 */
	int tipPromoIndex = 0;
	
	/**
	 * World scroll: view x equals world x plus offsetX. It only decreases during a run, and
	 * startRun resets it to 0.
	 */
	public float offsetX;
	/**
	 * Player box in world coordinates; y grows downward, so a negative velocityY moves it up.
	 */
	public Bounds player ;
	/**
	 * The platform the player stands on; its kind is the base for scoring the next landing.
	 */
	public Bounds currentPlatform;
	/**
	 * Kept in creation order, left to right: new platforms are appended at the end and old ones
	 * are removed from the front.
	 */
	public ArrayList<Bounds> platforms ;
	/**
	 * The next kind to hand out; startRun resets it, so a run's platforms get kinds 0, 1, 2 and so
	 * on.
	 */
	int platformIdCounter;
	public float velocityY;
	/**
	 * Ranges from 0 to 1; it rises while charging, is set to 1 on landing and decays back to 0.
	 */
	public float jumpCharge;
	public boolean pressed;
	/**
	 * False from prepareJump until the scroll in STATE_PREPARE finishes.
	 */
	public boolean ready;
	public float chargeTime;
	/**
	 * Whether the predicted path is shown for the current press.
	 */
	boolean tipUsed;
	public int state;
	
	public static final int
		STATE_PREPARE = 29,
		STATE_STANDBY = 30,
		STATE_SELECT = 31,
		STATE_JUMPING = 32,
		STATE_FAILING = 33,
		STATE_COLLECT = 34,
		STATE_DEAD = 36;
	
	/**
	 * World x of a run's first platform, chosen by startRun.
	 */
	int startX = 0;
	
	/** ************************************* Rank list ****************************************** **/
	ArrayList<ORankItem> worldRanks, friendRanks;
	
	/**
	 * Init the data center
	 */
	public DataCenter() {
		instance = this;

		loadData();
	}

	/**
	 * Load and Sava data from SO
	 */
	public void loadData() {
		// A missing or empty entry means first launch: a default profile is built and saved at
		// once.
		String sof = LocalStorage.load(SAVE_KEY_USER);
		if(null != sof && 0 < sof.length()) {
			try {
				// If parsing throws, the exception is only logged and user stays this newly
				// created OUser, with nothing saved.
				user = new OUser();
				user.unserializeWithException(sof);
				Logger.log("DataCenter::" + SAVE_KEY_USER + "::Success>>" + sof);
			} catch (Exception e) {
				Logger.log("DataCenter::" + SAVE_KEY_USER + "::Failed>>" + e);
			}
		} else {
			user = createDefaultUser();
			saveData();
		}
		
		// - Schedule a notification once a day
		long millis = TimeUtils.currentSeconds();
		// Both timestamps are in seconds and isSameDay converts them. The branch runs on first
		// launch or on the first load of a new calendar day, so at most one notification is
		// scheduled per day.
		if(user.lastLoginTime == 0 || !isSameDay(millis, user.lastLoginTime, 0)){
			// - Not the same day, schedule a notification
			user.lastLoginTime = millis;
			saveData();
			try {
				JSONObject params = new JSONObject();
				params.put("action", 1);
				params.put("id", 12101);
				params.put("title", "弹簧忍者");
				params.put("text", Math.random() > 0.5 ? "我是红太郎，你能帮我跳过几座高山？" : "快来继续吧，看看你能排全国第几？");
				GameSdk.getInstance().scheduleNotification(params, 12 * 60 * 60);
			} catch (JSONException e) {
				Logger.log("Push::Error>>" + e);
			}
		}
		
		// - Check ramdom name & title
		if(null == user.uuid) {
			createRole(TitlePicker.pickTitle(), true);
		}
	}
	/**
	 * Compares year, month and day in the default time zone, after shifting dateA by timeZone
	 * whole days; with timeZone 0, 23:59 and 00:01 of the next day give false.
	 */
	private boolean isSameDay(long dateA, long dateB, int timeZone) {
		Date a = new Date((dateA + 3600*24*timeZone ) * 1000L),
			b = new Date(dateB * 1000L);
		return (a.getYear() == b.getYear() && a.getMonth() == b.getMonth() && a.getDate() == b.getDate());
	}
	
	/**
	 * Construct a new user
	 */
	private OUser createDefaultUser() {
		// Starts with a null uuid, so loadData requests a role; the user owns and selects only
		// than 0, and the tip count comes from DEFAULT_TIP_NUM.
		OUser usr = new OUser();  
		usr.uuid = null;
		usr.currentThanId = 0;
		usr.thanIds = new ArrayList<Integer>();
		usr.thanIds.add(usr.currentThanId);
		usr.setTipNum(SdkParams.getInt("DEFAULT_TIP_NUM"));
		usr.bestScore = 0;
		return usr;
	}

	/**
	 * Sava user profile to SO
	 */
	final void saveData() {
		// Overwrites the whole stored profile with the current user.
		LocalStorage.save(SAVE_KEY_USER, user.serialize().toString());
	}
	
	/**
	 * Pick a than
	 */
	public void setCurrentThanId(int id) {
		// Not saved here, since callers such as grantReward save afterwards; this needs the event
		// listener to be set.
		user.currentThanId = id;
		eventListener.dispatchEvent(EventCodes.THAN_CHANGED, id);
	}
	public void setPendingPay(int payId, int payFrom) {
		this.pendingPayId = payId;
		// -1 keeps the previous source, so the pay id can change without losing where the purchase
		// started.
		if(-1 != payFrom) this.payFrom = payFrom;
	}

	/**
	 * Grant reward by pay id
	 * 
	 * @param payId
	 */
	public void grantReward(int payId) {
		pendingPayId = payId;
		
		// Ids 1 and 2 unlock and select that than. Ids 7, 3 and 4 add 1, 10 and 30 tips, and ids 5
		// and 6 add 3; each tip grant dispatches 3001 with the amount. Unknown ids change nothing.
		switch(payId){
		case 1: // - Unlock than 1
			user.thanIds.add(1);
			setCurrentThanId(1);
			break;
		case 2: // - Unlock than 2
			user.thanIds.add(2);
			setCurrentThanId(2);
			break;
		case 7: // - Grant 1 tip
			user.setTipNum(user.getTipNum() + 1);
			EventBus.dispatch(3001, 1);
			break;
		case 3: // - Grant 10 tips
			user.setTipNum(user.getTipNum() + 10);
			EventBus.dispatch(3001, 10);
			break;
		case 4: // - Grant 30 tips
			user.setTipNum(user.getTipNum() + 30);
			EventBus.dispatch(3001, 30);
			break;
		case 5:
		case 6:
			user.setTipNum(user.getTipNum() + 3);
			EventBus.dispatch(3001, 3);
			break;
		}
		// Saved once for every branch, unknown ids included.
		saveData();
	}

	/**
	 * Finish the current run and commit the result
	 */
	public void endGame() {
		
		/**
		 * Update best score
		 */
		user.bestScore = Math.max(currentResult.getScore(), user.bestScore);
		// The best score is saved before the network submit, so it is kept whatever the submission
		// does.
		saveData();
		
		/**
		 * Record current score
		 */
		currentResult.thanId = user.currentThanId;
		currentResult.endTime = TimeUtils.currentSeconds();
		submitResult(currentResult);
		
		/**
		 * Commit analytics
		 */
		try {
			// org.json accepts the single-quoted key. The reported level is the best score, while
			// the begin and finish level events carry this run's score.
			JSONObject params = new JSONObject("{'level':" + user.bestScore + "}");
			GameSdk.getInstance().submitUserInfo(EventNamePrefixes.PLAYER, params);
			GameSdk.getInstance().beginLevel(EventNamePrefixes.SCORE + currentResult.getScore());
			GameSdk.getInstance().finishLevel(EventNamePrefixes.SCORE + currentResult.getScore());
		} catch (JSONException e) {
			Logger.log("DataCenter::unlockNextLevel>>" + e);
		}
	}
	
	/** ************************************* SDK Things ****************************************** **/
	/**
	 * Handle the sdk message
	 * 
	 * @param sdkCode
	 */
	public void handleSdkMessage(int sdkCode) {
		/**
		 * Commit pay item analytics
		 */
		if(30001 == sdkCode){
			// 30001 is success: the pending item is granted and a success is tracked; any other
			// code only tracks a failure for the same id.
			grantReward(pendingPayId);
			GameSdk.getInstance().trackEvent(EventNamePrefixes.BUY_SUCCESS + pendingPayId);
		} else {
			GameSdk.getInstance().trackEvent(EventNamePrefixes.BUY_FAILED + pendingPayId);
		}
		Debug.g("handleSDKMessage:" + pendingPayId);
		// Id 5 exits the process whatever the result. Ids 1 and 2 dispatch 50001 with the success
		// flag only when bought from source 1001 or 1002. Ids 3 and 7 dispatch 2002 on success or
		// 1003 otherwise. Every path clears pendingPayId and payFrom.
		switch(pendingPayId){
		case 5: // - Quit game
			System.exit(0);
			break;
		case 1: // - Unlock than
		case 2:
			switch(this.payFrom){
			case 1001:
			case 1002:
				EventBus.dispatch(50001, 30001 == sdkCode);
				break;
			}
			this.payFrom = 0;
			this.pendingPayId = 0;
			return;
		case 3:
		case 7:
			if( 30001 == sdkCode ) {
				EventBus.dispatch(2002);
			} else {
				EventBus.dispatch(1003);
			}
			break;
		}
		
		this.payFrom = 0;
		this.pendingPayId = 0;
	}
	
	/**
	 * Set the event listener
	 * 
	 * @param listener
	 */
	public void setEventListener(EventListener listener) {
		this.eventListener = listener;
		
		// A fresh result is created here, so this must run before restart, revive, endGame or
		// update, all of which use currentResult.
		currentResult = new OUserResult();
	}

	/** ************************************* Game Logic ****************************************** **/
	public void onPress(){
		pressed = true;
	}
	public void onRelease(){
		pressed = false;
	}
	public void prepareJump(){
		// Starts the scroll phase: update moves offsetX to -144 and then returns to standby.
		ready = false;
		state = STATE_PREPARE;
	}
	public void restart(){
		// Clears the whole result and builds the first platform at x 293.
		currentResult.setScore(0);
		currentResult.tipTimes = 0;
		currentResult.reliveTimes = 0;
		startRun(293);
	}
	public void revive(){
		// Keeps the score and tip count, counts one more revival, and builds the first platform at
		// x 144.
		currentResult.reliveTimes++;
		startRun(144);
	}
	public void resetRun(){
		currentResult.setScore(0);
		currentResult.tipTimes = 0;
		// revive increments reliveTimes, so it is zeroed afterwards; the run starts at x 144 with
		// a clean result.
		revive();
		currentResult.reliveTimes = 0;
	}
	void startRun(int start){
		// Rebuilds the world: with offsetX at 0 and an empty list, updatePlatforms places the
		// first platform at startX and keeps adding until one reaches view x 740. Each creation
		// dispatches COLUMN_ADDED, so the listener must be set.
		startX = start;
		
		offsetX = 0f;
		state = STATE_STANDBY;
		
		velocityY = 0f;
		jumpCharge = 0f;
		platformIdCounter = 0;
		
		platforms = new ArrayList<Bounds>();
		updatePlatforms();
		currentPlatform = platforms.get(0);
		
		// jumpCharge is already 0 for computePlayerY. The player starts 10 units right of the
		// platform edge (27 - 17), so with startX 293 it starts at x 303.
		player = new Bounds(
				currentPlatform.left + 27.0F - 17.0F, 
				computePlayerY(), 
				DisplayConstants.PLAYER_WIDTH, 
				DisplayConstants.PLAYER_HEIGHT);
		eventListener.dispatchEvent(EventCodes.LEVEL_RESET, null);
		
		ready = true;
		tipUsed = false;
		
		currentResult.startTime = TimeUtils.currentSeconds();
	}
	
	public void setPendingSdkCode(int sdkCode){
		// Only stores the code; update applies it at the start of the next frame.
		this.pendingSdkCode = sdkCode;
	}
	
	/**
	 * Advance the game logic
	 * 
	 * @param interval
	 */
	public void update(float interval) {
		
		/**
		 * Check sdk result
		 */
		if(0 != pendingSdkCode ) {
			// Cleared after handling, so each SDK result is applied once.
			handleSdkMessage(pendingSdkCode);
			pendingSdkCode = 0;
		}
		
		/**
		 * Logic loop
		 */
		switch(state){
		case STATE_PREPARE:
			// The overshoot is clamped, so offsetX ends exactly on -144.
			offsetX -= SceneCodes.SCROLL_SPEED * interval;
			if(-offsetX >= 144.0F){
				ready = true;
				offsetX = -144.0F;
				state = STATE_STANDBY;
			}
			break;
		case STATE_STANDBY:
			// Reset on every standby frame, so an earlier charge or path never carries into the
			// next press.
			jumpCharge = 0f;
			tipUsed = false;
			if(pressed){
				chargeTime = 0;
				state = STATE_SELECT;
				SoundManager.getInstance().play(GameAssets.SOUND_COMPRESSING);
				// Than 2 always shows the path for free. Otherwise a stored tip is spent (3001
				// with -1), or, with none left, tipTimes and the tip promo counter grow. Than 0
				// also adds to tipTimes, so a than 0 press with no tips adds 2.
				if(user.currentThanId == 2) {
					tipUsed = true;
				} else { // - Use tips
					if(user.getTipNum() > 0){
						tipUsed = true;
						user.setTipNum(user.getTipNum() - 1);
						EventBus.dispatch(3001, -1);
					} else {
						currentResult.tipTimes++;
						promoTipCounter++;
					}
				}
				if(user.currentThanId == 0){
					currentResult.tipTimes++;
					thanCounter++;
				}
			}
			break;
		case STATE_SELECT:
			chargeTime += interval;
			// Charge reaches 1 after 1.0 of accumulated interval and stays there; 0.25 held gives
			// 0.25. As charge grows, computePlayerY lowers the player toward the platform.
			jumpCharge = Math.min(1f, chargeTime / 1.0F);
			player.top = computePlayerY();
			// The path is recomputed on every charging frame while a tip is active.
			if(tipUsed)
				eventListener.dispatchEvent(EventCodes.PATH_UPDATED, predictTrajectory(player.left, player.top, jumpCharge));
			if(!pressed){
				// Negative because y grows downward; this is the same launch speed that
				// predictTrajectory uses.
				velocityY = -DisplayConstants.JUMP_SPEED * jumpCharge - DisplayConstants.MIN_JUMP_SPEED;
				state = STATE_JUMPING;
				SoundManager.getInstance().stop(GameAssets.SOUND_COMPRESSING);
				SoundManager.getInstance().play(GameAssets.SOUND_JUMP);
			}
			break;
		case STATE_JUMPING:
			// Collision is checked before this frame's move, so it sees the position from the
			// previous frame.
			int status = checkCollision();
			switch(status){
			case -1:
				eventListener.dispatchEvent(EventCodes.GAME_OVER, null);
				SoundManager.getInstance().play(GameAssets.SOUND_FALL);
				state = STATE_DEAD;
				break;
			case 0:
				// Player and scroll move by the same dx, so the player keeps its view x while the
				// platforms pass. Position moves before gravity is applied, which matches
				// predictTrajectory.
				float dx = SceneCodes.SCROLL_SPEED * interval;
				offsetX -= dx;
				player.left += dx;
				player.top += velocityY * interval;
				velocityY += DisplayConstants.GRAVITY * interval;
				updatePlatforms();
				break;
			case 1:
				state = STATE_FAILING;
				break;
			case 2:
				// checkCollision has already made the landed platform current. Full charge draws
				// the player fully compressed on it, and STATE_COLLECT then relaxes the charge.
				jumpCharge = 1f;
				player.top = computePlayerY();
				state = STATE_COLLECT;
				SoundManager.getInstance().play(GameAssets.SOUND_LAND);
				break;
			}
			break;
		case STATE_FAILING:
			// A side hit stops horizontal motion; the player falls under gravity until its top
			// passes 1136.
			if(player.top > 1136.0F){
				eventListener.dispatchEvent(EventCodes.GAME_OVER, null);
				state = STATE_DEAD;
				SoundManager.getInstance().play(GameAssets.SOUND_FALL);
			} else {
				player.top += velocityY * interval;
				velocityY += DisplayConstants.GRAVITY * interval;
			}
			break;
		case STATE_COLLECT:
			// Only once the charge is back to 0 can a promo show; tip promos take precedence over
			// than promos.
			if(jumpCharge == 0f){
				state = STATE_STANDBY;
				if(promoTipCounter >= SdkParams.getInt("FREQUENCY_PROMO_TIP")) { // - Show promo tip
					promoTipCounter = 0;
					tipPromoIndex++;
					// With FREQUENCY_TRUE_TIP at 3, successive tip promos use ids 6, 6, 4.
					PayHelper.showPromo(
							( 0 == tipPromoIndex % SdkParams.getInt("FREQUENCY_TRUE_TIP") ) ? 4 : 6, 
							0
							);
				} else if(thanCounter >= SdkParams.getInt("FREQUENCY_PROMO_THAN")) { // - Show promo than
					// Offers a than the user lacks, picking 1 or 2 at random when both are
					// missing; the counter resets even when nothing is shown.
					boolean hasYellow = user.thanIds.indexOf(1) > -1,
							hasGreen = user.thanIds.indexOf(2) > -1;
					thanCounter = 0;
					if(!hasYellow && !hasGreen){
						PayHelper.showPromo((Math.random() > 0.5 ? 1 : 2), 0);
					} else if(!hasYellow){
						PayHelper.showPromo(1, 0);
					} else if(!hasGreen){
						PayHelper.showPromo(2, 0);
					}
				}
			} else {
				// A full charge relaxes after 0.2 of interval time; the clamp at 0 is what lets
				// the equality check above match.
				jumpCharge = Math.max(0f, jumpCharge - interval / 0.2F);
			}
			player.top = computePlayerY();
			break;
		}
		
		return;
	}
	
	/**
	 * Sample the jump trajectory for the given charge
	 * 
	 * @param playerX
	 * @param playerY
	 * @param charge
	 * @return the sampled points
	 */
	public ArrayList<Vector2> predictTrajectory(float playerX, float playerY, float charge){
		Vector2 point = null;
		// Repeats the jump update with a fixed step of 0.020000001 and records each point. It
		// stops once a point reaches y 1136 or passes x 640 - offsetX (view x 640). At least one
		// point is always returned, and the player itself is untouched.
		float vy = -charge * DisplayConstants.JUMP_SPEED - DisplayConstants.MIN_JUMP_SPEED;
		ArrayList<Vector2> points = new ArrayList<Vector2>();
		while(point == null 
				|| (point.posY < 1136.0F && point.posX < 640.0F - offsetX)){
			playerX += SceneCodes.SCROLL_SPEED * 0.020000001F;
			playerY += 0.020000001F * vy;
			vy += DisplayConstants.GRAVITY * 0.020000001F;
			point = new Vector2(playerX, playerY);
			points.add(point);
		}
		return points;
	}
	
	// - Jump height
	float computeJumpHeight(float charge){
		// Linear in charge, from MIN_JUMP_HEIGHT at 0 to MIN_JUMP_HEIGHT + JUMP_HEIGHT_RANGE at 1.
		return TimingConstants.MIN_JUMP_HEIGHT + TimingConstants.JUMP_HEIGHT_RANGE * charge;
	}
	
	// - Player Y
	float computePlayerY(){
		// Uses 1 - jumpCharge: uncharged, the player's bottom hovers highest above
		// currentPlatform; fully charged, it sits MIN_JUMP_HEIGHT above the platform's top.
		return currentPlatform.top - DisplayConstants.PLAYER_HEIGHT - computeJumpHeight(1f - jumpCharge);
	}
	
	/**
	 * Update platfrom list, remove/create platforms
	 */
	void updatePlatforms(){
		// Only the front platform is tested, and at most one is removed per call: once its view x
		// drops below -100, COLUMN_REMOVED is sent and then it is removed.
		for(int i = 0; i < platforms.size(); i++ ){
			if(platforms.get(0).left + offsetX < -100.0F){
				notifyPlatformRemoved(platforms.get(0));
				platforms.remove(0);
				break;
			}
		}

		Bounds last = null;
		if(platforms.size() > 0) {
			last = platforms.get(platforms.size()-1);
		}
		// Appends until the last platform's view x reaches 740, so the list is never left empty.
		while( null == last || last.left + offsetX < 740.0F ){
			platforms.add(createPlatform(last));
			last = platforms.get(platforms.size() - 1);
		}
	}
	
	/**
	 * Collision checking
	 * 
	 * @return 0 & continue, 1 &failed, 2 &collect, -1 & all lost
	 */
	int checkCollision(){
		// Returns at the first platform the player overlaps. It is a landing when the vertical
		// overlap (player bottom minus platform top) is smaller than the horizontal overlap
		// (player right minus platform left); otherwise it is a side hit and returns 1.
		int result = 0;
		for(int i = 0; i < platforms.size(); i++){
			Bounds platform  = platforms.get(i);
			if(Bounds.overlaps(player, platform)){
				if((player.top + player.height - platform.top ) < (player.left + player.width - platform.left )) {
					result = 2;
					// Kinds are sequential, so landing two platforms ahead scores 4, or 8 with
					// than 1, and landing back on the same platform scores 0.
					int score = (platform.kind - currentPlatform.kind) * (platform.kind - currentPlatform.kind);
					if(user.currentThanId == 1) score = score * 2;
					currentResult.setScore(currentResult.getScore() + score);
					SoundManager.getInstance().play(GameAssets.SOUND_BONUS);
					EventBus.dispatch(3002, score);
					currentPlatform = platform;
				} else {
					result = 1;
				}
				return result;
			}
		}
		// Falling past y 1136 without touching anything gives -1; otherwise the jump continues
		// with 0.
		if(player.top > 1136.0F) result = -1;
		return result;
	}
	
	/**
	 * Create a platform based on the last platform
	 * 
	 * @param last
	 * @return the new platform
	 */
	Bounds createPlatform(Bounds last) {
		
		// Each later platform's left edge is MIN_COLUMN_SPACING plus a random part of
		// COLUMN_SPACING_RANGE beyond the previous platform's left edge.
		float left = startX, top = LayoutConstants.COLUMN_TOP;
		if(null != last) {
			
			left = last.left + LayoutConstants.MIN_COLUMN_SPACING + (float)Math.random() * LayoutConstants.COLUMN_SPACING_RANGE;
			// - 300 ~ 0
			top = LayoutConstants.COLUMN_TOP + (float)Math.random() * LayoutConstants.COLUMN_TOP_RANGE;
		}
		
		Bounds b = new Bounds(left, top, LayoutConstants.COLUMN_WIDTH, LayoutConstants.COLUMN_HEIGHT);
		// The sequential kind is what checkCollision's scoring relies on.
		b.kind = platformIdCounter++;
		
		eventListener.dispatchEvent(EventCodes.COLUMN_ADDED, b);
		
		return b;
	}

	/**
	 * notify the remove a platform
	 * 
	 * @param platform
	 */
	void notifyPlatformRemoved(Bounds platform) {
		eventListener.dispatchEvent(EventCodes.COLUMN_REMOVED, platform);
	}
	
	/** ************************************* Rank ****************************************** **/
	/**
	 * Submit the result to server
	 * @param result
	 */
	public void submitResult(OUserResult result){
		// The SetResult constructor issues the request, and RankResultHandler receives the reply.
		new SetResult(result, new RankResultHandler(this));
	}
	public void loadRanks(boolean isWorld){
		// Cached lists are dispatched again as 20002 with no request; otherwise RankListHandler
		// fills the cache and dispatches the same event.
		if(isWorld && null != worldRanks) {
			EventBus.dispatch(20002, worldRanks);
		} else if(!isWorld && null != friendRanks){
			EventBus.dispatch(20002, friendRanks);
		} else {
			requestRankList(isWorld);
		}
	}
	public void clearRankCache(){
		// Forces the next loadRanks of either kind to fetch again.
		worldRanks = friendRanks = null;
	}
	private void requestRankList(boolean isWorld){
		new GetList(isWorld, new RankListHandler(this, isWorld));
	}

	/** ************************************* User ****************************************** **/
	/**
	 * Create a role on the server
	 * 
	 * @param name
	 */
	public void createRole(String name, boolean silent){
		// The name is stored locally before the request; uid and uuid are set and saved only in
		// the callback. silent suppresses event 20003.
		user.name = name;
		new CreateRole(new CreateRoleHandler(this, name, silent));
	}

	/**
	 * Rename a user
	 * 
	 * @param name
	 */
	public void renameUser(String name){
		// The local name changes only after the server confirms.
		new Rename(name, new RenameHandler(this, name));
	}
	
}
