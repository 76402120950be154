/*
 * Shows a developer test screen that hosts a Google MapView and adds several map features once the
 * map is ready. onCreateView creates the MapView and starts a coroutine. The coroutine first
 * suspends until getMapAsync delivers the map, then until the map reports it has loaded. Only then
 * does it fit the camera to the places, add clustered markers, a line and a heat map, and wire the
 * map-type button. The other lifecycle overrides pass each event on to the MapView, and the
 * mapTypes list and selectedMap index are shared between the first setup and changeMapType.
 */
package com.pelderix.juno.features.developerMenu.maps.google

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.pelderix.juno.R
import com.pelderix.juno.features.developerMenu.maps.google.place.PlaceRenderer
import com.pelderix.juno.features.developerMenu.maps.google.place.Places
import com.pelderix.sdk.sos.utils.PermissionsService
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.google.maps.android.heatmaps.WeightedLatLng

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.koin.android.ext.android.inject

class MapTestFragment : Fragment() {

    private lateinit var mapView: MapView
    /**
     * Holds the one highlight circle drawn by addCircle, so the previous circle can be removed
     * before a new one is added.
     */
    private var circle: Circle? = null
    /**
     * Index into mapTypes; it starts at 0 (Normal) and only changeMapType advances it.
     */
    private var selectedMap = 0
    /**
     * Built on first use, which happens inside the setup coroutine; the same list feeds both the
     * camera bounds and the cluster items.
     */
    private val places by lazy {
        listOf(
            Places(
                "Place 1",
                LatLng(37.7557557, -122.4208508),
                R.drawable.brown_hair_active
            ),
            Places(
                "Place 2",
                LatLng(37.80764569999999, -122.4195251),
                R.drawable.blond_hair_active
            ),
            Places(
                "Place 3",
                LatLng(37.776111, -122.411821),
                R.drawable.black_hair_active
            ),
            Places(
                "Place 4",
                LatLng(37.8060487, -122.4206076),
                R.drawable.other_hair_active
            ),
            Places(
                "Place 5",
                LatLng(37.781571, -122.41117),
                R.drawable.brown_hair_active
            )
        )
    }

    private val permissionsService: PermissionsService by inject()

    /**
     * The order of this list is the order the map-type button cycles through.
     */
    private val mapTypes = listOf(
        MapType(GoogleMap.MAP_TYPE_NORMAL, "Normal"),
        MapType(GoogleMap.MAP_TYPE_SATELLITE, "Satellite"),
        MapType(GoogleMap.MAP_TYPE_TERRAIN, "Terrain"),
        MapType(GoogleMap.MAP_TYPE_HYBRID, "Hybrid")
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_map_test, container, false)

        mapView = view.findViewById(R.id.mapView)!!
        // The MapView must get onCreate with the saved state before any of the other forwarded
        // lifecycle calls.
        mapView.onCreate(savedInstanceState)

