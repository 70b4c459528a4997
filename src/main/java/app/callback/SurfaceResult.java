/*
 * Immutable value pairing a result code with a non-null Surface, with equality, hashing and text
 * built from both fields.
 */
package app.callback;

import android.view.Surface;

import java.util.Objects;

import strings.StringBuilderHelper;

public final class SurfaceResult extends SurfaceRequestData.Result {
    public final int resultCode;
    public final Surface surface;

    public SurfaceResult(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        // A null surface throws NullPointerException with the message "Null surface", so every
        // instance has a surface.
        Objects.requireNonNull(surface, "Null surface");
        this.surface = surface;
    }

    @Override
    public final int getResultCode() {
        return this.resultCode;
    }

    @Override
    public final Surface getSurface() {
        return this.surface;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any Result subtype compares equal when its getters return the same code and an equal
        // surface.
        if (obj instanceof SurfaceRequestData.Result) {
            SurfaceRequestData.Result other = (SurfaceRequestData.Result) obj;
            return this.resultCode == other.getResultCode() && this.surface.equals(other.getSurface());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The int product wraps: resultCode 0 gives (0 ^ 1000003) * 1000003 = -721379959 before
        // the surface hash is XORed in.
        return ((this.resultCode ^ 1000003) * 1000003) ^ this.surface.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilderHelper.newBuilder("Result{resultCode=");
        builder.append(this.resultCode);
        builder.append(", surface=");
        builder.append(this.surface);
        builder.append("}");
        return builder.toString();
    }
}
