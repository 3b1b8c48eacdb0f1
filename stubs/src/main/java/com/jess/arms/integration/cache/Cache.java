// Stand-in for MVPArms' Cache: the key/value store behind AppComponent.extras().
package com.jess.arms.integration.cache;

public interface Cache<K, V> {

    V get(K key);

    V put(K key, V value);
}