        lifecycleScope.launchWhenCreated {

            // Turns the getMapAsync callback into a suspension, so the rest of the setup runs with
            // the map in hand.
            val googleMap = suspendCoroutine<GoogleMap> { cont ->
                mapView.getMapAsync { cont.resume(it) }
            }

            // Suspends until the map has finished loading, so the bounds-based camera move below
            // runs against a map that is already laid out.
            suspendCoroutine<Unit> { cont ->
                googleMap.setOnMapLoadedCallback { cont.resume(Unit) }
            }

            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            // The location layer is turned on only when the permission service reports location
            // access granted all the time.
            if (permissionsService.isLocationAllTheTimeGranted()) {
                enableMyLocationLayer(googleMap)
            }

            // The builder grows to the smallest box that holds all five places, and the camera
            // then moves to show that box with 20 pixels of padding.
            val builder = LatLngBounds.builder()
            // add location markers for calculating bounds
            places.forEach {
                builder.include(it.latLng)
            }
            // can add padding to the zoom bounds
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    20
                )
            )

            addClusteredMarkers(googleMap)
            // Applies the current selection; on the first run selectedMap is still 0, so this
            // keeps Normal.
            googleMap.mapType = mapTypes[selectedMap].type
            val btnMap = view.findViewById<Button>(R.id.buttonMapTypes)!!
            // The listener captures this googleMap, so each tap cycles the type of the same map.
            btnMap.setOnClickListener {
                changeMapType(googleMap)
            }
            drawLine(googleMap)
            addHeatMap(googleMap)
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        // MapView does not follow the fragment lifecycle by itself, so resume, pause, destroy,
        // save and low-memory are each passed on here by hand.
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()

        mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        mapView.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    /**
     * Hands the places to a ClusterManager, which groups nearby places into cluster markers.
     * PlaceRenderer draws the markers and MarkerInfoWindowAdapter supplies the info windows for
     * single markers.
     */
    private fun addClusteredMarkers(googleMap: GoogleMap) {

        // ClusterManager class will be used to add cluster items such as pois, marker
        val clusterManager = ClusterManager<Places>(requireContext(), googleMap)

        //Setup renderer to configure how markers are drawn
        clusterManager.renderer = PlaceRenderer(
            requireContext(),
            googleMap,
            clusterManager
        )
        clusterManager.markerCollection.setInfoWindowAdapter(
            MarkerInfoWindowAdapter(
                requireContext()
            )
        )

        clusterManager.addItems(places) //Adds items to cluster manager instance
        clusterManager.cluster() //Call to force a re-cluster on the map.

        //Set OnCameraIdleListener for clustering change
        googleMap.setOnCameraIdleListener(clusterManager) // Repeat the clustering on camera's idle state

        // Returning false leaves the click unconsumed, so the default marker behaviour, including
        // the info window, still runs after the circle is drawn.
        clusterManager.setOnClusterItemClickListener {
            // Add circle
            addCircle(googleMap, it)
            false // Let the info window shows
        }

        // While the camera moves, every item marker and cluster marker is dimmed to 30% opacity;
        // the idle listener below restores full opacity.
        googleMap.setOnCameraMoveStartedListener {
            clusterManager.markerCollection.markers.forEach { it.alpha = 0.3f }
            clusterManager.clusterMarkerCollection.markers.forEach { it.alpha = 0.3f }
        }
        // The map keeps only one idle listener, so this replaces the cluster manager set above;
        // calling onCameraIdle here keeps re-clustering after each camera stop.
        googleMap.setOnCameraIdleListener {
            clusterManager.markerCollection.markers.forEach { it.alpha = 1.0f }
            clusterManager.clusterMarkerCollection.markers.forEach { it.alpha = 1.0f }
            clusterManager.onCameraIdle()
        }
    }

    /**
     * Removing the old circle first means at most one highlight circle exists; the new one has a
     * 1000 metre radius around the tapped place.
     */
    private fun addCircle(googleMap: GoogleMap, places: Places) {
        circle?.remove()
        val circleOptions = CircleOptions()
        circleOptions.center(places.latLng)
        circleOptions.radius(1000.0)
        circleOptions.fillColor(ContextCompat.getColor(requireContext(), R.color.grayShade_5))
        circleOptions.strokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        circle = googleMap.addCircle(circleOptions)
    }

    private fun enableMyLocationLayer(googleMap: GoogleMap) {
        // enables the my location layer by using a default my location button. It requires
        // the ACCESS_COARSE/FINE_LOCATION permissions.
        googleMap.isMyLocationEnabled = true

        googleMap.setOnMyLocationButtonClickListener {
            Toast.makeText(
                requireContext(),
                "MyLocation button clicked",
                Toast.LENGTH_SHORT
            ).show()
            // Return false so that we don't consume the event and the default behavior still occurs
            // (the camera animates to the user's current position).
            false
        }

        // Tapping the location dot shows the text of the Location object in a long toast.
        googleMap.setOnMyLocationClickListener { location ->
            Toast.makeText(
                requireContext(),
                "Current location:\n$location", Toast.LENGTH_LONG
            ).show()
        }
    }

    fun changeMapType(googleMap: GoogleMap) {
        // Wraps around: with four types lastIndex is 3, so the index goes 0→1→2→3→0 (Normal,
        // Satellite, Terrain, Hybrid, then Normal again).
        selectedMap = if (selectedMap == mapTypes.lastIndex) 0 else selectedMap + 1
        googleMap.mapType = mapTypes[selectedMap].type
        Toast.makeText(
            requireContext(),
            mapTypes[selectedMap].description,
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun drawLine(googleMap: GoogleMap) {
        // A fixed four-point path whose first and last points are Place 3 and Place 5; zIndex -1
        // draws it beneath overlays left at the default zIndex of 0.
        val polyLineOptions = PolylineOptions()
            .add(
                LatLng(37.776111, -122.411821),
                LatLng(37.778009, -122.409430),
                LatLng(37.780495, -122.412498),
                LatLng(37.781571, -122.411170)
            )
            .zIndex(-1f)
            .color(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        googleMap.addPolyline(polyLineOptions)
    }

    /**
     * Ten points in two rows of latitude, each weighted between 0.5 and 3.0; heavier points add
     * more intensity to the heat map colouring.
     */
    private fun addHeatMap(googleMap: GoogleMap) {
        // Get the data: weighted latitude/longitude positions.
        val list = listOf(
            WeightedLatLng(LatLng(37.782, -122.447), .5),
            WeightedLatLng(LatLng(37.782, -122.443), 2.0),
            WeightedLatLng(LatLng(37.782, -122.441), 3.0),
            WeightedLatLng(LatLng(37.782, -122.439), 2.0),
            WeightedLatLng(LatLng(37.782, -122.435), .5),
            WeightedLatLng(LatLng(37.785, -122.447), 3.0),
            WeightedLatLng(LatLng(37.785, -122.445), 2.0),
            WeightedLatLng(LatLng(37.785, -122.441), .5),
            WeightedLatLng(LatLng(37.785, -122.437), 2.0),
            WeightedLatLng(LatLng(37.785, -122.435), 3.0)
        )

        // Create a heat map tile provider, passing it the weighted latlngs.
        val provider = HeatmapTileProvider.Builder().weightedData(list).build()

        // Add a tile overlay to the map, using the heat map tile provider.
        googleMap.addTileOverlay(TileOverlayOptions().tileProvider(provider))
    }

    /**
     * Pairs a GoogleMap map-type constant with the label that changeMapType shows in its toast.
     */
    data class MapType(
        val type: Int,
        val description: String
    )
}
