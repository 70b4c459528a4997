/*
 * Holds a size-bounded cache that drops the least recently used entries once the total size of
 * stored items exceeds maxSize. Entries live in an access-ordered LinkedHashMap, so get moves a
 * key to the end and trimToSize removes from the head. Subclasses set item sizes through getSize
 * and are told about removals through onItemEvicted.
 */
package app.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    public final Map<T, Entry<Y>> map = new LinkedHashMap<>(100, 0.75f, true);
    //总容量
    public long maxSize;
    //当前使用量
    public long size;
    
    public LruCache(long maxSize) {
        this.maxSize = maxSize;
    }
    
    public synchronized Y get(T key) {
        Entry<Y> entry = map.get(key);
        return entry != null ? entry.value : null;
    }
    
    public synchronized Y put(T key, Y item) {
        int itemSize = getSize(item);
        // An item whose size reaches maxSize is not stored; it is reported as evicted at once, and
        // any existing entry for the key stays.
        if(itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }
        
        if(item != null) {
            size += itemSize;
        }
        
        Entry<Y> oldLru = map.put(key, item != null ? new Entry<>(item, itemSize) : null);
        if(oldLru != null) {
            size -= oldLru.size;
            if(!oldLru.value.equals(item)) {
                onItemEvicted(key, oldLru.value);
            }
        }
        
        // With the default size of 1 and maxSize 3, putting a, b and c, reading a, then putting d
        // gives size 4, and trimming removes b.
        trimToSize(maxSize);
        return oldLru != null ? oldLru.value : null;
    }
    
    public synchronized void trimToSize(long size) {
        while(this.size > size) {
            Iterator<Map.Entry<T, Entry<Y>>> entryIterator = map.entrySet().iterator();
            Map.Entry<T, Entry<Y>> entryIteratorNext = entryIterator.next();
            Entry<Y> value = entryIteratorNext.getValue();
            this.size -= value.size;
            T key = entryIteratorNext.getKey();
            entryIterator.remove();
            onItemEvicted(key, value.value);
        }
    }
    
    public int getSize(Y item) {
        return  1;
    }
    
    public void onItemEvicted(T key, Y item) {
    }
    
    public static final class Entry<Y> {
        public final Y value;
        public final int size;
        
        public Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
