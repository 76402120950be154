/*
 * Fetches, caches and reloads badge, rewards balance and driving tip data. Each network task calls
 * an app server endpoint and, on a successful response, caches the result: badges and tips as JSON
 * through saveToJson, and the balance as a float in shared preferences. Each load task reads the
 * cached JSON on a new thread, posts it to the event bus and hands it to the caller's callback.
 * Public methods call checkInitialized first, then give network tasks to the model's task
 * scheduler. The cached balance is read back synchronously, and auth state changes arrive through
 * an Otto subscription.
 */
package com.talvario.sdk;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.BadgesResponse;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.ClaimBadgeResponse;
import com.talvario.sdk.types.ClaimBadgesRequest;
import com.talvario.sdk.types.ClaimRewardRequest;
import com.talvario.sdk.types.ClaimRewardResponse;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.DrivingTips;
import com.talvario.sdk.types.GetRewardsBalanceResponse;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.util.Sp;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

@Deprecated
public class ScoreManager extends AbstractManager {

    public ScoreManager(Model model) {
        super(model);
        reset();
    }


    /**
     * Issues a GET with no request body, since both the data and its type are null, and parses the
     * reply as BadgesResponse before passing it to the queued callback.
     */
    public class GetBadgesTask extends AppServerAsyncTask<Void, BadgesResponse> {

        public GetBadgesTask(QueuedNetworkCallback<BadgesResponse> callback, Model model) {
            super(HttpMethod.GET, "/mobile/v3/get_badges", null, null, new TypeToken<BadgesResponse>() {
            }.getType(), callback, "GetBadgesTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(BadgesResponse response) {
            // Only a successful response overwrites the cached badges, so a failed fetch leaves
            // the previous cache in place for LoadBadgesTask to read.
            if (response.isSuccess) {
                ScoreManager.this.saveToJson("GetBadgesTask", "com.talvario.drivewell.PROFILE_BADGES", response, new TypeToken<BadgesResponse>() {
                }.getType());
            }
            CLog.v("GetBadgesTask", TAG + " doInBackgroundEndCallback end");
        }
    }

    /**
     * Issues a POST whose body is the ClaimBadgesRequest, serialized using the request TypeToken
     * passed alongside it.
     */
    public class ClaimBadgeTask extends AppServerAsyncTask<ClaimBadgesRequest, ClaimBadgeResponse> {

        public ClaimBadgeTask(ClaimBadgesRequest data, QueuedNetworkCallback<ClaimBadgeResponse> callback, Model model) {
            super(HttpMethod.POST, "/mobile/v3/claim_badges", data, new TypeToken<ClaimBadgesRequest>() {
            }.getType(), new TypeToken<ClaimBadgeResponse>() {
            }.getType(), callback, "ClaimBadgeTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(ClaimBadgeResponse response) {
            if (response.isSuccess) {
                // Writes under the same preference key that GetBadgesTask writes and
                // LoadBadgesTask reads.
                ScoreManager.this.saveToJson("ClaimBadgeTask", "com.talvario.drivewell.PROFILE_BADGES", response, new TypeToken<BadgesResponse>() {
                }.getType());
            }
        }
    }

    /**
     * Runs on the thread that loadBadges creates, so the disk read happens off the caller's
     * thread.
     */
    public class LoadBadgesTask implements Runnable {
        public final Callback<BadgesResponse> callback;

        public LoadBadgesTask(Callback<BadgesResponse> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {

            BadgesResponse badgesResponse = (BadgesResponse) loadFromJson("ScoreManager", "com.talvario.drivewell.PROFILE_BADGES", new TypeToken<BadgesResponse>() {
            }.getType());
            // Only a non-null result goes onto the bus, but deliverResult is reached in both
            // branches, so it receives null when nothing is cached.
            if (badgesResponse != null) {
                BusProvider.getInstance().post(badgesResponse);
            } else {
                CLog.v("ScoreManager", "LoadBadgesTask null badges");
            }
            deliverResult(callback, badgesResponse);
        }
    }


    /**
     * Issues a GET with no body and stores the returned balance for getRewardsBalance to read.
     */
    public class GetRewardsBalanceTask extends AppServerAsyncTask<Void, GetRewardsBalanceResponse> {

        public GetRewardsBalanceTask(QueuedNetworkCallback<GetRewardsBalanceResponse> callback, Model model) {
            super(HttpMethod.GET, "/mobile/v3/get_rewards_balance", null, null, new TypeToken<GetRewardsBalanceResponse>() {
            }.getType(), callback, "GetRewardsBalanceTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(GetRewardsBalanceResponse response) {
            if (response.isSuccess) {
                // Narrows the balance with floatValue, so large values lose precision; for
                // example, 16777217 is stored as 16777216.
                Sp.putSharedPreference("com.talvario.drivewell.PREF_REWARDS_BALANCE", response.balance.floatValue(), "GetRewardsBalanceTask");
            }
        }
    }


    public class ClaimRewardTask extends AppServerAsyncTask<ClaimRewardRequest, ClaimRewardResponse> {

        public ClaimRewardTask(ClaimRewardRequest data, QueuedNetworkCallback<ClaimRewardResponse> callback, Model model) {
            super(HttpMethod.POST, "/mobile/v3/claim_reward", data, new TypeToken<ClaimRewardRequest>() {
            }.getType(), new TypeToken<ClaimRewardResponse>() {
            }.getType(), callback, "ClaimRewardTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(ClaimRewardResponse response) {
            if (response.isSuccess) {
                // The claim reply carries the new balance, so a successful claim updates the
                // stored value without a separate pull.
                Sp.putSharedPreference("com.talvario.drivewell.PREF_REWARDS_BALANCE", response.balance.floatValue(), "ClaimRewardTask");
            }
        }
    }

