/*
 * Sends support emails and map feedback to the app server as POST tasks to one shared endpoint.
 * Map feedback is turned into JSON with the model's Gson and wrapped as the body of an
 * EmailSupportRequest, so both tasks send the same request type. They differ only in response type
 * and task name. Both entry points call checkState first, fill in the user's email from
 * UserManager, and hand the task to the model's scheduler through runUniqueTask.
 */
package com.talvario.sdk;

import com.talvario.sdk.types.EmailSupportRequest;
import com.talvario.sdk.types.EmailSupportResponse;
import com.talvario.sdk.types.MapFeedbackRequest;
import com.talvario.sdk.types.MapFeedbackResponse;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SupportManager extends AbstractManager {

    public class EmailSupportTask extends AppServerAsyncTask<EmailSupportRequest, EmailSupportResponse> {

        public EmailSupportTask(EmailSupportRequest request, QueuedNetworkCallback<EmailSupportResponse> callback, Model model) {
            super(HttpMethod.POST, "/mobile/v3/email_support", request, new TypeToken<EmailSupportRequest>() {
            }.getType(), new TypeToken<EmailSupportResponse>() {
            }.getType(), callback, "EmailSupportRequestTask", model);
        }
    }


    /**
     * Sends the wrapping EmailSupportRequest built in mapFeedbackRequest, not a
     * MapFeedbackRequest, and parses the reply as MapFeedbackResponse.
     */
    public class MapFeedbackTask extends AppServerAsyncTask<EmailSupportRequest, MapFeedbackResponse> {

        public MapFeedbackTask(EmailSupportRequest emailSupportRequest, QueuedNetworkCallback<MapFeedbackResponse> callback, Model model) {
            super(HttpMethod.POST, "/mobile/v3/email_support", emailSupportRequest, new TypeToken<EmailSupportRequest>() {
            }.getType(), new TypeToken<MapFeedbackResponse>() {
            }.getType(), callback, "MapFeedbackRequestTask", model);
        }

    }

    public final UserManager userManager;

    public SupportManager(Model model) {
        super(model);
        this.userManager = UserManager.get(model.getContext());
    }

    public void emailSupportRequest(EmailSupportRequest request, QueuedNetworkCallback<EmailSupportResponse> callback) {
        checkState();
        // Fills in the stored user email only when the caller left it null. A caller-supplied
        // address is kept.
        if (request.email == null)
            request.email = userManager.getUserEmail();

        EmailSupportTask task = new EmailSupportTask(request, callback, model);
        model.getTaskScheduler().runUniqueTask(task, callback);

    }


    public void mapFeedbackRequest(MapFeedbackRequest request, QueuedNetworkCallback<MapFeedbackResponse> callback) {
        checkState();
        // The whole feedback object becomes a JSON string inside the email request. It then always
        // gets the stored user email, whatever the request held.
        Type type = new TypeToken<MapFeedbackRequest>() {}.getType();
        String reqStr = model.getGson().toJson(request, type);
        EmailSupportRequest emailSupportRequest = new EmailSupportRequest(reqStr);
        emailSupportRequest.email = userManager.getUserEmail();

        final MapFeedbackTask task = new MapFeedbackTask(emailSupportRequest, callback, model);
        model.getTaskScheduler().runUniqueTask(task, callback);
    }


}
