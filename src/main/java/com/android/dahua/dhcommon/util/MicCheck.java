/*
 * Tests whether the microphone can be opened by starting a short-lived AudioRecord (22050 Hz,
 * mono, 16-bit PCM) and reading back its recording state. The recorder is released on every path.
 */
package com.android.dahua.dhcommon.util;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class MicCheck
{
  @TargetApi(9)
  public static boolean isMicAvailable()
  {
    AudioRecord audioRecord = null;
    try
    {
      int minBufferSize = AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
      audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
      // Failure can appear either as an exception, which the catch below turns into false, or as a
      // recorder that stays stopped, which is checked next.
      audioRecord.startRecording();
      int recordingState = audioRecord.getRecordingState();
      // 1 = RECORDSTATE_STOPPED: recording could not be started
      if (recordingState == AudioRecord.RECORDSTATE_STOPPED) {
        return false;
      }
      return true;
    }
    catch (Exception e) { return false; }
    finally
    {
      if (audioRecord != null)
        audioRecord.release();
    }
  }
}
