package ir.ralronix.snaagrin.places;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A GoogleMap for tests: the maps library can't load its renderer under Robolectric, so the
 * screens get this map in onMapReady, as the library would hand it over. It draws nothing; it
 * keeps the markers added and the listeners set, so a test can see the markers and tap them.
 */
final class FakeMap {
    final List<MarkerOptions> markers = new ArrayList<>();
    private final List<Object> markerDelegates = new ArrayList<>();
    private final Map<String, Object> listeners = new HashMap<>();
    final GoogleMap map;

    FakeMap() {
        initFactories();
        map = new GoogleMap((IGoogleMapDelegate) stub(IGoogleMapDelegate.class, null));
    }

    /** Long-presses the map at this point. */
    void longPress(LatLng point) throws Exception {
        call(listeners.get("setOnMapLongClickListener"), point);
    }

    /** Taps the marker added at this index (the marker's own click listener). */
    void tapMarker(int index) throws Exception {
        call(listeners.get("setOnMarkerClickListener"), markerDelegates.get(index));
    }

    /** Calls the listener's one callback method (its name is obfuscated in the library). */
    private static void call(Object listener, Object arg) throws Exception {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                for (Method m : i.getMethods()) {
                    if (m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(arg)) {
                        m.invoke(listener, arg);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no callback on " + listener);
    }

    /** CameraUpdateFactory and BitmapDescriptorFactory need their (renderer's) delegates set. */
    private static void initFactories() {
        for (Class<?> c : new Class<?>[]{CameraUpdateFactory.class, BitmapDescriptorFactory.class}) {
            for (Method m : c.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) && m.getName().equals("zza") && m.getParameterCount() == 1
                        && m.getParameterTypes()[0].isInterface()) {
                    try {
                        m.invoke(null, neutralStub(m.getParameterTypes()[0]));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** A stub that answers every call with a neutral value. */
    private static Object neutralStub(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, FakeMap::neutral);
    }

    private Object stub(Class<?> type, MarkerOptions marker) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            switch (m.getName()) {
                case "addMarker":
                    markers.add((MarkerOptions) args[0]);
                    Object delegate = stub(m.getReturnType(), (MarkerOptions) args[0]);
                    markerDelegates.add(delegate);
                    return delegate;
                case "clear":
                    markers.clear();
                    markerDelegates.clear();
                    return null;
                case "getCameraPosition":
                    return new CameraPosition(new LatLng(0, 0), 10, 0, 0);
                case "getSnippet":
                    return marker == null ? null : marker.getSnippet();
                case "getTitle":
                    return marker == null ? null : marker.getTitle();
                case "getPosition":
                    return marker == null ? null : marker.getPosition();
                default:
                    if (m.getName().startsWith("setOn") && args != null && args.length == 1) listeners.put(m.getName(), args[0]);
                    return neutral(proxy, m, args);
            }
        });
    }

    private static Object neutral(Object proxy, Method m, Object[] args) {
        switch (m.getName()) {
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                return "FakeMap stub";
            case "asBinder":
                return null;
            default:
                break;
        }
        Class<?> r = m.getReturnType();
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == long.class) return 0L;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r.isInterface()) return neutralStub(r);
        return null;
    }
}
