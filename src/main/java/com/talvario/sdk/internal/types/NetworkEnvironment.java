/*
 * Captures a snapshot of the device's SIM, cellular data, Wi-Fi and active network state as an
 * immutable value. getInstance is the only way to build one: it queries TelephonyManager and
 * WifiManager, then turns each NetworkCapabilities in the supplied map into a NetworkDescription
 * holding transport, MMS capability, link bandwidth and congestion. equals and hashCode compare
 * every field by value, including the nested description list and its order, so two snapshots
 * taken under the same conditions from the same map order compare equal.
 */
package com.talvario.sdk.internal.types;

import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.talvario.sdk.tuple.Tuple;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NetworkEnvironment extends Tuple {

    /**
     * Private so instances come only from getInstance; cellularData stays a boxed Boolean so null
     * can mean unknown.
     */
    private NetworkEnvironment(boolean simPresent, Boolean cellularData, boolean wifiEnabled, List<NetworkDescription> networks) {
        this.simPresent = simPresent;
        this.cellDataEnabled = cellularData;
        this.wifiEnabled = wifiEnabled;
        this.networks = networks;
    }

    public static NetworkEnvironment getInstance(TelephonyManager telephonyManager, WifiManager wifiManager, Map<Network, NetworkCapabilities> networkCapabilitiesMap) {

        // Only SIM_STATE_READY counts as present; absent, locked or any other state gives false.
        boolean simPresent = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
        // Null means the data-enabled state could not be read: either the API level is below 26
        // (O) or the call was refused.
        Boolean cellularData = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // note: telephonyManager.isDataEnabled() can throw SecurityException
                cellularData = telephonyManager.isDataEnabled();
            }
            catch (SecurityException e) {
                // Falls back to unknown instead of propagating, so a missing permission does not
                // abort the whole snapshot.
                cellularData = null;
            }
        }
        boolean wifiEnabled = wifiManager.isWifiEnabled();
        // Stays null when the map is null or empty, so an empty list is never produced and callers
        // must check for null.
        List<NetworkDescription> networks = null;

        if (networkCapabilitiesMap != null && networkCapabilitiesMap.size() > 0) {
            networks = new ArrayList<>();
            // Only the capability values are read; the Network keys are ignored, and list order
            // follows the map's iteration order.
            for (NetworkCapabilities networkCapabilities : networkCapabilitiesMap.values()) {

                // MMS is the only capability mapped and every other one is dropped, so this list
                // is either empty or holds just MMS.
                List<NetworkCapability> capability = new ArrayList<>();
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_MMS)) {
                    capability.add(NetworkCapability.MMS);
                }

                NetworkTransport transport = NetworkTransport.OTHER;
                // Wi-Fi wins when a network reports both Wi-Fi and cellular transport; a network
                // with neither becomes OTHER.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    transport = NetworkTransport.WIFI;
                }
                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    transport = NetworkTransport.CELLULAR;
                }

                // The platform's estimated link speeds in Kbps, copied as given.
                int up = networkCapabilities.getLinkUpstreamBandwidthKbps();
                int down = networkCapabilities.getLinkDownstreamBandwidthKbps();

                // Congestion is derived from absence: a network that does not declare
                // NOT_CONGESTED is reported as congested.
                boolean isCongested = !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED);
                networks.add(new NetworkDescription(capability, transport, up, down, isCongested));
            }
        }
        return new NetworkEnvironment(
                simPresent,
                cellularData,
                wifiEnabled,
                networks
        );
    }

    public final boolean simPresent;
    /**
     * Boxed so null can carry the unknown case set in getInstance.
     */
    public final Boolean cellDataEnabled;
    public final boolean wifiEnabled;
    /**
     * Null when no capability map was supplied or it was empty.
     */
    public final List<NetworkDescription> networks;

    public enum NetworkCapability {
        MMS,
    }

    public enum NetworkTransport {
        CELLULAR,
        WIFI,
        OTHER,
    }

    /**
     * One entry per network, built in getInstance; up and down hold Kbps.
     */
    public static class NetworkDescription {

        public NetworkDescription(List<NetworkCapability> capability,
                                  NetworkTransport transport,
                                  int up,
                                  int down,
                                  boolean isCongested) {
            this.capability = capability;
            this.transport = transport;
            this.up = up;
            this.down = down;
            this.isCongested = isCongested;
        }

        final public List<NetworkCapability> capability;
        final public NetworkTransport transport;
        final public int up;
        final public int down;
        final public boolean isCongested;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing getClass rather than using instanceof keeps equality symmetric should a
            // subclass ever exist.
            if (null == o || NetworkDescription.class != o.getClass()) return false;
            NetworkDescription that = (NetworkDescription) o;
            return up == that.up
                    && down == that.down
                    && Objects.equals(capability, that.capability)
                    && transport == that.transport
                    && (isCongested == that.isCongested);
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, combined with the usual 31 multiplier, so equal
            // descriptions hash alike; a null capability or transport contributes 0.
            int result = capability != null ? capability.hashCode() : 0;
            result = 31 * result + (transport != null ? transport.hashCode() : 0);
            result = 31 * result + up;
            result = 31 * result + down;
            result = 31 * result + (isCongested ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "[" +
                    "capability=" + capability +
                    ", transport=" + transport +
                    ", up=" + up +
                    ", down=" + down +
                    ", isCongested=" + isCongested +
                    ']';
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || NetworkEnvironment.class != o.getClass()) return false;
        NetworkEnvironment that = (NetworkEnvironment) o;
        // cellDataEnabled and networks go through Objects.equals because either may be null.
        return (simPresent == that.simPresent)
                && (wifiEnabled == that.wifiEnabled)
                && Objects.equals(cellDataEnabled, that.cellDataEnabled)
                && Objects.equals(networks, that.networks);
    }

    @Override
    public int hashCode() {
        int result = (simPresent ? 1 : 0);
        result = 31 * result + (cellDataEnabled != null ? cellDataEnabled.hashCode() : 0);
        result = 31 * result + (wifiEnabled ? 1 : 0);
        result = 31 * result + (networks != null ? networks.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "[" +
                "simPresent=" + simPresent +
                ", cellDataEnabled=" + cellDataEnabled +
                ", wifiEnabled=" + wifiEnabled +
                ", networks=" + networks +
                ']';
    }
}
