/*
 * Sends one local file per call to an S3 bucket under a user- and folder-based key, using
 * temporary session credentials from AwsTokens. upload2 builds the client through createS3Client
 * on first use. createS3Client pulls the current tokens, sets a 15-second connect timeout, and
 * applies the configured endpoint and the region chosen by resolveRegion. The client is kept in a
 * field across calls. A client-side SDK error invalidates the tokens and clears that field, so the
 * next upload2 call builds a new client from whatever tokens AwsTokens then supplies.
 */
package com.talvario.sdk;

import androidx.annotation.Nullable;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.talvario.sdk.types.AwsTokens;

import java.io.File;

/**
 * Uploads single files to S3 with session tokens; the client is built on the first upload and
 * reused afterwards until a client error, after which it is built again.
 */
class AwsS3Uploader implements Uploader {
    private static final String TAG = "AwsS3Uploader";
    /**
     * Fixed for each instance: bucketName and the key parts feed every request, while endPoint and
     * regionString are used only when a client is built.
     */
    private final String userId, folderName, bucketName, endPoint, regionString;
    /**
     * Null until the first upload, and null again after a client error; upload2 rebuilds it when
     * needed.
     */
    @Nullable private AmazonS3Client s3Client;

    /**
     * Create uploader for AWS S3. The endpoint and regionString are passed in from the caller.
     */
    public AwsS3Uploader(String userId, String folderName, String bucketName, String endPoint, String regionString) {
        this.userId = userId;
        this.folderName = folderName;
        this.bucketName = bucketName;
        this.endPoint = endPoint;
        this.regionString = regionString;
    }

    /**
     * Map region string to region.
     */
    private Region resolveRegion() {
        String rstring = regionString;
        Region region = null;
        // The SDK enum lookup is tried first, and the method returns early only when both the enum
        // and its Region object are non-null.
        Regions r = Regions.fromName(rstring);
        if (r!=null) {
            region = Region.getRegion(r);
            if (region!=null) {
                CLog.v(TAG, "Using region " + region);
                return region;
            }
        }
        // Fallback: four names map directly, and any other string is logged and mapped to
        // us-east-1.
        if ("us-west-2".equals(rstring)) {
            region = Region.getRegion(Regions.US_WEST_2);
        } else if ("us-west-1".equals(rstring)) {
            region = Region.getRegion(Regions.US_WEST_1);
        } else if ("eu-west-1".equals(rstring)){
            region = Region.getRegion(Regions.EU_WEST_1);
        } else if ("us-east-1".equals(rstring)){
            region = Region.getRegion(Regions.US_EAST_1);
        } else {
            CLog.w(TAG, "Unknown region with regionstring " + rstring + "; defaulting to us-east-1");
            region = Region.getRegion(Regions.US_EAST_1);
        }
        return region;
    }

    /**
     * Returns true only after putObject succeeds. Both failure paths log and return false, while a
     * missing client or a null userId throws instead. The client is created before userId is
     * checked, so a null userId still causes client creation.
     */
    @Override
    public boolean upload2(int cycleCount, File file) throws UploaderException {
        if (s3Client==null) {
            s3Client = createS3Client();
            if (s3Client==null) {
                throw new UploaderException(cycleCount + " Could not create AWS client");
            }
        }
        if (userId==null) {
            throw new UploaderException(cycleCount + " Cannot uploadAndDeleteOneFile without valid userID");
        }
        boolean done = false;

        final long fileLength = file.length();
        // Object key: userId u1, folder logs and file trip.bin give u1/logs/trip.bin, so uploading
        // a file with the same name again replaces the earlier object.
        final String path = userId + "/" + folderName + "/" + file.getName();
        final ObjectMetadata objectMetadata = new ObjectMetadata();
        // Asks S3 to store the object with AES-256 server-side encryption.
        objectMetadata.setSSEAlgorithm(ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION);
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, path, file);
        putObjectRequest.setMetadata(objectMetadata);
        try {
            PutObjectResult result = s3Client.putObject(putObjectRequest);
            CLog.v(TAG, cycleCount + " result=" + result.getETag());
            return true;
        } catch (AmazonClientException e) {
            CLog.w(TAG, "uploadOneFile: " + e);
            // Dropping both the tokens and the client makes the next call fetch fresh credentials
            // and build a new client.
            AwsTokens.invalidate();
            s3Client = null;
        } catch (Exception e) {
            // Any other failure keeps the current client and tokens; the file length read before
            // the upload is included in the log.
            CLog.e(TAG, cycleCount + " uploadAndDeleteOneFile " + file.getName() + " size=" + fileLength, e);
        }

        return done;
    }

    /**
     * Returns null when AwsTokens has none, which upload2 turns into an UploaderException.
     * Otherwise returns a new client with session credentials, a 15000 ms connection timeout, the
     * configured endpoint and the resolved region.
     */
    @Nullable
    public AmazonS3Client createS3Client() {
        AwsTokens tokens = AwsTokens.get();
        if (tokens == null) {
            CLog.v(TAG, "Cannot create AmazonS3Client without tokens");
            return null;
        }
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(15*1000); // in ms
        AWSSessionCredentials credentials = new BasicSessionCredentials(tokens.accessKey,
                tokens.secretKey, tokens.sessionToken);
        AmazonS3Client result = new AmazonS3Client(credentials, clientConfiguration);
        String endPoint = this.endPoint;
        Region region = resolveRegion();
        result.setEndpoint(endPoint);
        result.setRegion(region);
        // only the presence of a token is logged, never its content
        CLog.v(TAG, "creating AmazonS3Client endpoint=" + endPoint + " region=" + region + " hasToken=" + (AwsTokens.get() != null));
        return result;
    }
}
