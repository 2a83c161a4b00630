/*
 * Runs a toy gun screen: picking a bottle from the list plays an animation chain on the bottle
 * images, and the tunnel button then plays multi-step sound sequences. Animation listeners and
 * delayed Handler tasks link the chain of show, shake, fade out, insert and logo, while each sound
 * step's completion listener starts the next step. The last step of a sequence re-enables the
 * tunnel button and schedules an ad. Two modes swap gun images and sound sets, and shared flags
 * such as transformed, rifleMode, steamStage and cycleFlag choose which sequence a tap starts.
 */
package tormezo.soulit.build;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.master.glideimageview.GlideImageView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import tormezo.soulit.build.adapter.RingtoneAdapter;
import tormezo.soulit.build.utils.AnalyticsHelper;
import tormezo.soulit.build.utils.AppConfig;
import tormezo.soulit.build.utils.BeltIconTable;
import tormezo.soulit.build.utils.OnItemClickListener;
import tormezo.soulit.build.utils.RecyclerItemClickListener;
import tormezo.soulit.build.utils.RingtoneItem;
import tormezo.soulit.build.utils.SpaceItemDecoration;
import tormezo.soulit.build.utils.TrackerHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TransteamGunHenshinActivity extends AppCompatActivity {

	private static ArrayList<TransteamGunHenshinActivity> instances = new ArrayList<>();

	RecyclerView recyclerView;
	AdView adView;
	RingtoneAdapter adapter;
	RelativeLayout ringtoneButton, sharedButton, driverBottleButton, henshinBottleButton, attackBottleButton,
			tunnelToggleButton, backgroundLayout, rifleModeButton, sclashDriverButton, typeGunButton;
	GlideImageView bottleShowImage, bottleInsertImage, henshinBottleImage, attackBottleImage, switchImage,
			effectImage, rmFrontImage, rmBackImage;
	GlideImageView typeGunIcon, gunHandImage, gunCloseImage;
	Animation shakeAnimation1, shakeAnimation2, bottleShowAnimation, bottleShowOutAnimation, bottleInsertAnimation,
			bottleInsertOutAnimation, logoAnimation, rmBackShowAnimation, rmFrontShowAnimation,
			rmBackHideAnimation, rmFrontHideAnimation, henshinShowAnimation;
	TextView henshinBottleText, attackBottleText, typeGunText;
	InterstitialAd interstitialAd;

	private Handler timeoutHandler, tunnelHandler, animHandler;
	private Runnable timeoutTask, tunnelTask, animTask;

	/**
	 * Runs when the bottle has faded in. shakeCount is cleared so shakeListener counts from one
	 * again. In Transteam mode the bottle shakes with its sound; in Nebula mode it skips shaking
	 * and fades out after 2.5 s. Each delayed step stores a fresh animHandler and animTask, so
	 * removeCallbacks elsewhere can cancel the step that is pending.
	 */
	Animation.AnimationListener bottleShowListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			shakeCount = 0;
			if (!nebulaMode) {
				bottleShowImage.startAnimation(shakeAnimation1);
				playBottleShake();
			} else {
				bottleShowImage.clearAnimation();
				animHandler = new Handler();
				animTask = new Runnable() {
					@Override
					public void run() {
						bottleShowImage.startAnimation(bottleShowOutAnimation);
					}
				};
				animHandler.postDelayed(animTask, 2500);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	Animation.AnimationListener henshinShowListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			shakeCount = 0;
			if (!nebulaMode) {
				bottleShowImage.startAnimation(shakeAnimation1);
				playBottleShake();
			} else {
				bottleShowImage.clearAnimation();
				animHandler = new Handler();
				animTask = new Runnable() {
					@Override
					public void run() {
						bottleShowImage.startAnimation(bottleShowOutAnimation);
					}
				};
				animHandler.postDelayed(animTask, 2500);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	/**
	 * After the fade-out the shown bottle is hidden and, 1 s later, showBottleInsert puts the
	 * insert image in its place and marks the gun as transformed.
	 */
	Animation.AnimationListener bottleShowOutListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			bottleShowImage.clearAnimation();
			bottleShowImage.setVisibility(View.GONE);
			animHandler = new Handler();
			animTask = new Runnable() {
				@Override
				public void run() {
					showBottleInsert();
				}
			};
			animHandler.postDelayed(animTask, 1000);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	Animation.AnimationListener insertInListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	/**
	 * When the inserted bottle has left, the chain restarts 1.5 s later from showBottleShow with
	 * whatever bottle is selected by then, so a swap replays the whole sequence for the new pick.
	 */
	Animation.AnimationListener insertOutListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			animHandler = new Handler();
			animTask = new Runnable() {
				@Override
				public void run() {
					showBottleShow();
				}
			};
			animHandler.postDelayed(animTask, 1500);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	Animation.AnimationListener shakeListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		// Counts finished shakes. shake_1 comes from the show listener, then shake_2, shake_1 and
		// shake_2 run at steps 1 to 3. At step 4 the bottle switches to its shaken image and fades
		// out 1.5 s later. shakeCount must be 0 before the first shake, which the show listeners
		// ensure.
		@Override
		public void onAnimationEnd(Animation animation) {
			shakeCount++;
			if (shakeCount == 1 || shakeCount == 3) {
				bottleShowImage.startAnimation(shakeAnimation2);
			} else if (shakeCount == 2) {
				bottleShowImage.startAnimation(shakeAnimation1);
			} else {
				// The shaken image comes from the table for the current selection, so henshinIndex
				// or attackIndex must be in range here.
				bottleShowImage.setImageResource(henshinSelection ? BeltIconTable.openImages[henshinIndex] : BeltIconTable.rocketCrocodileOpenImages[attackIndex]);
				animHandler = new Handler();
				animTask = new Runnable() {
					@Override
					public void run() {
						bottleShowImage.startAnimation(bottleShowOutAnimation);
					}
				};
				animHandler.postDelayed(animTask, 1500);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	Animation.AnimationListener logoListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Attack bottles end the chain here without a standby loop. For a henshin bottle, the
			// first Hell Bros pass, with specialDone false, pulls the bottle 1.5 s later and
			// replays the chain with specialDone set, so the second pass reaches the standby loop
			// in the else branch.
			if (!henshinSelection) {
				return;
			}
			if (henshinBottleName.equals("Hell Bros") && !specialDone) {
				animHandler = new Handler();
				animTask = new Runnable() {
					@Override
					public void run() {
						bottleShowImage.setVisibility(View.GONE);
						bottleShowImage.clearAnimation();
						specialDone = true;
						hideBottleInsert();
					}
				};
				animHandler.postDelayed(animTask, 1500);
			} else {
				// standbyLoop must be true before the loop starts, since the completion listener
				// in playStandbyLoop restarts playback only while it is set.
				standbyLoop = true;
				playStandbyLoop();
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	Animation.AnimationListener frontShowListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	Animation.AnimationListener backShowListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	Animation.AnimationListener backHideListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			rmBackImage.setVisibility(View.GONE);
			rmBackImage.clearAnimation();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	Animation.AnimationListener frontHideListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			rmFrontImage.setVisibility(View.GONE);
			rmFrontImage.clearAnimation();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	/**
	 * pickerOpen is true while the bottle list is visible and makes the back key close it.
	 * adLoaded is set by the interstitial listener and gates showInterstitialOrOpen. standbyLoop
	 * keeps the standby sound repeating.
	 */
	Boolean pickerOpen = false, adLoaded = true, standbyLoop = true;

	/**
	 * One player per sound channel, each released through its own stop method, which also sets the
	 * field back to null. Voice lines, short effects, attack sounds and the standby loop use
	 * separate players, so an attack sound can play over a voice line.
	 */
	MediaPlayer effectPlayer = null, standbyPlayer = null, voicePlayer = null, steamPlayer = null;

	String logTag = "AdsTormeZo";

	/**
	 * Backs the bottle list; each load method builds a new list and a new adapter rather than
	 * changing this one.
	 */
	List<RingtoneItem> items = new ArrayList<>();

	/**
	 * Indices into the parallel BeltIconTable arrays. henshinIndex and attackIndex must stay below
	 * the length of the table they index. shakeCount counts finished shakes, as described in
	 * shakeListener.
	 */
	int henshinIndex = 0, attackIndex = 0, lastHenshinIndex = 0, lastAttackIndex = 0, shakeCount = 0;

	/**
	 * transformed is set once a bottle has been inserted and decides whether a tunnel tap plays a
	 * sequence. henshinSelection tells which table the current bottle comes from, henshinList
	 * which table the open list shows. attackPlayed lets the henshin finisher play once per
	 * henshin bottle, and specialDone marks the second Hell Bros pass.
	 */
	Boolean transformed = false, henshinSelection = true, rifleMode = false, attackPlayed = false,
			specialDone = false, henshinList = true;

	/**
	 * Compared against fixed names such as Bat, Cobra, Engine and Hell Bros to choose sounds and
	 * the background; the empty start value matches none of them.
	 */
	String henshinBottleName = "", attackBottleName = "";

	/**
	 * steamToggle alternates the two steam attack effects. cycleFlag equal to 1 makes the next
	 * non-Nebula attack the steam attack sequence; see playAttackSequence.
	 */
	int steamToggle = 0, cycleFlag = 0;

	/**
	 * pendingDestination names the screen openPendingScreen opens and is set just before
	 * showInterstitialOrOpen.
	 */
	String pendingDestination = "", vungleAppId = "";

	/**
	 * Rifle-mode stage, kept in 0 to 3: stage 0 plays the steam shot sequence and stages 1 to 3
	 * pick the rogue steam effect.
	 */
	int steamStage = 0;

	/**
	 * fireToggle alternates the first sound of the Nebula finisher; setTransteamMode sets it back
	 * to true.
	 */
	Boolean nebulaMode = false, fireToggle = true;

	/**
	 * Called by the last step of every play...Sequence method. Re-enabling the tunnel button lets
	 * the next tap start a sequence, and the ad timer restarts so an ad shows 15 s after the
	 * latest sequence.
	 */
	private void resetAfterSequence() {
		tunnelToggleButton.setEnabled(true);
		scheduleAdBuddiz();
		Log.i("Check Data", "Sukses Reset");
	}

	/**
	 * Stops and frees the loop player and clears standbyLoop so its completion listener does not
	 * restart it. The null check makes repeated calls harmless.
	 */
	private void stopStandbyPlayer() {
		if (standbyPlayer != null) {
			standbyPlayer.stop();
			standbyPlayer.reset();
			standbyPlayer.release();
			standbyPlayer = null;
			standbyLoop = false;
		}
	}

	/**
	 * Used before leaving the screen, on mode switches through resetState, and when the bottle-out
	 * sound ends.
	 */
	private void stopAllSounds() {
		stopStandbyPlayer();
		stopEffectPlayer();
		stopSteamPlayer();
		stopVoicePlayer();
	}

	/**
	 * Offers the app link as plain text through the system chooser.
	 */
	private void shareApp() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out ~ Kamen Rider Build Henshin Belt ~  in http://beltapps.example");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Build Henshin Belt");
		startActivity(Intent.createChooser(sendIntent, "Share using"));
	}

	/**
	 * Plays the bottle's voice line: batInstallSounds for a henshin bottle, with row 3 fixed on
	 * the second Hell Bros pass, or rocketCrocodileSounds for an attack bottle. Any failure to
	 * create or start the player is swallowed, so the steps that would follow its completion do
	 * not run.
	 */
	private void playHenshinSound() {
		try {
			int soundId = henshinSelection
					? (specialDone ? BeltIconTable.batInstallSounds[3] : BeltIconTable.batInstallSounds[henshinIndex])
					: BeltIconTable.rocketCrocodileSounds[attackIndex];
			voicePlayer = MediaPlayer.create(getApplicationContext(), soundId);
			voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// voicePlayer may already hold a newer sound by the time this one ends; then
					// only the finished player is released and the newer one keeps playing. On the
					// second Hell Bros pass the intro follows.
					if (mp == voicePlayer) stopVoicePlayer(); else mp.release();
					if (specialDone) {
						playHellBrosIntro();
					}
				}
			});
			voicePlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Reached only from playHenshinSound when specialDone is set.
	 */
	private void playHellBrosIntro() {
		try {
			Uri.parse("android.resource://" + getPackageName() + "/2131427680");
			voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.hellbros_funky_match);
			voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (mp == voicePlayer) stopVoicePlayer(); else mp.release();
				}
			});
			voicePlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Plays as the bottle goes in; its end starts the logo effect and the voice line, so the chain
	 * depends on this sound finishing.
	 */
	private void playBottleInSound() {
		try {
			Uri.parse("android.resource://" + getPackageName() + "/2131427708");
			voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.night_rogue_bottle_in);
			voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (mp == voicePlayer) stopVoicePlayer(); else mp.release();
					showEffect();
				}
			});
			voicePlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Rifle-mode sound, sharing voicePlayer with the bottle voice lines.
	 */
	private void playRifleModeSound() {
		try {
			Uri.parse("android.resource://" + getPackageName() + "/2131427718");
			voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.night_rogue_rifle_mode);
			voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (mp == voicePlayer) stopVoicePlayer(); else mp.release();
				}
			});
			voicePlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Bottle removal sound, played while the insert-out animation runs.
	 */
	private void playBottleOutSound() {
		try {
			Uri.parse("android.resource://" + getPackageName() + "/2131427709");
			voicePlayer = MediaPlayer.create(getApplicationContext(), R.raw.night_rogue_bottle_out);
			voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Ending here stops every player, including the standby loop and any running
					// attack sound.
					stopAllSounds();
				}
			});
			voicePlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Played once, when the first shake starts, on the effect channel.
	 */
	private void playBottleShake() {
		try {
			Uri.parse("android.resource://" + getPackageName() + "/2131427364");
			effectPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bottle_shake);
			effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopEffectPlayer();
				}
			});
			effectPlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Start sound for the current mode, played on creation and after each mode switch.
	 */
	private void playTransteamStart() {
		try {
			int soundId;
			if (nebulaMode) {
				Uri.parse("android.resource://" + getPackageName() + "/2131427700");
				soundId = R.raw.kaiser_nebula_steam_gun;
			} else {
				Uri.parse("android.resource://" + getPackageName() + "/2131427730");
				soundId = R.raw.night_rogue_transteam_gun;
			}
			effectPlayer = MediaPlayer.create(getApplicationContext(), soundId);
			effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopEffectPlayer();
				}
			});
			effectPlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Standby sound for the current mode, replayed by its completion listener while standbyLoop is
	 * set.
	 */
	private void playStandbyLoop() {
		try {
			int soundId;
			if (nebulaMode) {
				Uri.parse("android.resource://" + getPackageName() + "/2131427701");
				soundId = R.raw.kaiser_waiting_henshin;
			} else {
				Uri.parse("android.resource://" + getPackageName() + "/2131427703");
				soundId = R.raw.night_rogue_02_standby_loop;
			}
			standbyPlayer = MediaPlayer.create(getApplicationContext(), soundId);
			standbyPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// After stopStandbyPlayer, standbyLoop is false and the loop ends. Otherwise
					// the finished player is freed and a new one is created for the next pass.
					if (!standbyLoop) {
						return;
					}
					if (standbyPlayer != null) {
						standbyPlayer.stop();
						standbyPlayer.reset();
						standbyPlayer.release();
						standbyPlayer = null;
					}
					playStandbyLoop();
				}
			});
			standbyPlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Played when the tunnel button is tapped before any bottle is in; the button stays enabled.
	 */
	private void playAttackNoBottle() {
		try {
			Uri.parse("android.resource://" + getPackageName() + "/2131427729");
			steamPlayer = MediaPlayer.create(getApplicationContext(), R.raw.night_rogue_tg_attack_no_bottle);
			steamPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopSteamPlayer();
				}
			});
			steamPlayer.start();
		} catch (Exception ignored) {
		}
	}

	private void stopSteamPlayer() {
		if (steamPlayer != null) {
			steamPlayer.stop();
			steamPlayer.reset();
			steamPlayer.release();
			steamPlayer = null;
		}
	}

	private void stopEffectPlayer() {
		if (effectPlayer != null) {
			effectPlayer.stop();
			effectPlayer.reset();
			effectPlayer.release();
			effectPlayer = null;
		}
	}

	private void stopVoicePlayer() {
		if (voicePlayer != null) {
			voicePlayer.stop();
			voicePlayer.reset();
			voicePlayer.release();
			voicePlayer = null;
		}
	}

	// Shows an AdBuddiz ad 15 seconds after the last sound sequence has finished; a sequence that
	// ends sooner cancels the previous one's pending ad.
	private void scheduleAdBuddiz() {
		// The task is removed through the old handler before the field is replaced, since a new
		// Handler cannot remove tasks posted to the old one.
		timeoutHandler.removeCallbacks(timeoutTask);
		timeoutHandler = new Handler();
		timeoutTask = new Runnable() {
			@Override
			public void run() {
				initAdBuddiz();
			}
		};
		timeoutHandler.postDelayed(timeoutTask, 15000);
	}

	/**
	 * Opens the screen named by pendingDestination. The ringtone screen is stacked on top so back
	 * returns here; every other destination replaces this activity, and an unknown value, the
	 * empty start value included, leads to HomeActivity.
	 */
	private void openPendingScreen() {
		if (pendingDestination.equals("ringtone")) {
			startActivity(new Intent(this, RingtoneActivity.class));
		} else {
			Intent intent = pendingDestination.equals("trance gun") ? new Intent(this, TransteamGunHenshinActivity.class)
					: pendingDestination.equals("sclash driver") ? new Intent(this, SclashDriverHenshinActivity.class)
					: pendingDestination.equals("build") ? new Intent(this, BuildBeltActivity.class)
					: new Intent(this, HomeActivity.class);
			startActivity(intent);
			finish();
		}
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
	}

	private void setupAds() {
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.setRequestAgent("android_studio:ad_template")
				.build();
		// The banner stays hidden until an ad has loaded, so an empty banner takes no space.
		adView.setVisibility(View.GONE);
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdOpened() {
				adView.setVisibility(View.VISIBLE);
			}
		});
		setupInterstitialAd();
	}

	/**
	 * adLoaded stays false until this interstitial loads, so showInterstitialOrOpen navigates at
	 * once in the meantime.
	 */
	private void setupInterstitialAd() {
		adLoaded = false;
		vungleAppId = getResources().getString(R.string.vungle_id);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_native));

		AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.d(logTag, "onAdLoaded");
				adLoaded = true;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.d(logTag, "gatot");
				adLoaded = false;
			}

			// Closing the ad starts the AppConfig cooldown and then opens the screen the user
			// asked for.
			@Override
			public void onAdClosed() {
				adLoaded = false;
				AppConfig.startCooldown();
				openPendingScreen();
			}
		});
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Sets up AdBuddiz and shows an ad if one is ready; otherwise it only logs. The delegate is
	 * set after the show call and only logs failures to show.
	 */
	private void initAdBuddiz() {
		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
		AdBuddiz.cacheAds(this);
		if (AdBuddiz.isReadyToShowAd(this)) {
			AdBuddiz.showAd(this);
		} else {
			Log.i("adddbudiz", "ini gagal");
		}
		AdBuddiz.setDelegate(new AdBuddizDelegate() {
			@Override
			public void didCacheAd() {
			}

			@Override
			public void didFailToShowAd(AdBuddizError adBuddizError) {
				Log.i("adddbudiz", "" + adBuddizError);
			}

			@Override
			public void didShowAd() {
			}

			@Override
			public void didClick() {
			}

			@Override
			public void didHideAd() {
			}
		});
	}

	/**
	 * Transteam-mode henshin finisher in three steps: the mistmatch line, the bottle's henshin
	 * sound, then the fire line. As in each play...Sequence method, the step number is captured by
	 * the completion listener, which frees the player and calls the method with the next step, and
	 * the last step calls resetAfterSequence.
	 */
	private void playMistSequence(int step) {
		try {
			int soundId = 0;
			switch (step) {
				case 0:
					Uri.parse("android.resource://" + getPackageName() + "/2131427704");
					soundId = R.raw.night_rogue_03_mistmatch;
					break;
				case 1:
					Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.henshinSounds[henshinIndex]);
					soundId = BeltIconTable.henshinSounds[henshinIndex];
					break;
				case 2:
					Uri.parse("android.resource://" + getPackageName() + "/2131427707");
					soundId = R.raw.night_rogue_05_fire;
					break;
			}
			voicePlayer = MediaPlayer.create(getApplicationContext(), soundId);
			voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopVoicePlayer();
					switch (step) {
						case 0:
							playMistSequence(1);
							break;
						case 1:
							playMistSequence(2);
							break;
						case 2:
							resetAfterSequence();
							break;
					}
				}
			});
			voicePlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Nebula henshin finisher for bottles other than Bat, Cobra and Hell Bros: two fixed lines,
	 * then the bottle's own henshin sound.
	 */
	private void playKaiserSequence(int step) {
		try {
			int soundId = 0;
			switch (step) {
				case 0:
					Uri.parse("android.resource://" + getPackageName() + "/2131427692");
					soundId = R.raw.kaiser_h_1_funky;
					break;
				case 1:
					Uri.parse("android.resource://" + getPackageName() + "/2131427697");
					soundId = R.raw.kaiser_h_remote_control_gear_intro;
					break;
				case 2:
					Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.henshinSounds[henshinIndex]);
					soundId = BeltIconTable.henshinSounds[henshinIndex];
					break;
			}
			voicePlayer = MediaPlayer.create(getApplicationContext(), soundId);
			voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopVoicePlayer();
					switch (step) {
						case 0:
							playKaiserSequence(1);
							break;
						case 1:
							playKaiserSequence(2);
							break;
						case 2:
							resetAfterSequence();
							break;
					}
				}
			});
			voicePlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Nebula finisher for the Hell Bros bottle: three fixed lines in turn.
	 */
	private void playHellBrosSequence(int step) {
		try {
			int soundId = 0;
			switch (step) {
				case 0:
					Uri.parse("android.resource://" + getPackageName() + "/2131427683");
					soundId = R.raw.hellbros_h_i;
					break;
				case 1:
					Uri.parse("android.resource://" + getPackageName() + "/2131427681");
					soundId = R.raw.hellbros_h;
					break;
				case 2:
					Uri.parse("android.resource://" + getPackageName() + "/2131427682");
					soundId = R.raw.hellbros_h_e;
					break;
			}
			voicePlayer = MediaPlayer.create(getApplicationContext(), soundId);
			voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopVoicePlayer();
					switch (step) {
						case 0:
							playHellBrosSequence(1);
							break;
						case 1:
							playHellBrosSequence(2);
							break;
						case 2:
							resetAfterSequence();
							break;
					}
				}
			});
			voicePlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Nebula finisher for Cobra: the lost match line, then its attack effect.
	 */
	private void playLostMatchSequence(int step) {
		try {
			int soundId = 0;
			switch (step) {
				case 0:
					Uri.parse("android.resource://" + getPackageName() + "/2131427698");
					soundId = R.raw.kaiser_lost_match;
					break;
				case 1:
					Uri.parse("android.resource://" + getPackageName() + "/2131427699");
					soundId = R.raw.kaiser_lost_match_attack_effect;
					break;
			}
			voicePlayer = MediaPlayer.create(getApplicationContext(), soundId);
			voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopVoicePlayer();
					switch (step) {
						case 0:
							playLostMatchSequence(1);
							break;
						case 1:
							resetAfterSequence();
							break;
					}
				}
			});
			voicePlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Nebula finisher for Bat: the full bottle line, then the bat steam shot.
	 */
	private void playFullBottleSequence(int step) {
		try {
			int soundId = 0;
			switch (step) {
				case 0:
					Uri.parse("android.resource://" + getPackageName() + "/2131427714");
					soundId = R.raw.night_rogue_fullbottle;
					break;
				case 1:
					Uri.parse("android.resource://" + getPackageName() + "/2131427726");
					soundId = R.raw.night_rogue_steam_shot_02_bat;
					break;
			}
			voicePlayer = MediaPlayer.create(getApplicationContext(), soundId);
			voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopVoicePlayer();
					switch (step) {
						case 0:
							playFullBottleSequence(1);
							break;
						case 1:
							resetAfterSequence();
							break;
					}
				}
			});
			voicePlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Non-rifle steam attack: full bottle line, steam attack line, then one of two effects. Every
	 * valid step overwrites the initial soundId; an unknown step sets it to 0.
	 */
	private void playSteamAttackSequence(int step) {
		try {
			int soundId = R.raw.night_rogue_steam_attack_e2;
			switch (step) {
				case 0:
					Uri.parse("android.resource://" + getPackageName() + "/2131427714");
					soundId = R.raw.night_rogue_fullbottle;
					break;
				case 1:
					Uri.parse("android.resource://" + getPackageName() + "/2131427719");
					soundId = R.raw.night_rogue_steam_attack;
					break;
				case 2:
					// Alternates between the two steam attack effects
					if (steamToggle == 0) {
						// Starting from 0 after resetState, the first run plays e1 and sets the
						// toggle to 1, so the next run plays e2, then e1 again.
						Uri.parse("android.resource://" + getPackageName() + "/2131427720");
						soundId = R.raw.night_rogue_steam_attack_e1;
						steamToggle = 1;
					} else {
						Uri.parse("android.resource://" + getPackageName() + "/2131427721");
						soundId = R.raw.night_rogue_steam_attack_e2;
						steamToggle = 0;
					}
					break;
				default:
					soundId = 0;
					break;
			}
			steamPlayer = MediaPlayer.create(getApplicationContext(), soundId);
			steamPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopSteamPlayer();
					switch (step) {
						case 0:
							playSteamAttackSequence(1);
							break;
						case 1:
							playSteamAttackSequence(2);
							break;
						case 2:
							resetAfterSequence();
							break;
					}
				}
			});
			steamPlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Non-rifle break sequence in four steps: break line, the current bottle's voice line, a
	 * second break line and the shot break line.
	 */
	private void playSteamBreakSequence(int step) {
		try {
			int soundId = 0;
			switch (step) {
				case 0:
					Uri.parse("android.resource://" + getPackageName() + "/2131427723");
					soundId = R.raw.night_rogue_steam_break_01;
					break;
				case 1:
					if (henshinSelection) {
						Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.batInstallSounds[henshinIndex]);
						soundId = BeltIconTable.batInstallSounds[henshinIndex];
					} else {
						Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.rocketCrocodileSounds[attackIndex]);
						soundId = BeltIconTable.rocketCrocodileSounds[attackIndex];
					}
					break;
				case 2:
					Uri.parse("android.resource://" + getPackageName() + "/2131427724");
					soundId = R.raw.night_rogue_steam_break_03;
					break;
				case 3:
					Uri.parse("android.resource://" + getPackageName() + "/2131427728");
					soundId = R.raw.night_rogue_steam_shot_break_03;
					break;
			}
			steamPlayer = MediaPlayer.create(getApplicationContext(), soundId);
			steamPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopSteamPlayer();
					switch (step) {
						case 0:
							playSteamBreakSequence(1);
							break;
						case 1:
							playSteamBreakSequence(2);
							break;
						case 2:
							playSteamBreakSequence(3);
							break;
						case 3:
							resetAfterSequence();
							break;
					}
				}
			});
			steamPlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Rifle shot at stage 0. A henshin bottle plays steps 0, 1, 2, 3, 4: bottle line, shot line,
	 * bottle line, the bottle's own shot sound and the break line; an attack bottle goes from step
	 * 2 straight to 4. Step 3 reads steamShotSounds by henshinIndex and runs only for henshin
	 * bottles.
	 */
	private void playSteamShotSequence(int step) {
		try {
			int soundId = 0;
			switch (step) {
				case 0:
					if (henshinSelection) {
						Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.batInstallSounds[henshinIndex]);
						soundId = BeltIconTable.batInstallSounds[henshinIndex];
					} else {
						Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.rocketCrocodileSounds[attackIndex]);
						soundId = BeltIconTable.rocketCrocodileSounds[attackIndex];
					}
					break;
				case 1:
					Uri.parse("android.resource://" + getPackageName() + "/2131427725");
					soundId = R.raw.night_rogue_steam_shot_01;
					break;
				case 2:
					if (henshinSelection) {
						Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.batInstallSounds[henshinIndex]);
						soundId = BeltIconTable.batInstallSounds[henshinIndex];
					} else {
						Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.rocketCrocodileSounds[attackIndex]);
						soundId = BeltIconTable.rocketCrocodileSounds[attackIndex];
					}
					break;
				case 3:
					Uri.parse("android.resource://" + getPackageName() + "/" + BeltIconTable.steamShotSounds[henshinIndex]);
					soundId = BeltIconTable.steamShotSounds[henshinIndex];
					break;
				case 4:
					Uri.parse("android.resource://" + getPackageName() + "/2131427728");
					soundId = R.raw.night_rogue_steam_shot_break_03;
					break;
			}
			steamPlayer = MediaPlayer.create(getApplicationContext(), soundId);
			steamPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopSteamPlayer();
					switch (step) {
						case 0:
							playSteamShotSequence(1);
							break;
						case 1:
							playSteamShotSequence(2);
							break;
						case 2:
							// Attack bottles skip the henshin bottle's shot sound
							playSteamShotSequence(henshinSelection ? 3 : 4);
							break;
						case 3:
							playSteamShotSequence(4);
							break;
						case 4:
							// Starting from stage 0 this moves to stage 1, so the next rifle
							// attack goes to playRogueSteamSequence.
							steamStage++;
							if (steamStage > 3) {
								steamStage = 0;
							}
							resetAfterSequence();
							break;
					}
				}
			});
			steamPlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Rifle stages 1 to 3: an intro line, then a steam sound and its matching slash chosen by
	 * steamStage, devil at 1, ice at 2 and elek at 3.
	 */
	private void playRogueSteamSequence(int step) {
		try {
			int soundId = 0;
			switch (step) {
				case 0:
					Uri.parse("android.resource://" + getPackageName() + "/2131427717");
					soundId = R.raw.night_rogue_intro_steam;
					break;
				case 1:
					switch (steamStage) {
						case 1:
							Uri.parse("android.resource://" + getPackageName() + "/2131427710");
							soundId = R.raw.night_rogue_devil_steam;
							break;
						case 2:
							Uri.parse("android.resource://" + getPackageName() + "/2131427715");
							soundId = R.raw.night_rogue_ice_steam;
							break;
						case 3:
							Uri.parse("android.resource://" + getPackageName() + "/2131427712");
							soundId = R.raw.night_rogue_elek_steam;
							break;
					}
					break;
				case 2:
					switch (steamStage) {
						case 1:
							Uri.parse("android.resource://" + getPackageName() + "/2131427711");
							soundId = R.raw.night_rogue_devil_steam_slash;
							break;
						case 2:
							Uri.parse("android.resource://" + getPackageName() + "/2131427716");
							soundId = R.raw.night_rogue_ice_steam_slash;
							break;
						case 3:
							Uri.parse("android.resource://" + getPackageName() + "/2131427713");
							soundId = R.raw.night_rogue_elek_steam_slash;
							break;
					}
					break;
			}
			steamPlayer = MediaPlayer.create(getApplicationContext(), soundId);
			steamPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopSteamPlayer();
					switch (step) {
						case 0:
							playRogueSteamSequence(1);
							break;
						case 1:
							playRogueSteamSequence(2);
							break;
						case 2:
							// Stage 3 wraps to 0 and sets cycleFlag, so after devil, ice and elek
							// the next tap plays the steam attack sequence and the tap after that
							// starts the shot at stage 0 again.
							steamStage++;
							if (steamStage > 3) {
								steamStage = 0;
								cycleFlag = 1;
							}
							resetAfterSequence();
							break;
					}
				}
			});
			steamPlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Stops all sounds and the bottle chain's pending step and running animations, hides the
	 * bottle, effect and rifle images and the picker, and returns every flag and counter to its
	 * start value. Bottle indices and names are kept, so the chosen bottles survive a mode switch.
	 */
	private void resetState() {
		stopAllSounds();
		// Cancels the latest pending chain step; each post site stores its handler and task in
		// animHandler and animTask, so these always name the most recent one.
		animHandler.removeCallbacks(animTask);
		bottleShowImage.setAnimation(null);
		bottleInsertImage.setAnimation(null);
		effectImage.setAnimation(null);
		tunnelToggleButton.setEnabled(true);
		bottleShowImage.setVisibility(View.GONE);
		bottleInsertImage.setVisibility(View.GONE);
		effectImage.setVisibility(View.GONE);
		rmFrontImage.setVisibility(View.GONE);
		rmBackImage.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
		pickerOpen = false;
		transformed = false;
		henshinSelection = true;
		rifleMode = false;
		attackPlayed = false;
		specialDone = false;
		steamToggle = 0;
		cycleFlag = 0;
		steamStage = 0;
	}

	/**
	 * Nebula attack in two steps. Step 0 alternates between funky shot and funky drive on each run
	 * through fireToggle; step 1 plays a finish sound chosen by the henshin bottle name.
	 */
	private void playKaiserFinishSequence(int step) {
		try {
			int soundId = R.raw.kaiser_att_3_finish_remote;
			switch (step) {
				case 0:
					// Alternates between the funky shot and funky drive sounds
					if (fireToggle) {
						Uri.parse("android.resource://" + getPackageName() + "/2131427685");
						soundId = R.raw.kaiser_att_1_funky_shot;
						fireToggle = false;
					} else {
						Uri.parse("android.resource://" + getPackageName() + "/2131427684");
						soundId = R.raw.kaiser_att_1_funky_drive;
						fireToggle = true;
					}
					break;
				case 1:
					if (henshinBottleName.equals("Bat")) {
						Uri.parse("android.resource://" + getPackageName() + "/2131427687");
						soundId = R.raw.kaiser_att_3_finish_funky_shoot_fullbottle;
					} else if (henshinBottleName.equals("Cobra")) {
						Uri.parse("android.resource://" + getPackageName() + "/2131427688");
						soundId = R.raw.kaiser_att_3_finish_funky_shoot_lostmatch;
					} else if (henshinBottleName.equals("Engine")) {
						Uri.parse("android.resource://" + getPackageName() + "/2131427686");
						soundId = R.raw.kaiser_att_3_finish_engine;
					} else {
						// For any other name soundId keeps its initial value, the remote finish
						// sound.
						Uri.parse("android.resource://" + getPackageName() + "/2131427689");
					}
					break;
				default:
					soundId = 0;
					break;
			}
			steamPlayer = MediaPlayer.create(getApplicationContext(), soundId);
			steamPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopSteamPlayer();
					switch (step) {
						case 0:
							playKaiserFinishSequence(1);
							break;
						case 1:
							resetAfterSequence();
							break;
					}
				}
			});
			steamPlayer.start();
		} catch (Exception ignored) {
		}
	}

	/**
	 * The label and icon name the mode the button switches to: Nebula mode shows Transteam, and
	 * setTransteamMode shows Nebula. resetState runs first, so switching clears the transformed
	 * gun and stops any sequence.
	 */
	private void setNebulaMode() {
		resetState();
		typeGunText.setText("Transteam");
		typeGunIcon.setImageResource(R.drawable.ic_h_trance_gun);
		gunHandImage.setImageResource(R.drawable.im_tg_nebula_0);
		gunCloseImage.setImageResource(R.drawable.im_tg_nebula_1);
		switchImage.setImageResource(R.drawable.im_tg_nebula_tunel_n);
		nebulaMode = true;
	}

	private void setTransteamMode() {
		resetState();
		typeGunText.setText("Nebula");
		typeGunIcon.setImageResource(R.drawable.ic_h_trance_gun_nebula);
		gunHandImage.setImageResource(R.drawable.im_tg_0);
		gunCloseImage.setImageResource(R.drawable.im_tg_1);
		switchImage.setImageResource(R.drawable.im_tg_tunel_off);
		nebulaMode = false;
		// Only this switch resets fireToggle, so the first Nebula finisher after coming from
		// Transteam mode starts with funky shot.
		fireToggle = true;
	}

	/**
	 * Hell Bros gets a diagonal gradient from the engine colour through transparent to the remote
	 * colour; any other bottle uses its row of riderBackgroundColors. With the empty start name
	 * this picks row 0.
	 */
	private void updateBackground() {
		if (henshinBottleName.equals("Hell Bros")) {
			GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL,
					new int[]{getResources().getColor(R.color.bg_gear_engine), Color.TRANSPARENT,
							getResources().getColor(R.color.bg_gear_remote)});
			backgroundLayout.setBackgroundDrawable(drawable);
		} else {
			backgroundLayout.setBackgroundResource(BeltIconTable.riderBackgroundColors[henshinIndex]);
		}
	}

	/**
	 * Shared animation XML is loaded into separate Animation objects because each object holds a
	 * single listener: the show-in file backs four of them, each with its own listener. Both shake
	 * animations feed the same shakeListener, which alternates them.
	 */
	private void setupAnimations() {
		shakeAnimation1 = AnimationUtils.loadAnimation(this, R.anim.shake_1);
		shakeAnimation1.setAnimationListener(shakeListener);
		shakeAnimation2 = AnimationUtils.loadAnimation(this, R.anim.shake_2);
		shakeAnimation2.setAnimationListener(shakeListener);
		bottleShowAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_alpha_show_in);
		bottleShowAnimation.setAnimationListener(bottleShowListener);
		henshinShowAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_alpha_show_in);
		henshinShowAnimation.setAnimationListener(henshinShowListener);
		bottleShowOutAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_alpha_show_out);
		bottleShowOutAnimation.setAnimationListener(bottleShowOutListener);
		bottleInsertAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_insert_in);
		bottleInsertAnimation.setAnimationListener(insertInListener);
		bottleInsertOutAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_insert_out);
		bottleInsertOutAnimation.setAnimationListener(insertOutListener);
		logoAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_logo);
		logoAnimation.setAnimationListener(logoListener);
		rmBackShowAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_alpha_show_in);
		rmBackShowAnimation.setAnimationListener(backShowListener);
		rmFrontShowAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_alpha_show_in);
		rmFrontShowAnimation.setAnimationListener(frontShowListener);
		rmBackHideAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_alpha_rm_out);
		rmBackHideAnimation.setAnimationListener(frontHideListener);
		rmFrontHideAnimation = AnimationUtils.loadAnimation(this, R.anim.bottle_tg_alpha_rm_out);
		rmFrontHideAnimation.setAnimationListener(backHideListener);
	}

	/**
	 * Transteam mode lists only the first two henshin bottles, so riderNames and closedIcons need
	 * at least two entries.
	 */
	private void loadBasicHenshinBottles() {
		items = new ArrayList<>();
		adapter = new RingtoneAdapter(items);
		for (int i = 0; i < 2; i++) {
			items.add(new RingtoneItem(BeltIconTable.riderNames[i], BeltIconTable.closedIcons[i]));
		}
		bindBottleList();
	}

	private void loadAllHenshinBottles() {
		items = new ArrayList<>();
		adapter = new RingtoneAdapter(items);
		// Rows are added in table order from 0, so a tapped row's position is also its index into
		// BeltIconTable.
		for (int i = 0; i < BeltIconTable.riderNames.length; i++) {
			items.add(new RingtoneItem(BeltIconTable.riderNames[i], BeltIconTable.closedIcons[i]));
		}
		bindBottleList();
	}

	private void loadAttackBottles() {
		items = new ArrayList<>();
		adapter = new RingtoneAdapter(items);
		for (int i = 0; i < BeltIconTable.rocketNames.length; i++) {
			items.add(new RingtoneItem(BeltIconTable.rocketNames[i], BeltIconTable.rocketClosedIcons[i]));
		}
		bindBottleList();
	}

	/**
	 * Attaches the freshly built adapter; the load methods fill items before this call.
	 */
	private void bindBottleList() {
		recyclerView.setHasFixedSize(true);
		adapter.notifyDataSetChanged();
		recyclerView.setAdapter(adapter);
	}

	private void setupListeners() {
		typeGunButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips the mode, resets the gun and plays the new mode's start sound.
				if (!nebulaMode) {
					setNebulaMode();
				} else {
					setTransteamMode();
				}
				playTransteamStart();
			}
		});
		tunnelToggleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The switch image shows its pressed state for 500 ms; the restore task reads
				// nebulaMode when it runs.
				switchImage.setImageResource(nebulaMode ? R.drawable.im_tg_nebula_tunel_c : R.drawable.im_tg_tunel_on);
				tunnelHandler = new Handler();
				tunnelTask = new Runnable() {
					@Override
					public void run() {
						switchImage.setImageResource(nebulaMode ? R.drawable.im_tg_nebula_tunel_n : R.drawable.im_tg_tunel_off);
					}
				};
				tunnelHandler.postDelayed(tunnelTask, 500);
				if (transformed) {
					// The first tap after a henshin bottle goes in plays that bottle's finisher,
					// chosen by mode and name, and stops the standby loop. Later taps, and any tap
					// with an attack bottle selected, go to playAttackSequence.
					if (henshinSelection && !attackPlayed) {
						stopStandbyPlayer();
						if (nebulaMode) {
							if (henshinBottleName.equals("Bat")) {
								playFullBottleSequence(0);
							} else if (henshinBottleName.equals("Cobra")) {
								playLostMatchSequence(0);
							} else if (henshinBottleName.equals("Hell Bros")) {
								playHellBrosSequence(0);
							} else {
								playKaiserSequence(0);
							}
						} else {
							playMistSequence(0);
						}
						attackPlayed = true;
					} else {
						playAttackSequence();
					}
					// Stays disabled until the running sequence reaches its last step and calls
					// resetAfterSequence, or a new bottle goes in, or the mode switches. If a step's
					// sound cannot be created, the exception is swallowed, the chain stops there and
					// the button stays disabled until then.
					tunnelToggleButton.setEnabled(false);
				} else {
					playAttackNoBottle();
				}
			}
		});
		henshinBottleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list opened here decides, through henshinList, which table a tapped row
				// reads. Nebula mode offers every henshin bottle.
				pickerOpen = true;
				henshinList = true;
				if (nebulaMode) {
					loadAllHenshinBottles();
				} else {
					loadBasicHenshinBottles();
				}
				recyclerView.setVisibility(View.VISIBLE);
			}
		});
		attackBottleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickerOpen = true;
				henshinList = false;
				loadAttackBottles();
				recyclerView.setVisibility(View.VISIBLE);
			}
		});
		rifleModeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Entering rifle mode sets rifleMode and restarts the rifle cycle at stage 0,
				// so the next attack is the steam shot sequence.
				rmFrontImage.setVisibility(View.VISIBLE);
				rmBackImage.setVisibility(View.VISIBLE);
				rmFrontImage.startAnimation(rmFrontShowAnimation);
				rmBackImage.startAnimation(rmBackShowAnimation);
				rifleMode = true;
				steamStage = 0;
				playRifleModeSound();
			}
		});
		// position indexes the table of the list that was opened, which henshinList records, so
		// henshinSelection is set only when a row is tapped. On a transformed gun the bottle is
		// swapped through the insert-out chain; otherwise the new bottle is shown from the start.
		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Cancels the old bottle's pending chain step so it cannot run against the new
				// selection.
				animHandler.removeCallbacks(animTask);
				henshinSelection = henshinList;
				pickerOpen = false;
				recyclerView.setVisibility(View.GONE);
				// specialDone belongs to one Hell Bros run; a new pick starts without it.
				specialDone = false;
				if (henshinSelection) {
					attackPlayed = false;
					// position indexes riderNames, openIcons and the other parallel tables, which
					// must be at least as long as the list.
					henshinIndex = position;
					henshinBottleName = BeltIconTable.riderNames[henshinIndex];
					henshinBottleImage.setImageResource(BeltIconTable.openIcons[henshinIndex]);
					henshinBottleText.setText(henshinBottleName);
					updateBackground();
				} else {
					attackIndex = position;
					attackBottleName = BeltIconTable.rocketNames[attackIndex];
					attackBottleImage.setImageResource(BeltIconTable.rocketOpenIcons[attackIndex]);
					attackBottleText.setText(attackBottleName);
				}
				if (transformed) {
					hideBottleInsert();
				} else {
					showBottleShow();
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {
			}
		}));
		sharedButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareApp();
			}
		});
		ringtoneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Navigation waits for the interstitial when one is ready; openPendingScreen reads
				// this value afterwards.
				pendingDestination = "ringtone";
				showInterstitialOrOpen();
			}
		});
		driverBottleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickerOpen = false;
				pendingDestination = "build";
				showInterstitialOrOpen();
			}
		});
		sclashDriverButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pendingDestination = "sclash driver";
				showInterstitialOrOpen();
			}
		});
	}

	/**
	 * Picks the attack for the current state. Nebula mode plays the finisher whatever the rifle
	 * state. Otherwise, outside rifle mode, taps alternate: break sets cycleFlag, then steam
	 * attack clears it. In rifle mode stage 0 plays the shot and stages 1 to 3 the rogue steam.
	 * cycleFlag is checked first, so a flag left by a break before rifle mode, or by the wrap
	 * after stage 3, plays the steam attack once.
	 */
	private void playAttackSequence() {
		if (nebulaMode) {
			playKaiserFinishSequence(0);
		} else if (cycleFlag == 1) {
			playSteamAttackSequence(0);
			cycleFlag = 0;
			Log.i("Check Data", "Atas");
		} else {
			Log.i("Check Data", "bawah");
			if (!rifleMode) {
				playSteamBreakSequence(0);
				Log.i("Check Data", "bawah 1");
				cycleFlag = 1;
			} else if (steamStage == 0) {
				Log.i("Check Data", "bawah 2");
				playSteamShotSequence(0);
			} else {
				Log.i("Check Data", "bawah 3");
				playRogueSteamSequence(0);
			}
		}
	}

	/**
	 * Completes the insert: the gun counts as transformed and the tunnel button works from here.
	 * The bottle-in sound's end continues the chain with the logo effect.
	 */
	private void showBottleInsert() {
		bottleInsertImage.setVisibility(View.VISIBLE);
		bottleInsertImage.startAnimation(bottleInsertAnimation);
		transformed = true;
		tunnelToggleButton.setEnabled(true);
		playBottleInSound();
		lastAttackIndex = attackIndex;
		lastHenshinIndex = henshinIndex;
	}

	private void hideBottleInsert() {
		// The insert-out listener shows the selected bottle again 1.5 s after this animation ends.
		bottleInsertImage.startAnimation(bottleInsertOutAnimation);
		playBottleOutSound();
		// Pulling the bottle also leaves rifle mode. Clearing rifleMode sends later attacks to
		// the non-rifle cycle.
		if (rifleMode) {
			rmFrontImage.startAnimation(rmFrontHideAnimation);
			rmBackImage.startAnimation(rmBackHideAnimation);
			rifleMode = false;
		}
	}

	private void showBottleShow() {
		bottleShowImage.setVisibility(View.GONE);
		if (henshinSelection) {
			// Second Hell Bros pass: images come from row 3, the insert and effect images are
			// hidden, and the bottle appears at once without fade-in or shake, fading out 2.5 s
			// later.
			if (henshinBottleName.equals("Hell Bros") && specialDone) {
				bottleShowImage.setImageResource(BeltIconTable.closedImages[3]);
				bottleInsertImage.setImageResource(BeltIconTable.insertImages[3]);
				effectImage.setImageResource(BeltIconTable.tagLfboImages[3]);
				bottleShowImage.clearAnimation();
				bottleInsertImage.setVisibility(View.GONE);
				bottleInsertImage.clearAnimation();
				effectImage.setVisibility(View.GONE);
				effectImage.clearAnimation();
				Toast.makeText(getApplicationContext(), "Disini ", Toast.LENGTH_LONG).show();
				bottleShowImage.setVisibility(View.VISIBLE);
				bottleShowImage.clearAnimation();
				animHandler = new Handler();
				animTask = new Runnable() {
					@Override
					public void run() {
						bottleShowImage.startAnimation(bottleShowOutAnimation);
					}
				};
				animHandler.postDelayed(animTask, 2500);
				return;
			}
			bottleShowImage.setImageResource(BeltIconTable.closedImages[henshinIndex]);
			bottleInsertImage.setImageResource(BeltIconTable.insertImages[henshinIndex]);
			effectImage.setImageResource(BeltIconTable.tagLfboImages[henshinIndex]);
		} else {
			bottleShowImage.setImageResource(BeltIconTable.rocketCrocodileClosedImages[attackIndex]);
			bottleInsertImage.setImageResource(BeltIconTable.insertRocketImages[attackIndex]);
			effectImage.setImageResource(BeltIconTable.tagRocketCrocodileImages[attackIndex]);
		}
		// The fade-in listener continues the chain with shaking or, in Nebula mode, a timed
		// fade-out.
		bottleShowImage.startAnimation(bottleShowAnimation);
		bottleShowImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the logo effect and plays the voice line; the logo listener then decides whether the
	 * chain ends, loops standby or replays for Hell Bros.
	 */
	private void showEffect() {
		effectImage.startAnimation(logoAnimation);
		effectImage.setVisibility(View.VISIBLE);
		playHenshinSound();
	}

	public void showInterstitialOrOpen() {
		// With ads disabled or no interstitial loaded, the pending screen opens at once. Otherwise
		// navigation is left to the listener set in setupInterstitialAd, which calls openPendingScreen.
		if (adLoaded && AppConfig.ready) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		} else {
			openPendingScreen();
		}
	}

	@Override
	public void onBackPressed() {
		// Cancels the task from the latest scheduleAdBuddiz call. The first back press only
		// closes the bottle picker.
		timeoutHandler.removeCallbacks(timeoutTask);
		if (pickerOpen) {
			recyclerView.setVisibility(View.GONE);
			pickerOpen = false;
		} else {
			// Stops all four players before leaving so no sound outlives the screen.
			stopAllSounds();
			super.onBackPressed();
			overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Mobile Ads is initialised before setContentView inflates the layout that holds the
		// banner.
		MobileAds.initialize(this, getResources().getString(R.string.admob_id));
		setContentView(R.layout.activity_transteam_gun);
		// Installs CrashHandler as the default, wrapping whatever handler was set before; each
		// onCreate adds another wrapper around the previous one.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

		ringtoneButton = findViewById(R.id.rl_ringtone);
		sharedButton = findViewById(R.id.rl_shared);
		backgroundLayout = findViewById(R.id.rl_bg);
		driverBottleButton = findViewById(R.id.rl_driver_bottle);
		henshinBottleButton = findViewById(R.id.rl_henshin_bottle);
		attackBottleButton = findViewById(R.id.rl_attack_bottle);
		tunnelToggleButton = findViewById(R.id.rl_btn_tunel_on_off);
		rifleModeButton = findViewById(R.id.rl_rifle_mode);
		sclashDriverButton = findViewById(R.id.rl_sclash_driver);
		// Needs backgroundLayout, found just above; henshinBottleName is still empty here, so row
		// 0 of the background table is used.
		updateBackground();
		typeGunButton = findViewById(R.id.rl_type_gun);
		typeGunIcon = findViewById(R.id.ic_type_gun);
		typeGunText = findViewById(R.id.tv_type_gun);
		gunHandImage = findViewById(R.id.im_gun_hand);
		gunCloseImage = findViewById(R.id.im_gun_close);
		bottleShowImage = findViewById(R.id.im_bottle_show);
		bottleInsertImage = findViewById(R.id.im_bottle_insert);
		switchImage = findViewById(R.id.im_switch_onoff);
		effectImage = findViewById(R.id.im_effect);
		rmFrontImage = findViewById(R.id.im_rm_front);
		rmBackImage = findViewById(R.id.im_rm_back);
		henshinBottleImage = findViewById(R.id.im_henshin_bottle);
		attackBottleImage = findViewById(R.id.im_attack_bottle);
		henshinBottleText = findViewById(R.id.tv_henshin_bottle);
		attackBottleText = findViewById(R.id.tv_attack_bottle);
		recyclerView = findViewById(R.id.recyclerview);
		recyclerView.addItemDecoration(new SpaceItemDecoration(this));
		items = new ArrayList<>();
		adapter = new RingtoneAdapter(items);

		// Reports this screen to both analytics helpers under the same label.
		AnalyticsHelper.logScreenSelected(this, getResources().getString(R.string.loc_other_henshin));
		TrackerHelper.sendScreenView(this, getResources().getString(R.string.loc_other_henshin));

		// Placeholder handlers and tasks keep these fields non-null, so their tasks can be
		// cancelled before any has been scheduled.
		timeoutHandler = new Handler();
		timeoutTask = new Runnable() {
			@Override
			public void run() {
			}
		};
		tunnelHandler = new Handler();
		tunnelTask = new Runnable() {
			@Override
			public void run() {
			}
		};
		animHandler = new Handler();
		animTask = new Runnable() {
			@Override
			public void run() {
			}
		};
		// setTransteamMode comes after the views and handlers exist, since its resetState call
		// uses them.
		setupListeners();
		setupAds();
		setupAnimations();
		setTransteamMode();
		playTransteamStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes pending tasks so none runs against a destroyed activity, then frees every player
		// and the banner.
		timeoutHandler.removeCallbacks(timeoutTask);
		tunnelHandler.removeCallbacks(tunnelTask);
		animHandler.removeCallbacks(animTask);
		stopAllSounds();
		instances.remove(this);
		AdBuddiz.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public void onPause() {
		// The banner is paused and resumed along with the activity.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	// Writes a heap dump when the app runs out of memory, then passes the throwable on to the
	// handler it replaced.
	public static class CrashHandler implements Thread.UncaughtExceptionHandler {
		/**
		 * Captured when the handler is created, so it holds the default handler in place just
		 * before onCreate installs this one.
		 */
		private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

		@Override
		public void uncaughtException(Thread thread, Throwable throwable) {
			// equals matches the exact class only, so subclasses of OutOfMemoryError skip the
			// dump. Every throwable is printed afterwards and passed on.
			if (throwable.getClass().equals(OutOfMemoryError.class)) {
				try {
					Debug.dumpHprofData("/sdcard/dump_build.hprof");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			throwable.printStackTrace();
			// A null previous handler means none was set; the throwable is then only printed.
			if (previous != null) {
				previous.uncaughtException(thread, throwable);
			}
		}
	}
}
