/*
 * Builds and carries one drive start or stop record. The static factories choose the recording
 * level (HIGH for every start factory, LOW for every stop factory), the start/stop method, an
 * optional trigger and the phantom and noLo flags, and the constructor stamps the time since boot.
 * Instances cross process or component boundaries as Parcelables: writeToParcel and the private
 * parcel constructor must handle fields in the same order. toJsonEntryEvent maps the level to a
 * start or stop event name, with the method as its reason, while setCount and setPhantom adjust an
 * instance after creation and return it for chaining.
 */
package com.talvario.sdk.tuple;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.clog.JsonEntryEvent;
import com.talvario.sdk.internal.types.EventSource;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.internal.types.PhoneOnlyStopReason;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.util.ParcelUtils;
import com.google.gson.JsonObject;

public class StartStopTuple extends Tuple implements Parcelable, EventSource
{
    /**
     * Not final, but the public constructor turns a null id into an empty string, so every factory
     * that passes null yields an empty driveId rather than null.
     */
    public String driveId;
    public final RecordingLevel level;
    public final DriveStartStopMethod method;
    @Nullable
    public final String cannedTripIdentifier;
    @Nullable
    public final String trigger;

    /**
     * Nullable. The tag start factory leaves it null, while most other factories pass FALSE;
     * isPhantom reads null as false either way.
     */
    @Nullable
    public Boolean phantom;

    @NonNull
    public static StartStopTuple getTagStart()
    {
        // Phantom and noLo are both left null here rather than FALSE, yet isPhantom and isNoLo
        // still report false.
        return new StartStopTuple((String)null, RecordingLevel.HIGH, DriveStartStopMethod.TAG, (String)null, (Boolean)null, (Boolean)null, (String)null, 0);
    }

    @NonNull
    public static StartStopTuple getTagStop(boolean phantom)
    {
        // Boxes the primitive to match the constructor's Boolean parameter. This is the only tag
        // factory that records an explicit phantom value.
        final Boolean phantomAsT = (Boolean)phantom;
        return new StartStopTuple((String)null, RecordingLevel.LOW, DriveStartStopMethod.TAG, (String)null, phantomAsT, (Boolean)null, (String)null, 0);
    }

    @NonNull
    public static StartStopTuple getStart(final DriveStartStopMethod method)
    {
        return new StartStopTuple((String)null, RecordingLevel.HIGH, method, (String)null, Boolean.FALSE, (Boolean)null, (String)null, 0);
    }

    @NonNull
    public static StartStopTuple getStop(final DriveStartStopMethod driveStartStopMethod)
    {
        return new StartStopTuple((String)null, RecordingLevel.LOW, driveStartStopMethod, (String)null, Boolean.FALSE, (Boolean)null, (String)null, 0);
    }

    @NonNull
    public static StartStopTuple getExternalTripStart(String driveID)
    {
        return new StartStopTuple(driveID, RecordingLevel.HIGH, DriveStartStopMethod.MANUAL, (String)null, Boolean.FALSE, (Boolean)null, (String)null, 0);
    }

    @NonNull
    public static StartStopTuple getInterruptedStop(String driveID)
    {
        return new StartStopTuple(driveID, RecordingLevel.LOW, DriveStartStopMethod.FORCED, (String)null, Boolean.FALSE, (Boolean)null, (String)null, 0);
    }

    @NonNull
    public static StartStopTuple getAutomaticStart(boolean isNoLo, PhoneOnlyStartReason startReason)
    {
        // startReason must be non-null because its toString result becomes the trigger; isNoLo is
        // autoboxed into the nullable noLo field.
        return new StartStopTuple((String)null, RecordingLevel.HIGH, DriveStartStopMethod.AUTOMATIC, startReason.toString(), Boolean.FALSE, isNoLo, (String)null, 0);
    }

    @NonNull
    public static StartStopTuple getAutomaticStop(boolean isPhantom, boolean isNoLo, PhoneOnlyStopReason stopReason)
    {
        DriveStartStopMethod method;
        // A LOW_BATTERY stop reason is recorded with method LOW_BATTERY, and any other reason with
        // AUTOMATIC. In both cases trigger keeps stopReason.toString(), so the reason stays
        // visible even when the method is the generic AUTOMATIC.
        if (stopReason == PhoneOnlyStopReason.LOW_BATTERY) {
            method = DriveStartStopMethod.LOW_BATTERY;
        } else {
            method = DriveStartStopMethod.AUTOMATIC;
        }

        return new StartStopTuple((String)null, RecordingLevel.LOW, method, stopReason.toString(), isPhantom, isNoLo, (String)null, 0);
    }

    public int count;
    @Nullable
    public final Boolean noLo;
    /**
     * Read from SystemClock.elapsedRealtime() at construction, so it is milliseconds since boot. A
     * tuple rebuilt from a parcel keeps the sender's value instead of taking a new reading.
     */
    public final long systemBootTime;
    /**
     * Starts as null in the public constructor. Null is written to a parcel as -1.0 and read back
     * as null.
     */
    @Nullable
    public Double batteryDrainRate;
    /**
     * Every static factory passes 0, so a non-zero value can only come from the public
     * constructor, direct assignment or a parcel.
     */
    public int sessionTripCount;

    public boolean isNoLo()
    {
        // A null noLo counts as false, so callers never have to unbox a null.
        return noLo == null ? false : noLo;
    }

