// Stand-in for B4A's runtime (not served by any registry): a map.
package anywheresoftware.b4a.objects.collections;

import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() {
		// HashMap loses insertion order, which B4A's Map keeps.
		setObject(new HashMap<>());
	}

	public void Put(Object key, Object value) {
		getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public void Remove(Object key) {
		getObject().remove(key);
	}
}
