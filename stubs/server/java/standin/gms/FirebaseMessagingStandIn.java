// Stand-in for Firebase Cloud Messaging's registration (Play services and Google's FCM server),
// which the host can't reach: a Robolectric shadow of FirebaseMessaging whose getToken() answers
// this app instance's registration token, made once per process as FCM issues one per install.
// Registered in src/test/resources/robolectric.properties.
package standin.gms;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.google.firebase.messaging.FirebaseMessaging")
public class FirebaseMessagingStandIn {
    private static String token;

    @Resetter
    public static void reset() {
        token = null;
    }

    @Implementation
    protected Task<String> getToken() {
        if (token == null) token = "fcm-" + UUID.randomUUID();
        return Tasks.forResult(token);
    }
}
