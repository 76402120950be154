// Stand-in for Twilio Programmable Video's native engine (libtwilio_video_android_so, an Android
// native build the host can't load) and its signalling server, which can't be had: Robolectric
// shadows of the members the app calls. Local tracks are made without media (their enabled flag
// kept); a connect attempt fails through the listener's onConnectFailure, as when the server
// can't be reached. Registered in src/test/resources/robolectric.properties.
package standin.twilio;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.twilio.video.AudioOptions;
import com.twilio.video.ConnectOptions;
import com.twilio.video.LocalAudioTrack;
import com.twilio.video.LocalDataTrack;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;
import com.twilio.video.Video;
import com.twilio.video.VideoFormat;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import tvi.webrtc.SurfaceTextureHelper;
import tvi.webrtc.VideoCapturer;
import tvi.webrtc.VideoSource;

public final class TwilioVideoStandIn {
    private static long handles;

    private TwilioVideoStandIn() {
    }

    /** A track's native handle: non-zero while it lives. */
    private static class Track {
        private final String handleField;
        boolean enabled;

        Track(String handleField) {
            this.handleField = handleField;
        }

        void open(Object track, boolean enabled) {
            ReflectionHelpers.setField(track, handleField, ++handles);
            this.enabled = enabled;
        }

        void close(Object track) {
            ReflectionHelpers.setField(track, handleField, 0L);
        }
    }

    @Implements(LocalAudioTrack.class)
    public static class Audio extends Track {
        @RealObject private LocalAudioTrack real;

        public Audio() {
            super("nativeLocalAudioTrackHandle");
        }

        @Implementation
        protected static LocalAudioTrack create(Context context, boolean enabled, AudioOptions options, String name) {
            return ReflectionHelpers.callConstructor(LocalAudioTrack.class, from(long.class, 0L), from(String.class, "audio"),
                from(String.class, name), from(boolean.class, enabled), from(Context.class, context));
        }

        @Implementation
        protected void __constructor__(long handle, String hash, String name, boolean enabled, Context context) {
            open(real, enabled);
        }

        @Implementation
        protected boolean isEnabled() {
            return enabled;
        }

        @Implementation
        protected void enable(boolean enabled) {
            // Only the stored flag changes; no audio is muted or unmuted.
            this.enabled = enabled;
        }

        @Implementation
        protected void release() {
            // Only zeroes the handle; there is no native track to free.
            close(real);
        }
    }

    @Implements(LocalVideoTrack.class)
    public static class VideoTrack extends Track {
        @RealObject private LocalVideoTrack real;

        public VideoTrack() {
            super("nativeLocalVideoTrackHandle");
        }

        @Implementation
        protected static LocalVideoTrack create(Context context, boolean enabled, VideoCapturer capturer, VideoFormat format, String name) {
            return ReflectionHelpers.callConstructor(LocalVideoTrack.class, from(long.class, 0L), from(boolean.class, enabled),
                from(VideoCapturer.class, capturer), from(VideoFormat.class, format), from(tvi.webrtc.VideoTrack.class, null),
                from(String.class, "video"), from(String.class, name), from(Context.class, context),
                from(SurfaceTextureHelper.class, null), from(VideoSource.class, null));
        }

        @Implementation
        protected void __constructor__(long handle, boolean enabled, VideoCapturer capturer, VideoFormat format,
                tvi.webrtc.VideoTrack track, String hash, String name, Context context, SurfaceTextureHelper helper,
                VideoSource source) {
            open(real, enabled);
        }

        @Implementation
        protected void release() {
            close(real);
        }
    }

    @Implements(LocalDataTrack.class)
    public static class Data extends Track {
        @RealObject private LocalDataTrack real;

        public Data() {
            super("nativeLocalDataTrackHandle");
        }

        @Implementation
        protected static LocalDataTrack create(Context context) {
            // The track is always enabled, ordered and reliable, with -1 for packet lifetime and
            // retransmits and a null name.
            return ReflectionHelpers.callConstructor(LocalDataTrack.class, from(long.class, 0L), from(boolean.class, true),
                from(boolean.class, true), from(boolean.class, true), from(int.class, -1), from(int.class, -1),
                from(String.class, "data"), from(String.class, null), from(Context.class, context));
        }

        @Implementation
        protected void __constructor__(long handle, boolean enabled, boolean ordered, boolean reliable, int packetLifeTime,
                int maxRetransmits, String hash, String name, Context context) {
            open(real, enabled);
        }

        @Implementation
        protected void release() {
            close(real);
        }
    }

    @Implements(Video.class)
    public static class Connect {
        /** The signalling server can't be reached: the room's listener hears onConnectFailure. */
        @Implementation
        protected static Room connect(Context context, ConnectOptions options, Room.Listener listener) {
            // Unlike the real Video.connect, every attempt fails and no room ever connects; the
            // failure is posted to the calling thread's looper, so the listener hears it only
            // after connect has returned.
            Handler handler = new Handler(Looper.myLooper());
            Room room = ReflectionHelpers.callConstructor(Room.class, from(Context.class, context),
                from(String.class, ReflectionHelpers.getField(options, "roomName")), from(Handler.class, handler),
                from(Room.Listener.class, listener));
            TwilioException error = ReflectionHelpers.callConstructor(TwilioException.class,
                from(int.class, TwilioException.SIGNALING_CONNECTION_ERROR_EXCEPTION),
                from(String.class, "Signaling connection error"), from(String.class, "The server can't be reached"));
            handler.post(() -> listener.onConnectFailure(room, error));
            return room;
        }
    }
}
