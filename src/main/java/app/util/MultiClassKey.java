/*
 * Provides a mutable key of up to three classes for hash-based lookups, with equality and hashing
 * over all three.
 */
package app.util;

import com.bumptech.glide.util.Util;

/**
 * 维护类结构元素的可变集合键
 */
public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;
    
    /**
     * This constructor leaves every field null; first and second must be set before equals or
     * hashCode, which dereference them, while third may stay null.
     */
    public MultiClassKey() {
    }
    
    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    
    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || MultiClassKey.class != o.getClass()) {
            return false;
        }
        
        MultiClassKey className = (MultiClassKey) o;
        if(!this.first.equals(className.first)) {
            return false;
        }
        if(!this.second.equals(className.second)) {
            return false;
        }
        if(!Util.bothNullOrEqual(this.third, className.third)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Combines the three hashes as 31*(31*h1 + h2) + h3, with a null third adding 0; a key's
        // fields must not change while it is stored in a map, or lookups will miss it.
        int result = this.first.hashCode();
        result = 31 * result + this.second.hashCode();
        result = 31 * result + ((this.third != null) ? this.third.hashCode() : 0);
        return result;
    }
    
    
    @Override
    public String toString() {
        return "MultiClassKey{" +
                "first=" + this.first +
                ", second=" + this.second +
                '}';
    }
}
