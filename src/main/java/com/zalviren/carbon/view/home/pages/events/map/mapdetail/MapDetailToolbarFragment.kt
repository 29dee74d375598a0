/*
 * Shows an event's maps in a WebView that loads a bundled HTML map template, with a spinner to
 * switch maps and a toolbar titled by a component. The flow runs like this: the template finishes
 * loading, the presenter is asked for the component of mapId, and it answers through showComponent
 * and showMaps. showMaps fills the spinner, and picking an entry sends setupMapWithBounds to the
 * page. The page calls back through JsInterface; mapLoaded draws the map's regions, and
 * regionSelected may open a region detail child. The maps list, the spinner positions and the JS
 * callbacks share state, and the pending ids are cleared after their first use.
 */
package com.zalviren.carbon.view.home.pages.events.map.mapdetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.map.MapModule
import com.zalviren.carbon.dagger.controller.home.events.map.MapSubComponent
import com.zalviren.carbon.databinding.FragmentMapDetailToolbarBinding
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.map.regiondetail.RegionDetailToolbarFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class MapDetailToolbarFragment : BaseToolbarFragment<FragmentMapDetailToolbarBinding, MapDetailToolbarView, MapDetailToolbarPresenter>(), MapDetailToolbarView {


    /**
     * Filled by onPreInit's injection and returned by createPresenter; reading this lateinit field
     * before injection throws.
     */
    @Inject
    lateinit var mapDetailToolbarPresenter: MapDetailToolbarPresenter
    /**
     * Receives each map passed to showMap.
     */
    @Inject
    lateinit var telemetry: CarbonTelemetryListener
    /**
     * Sent to presenter.executeMapComponent when the page finishes loading and on retry; stays -1
     * unless the Builder sets it.
     */
    private var mapId:Long =-1
    /**
     * Only forwarded to RegionDetailToolbarFragment.
     */
    private var timezone:String =""
    /**
     * Either given by the Builder or built lazily by getOrCreateMapComponent; it is also handed to
     * the region detail child.
     */
    private var mapComponent: MapSubComponent? = null
    /**
     * Passed as the component id of RegionDetailToolbarFragment; it is not the region chosen on
     * the map.
     */
    private var regionId:Long =-1
    /**
     * Map to select once maps arrive; selectMapById resets it to -1, so later showMaps calls leave
     * the user's choice alone.
     */
    private var pendingMapId:Long =-1
    /**
     * Region highlighted after the first mapLoaded; selectRegion resets it to -1.
     */
    private var pendingRegionId:Long =-1
    /**
     * Holds the map names in the same order as maps, so a spinner position indexes maps directly.
     */
    private var mapNameAdapter:ArrayAdapter<String>? = null
    /**
     * Last map sent to the page; mapLoaded reads it to know which regions to draw.
     */
    private var selectedMap: Map? = null
    private val maps: ArrayList<Map> = ArrayList()
    private var eventLandingComponent: EventLandingSubComponent? = null

    /**
     * Loads a blank URL, detaches the view from its parent, then destroys it; any exception is
     * logged so onDestroyView still completes.
     */
    private fun destroyWebView() {
        try {
            val webView =binding.webView
            webView.loadUrl("")
            (webView.parent as? ViewGroup)?.removeView(binding.webView)
            webView.removeAllViews()
            webView.destroy()
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "destroyWebView: ", e)
        }

    }

    /**
     * Uses the component set by the Builder, otherwise asks EventLandingFragment; the !! throws if
     * both give null.
     */
    private fun getOrCreateEventLandingComponent(): EventLandingSubComponent {
        if (eventLandingComponent == null) {
            eventLandingComponent = EventLandingFragment.getComponent()
        }
        return eventLandingComponent!!
    }

    /**
     * Creates the subcomponent once with a fresh MapModule and reuses it for injection and for the
     * region child.
     */
    private fun getOrCreateMapComponent(): MapSubComponent {
        if (mapComponent == null) {
            mapComponent = getOrCreateEventLandingComponent().map(MapModule())
        }
        return mapComponent!!
    }

    /**
     * Each argument is wrapped in single quotes, so a map with pictureUrl a.png, width 800 and
     * height 600 sends setupMapWithBounds('a.png','800','600'), with the sizes as strings. The
     * loading state lasts until mapLoadFailed calls showContent or mapLoaded completes.
     */
    private fun loadMapWithBounds(map: Map) {
        showLoadingState()
        callJs("setupMapWithBounds", "'" + map.pictureUrl + "'", "'" + map.width + "'", "'" + map.height + "'")
    }

    /**
     * Finishing this page triggers onPageFinished, which starts the presenter request, so maps
     * only arrive after this load.
     */
    private fun loadMapTemplate() {
        binding.webView.loadUrl("file:///android_asset/leaflet_template.html")
    }

    private fun showMap(eventMap: Map) {
        telemetry.trackMap(eventMap)
        // Set before the JS call so that the mapLoaded callback finds it.
        selectedMap = eventMap
        loadMapWithBounds(eventMap)
    }

    private fun evaluateJavascript(js: String) {
        // The script's result is only logged.
        binding.webView.evaluateJavascript(js) { value -> Logger.debug(tag, "onReceiveValue() called with: value = [$value]") }
    }

    /**
     * Parameters are inserted raw and comma-joined, so callers must quote string values;
     * callJs("selectRegion", "7") runs selectRegion(7), and no params gives name().
     */
    private fun callJs(functionName: String, vararg params: String) {
        val sb = StringBuilder()
        sb.append(functionName).append("(")
        var first = true
        params.forEach { param ->
            if (first) first = false else sb.append(",")
            sb.append(param)
        }
        sb.append(")")
        evaluateJavascript(sb.toString())
    }

    /**
     * Probes the list with a Map that carries only the id. setSelection fires onItemSelected,
     * which shows that map. If the id is not found, the selection stays as it is, but the pending
     * id is still cleared.
     */
    private fun selectMapById(mapId: Long) {
        if (mapId > -1) {
            pendingMapId =-1
            val map = Map().apply { this.id = mapId }
            val index = ListUtils.indexOfItem(maps, map)
            if (index != -1) binding.spinner.setSelection(index)
        }
    }

    private fun setMapId(mapId: Long) {
        this.mapId = mapId
    }

    private fun setRegionId(regionId: Long) {
        this.regionId = regionId
    }


    private fun setMapComponent(mapComponent: MapSubComponent?) {
        this.mapComponent = mapComponent
    }

    private fun setPendingMapId(pendingMapId: Long) {
        this.pendingMapId = pendingMapId
    }

    private fun setPendingRegionId(pendingRegionId: Long) {
        this.pendingRegionId = pendingRegionId
    }

    private fun setTimezone(timezone: String) {
        this.timezone = timezone
    }

    private fun setupSpinner() {
        // Initialize map name spinner adapter
        mapNameAdapter = ArrayAdapter(baseActivity2, R.layout.item_map_spinner, android.R.id.text1)
        binding.spinner.adapter = mapNameAdapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                Logger.debug(tag, "onItemSelected() called with: parent = [$parent], view = [$view], position = [$position], id = [$id]")
                // Valid because showMaps refills the adapter from maps in the same order.
                val map = maps[position]
                showMap(map)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                Logger.debug(tag, "onNothingSelected() called with: parent = [$parent]")
            }
        }
    }

    /**
     * JavaScript is required both for the template and for the android interface below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        with(binding.webView) {
            with(settings) {
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                // Cached resources are used even when stale, with the network used only on a cache
                // miss.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            // Lets the page call the @JavascriptInterface methods of JsInterface under the name
            // android.
            addJavascriptInterface(JsInterface(), "android")

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    Logger.debug(this@MapDetailToolbarFragment.tag, "onPageFinished() called with: view = [$view], url = [$url]")
                    // Runs on every finished page load, including the template load started in
                    // setupWebView.
                    presenter?.executeMapComponent(mapId)
                }
            }

            webChromeClient = object : WebChromeClient() {
                // Shows JS alerts as short toasts; confirm lets the script continue, and returning
                // true suppresses the default dialog.
                override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                    Toast.makeText(this@MapDetailToolbarFragment.context, message, Toast.LENGTH_SHORT).show()
                    result.confirm()
                    return true
                }
            }
        }

        // Called after both clients are set, so onPageFinished catches this load.
        loadMapTemplate()
    }

    override fun createPresenter(): MapDetailToolbarPresenter {
        return mapDetailToolbarPresenter
    }

    override fun onPreInit() {
        super.onPreInit()
        // Must run before createPresenter reads mapDetailToolbarPresenter.
        getOrCreateMapComponent().inject(this)
    }

    /**
     * Registers the id and timezone fields with setters so the base class can save and restore
     * them. Components, selectedMap and maps are not kept and come back from the presenter.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        return super.collectVariables()!!.apply {
            addVariable(mapId) { mapId = it }
            addVariable(timezone) { timezone = it }
            addVariable(regionId) { regionId = it }
            addVariable(pendingMapId) { pendingMapId = it }
            addVariable(pendingRegionId) { pendingRegionId = it }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentMapDetailToolbarBinding {
        return FragmentMapDetailToolbarBinding.inflate(inflater, container, attachToRoot)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.multiStateLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSpinner()
        setupWebView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyWebView()
    }

    override fun getNavigationIconRes(): Int {
        // Sets the back button's content description as a side effect of supplying the icon.
        toolbar.setNavigationContentDescription(R.string.content_description_back)
        return R.drawable.ic_back
    }

    override fun showComponent(component: Component) {
        toolbar.title =component.name
    }

    override fun showRequestSuccess() {
        super.showRequestSuccess()
        // A successful request closes this screen.
        pressActivityBack()
    }

    override fun onRetry() {
        super.onRetry()
        // Repeats the same request that onPageFinished makes.
        presenter?.executeMapComponent(mapId)
    }
    override fun showMaps(mapList: ArrayList<Map>) {
        // maps is replaced before the adapter changes, so onItemSelected triggered by the refill
        // reads the new list. When the adapter is null, the spinner is not updated and
        // pendingMapId stays pending.
        maps.clear()
        maps.addAll(mapList)
        mapNameAdapter?.apply {
            clear()
            addAll(maps.map { it.name })
            selectMapById(pendingMapId)
        }
    }

    override fun getPresenterView(): MapDetailToolbarView = this

    @SuppressLint("JavascriptInterface")
    inner class JsInterface {

        private fun selectRegion(regionId: Long) {
            // -1 means nothing is pending. The id is passed unquoted, as a JS number.
            if (regionId > -1) {
                pendingRegionId  =-1
                callJs("selectRegion", "$regionId")
            }
        }

        /**
         * Draws only the regions that have a mapRegion on this map. A region with several such
         * mapRegions draws each of them. A null or empty list does nothing.
         */
        private fun addRegionsToMap(mapId: Long, regionList: List<Region>) {
            if (ListUtils.isNotEmpty(regionList)) {
                for (region in regionList) {
                    for (mapRegion in region.mapRegions) {
                        if (mapRegion.mapId.equals(mapId)) {
                            var name = region.name
                            if (TextUtilsFrame.isNotEmptyString(name)) {
                                // Escapes apostrophes so the name fits the single-quoted JS
                                // literal: Hall's Gate becomes Hall\'s Gate. A null or empty name
                                // becomes "".
                                name = name!!.replace("'", "\\'")
                            } else {
                                name = ""
                            }
                            // Splits words longer than 50 characters with a hyphen and an HTML
                            // line break for the popup.
                            name = TextUtilsFrame.breakLongWords(name, 50, "-<br>")
                            // Sends the GeoJSON, id, link flag and a JSON object holding the name,
                            // each as a quoted string.
                            callJs("addToGeoJSONToMap", "'" + mapRegion.geoJson + "'", "'" + region.id + "'", "'" + region.hasLinks() + "'", "'{\"name\":\"" + name + "\"}'")
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun regionSelected(selectedRegion: Long) {
            Logger.debug(tag, "regionSelected() called with: selectedRegion = [$selectedRegion]")
            addDisposable(Single.fromCallable { maps[binding.spinner.selectedItemPosition] }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameSingleObserver<Map>() {
                    override fun onSuccess(map: Map) {
                        super.onSuccess(map)
                        val regionList: List<Region> = map.regions
                        val region = Region()
                        region.id = selectedRegion
                        val index = ListUtils.indexOfItem(regionList, region)
                        if (index != -1) {
                            val regionWithMulti = regionList[index]
                            if (regionWithMulti.hasLinks()) addChildFragment(R.id.fragment_container,
                                RegionDetailToolbarFragment.Builder()
                                    .withMapComponent(mapComponent)
                                    .withComponentId(regionId)
                                    .withTimezone(timezone)
                                    .withRegion(regionWithMulti)
                                    .build2()
                            )
                        }
                    }
                })
            )
        }

        @JavascriptInterface
        fun mapLoaded() {
            Logger.debug(tag, "mapLoaded() called")
            selectedMap?.let {
                addDisposable(
                    Completable.fromAction {
                        addRegionsToMap(it.id, it.regions)
                        selectRegion(pendingRegionId)
                    }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(WorkerDisposableCompletableObserver(this@MapDetailToolbarFragment, true))
                )
            }
        }

        @JavascriptInterface
        fun mapLoadFailed() {
            Logger.debug(tag, "mapLoadFailed() called")
            addDisposable(
                Completable.fromAction {
                    showContent()
                    showSnackbarRes(R.string.error_map_load_failed)
                }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(WorkerDisposableCompletableObserver(this@MapDetailToolbarFragment, false))
            )
        }
    }

    /**
     * Left empty; showComponent sets the toolbar title instead.
     */
    override fun getTitle(): String {
        return ""
    }

    /**
     * Collects arguments whose defaults match the fragment's: -1 ids, "" timezone, null
     * components.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, MapDetailToolbarFragment>() {
        private var mapId:Long = -1
        private var regionId:Long = -1
        private var eventLandingComponent: EventLandingSubComponent? = null
        private var mapComponent: MapSubComponent? = null
        private var pendingMapId:Long = -1
        private var pendingRegionId:Long = -1
        private var timezone:String = ""

        fun withMapId(mapId: Long): Builder {
            this.mapId = mapId
            return this
        }

        fun withRegionId(regionId: Long): Builder {
            this.regionId = regionId
            return this
        }

        fun withEventLandingComponent(eventLandingComponent: EventLandingSubComponent?): Builder {
            this.eventLandingComponent = eventLandingComponent
            return this
        }


        fun withMapComponent(mapComponent: MapSubComponent?): Builder {
            this.mapComponent = mapComponent
            return this
        }

        fun withPendingMapId(pendingMapId: Long): Builder {
            this.pendingMapId = pendingMapId
            return this
        }

        fun withPendingRegionId(pendingRegionId: Long): Builder {
            this.pendingRegionId = pendingRegionId
            return this
        }

        fun withTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        override fun getFragmentClass() = MapDetailToolbarFragment::class.java
        /**
         * Copies the values onto the instance built by the base builder. eventLandingComponent is
         * assigned directly because it has no setter.
         */
        override fun build2(): MapDetailToolbarFragment {
            return super.build2()!!.apply {
                this.eventLandingComponent = this@Builder.eventLandingComponent
                setMapComponent(this@Builder.mapComponent)
                setMapId(this@Builder.mapId)
                setRegionId(this@Builder.regionId)
                setTimezone(this@Builder.timezone)
                setPendingMapId(this@Builder.pendingMapId)
                setPendingRegionId(this@Builder.pendingRegionId)
            }
        }
    }
}
