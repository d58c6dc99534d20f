/*
 * Audio player service that takes all its behaviour from the configuration built in the no-arg
 * constructor: a player factory, a notification and a playback event listener.
 */
package io.calvaza.app.services.audio;

import io.calvaza.android.player.audio.AudioPlayerService;
import io.calvaza.app.R;

import unnamed.AppEnvironment;
import unnamed.AudioPlayerFactory;
import unnamed.AudioPlayerNotification;
import unnamed.AudioServiceConfiguration;
import unnamed.PlaybackEventListener;

/**
 * The main app Audio Service.
 */

public class MainAudioPlayerService extends AudioPlayerService {

	public MainAudioPlayerService() {
		super(new AudioServiceConfiguration(
            new AudioPlayerFactory(),
            new AudioPlayerNotification(
                AppEnvironment.getAppContext(),
                R.drawable.ic_audio_notification,
                123,
                "MuseumAudio",
                "MuseumAudioGuide"
            ),
            new PlaybackEventListener()
        ));
	}
}