    public boolean isPhantom()
    {
        return phantom == null ? false : phantom;
    }

    /**
     * Returns this so it can be chained onto a factory, for example getStop(m).setCount(3).
     */
    public StartStopTuple setCount(int count)
    {
        this.count = count;
        return this;
    }

    public StartStopTuple setPhantom(boolean phantom)
    {
        this.phantom = Boolean.valueOf(phantom);
        return this;
    }

    @VisibleForTesting
    public StartStopTuple(@Nullable String str, RecordingLevel mRecordingLevel, DriveStartStopMethod mDriveStartStopMethod, @Nullable String mReason, @Nullable Boolean phantom, @Nullable Boolean isNoLo, @Nullable String mCannedTripIdentifier, int sessionTripCount)
    {
        this.driveId = str == null ? "" : str;
        this.level = mRecordingLevel;
        this.method = mDriveStartStopMethod;
        this.phantom = phantom;
        this.noLo = isNoLo;
        this.cannedTripIdentifier = mCannedTripIdentifier;
        this.trigger = mReason;
        this.batteryDrainRate = null;
        // The timestamp is taken when the object is created, not when the drive event is handled.
        this.systemBootTime = SystemClock.elapsedRealtime();
        this.sessionTripCount = sessionTripCount;
        this.count = 0;
    }

    public int describeContents()
    {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags)
    {
        // The write order here is a contract: the parcel constructor reads the same fields in the
        // same sequence, and reordering either side shifts every later value.
        parcel.writeString(this.driveId);
        parcel.writeParcelable(this.level, flags);
        parcel.writeParcelable(this.method, flags);
        parcel.writeString(this.cannedTripIdentifier);
        parcel.writeString(this.trigger);
        // Written with ParcelUtils so a nullable Boolean can travel; it pairs with
        // ParcelUtils.readBoolean in the reader.
        ParcelUtils.writeBoolean(parcel, this.phantom);
        ParcelUtils.writeBoolean(parcel, this.noLo);
        parcel.writeLong(this.systemBootTime);
        final Double d = this.batteryDrainRate;
        // A null rate is encoded as -1.0 because writeDouble only takes a primitive, which makes
        // -1.0 a reserved value for null.
        parcel.writeDouble(d == null ? -1.0D : d.doubleValue());
        parcel.writeInt(this.sessionTripCount);
        parcel.writeInt(this.count);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; level and method are rebuilt
     * with their own classes' class loaders.
     */
    private StartStopTuple(Parcel parcel)
    {
        this.driveId = parcel.readString();
        this.level = parcel.readParcelable(RecordingLevel.class.getClassLoader());
        this.method = parcel.readParcelable(DriveStartStopMethod.class.getClassLoader());
        this.cannedTripIdentifier = parcel.readString();
        this.trigger = parcel.readString();
        this.phantom = ParcelUtils.readBoolean(parcel);
        this.noLo = ParcelUtils.readBoolean(parcel);
        this.systemBootTime = parcel.readLong();
        final double mBatteryDrainRate = parcel.readDouble();
        Double d;
        // Decodes the -1.0 marker: a read of -1.0 becomes null, and any other value, such as 0.25,
        // is boxed and kept.
        if (mBatteryDrainRate == -1.0D) {
            d = (Double)null;
        } else {
            d = (Double)mBatteryDrainRate;
        }

        this.batteryDrainRate = d;
        this.sessionTripCount = parcel.readInt();
        this.count = 0;
    }

    public static final Creator<StartStopTuple> getCreator()
    {
        return CREATOR;
    }

    public String toString()
    {
        String mDriveId = this.driveId;
        RecordingLevel mRecordingLevel = this.level;
        DriveStartStopMethod mDriveStartStopMethod = this.method;
        String mReason = this.trigger;
        Boolean mPhantom = this.phantom;
        Boolean mIsNoLo = this.noLo;
        return "StartStopTuple{driveId='" + mDriveId + '\'' + ", level=" + mRecordingLevel + ", method=" + mDriveStartStopMethod + ", trigger=" + mReason + ", phantom=" + mPhantom + ", isNoLo=" + mIsNoLo + ", cannedTripIdentifier=" + this.cannedTripIdentifier + ", systemBootTime=" + this.systemBootTime + ", batteryDrainRate=" + this.batteryDrainRate + ", sessionTripCount=" + this.sessionTripCount + ", count=" + this.count + '}';
    }

    @NonNull
    public JsonEntryEvent toJsonEntryEvent()
    {
        JsonObject data = new JsonObject();
        String eventName;
        // Only HIGH gives "cmt_drive_start"; LOW and any other level give "cmt_drive_stop".
        if (RecordingLevel.HIGH == this.level) {
            eventName = "cmt_drive_start";
        } else {
            eventName = "cmt_drive_stop";
        }

        // The method's toString becomes the reason, so method must be non-null. The trigger is not
        // included in the event data.
        data.addProperty("reason", this.method.toString());
        return new JsonEntryEvent(eventName, data);
    }

    /**
     * Android uses this Creator to rebuild instances from a Parcel through the private
     * constructor, and to allocate typed arrays with newArray.
     */
    public static final Creator<StartStopTuple> CREATOR = new Creator<StartStopTuple>() {
        public StartStopTuple createFromParcel(Parcel parcel) {
            return new StartStopTuple(parcel);
        }

        public StartStopTuple[] newArray(int size) {
            return new StartStopTuple[size];
        }
    };
}
