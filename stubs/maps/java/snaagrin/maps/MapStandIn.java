/*
 * Stand-in for the renderer of the Google Maps library (play-services-maps), which loads from
 * Google Play services and so can't be had on this host: without it SupportMapFragment never
 * hands a map to getMapAsync. This Robolectric shadow of SupportMapFragment (registered for every
 * run in src/test/resources/robolectric.properties) hands the app's callback a real GoogleMap
 * whose renderer is this one, as the library does on a device once the map is ready. It draws
 * nothing: it keeps the markers, the camera and the listeners that the screen sets, and passes a
 * tap on a marker, a tap on the map or a long press to them. MapStandIn.of(screen) finds it.
 */
package snaagrin.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
public class MapStandIn {
    /** The markers shown, by their renderer-side object (what the library's Marker wraps). */
    private final Map<Object, MarkerOptions> markers = new LinkedHashMap<>();
    private final Map<String, Object> listeners = new HashMap<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private GoogleMap map;
    private View myLocationButton;

    /** The map of the screen's map fragment. */
    public static MapStandIn of(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SupportMapFragment) return Shadow.extract(f);
        }
        throw new IllegalStateException("no map on " + screen);
    }

    /** The map's view: an empty surface (id 1) and the my-location button (id 2), as the renderer's. */
    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view = new RelativeLayout(inflater.getContext());
        View surface = new View(inflater.getContext());
        surface.setId(1);
        myLocationButton = new View(inflater.getContext());
        myLocationButton.setId(2);
        myLocationButton.setVisibility(View.GONE);
        view.addView(surface, new RelativeLayout.LayoutParams(-1, -1));
        view.addView(myLocationButton);
        return view;
    }

    /** Hands the map over once the main thread is free, as the library does when it is ready. */
    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            // what MapsInitializer does with the renderer's factories on a device
            CameraUpdateFactory.zza(renderer(ICameraUpdateFactoryDelegate.class, (self, m, a) -> ObjectWrapper.wrap(cameraUpdate(m.getName(), a))));
            BitmapDescriptorFactory.zza(renderer(zze.class, (self, m, a) -> ObjectWrapper.wrap(a == null ? m.getName() : a[0])));
            map = new GoogleMap(renderer(IGoogleMapDelegate.class, this::map));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** The markers shown, in the order they were added. */
    public List<MarkerOptions> markers() {
        return new ArrayList<>(markers.values());
    }

    public CameraPosition camera() {
        return camera;
    }

    /** A tap on the marker shown at this index. */
    public void tapMarker(int index) {
        call("setOnMarkerClickListener", new ArrayList<>(markers.keySet()).get(index));
    }

    public void tapMap(LatLng point) {
        call("setOnMapClickListener", point);
    }

    public void longPress(LatLng point) {
        call("setOnMapLongClickListener", point);
    }

    /** Calls the one callback of the listener that the screen set (the library's wrapper of it). */
    private void call(String setter, Object arg) {
        Object listener = listeners.get(setter);
        if (listener == null) return;
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> type : c.getInterfaces()) {
                for (Method m : type.getMethods()) {
                    if (m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(arg)) {
                        try {
                            m.invoke(listener, arg);
                            return;
                        } catch (InvocationTargetException e) {
                            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                            throw new IllegalStateException(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        throw new IllegalStateException("no callback on " + listener);
    }

    /** The map's side of the renderer (IGoogleMapDelegate). */
    private Object map(Object self, Method m, Object[] a) {
        switch (m.getName()) {
            case "addMarker":
                Object marker = renderer(m.getReturnType(), (me, mm, aa) -> marker((MarkerOptions) a[0], me, mm, aa));
                markers.put(marker, (MarkerOptions) a[0]);
                return marker;
            case "clear":
                markers.clear();
                return null;
            case "getCameraPosition":
                return camera;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                camera = ObjectWrapper.<UnaryOperator<CameraPosition>>unwrap((IObjectWrapper) a[0]).apply(camera);
                return null;
            case "setMyLocationEnabled":
                if (myLocationButton != null) myLocationButton.setVisibility((Boolean) a[0] ? View.VISIBLE : View.GONE);
                return null;
            default:
                if (m.getName().startsWith("setOn") && a.length == 1) listeners.put(m.getName(), a[0]);
                return NONE;
        }
    }

    /** A marker's side of the renderer. */
    private Object marker(MarkerOptions options, Object self, Method m, Object[] a) {
        switch (m.getName() + (a == null ? 0 : a.length)) {
            case "remove0":
                markers.remove(self);
                return null;
            case "getTitle0":
                return options.getTitle();
            case "getSnippet0":
                return options.getSnippet();
            case "getPosition0":
                return options.getPosition();
            case "setPosition1":
                options.position((LatLng) a[0]);
                return null;
            case "getId0":
                return "m" + System.identityHashCode(self);
            case "zzj1": // Marker.equals
                return self == a[0];
            case "zzj0": // Marker.hashCode
                return System.identityHashCode(self);
            default:
                return NONE;
        }
    }

    /** What a camera update of the renderer's factory does to the camera. */
    private static UnaryOperator<CameraPosition> cameraUpdate(String name, Object[] a) {
        switch (name) {
            case "newCameraPosition":
                return c -> (CameraPosition) a[0];
            case "newLatLng":
                return c -> new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing);
            case "newLatLngZoom":
                return c -> new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing);
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                return c -> new CameraPosition(((LatLngBounds) a[0]).getCenter(), c.zoom, c.tilt, c.bearing);
            case "zoomTo":
                return c -> new CameraPosition(c.target, (Float) a[0], c.tilt, c.bearing);
            case "zoomIn":
                return c -> new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing);
            case "zoomOut":
                return c -> new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing);
            case "zoomBy":
            case "zoomByWithFocus":
                return c -> new CameraPosition(c.target, c.zoom + (Float) a[0], c.tilt, c.bearing);
            default:
                return c -> c;
        }
    }

    /** Marks an answer that the call gets as a neutral value of its type. */
    private static final Object NONE = new Object();

    private interface Answer {
        Object answer(Object self, Method m, Object[] args) throws Exception;
    }

    /** A renderer-side object of the given interface; calls that answer NONE get a neutral value. */
    @SuppressWarnings("unchecked")
    private static <T> T renderer(Class<T> type, Answer answer) {
        InvocationHandler h = (proxy, m, a) -> {
            switch (m.getName()) {
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == a[0];
                case "toString":
                    return "map stand-in " + type.getSimpleName();
                case "asBinder":
                    return null;
                default:
                    break;
            }
            Object out = answer.answer(proxy, m, a);
            if (out != NONE) return out;
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r.isInterface()) return renderer(r, (self, mm, aa) -> NONE);
            return null;
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, h);
    }
}