    public class GetDrivingTipsTask extends AppServerAsyncTask<Void, DrivingTips> {

        public GetDrivingTipsTask(QueuedNetworkCallback<DrivingTips> callback, Model model) {
            super(HttpMethod.GET, "/mobile/v3/get_tips", null, null, new TypeToken<DrivingTips>() {
            }.getType(), callback, "GetDrivingTipsTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(DrivingTips response) {
            // Only successful replies replace the cached tips JSON that LoadDrivingTipsTask reads.
            if (response.isSuccess) {
                ScoreManager.this.saveToJson("GetDrivingTipsTask", "com.talvario.drivewell.DRIVING_TIPS_JSON", response, new TypeToken<DrivingTips>() {
                }.getType());
            }
            CLog.v("GetDrivingTipsTask", TAG + " doInBackgroundEndCallback end");
        }
    }

    /**
     * Runs on the thread that loadDrivingTips creates.
     */
    public class LoadDrivingTipsTask implements Runnable {
        public final Callback<DrivingTips> callback;

        public LoadDrivingTipsTask(Callback<DrivingTips> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {

            DrivingTips drivingTips = (DrivingTips) loadFromJson("ScoreManager", "com.talvario.drivewell.DRIVING_TIPS_JSON", new TypeToken<DrivingTips>() {
            }.getType());
            // Unlike LoadBadgesTask, the callback is reached only when tips are cached; when
            // nothing is cached, neither the bus nor the callback hears anything.
            if (drivingTips != null) {
                BusProvider.getInstance().post(drivingTips);
                deliverResult(callback, drivingTips);
            }
        }
    }


    /**
     * Schedules the claim with Delay.NONE, and passes the same callback both to the task and to
     * the scheduler.
     */
    public void claimReward(ClaimRewardRequest data, QueuedNetworkCallback<ClaimRewardResponse> callback) {
        checkInitialized();
        ClaimRewardTask task = new ClaimRewardTask(data, callback, model);
        model.getTaskScheduler().runTask(task, Delay.NONE, callback);
    }

    @Deprecated
    public void pullBadges(Delay delay, QueuedNetworkCallback<BadgesResponse> callback) {
        checkInitialized();
        GetBadgesTask task = new GetBadgesTask(callback, model);
        model.getTaskScheduler().runTask(task, delay, callback);
    }

    @Deprecated
    public void pushClaimBadge(ClaimBadgesRequest data, QueuedNetworkCallback<ClaimBadgeResponse> callback) {

        checkInitialized();
        ClaimBadgeTask task = new ClaimBadgeTask(data, callback, model);
        // Hands the claim to runUniqueTask rather than runTask, and takes no delay argument.
        model.getTaskScheduler().runUniqueTask(task, callback);
    }

    public void pullRewardsBalance(Delay delay, QueuedNetworkCallback<GetRewardsBalanceResponse> callback) {
        checkInitialized();
        GetRewardsBalanceTask task = new GetRewardsBalanceTask(callback, model);
        model.getTaskScheduler().runTask(task, delay, callback);
    }

    public void pullDrivingTips(Delay delay, QueuedNetworkCallback<DrivingTips> callback) {
        checkInitialized();
        GetDrivingTipsTask task = new GetDrivingTipsTask(callback, model);
        model.getTaskScheduler().runTask(task, delay, callback);
    }

    /**
     * Starts a new thread on each call, so results arrive asynchronously through the bus and
     * deliverResult rather than as a return value.
     */
    @Deprecated
    public void loadBadges(Callback<BadgesResponse> callback) {
        checkInitialized();
        CLog.v("ScoreManager", "loadBadges");

        //load from local disk
        Thread t = new Thread(new LoadBadgesTask(callback));
        t.start();
    }

    @Deprecated //call loadBadges(Callback<BadgesResponse> callback) without a callback arg
    public void loadBadges() {
        // Passes a null callback, so only bus subscribers see the loaded badges.
        loadBadges(null);
    }

    public void loadDrivingTips(Callback<DrivingTips> callback) {
        checkInitialized();
        CLog.v("ScoreManager", "loadDrivingTips");

        //load from local disk
        Thread t = new Thread(new LoadDrivingTipsTask(callback));
        t.start();
    }

    public void loadDrivingTips() {
        loadDrivingTips(null);
    }

    /**
     * Returns 0 until a successful balance pull or reward claim has stored a value.
     */
    public float getRewardsBalance() {
        return Sp.get().getFloat("com.talvario.drivewell.PREF_REWARDS_BALANCE", 0);
    }

    private void reset() {
    }

    @Override
    public void onStart() {
        super.onStart();
        CLog.v("ScoreManager", "onStart");
    }

    /**
     * Otto calls this for AuthStateChange events posted on a bus where this instance is
     * registered; REGISTERED is ignored and DEREGISTERED calls reset.
     */
    @Subscribe
    public void onAuthStateChange(AuthStateChange newState) {
        CLog.v("ScoreManager", "onAuthStateChange " + newState);
        switch (newState) {
            case REGISTERED:
                break;
            case DEREGISTERED:
                reset();
                break;
        }
    }
}
