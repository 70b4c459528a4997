/*
 * Caches hashCode and clears that cache in each overridden mutating call, so a map hashed
 * repeatedly is hashed only once until it changes.
 */
package app.util;

import y.a_2;
import y.g_2;

public final class CachedHashMap<K, V> extends a_2<K, V> {
    
    public int hash;
    
    @Override
    public void clear() {
        this.hash = 0;
        super.clear();
    }
    
    @Override
    public int hashCode() {
        // Zero doubles as the marker for not yet computed, so a map whose real hash is 0 is
        // rehashed on every call.
        if(this.hash == 0) {
            this.hash = super.hashCode();
        }
        return this.hash;
    }
    
    // 批量放入
    @Override
    public void i(g_2<? extends K, ? extends V> map) {
        this.hash = 0;
        super.i(map);
    }
    
    // 按下标移除
    @Override
    public V j(int index) {
        this.hash = 0;
        return super.j(index);
    }
    
    // 按下标替换值，值存放在键之后的位置
    @Override
    public V k(int index, V newValue) {
        this.hash = 0;
        // Entry index i maps to slot 2i+1 of b, so index 3 writes slot 7, and the value that was
        // there is returned.
        index = (index << 1) + 1;
        Object[] elements = this.b;
        Object oldValue = elements[index];
        elements[index] = newValue;
        return (V) oldValue;
    }
    
    @Override
    public V put(K key, V value) {
        this.hash = 0;
        return super.put(key, value);
    }
}
